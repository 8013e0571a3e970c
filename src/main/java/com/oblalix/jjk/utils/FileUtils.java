/*
 * Writes byte arrays to file paths and builds the image cache directory under external storage.
 * saveBytes relies on prepareFile to create the parent directory, and getImageCacheDir relies on
 * ensureDir for each of its two levels.
 */
package com.oblalix.jjk.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils
{
	
	/**
	 * Logs the target, prepares the path, then writes the whole array, replacing any existing
	 * content; an IOException is logged and rethrown, and the stream is closed quietly either way.
	 */
	public static void saveBytes(byte[] data, String pathName) throws IOException
	{
		FileOutputStream fos = null;
		try
		{
			LogUtils.e("Save data to "+ pathName);
			prepareFile(pathName);
			File f = new File(pathName);
			fos = new FileOutputStream(f);	
			fos.write(data);
		}catch(IOException e)
		{
			LogUtils.e("Save data to "+pathName+	" failed");
			throw (e);
		}finally
		{
			IoUtils.closeQuietly(fos);
		}
	}
	
	/**
	 * When the file is missing or not writable, deletes it and creates any missing parent
	 * directories; an existing writable file is left untouched.
	 */
	public static void prepareFile(String pathName)
	{
		File f = new File(pathName);
		if (!f.exists() || !f.canWrite())
		{
			File parentDir = f.getParentFile();
			f.delete();
			if (!parentDir.exists())
			{
				parentDir.mkdirs();
			}
		}
	}
	
	public static boolean isExternalStorageMounted()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * Absolute external storage path, or "" when storage is not mounted; the mount state is also
	 * printed to standard output.
	 */
	public static String getExternalStorageDir()
	{
		System.out.println(FileUtils.isExternalStorageMounted() + Environment.getExternalStorageState());
		return isExternalStorageMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
	}
	
	/**
	 * Returns "<external storage>/com.oblalix.jjk/img/" with a trailing slash, or "" when either
	 * level cannot be created.
	 */
	public static String getImageCacheDir()
	{
		String cacheDir = getExternalStorageDir();
		String picCacheDir = cacheDir + "/com.oblalix.jjk";
		boolean ret = ensureDir(picCacheDir);
		if (!ret)
		{
			return "";
		}
		picCacheDir = picCacheDir + "/img/";
		ret = ensureDir(picCacheDir);
		if (!ret)
		{
			return "";
		}
		return picCacheDir;
	}
	
	/**
	 * True when the path already exists or mkdirs creates it; false when creation fails or throws.
	 */
	private static boolean ensureDir(String dirPath)
	{
		File file = new File(dirPath);
		if (!file.exists())
		{
			try
			{
				return file.mkdirs();
			}catch(Exception e)
			{
				return false;
			}
		} 
		return true;
	}
}
