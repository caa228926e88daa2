/*
 * Maps folder aliases to absolute paths and runs local file and folder operations for a server
 * that reports back to a connected client: recursive copy or move, delete, listing, size totals
 * and free-space checks. Folder_Copy walks a tree and hands each file to File_CopyFileNIO. That
 * method checks free space, streams the bytes through a FileChannel, and sends a copy-start packet
 * and then progress packets through the CIOData it was given. Between chunks, the copy polls the
 * connection state and the user's copy thread for cancellation. The folder map and the copy id
 * counter are static and shared by all callers, and the shown code does not synchronize them.
 * Results come back as ints, with 1 for success and negative codes for failure, and extra outputs
 * are written into one-element arrays.
 */
package com.calrinix.gcloud02.server;

import android.os.Environment;
import android.os.StatFs;

import com.calrinix.gcloud02.storageproxy.CFile;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DSocketBuffer;
import com.calrinix.gcloud02.storageproxy.DSocketBufferException;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;

public class CStorageLocal {
	public static final String	FOLDERMAP_SDCARD				= "::SDCARD";
	public static final String	FOLDERMAP_SDCARD_EX				= "::SDCARDEX";

	/**
	 * Ten MiB (10,485,760 bytes) of headroom that File_CopyFileNIO wants beyond the destination's
	 * current size before it copies.
	 */
	public static final int		SDSIZE_MIN						= 1024 * 1024 * 10;

	/**
	 * Maps an alias key to an absolute path; FolderMap_Init and FolderMap_Insert fill it, and
	 * FolderMap_GetAbsPath reads it. It is a plain HashMap, so concurrent insert and lookup are
	 * not guarded.
	 */
	static HashMap<String, String> m_mapFolderList = new HashMap<String, String> ();

	/**
	 * File_CopyFileNIO increments this once for each file that reaches the transfer stage, so a
	 * copy-start packet and its progress packets share one id. It is never reset, and the
	 * increment is not atomic.
	 */
	static long m_lCopyFileID = 0;

	/**
	 * Registers the platform external storage directory under FOLDERMAP_SDCARD;
	 * FOLDERMAP_SDCARD_EX is not inserted here.
	 */
	public static void FolderMap_Init ()
	{
		File fileExtSD = Environment.getExternalStorageDirectory ();
		String strExtSDPath = fileExtSD.getAbsolutePath ();

		// external storage
		FolderMap_Insert (FOLDERMAP_SDCARD, strExtSDPath);
	}

	/**
	 * A later insert under the same key replaces the earlier path.
	 */
	public static void FolderMap_Insert (String strKey, String strPath)
	{
		m_mapFolderList.put (strKey, strPath);
	}

	/**
	 * Any string that is not a key comes back unchanged, including a real path. For example,
	 * "::SDCARD" gives the external storage path, while "/data/x" gives "/data/x".
	 */
	public static String FolderMap_GetAbsPath (String strFolderPath)
	{
		String strAbsPath = m_mapFolderList.get (strFolderPath);
		if (null == strAbsPath)
		{
			return strFolderPath;
		}

		return strAbsPath;
	}

	/**
	 * Writes the error code, error text, failing file name, file count and total size, in that
	 * order, under header id 15151, and sends only the filled length. The receiver must read the
	 * fields in the same order. The result of Send is not checked, and 1 is returned regardless.
	 */
	public static int File_Net_SendCapacity (CIOData pIOData, int iError, String strErrorStr, String strErrorFileName, int iFileCountTotal, long lFileSizeTotal) throws DSocketBufferException
	{
		int iSendSize = 1024;
		DSocketBuffer SB = new DSocketBuffer (iSendSize, 0);
		SB.SetHeader (iSendSize, (short) 15151, DPacket.MA, 0);
		SB.SetInt (iError);
		SB.SetString (strErrorStr);
		SB.SetString (strErrorFileName);
		SB.SetInt (iFileCountTotal);
		SB.SetInt64 (lFileSizeTotal);
		SB.SetHeaderLength ();
		
		pIOData.Send (SB.GetSetDataLength (), 1, SB.GetBuffer (), 1);

		return 1;
	}

