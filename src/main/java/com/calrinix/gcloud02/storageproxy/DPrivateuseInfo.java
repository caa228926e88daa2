/*
 * Holds private-use plan values: type, capacity, duration, several date strings, remaining days,
 * open state and a cash total.
 */
package com.calrinix.gcloud02.storageproxy;

public class DPrivateuseInfo {

	public int  m_iCodePrivateType;
	public int  m_iCodePrivateCapacity;	

	public int  m_iCodePrivateDuration;
	public String m_strExpireDate;

	public String m_strBlockDate;
	public String m_strBlockExpireDate;

	public int  m_iPrivateRemainDate;

	public int  m_iIsOpened;
	public String m_strOpenDate;

	public String m_strEndDate;
	public int    m_dTotalCashUsed;
}
