/*
 * Exercises the file handler's upload, download and delete in a temporary folder. Each call to
 * config builds fresh settings: the folder with a trailing slash, a file name, allowed extensions
 * xls and csv, a maximum size of 10, a declared size, and a seven-byte input stream. Failed
 * uploads are checked by their resource key, download by the stream it hands back, and delete by
 * its checks on the config.
 */
package com.ralnezo.commons.model.bl.impl;

import static org.junit.Assert.*;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.file.HandlerFileConfigData;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonFileHandlerPrcTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final CommonFileHandlerPrc handler = new CommonFileHandlerPrc();

	private HandlerFileConfigData config(String saFileName, int iaSize) {
		HandlerFileConfigData objlConfig = new HandlerFileConfigData();
		objlConfig.setFilePath(folder.getRoot().getPath() + "/");
		objlConfig.setFileName(saFileName);
		objlConfig.setAvailableExtention("xls,csv");
		objlConfig.setMaxSize(10);
		objlConfig.setFileSize(iaSize);
		// uno;dos is 7 bytes, matching the size 7 the upload tests declare.
		objlConfig.setInputFile(new ByteArrayInputStream("uno;dos".getBytes()));
		return objlConfig;
	}

	/**
	 * Passes only if upload throws CommonException whose message is exactly the expected key.
	 */
	private void assertRefused(HandlerFileConfigData objaConfig, String saKey) {
		try {
			handler.upload(objaConfig);
			fail();
		} catch (CommonException expected) {
			assertEquals(saKey, expected.getMessage());
		}
	}

	@Test
	public void uploadDownloadDelete() throws Exception {
		handler.upload(config("t.csv", 7));
		File objlFile = new File(folder.getRoot(), "t.csv");
		assertEquals(7, objlFile.length());

		HandlerFileConfigData objlDownload = config("t.csv", 0);
		// Download fills the config's input stream, so it starts empty; the first byte read is u,
		// from the uploaded text.
		objlDownload.setInputFile(null);
		handler.download(objlDownload);
		assertEquals('u', objlDownload.getInputFile().read());
		objlDownload.getInputFile().close();

		handler.delete(config("t.csv", 0));
		assertFalse(objlFile.exists());
	}

	@Test
	public void extensionSizeAndPathRules() throws Exception {
		handler.upload(config("t.xls", 7));
		// txt is not in the allowed list, and 11 exceeds the maximum of 10; the stream still holds
		// 7 bytes, so the declared size is what gets checked.
		assertRefused(config("t.txt", 7), "common.error.file.extention.message");
		assertRefused(config("t.xls", 11), "common.error.file.maxsize.message");
		// A name that climbs out of the folder through .. is refused with the path-not-found key.
		assertRefused(config("a/../../t.xls", 7), "common.error.file.pathnotfound.message");
	}

	@Test
	public void noPathMeansTheWorkingDirectory() throws Exception {
		HandlerFileConfigData objlConfig = config("sin-ruta.csv", 7);
		// With no path, the file lands in the working directory, and delete removes it from there.
		objlConfig.setFilePath(null);
		handler.upload(objlConfig);
		File objlFile = new File("sin-ruta.csv");
		assertTrue(objlFile.exists());
		objlConfig.setInputFile(null);
		handler.delete(objlConfig);
		assertFalse(objlFile.exists());
	}

	@Test
	public void failedUploadClosesTheInputStream() throws Exception {
		final boolean[] blClosed = {false};
		HandlerFileConfigData objlConfig = config("t.csv", 7);
		objlConfig.setFilePath(new File(folder.getRoot(), "no-existe").getPath() + "/");
		// The subclass records close, so the test can see that the stream is closed even when
		// upload fails on a missing folder.
		objlConfig.setInputFile(new ByteArrayInputStream("uno".getBytes()) {
			public void close() {
				blClosed[0] = true;
			}
		});
		assertRefused(objlConfig, "common.error.file.pathnotfound.message");
		assertTrue(blClosed[0]);
	}

	@Test
	public void deleteChecksTheConfigFirst() throws Exception {
		try {
			handler.delete(null);
			fail();
		} catch (CommonException expected) {
			assertEquals("common.error.file.configuration.message", expected.getMessage());
		}
		// A config without a file name gets past the configuration check but fails with the
		// file-not-found key.
		HandlerFileConfigData objlNoName = config(null, 0);
		try {
			handler.delete(objlNoName);
			fail();
		} catch (CommonException expected) {
			assertEquals("common.error.file.filenotfound.message", expected.getMessage());
		}
	}
}