	/**
	 * Announces one file transfer under header id 15152 with the copy id, source path, destination
	 * path, total size and move flag. The 15153 progress packets that follow carry the same id, so
	 * they can be matched to this one.
	 */
	public static int File_Net_SendCopyStart (CIOData pIOData, long lCopyFileID, String strFileNameSource, String strFileNameDest, long iFileSize, byte bMove) throws DSocketBufferException
	{
		int iSendSize = 1024;
		DSocketBuffer SB = new DSocketBuffer (iSendSize, 0);
		SB.SetHeader (iSendSize, (short) 15152, DPacket.MA, 0);
		SB.SetInt64 (lCopyFileID);
		SB.SetString (strFileNameSource);
		SB.SetString (strFileNameDest);
		SB.SetInt64 (iFileSize);
		SB.SetByte (bMove);
		SB.SetHeaderLength ();
		
		pIOData.Send (SB.GetSetDataLength (), 1, SB.GetBuffer (), 1);
		
		return 1;
	}

	/**
	 * Reports the bytes copied so far for one copy id. File_CopyFileNIO calls it about once per
	 * MiB and again when the file completes.
	 */
	public static int File_Net_SendCopyProgress (CIOData pIOData, long iFileID, long iFileOffset) throws DSocketBufferException
	{
		int iSendSize = 1024;
		DSocketBuffer SB = new DSocketBuffer (iSendSize, 0);
		SB.SetHeader (iSendSize, (short) 15153, DPacket.MA, 0);
		SB.SetInt64 (iFileID);
		SB.SetInt64 (iFileOffset);
		SB.SetHeaderLength ();
		
		pIOData.Send (SB.GetSetDataLength (), 1, SB.GetBuffer (), 1);
		
		return 1;
	}

	/**
	 * Returns 1 and leaves pFCD untouched when strFolderDest is not an existing directory. When it
	 * is, returns 2 and fills pFCD with the modified date and File.length of both destination and
	 * source. The source's existence is not checked.
	 */
	public static int Folder_Copy_CheckExist (String strFolderSource, String strFolderDest, CFileCopyData pFCD)
	{
		// 1: destination does not exist, 2: destination folder exists
		int iResult = 1;

		File folderDest = new File (strFolderDest);
		if (null != folderDest)
		{
			if (folderDest.isDirectory ())
			{
				iResult = 2;

				pFCD.m_strModifiedDateDest = CUtilBS.File_GetLastModifiedDate (folderDest);
				pFCD.m_i64FileSizeDest = folderDest.length ();

				File folderSource = new File (strFolderSource);
				
				pFCD.m_strModifiedDateSource = CUtilBS.File_GetLastModifiedDate (folderSource);
				pFCD.m_i64FileSizeSource = folderSource.length ();
			}
		}

		return iResult;
	}

	/**
	 * Same contract as Folder_Copy_CheckExist, but tests isFile on the destination, so a directory
	 * at strFileDest counts as absent and yields 1.
	 */
	public static int File_Copy_CheckExist (String strFileSource, String strFileDest, CFileCopyData pFCD)
	{
		// 1: destination does not exist, 2: destination file exists
		int iResult = 1;

		File fileDest = new File (strFileDest);
		if (null != fileDest)
		{
			if (fileDest.isFile ())
			{
				iResult = 2;

				pFCD.m_strModifiedDateDest = CUtilBS.File_GetLastModifiedDate (fileDest);
				pFCD.m_i64FileSizeDest = fileDest.length ();

				File folderSource = new File (strFileSource);
				
				pFCD.m_strModifiedDateSource = CUtilBS.File_GetLastModifiedDate (folderSource);
				pFCD.m_i64FileSizeSource = folderSource.length ();
			}
		}

		return iResult;
	}

