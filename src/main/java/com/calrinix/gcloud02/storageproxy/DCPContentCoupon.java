/*
 * Package-private coupon record whose checked and usable flags start at 0; only this package can
 * construct it.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCPContentCoupon {
	
	long m_i64ID;
	String m_strName;
	int m_iType;
	int m_iImageIndex;
	int m_iLimitPrice;
	int m_iRemainMin;
	
	String m_strLimitDate;
	String m_strRegDate;
	int m_iChecked=0;	/// 선정한 쿠폰타입중 하나는 1 되어있음..
	int m_iUsable=0;

	DCPContentCoupon() {}
}
