/*
 * Owns one CSyncSocket connection and turns its activity into DSocketEventData messages posted to
 * the main activity's socket handler. Connect remembers the last address so that a call without
 * one reconnects to it, opens a fresh CSyncSocket linked back through m_pSM, and may start a
 * receive thread. That thread calls RecvProc until a read or header check fails, then closes with
 * an SM_ON_CLOSE event. RecvProc reads a header of m_iHeaderSize bytes into a pooled buffer, then
 * the body, and posts SM_ON_RECV; body progress arrives through OnRecvData as SM_ON_RECVDATA. Send
 * may first retry the login connection, then writes under the manager's lock.
 */
package com.calrinix.gcloud02.storageproxy;

import android.os.Message;
import android.util.Log;

import com.calrinix.gcloud02.GFileMainActivity;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

public class CSyncSocketManager extends CStorageProxyEvent {
    public static final short SM_ON_SEND = 723;
    public static final short SM_ON_RECV = 724;
    public static final short SM_ON_CLOSE = 725;
    public static final short SM_ON_CONNECT = 726;
    public static final short SM_ON_RECVHEADER = 727;
    public static final short SM_ON_RECVDATA = 728;
    
    public static final short SM_ON_SENDDATA = 820;

    public CStorageProxy m_pProxy;
	public CSyncSocket m_Socket = new CSyncSocket();
	public static final short WM_SOCKET = 1111;
	public Object m_hParent = null;
	public Thread m_hThreadRevc;
	/**
	 * Manager-level flag read by IsConnected; it is set by Connect and cleared by CloseSocket,
	 * separately from the socket's own state.
	 */
	public int m_IsConnected = 0;
	public int m_IsSend = 0;
	public DPacketHeader m_Header;
    
	public int m_iHeaderSize = 0;
	public int m_iDefBufSize = 0;
	public int m_iManagerType = 0;
	public int m_bAsyncRecv = 0;

	/**
	 * Last address, port and async flag, reused when Connect is called with both strIP and strURL
	 * null.
	 */
	public String m_strTempIP;
	public int m_iTempPort = 0;
	public String m_strTempURL;
	
	public long m_dwConnectTickCount = 0;

	CSyncSocketManager()
	{
	}
	
	public int OnSocketMessage(int wParam, Object lParam)
	{
		return 1;
	}
	
	/**
	 * Returns 1 only after the socket is connected, the optional receive thread is started and
	 * SM_ON_CONNECT is posted. The do/while(false) block lets any failed step break out and return
	 * 0.
	 */
	public int Connect(String strIP, int iPort, String strURL, int iTimeOut, int iAsyncRecv, int nRecvThreadPriority)
	{
		int res = 0;
		// no address given: reconnect with the last used settings
		if(strIP == null && strURL == null)
		{
			if(m_strTempIP != null && m_strTempIP.length() > 0) strIP = m_strTempIP;
			else strIP = null;
			iPort = m_iTempPort;
			if(m_strTempURL != null && m_strTempURL.length() > 0) strURL = m_strTempURL;
			else strURL = null;
			iAsyncRecv = m_bAsyncRecv;
		}
		else
		{
			if(strIP != null) m_strTempIP = strIP;
			m_iTempPort = iPort;
			if(strURL != null) m_strTempURL = strURL;
			m_bAsyncRecv = iAsyncRecv;
		}
		
		m_Socket = new CSyncSocket();
		// The back link lets CSyncSocket.Recv report body progress to this manager's OnRecvData.
		m_Socket.m_pSM = this;
		if(m_Socket != null)
		{
			do{
				if(m_Socket.CreateSocket(null, 0) < 1)
					break;
				
				if(m_Socket.Connect(strIP, iPort, strURL, iTimeOut) < 1)
					break;
	
				m_IsConnected = 1;
				m_dwConnectTickCount = CUtilBS.GetTickCount64();
	
				if(iAsyncRecv > 0)
				{
					StartRecvProc(nRecvThreadPriority);
				}
	
				DSocketEventData pED = new DSocketEventData();
				pED.m_pSocketManager = this;
				pED.m_iMsg = SM_ON_CONNECT;
				pED.m_pData = null;
				pED.m_dwTotalBytesTrans = 0;
				EventMsgProc(this, pED);
	
				res = 1;
			} while(false);
		}
		
		return res;
	}