	/**
	 * With bMove > 0, first tries a single rename of the whole folder; otherwise, or if the rename
	 * fails, it copies file by file. Returns 1 on success and the first non-positive child result
	 * on failure. Returns -10263 when the destination can't be made or the source can't be listed,
	 * and -10201 when the emptied source folder can't be removed.
	 */
	public static int Folder_Copy (DUserInfoServer pUI, CIOData pIOData, String strFolderSource, String strFolderDest, String[] strOutErrorFileName, byte bMove) throws DSocketBufferException
	{
		int iErrorDefault = -10263;
		boolean br = false;

		if (bMove > 0)
		{
			// try move
			File fileSource = new File (strFolderSource);
			File fileDest = new File (strFolderDest);

			br = fileSource.renameTo (fileDest);
			if (true == br)
				return 1;
		}

		// Reached when no move was asked for or the rename failed; mkdirs also creates missing
		// parent folders.
		File folderDest = new File (strFolderDest);
		if (null != folderDest)
		{
			if (true == folderDest.isDirectory ()
				|| true == folderDest.mkdirs ())
			{
				File folderSource = new File (strFolderSource);
				if (null != folderSource)
				{							
					File[] listFiles = folderSource.listFiles ();
					// listFiles gives null when the source is not a directory or can't be read.
					if (null == listFiles)
						return iErrorDefault;

					for (int i = 0; i < listFiles.length; i++)
					{
						File pFile = listFiles[i];

						if (pFile.isDirectory ())
						{
							String strFolderName = pFile.getName ();
						
							// Subfolders whose name starts with "." are skipped, so on a move they
							// stay in the source, and the later folderSource.delete then returns
							// -10201.
							if (!strFolderName.substring (0, 1).equals ("."))
							{
								String strFolderDestSub = CStorageLocal.Folder_GetFullPathAdd (strFolderDest, strFolderName);
								iErrorDefault = CStorageLocal.Folder_Copy (pUI, pIOData, pFile.getAbsolutePath (), strFolderDestSub, strOutErrorFileName, bMove);
								if (iErrorDefault <= 0)
									return iErrorDefault;
							}
						}
						else
						{
							String strFileName = pFile.getName ();
							String strFullFileNameSource = pFile.getAbsolutePath ();
							String strFullFileNameDest = CStorageLocal.Folder_GetFullPathAdd (strFolderDest, strFileName);

							// Each file goes through File_CopyFileNIO, which also sends that
							// file's start and progress packets; on failure the source path goes
							// into strOutErrorFileName[0].
							iErrorDefault = CStorageLocal.File_CopyFileNIO (pUI, pIOData, strFullFileNameSource, strFullFileNameDest, bMove);

							if (iErrorDefault <= 0)
							{
								if (null != strOutErrorFileName)
									strOutErrorFileName[0] = strFullFileNameSource;
								return iErrorDefault;
							}
						}
					}

					// On a move, File_CopyFileNIO has already deleted each file, so only the
					// folder itself remains to be deleted.
					if (bMove > 0)
					{
						br = folderSource.delete (); 
						if (true != br)
						{
							if (null != strOutErrorFileName)
								strOutErrorFileName[0] = folderSource.getAbsolutePath ();
							iErrorDefault = -10201;
						}
						else
						{
							iErrorDefault = 1;
						}
					}
					else
					{
						iErrorDefault = 1;
					}
				}
			}
		}

		return iErrorDefault;
	}

