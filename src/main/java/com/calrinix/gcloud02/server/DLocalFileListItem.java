/*
 * Plain data holder with one name string and one 64-bit size field.
 */
package com.calrinix.gcloud02.server;

class DLocalFileListItem 
{
	String m_strFullFileName;
	long m_i64FileSize;
	public DLocalFileListItem ()
	{
	}
}
