/*
 * Holds the state of one search tab: the search text, previous search info, paging and sort
 * settings, a scroll position to restore, and two result lists. List_Add puts each item in both
 * the current page list and the accumulated list, and List_Clear empties the page list and empties
 * the accumulated list only on request. SearchEnd resets the counts and previous search info and
 * then calls SearchClear.
 */
package com.calrinix.gcloud02.storageproxy;

import java.util.ArrayList;
import java.util.HashMap;

public class DSearchTabHeader {

	public String		m_strFindTextCur; 
	public String 		m_strFindTextInCur; 	
	public String 		m_strFindTextInNext; 
	
	public DFileSearchInfo m_FSIPrev;
	
	public String 		m_strPrevKey; 
	public String 		m_strLastKey; 
	public HashMap<Integer, String> m_mapLastKey; 				
	
	public int 			m_iListScrollRestoreIndex; 
	public int 			m_iListScrollRestoreTop; 
	
	/**
	 * Holds only the items of the current page; m_listFileTotal gets the same items through
	 * List_Add but keeps them across List_Clear(0).
	 */
	public ArrayList<Object> 	m_listFile; 						
	public ArrayList<Object> 	m_listFileTotal; 					
	
	public int 			m_iSearchTypeCur; 
	public int 			m_iSearchInCur; 

	public int 			m_iResultTotalCount;
	public int 			m_iPageTotalCount; 
	public int 			m_iListSortColumn; 						
	public int 			m_iListSortOrder; 
	public int 			m_iSearchLastPageIndex; 				
	public int			m_iSearchMaxPageIndex; 					
	
	public int 			m_iSearchInCount; 						
                                                                            
	public byte 		m_bTabBtnAdd; 							

	public int			m_iItemVisibleCur; 						
	
	
	public DSearchTabHeader (){
		m_strFindTextCur 			= "";
		m_strFindTextInCur 			= ""; 	
		m_strFindTextInNext 		= ""; 
		
		m_FSIPrev			 		= new DFileSearchInfo(); 
		
		m_strPrevKey 				= ""; 
		m_strLastKey 				= ""; 
		m_mapLastKey 				= new HashMap<Integer, String>(); 				

		m_iListScrollRestoreIndex 	= 0; 
		m_iListScrollRestoreTop 	= 0; 

		m_listFile 					= new ArrayList<Object>(); 
		m_listFileTotal 			= new ArrayList<Object>(); 

		m_iSearchTypeCur 			= 0; 
		m_iSearchInCur 				= 0; 

		// -1 is the reset value for the result count and the page indexes, which SearchEnd and
		// SearchClear restore; m_iPageTotalCount resets to 0 instead.
		m_iResultTotalCount 		= -1;
		m_iPageTotalCount 			= 0; 
		m_iListSortColumn 			= -1; 
		m_iListSortOrder 			= 1; 
		m_iSearchLastPageIndex 		= -1; 					
		m_iSearchMaxPageIndex 		= -1; 					
		
		m_iSearchInCount 			= 0; 
		
		m_bTabBtnAdd 				= (byte) -1; 

		m_iItemVisibleCur 			= 0; 
	}
	
	@Override
	protected void finalize() {
		List_Clear(1);
	}
	
	public void SearchClear() {
		m_iSearchLastPageIndex 		= -1;
	}

	/**
	 * Leaves the result lists and the search text untouched.
	 */
	public void SearchEnd() {
		m_iResultTotalCount 		= -1;
		m_iPageTotalCount 			= 0; 
		
		m_FSIPrev.Clear();
		SearchClear();
	}
		
	/**
	 * A positive iTotalClear also empties the accumulated list; zero or a negative value keeps it,
	 * as finalize's call with 1 shows by clearing both.
	 */
	public void List_Clear(int iTotalClear) {
		m_listFile.clear();
		
		if (iTotalClear > 0)
		m_listFileTotal.clear();
	}

	public void List_Add(Object Item) { 	
		m_listFile.add(Item);
		m_listFileTotal.add(Item);
	}

	
	
}