	/**
	 * With bMove > 0, a rename is tried first, and on success the media scanner is updated for
	 * both paths. Otherwise the bytes are copied, the destination is media-scanned, and for a move
	 * the source is deleted afterwards. Returns 1 on success and also on cancel or connection
	 * loss, -10264 when the source is not a regular file, and -10262 when space is short. After an
	 * IOException it returns -10263 or -10262, and a failed source delete returns File_Delete's
	 * code.
	 */
	public static int File_CopyFileNIO (DUserInfoServer pUI, CIOData pIOData, String strFullFileNameSource, String strFullFileNameDest, byte bMove) throws DSocketBufferException
	{
		if (bMove > 0)
		{
			File fileSource = new File (strFullFileNameSource);
			File fileDest = new File (strFullFileNameDest);

			if (false == fileSource.isFile ())		return -10264;
			if (true == fileDest.isFile ())
			{
			}

			boolean br = fileSource.renameTo (fileDest);
			if (br)
			{
				CUtilAN.MediaScanFile_Delete (strFullFileNameSource);
				CUtilAN.MediaScanFile_Start (strFullFileNameDest);
				return 1;
			}
		}

		File fileCheckDest = new File (strFullFileNameDest);
		File fileCheckSource = new File (strFullFileNameSource);

		int iErrorDefault = -10263;
		
		if (false == fileCheckSource.isFile ()) return -10264;
		if (true == fileCheckDest.isFile ())
		{
		}

		long lFileSizeCheckDest = fileCheckDest.length ();
		long lFileSizeCheckSource = fileCheckSource.length ();
		
		String strDestFolderPath = CUtilBS.Folder_GetPathInFileName (fileCheckDest.getAbsolutePath ());
		long lSDSizeAvailable = CUtilStorage.STORAGE_GetCapacityAvailable (strDestFolderPath, null);		
		// The copy is refused only when both tests hold: free space is below SDSIZE_MIN plus the
		// destination's current size, and the destination is smaller than the source. Example: no
		// destination yet (length 0), a 50 MiB source and 8 MiB free gives 8 < 10 + 0 and 0 < 50,
		// so the result is -10262. With 30 MiB free, the first test fails and the copy starts.
		if (    (lSDSizeAvailable < SDSIZE_MIN + lFileSizeCheckDest)
			&& 	(lFileSizeCheckDest < lFileSizeCheckSource))
		{
			// not enough free space on the destination storage
			iErrorDefault = -10262;
		}
		else
		{
			iErrorDefault = -10263;

	        FileChannel inChannel = null;  
	        FileChannel outChannel = null;

	        try {  
	            inChannel = new FileInputStream (strFullFileNameSource).getChannel ();  
	            // FileOutputStream creates the destination or truncates an existing one, so an
	            // existing file is overwritten.
	            outChannel = new FileOutputStream (strFullFileNameDest).getChannel ();  
	            // Each transferTo call moves at most 786,432 bytes (768 KiB).
	            int maxCount = (64 * 1024 * 12); 
	            long lFileSize = inChannel.size ();
	            long lPosition = 0; 
	            long lBytesRemaining; 

	            // connection lost or copy cancelled: drop the partial file
	            if (    pIOData.bSurv < 2
	            	||	pUI.m_pFCThread == null
	            	||  pUI.m_pFCThread.m_iCopyCancel > 0)
	            {
	            	// Cancellation is tested before any bytes move: the copy stops if bSurv is
	            	// below 2, pUI has no copy thread, or m_iCopyCancel is positive. The
	            	// just-created empty destination is then deleted and 1 is returned, so
	            	// Folder_Copy goes on to the next entry.
	            	File fileDest = new File (strFullFileNameDest);
	            	if (null != fileDest)
	            	{
	            		fileDest.delete ();
	            	}

	            	return 1;
	            }

	            // The id advances only after the cancel check, so a file cancelled at this point
	            // uses no id.
	            m_lCopyFileID++;

				CStorageLocal.File_Net_SendCopyStart (pIOData, m_lCopyFileID, strFullFileNameSource, strFullFileNameDest, lFileSize, bMove);
               	// A zero-length file never enters the loop, so its only progress packet, with
               	// offset 0, is sent here.
               	if (0 == lFileSize)
               	{
    				CStorageLocal.File_Net_SendCopyProgress (pIOData, m_lCopyFileID, 0);
               	}

               	long lCopySizeBefore = 0;

	            while (lPosition < lFileSize)  
	            {  
	            	// transferTo may move fewer bytes than asked, so the position advances by the
	            	// actual count, and the loop repeats until lFileSize is reached.
	            	lPosition += inChannel.transferTo (lPosition, maxCount, outChannel);
	            	// Progress is sent once at least 1 MiB has been copied since the last report,
	            	// and the final position is always sent. Example: a 2.5 MiB file in 768 KiB
	            	// steps gives positions 0.75 (no report), 1.5 (report), 2.25 (no report) and
	            	// 2.5 (report).
	            	if (lCopySizeBefore <= (lPosition - (1024 * 1024)))
	            	{
	    				CStorageLocal.File_Net_SendCopyProgress (pIOData, m_lCopyFileID, lPosition);
	    				lCopySizeBefore = lPosition;
	            	} 
	            	else
	            	{
	            		if (lPosition >= lFileSize)
	            		{
	            			CStorageLocal.File_Net_SendCopyProgress (pIOData, m_lCopyFileID, lPosition);
	            		}
	            	}

	        		// Cancellation is checked again after every chunk; if it fires, the partly
	        		// written destination is deleted and 1 is returned.
	        		if (    pIOData.bSurv < 2
	        			||	pUI.m_pFCThread == null
	        			||  pUI.m_pFCThread.m_iCopyCancel > 0)
	        		{
	                	File fileDest = new File (strFullFileNameDest);
	                	if (null != fileDest)
	                	{
	                		fileDest.delete ();
	                	}

	        			return 1;
	        		}   

	        		lBytesRemaining = (lFileSize - lPosition);
	            }  

	            
	        } catch (IOException e) {
	        	// Any I/O failure, including failing to open either file, removes the destination.
	        	// Free space is then measured again, and -10262 replaces -10263 if it is now below
	        	// SDSIZE_MIN plus the destination size taken before the copy.
	        	File fileDest = new File (strFullFileNameDest);
            	if (null != fileDest)
            	{
            		fileDest.delete ();
            	}

            	lSDSizeAvailable = CUtilStorage.STORAGE_GetCapacityAvailable (strDestFolderPath, null);  
        		if (lSDSizeAvailable < SDSIZE_MIN + lFileSizeCheckDest)
        		{
        			iErrorDefault = -10262;
        		}
				return iErrorDefault;
			} finally {
				// also on the early returns of a cancel or a failed open
				try {
					if (inChannel != null) {
						inChannel.close ();
					}

					if (outChannel != null) {
						outChannel.close ();
					}
				}
				catch (IOException e) {
				}
			}

	        // Runs only after a complete, uncancelled transfer, once both channels are closed.
	        CUtilAN.MediaScanFile_Start (strFullFileNameDest);   
			
			if (bMove > 0)
			{
				// For a move, the source is deleted only after the copy finishes; if that delete
				// fails, the copy stays in place and -10251 is returned.
				iErrorDefault = CStorageLocal.File_Delete (strFullFileNameSource);
				if (iErrorDefault <= 0)
					return iErrorDefault;

				CUtilAN.MediaScanFile_Delete (strFullFileNameSource);
			}

			iErrorDefault = 1;
		}

		return iErrorDefault;			
	}

