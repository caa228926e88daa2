/*
 * Describes one entry in the file picker, a folder or a file, with its File, name, folder path,
 * size and date text. A file's icon comes from its extension: GetFileType takes the upper-cased
 * text after the last dot, and GetIconIndex looks it up in a static map that IconIndexInit fills,
 * while folders skip the lookup. The map is shared by all items, so IconIndexInit must run before
 * icons are asked for, or every file falls back to FILE_ICON_ETC.
 */
package com.calrinix.gcloud02.widget;

import java.io.File;
import java.util.HashMap;

public class CFilePickerBSFileItem extends CFilePickerBSListHeader
{
	public static final int TYPE_FOLDER = 1;
	public static final int TYPE_FILE = 2;
	
	public static final int FILE_ICON_MOVIE		= 0;    
	public static final int FILE_ICON_MUSIC		= 1;    
	public static final int FILE_ICON_IMG		= 2;    
	public static final int FILE_ICON_DOC		= 3;    
	public static final int FILE_ICON_ETC		= 4;
	
	public static final int FOLDER_ICON_NORMAL	= 0;
	
	public static int FILE_SORT_TITLE			= 0;    
	public static int FILE_SORT_MODIFIEDDATE	= 1;    
	public static int FILE_SORT_SIZE			= 2;    
	public static int FILE_SORT_TYPE			= 3;    
	
	public File m_pFile = null;
	public int m_iType = 0;// 1:Folder 2:File
	
	//FILE INFO
	public String m_strName = "";
	public String m_strDescription = "";
	//FOLDER INFO
	public String m_strFolderPath = "";

	public long m_i64Size	= 0;
	public String m_strModifiedDate = "";
	
	/**
	 * Keys are upper-case extensions without the dot; values are the FILE_ICON_ constants.
	 */
	public static HashMap<String, Integer> m_mapFileIconIndex = new HashMap<String, Integer>();
	
	public CFilePickerBSFileItem()
	{
		// Defaults to a file; CFilePickerBSFolderItem sets TYPE_FOLDER in its own constructor.
		m_iType = TYPE_FILE;
	}
	
	public boolean IsFolder() { return m_iType == TYPE_FOLDER; }
	public boolean IsFile() { return m_iType == TYPE_FILE; }

	public String GetFileType()
	{
		String strType = "";
		String strFileName = m_strName;
		
		// For example, "clip.final.mp4" gives "MP4"; a name with no dot gives "", and "notes."
		// also gives "" because nothing follows the dot.
		int iIndex = strFileName.lastIndexOf('.');
		if (iIndex >= 0) {
			strType = strFileName.substring(iIndex+1).toUpperCase();
		}
		
		return strType;
	}
	
	public int GetIconIndex()
	{
		if (IsFolder()) {
			return CFilePickerBSFolderItem.ICON_FOLDER;
		} else {
			String strType = GetFileType();
			// An empty type or any extension not in the map yields FILE_ICON_ETC; upper-casing
			// lets "photo.JpG" match the "JPG" key.
			Integer iIndex = m_mapFileIconIndex.get(strType);
			if (iIndex == null) return FILE_ICON_ETC;
			return iIndex;
		}
	}
	
	/**
	 * Calling this again only rewrites the same keys with the same values; it always returns 1.
	 */
	public static int IconIndexInit() 
	{
		m_mapFileIconIndex.put("MP4", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("M4V", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("MOV", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("AVI", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("WMV", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("MPG", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("MPEG", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("DIVX", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("ASF", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("ASX", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("VOB", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("MKV", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("OGM", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("K3G", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("SKM", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("TP", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("TRP", FILE_ICON_MOVIE);
		m_mapFileIconIndex.put("TS", FILE_ICON_MOVIE);
		
		m_mapFileIconIndex.put("MP3", FILE_ICON_MUSIC);
		m_mapFileIconIndex.put("WAV", FILE_ICON_MUSIC);
		m_mapFileIconIndex.put("OGG", FILE_ICON_MUSIC);
		m_mapFileIconIndex.put("WMA", FILE_ICON_MUSIC);
		
		m_mapFileIconIndex.put("JPG", FILE_ICON_IMG);
		m_mapFileIconIndex.put("JPEG", FILE_ICON_IMG);
		m_mapFileIconIndex.put("GIF", FILE_ICON_IMG);
		m_mapFileIconIndex.put("BMP", FILE_ICON_IMG);
		m_mapFileIconIndex.put("PNG", FILE_ICON_IMG);

		m_mapFileIconIndex.put("TXT", FILE_ICON_DOC);
		m_mapFileIconIndex.put("PDF", FILE_ICON_DOC);
		m_mapFileIconIndex.put("DOC", FILE_ICON_DOC);
		m_mapFileIconIndex.put("DOCX", FILE_ICON_DOC);
		m_mapFileIconIndex.put("PPT", FILE_ICON_DOC);
		m_mapFileIconIndex.put("PPTX", FILE_ICON_DOC);
		m_mapFileIconIndex.put("XLS", FILE_ICON_DOC);
		m_mapFileIconIndex.put("XLSX", FILE_ICON_DOC);
		
		return 1;
	}

	public String GetFullFileName()
	{
		// m_pFile starts null and must be set before this is called.
		return m_pFile.getAbsolutePath();
	}

}
