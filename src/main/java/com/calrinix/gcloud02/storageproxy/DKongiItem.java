/*
 * Holds one entry's serial, subject, URL and type, all starting empty or zero.
 */
package com.calrinix.gcloud02.storageproxy;

public class DKongiItem {

	public String	m_strSN;
	public String	m_strSubject;
	public String	m_strURL;
	public int		m_iType;
	
	public DKongiItem() {
		m_strSN = "";
		m_strSubject = "";
		m_strURL = "";
		m_iType = 0;
	}
}