	/**
	 * Deletes a directory tree depth-first and adds each deleted file to iOutDeleteCount[0];
	 * folders are not counted, and names starting with "." are not skipped here. A file that can't
	 * be deleted stops its level with -10251 and reports its path. The subfolder call's return
	 * value is not used, so a failure below leaves the parent non-empty, and the parent then
	 * reports its own path with -10201.
	 */
	public static int Folder_Delete (File file, int[] iOutDeleteCount, String[] strOutErrorFileName)
	{
		int iErrorDefault = -10201;
		File[] files = file.listFiles ();
		if (null == files)
			return iErrorDefault;

		for (int i = 0; i < files.length; i++) 
		{
			File pFile = files[i];
			if (pFile.isDirectory ()) 
			{
				Folder_Delete (files[i], iOutDeleteCount, strOutErrorFileName);
			} 
			else 
			{
				boolean br = pFile.delete ();
				if (true != br)
				{
					if (null != strOutErrorFileName)
					{
						strOutErrorFileName[0] = pFile.getAbsolutePath ();
					}
					return -10251;
				}
				if (null != iOutDeleteCount)
				{
					iOutDeleteCount[0] += 1;
				}
			}
		}
		
		boolean br = file.delete ();
		if (true != br)
		{
			if (null != strOutErrorFileName)
			{
				strOutErrorFileName[0] = file.getAbsolutePath ();
			}
		}
		else
		{
			iErrorDefault = 1;
		}

		return iErrorDefault;
	}

