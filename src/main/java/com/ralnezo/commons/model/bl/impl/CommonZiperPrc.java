package com.ralnezo.commons.model.bl.impl;

import com.ralnezo.commons.exception.CommonException;
import com.ralnezo.commons.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CommonZiperPrc {

	public CommonZiperPrc(){
		
	}
    public static void main(String[] args) throws Exception {
    	File objlFile = new File("C:\\projects\\IBM-WAD-WORKSPACE\\eIBS\\WebContent\\reportesConciliacion\\validacion_conciliacion_02_26112007\\");
    	Utils.deleteDir(objlFile);
    }
 
    /**
     * Zips the folder srcFolder and places the resulting zip file at destZipFile
     */
    public void zipFolder(String srcFolder, String destZipFile) throws CommonException {
    	ZipOutputStream zip = null;
	    FileOutputStream fileWriter = null;
	    try{
	        fileWriter = new FileOutputStream(destZipFile);
	        zip = new ZipOutputStream(fileWriter);
	       
	        	// An empty path marks the top level, so every entry name starts with the source
	        	// folder's own name.
	        	addFolderToZip("", srcFolder, zip);
	        	
	        zip.flush();
	        zip.close();
	        
	    }catch(Exception e){
	    	throw new CommonException(e);
	    }finally{
	    	// after a failure the streams are still open; closing a closed zip does nothing
	    	try {
	    		if (zip != null) zip.close(); else if (fileWriter != null) fileWriter.close();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
	    }
    }

 

    private void addFileToZip(String path, String srcFile, ZipOutputStream zip)
    throws CommonException {
    	FileInputStream in = null;
        try {
            File folder = new File(srcFile);
            if (folder.isDirectory()) {
                addFolderToZip(path, srcFile, zip);
            } else {
            	byte[] buf = new byte[1024];
                in = new FileInputStream(srcFile);
                // Entry names join the path and file name with "/", as zip files require. Path "out"
                // and file "a.txt" give "out/a.txt".
                zip.putNextEntry(new ZipEntry(path + "/" + folder.getName()));
                int len;
                // read returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    zip.write(buf, 0, len);
                }
            }
        }catch (Exception e){
        	throw new CommonException(e);
        }finally{
        	try {
        		// no stream is opened for directories
        		if (in != null)
        			in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

 

    private void addFolderToZip(String path, String srcFolder, ZipOutputStream zip) throws Exception {
    	
        File folder = new File(srcFolder);
        // list() gives null when srcFolder is not a readable directory. The loop then throws, and
        // zipFolder wraps that in CommonException.
        String [] fileName = folder.list();
    
        int ilCounter = 0;
        for (ilCounter=0; ilCounter < fileName.length; ilCounter++) {
        	// Each nesting level appends its folder name: a file in "out/sub" gets path "out/sub".
        	if(path.equals(""))        		
        		addFileToZip(folder.getName(), srcFolder + File.separator + fileName[ilCounter], zip);
        	else
        		addFileToZip(path + "/" + folder.getName(), srcFolder + File.separator + fileName[ilCounter], zip);
        }
    }


}
