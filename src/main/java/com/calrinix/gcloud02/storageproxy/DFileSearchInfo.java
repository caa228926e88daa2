/*
 * Holds the criteria and paging position of one file search as public fields. The constructor
 * calls Clear, so a new object and a cleared one start alike.
 */
package com.calrinix.gcloud02.storageproxy;

public class DFileSearchInfo
{
	public String m_strFindText; // for search
	public int    m_iSearchIn;//search in : 	DS_SO_STORAGE 1, C 2
	public String m_strFindTextIn;//search in detail	
	public int    m_iSearchType;//DS_S_MY, DS_S_SHARE, DS_S_TRAHS
	
	public int  m_iLastPageLowCount;
	
	public String m_strSearchProtectWordCate;
	public byte m_iSearchProtextWord = 0;
	public int  m_iCPSearch_LastPageIndex = -1;
	public int  m_iCPSearch_LastPageLowCount = 0;
	
	public int m_iGetTotalCount;
	
	public int m_iOrderColumn; // TYPE("C"), NAME("N"), LASTMODIFIEDDATE("M"), SIZE("S")
	public int m_iOrderType;
	
	public int m_iPageIndex;// 페이지 
	public int m_iPageLowCount;// 페이지당 개수
	public int m_iPageNextFastCount;

	public int m_iCategory;
	
	public int m_iNext;
	public String m_strLastKey;

	public DFileSearchInfo()
	{
		Clear();
	}
	
	/**
	 * Restores defaults such as 30 rows per page, page 0 and order type 1;
	 * m_strSearchProtectWordCate and m_iCategory are left as they were.
	 */
	public void Clear()
	{
		m_strFindText = "";
		m_iSearchIn = 0;
		m_strFindTextIn = "";
		m_iSearchType= 0;
		
		m_iGetTotalCount = 0;
		m_iOrderColumn = 0;
		m_iOrderType = 1;
		m_iPageIndex = 0;
		m_iPageLowCount = 30;
		m_iPageNextFastCount = 0;
		
		m_iLastPageLowCount = -1;
		
		m_iNext = 0;
		
		m_strLastKey = "";
		
		m_iSearchProtextWord = 0;		
		m_iCPSearch_LastPageIndex = -1;
		m_iCPSearch_LastPageLowCount = 0;
	}
}
