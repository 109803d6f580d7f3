/*
 * Checks and carries out file delete, download and upload requests described by a
 * HandlerFileConfigData. Each public entry point first runs assertions (config present, extension
 * allowed, resolved path inside the base directory, and for upload the size limit and an input
 * stream present). Each assertion throws CommonException with one of the message keys below. The
 * target file is then located with getPhysicalPath, which reads the file name without a null
 * check, so the assertions have to run first. Download leaves an opened FileInputStream in the
 * config, while upload replaces any existing file with the config's input stream and closes both
 * streams.
 */
package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.model.vo.file.HandlerFileConfigData;
import com.ralnezo.commons.util.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class CommonFileHandlerPrc {
	protected final String ERROR_FILE_CONFIGURATION = "common.error.file.configuration.message";
	protected final String ERROR_FILE_EXCEEDED = "common.error.file.maxsize.message";	
	protected final String ERROR_FILE_EXTENTION = "common.error.file.extention.message";
	protected final String ERROR_FILE_NOT_FOUND = "common.error.file.filenotfound.message";
	protected final String ERROR_FILE_PATH_NOT_FOUND = "common.error.file.pathnotfound.message";
	
	
	protected void assertConfigNotNull(HandlerFileConfigData objaConfig) throws CommonException{
		if (Utils.isNull(objaConfig))
			throw new CommonException(ERROR_FILE_CONFIGURATION);	
	}
	
	protected void assertNotEmptyFile(HandlerFileConfigData objaConfig) throws CommonException{
		InputStream objlInput = objaConfig.getInputFile();
		if (Utils.isNull(objlInput))
			throw new CommonException(ERROR_FILE_NOT_FOUND);	
	}
	
	protected void assertValidExtention(HandlerFileConfigData objaConfig) throws CommonException{
		String slAvailableExtention = objaConfig.getAvailableExtention();
		// With no allowed-extension list set, every file name passes this check.
		if (!Utils.isNull(objaConfig.getAvailableExtention())){
			String slFilename = objaConfig.getFileName();
			if (Utils.isNull(slFilename))
				throw new CommonException(ERROR_FILE_NOT_FOUND);				
			
			// The extension is the text after the last dot, compared exactly and case-sensitively
			// with each entry of the comma-separated list. "report.csv" gives "csv", accepted by
			// "xls,csv". With no dot, lastIndexOf is -1, so the whole name is compared.
			int ilStart = slFilename.lastIndexOf(".") + 1;
			int ilEnd = slFilename.length();
			String slExtention = slFilename.substring(ilStart,ilEnd);
			// split does not trim, so a list "xls, csv" holds " csv", and a file "a.csv" is
			// rejected.
			if (!Arrays.asList(slAvailableExtention.split(",")).contains(slExtention))
				throw new CommonException(ERROR_FILE_EXTENTION);
		}
	}
	
	protected void assertValidPath(HandlerFileConfigData objaConfig) throws CommonException{
		if (Utils.isNull(objaConfig.getFileName()))
			throw new CommonException(ERROR_FILE_NOT_FOUND);
		
		String slBasePath = objaConfig.getFilePath();
		if (Utils.isNull(slBasePath))
			slBasePath = "";
		
		String slBase = null;
		String slTarget = null;
		try {
			File objlBaseDir;
			// A path ending in a separator is itself the base. Otherwise its parent is used,
			// because getPhysicalPath joins path and name directly: path "/data/up" with name
			// "x.txt" gives "/data/upx.txt", so the base is "/data".
			if (slBasePath.length() == 0)
				objlBaseDir = new File(".");
			else if (slBasePath.endsWith(File.separator) || slBasePath.endsWith("/"))
				objlBaseDir = new File(slBasePath);
			else
				objlBaseDir = new File(slBasePath).getAbsoluteFile().getParentFile();
			// Canonical paths resolve "." and "..". With path "/data/" and name "a/../../x", the
			// leading "a/" is dropped, "/data/../../x" resolves to "/x", and the prefix test below
			// fails.
			slBase = objlBaseDir.getCanonicalPath();
			slTarget = new File(getPhysicalPath(objaConfig)).getCanonicalPath();
		} catch (IOException exception) {
			// Any I/O failure while resolving either path is reported as a missing path.
			throw new CommonException(ERROR_FILE_PATH_NOT_FOUND);
		}
		
		// Adding the separator keeps base "/data" from accepting "/database/x". It also means the
		// base directory itself never passes, only entries under it.
		String slBasePrefix = slBase.endsWith(File.separator) ? slBase : slBase + File.separator;
		if (!slTarget.startsWith(slBasePrefix))
			throw new CommonException(ERROR_FILE_PATH_NOT_FOUND);
	}
	
	protected void assertValidSize(HandlerFileConfigData objaConfig) throws CommonException{
		int ilMaxSize = objaConfig.getMaxSize();
		int ilSize = objaConfig.getFileSize();
		// A maximum of zero or less turns the limit off. The size compared is the one stored in
		// the config, not the number of bytes later read.
		if (ilMaxSize > 0 && ilSize > ilMaxSize)
			throw new CommonException(ERROR_FILE_EXCEEDED);		
	}
	
	public void delete(HandlerFileConfigData objaConfig) throws CommonException {
		assertConfigNotNull(objaConfig);		
		assertValidExtention(objaConfig);
		assertValidPath(objaConfig);		
		
		File objlFile = new File(getPhysicalPath(objaConfig));
		// The boolean from File.delete is not checked, so a file that is missing or cannot be
		// removed still returns normally.
		objlFile.delete();
	}
	
	public void download(HandlerFileConfigData objaConfig) throws CommonException {
		assertConfigNotNull(objaConfig);		
		assertValidExtention(objaConfig);		
		
		assertValidPath(objaConfig);		
		// No bytes are copied here. The opened stream is stored in the config and is not closed by
		// this class.
		downloadFile(objaConfig);
	}		

	protected void downloadFile(HandlerFileConfigData objaConfig) throws CommonException {
		InputStream objlInputFile = null;
		// If the config already holds an input stream, it is kept and no file is opened.
		if (Utils.isNull(objaConfig.getInputFile())){
			String slNewFile = getPhysicalPath(objaConfig);
			File objlFile = new File(slNewFile);
			try {
				objlInputFile = new FileInputStream(objlFile);
			} catch (FileNotFoundException exception){
				throw new CommonException(ERROR_FILE_NOT_FOUND);				
			}
			objaConfig.setInputFile(objlInputFile);
		}		
		
	}
	
	/**
	 * File path and name are joined with no separator added, so the path must end with one. No
	 * path means the working directory.
	 * Everything up to and including the first separator in the name is dropped: with path
	 * "/data/", name "a/b/c.txt" gives "/data/b/c.txt".
	 */
	protected String getPhysicalPath(HandlerFileConfigData objaConfig){
		StringBuffer sblPhysicalPath = new StringBuffer(0);
		if (!Utils.isNull(objaConfig.getFilePath()))
			sblPhysicalPath.append(objaConfig.getFilePath());
		
		//remove _ path
		String slFileName = objaConfig.getFileName();
		// Only File.separator is searched, so where the separator is "\\" a "/" in the name is
		// kept as it is.
		int ilStart = slFileName.indexOf(File.separator);
		
		if (ilStart != -1){
			int ilEnd = slFileName.length();
			slFileName = slFileName.substring(ilStart+1, ilEnd);
		}
			 
		sblPhysicalPath.append(slFileName);
		
		return sblPhysicalPath.toString();
	}

	

	public void upload(HandlerFileConfigData objaConfig) throws CommonException {
		
//		Validaciones
		assertConfigNotNull(objaConfig);		
		assertValidExtention(objaConfig);		
		assertValidSize(objaConfig);
		assertValidPath(objaConfig);
		assertNotEmptyFile(objaConfig);
						
		uploadFile(objaConfig);
	}
	
    protected void uploadFile(HandlerFileConfigData objaConfig) throws CommonException {
		
    	String slNewFile = getPhysicalPath(objaConfig);
		File objlFile = new File(slNewFile);
		
		// Removing an existing file first lets createNewFile make a fresh one. createNewFile only
		// returns false for an existing file and would not throw.
		if (objlFile.exists())
			objlFile.delete();

        try {
        	objlFile.createNewFile();        	

        } 
        catch(IOException exception) {
        	// The incoming stream is closed before reporting, and errors from close are ignored so
        	// the path error is what the caller sees.
        	try {objaConfig.getInputFile().close();} catch (IOException exception2) {}
        	throw new CommonException(ERROR_FILE_PATH_NOT_FOUND);
        }

        FileOutputStream objlOutputFile = null;
        try {
        	objlOutputFile = new FileOutputStream(objlFile);
        }
        catch (FileNotFoundException exception){
        	try {objaConfig.getInputFile().close();} catch (IOException exception2) {}
        	throw new CommonException(ERROR_FILE_PATH_NOT_FOUND);        	
        }
        
        // Reads go through a buffer, but each byte is written separately to the FileOutputStream.
        BufferedInputStream objlInput = new BufferedInputStream(objaConfig.getInputFile());
        try {
            int ilRead = 0;     
            while ((ilRead = objlInput.read()) != -1)
               objlOutputFile.write(ilRead);
        }
        catch(IOException exception) {
        	// Read or write failures are also reported as a path error, and the partly written
        	// file stays on disk.
        	throw new CommonException(ERROR_FILE_PATH_NOT_FOUND);
          
        }
        finally {
          // Runs on success and failure alike. Closing the buffered wrapper also closes the
          // config's input stream.
          try {objlOutputFile.close();} catch (IOException exception2) {}
          try {objlInput.close();} catch (IOException exception2) {}
        }		
        
	}
}
