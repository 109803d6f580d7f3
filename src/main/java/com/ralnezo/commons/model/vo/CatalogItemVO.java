/*
 * Holds one catalog entry: an id, a parent id, a key and a value.
 */
package com.ralnezo.commons.model.vo;

public class CatalogItemVO {
	private String parentId;
	private String id;
	private String key;
	private String value;
	
	public String getId() {
		// Only the id is trimmed on read; null comes back as null, and " 01 " comes back as "01".
		if (id == null) {
			return id;
		}
		return id.trim();
	}

	public String getValue() {
		return value;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	
}
