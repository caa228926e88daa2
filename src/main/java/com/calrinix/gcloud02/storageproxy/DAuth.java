/*
 * Serializable record of login data added to the DInterfaceHeader fields; its strings start empty
 * rather than null and its numbers start at 0.
 */
package com.calrinix.gcloud02.storageproxy;

import java.io.Serializable;

public class DAuth extends DInterfaceHeader implements Serializable
{
	private static final long serialVersionUID = 10001;
	
	public int 	m_dwVersion = 0;
	public int 	m_bSetAuth = 0;
	public String		m_strSiteID = "";
	public String		m_strUserID = "";
	public String		m_strPWD 	= "";
	public String 		m_strExecKey = "";
	public String 		m_strExt 	= "";
	public short 	m_iPwdType 	= 0;
}
