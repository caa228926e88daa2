/*
 * Describes one content item as a fixed row of string values, indexed by element constants, plus a
 * static schema that Init fills for every content type. Init must run once before instances rely
 * on it. A typical path is: construct with CONTENT_TYPE_FILE, let SetSchemaFromFile fill title,
 * modified date and size from a disk file, then let GetSocketBuffer write the type byte and each
 * element string in index order. The element constants fix both the column layout and the wire
 * order, so their numbering must stay stable.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class CContentInfo {
	//parameter	
	final static public int ELEMENT_TYPE_STR = 0;
	final static public int ELEMENT_TYPE_INT=1;
	
	final static public int STORAGE_TYPE_MY = 1;
	final static public int STORAGE_TYPE_CLUB = 2;//클럽바탕화면
	 
	final static public int SEARCHTYPE_ALL = 0;//모든 컨텐츠
	final static public int SEARCHTYPE_NONE = 1;//아무컨텐츠도 안보냄. 클라이언트가 이미 가지고 있거나 해당 항목의 모든 컨텐츠를 보는 사람.
		
	final static public int CONTENT_TYPE_FILE = 1;
	 
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	//각 컨텐츠 공통 헤더 schema
	String m_strText[] = new String[16];
	/**
	 * m_strText holds the element values by index and is the only array GetSocketBuffer sends;
	 * m_pText is the alternate slot that SetText and GetText pick when bRefStr is above zero. Both
	 * have 16 slots, matching MAX_SCHEMA_ELEMENT+1.
	 */
	String m_pText[] = new String[16];
	
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	
	int	m_iContentType;
	int m_iGetOffset;
	/**
	 * Recomputed from the content type; CONTENT_TYPE_FILE gives 10 and every other type gives 0.
	 */
	int m_iElementCount;
	public CContentInfo()
	{
		// Type 0 is ZERO_CONTENT_TYPE, with an element count of 0, so SetSchemaFromFile returns 0
		// at once until the type is changed.
		CContentInfoCon (0);
	}
	public CContentInfo(int iContentType)
	{
		CContentInfoCon (iContentType);
	}
	public void CContentInfoCon(int iContentType)
	{
		SetContentType(iContentType);
		m_iGetOffset = 1;
	}
	/////////////////////////////////////////////////////////////////////////////
	public static final int MIN_CONTENT_TYPE = 0+1;
	public static final int MAX_CONTENT_TYPE = CONTENT_TYPE_FILE;

	public static final int MIN_STORAGE_TYPE = 0+1;
	public static final int MAX_STORAGE_TYPE = STORAGE_TYPE_CLUB;
	
	public static final int MAX_SCHEMA_ELEMENT = 15;
	
	public static final int  ZERO_CONTENT_TYPE=0;
	
	
	////////////////////////////////////////////////////////////////////////////////////////
	void SetContentType(int iContentType)
	{
		m_iContentType = iContentType;
		m_iElementCount = GetElementCountFromContentType (iContentType);
	}
	////////////////////////////////////////////////////////////////////////////////////////
	public static int iHC = 0;
	/////////////////////////
	public static final int HEADER_ID=iHC++;
	public static final int HEADER_FOLDERID=iHC++;
	public static final int HEADER_TITLE=iHC++;
	public static final int HEADER_CREATEDATE=iHC++;
	public static final int HEADER_MODIFIEDDATE=iHC++;
	public static final int HEADER_LIMITDATE=iHC++;
	public static final int HEADER_DOWNCOUNT=iHC++;
	public static final int _HEADER_END=iHC++;
	/////////////////// 위 추가만 한다.

	public static final int FILE_SIZE = _HEADER_END;
	public static int iFC = FILE_SIZE+1;
	public static final int FILE_CURSIZE = iFC++;
	public static final int FILE_DESCRIPTION = iFC++;
	public static final int _FILE_END = iFC++;
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	
	////////////////////////////////////////////////////////////////////////////////////////
	static HashMap<String,Integer> m_mapCTI=new HashMap<String,Integer>();
	static String m_strContentStr[] = new String[MAX_CONTENT_TYPE+1];	
	static String m_strColumnName[][]=new String[MAX_CONTENT_TYPE+1][MAX_SCHEMA_ELEMENT+1];
	static String m_strColumnList[][]=new String[MAX_STORAGE_TYPE+1][MAX_CONTENT_TYPE+1];
	
	//path
	String	m_strStoragePath;
	
	static String m_strFileDataColumnList[]=new String[MAX_CONTENT_TYPE+1];
	
	static byte	m_iElementType[][]=new byte[MAX_CONTENT_TYPE+1][MAX_SCHEMA_ELEMENT+1];
	/**
	 * Init sets the quotation flag to 1 only for the title and description columns; all others
	 * stay 0.
	 */
	static byte	m_iElementQuotation[][]=new byte[MAX_CONTENT_TYPE+1][MAX_SCHEMA_ELEMENT+1];
	
	static byte	m_iFileType[]=new byte[MAX_CONTENT_TYPE+1];
	static byte	m_iFolderType[]=new byte[MAX_CONTENT_TYPE+1];
	static byte	m_iValidType[]=new byte[MAX_CONTENT_TYPE+1];

	static byte m_iVPType[] = new byte[MAX_CONTENT_TYPE+1];
	
	/**
	 * Always returns 1. Before it runs, m_iFileType is all zeros, so IsFileContent reports 0 for
	 * every type.
	 */
	public static int Init()
	{
		m_strContentStr[CONTENT_TYPE_FILE]="File";
		m_mapCTI.put(m_strContentStr[CONTENT_TYPE_FILE],CONTENT_TYPE_FILE);		
		m_iFileType[CONTENT_TYPE_FILE] = 1;		
		m_iFolderType[CONTENT_TYPE_FILE] = 1;
		
		//1.공통으로 와야 할 schema
	
		for(int iContentType=MIN_CONTENT_TYPE;iContentType<=MAX_CONTENT_TYPE;iContentType++)
		{
			// The header column names are written into every content-type row from 1 to
			// MAX_CONTENT_TYPE.
			m_strColumnName[iContentType][HEADER_ID]="iID";	
			m_strColumnName[iContentType][HEADER_FOLDERID]="iFolderID";
			m_strColumnName[iContentType][HEADER_TITLE]="strTitle";
			m_strColumnName[iContentType][HEADER_CREATEDATE]="strCreateDate";
			m_strColumnName[iContentType][HEADER_LIMITDATE]="strLimitDate";			
			m_strColumnName[iContentType][HEADER_DOWNCOUNT]="iDownCount";
			//// 추가하는 Column은 이곳에 넣게 된다. HEADER_END보다 위에 ////
	
			m_iElementType[iContentType][HEADER_ID]= ELEMENT_TYPE_INT;//1			
			m_iElementType[iContentType][HEADER_FOLDERID]= ELEMENT_TYPE_INT;//1			
			m_iElementType[iContentType][HEADER_DOWNCOUNT]= ELEMENT_TYPE_INT;//1
			m_iElementQuotation[iContentType][HEADER_TITLE] = 1;
		}//for(iContentType)
		for(int iContentType=MIN_CONTENT_TYPE;iContentType<=MAX_CONTENT_TYPE;iContentType++)
		{
			// Only types flagged in m_iFileType get the file-specific columns.
			if (IsFileContent(iContentType)<=0) continue;
			m_strColumnName[iContentType][FILE_SIZE]="iSize";	
			m_strColumnName[iContentType][FILE_CURSIZE]="iCurSize";	
			m_strColumnName[iContentType][FILE_DESCRIPTION]="strDescription";	
			
			m_iElementType[iContentType][FILE_SIZE]= ELEMENT_TYPE_INT;//1			
			m_iElementType[iContentType][FILE_CURSIZE]= ELEMENT_TYPE_INT;//1			
			m_iElementQuotation[iContentType][FILE_DESCRIPTION] = 1;//1
		}

		// HEADER_FOLDERID is 1, so storage type MY starts at column 1, while CLUB keeps the
		// default 0.
		m_iStartColumnIndex[STORAGE_TYPE_MY] = (byte) HEADER_FOLDERID;
		// Every slot, including the unused row and column 0, starts as a two-space string.
		for(int iST=0;iST<=MAX_STORAGE_TYPE;iST++)
		{
			for(int iC=0;iC<=MAX_CONTENT_TYPE;iC++)
			{
				m_strColumnList[iST][iC]="  ";
			}
		}
		for(int iStorageType=MIN_STORAGE_TYPE;iStorageType<=MAX_STORAGE_TYPE;iStorageType++)
		{
			for(int iContentType=MIN_CONTENT_TYPE;iContentType<=MAX_CONTENT_TYPE;iContentType++)
			{
				int iCount = GetElementCountFromContentType(iContentType);
				int iIndexStart = GetStartColumnIndex(iStorageType);
				for(int i=iIndexStart;i<iCount;i++)
				{
				}
			}
		}
		//////////////////////////////////////////////////////////////////////////////////
		//file
		for(int iC=0;iC<=MAX_CONTENT_TYPE;iC++)
		{
			m_strFileDataColumnList[iC]="  ";
		}
		for(int iContentType=MIN_CONTENT_TYPE;iContentType<=MAX_CONTENT_TYPE;iContentType++)
		{
			if (IsFileContent(iContentType)<=0) continue;
			
			int iCount = GetElementCountFromContentType(iContentType);
			for(int i=_FILE_END;i<iCount;i++)
			{
			}
					
		}
		
		return 1;
	}//Init	
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////
	public int SetSchemaFromFile(String strFullFileName, int iTimeType)
	{
		// Returns 1 after filling the row from the file's name, timestamp and length. It returns 0
		// for type 0, for non-file content, for a path that is not a file (after showing a
		// message) and for an unsupported type.
		if (m_iContentType==ZERO_CONTENT_TYPE)  return 0;
		if (IsFileContent()==0) return 0;
		
		if (!CUtilBS.IsFile ((strFullFileName)))
		{
			CUtilAN.AfxMessageBox("파일을 열 수 없습니다. \r\n파일이 삭제되었거나 사용중인지 확인해 주십시오.");
			return 0;
		}
		File pFile = new File(strFullFileName);
		String strExt = "";
		String strFileName = pFile.getName();
		// The extension keeps its dot: "report.pdf" gives ".pdf", "README" gives "", and ".bashrc"
		// gives ".bashrc" because the dot is at index 0.
		int iIndex = strFileName.lastIndexOf('.');
		if (iIndex >=0 )
		{
			strExt = strFileName.substring(iIndex);
		}
		int iValidType = IsValidFileType(strExt);
		if (iValidType==0)
		{
			CUtilAN.AfxMessageBox("지원하지 않는 컨텐츠입니다.");
			return 0;
		}
		
		// java.io.File.lastModified gives milliseconds since the epoch, or 0 if the time cannot be
		// read.
		Date date = new Date(pFile.lastModified());
		String strDate = CUtilBS.Time_GetDateTimeString(date);
		String strModifiedDate = strDate;
		
		SetText(CContentInfo.HEADER_TITLE, strFileName);							
		// The create date is blanked, while the modified date comes from the file's timestamp.
		SetText(CContentInfo.HEADER_CREATEDATE, "");
		SetText(CContentInfo.HEADER_MODIFIEDDATE, strModifiedDate);
		
		/////////////////////////////////////////////////////////////////////
		//파일 속성-2
		long i64FileSize = pFile.length();
		// The size is stored as plain decimal digits, e.g. 1048576 bytes becomes "1048576", in
		// element 7.
		String strSize = String.format("%d", i64FileSize);
		SetText(FILE_SIZE, strSize);//Client - Content Info
	
		SetText(FILE_DESCRIPTION, "");
	
		return 1;
	}//SetSchemaFromFile()
	/////////////////////////////////////
	int SetText(int iElementIndex, String strText)
	{
		// No bounds check: an index of 16 or more throws ArrayIndexOutOfBoundsException.
		m_strText[iElementIndex] = strText;
		return 1;
	}
	int SetText(int iElementIndex, String strText,int bRefStr)
	{
		if (bRefStr>0)
			m_pText[iElementIndex] = strText;
		else
			m_strText[iElementIndex] = strText;
		return 1;
	}
	String GetText(int iElementIndex,int bRefStr)
	{
		if (bRefStr>0)
		{
			return m_pText[iElementIndex];
		}
		return m_strText[iElementIndex];
	}
	////////////////////////////////////////////////////////////////////////////////////////
	
	public static int IsFileContent(int iContentType)
	{
		// After Init this gives 1 for CONTENT_TYPE_FILE and 0 for type 0; any type outside 0..1
		// throws.
		return m_iFileType[iContentType];
	}
	public int IsFileContent()
	{
		return m_iFileType[m_iContentType];
	}
	public static int GetElementCountFromContentType(int iContentType)
	{
		// Only CONTENT_TYPE_FILE maps to a count (10); every other value gives 0, so only the type
		// byte would be sent for it.
		switch(iContentType)
		{
		
		case CONTENT_TYPE_FILE:return _FILE_END;
		}
		return 0;
	}/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	static byte m_iStartColumnIndex[] = new byte[MAX_STORAGE_TYPE+1];
	public static int GetStartColumnIndex(int iStorageType)
	{
		// Out-of-range storage types give 0 instead of indexing past the 3-slot array.
		if (iStorageType>MAX_STORAGE_TYPE) return 0;
		if (iStorageType<MIN_STORAGE_TYPE) return 0;
		return m_iStartColumnIndex[iStorageType];
	}

	public String GetColumnName(int iElementIndex)
	{
		// Element slots that Init never named hold null.
		return m_strColumnName[m_iContentType][iElementIndex];
	}
	public static String GetColumnName(int iContentType,int iElementIndex)
	{
		return m_strColumnName[iContentType][iElementIndex];			

	}
	public int IsValidFileType(String strFileType)
	{
		int iValidType;

		// The result depends only on m_iContentType, not on the argument: 2 for File and 0
		// otherwise.
		switch(m_iContentType)
		{
		case CONTENT_TYPE_FILE:
			iValidType = 2;
			break;
		default:
			iValidType = 0;
			break;
		}
		return iValidType;
	}
	int GetSocketBuffer(/*IN OUT*/DSocketBuffer OutSB)
	{
		// Writes one byte for the type, then the strings in m_strText from index 0 to the count
		// minus one; for File that is byte 1 and then 10 strings. On DSocketBufferException it
		// prints the trace and returns 0.
		try {
			//헤더 타입 
			OutSB.SetByte((byte)m_iContentType);
			//헤더 정보
			m_iElementCount = GetElementCountFromContentType(m_iContentType);
			for(int i = 0;i<m_iElementCount;i++)
			{
				OutSB.SetString(m_strText[i]);
			}
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
}
