package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.CSyncSocket;
import com.calrinix.gcloud02.storageproxy.DPacketHeader;
import com.calrinix.gcloud02.storageproxy.DSocketBuffer;
import com.calrinix.gcloud02.storageproxy.DSocketBufferException;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class CServerCon
{
    // ==================================================================
    // [ Variable ]
    public int m_bIsCreated;
    public int m_bCreateCompleted;
    public short m_iBindPort;

    public int m_dwPacketHeaderSize;
    // : 최소 패킷헤더 사이즈. 수신시 먼저 이 크기만큼 받음

    public int m_dwPacketDefBufSizeRecv;
    // : 패킷수신시 기본버퍼 크기.

    public int m_dwPacketMaxBufSizeRecv;
    // : 패킷의 최대 크기

    public int m_dwPacketMaxBufSizeSend;
    // : 패킷의 최대 크기

    public int m_bServer;
    public int m_iProcThreadCount;
    // : 수신 Proc 스레드용 스레드풀 수
    public int m_dwIOThreadCount;
    // : IO 스레드 수
    public int m_lIOThreadCount;
    // : 현재 대기중인 IO Thread 수

    // : 접속 받기용 스레드
    public Thread m_ThreadAccept;
    public ServerSocket m_ListenSocket;

    public boolean m_iConMSockModeSync = true;

    // : true이면 접속마다 수신 스레드를 만들어 동기방식으로 받음

    public int m_iConCheckStart;

    // : 컨넥션 체크를 시작하였으면 1
    public long m_dwConCheckTime; 	// : 컨넥션 체크 초시간

    public int m_bConnected;
    // : 연결되었으면 1, 아니면 0
    public int m_iSockRecvBufSize;
    // : 소켓 Recv 버퍼 세팅값 (0이면 디폴트값을 그대로 둠)
    public int m_iSockSendBufSize;
    // : 소켓 Send 버퍼 세팅값 (0이면 디폴트값을 그대로 둠)
    public int m_bFixPacket;
    // : 0이면 가변패킷
    // 1이면 고정패킷
    public int m_iLiveCheckStart;
    // : LiveCheck Thread가 돌고있으면 1, 아님 0
    public long m_dwLiveCheckTime;  	// : LiveCheck 시간 (m_iLiveCheckStart가 세팅되면 세팅되는 값)


    // ==================================================================
    // [ Override Function ]

    // 연결확인 체크 함수.
    public abstract int ConCheck();

    // 받은 패킷 처리.
    // 반환값 0이면 수신 루프를 끝냄 , 다른 값이면 다시 패킷을 받음
    //
    // dwBytesTotal : 전체 사이즈
    public abstract int ConProc(int dwBytesTotal, short swCurState, CIOData ioData);


    // ==================================================================
    // [ Member Function ]
    int ConCheck_Start(int dwConCheckTime)
    {
        // A second call is a no-op while a check thread is already running, so only one
        // ServerConCheckThread exists per instance.
        if(m_iConCheckStart>0) return 1;
        m_iConCheckStart = 1;
        m_dwConCheckTime = dwConCheckTime;

        ServerConCheckThread threadConCheck = new ServerConCheckThread();
        threadConCheck.m_pSC = this;
        threadConCheck.start();
        return 1;
    }


    /**
     * Wraps an accepted socket, registers it through AddA and, in sync mode, starts a dedicated
     * receive thread. Returns null when setup or registration fails, after the socket has been
     * closed.
     */
    CIOData AddToRecvThread(Socket s)
    {
        CIOData pRet = null;

        CSyncSocket pCon = new CSyncSocket();
        pCon.m_Socket = s;
        pRet = new CIOData(this, m_dwPacketDefBufSizeRecv);
        if(pRet == null)
        {
            pCon.CloseSocket();
            ThreadSleep(10);

            pRet = null;
            return pRet;
        }

        // :SC 일 경우 pIOData->m_SyncSocket은
        // 받기용 소켓을 가리키고,
        // 클라이언트의 경우 pIOData->m_SyncSocket
        // 송신용 소켓을 가리킨다.
        pRet.m_SyncSocket = pCon;

        if(pRet.InitData()<=0)
        {
            pRet.CloseSocket();
            ThreadSleep(1000);


            pRet = null;
            return pRet;
        }


        if(m_iSockRecvBufSize>0)
        {
        }

        if(m_iSockSendBufSize>0)
        {
        }

        pRet.m_i64ConnectTickCount = CUtilBS.GetTickCount64();

        // The receive thread only starts after AddA succeeds, so a connection is never read before
        // it is registered.
        if(AddA(pRet)>0)
        {
            // :연결된 소켓의 수신 스레드를 시작한다.
            if(m_iConMSockModeSync)
            {
                ServerConRecvThread RecvThread = new ServerConRecvThread();
                RecvThread.m_pSC = this;
                RecvThread.m_pIOData = pRet;
                RecvThread.start();

            }
        }
        else
        {
            // 추가실패
            SC(pRet, 1);
            pRet = null;
        }


        return pRet;
    }



    public void ThreadSleep(int iSleepTime)
    {
        try {
            Thread.sleep(iSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public int SC_CreateServerCon(int iServerPort, int dwPacketHeaderSize, int dwPacketDefaultBufSizeRecv, int dwPacketMaxBufSizeRecv, int dwPacketMaxBufSizeSend)
    {
        int bRet = 1;

        // 바인드 실패시 포트를 하나씩 올려가며 다시 시도한다.
        int iRetryCount = 30;
        boolean BindSuccess = false;
        // Up to 30 consecutive ports are tried starting at iServerPort; GetLocalBindPort reports
        // which one actually bound.
        for(int i=0; i<iRetryCount; i++) {
            try {
                m_ListenSocket = new ServerSocket(iServerPort);
                BindSuccess = true;
                break;
            } catch (IOException e) {
                e.printStackTrace();
                iServerPort++;
            }
        }
        if(BindSuccess == false)
        {
            bRet = 0;
        }
        else
        {
            m_dwPacketHeaderSize = dwPacketHeaderSize;

            m_dwPacketDefBufSizeRecv = dwPacketDefaultBufSizeRecv;
            m_dwPacketMaxBufSizeRecv = dwPacketMaxBufSizeRecv;
            m_dwPacketMaxBufSizeSend = dwPacketMaxBufSizeSend;

            // Set before the accept thread starts because that thread exits as soon as it sees
            // zero.
            m_bIsCreated = 1;


            m_ThreadAccept = new Thread() {
                public void run() {
                    while((m_ListenSocket != null) && (m_ListenSocket.isClosed() == false)) {
                        if(m_bIsCreated==0) break;
                        Socket s;
                        try {
                            s = m_ListenSocket.accept();

                        } catch (IOException e) {
                            e.printStackTrace();

                            // 소켓이 닫힌게 아니고 에러 발생시 쉬었다가 다시 시작한다.
                            if(m_bIsCreated!=0)
                            {
                                ThreadSleep(1000);
                                continue;
                            }
                            else break;
                        }

                        // 수신작업에 추가작업한다.
                        CIOData pIOData = AddToRecvThread(s);
                        if(pIOData == null)
                        {

                        }
                    }
                }
            };

            m_ThreadAccept.start();
        }
        return(bRet);
    }




    public void DestroyConManager()
    {
        // 새로 접속하지 못하게 함.
        m_bIsCreated = 0;

        if(m_ListenSocket != null)
        {
            try {
                m_ListenSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }




    /**
     * Reads packets one at a time from a blocking socket: header first, then the body sized by the
     * header, until ConProc returns 0, a read fails, or the header is rejected. Always returns 0.
     */
    int IOThreadProcSync(CIOData ioDataIn) throws DSocketBufferException
    {
        int Ret = 0;

        DSocketBuffer SBRecv = null;
        CIOData pIOData = ioDataIn;

        int bLoop;
        do
        {
            bLoop = 0;

            // : 상값이 아래 문자 그대로 전달되니 미리 초기화 해둘것
            pIOData.dwBytesTrans = 0;

            if(pIOData.IsDetached())
                break;

            // A new buffer view is made each loop since ReAllocBuf may have swapped pIOData.m_pBuf
            // during the previous packet.
            SBRecv = new DSocketBuffer(pIOData.m_pBuf, pIOData.dwCurBufSize, 0);

            int RecvByte;
            int BodySize;
            int iTimeOut=0;
            RecvByte = pIOData.m_SyncSocket.
                    Recv(SBRecv.GetBuffer(), 0, m_dwPacketHeaderSize, 0, iTimeOut, 0);

            if(RecvByte<=0)
            {
                break;
            }
            pIOData.dwBytesTrans = pIOData.dwBytesTrans + RecvByte;

            // 헤더의 토탈 사이즈 만큼 받는다.
            DPacketHeader pHeader = SBRecv.GetHeader();

            // BodySize is computed before the header is validated, so it can be negative here; it
            // is only used after the size check below rejects totals smaller than the header.
            BodySize = pHeader.m_dwBytesTotal - m_dwPacketHeaderSize;
            if(pHeader.isValidMAN())
            {
                // 헤더보다 작거나 최대 크기를 넘는 패킷은 끊는다.
                if(pHeader.m_dwBytesTotal < m_dwPacketHeaderSize
                        || (m_dwPacketMaxBufSizeRecv > 0 && pHeader.m_dwBytesTotal > m_dwPacketMaxBufSizeRecv))
                {
                    break;
                }

                if(pHeader.m_dwBytesTotal > pIOData.dwCurBufSize)
                {
                    // Growing the buffer replaces m_pBuf, so SBRecv must be re-pointed at the new
                    // array before the body is read into it.
                    if(pIOData.ReAllocBuf(pHeader.m_dwBytesTotal)<=0)
                    {
                        break;
                    }
                    SBRecv.SetBuffer(pIOData.m_pBuf, pIOData.dwCurBufSize, 0);
                }

                // 재조정된 상태로 한번 받는다.
                SBRecv.IncreaseSetOffset(m_dwPacketHeaderSize);
                pHeader = SBRecv.GetHeader();

                // A header-only packet (total equal to the header size) skips the second read and
                // goes straight to ConProc.
                if(BodySize>0)
                {
                    // :나머지 부분을 받고 BodySize만큼 특정 버퍼오프셋 지정하고 받는다.
                    // 이때 SBRecv의 버퍼 오프셋은 m_dwPacketHeaderSize로 지정
                    RecvByte = pIOData.m_SyncSocket.
                            Recv(SBRecv.GetBuffer(), SBRecv.GetSetDataLength(), BodySize, 0, iTimeOut, 0);
                    if(RecvByte<=0)
                    {
                        break;
                    }

                    pIOData.dwBytesTrans = pIOData.dwBytesTrans + RecvByte;
                }


                // :여기서 처리할것들을 처리한다.
                if(ConProc(pHeader.m_dwBytesTotal,
                        pHeader.m_swCurState,
                        pIOData)!=0)
                {
                    bLoop = 1;
                }
            }
            else
            {
                // 비정상클라이언트일경우 그냥 끊는다.
                break;
            }
        }
        while(bLoop>0);

        return Ret;
    }




    public abstract int AddA(CIOData pIOData);

    void SendFree(CISData isData)
    {
        // A positive OnSendFree result means the subclass took over the buffer, so the reference
        // is dropped before FreeIS.
        if(OnSendFree(isData) > 0)
        {
            isData.m_pBuf = null;
            CISData.FreeIS(isData);
        }
        else
        {
            CISData.FreeIS(isData);
        }

    }

    public abstract int OnSendFree(CISData isData);

    public int GetLocalBindPort()
    {
        // Returns 0 before a successful bind or after creation failed.
        return m_ListenSocket == null ? 0 : m_ListenSocket.getLocalPort();
    }

    public abstract int SetClose(CIOData pIOData, int iFlag);

    /**
     * Both branches shut down and close the socket the same way; bForceClose only changes what
     * SetClose receives. Detached connections skip the socket close but are still released.
     */
    public int SC(CIOData cur, int bForceClose)
    {
        cur.Surv_Invert();

        // 아직 detach되지 않았다면 소켓을 닫는다.
        if(cur.IsDetached()==false)
        {
            if(bForceClose>0)
            {
                // 소켓이 닫힌다.
                cur.ShutDown(2);
                cur.CloseSocket();
            }
            else
            {
                // 다른 곳에서 3플래그를 쓰고 있을 우려가 있어서 일단 2플래그만 쓴다.
                cur.ShutDown(2);

                cur.CloseSocket();
            }
        }

        // 작업중 플래그 클리어한다.
        SetClose(cur, bForceClose);
        cur.FreeIO();

        return 1;
    }
}