	/**
	 * iHeaderSize sets how many bytes RecvProc reads as the packet header, so Init must run before
	 * async receiving starts.
	 */
	public void Init(Object hParent, int iManagerType, int iHeaderSize, int iDefBufSize)
	{
		m_hParent = hParent;
		m_iManagerType = iManagerType;
		m_iHeaderSize = iHeaderSize;
		m_iDefBufSize = iDefBufSize;
	}
	

	//
	// {-------------------------------------------------------------------------
	// WORKER THREAD : SOCKET EVENT
	//-------------------------------------------------------------------------- }
	//


	public int StartRecvProc(int nPriority)
	{
       // Loops while RecvProc returns 1. A failed read, a bad header or a buffer exception stops
       // it, and the socket is then closed with an SM_ON_CLOSE event.
       m_hThreadRevc = new Thread()
        {
             public void run() 
             {
                 int r;
     			do {
     				try {
						r = RecvProc(1, null);
					} catch (DSocketBufferException e) {
						e.printStackTrace();
						r = 0;
					}
     			} while(r != 0);
     			
     			CloseSocket(1);
    			Log.i("CSyncSocketManager", "Socket Closed");
                 }
           };

        m_hThreadRevc.start();

		return 1;
	}
	// }
	
	public int RecvProc(int bEvent, DSocketBuffer[] pSocketBuffer)   throws DSocketBufferException
	{
		int res = 0;
        byte[] pBuf = theApp.m_MemPool.Alloc();
        DSocketBuffer SocketBuf = new DSocketBuffer(pBuf, theApp.m_MemPool.m_dwMemBlockSize, 0);
		int iTimeOut = 0;
		int iFlags = 0;
		
		do{
			// Progress events are off for the header read and on for the body read below.
			if(m_Socket.Recv(SocketBuf.GetBuffer(), 0, m_iHeaderSize, iFlags, iTimeOut, 0) <= 0)
				break;
			
			DPacketHeader pHeader = SocketBuf.GetHeader();
			int BodtSize = pHeader.m_dwBytesTotal - m_iHeaderSize;
			
			// A header that fails isValidMAN shows a message box and ends the receive loop.
			if(pHeader.isValidMAN() == false)
			{
				CUtilAN.AfxMessageBox("IsValidMan");
				break;
			}
			
			SocketBuf.IncreaseSetOffset(m_iHeaderSize);
			SocketBuf.ReSize(pHeader.m_dwBytesTotal);
			// The header is read again from the buffer after the resize, and this copy supplies
			// the total posted with SM_ON_RECV.
			pHeader = SocketBuf.GetHeader();

			if(BodtSize > 0 && m_Socket.Recv(SocketBuf.GetBuffer(), m_iHeaderSize, BodtSize, 0, iTimeOut, 1) <= 0)
				break;

			if(bEvent > 0)
			{
				DSocketEventData pED = new DSocketEventData();
				pED.m_pSocketManager = this;
				pED.m_iMsg = SM_ON_RECV;
				pED.m_pData = SocketBuf.GetBuffer();
				pED.m_dwTotalBytesTrans = pHeader.m_dwBytesTotal;
				EventMsgProc(this, pED);
			}

			if(pSocketBuffer != null)
			{
				pSocketBuffer[0] = SocketBuf;
			} else {
				SocketBuf.Release();
			}
			
			m_IsSend = 0;

			res = 1;
		} while(false);
		
		if(res == 0)
		{
			theApp.m_MemPool.Free(pBuf);
			SocketBuf.Release();
		}
				
		return res;
	}
	
	/**
	 * Called from CSyncSocket.Recv during body reads; the header size is added so that progress
	 * counts the whole packet. Example: a header of 20 bytes with 8192 of 10000 body bytes read
	 * reports 10020 total and 8212 transferred.
	 */
	public void OnRecvData(byte[] pData, int dwTotalBytes, int dwTransBytes, int dwCurTransBytes)
	{
		DSocketEventData pED = new DSocketEventData();
		pED.m_pSocketManager = this;
		pED.m_iMsg = SM_ON_RECVDATA;
		pED.m_pData = pData;
		pED.m_dwTotalBytesTrans = m_iHeaderSize + dwTotalBytes;
		pED.m_dwByteTrans = m_iHeaderSize + dwTransBytes;
		pED.m_dwCurByteTrans = dwCurTransBytes;
		EventMsgProc(this, pED);
	}
	

	
	
