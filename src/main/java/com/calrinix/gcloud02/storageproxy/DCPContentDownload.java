/*
 * Records one purchased download: ids, price type, remaining count and time, price and owner,
 * along with state codes for ok, timed out and count used up.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCPContentDownload {
	
	public long m_i64ID;
	public long m_i64CPContentID;
	public long m_i64CPContentElementID;
	public byte m_iDownCount;
	public int m_iPriceType;

	public final static int STATE_OK = 0;		/// 시간남았고 다운횟수 남음.
	
	public final static int STATE_TIMEOUT = 8;	/// 시간 종료..
	public final static int STATE_DOWNCOUNTOVER = 9;	/// 다운횟수 끝.. 시간 남음..
	public int m_iDownLimitCount;
	public String m_strDownStartTime;
	public String m_strDownEndTime;	
	public int m_iRemainTime;
	
	public int m_iPrice;
	public int m_iOwnerUserID;
	
	/**
	 * Unlimited once m_iDownLimitCount reaches 1000000000, using DCPContent's rule.
	 */
	public boolean CPDown_IsDownCountUnLimit()
	{
		return DCPContent.CPContent_IsDownCountUnLimitS(m_iDownLimitCount);
	}
}
