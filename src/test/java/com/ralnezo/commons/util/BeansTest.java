/*
 * Tests the bean utilities. BeanFactoryInstrospector builds and reads beans from maps with dotted
 * names and from JDBC result sets. HttpUtils fills a bean from request parameters. BeanUtils
 * copies beans and escapes their text, and Log4jUtils logs a bean's properties. The nested Person
 * and Address beans give the factory a String, Number, Integer, Date, Time and nested-bean
 * property to convert into. The result-set test binds jdbc/eibs through TestDb and frees its
 * connection in a finally block.
 */
package com.ralnezo.commons.util;

import static org.junit.Assert.*;

import com.ralnezo.commons.TestDb;
import com.ralnezo.commons.db.ConnectionPool;
import com.ralnezo.commons.db.UtilsDB;
import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.util.introspection.BeanFactoryIfc;
import com.ralnezo.commons.util.introspection.BeanFactoryInstrospector;
import com.ralnezo.commons.util.introspection.UtilsBeanSetter;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BeansTest {

	/**
	 * Nested bean that lets dotted names such as "address.city" reach a second level.
	 */
	public static class Address {
		private String city;
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
	}

	/**
	 * Each property has a different type, so every test shows which conversion the factory or
	 * request filler applied.
	 */
	public static class Person {
		private String name;
		private Date birthDate;
		private Number balance;
		private Integer accounts;
		private Address address;
		private Time openingTime;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Date getBirthDate() { return birthDate; }
		public void setBirthDate(Date birthDate) { this.birthDate = birthDate; }
		public Number getBalance() { return balance; }
		public void setBalance(Number balance) { this.balance = balance; }
		public Integer getAccounts() { return accounts; }
		public void setAccounts(Integer accounts) { this.accounts = accounts; }
		public Address getAddress() { return address; }
		public void setAddress(Address address) { this.address = address; }
		public Time getOpeningTime() { return openingTime; }
		public void setOpeningTime(Time openingTime) { this.openingTime = openingTime; }
	}

	@Test
	public void factoryBuildsBeansFromAMapWithDottedNames() throws Exception {
		Map objlValues = new HashMap();
		objlValues.put("name", "Juan");
		objlValues.put("balance", new Integer(10));
		// The dotted key makes the factory create an Address and set its city, while plain keys
		// set Person's own properties.
		objlValues.put("address.city", "Lima");
		BeanFactoryIfc objlFactory = BeanFactoryInstrospector.getFactory();
		Person objlPerson = (Person) objlFactory.getInstance(Person.class.getName(), objlValues);
		assertEquals("Juan", objlPerson.getName());
		assertEquals(new Integer(10), objlPerson.getBalance());
		assertEquals("Lima", objlPerson.getAddress().getCity());

		objlFactory.setValue(objlPerson, "address.city", "Cusco");
		assertEquals("Cusco", objlFactory.getValue(objlPerson, "address.city"));
		// Person has no phone property, so the lookup gives null instead of throwing.
		assertNull(objlFactory.getValue(objlPerson, "phone.number"));
		// ArrayList has no method named "put", so the lookup over its methods gives null.
		assertNull(UtilsBeanSetter.getMethod("put", UtilsBeanSetter.getMethods(new ArrayList())));
	}

	@Test
	public void requestTextIsConvertedToTheTypedProperty() throws Exception {
		MockHttpServletRequest objlRequest = new MockHttpServletRequest();
		objlRequest.addParameter("name", "Ana");
		// The request value is text; the filler must convert "320" to an Integer because accounts
		// is declared as Integer.
		objlRequest.addParameter("accounts", "320");
		Person objlPerson = (Person) HttpUtils.getBean(Person.class.getName(), objlRequest);
		assertEquals("Ana", objlPerson.getName());
		assertEquals(new Integer(320), objlPerson.getAccounts());
	}

	@Test
	public void factoryBuildsAListFromAResultSetWithDates() throws Exception {
		TestDb.bind();
		Connection objlConnection = ConnectionPool.getConnection("jdbc/eibs");
		try {
			// Column aliases are named after Person's properties so the factory can match each
			// column to a setter.
			ResultSet objlRows = (ResultSet) UtilsDB.executeQuery("SELECT CNODSC AS name, DATE '2026-12-17' AS birthDate, "
					+ "TIMESTAMP '2026-12-17 10:30:00' AS openingTime FROM CNOFC WHERE CNOCFL = 'MO' ORDER BY CNORCD", UtilsDB.RETURN_CURSOR, objlConnection);
			// The cursor is moved to the first row before the factory is called, and all three
			// 'MO' rows are still expected, so the list starts from the current row.
			assertTrue(objlRows.next());
			List lstlPeople = BeanFactoryInstrospector.getFactory().getListInstance(Person.class, objlRows);
			assertEquals(3, lstlPeople.size());
			Person objlFirst = (Person) lstlPeople.get(0);
			assertEquals("Euro", objlFirst.getName());
			// A SQL DATE column fills the java.util.Date property; comparing getTime values avoids
			// differences between Date subclasses.
			assertEquals(java.sql.Date.valueOf("2026-12-17").getTime(), objlFirst.getBirthDate().getTime());
			// A TIMESTAMP column fills the java.sql.Time property and keeps the full instant,
			// including the date part.
			assertEquals(Timestamp.valueOf("2026-12-17 10:30:00").getTime(), objlFirst.getOpeningTime().getTime());
		} finally {
			ConnectionPool.freeConnection(objlConnection);
		}
	}

	@Test
	public void copyPropertiesAndSafeHtmlAndBeanInfo() throws Exception {
		Person objlOrig = new Person();
		objlOrig.setName("<b>O'Brien</b>");
		Person objlCopy = new Person();
		BeanUtils.copyProperties(objlCopy, objlOrig);
		assertEquals("<b>O'Brien</b>", objlCopy.getName());

		// Replaces '<', '>' and the apostrophe in String properties with numeric character
		// references, changing the bean in place.
		BeanUtils.populateSafeHtml(objlCopy);
		assertEquals("&#60;b&#62;O&#39;Brien&#60;/b&#62;", objlCopy.getName());

		StringWriter objlLog = new StringWriter();
		Logger objlLogger = Logger.getLogger("BeansTest");
		// The logger must be at DEBUG level so the bean dump reaches the StringWriter appender; on
		// failure, the assertion message shows what was logged.
		objlLogger.setLevel(Level.DEBUG);
		objlLogger.addAppender(new WriterAppender(new SimpleLayout(), objlLog));
		Log4jUtils.displayBeanInfo(objlOrig, objlLogger);
		assertTrue(objlLog.toString(), objlLog.toString().contains("O'Brien"));
	}
}
