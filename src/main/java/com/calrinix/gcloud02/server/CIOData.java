/*
 * Per-connection I/O state that adds user identifiers and a job object slot to the shared socket
 * and buffer data; the copy thread reads that slot as its user info.
 */
package com.calrinix.gcloud02.server;

public class CIOData extends CISData
{
	public short dwUserSubLocate;
	public int iUserIndex;
	public long	m_i64ConnectTickCount;
	public String strUserIndex;
	public long dwUserIndex;
	public long dwUserLocate;
	public Object pJobBuf;
	
	public CIOData(CServerCon cm, int dwbuflen)
	{
		// The buffer gets NBS extra bytes past dwbuflen, all zeroed, while dwCurBufSize records
		// only the usable length.
		m_pBuf = new byte[dwbuflen+NBS];
		if(m_pBuf != null)
		{
			for(int iN = 0 ; iN < NBS ; iN++)
				m_pBuf[dwbuflen+iN] = 0;
			
			InitMemIS(cm, dwbuflen);
			pJobBuf = null;
			dwUserIndex = 0;
			dwUserLocate = 0;
			dwUserSubLocate = 0;
			iUserIndex = 0;
			m_i64ConnectTickCount = 0;
			strUserIndex = "";
		}
	}
	public int/*BOOL*/ InitData()
	{
		int/*BOOL*/ bResult = 0;
		
		if(m_SyncSocket != null)
		{
			int/*BOOL*/ r = m_SyncSocket.ConnectInit();
			if(r > 0)
				bResult = 1;
		}
		return bResult;
	}
	public void CloseSocket()
	{
		m_SyncSocket.CloseSocket();
	}
	void FreeIO()
	{
		if(m_pBuf != null)
			m_pBuf = null;
	}
}
