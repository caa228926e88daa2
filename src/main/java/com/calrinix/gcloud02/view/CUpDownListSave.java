/*
 * Keeps the queued upload or download entries for one direction and stores them in the app's
 * private files. Init sets the direction (1 upload, 2 download), and that value sends AddListKey,
 * IsExistListKey, Save, Load and Clear to one of the two lists and one of the two file names. Save
 * writes a version int, then an auth record with the password blanked, then each waitable entry,
 * each record being a type short followed by a serialized object. Load reads the same layout back
 * and adds the waitable entries again. LoadExistFileSub turns files already present in a download
 * location into download entries.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;

import com.calrinix.gcloud02.storageproxy.DAuth;
import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class CUpDownListSave {
	
	public static final int UDLISTSAVE_VERSION = 1;
	//
	public static final short UDLISTSAVE_TYPE_DOWN = 3;
	public static final int UDLISTSAVE_TYPE_DOWN_BOARDKEY = 12;
	public static final short UDLISTSAVE_TYPE_UP = 2;
	public static final int UDLISTSAVE_TYPE_UP_BOARDKEY = 11;
	public static final short UDLISTSAVE_TYPE_AUTH = 1;
	//
	public static final String UDLISTSAVEDOWN_FLENAME = "gfd.ls";
	public static final String UDLISTSAVEUP_FLENAME = "gfu.ls";

	public DAuth 								m_Auth;
	public int                          		m_iUpDown;    //1-upload list, 2-download list
	public int                          		m_iSTC;
	public ArrayList<DFileListKey> 				m_listUpListKey;
	public ArrayList<DFileListKey> 				m_listDownListKey;
	/**
	 * Written first by Save; Load refuses a file whose leading int differs from this value.
	 */
	public int                              	m_dwVersion;    //save file format version
	
	//CUpDownListSave
	public CUpDownListSave() 
	{
		// The list and auth objects exist from construction, so the other methods never meet null
		// lists; m_iUpDown stays 0 until Init is called.
		m_Auth = new DAuth();
		m_listUpListKey = new ArrayList<DFileListKey>();
		m_listDownListKey = new ArrayList<DFileListKey>();
		m_dwVersion = UDLISTSAVE_VERSION;
		m_Auth.m_dwVersion = UDLISTSAVE_VERSION;
		
		
		m_iUpDown  = 0;
		m_iSTC  = 2;
	}
	
	//AddListKey
	public int AddListKey(DFileListKey pFLK)
	{
		// A match is decided by IsExistListKey on the current direction's list; when one exists,
		// the incoming object is not stored and the listed entry stays in place.
		DFileListKey pFLKExist = IsExistListKey(pFLK);
		if( pFLKExist != null )
		{
			//already listed: only update the transferred size
			pFLKExist.m_i64TranByte = pFLK.m_i64FileSize;
			
			return 1;
		}
		
		// With m_iUpDown neither 1 nor 2, nothing is added but 1 is still returned; IsExistListKey
		// also returns null in that case, so no update happens either.
		if( 1 == m_iUpDown )
			m_listUpListKey.add(pFLK);
		else if( 2 == m_iUpDown )
			m_listDownListKey.add(pFLK);
		return 1;
	}
	//IsExistListKey
	public DFileListKey IsExistListKey(DFileListKey pFLK)
	{
		ArrayList<DFileListKey> plistKey = null;
		
		if( 1 == m_iUpDown )
			plistKey = m_listUpListKey;
		else if( 2 == m_iUpDown )
			plistKey = m_listDownListKey;
		else
			return null;
		
		Iterator<DFileListKey> iterList = plistKey.iterator();
		DFileListKey pFLKValue ;
		while(iterList.hasNext()) 
		{
			pFLKValue = iterList.next();
			// The stored entry's m_strFileName must be non-null for equals; locations match when
			// both are null or both are equal strings. Example: a.txt in /x and a.txt in /y count
			// as two entries.
			if (pFLKValue.m_strFileName.equals(pFLK.m_strFileName) &&
				(pFLKValue.m_strDownLocation == null ? pFLK.m_strDownLocation == null
					: pFLKValue.m_strDownLocation.equals(pFLK.m_strDownLocation)) ) 
			{
				return pFLKValue;
			}
		}
		return null;
	}
	
	//Save
	public int Save() throws IOException 
	{
		String strDir = theApp.m_Setting.m_strAppCurrentDirectory;
		if( m_iUpDown == 1 )   strDir = strDir + "/" + UDLISTSAVEUP_FLENAME;
		else if( m_iUpDown == 2 )   strDir = strDir + "/" + UDLISTSAVEDOWN_FLENAME;
		else   return 0;
		
		String strFileName;
		if( m_iUpDown == 1 )   strFileName = UDLISTSAVEUP_FLENAME;
		else if( m_iUpDown == 2 )   strFileName = UDLISTSAVEDOWN_FLENAME;
		else   return 0;
		
		int					dwRetFile = 0;
		FileOutputStream	pFLS				= null;
		ObjectOutputStream	out				= null;
		
		// MODE_PRIVATE without append replaces any earlier file of this name, so each Save
		// rewrites the whole list rather than adding to it.
		pFLS = theApp.m_pActivity.openFileOutput(strFileName, Context.MODE_PRIVATE);
		out = new ObjectOutputStream( pFLS );
    	
    	// Load compares this int with m_dwVersion before reading any record.
    	out.writeInt(m_dwVersion);
    	
    	//auth record without password
    	m_Auth = new DAuth();
    	m_Auth.m_dwVersion  = theApp.m_Auth.m_dwVersion;
    	m_Auth.m_strSiteID  = theApp.m_Auth.m_strSiteID;
    	m_Auth.m_strUserID  = theApp.m_Auth.m_strUserID;
    	m_Auth.m_strPWD  = "";
    	if( WriteObject(out, UDLISTSAVE_TYPE_AUTH, m_Auth) <= 0 )
        {
            return 0;
        }
    	
    	//only waitable entries are saved
    	if( 1 == m_iUpDown )
        {
    		DFileListKey pFLK ;
    		Iterator<DFileListKey> iterList = m_listUpListKey.iterator();
    		while(iterList.hasNext()) 
    		{
    			pFLK = iterList.next();
                if(pFLK.IsWaitableStatus() )
                {
                    if( WriteObject(out, UDLISTSAVE_TYPE_UP, pFLK) <= 0 )
                    {
                        return 0;
                    }
                }
    		}
        }
    	else
        {
    		DFileListKey pFLK ;
    		Iterator<DFileListKey> iterList = m_listDownListKey.iterator();
    		while(iterList.hasNext()) 
    		{
    			pFLK = iterList.next();
                if(pFLK.IsWaitableStatus() )
                {
                    if( WriteObject(out, UDLISTSAVE_TYPE_DOWN, pFLK) <= 0 )
                    {
                        return 0;
                    }
                }
    		}
        }
    	
		// Flushing before closing pushes the last buffered records to the file; returning 1 means
		// every record was written.
		out.flush();
		pFLS.flush();
		out.close();
		pFLS.close();
		
		dwRetFile = 1;
		return dwRetFile;
	}
	//Load
	public int Load() throws IOException 
	{
		String strDir = theApp.m_Setting.m_strAppCurrentDirectory;
		if( m_iUpDown == 1 )   strDir = strDir + "/" + UDLISTSAVEUP_FLENAME;
		else if( m_iUpDown == 2 )   strDir = strDir + "/" + UDLISTSAVEDOWN_FLENAME;
		else   return 0;
		
		String strFileName;
		if( m_iUpDown == 1 )   strFileName = UDLISTSAVEUP_FLENAME;
		else if( m_iUpDown == 2 )   strFileName = UDLISTSAVEDOWN_FLENAME;
		else   return 0;
		
		FileInputStream		pFLS				= null;
		ObjectInputStream	in					= null;
		int                 dwVersion;
		short[] sOutTypeAuth = new short[1];
		Object pOutDAuth = null;
		
		// With no saved list for this direction yet, openFileInput throws FileNotFoundException,
		// an IOException that propagates to the caller.
		pFLS = theApp.m_pActivity.openFileInput(strFileName);
		in = new ObjectInputStream(pFLS);
		
    	// The ObjectInputStream constructor already consumed the stream header, so this reads the
    	// version Save wrote; zero or less, or a mismatch, returns 0 before any record is read.
    	dwVersion = in.readInt();
    	if( dwVersion <= 0 )
    	{
    		in.close();
    		pFLS.close();
    		return 0;
    	}
    	if( dwVersion != m_dwVersion )
    	{
    		in.close();
    		pFLS.close();
    		return 0;
    	}

    	// Auth
    	try {
			// ClassNotFoundException is only printed; pOutDAuth then stays null and the check
			// below turns that into a 0 result.
			pOutDAuth = ReadObject(in, sOutTypeAuth);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	if( pOutDAuth == null )
        {
    		in.close();
    		pFLS.close();
    		return 0;
        }
    	if( sOutTypeAuth[0] != UDLISTSAVE_TYPE_AUTH )
        {
    		in.close();
    		pFLS.close();
    		return 0;
        }
    	
    	m_Auth = ((DAuth)pOutDAuth);
    	
        //read entries until the end of the file
    	while(true)
    	{
    		// The loop has no count and ends only when a read throws; the end of the file shows up
    		// as EOFException, an IOException, so running out of records or hitting a corrupt tail
    		// both end loading with result 1.
    		try {
    			short[] sOutType = new short[1];
    			Object pOutData = ReadObject(in, sOutType);
            	// Records whose tag differs from the current direction are read and dropped.
            	// Adding goes through AddListKey, so an entry already in memory only has its
            	// transferred size updated.
            	if( m_iUpDown == 1 )
            	{
                	if( sOutType[0] == UDLISTSAVE_TYPE_UP )
                	{
                		DFileListKey FLK = (( DFileListKey )pOutData);
                		if( FLK.IsWaitableStatus() )   AddListKey(FLK);
                	}
            	}
            	else
            	{
                	if( sOutType[0] == UDLISTSAVE_TYPE_DOWN )
                	{
                		DFileListKey FLK = (( DFileListKey )pOutData);
                		if( FLK.IsWaitableStatus() )   AddListKey(FLK);
                	}
            	}
    		} catch (IOException e) {
    			e.printStackTrace();
    		    break;
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		    break;
    		}
        }
    	
    	in.close();
		pFLS.close();
		
		return 1;
	}
	//LoadExistFile
	public int LoadExistFile() 
	{
		ArrayList<String> listLocationPath = new ArrayList<String>();
		// Each path the settings report is scanned in turn; results of LoadExistFileSub are
		// ignored, so this always returns 1.
		theApp.m_Setting.DownLocation_GetLocationPathList(listLocationPath);
		String strDownDir;
		Iterator<String> iterList = listLocationPath.iterator();
		while(iterList.hasNext()) 
		{
			strDownDir = iterList.next();
			LoadExistFileSub(strDownDir);
		}
    	return 1;
	}
	//LoadExistFileSub
	public int LoadExistFileSub(String strDownDir) 
	{
		// Null or empty paths return 0 before anything touches the file system.
		if(strDownDir == null)   return 0;
		if(strDownDir.length()<1)   return 0;
		
		CUtilBS.Folder_AutoPathMake(strDownDir);
		
	    File fileManager;
	    fileManager = new File(strDownDir);
		if( fileManager == null ) return 0;
		
		File[] arrayFiles;
		arrayFiles = fileManager.listFiles();
        // listFiles gives null when the path is not a readable directory, which returns 0.
        if(arrayFiles == null)    return 0;   
		
        int i=0;
        for(i=0; i<arrayFiles.length; i++)
        {
        	// Only plain files directly in the location are taken; subdirectories are skipped, not
        	// searched.
        	if(!arrayFiles[i].isFile())  continue;
        	//
        	File file = arrayFiles[i];
        	String strFileName = file.getName();
        	int fileNameLength = strFileName.length();
        	if(fileNameLength < 1)     continue;
        	//skip hidden files
        	if(strFileName.substring(0, 1).equals("."))     continue;
        	
        	//
        	String strLocalPath = strDownDir + "/" +strFileName;
        	
    	    DFileListKey FLK = new DFileListKey();
    	    
    	    // Each file gets the same fixed type, state and rule values. m_strDownLocation is the
    	    // scanned directory, so IsExistListKey tells apart files of the same name in different
    	    // locations.
    	    FLK.m_iType = 8;
            FLK.m_iContentType = 1;
    		FLK.m_iStorageType = 1;
            FLK.m_strFolderPath = strDownDir;
            FLK.m_strFileName = strFileName;
    		FLK.m_i64FileSize = file.length();
    		FLK.m_iUpDown = 2;
    		FLK.m_iTransMode = 3;
    		FLK.m_iUpDownRule = 7000;
    		FLK.m_iState = 6;
    		FLK.m_strDownLocation = strDownDir;
    		//
    		Date date = new Date(file.lastModified());
    		String strDate = CUtilBS.Time_GetDateTimeString(date);
    		FLK.m_strModifiedDate = strDate;
    		
    		// The entry goes into the list picked by this object's m_iUpDown, not by
    		// FLK.m_iUpDown. For a file already listed, AddListKey sets its transferred size to
    		// the file's current length.
    		AddListKey(FLK);
        }
    	
    	return 1;
	}
	
	//WriteObject
	public int WriteObject(ObjectOutputStream f, short sType, Object bData) throws IOException 
	{
		// One record is a short tag and then one serialized object. Flushing after each record
		// hands it to the file stream at once.
		f.writeShort(sType);
		f.writeObject(bData);
		f.flush();
    	
    	return 1;
	}
	//ReadObject
	public Object ReadObject(ObjectInputStream f, short[] sOutType) throws IOException, ClassNotFoundException {
    	// A tag of zero or less, or outside 1 to 3, returns the boxed integer 0 without reading an
    	// object from the stream.
    	sOutType[0] = f.readShort();
		if( sOutType[0] <= 0 )   return 0;
		//only auth, upload and download records carry an object
		if( sOutType[0] != 1 &&
			sOutType[0] != 2 &&
			sOutType[0] != 3 ) return 0;
		return f.readObject();
	}
	
	//Init
	public void Init(int iUpDown)
	{
		// Must run before the other methods. While m_iUpDown is neither 1 nor 2, lookups return
		// null, Save and Load return 0, and Clear empties nothing.
		m_iUpDown = iUpDown;
	}
	//Clear
	public void Clear( )
	{
		// Only the list for the current direction is emptied; the other list keeps its entries.
		if( 1 == m_iUpDown )
			m_listUpListKey.clear();
		if( 2 == m_iUpDown )
			m_listDownListKey.clear();
	}

}
