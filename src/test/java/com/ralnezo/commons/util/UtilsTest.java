package com.ralnezo.commons.util;

import static org.junit.Assert.*;

import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.properties.Properties;
import com.ralnezo.commons.properties.RalnezoProperties;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.PropertyResourceBundle;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void safeVersionAppliesTheTableInOrder() {
		assertEquals("a&amp&#60;b&#62; &#39;x&#39; &#40;1&#43;1&#41;&#59;<BR>&aacute;&Ntilde;",
				Utils.getSafeVersion("a&<b> 'x' (1+1);\r\náÑ"));
		assertNull(Utils.getSafeVersion(null));
		assertEquals(" onMouseOver=\"javascript:displayTool(event,'it&#39;s long')\" onMouseOut=\"hideTool()\" ",
				HttpUtils.getToolTipScript("it's long", 3));
		assertEquals("", HttpUtils.getToolTipScript("ok", 3));
	}

	@Test
	public void deleteEntersRemovesLineBreaks() {
		assertEquals("unodostres", Utils.deleteEnters("uno\r\ndos\ntres"));
		assertNull(Utils.deleteEnters(null));
	}

	@Test
	public void messageFormatsTheBundleMessage() {
		assertEquals("falla 7", Utils.getMessage("com.ralnezo.commons.CommonResources", "error.nohandle_error",
				new Object[] {"falla 7"}));
	}

	@Test
	public void timeInMillisIsTheWholeTime() {
		Date objlDate = new Date(86400000L * 3 + 1234);
		assertEquals((float) objlDate.getTime(), Utils.getTimeInMillis(objlDate), 0f);
		assertTrue(Utils.getTimeInMillis("12/17/2026 10:30") > Utils.getTimeInMillis("12/17/2026 10:00"));
	}

	@Test
	public void convertToStringJoinsOrGivesEmpty() {
		assertEquals("a,b", Utils.convertToString(new ArrayList(Arrays.asList(new String[] {"a", "b"})), ","));
		assertEquals("", Utils.convertToString(null, ","));
	}

	@Test
	public void propertiesFromBundles() throws Exception {
		assertEquals("src/main/resources/", RalnezoProperties.getXmlPath());
		assertEquals("localhost", RalnezoProperties.getMailHost());
		assertEquals("Solicitud de chequera", RalnezoProperties.getCheqMailSubject());
		assertEquals("", RalnezoProperties.getKeyValue("no.such.key"));
		PropertyResourceBundle objlBundle = new PropertyResourceBundle(
				new ByteArrayInputStream("service=java.util.ArrayList\nbroken=no.such.Class".getBytes()));
		assertTrue(Properties.getInstance(objlBundle, "service") instanceof ArrayList);
		assertNull(Properties.getInstance(objlBundle, "broken"));
	}
}
