/*
 * Wraps a blocking java.net.Socket with a three-level state in m_iConnected (0 closed, 1 local
 * only after a half shutdown, 2 fully connected) that every send and receive checks first. A
 * socket is either connected in the constructor or built by CreateSocket and then Connect, and
 * both paths end in ConnectInit, which caches the streams and sets state 2. Send writes in chunks
 * of m_iTransUnitBytes, Recv reads an exact byte count in the same chunk size and reports progress
 * to the owning manager through m_pSM, and recv reads one header-framed packet into a
 * DSocketBuffer. ShutDown and CloseSocket step the state back down.
 */
package com.calrinix.gcloud02.storageproxy;

import android.util.Log;

import com.calrinix.gcloud02.util.CUtilAN;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public class CSyncSocket {
	/**
	 * Shared by every instance: SOCKET_LAST_ERROR holds the code of the most recent failure (88,
	 * 99, 11 or -1) from Send or Recv.
	 */
	static int SOCKET_ERROR = -1;
	static int SOCKET_LAST_ERROR = 0;
	
	InputStream m_is = null;
	OutputStream m_os = null;

	/**
	 * Largest byte count passed to a single write or read in Send and Recv.
	 */
	int m_iTransUnitBytes = 1024;
	int m_iPoolingSize = 8 * 1024; //8K
	/**
	 * Owning manager that receives progress callbacks from Recv; it stays null unless the manager
	 * sets it.
	 */
	CSyncSocketManager m_pSM;
	
	public Socket m_Socket = null;
	int m_iConnected = 0;
	
	public CSyncSocket(String strURL, int iPort) throws UnknownHostException, IOException
	{
		m_Socket = new Socket(strURL, iPort);
		
		if(ConnectInit() > 0)
			m_iConnected = 2;// locl connected & server connected
	}
	public CSyncSocket() {
	}
	
	public int ConnectInit()
	{
		try {
			m_is = m_Socket.getInputStream();
			m_os = m_Socket.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		m_iConnected = 2;// locl & server connected
		return 1;
	}
	
	/**
	 * Any previous socket is closed first, and the new one is left unconnected. It is bound only
	 * when iBindPort is positive, so CreateSocket(null, 0) binds nothing.
	 */
	public int CreateSocket(String strBindIP, int iBindPort)
	{
		CloseSocket();
		m_Socket = new Socket();
		if(iBindPort > 0)
		{
			SocketAddress sa = new InetSocketAddress(strBindIP, iBindPort);
			try {
				m_Socket.bind(sa);
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			}
		}
		return 1;
	}
	
	public int Connect(String host, int port, String strURL, int iTimeout)
	{
		int res = 0;
		
		SocketAddress sa = new InetSocketAddress(host, port);
		try {
			// iTimeout is in seconds; for example, 10 becomes a 10000 ms connect timeout. A
			// failure also shows a toast with the exception's message.
			m_Socket.connect(sa, iTimeout * 1000);
		} catch (IOException e) {
			e.printStackTrace();
			CUtilAN.ToastShow(e.getLocalizedMessage());
			return res;
		}

		if(ConnectInit() > 0)
		{
			m_iConnected = 2;// locl & server connected
			res = 1;
		}
		
		return res;
	}
	
	/**
	 * Returns 1 without touching the socket unless it is fully connected. The state drops to 1
	 * before output and then input are shut down.
	 */
	public int ShutDown(int nHow)
	{
        if(m_Socket == null)
        	return 0;
        if(m_iConnected < 2)
        	return 1;
        m_iConnected = 1;// locl connected 
        
		try {
			if(m_Socket.isOutputShutdown() == false)
				m_Socket.shutdownOutput();
			
	        if(m_Socket == null)
	        	return 0;
	        
			if(m_Socket.isInputShutdown() == false)
				m_Socket.shutdownInput();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	
	/**
	 * Does nothing when the state is already 0. Otherwise it closes both streams and the socket,
	 * then nulls m_Socket so IsConnected reports false afterwards.
	 */
	public int CloseSocket()
	{
        if(m_iConnected < 1)
        	return 1;
        m_iConnected = 0;// locl close, server close
        
		try {
			if(m_is != null)
				m_is.close();
			if(m_os != null)
				m_os.close();
			if(m_Socket != null)
			{
				m_Socket.close();
				m_Socket = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	
	public boolean IsConnected()
	{
		// All four conditions must hold, so a socket in state 2 whose streams were never obtained
		// still counts as not connected.
		if(m_iConnected < 2 || m_Socket == null || m_is == null || m_os == null)
			return false;
		return true;
	}
	
	/**
	 * Writes GetSetDataLength bytes from the buffer in one write; an IOException goes to the
	 * caller.
	 */
	public int send(DSocketBuffer Buffer) throws IOException
	{
        if(m_iConnected < 2)
        	return 0;
        
        if(m_os == null)
        	return 0;
        
        m_os.write(Buffer.GetBuffer(), 0, Buffer.GetSetDataLength());
        m_os.flush();
        return 1;
	}
	
    /**
     * One write of sendbyte bytes; returns 1 on success and 0 when not connected or when the write
     * throws.
     */
    public int Send2(byte[] buf, int sendbyte) 
    {
 	    int res = 0;
        if(m_iConnected >= 2) {
            if(m_os != null) {
                try {
                    m_os.write(buf, 0, sendbyte);
                    m_os.flush();
                    res = 1;
                } catch(IOException e) {
                	e.printStackTrace();
                    Log.i("CSyncSocket Send Error g", e.getMessage());
                    Log.i("CSyncSocket Send Error t", e.toString());
                }
            }
        }
        return  res;
    }
    
	/**
	 * Returns 1 when all bytes are written and SOCKET_ERROR (-1) on a bad length, a missing socket
	 * or a failed write, but 0 when not connected.
	 */
	public int Send(byte[] buf, int sendbyte)
	{
		if(m_iConnected < 2)
			return 0;
		
		if(m_os == null)
			return 0;
		
		int TotalSendByte = sendbyte;
		int iTransSendDataSize = m_iTransUnitBytes;
		int iSendPacket;
		int iTrue;
		int SendByte = 0;

		if(sendbyte <= 0)
		{
			SOCKET_LAST_ERROR = 88;
			return SOCKET_ERROR;
		}

		if (m_Socket == null)
		{
			SOCKET_LAST_ERROR = 99;
			return SOCKET_ERROR;
		}
		
		// write in chunks of at most m_iTransUnitBytes
		do
		{
			iSendPacket = TotalSendByte - SendByte;
			if(iSendPacket > iTransSendDataSize)
				iSendPacket = iTransSendDataSize;

			try {
				m_os.write(buf, SendByte, iSendPacket);
				m_os.flush();
				iTrue = iSendPacket;
			} catch (IOException e) {
				e.printStackTrace();
				iTrue = SOCKET_ERROR;
			}
			if(iTrue == SOCKET_ERROR)
			{
				SOCKET_LAST_ERROR = iTrue;
				return SOCKET_ERROR;
			}

			SendByte += iTrue;
		} while(TotalSendByte > SendByte);
		
		return 1;
	}
	
	/**
	 * Fills buf at iBufOffset with exactly recvbyte bytes and returns recvbyte. The end of the
	 * stream makes read return -1, which equals SOCKET_ERROR, so an early close also returns -1.
	 */
	public int Recv(byte[] buf, int iBufOffset, int recvbyte, int iFlags, int timeout, int bEventRecvData)
	{
		int TotalRecvByte = 0;
		
		if(m_iConnected < 2)
			return TotalRecvByte;
		
		if(m_is == null)
			return TotalRecvByte;
		
		int BufronSize = recvbyte;
		int RecvByte = 0;
		int RecvPacketTime = 0;
		int RB;
		// CB is the byte threshold for the next progress event; the loop sets it to 0 once an
		// event fires.
		int CB = 0;
		int iPrevRecvByte = 0;

		TotalRecvByte = BufronSize;
		int RecvBytesTemp = 0;

		do
		{
			int DEFBUFSIZE = m_iTransUnitBytes;
			RecvBytesTemp = TotalRecvByte - RecvByte;
			if(RecvBytesTemp > DEFBUFSIZE)
				RecvBytesTemp = DEFBUFSIZE;
			try {
				RB = m_is.read(buf, RecvByte + iBufOffset, RecvBytesTemp);
			} catch (IOException e) {
				e.printStackTrace();
                Log.i("CSyncSocket Recv Error g", e.getMessage());
                Log.i("CSyncSocket Recv Error t", e.toString());
				RB = SOCKET_ERROR;
			}

			if(RB == SOCKET_ERROR)
			{
				return SOCKET_ERROR;
			}
			
			if(RB == 0)
			{
				SOCKET_LAST_ERROR = 11;
				return SOCKET_ERROR;
			}
			
			// progress events fire every m_iPoolingSize bytes, after the first 4K
			CB = m_iPoolingSize;

			if(RecvPacketTime == 0)
			{
				// The first read is capped at m_iTransUnitBytes, so with the default of 1024 this
				// 4096 threshold cannot be reached on that pass.
				CB = 4 * 1024;
			}
			
			RecvByte += RB;

			// Example: 10000 bytes, full 1024-byte reads and a pooling size of 8192 give one event
			// at 8192. The remaining 1808 bytes are reported by the call after the loop.
			if((RecvByte - iPrevRecvByte) >= CB)
			{
				if(bEventRecvData > 0)
				{
					if(m_pSM != null)
						m_pSM.OnRecvData(buf, recvbyte, RecvByte, RecvByte - iPrevRecvByte);
				}
				iPrevRecvByte = RecvByte;
				CB = 0;
			}
			RecvPacketTime++;
		} while(TotalRecvByte > RecvByte);
		
		// CB is still positive only when the last pass fired no event, so bytes since the last
		// report are never left out.
		if(bEventRecvData > 0 && m_pSM != null && CB > 0)
		{
			m_pSM.OnRecvData(buf, recvbyte, RecvByte, RecvByte - iPrevRecvByte);
		}

		return TotalRecvByte;
	}
	
	/**
	 * Packet total m_dwBytesTotal includes the header. The header is read first, the buffer is
	 * resized to the total, and then only the body is read. A closed stream yields null, and so
	 * does a total smaller than the header.
	 */
	public DSocketBuffer recv() throws IOException, DSocketBufferException
	{
		if(m_iConnected < 2)
			return null;
		
		if(m_is == null)
			return null;

		int HeadSize = CStorageProxy.PACKET_HEADER_SIZE;
		DSocketBuffer lpBuffer = new DSocketBuffer(HeadSize, 0);
		int rs;
		rs = 0;
		do
		{
			// Read can return fewer bytes than asked, so the loop continues until the header is
			// complete.
			int r = m_is.read(lpBuffer.GetBuffer(), rs, HeadSize - rs); // read header
			if(r < 0)
				return null; // connection closed
			rs += r;
		} while(rs != HeadSize);
		DPacketHeader pHeader = lpBuffer.GetHeader();
		int RecvSize = pHeader.m_dwBytesTotal;
		lpBuffer.ReSize(RecvSize);
		int BodySize = RecvSize - HeadSize;
		if(BodySize == 0) return lpBuffer; // header only

		if(BodySize < 0)
		{
			return null;
		}
		
		rs = 0;
		do
		{
			int r = m_is.read(lpBuffer.GetBuffer(), HeadSize + rs, BodySize - rs);
			if(r < 0)
				return null; // connection closed
			rs += r;
		} while(rs != BodySize);
		
		return lpBuffer;
	}
	
	public void SetTransUnitBytes(int iTransUnitBytes)
	{
		m_iTransUnitBytes = iTransUnitBytes;
	}
	
	public int SetSocketOpt(int iLevel, int iOptName, int pOptValue, int iOptLen)
	{
		return 1;
	}
	
    /**
     * Synchronized, but Recv reads m_iPoolingSize without a lock.
     */
    synchronized  public void SetPoolingSize(int iPoolingSize)
    {
        m_iPoolingSize = iPoolingSize;
    }
    
    public int SetSocketBufSize(int iOptName, int iBufSize)
    {
        return 0;
    }

	public boolean IsWritable(int iTimeOut)
	{
		return true;
	}
	
	/**
	 * Builds its result from the remote socket address's toString; m_Socket must be non-null.
	 */
	public String GetPeerName(int[] iOutBindPort)
	{
		m_Socket.getPort();

		SocketAddress sa = m_Socket.getRemoteSocketAddress();
		return sa.toString();
	}
	
	public void OnRecvData(byte[] pData, int dwTotalBytes, int dwTransBytes, int dwCurTransBytes)
	{
	}
	
	public int IsReConnectableClose()
	{
		return 1;
	}
}
