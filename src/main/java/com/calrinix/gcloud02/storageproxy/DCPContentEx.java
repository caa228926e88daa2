/*
 * Key record with a content type and protect level. IsBlindType compares the literals 300100 and
 * 1, which equal DCPContent's MS type and BLIND level.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCPContentEx {
	long m_i64KeyID;
	int m_iContentType;///> 컨탠츠 분류..
	String m_strKey;
	int m_iProtectLevel;

	DCPContentEx() {}

	public boolean IsBlindType()
	{
		if( 
			300100 == m_iContentType 
			&& m_iProtectLevel == 1
			)
			return true;
		return false;
	}
	
}
