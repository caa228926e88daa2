/*
 * Describes one file in a transfer list, holding its identity, location, storage placement and
 * upload or download progress as public fields. m_iState holds an FS_ value, and the status
 * predicates read it to decide whether the entry can be saved, waited on, started, played or run.
 * The type predicates classify the upper-cased extension that GetFileType cuts from m_strFileName.
 * The path helpers build display and local paths from the folder, owner and download fields, and
 * two of them write their result back into m_strFullFileName or m_strFolderPath. Construction
 * resets the entry through Release, so each new key starts in FS_INIT.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.util.CUtilBS;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

//-------------------------------------------------------
public class DFileListKey extends DIListHeader implements Serializable
{	
    /**
     * Fixed so serialized entries stay readable across builds; it must change if a field change
     * breaks compatibility with stored forms.
     */
    private static final long serialVersionUID = 10110L;

	/**
	 * Order matters: every value from FS_ERROR (7) up counts as an error in IsErrorState and
	 * IsSaveableStatus, so new error codes belong above 7, and a non-error state numbered there
	 * would be treated as an error.
	 */
	public final static int  FS_INIT = 0;
	public final static int  FS_UPDOWNLODING = 1;
	public final static int  FS_OPEN   = 2;
	public final static int  FS_STOP = 3;
	public final static int  FS_CANCEL = 4;
	public final static int  FS_COMPLETE  = 5;
	public final static int  FS_LOCALFILE  = 6;
	public final static int  FS_ERROR      = 7;
	
	public final static int  FS_ERROR_CLIENT_OPENFILE_UP  = 8;
	public final static int  FS_ERROR_CLIENT_OPENFILE_DOWN  = 9;
	public final static int  FS_ERROR_CLIENT_DOWN_FILESYSTEM_FILESIZE  = 10;
	
	public final static int  FS_ERROR_SERVER_UP_OPENFILE = 11;
	public final static int  FS_ERROR_SERVER_UP_OPENING  = 12;
	public final static int  FS_ERROR_SERVER_UP_WRITE    = 13;
	public final static int  FS_ERROR_SERVER_DOWN_OPENFILE = 14;
	public final static int  FS_ERROR_SERVER_DOWN_READ     = 15;
	public final static int  FS_ERROR_SERVER_DOWN_FILENOTEXIST     = 16;
	public final static int  FS_ERROR_COPYRIGHTED_HASH_UP = 17;
	public final static int  FS_ERROR_COPYRIGHTED_HASH_DOWN = 18;
	public final static int  FS_ERROR_COPYRIGHTED_MUSIC = 19;
	public final static int  FS_ERROR_COPYRIGHTED_MOVIE = 20; 
	public final static int  FS_ERROR_COPYRIGHTED_ETC = 21;
	public final static int  FS_ERROR_COPYRIGHTED_DNAZIPFAIL = 22;

	public final static int  FS_ERROR_CPCONTENT_NOTACCESSABLE = 23;
	public final static int  FS_ERROR_CPCONTENT_NOTUSABLE = 24;
	public final static int  FS_ERROR_INVALIDCONTENT = 25;

	
	public int  m_iType;
	public int  m_dwKey;
	public int  m_iNativeFileType;

	public byte m_iContentType = 0;
	public byte m_iCPContentDownCount = 0;
	public long m_i64CPContentID = 0;
	public int  m_iCPContentType = 0;
	public long m_i64CPContentElementID = 0;
	public long m_i64CPContentElementPackageID = 0;

	public byte m_iFromWeblink = 0;
	public byte m_iMurekaCheckState = 0;
	
	public int 		m_iOriginUserCode ; // C.
	public String   m_strOwnerCode = "";
	public String   m_strOwnerID = "";

	
	public short  	m_iSearchType; // S.
	public String  	m_strFolderID = ""; // S.
	public String  	m_strFolderPath = ""; // PC:O|S, Mobile:C
	public String  	m_strDestFolderPath = ""; // PC:O|S, Mobile:C
	
	public String   m_strSiteID  = "";
	public String   m_strCafeID  = "";
	public String   m_strCafeName = ""; //O
	public String   m_strBoardCategoryID = "";
	public String   m_strBoardID   = "";
	public String   m_strBoardName = "";  //O
	public String   m_strDocID     = "";
	public String   m_strDocName   = "";
	
	public String   m_strModifiedDate = "";
	public String   m_strContentID  = "";
	
	public String   m_strFileName   = ""; // O|S|C
	public String   m_strFullFileName = ""; // PC:S, Mobile:O|S
	public String   m_strDownLocation = ""; // PC:O|S, Mobile:C
	public int   m_iTransMode; // S

	public int   	m_iXKPFileResult; // S|C
	public String   m_strNativeFileID = ""; // S|C
	public String   m_strXKPFileKey = ""; // S
	public String   m_strUpFilteringFileID = ""; // S
	
	public long  	m_i64FileSize; // O.

	public short  	m_iUpDown; //S.  0:down, 1:up
	public int  	m_iState;   ///S|C
	public short  	m_iStorageType;///S|C     1:Storage, 2:Cafe
	
	public int  	m_iImageIndex;///S|C

	public String   m_strHash = ""; // S

	public long  m_i64TransBytePre;
	public long  m_i64TranByte; // S.
	public int  m_iTransRate; // S.
	
	public int  m_iStateSub;

	public int  m_iUpDownRule; ////S

	public String    m_strWeblinkSiteKey = "";
           
	/**
	 * Resets only m_iType, m_iUpDownRule and m_iState (to FS_INIT); every other field keeps its
	 * current value.
	 */
	void Release()
	{
		m_iType = 8;
		
		m_iUpDownRule = 7000;
		
		m_iState = FS_INIT;		
	}
	public DFileListKey()
	{
		Release();
	}
	
	/**
	 * Fills name, size and modification date from the local file. java.io.File reports 0 for both
	 * length and time when the file is missing, which gives size 0 and the epoch date rather than
	 * an error. Always returns 1.
	 */
	public int SetListKeyFromFullFileName(String strFullFileName)
	{	
		File file = new File(strFullFileName);
		long i64FileSize = file.length();

		m_strFullFileName = strFullFileName;
		m_strFileName = file.getName();
		m_i64FileSize = i64FileSize;				
		
		Date date = new Date(file.lastModified());
		String strDate = CUtilBS.Time_GetDateTimeString(date);
		m_strModifiedDate = strDate;

		return 1;		
	}

    /**
     * True for FS_INIT, FS_OPEN, FS_STOP, FS_UPDOWNLODING and every error code (7 and above);
     * false only for FS_CANCEL, FS_COMPLETE and FS_LOCALFILE.
     */
    public boolean IsSaveableStatus()
    {
		if(m_iState == FS_INIT || m_iState == FS_OPEN
		  || m_iState == FS_STOP || m_iState == FS_UPDOWNLODING
	      || m_iState >= FS_ERROR)
		{
			return true;
		}
        
        return false;
    }
    	
    /**
     * Same as IsSaveableStatus without the error codes: only the four states that are still in
     * progress or not yet started.
     */
    public boolean IsWaitableStatus()
    {
		if(m_iState == FS_INIT
				|| m_iState == FS_OPEN
				|| m_iState == FS_STOP 
				|| m_iState == FS_UPDOWNLODING)
		{
			return true;
		}
        
        return false;
    }    
    public void SetStart()
    {
    }
    public boolean IsUpDownloading()
    {
		if(m_iState == FS_UPDOWNLODING)
		{	
			return true;
		}

        return false;
    }
    
    public boolean IsUpDownCompleted()
    {
		// Accepts the same two states as IsLocalFile, so both methods return the same result.
		if( FS_COMPLETE == m_iState || FS_LOCALFILE == m_iState)
		{	
			return true;
		}

        return false;
    }
    
    public boolean IsLocalFile()
    {
		if( FS_LOCALFILE == m_iState || FS_COMPLETE == m_iState)
		{	
			return true;
		}

        return false;
    }    
    
    public boolean IsNativeFileType()
    {
    	// An entry is native exactly when m_strNativeFileID is non-empty; the field defaults to an
    	// empty string.
    	if(m_strNativeFileID.length() > 0)
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public String GetFileType()
    {
        String strType     = "";
    	String strFileName = m_strFileName;    	
        String strName = strFileName;
        
        // Cuts after the last dot, so "a.tar.gz" gives "GZ", while "readme" and "name." both give
        // an empty string.
        int pos = strName.lastIndexOf('.');
        if(pos >= 0)
        {
            strType = strName.substring(pos + 1);
            strType = strType.toUpperCase();
        }
			
		return strType;
    }
    	    
	
    public int GetIconIndex()
    {
    	String strFileType = GetFileType();
    	
    	// An extension missing from DFileItem's map, including the empty one, falls back to index
    	// 4.
    	Integer iIconIndex = DFileItem.m_mapFileIconIndex.get(strFileType);
    	if(iIconIndex == null)
    	{
    		return 4;// etc 		
    	}
    	return iIconIndex.intValue();
    }
    
    public boolean IsTransStartableStatus()
    {
		// Only a fresh or stopped entry may start; an error, cancelled or open entry may not.
		if(m_iState == FS_INIT || m_iState == FS_STOP)
		{
			return true;
		}
        
        return false;
    }
	   
    
    public boolean IsTransModeChangeableStatus()
    {
		// Unlike IsTransStartableStatus, this also lets a cancelled or open entry change mode.
		if(m_iState == FS_INIT || m_iState == FS_CANCEL || m_iState == FS_OPEN || m_iState == FS_STOP)
		{	
			return true;
		}
        
        return false;
    }   
    
    /**
     * Splits m_strFileName at its last dot into element 0 of each array, skipping null arrays.
     * "report.v2.pdf" yields name "report.v2", type "PDF" and returns 1. "readme" yields name
     * "readme", leaves the type array untouched and returns 0.
     */
    public int GetFileNameType(String[] pstrOutName, String[] pstrOutType)
    {
        String strType     = "";
    	String strFileName = m_strFileName;    	
        String strName = strFileName;
        
        int pos = strName.lastIndexOf('.');
        if(pos < 0)
        {
            if(pstrOutName != null)
            {
            	pstrOutName[0] = strName;
            }
            return 0;
		}
        
        if(pos >= 0)
        {
            strType = strName.substring(pos + 1);
        }
			
		strType = strType.toUpperCase();			
	        
		if(pstrOutType != null)
		{
			pstrOutType[0] = strType;			
		}
		
		if(pstrOutName != null)
		{
			pstrOutName[0] = strName.substring(0, pos);				
		}

		return  1;
    }

    public boolean IsImageType()
    {
        // Comparisons use the upper-cased extension, so "photo.jpg" matches as well as
        // "PHOTO.JPG".
        String strType = this.GetFileType();
        
        if(strType.equals("JPG")  || strType.equals("JPEG") 
        		|| strType.equals("GIF")  || strType.equals("BMP") || strType.equals("PNG") 
        		 )
        {
        	return true;
        }

        return false;
    }
    
    public boolean IsDocumentType()
    {
        String strType = this.GetFileType();
        
        if(strType.equals("TXT") || strType.equals("PDF") 
        		|| strType.equals("DOC") || strType.equals("DOCX") 
        		|| strType.equals("PPT") || strType.equals("PPTX") 
        		|| strType.equals("XLS") || strType.equals("XLSX") )
        {
        	return true;
        }

        return false;
    }
    public boolean IsAudioType()
    {
        String strType = this.GetFileType();
        
        if(strType.equals("MP3")  || strType.equals("WAV") 
        		|| strType.equals("OGG")  || strType.equals("WMA")  )
        {
        	return true;
        }

        return false;
    }
    
    public boolean IsPlayableType()
    {
        String strType = this.GetFileType();
        
        // Covers the three extensions of IsMovieType plus other video and stream formats.
        if(strType.equals("MP4") || strType.equals("M4V") 
                ||  strType.equals("MOV") ||  strType.equals("AVI") 
                || strType.equals("WMV")  
                || strType.equals("MPG")    
                || strType.equals("MPEG") || strType.equals("DIVX") 
                
                || strType.equals("ASF") || strType.equals("ASX") 
                || strType.equals("VOB") 
                || strType.equals("MKV") || strType.equals("OGM") 
				||  strType.equals("K3G") ||  strType.equals("SKM")
				|| strType.equals("TP") ||  strType.equals("TRP")
				|| strType.equals("TS")) 
        {
        	return true;
        }

        return false;
    }
    
    public boolean IsPlayableStatus()
    {
    	// True once the file is complete or local, once any bytes have moved, or while the
    	// transfer is stopped or running.
    	if(this.IsLocalFile() || m_i64TranByte > 0 || FS_STOP == m_iState || FS_UPDOWNLODING == m_iState
   		|| FS_COMPLETE == m_iState)
    	{
    		return true;
    	}
    	
    	return false;
    }
 
    public boolean IsExecuteableStatus()
    {   	
    	// && binds tighter than ||, so this reads as stopped, or complete, or (playable and an
    	// MP4, M4V or MOV file).
    	if(FS_STOP == m_iState  || FS_COMPLETE == m_iState  || this.IsPlayableStatus() && IsMovieType() )
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public boolean IsMovieType()
    {
        String strType = this.GetFileType();
        
        if(strType.equals("MP4") || strType.equals("M4V") 
                ||  strType.equals("MOV") 
         )  
        {
        	return true;
        }

        return false;
    }

    public boolean IsCaptionMovieType()
    {
        String strType = this.GetFileType();
        
        if(strType.equals("MP4") || strType.equals("M4V") 
                ||  strType.equals("MOV"))  
        {
        	return true;
        }

        return false;
    }
    
    
    public boolean IsCaptionType()
    {
        String strType = this.GetFileType();
        
        if(strType.equals("SMI")  )  
        {
        	return true;
        }

        return false;
    }
    
    public boolean IsErrorState()
    {
    	if(  FS_ERROR <= m_iState)
    	{
    		return true;
    	}
    	
        return false;
    }
    
    public String GetFileSizeStr()
    {
		long lFileSizeByte = m_i64FileSize;
		String strFileSize = CUtilBS.GetFileSizeStrKB(lFileSizeByte);
		return strFileSize;
    }    
    
    /**
     * Storage type 1 gives the owner ID, the literal text after it, and the folder path with
     * DPacket's root name swapped for its my-folder name. Type 2 gives cafe/board/document, and
     * any other type gives an empty string.
     */
    public String ToUploadPathString()
    {
    	String strPath = "";
    	
		if(m_iStorageType == 1) // storage
		{
			String strFolderPath = this.m_strFolderPath;
			strFolderPath = strFolderPath.replace(DPacket.FOLDER_ROOT_NAME,  DPacket.FOLDER_NAME_MY);
			strFolderPath.replace("/", "/");

			strPath = String.format("%s님의 %s", m_strOwnerID, strFolderPath);
		}
		else if(m_iStorageType == 2)
		{
			strPath = String.format("%s/%s/%s", m_strCafeName, m_strBoardName, m_strDocName);
		}    	

		return strPath;
    }
    
    public String GetSerializeStr()
    {
    	return "";    	
    }
    
    public int SetSerializeStr(String strText)
    {
    	return 1;
    }
    
    /**
     * For uploads (m_iUpDown 1) this returns the stored name unchanged. For downloads it needs a
     * location of at least two characters; otherwise it returns "" and leaves the field alone.
     * When the location is long enough it joins location and name, e.g. "/sdcard/Down" and "a.mp4"
     * give "/sdcard/Down/a.mp4", and stores that in m_strFullFileName.
     */
    public String ToFullFileName()
    {
    	if(this.m_iUpDown == 1)
    	{
    		return m_strFullFileName;
    	}
    	
    	if(m_strDownLocation.length() < 2)
    	{
    		return "";    			
    	}
    	
    	m_strFullFileName = String.format("%s/%s", m_strDownLocation, this.m_strFileName);
    	
    	return m_strFullFileName;
    }
    
	/**
	 * Rewrites m_strFolderPath in place by deleting every occurrence of the given server prefix,
	 * then every occurrence of DPacket's root name; an empty prefix skips the first step. Both
	 * removals act on all matches, not only a leading one.
	 */
	public void SetFolderPathToLocalDownPath(String strServerPathLeft)
    {
    	String strFolderPathFile = m_strFolderPath;

    	if(strServerPathLeft.length() > 0)
    	{
    		strFolderPathFile = strFolderPathFile.replace(strServerPathLeft,  "");
    	}

    	strFolderPathFile = strFolderPathFile.replace(DPacket.FOLDER_ROOT_NAME, "");
    	
    	m_strFolderPath = strFolderPathFile;
    }    
	
	public String GetOriginUserCodeStr()
	{
		// Decimal text of the origin user code, e.g. 1234 becomes "1234".
		String strOriginUserCode = String.format("%d", m_iOriginUserCode);
		return strOriginUserCode;
	}
	
public int CPContent_IsCPContentID()
{	
	// Delegates to DCPContent's static check on m_i64CPContentID and casts its result to int.
	return (int) DCPContent.CPContent_IsCPContentIDS(m_i64CPContentID) ;	
}

public boolean IsMyPrivateFile(int iUserCode)
{
	// Requires both a private search type and an origin user code equal to the caller's;
	// IsPrivateFile and IsMyPrivateFileUp test the search type only.
	return DFileItem.IsPrivateFileFromSearchTypeS(m_iSearchType) && m_iOriginUserCode == iUserCode;
}

public boolean IsPrivateFile()
{
	    return DFileItem.IsPrivateFileFromSearchTypeS(m_iSearchType);
}
public boolean IsMyPrivateFileUp()
{
	return DFileItem.IsPrivateFileFromSearchTypeS(m_iSearchType);
}

}
