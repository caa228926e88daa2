/*
 * Holds a server address and port with a file hash and storage group ID.
 */
package com.calrinix.gcloud02.storageproxy;

//-------------------------------------------------------
public class DDisInfo 
{	
	public String m_strServerIP ;
	public int 	  m_iServerPort;
	public String m_strFileHash;
	public int    m_iStorageGroupID;
}
