/*
 * Base per-connection state shared by the receive and send paths: a byte buffer with NBS spare
 * bytes, transfer counters, the state code bSurv and the CSyncSocket used for I/O. ReAllocBuf
 * grows the receive buffer or returns it to the default size while keeping the bytes already
 * received. Send wraps outgoing data in a temporary CISData and writes it while holding this
 * object's lock. Surv_Invert and Surv_GetAbs let bSurv carry a flag in its sign and keep its size.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.CSyncSocket;

class CISData
{
	/**
	 * Spare bytes added after each buffer's usable length and set to zero.
	 */
	public static final int NBS = 2;
	
	//클라이언트와 연결이후 저장할 정보
	public byte/*char*/ bSurv;
	public byte/*char*/ m_bAutoFree;//접속 끊긴뒤 풀려야할지 자동 해제 설정
	public int	iSocketTemp;
	public String	m_strPeerIP;
	public int	dwBytesTrans;
	public int	dwCurState;
	public byte[] m_pBuf;
	public int	dwBytesTotal;
    public int	m_iBufLen;
    public int	dwCurBufSize;
	public int	OpCode;
	public CServerCon CM;
    public boolean	m_iDetached;
    
    
	CSyncSocket m_SyncSocket;
	
	public CISData()
	{
        m_SyncSocket = null;
	}
	void InitMemIS(CServerCon cm, int dwbuflen)
	{
		dwBytesTotal = dwBytesTrans = 0;
		iSocketTemp = -1;
		dwCurBufSize = dwbuflen;
		dwCurState	= OpCode = 0;
		bSurv = 1;
		m_bAutoFree = 1;
		m_iDetached = false;
		CM = cm;
	}
	CISData AllocIS( CServerCon cm, int dwbuflen, byte/*char*/ pBuf[])
	{
		CISData pISData = new CISData();
		if(pISData == null)
			pISData = null;
		else
		{
			// A given pBuf becomes the new object's buffer by reference, with no copy; Send passes
			// its outgoing data this way.
			if (pBuf != null) {
				pISData.m_pBuf = pBuf;
			} else {
				pISData.m_pBuf = new byte[dwbuflen];
			}
			pISData.InitMemIS(cm, dwbuflen);
		}
		
		return pISData;
	}
	static public void FreeIS(CISData isData)
	{
		if(isData.m_pBuf != null)
			isData.m_pBuf = null;
	}
	public int/*BOOL*/ ReAllocBuf(int dwSize)
	{
		int/*BOOL*/ bResult = 0;
		
		// A size of 0 means return to the default receive size. This is skipped when the buffer is
		// already that size, or when more bytes have arrived than the default can hold, so
		// received data is never cut.
		if(dwSize == 0)
		{
			//m_pIOData의 m_dwPacketDefBufSizeRecv가 기본 버퍼라는 가정
			if (dwCurBufSize == CM.m_dwPacketDefBufSizeRecv ||
				dwBytesTrans > CM.m_dwPacketDefBufSizeRecv)
			{
			}
			else
			{
				byte[] pTbuf = m_pBuf;
				m_pBuf = new byte[(CM.m_dwPacketDefBufSizeRecv+NBS)];
				
				if(m_pBuf == null)
					return bResult;
				
				for(int iN = 0 ; iN < NBS ; iN++)
					m_pBuf[CM.m_dwPacketDefBufSizeRecv+iN-1] = 0;
				if(dwBytesTrans > 0)
					System.arraycopy(pTbuf, 0, m_pBuf, 0, dwBytesTrans);
				dwCurBufSize = CM.m_dwPacketDefBufSizeRecv;
			}
		}
		else
		{
			// Sizes above the configured maximum return 0 and keep the old buffer.
			if(dwSize > CM.m_dwPacketMaxBufSizeRecv)
				return bResult;
		
			byte[] pTbuf = m_pBuf;
			m_pBuf = new byte[dwSize+NBS];
			
			if(m_pBuf == null)
				return bResult;
			
			for(int iN = 0 ; iN < NBS ; iN++)
				m_pBuf[dwSize+iN] = 0;
			// Only the first dwBytesTrans bytes are kept; for example, growing from 1024 to 4096
			// bytes with 300 received copies those 300 bytes into the new buffer.
			if(dwBytesTrans > 0)
				System.arraycopy(pTbuf, 0, m_pBuf, 0, dwBytesTrans);
			
			
			dwCurBufSize = dwSize;
		}
		
		bResult = 1;
		
		return bResult;
	}
	public int/*BOOL*/ Send(int hlen, int hstate, byte[] sdata, int/*BOOL*/ bAutoFree)  
	{
		int/*BOOL*/ bResult = 0;

		// Data longer than the send maximum, or a connection with no socket, returns 0 before
		// anything is written.
		if((hlen > CM.m_dwPacketMaxBufSizeSend)
			|| (m_SyncSocket == null))
			return bResult;

	    CISData isData = this.AllocIS(CM, hlen, sdata);
	    if(isData != null)
	    {
	    	isData.m_SyncSocket = m_SyncSocket;
	    	
	    	isData.m_bAutoFree = (byte)bAutoFree;
	    	isData.dwBytesTotal = hlen;
	    	
	    	int sr = 0;
	    	
	    	// The write happens only when m_iConMSockModeSync is set; locking this object stops
	    	// concurrent senders, such as the copy thread, from mixing their packets.
	    	if(CM.m_iConMSockModeSync)
	    	{
	    		synchronized(this)
	    		{
	    			sr = isData.m_SyncSocket.Send(sdata, hlen);
	                
	                // 자동 해제 설정이므로 풀어줌
	                CM.SendFree( isData);

	                // A write that returns zero or less closes the socket and makes Send return 0.
	                if(sr <= 0)   
	                {
	                    m_SyncSocket.CloseSocket();
	                    return bResult;
	                }
	    		}
	    	}
	    	
	    	bResult = 1;
	    }

		return bResult;
	}
	public int/*BOOL*/ ShutDown(int nHow)
	{
		int/*BOOL*/ r = 0;
		if(CM.m_iConMSockModeSync
			&& m_SyncSocket != null)
			r = (m_SyncSocket.ShutDown(nHow));
		
		return r;
	}
	public int/*BOOL*/ CloseSocket(int/*BOOL*/ bGraseful)  
	{
		int/*BOOL*/ r = 0;
		if(CM.m_iConMSockModeSync
			&& m_SyncSocket != null)
			r = (m_SyncSocket.CloseSocket());
		
		return r;
	}
	void Surv_Invert()
	{
		// A value that is already negative is left alone, so repeated calls keep it negative; for
		// example, 2 becomes -2 and stays -2.
		if(bSurv < 0)
			return;
		bSurv = (byte)-bSurv;
	}
	int Surv_GetAbs()
	{
		return Math.abs(bSurv);
	}
	void Detach()
	{
		m_iDetached = true;
	}
	boolean IsDetached()
	{
		return m_iDetached;
	}
}
