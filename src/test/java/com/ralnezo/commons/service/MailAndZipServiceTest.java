/*
 * Tests the mail and zip services against a GreenMail SMTP server that is started fresh before
 * each test and stopped after it, plus a temporary folder that JUnit empties after each test. The
 * mail tests build messages with the shared message helper. They send them through the service
 * from CommonsServiceFactory and then check the messages that GreenMail received. The zip tests
 * build a folder tree and read the resulting archive back with java.util.zip. Failures from either
 * service are expected to surface as CommonException.
 */
package com.ralnezo.commons.service;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.email.EmailConfigData;
import com.ralnezo.commons.model.email.MessageData;

import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MailAndZipServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GreenMail greenMail;

	@Before
	public void startSmtp() {
		// ServerSetupTest.SMTP is GreenMail's fixed test port, so the server must be stopped in
		// stopSmtp before the next test can bind it again.
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		// Registers the account whose password "pwd" the tests send, so the wrong-password test
		// has a real credential to differ from.
		greenMail.setUser("backoffice@ralnezo.test", "user", "pwd");
		// Points the JavaMail mail.smtp.port system property at the test server's port, because
		// the EmailConfigData passed to the service carries only a host.
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
	}

	@After
	public void stopSmtp() {
		greenMail.stop();
	}

	private static CommonMailServiceIfc mail() {
		return (CommonMailServiceIfc) CommonsServiceFactory.getInstance(CommonsServiceFactory.EMAIL_SERVICE);
	}

	private MessageData message(String saSubject) throws Exception {
		MessageData objlMessage = new MessageData();
		objlMessage.setFrom("backoffice@ralnezo.test", "Back Office");
		objlMessage.setTo("cliente@ralnezo.test");
		objlMessage.setSubject(saSubject);
		objlMessage.setBodyText("Texto");
		return objlMessage;
	}

	@Test
	public void inmediateEmailWithRecipientsBodiesAndAttachment() throws Exception {
		File objlAttachment = folder.newFile("estado.txt");
		FileWriter objlWriter = new FileWriter(objlAttachment);
		objlWriter.write("saldo 100");
		objlWriter.close();
		MessageData objlMessage = message("Estado de cuenta");
		objlMessage.setCc("copia@ralnezo.test");
		objlMessage.setBcc("oculta@ralnezo.test");
		objlMessage.setHtmlBodyText("<b>Html</b>");
		objlMessage.setAttachments(objlAttachment.getPath());

		mail().sendInmediateEmail(new EmailConfigData("127.0.0.1", "ralnezo", "user", "pwd"), objlMessage);

		MimeMessage[] objlReceived = greenMail.getReceivedMessages();
		// GreenMail keeps one copy per delivered recipient, so the To, Cc and Bcc addresses give 3
		// messages.
		assertEquals(3, objlReceived.length);
		assertEquals("Estado de cuenta", objlReceived[0].getSubject());
		assertEquals("copia@ralnezo.test", objlReceived[0].getHeader("Cc")[0]);
		String slBody = GreenMailUtil.getWholeMessage(objlReceived[0]);
		assertTrue(slBody.contains("<b>Html</b>"));
		// The attachment's file name must appear in the raw MIME text, which shows the file was
		// sent as a part and not just referenced.
		assertTrue(slBody.contains("filename=estado.txt"));
	}

	@Test
	public void queuedEmailIsDelivered() throws Exception {
		mail().sendEmail(new EmailConfigData("127.0.0.1", "ralnezo", "user", "pwd"), message("En cola"));
		// sendEmail queues the message instead of sending it at once, so the test waits up to 5000
		// ms for the one delivery before reading it.
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		assertEquals("En cola", greenMail.getReceivedMessages()[0].getSubject());
	}

	@Test(expected = CommonException.class)
	public void wrongPasswordIsRefusedByTheServer() throws Exception {
		// Same user as registered in startSmtp but with password "otra", so the server refuses the
		// login.
		mail().sendInmediateEmail(new EmailConfigData("127.0.0.1", "ralnezo", "user", "otra"), message("x"));
	}

	@Test(expected = CommonException.class)
	public void badServerGivesCommonException() throws Exception {
		// The .invalid top-level domain is reserved and never resolves, so the connection fails
		// before any SMTP exchange.
		mail().sendInmediateEmail(new EmailConfigData("no-such-host.invalid", "ralnezo", "user", "pwd"), message("x"));
	}

	@Test
	public void zipsAFolderWithSubfolders() throws Exception {
		File objlSource = folder.newFolder("reportes");
		// Creates a two-level subfolder so that the archive must keep nested relative paths.
		new File(objlSource, "2026/12").mkdirs();
		new FileWriter(new File(objlSource, "a.txt")).close();
		new FileWriter(new File(objlSource, "2026/12/b.txt")).close();
		File objlZip = new File(folder.getRoot(), "reportes.zip");
		CommonZiperServiceIfc objlZiper = (CommonZiperServiceIfc) CommonsServiceFactory.getInstance(CommonsServiceFactory.ZIPER_SERVICE);

		objlZiper.zipFolder(objlSource.getPath(), objlZip.getPath());

		ZipFile objlZipFile = new ZipFile(objlZip);
		// The TreeSet sorts the entry names, so the assertion does not depend on the order the zip
		// was written in.
		TreeSet objlNames = new TreeSet();
		for (Enumeration objlEntries = objlZipFile.entries(); objlEntries.hasMoreElements();) {
			objlNames.add(((ZipEntry) objlEntries.nextElement()).getName());
		}
		objlZipFile.close();
		// Exactly two names are expected: each file's path is prefixed by the source folder's own
		// name, uses '/' separators and has no separate directory entries.
		assertEquals("[reportes/2026/12/b.txt, reportes/a.txt]", objlNames.toString());
	}

	@Test(expected = CommonException.class)
	public void missingFolderGivesCommonException() throws Exception {
		((CommonZiperServiceIfc) CommonsServiceFactory.getInstance(CommonsServiceFactory.ZIPER_SERVICE))
				.zipFolder(new File(folder.getRoot(), "nada").getPath(), new File(folder.getRoot(), "nada.zip").getPath());
	}
}
