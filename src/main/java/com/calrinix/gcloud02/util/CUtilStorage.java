/*
 * Measures storage for Android paths and moves files. Folder_GetCapacity walks a folder tree and
 * adds file counts and byte sizes into caller-owned one-element arrays. It uses
 * Folder_GetFullPathAdd to build child paths and File_GetCapacity to size each file. The STORAGE_
 * and SDCARD_ helpers read block counts from StatFs and multiply them by the block size.
 * STORAGE_IsSameStorage compares two such readings to guess whether two paths share a volume.
 * File_CopyFile and the probe in STORAGE_IsWritable work on single files.
 */
package com.calrinix.gcloud02.util;

import android.os.Environment;
import android.os.StatFs;

import com.calrinix.gcloud02.storageproxy.CFile;
import com.calrinix.gcloud02.storageproxy.DSocketBufferException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CUtilStorage
{
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes.
	 */
	public final static int SDSIZE_MIN = 10 * (1024 * 1024); //10MB

	/**
	 * Returns 1 after a complete walk. It returns 0 when a folder can't be listed, and a
	 * subfolder's 0 ends the whole walk at once. The output arrays are shared through every level
	 * of recursion and are only added to, so the caller must zero them first.
	 */
	static public int Folder_GetCapacity(String strFolderSource, long[] iOutCapacityTotal, int[] iOutFileCount, String[] strOutErrorFileName) throws DSocketBufferException
	{
		int iResult = 0;

		String strFolderFullPath, strFileName, strFolderName, strFullFileName;
		long lCapacityFile;
		int r = 0;

		//strFolderSource ==> "/A" , strFolderSource ==> "/Android/data", strFolderSource ==> "/storage/sdcard/DCIM"
		File pDirSource = new File(strFolderSource);
		if (pDirSource == null)
			return iResult;

		File[] listFiles = pDirSource.listFiles();
		if (listFiles == null)
			return iResult;
		for (int i = 0; i < listFiles.length; i++) 
		{
			File pSubF = listFiles[i];
			if (pSubF.isDirectory())
			{
				strFolderName = pSubF.getName();
				// Hidden folders such as ".thumbnails" are not counted.
				if(strFolderName.substring(0, 1).equals(".") == true) //skip folders whose name starts with "."
					continue;
				
				strFolderFullPath = Folder_GetFullPathAdd(strFolderSource, strFolderName);
				r = Folder_GetCapacity(strFolderFullPath, iOutCapacityTotal, iOutFileCount, strOutErrorFileName);
				if (r <= 0)
				{
					iResult = r;
					return iResult;
				}

			} //if (pSubF.isDirectory())
			else
			{
				strFileName = pSubF.getName();
				strFullFileName = Folder_GetFullPathAdd(strFolderSource, strFileName);
				lCapacityFile = File_GetCapacity(strFullFileName);
				// Stops on a negative size and reports the full file name to the caller, returning
				// 0.
				if (lCapacityFile < 0)
				{
					if (strOutErrorFileName != null)
						strOutErrorFileName[0] = strFullFileName;
					return iResult;
				}

				if (iOutFileCount != null)
					iOutFileCount[0]++;

				if (iOutCapacityTotal != null)
					iOutCapacityTotal[0] += lCapacityFile;
			}
		}
		iResult = 1;

		return iResult;
	}

	static public long File_GetCapacity(String strFileName) throws DSocketBufferException
	{
		long iResult = 0;
		File pFile = new File(strFileName);
		iResult = pFile.length();
		return iResult;
	}
	
	/**
	 * Joins with one "/", treating the root specially so "/" plus "a" gives "/a" rather than
	 * "//a"; "/A" plus "b" gives "/A/b".
	 */
	static public String Folder_GetFullPathAdd(String strFolderPath, String strName)
	{
		String strFolderPathA = strFolderPath;
		if(strFolderPath.equals("/"))
			strFolderPathA = "";

		String strFullPath = String.format("%s/%s", strFolderPathA, strName);
		return strFullPath;
	}
	
	/**
	 * Returns 1 on success and 0 if opening, reading or writing throws. The finally block closes
	 * both streams on either path, and close errors are ignored. FileOutputStream replaces an
	 * existing target.
	 */
	static public int File_CopyFile(String source, String target) 
	{
		int iResult = 0;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try
		{
			fis = new FileInputStream(source);
			fos = new FileOutputStream(target);

			byte[] buf = new byte[1024];
			int iReadCount;
			while ((iReadCount = fis.read(buf)) != -1) 
			{
				fos.write(buf, 0, iReadCount);
			}
		} 
		catch (IOException e) 
		{
			return iResult;
		} 
		finally
		{
			try
			{
				if (fis != null)
					fis.close();
				if (fos != null)
					fos.close();
			} 
			catch (IOException e)
			{
			}
		}
		return 1;
	}

	static public boolean IsFile(String strFileName)
	{
		File pF = new File(strFileName);
		return pF.isFile();
	}

	static public boolean IsFolder(String strFileName)
	{
		File pF = new File(strFileName);
		if(pF.exists() == false)
			return false;
		return pF.isDirectory();
	}
    
	/**
	 * Probes by opening a fixed file name in the folder through CFile. The folder counts as
	 * writable only when IsOpened reports true, and the probe file is then deleted again.
	 */
	static public boolean STORAGE_IsWritable(String strFolderPath)
	{
		boolean bResult = true;

		String strFileName = "gtsfwr1354621.dat";
		String strFullFilePath = String.format("%s/%s", strFolderPath, strFileName);
		CFile pFWR = new CFile(strFullFilePath, "rw");
		if(pFWR == null || pFWR.IsOpened() == false)
			bResult = false;
		else
			CFile.DeleteFileS(strFullFilePath); //delete
		
		return bResult;
	}

	/**
	 * Guesses by comparing volume size and free space: paths on one volume give identical StatFs
	 * figures. The two readings are taken one after the other, so a write between them can make
	 * one volume look like two.
	 */
	static public boolean STORAGE_IsSameStorage(String strPath01, String strPath02)
	{
		long lCapacityAvailable01, lStorageCapacityTotal01;
		long lCapacityAvailable02, lStorageCapacityTotal02;
		long[] lCapacityTotal01 = new long[1];
		long[] lCapacityTotal02 = new long[1];

		lCapacityAvailable01 = CUtilStorage.STORAGE_GetCapacityAvailable(strPath01, lCapacityTotal01 );
		lStorageCapacityTotal01 = lCapacityTotal01[0];

		lCapacityAvailable02 = CUtilStorage.STORAGE_GetCapacityAvailable(strPath02, lCapacityTotal02);
		lStorageCapacityTotal02 = lCapacityTotal02[0];

		// Both totals are 0 when both paths are null or empty, and the paths are then treated as
		// different.
		if(0==lStorageCapacityTotal01 && 0==lStorageCapacityTotal02)
			return false; //저장장소를 알수없다. 다른것으로 본다. 

		boolean bSame = false;
		bSame = (lStorageCapacityTotal01 == lStorageCapacityTotal02);
		if(bSame)
		{
			bSame = (lCapacityAvailable01 == lCapacityAvailable02);
			if(bSame)
			{
				//같은 저장장소 이다?... 저장장소는 용량이 바뀌지 않으므로.. 
			}
			else
			{
				//같은 장소는 T-FLASH 인데 용량이 바귄다. 다른 장소일수도 있다? 그냥 다른 저장장소로 판단한다. 
			}
		}
		return bSame;
	}
	
	/**
	 * Returns available bytes, for example 1000 free blocks of 4096 bytes give 4,096,000. A null
	 * or empty path returns 0 and leaves lOutCapacityTotal unset.
	 */
	static public long STORAGE_GetCapacityAvailable(String strPath, long lOutCapacityTotal[])
	{
		long lCapacityAvailable = 0;
		if(strPath==null || strPath.length()<1)
			return lCapacityAvailable;
		
		StatFs statFs = new StatFs( strPath );
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		if(lOutCapacityTotal != null)
		{
			long totalBlocks = statFs.getBlockCount();
			lOutCapacityTotal[0] = totalBlocks * blockSize;
		}
		lCapacityAvailable = availableBlocks * blockSize;
		return lCapacityAvailable;
	}

	/**
	 * Returns -1 when external storage is not mounted.
	 */
	public static long SDCARD_getTotalExternalMemorySize() 
	{
		long lResult = -1;

		if (SDCARD_externalMemoryAvailable()) 
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			lResult = totalBlocks * blockSize;
		}

		return lResult;
	}

	public static long SDCARD_getAvailableExternalMemorySize() 
	{
		long lResult = -1;
		if (SDCARD_externalMemoryAvailable()) 
		{
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			lResult = availableBlocks * blockSize;
		}

		return lResult;
	}

	public static boolean SDCARD_externalMemoryAvailable()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static long SDCARD_getAvailableInternalMemorySize() 
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	public static long SDCARD_getTotalInternalMemorySize() 
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * Divides by 1024 at most twice with integer truncation and puts a comma every three digits
	 * from the right. For example, 5,000,000 becomes 4882 and then 4, giving "4MB". A value of
	 * 1000 stays under 1024 and gives "1,000" with no suffix.
	 */
	public static String SDCARD_formatSize(long size) 
	{
		String suffix = null;

		if (size >= 1024) 
		{
			suffix = "KB";
			size /= 1024;
			if (size >= 1024) 
			{
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) 
		{
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}	
}
