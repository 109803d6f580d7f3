/*
 * Tests the static helpers in Utils, HttpUtils, RalnezoProperties and Properties. These cover HTML
 * escaping, line-break removal, resource bundle messages, month names and time arithmetic. They
 * also cover time parsing, list joining and reading values and classes from bundles.
 */
package com.ralnezo.commons.util;

import static org.junit.Assert.*;

import com.ralnezo.commons.httpUtil.HttpUtils;
import com.ralnezo.commons.properties.Properties;
import com.ralnezo.commons.properties.RalnezoProperties;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.PropertyResourceBundle;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void safeVersionAppliesTheTableInOrder() {
		// Each character maps through the escaping table: "&" becomes "&amp" with no semicolon,
		// "(1+1);" becomes "&#40;1&#43;1&#41;&#59;", CRLF becomes one <BR>, and accented letters
		// become named entities.
		assertEquals("a&amp&#60;b&#62; &#39;x&#39; &#40;1&#43;1&#41;&#59;<BR>&aacute;&Ntilde;",
				Utils.getSafeVersion("a&<b> 'x' (1+1);\r\náÑ"));
		assertNull(Utils.getSafeVersion(null));
		// The 7-character text, passed with 3, gets a mouse-over script with its apostrophe
		// written as \&#39;, while the 2-character "ok" gets an empty string.
		assertEquals(" onMouseOver=\"javascript:displayTool(event,'O\\&#39;Brien')\" onMouseOut=\"hideTool()\" ",
				HttpUtils.getToolTipScript("O'Brien", 3));
		assertEquals("", HttpUtils.getToolTipScript("ok", 3));
	}

	@Test
	public void deleteEntersRemovesLineBreaks() {
		assertEquals("unodostres", Utils.deleteEnters("uno\r\ndos\ntres"));
		assertNull(Utils.deleteEnters(null));
	}

	@Test
	public void messageFormatsTheBundleMessage() {
		// The bundle pattern is "{0}", so the single argument becomes the whole message.
		assertEquals("falla 7", Utils.getMessage("com.ralnezo.commons.CommonResources", "error.nohandle_error",
				new Object[] {"falla 7"}));
	}

	@Test
	public void messageKeyIgnoresCaseAndAnUnknownKeyGivesNull() {
		// The upper-case key still finds the "{0}" pattern; with no arguments it is returned
		// unformatted.
		assertEquals("{0}", Utils.getMessage("com.ralnezo.commons.CommonResources", "ERROR.NOHANDLE_ERROR"));
		assertNull(Utils.getMessage("com.ralnezo.commons.CommonResources", "no.such.key"));
	}

	@Test
	public void monthDescriptionsDoNotDependOnToday() {
		String[] salMonths = {"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
		// Indexes 0 to 11 map straight to the Spanish abbreviations, with no use of the current
		// month.
		for (int ilMonth = 0; ilMonth < 12; ilMonth++) {
			assertEquals(salMonths[ilMonth], Utils.getMonthDescription(ilMonth));
		}
	}

	@Test
	public void timeInMillisIsTheWholeTime() {
		Date objlDate = new Date(86400000L * 3 + 1234);
		// A Date's millis are returned as a float; both sides go through the same float
		// conversion, so the delta can be 0.
		assertEquals((float) objlDate.getTime(), Utils.getTimeInMillis(objlDate), 0f);
		assertEquals(Utils.getTimeInMillis(new Date(), "10:30"), Utils.getTimeInMillis("10:30"), 0f);
	}

	@Test
	public void timeOfTheGivenDayAndOfTheDayBefore() {
		Date objlSaturday = new GregorianCalendar(2026, Calendar.MARCH, 7, 9, 0).getTime();
		assertEquals((float) new GregorianCalendar(2026, Calendar.MARCH, 7, 14, 30).getTimeInMillis(),
				Utils.getTimeInMillis(objlSaturday, "14:30"), 0f);
		// Yesterday is taken by calendar day alone: from Saturday 9:00 and "18:00" it gives Friday
		// 18:00.
		assertEquals((float) new GregorianCalendar(2026, Calendar.MARCH, 6, 18, 0).getTimeInMillis(),
				Utils.getYesterdayInMillis(objlSaturday, "18:00"), 0f);
	}

	@Test
	public void timeWithoutColonIsNotATime() {
		assertTrue(Utils.isTime("7:05"));
		// Four digits with no colon do not count as a time.
		assertFalse(Utils.isTime("1230"));
	}

	@Test
	public void convertToStringJoinsOrGivesEmpty() {
		assertEquals("a,b", Utils.convertToString(new ArrayList(Arrays.asList(new String[] {"a", "b"})), ","));
		// A null list gives an empty string, not null.
		assertEquals("", Utils.convertToString(null, ","));
	}

	@Test
	public void propertiesFromBundles() throws Exception {
		assertEquals("src/main/resources/", RalnezoProperties.getXmlPath());
		assertEquals("localhost", RalnezoProperties.getMailHost());
		assertEquals("Solicitud de chequera", RalnezoProperties.getCheqMailSubject());
		// A missing key gives "" rather than null, unlike Utils.getMessage.
		assertEquals("", RalnezoProperties.getKeyValue("no.such.key"));
		PropertyResourceBundle objlBundle = new PropertyResourceBundle(
				new ByteArrayInputStream("service=java.util.ArrayList\nbroken=no.such.Class".getBytes()));
		// Properties.getInstance creates an object of the class named by the bundle value, and
		// gives null when that class cannot be loaded.
		assertTrue(Properties.getInstance(objlBundle, "service") instanceof ArrayList);
		assertNull(Properties.getInstance(objlBundle, "broken"));
	}
}
