/*
 * Plain data for one ticker entry; CTickerBS shows its text, bracketed label and level icon, and
 * its Clear method removes entries by their type.
 */
package com.calrinix.gcloud02.widget;

public class CTickerBSData {
	
	public static final int  TMTYPE_OUTSITE         = 0;
	public static final int  TMTYPE_MYSITE           = 10;
	public static final int  TMTYPE_FRIENDPR         = 30;
	public static final int  TMTYPE_KONGJI           = 100;
	public static final int  TMTYPE_KONGJI_COPYRIGHT = 110;
	
    public String m_strURL = "";
	public String m_strText = "";
	public int m_iType;
	public int m_iID;
	public int m_iKey1;
	public int m_iKey2;    
}