	public int IsRecvThreadLive() 
	{
		return 0;
	}

	/**
	 * Every event becomes a Message whose obj is the event data, so handling runs on the handler's
	 * thread rather than the receive thread.
	 */
	public int EventMsgProc(Object pThisManager, DSocketEventData pData)
	{
		Message msg = Message.obtain();
		msg.what = 0;
		msg.arg1 = 0;
		msg.arg2 = 0;
		msg.obj = pData;
		GFileMainActivity handlerActivity = theApp.m_pActivity;
		handlerActivity.m_HandlerSocket.sendMessage(msg);
		return 1;
	}
	
	/**
	 * Returns CSyncSocket.Send's positive result or 0. A -1 from a failed write also leaves 0.
	 */
	public int Send(byte[] buf, int sendbyte)
	{
		int res = 0;
   		
        // try to reconnect before sending
        if((m_iProxyType == 1) && (IsConnected() == false))
        {
	        if(theApp.m_bServerShutdown == 0) 
	        {
		        for(int ic=0; ic<5; ic++)
		        {
			        if(theApp.m_UserInfo.IsAdminDev() == true)
			        	CUtilAN.ToastShort("Socket Send: 재접속 시도중... " + ic);
	        	
					if(theApp.ZF_ConnectAndLogin(-1, 0, 0) > 0)
			        {
				        if(theApp.m_UserInfo.IsAdminDev() == true)
				        	CUtilAN.ToastShort("Socket Send: 재접속 성공... " + ic);
				        break;
			        }
			        CUtilBS.Sleep(1000);
		        }
	        }
        }
        
        if(IsConnected() && m_Socket != null)
        {
        	int r;
        	// Holding the manager's lock keeps the chunked writes of concurrent senders from
        	// interleaving on the stream.
        	synchronized(this)
            {
                r = m_Socket.Send(buf, sendbyte);
            }
        	
        	if(r > 0) {
        		
	            m_IsSend = 1;
	            
	            DSocketBuffer SB = new  DSocketBuffer(buf, sendbyte, 0);
	            try {
					DPacketHeader pHeader = SB.GetHeader();
					// The sent buffer's own header decides whether a wait is started. For example,
					// state 5000 with any key other than 888 calls BeginWait.
					if(pHeader.m_swCurState <= 7999 && pHeader.m_swCurState >= 3000 && pHeader.m_dwKey != 888)
					{
				         theApp.BeginWait(0, 1);
					}
				} catch (DSocketBufferException e) {
					e.printStackTrace();
				}

				res = r;
        	}
        }
        
        return res;
	}
	
	public int ConnectGateway()
	{
		return 1;

	}
	
	/**
	 * Clears both flags before closing, so IsConnected turns false at once. Returns 0 only when
	 * there is no socket.
	 */
	public int CloseSocket(int bEvent)
	{
		int res = 0;
        if(m_Socket != null)
        {
            m_IsSend = 0;
            m_IsConnected = 0;
            m_Socket.CloseSocket();
			if(bEvent > 0)
			{
				Log.i("CSyncSocketManager", "CloseSocket");
				DSocketEventData pED = new DSocketEventData();
				pED.m_pSocketManager = this;
				pED.m_iMsg = SM_ON_CLOSE;
				pED.m_pData = null;
				pED.m_dwTotalBytesTrans = 0;
				EventMsgProc(this, pED);
			}
            res = 1;
        }
		return res;
	}

	//
	//{ -------------------------------------------------------------------------
	//CONNECTION MANAGE
	//---------------------------------------------------------------------------}
	//
	public boolean IsConnected()
	{
		if(m_Socket != null && m_IsConnected > 0)
			return true;
		else 
			return false;
	}
	
	/**
	 * True whenever a socket object exists, because CSyncSocket.IsReConnectableClose returns 1.
	 */
	public boolean IsReConnectableClose()
	{
		if(m_Socket != null && m_Socket.IsReConnectableClose() > 0)
			return true;
		else 
			return false;
	}
	
	public int ShutDown()
	{
		int res = 1;
		if(m_Socket == null)
			return 0;
		// The socket's ShutDown result is ignored; this returns 1 whenever a socket exists.
		m_Socket.ShutDown(2);
		return res;
	}
}
