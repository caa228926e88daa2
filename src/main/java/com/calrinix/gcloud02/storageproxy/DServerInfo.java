/*
 * Holds numeric limits, an initial search text and two page URLs, with m_iSetted marking whether
 * values were filled in.
 */
package com.calrinix.gcloud02.storageproxy;

public class DServerInfo {

	public int m_iSetted;
	
	public int m_iFileLiveDate;
	public int m_iFileLimitIncreasePerMega;
	public int m_iFileLimitIncreasePerDay;
	public String m_strSearchTextInit;

	public int m_iRecContentUse;

	public String m_strMainBannerURL;
	public String m_strMainEventURL;
	
	public DServerInfo() {
		m_iSetted = 0;
		m_iFileLiveDate = 0;
		m_iFileLimitIncreasePerMega = 0;
		m_iFileLimitIncreasePerDay 	= 0; 
		m_strSearchTextInit 		= ""; 
		m_iRecContentUse 			= 0; 
		
		m_strMainBannerURL = "http://www.portal.example/index_banner.html";
		m_strMainEventURL = "";
	}
	
	/**
	 * True only for a positive m_iSetted; the constructor leaves it 0, so this is false until a
	 * caller sets the field.
	 */
	public boolean IsSetted () {
		return m_iSetted > 0 ? true : false;
	}
}
