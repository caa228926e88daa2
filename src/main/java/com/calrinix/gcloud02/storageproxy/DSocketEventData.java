/*
 * Carries one socket event: a key, a manager object, payload bytes, a message number and byte
 * transfer counters, all starting at zero or null.
 */
package com.calrinix.gcloud02.storageproxy;

public class DSocketEventData {

	public long m_dwKey;
	public Object 		m_pSocketManager	= null;

	public byte [] 			m_pData				= null;	
	public short 			m_iMsg				= 0;

	public long 	m_dwTotalBytesTrans	= 0;
	public long 	m_dwByteTrans		= 0;
	public long    m_dwCurByteTrans	= 0;

	DSocketEventData() {
		m_pSocketManager	= null;
		m_pData				= null;	
		m_iMsg				= 0;
		m_dwTotalBytesTrans = 0;
		m_dwByteTrans		= 0;
	    m_dwCurByteTrans	= 0;
	}
}