	/**
	 * Returns 1 when File.delete succeeds and -10251 otherwise; File.delete also removes an empty
	 * directory.
	 */
	public static int File_Delete (String strFullPath)
	{
		int iErrorDefault = -10251;

		File file = new File (strFullPath);
		boolean br = file.delete ();

		if (true == br)
			iErrorDefault = 1;
		return iErrorDefault;

	}

	/**
	 * Appends one record to OutSB for each visible entry: the type as a short, the name, the size
	 * and the modified date, and increments iOutCount[0]. bGetFileList 0 keeps folders only, 2
	 * keeps files only, and any other value keeps both. Entries named with a leading "." are
	 * skipped, as are those that are neither file nor folder. Returns 1 when the folder could be
	 * listed, even if it is empty, and 0 otherwise.
	 */
	public static int Folder_GetFileList (String strFolderPath, DSocketBuffer OutSB, int[] iOutCount, int bGetFileList) throws DSocketBufferException
	{
		int iResult = 0;

		File fileManager = new File (strFolderPath);
		if (null != fileManager)
		{
			File[] arrayFiles = fileManager.listFiles ();
			if (null != arrayFiles)
			{
				for (int iFile = 0; iFile < arrayFiles.length; iFile++)
				{
					int iType = 0;
					File file =  arrayFiles[iFile];

					if (file.isFile ())
					{
						if (bGetFileList != 0)
						{
							iType = DMobileFile.TYPE_FILE;
						}
						else
						{
							continue;
						}
					}
					else
					{
						if (file.isDirectory ())
						{
							if (bGetFileList != 2)
							{
								iType = DMobileFile.TYPE_FOLDER;
							}
							else
							{
								continue;
							}
						}
						else
						{
							continue;
						}
					}

					String strFileName = file.getName ();
					if (strFileName.length () < 1 || strFileName.substring (0, 1).equals ("."))	continue;

					long lSize = file.length ();
					String strLastModifiedDate = CUtilBS.File_GetLastModifiedDate (file);
					
					OutSB.SetShort ((short) iType);
					OutSB.SetString (strFileName);
					OutSB.SetInt64 (lSize);

					OutSB.SetString (strLastModifiedDate);
					iOutCount[0] += 1;
				}

				iResult = 1;
			}
		}

		return iResult;
	}

	/**
	 * Adds the size and count of every file below strFolderSource into iOutCapacityTotal[0] and
	 * iOutFileCount[0], skipping subfolders whose name starts with ".". The outputs accumulate, so
	 * they must start at zero to total one tree. Returns 1 when done and 0 when any folder in the
	 * walk can't be listed.
	 */
	public static int Folder_GetCapacity (String strFolderSource, long[] iOutCapacityTotal, int[] iOutFileCount, String[] strOutErrorFileName) throws DSocketBufferException
	{
		int iErrorDefault = 0;

		File folderSource = new File (strFolderSource);
		if (null != folderSource)
		{							
			File[] listFiles = folderSource.listFiles ();
			if (null == listFiles)
				return iErrorDefault;
			for (int i = 0; i < listFiles.length; i++)
			{
				File pFile = listFiles[i];

				if (pFile.isDirectory ())
				{
					String strFolderName = pFile.getName ();
				
					if (!strFolderName.substring (0, 1).equals ("."))
					{
						String strFolderSub = CStorageLocal.Folder_GetFullPathAdd (strFolderSource, strFolderName);

						int r = CStorageLocal.Folder_GetCapacity (strFolderSub, iOutCapacityTotal, iOutFileCount, strOutErrorFileName);
						if (r <= 0)
							return r;
					}
				}
				else
				{
					String strFileName = pFile.getName ();
					String strFullFileName = CStorageLocal.Folder_GetFullPathAdd (strFolderSource, strFileName);

					long lCapacityFile = CStorageLocal.File_GetCapacity (strFullFileName);
					if (lCapacityFile < 0)
					{
						if (null != strOutErrorFileName)
							strOutErrorFileName[0] = strFullFileName;

						return iErrorDefault;
					}

					if (null != iOutFileCount)
					{
						iOutFileCount[0]++;
					}
					if (null != iOutCapacityTotal)
					{
						iOutCapacityTotal[0] += lCapacityFile;
					}
				}
			}

			iErrorDefault = 1;
		}

		return iErrorDefault;
	}

	/**
	 * File.length gives 0 for a missing file.
	 */
	public static long File_GetCapacity (String strFileName) throws DSocketBufferException
	{
		File fileSource = new File (strFileName);

		return fileSource.length ();
	}

	/**
	 * Joins with a single "/" and treats the root specially, so "/" plus "a" gives "/a" rather
	 * than "//a". Any other folder path that ends in "/" still yields a double slash.
	 */
	public static String Folder_GetFullPathAdd (String strFolderPath, String strName)
	{
		String strFolderPathA = strFolderPath;
		String strFullPath;

		if (strFolderPath.equals ("/"))
		{
			strFolderPathA = "";
			strFullPath = String.format ("%s/%s", strFolderPathA, strName);
		}
		else
		{
			strFullPath = String.format ("%s/%s", strFolderPath, strName);
		}

		return strFullPath;
	}

	public static boolean IsFile (String strFileName)
	{
		File file = new File (strFileName);
		return file.isFile ();
	}

	public static boolean IsFolder (String strFileName)
	{
		File file = new File (strFileName);		
		if (false == file.exists ())
			return false;
		return file.isDirectory ();
	}
	/**
	 * Tests writability by opening a fixed-named file in strFolderPath read-write through CFile
	 * and then deleting it; returns false if the file did not open. A file of that name already
	 * there is deleted.
	 */
	public static boolean STORAGE_IsWritable (String strFolderPath)
	{
		boolean bWritable = true;

		String strFullFilePath = String.format ("%s/%s", strFolderPath, "gtsfwr1354621.dat");
		CFile pFile = new CFile (strFullFilePath, "rw");
		if (null != pFile && pFile.IsOpened ())
		{
			CFile.DeleteFileS (strFullFilePath);
		}
		else
		{
			bWritable = false;
		}

		return bWritable;
	}

	/**
	 * Free bytes are available blocks times block size, and the total size goes into
	 * lOutCapacityTotal[0] when that array is given. A null or empty path returns 0 and leaves the
	 * output untouched. The counts are widened to long before multiplying, so 4096-byte blocks
	 * times 1,000,000 available blocks gives 4,096,000,000.
	 */
	public static long STORAGE_GetCapacityAvailable (String strPath, long[] lOutCapacityTotal)
	{
		if (strPath == null || strPath.length () < 1)	return 0;

		StatFs stat = new StatFs (strPath);
		long blockSize = stat.getBlockSize ();
		long availableBlocks = stat.getAvailableBlocks ();
 		
		if (lOutCapacityTotal != null)
		{
			long totalBlocks = stat.getBlockCount ();
			lOutCapacityTotal[0] = totalBlocks * blockSize; 
		}

		return (availableBlocks * blockSize);
	}

	/**
	 * Treats two paths as the same storage only when their total bytes and free bytes both match
	 * exactly. Returns false when both totals are 0, as happens for two null or empty paths. A
	 * write to the volume between the two measurements changes the free count and yields false.
	 */
	public static boolean STORAGE_IsSameStorage (String strPath01, String strPath02)
	{
		long[] lCapacityTotal01 = new long[1];
		long lCapacityAvailable01 = STORAGE_GetCapacityAvailable (strPath01, lCapacityTotal01);
		long lStorageCapacityTotal01 = lCapacityTotal01[0];

		long[] lCapacityTotal02 = new long[1];
		long lCapacityAvailable02 = STORAGE_GetCapacityAvailable (strPath02, lCapacityTotal02);
		long lStorageCapacityTotal02 = lCapacityTotal02[0];

		if (    (0 == lStorageCapacityTotal01) 
			&&	(0 == lStorageCapacityTotal02) )
		{
			return false;
		}
		else
		{
			if (lStorageCapacityTotal01 == lStorageCapacityTotal02)
			{
				if (lCapacityAvailable01 == lCapacityAvailable02)
					return true;
			}
		}

		return false;
	}

};
