package com.calrinix.gcloud02.storageproxy;

import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CMD5;
import com.calrinix.gcloud02.util.CTypeDef;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilStorage;
import com.calrinix.gcloud02.widget.CTickerBSData;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CStorageProxy extends CSyncSocketManager {
	public static final byte MA = 65;
	public static final byte MM = 77;
	public static final byte MN = 78;

	protected static final short PACKET_GET_PP_CONTENTLIST=5010;
	protected static final short PACKET_GET_PP_CONTENTSCHEMA=5011;
	protected static final short PACKET_GET_PP_CONTENTSEARCH=5020;
	protected static final short PACKET_GET_PP_CONTENTTREE=5002;
	protected static final short PACKET_GET_PP_CONTENT_LASTMODIFIED=5051;
	protected static final short PACKET_GET_PP_CONTENT_STORAGEINFO=5050;
	protected static final short PACKET_GET_PP_ENCRYPT_DATA=5052;
	protected static final short PACKET_SET_PP_ADDCONTENT=4102;
	protected static final short PACKET_SET_PP_CONTENTTREE_ADDFOLDER=5004;
	protected static final short PACKET_SET_PP_CONTENTTREE_CREATE=5003;
	protected static final short PACKET_SET_PP_CONTENTTREE_DELETEFOLDER=5005;
	protected static final short PACKET_SET_PP_CONTENTTREE_MODIFYFOLDER=5006;
	protected static final short PACKET_SET_PP_CONTENT_DELETE=5030;
	protected static final short PACKET_SET_PP_CONTENT_REPLACE_ELEMENT=5031;
	protected static final short PACKET_SET_PP_COPYCONTENT=4101;
	protected static final short PACKET_SET_PP_CREATETREE=5070;
	protected static final short PACKET_SET_PP_DROPTREE=5071;
	protected static final short PACKET_SET_PP_FOLDER_ADDSHARE=5043;
	protected static final short PACKET_SET_PP_FOLDER_COPY=5041;
	protected static final short PACKET_SET_PP_FOLDER_DELETESHARE=5044;
	protected static final short PACKET_SET_PP_FOLDER_RENAME=5042;
	protected static final short PACKET_SET_PP_REPLACECONTENT=4103;
	protected static final short PACKET_TEST=9999;

	public static final int SERVER_PORT=37580;
	public static final String SERVER_URL="203.0.113.10";

	public static final int STORAGE_TYPE_MY = 1;
	public static final int STORAGE_TYPE_SH = 2;
	public static final int STORAGE_TYPE_VP = 3;

	private static final String TAG = "CStorageProxy";

	public static final int UPDOWN_MAXBUFSIZE=2*1024*1024;
	public static int PACKET_HEADER_SIZE=11;
	public static int PACKET_DEFBUF_SIZE=1024;

	public static String ENC_TYPE=CTypeDef.STRENCTYPE;

	public static char SEP_PATH1='/';
	public static char SEP_PATH2='/';
	public static String SEP_PATH="/";

	public DFileListKey m_FLK;
	public DPacketHeader m_PacketHeaderUP;
	public String m_RECON_strContentIDLast;
	public int m_bCancelCommand;
	public Thread m_hThreadUp;
	public long m_i64TransBytes;
	public int m_iConCount;
	public int m_iDefBufSize;
	public int m_iLoginCount;
	public int m_iPWDType;
	public int m_iSendAckWait;
	public int m_iSetAuthInfo;
	public int m_iTransMode;
	public int m_iUpDown;
	public int m_iUpDownloding;
	public int m_iUpDownlodingFilePacket;
	public int m_iVersion;
	public CStorageProxyEvent m_pStorageProxyEvent;
	public String m_strPassword;
	public String m_strUserID;
	public String m_strUserID1;
	public String m_strUserID2;

	// Reports upload progress on the handler's thread; msg.what carries the transfer key
	public Handler m_handlerUpDownPooling=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int dwKey=msg.what;
			m_pStorageProxyEvent.SP_FILE_OnPooling(1, m_FLK.m_i64TranByte, m_FLK.m_i64FileSize, dwKey);
		}
	};

	public CFile m_pFile=null;
	public int m_iBytesReadWriten=0;
	public int m_RECON_dwFileKeyLast=0;
	public int m_RECON_iNetReconCount=0;
	public int m_iCloseRecvThreadEventRecved=1;
	public int m_iStorageGroupIDCurFile=-1;

	public CStorageProxy() {
		CloseSocket();
	}

	@Override
	protected void finalize() {
		FILE_CloseFile();
	}

	public int CloseSocket(){
		if(m_Socket != null) {
			m_Socket.ShutDown(2);
		}
		if (1==m_iUpDown) {
			for(int iS=0;iS<10;iS++) {
				CUtilBS.Sleep(10);
			}
		}
		super.CloseSocket(0);
		ClearUpDown(1);

		m_iDefBufSize = 2*1024;
		m_strUserID = "33";
		m_iUpDownloding = 0;
		m_iUpDownlodingFilePacket=0;
		m_bCancelCommand = 0;
		m_iLoginCount = 0;
		m_iVersion = 0;
		m_iTransMode = 0;
		m_iStorageGroupIDCurFile=-1;
		m_iSetAuthInfo=0;
		m_iConCount=0;
		m_i64TransBytes = 0;
		m_iSendAckWait = 0;

		return 1;
	}

	public int ClearUpDown(int bEndClear) {
		m_iUpDownloding = 0;
		m_iUpDownlodingFilePacket=0;
		m_i64TransBytes = 0;
		m_iSendAckWait = 0;
		FILE_CloseFile();
		return 1;
	}

	public int IsUpDownloading() {
		return m_iUpDownloding;
	}

	public void ReleaseProxy() {
		CloseSocket();
	}

	public int Init(Object hWndParent, int iProxyType, CStorageProxyEvent pProxyEvent) {
		if(m_pStorageProxyEvent==pProxyEvent) return 0;

		m_iProxyType=iProxyType;
		super.Init(hWndParent, iProxyType, 11, 8192);

		m_pStorageProxyEvent = pProxyEvent;

		if( (m_iServerType==8 || m_iServerType==7) && m_iProxyType==5 ) {
			m_bProxyTypeUpDown = 1;
		}
		if( m_iServerType==6 ) {
			m_bProxyTypeFolder = 1;
		}

		if( m_iServerType==9 && m_iProxyType==3 ) {
			m_bProxyTypePresenceFile= 1;
		}
		else if( m_iServerType==9 && m_iProxyType==2 ) {
			m_bProxyTypePresence= 1;
		}
		return 1;
	}

	@Override
	public int OnSocketMessage(int wParam, Object lParam) {
		DSocketEventData pED = (DSocketEventData)lParam;

		if(724==pED.m_iMsg) { // packet received
			OnRecv(pED);
			if(pED.m_pData != null) {
				theApp.m_MemPool.Free(pED.m_pData);
			}
		}
		else if(728==pED.m_iMsg) { // file data received
			OnRecvData(wParam,lParam);
		}
		else if(727==pED.m_iMsg) { // header received
			OnRecvHeader(wParam,lParam);
		}
		else if(725==pED.m_iMsg) { // closed
			int iError=CSyncSocket.SOCKET_LAST_ERROR;
			CloseSocket();
			m_pStorageProxyEvent.OnClose();
			m_iCloseRecvThreadEventRecved=1;
		}
		else if(726==pED.m_iMsg) { // connected
			m_iCloseRecvThreadEventRecved=0;
			m_pStorageProxyEvent.OnConnect();
			m_iConCount++;
		}
		return 1;
	}

	public int OnRecvFile(DPacketHeader pHeader, DPacketError pError, DSocketBuffer SB) throws DSocketBufferException {
		switch(pHeader.m_swCurState) {
		case 10020: { // download start
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_iUpDownloding = 0;
				m_iUpDownlodingFilePacket=0;
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 2, pHeader.m_dwKey, "");
				return 1;
			}
			String sFileName=SB.GetString();
			String sModifiedDate=SB.GetString();
			String sFileSize=SB.GetString();
			String sCurFileSize=SB.GetString(); //서버에 있는 파일 사이즈
			sModifiedDate=sModifiedDate.substring(sModifiedDate.length()-4);

			long i64FileSize=Long.valueOf(sFileSize);
			Long.valueOf(sCurFileSize);

			if(m_FLK.m_strDownLocation.length()>0) {
				CUtilBS.Folder_AutoPathMake(m_FLK.m_strDownLocation);
				m_FLK.m_strFullFileName=String.format("%s/%s", m_FLK.m_strDownLocation,sFileName);
			}
			else {
				m_FLK.m_strFullFileName=String.format("%s/%s",m_FLK.m_strDownLocation,sFileName);
			}

			String strFullFileName=m_FLK.m_strFullFileName;
			if(CUtilBS.IsFile(strFullFileName)) {
				String strCurFileModifyDate="";
				long i64CurFileSize1=CUtilBS.File_GetFileSize(strFullFileName);

				int ER;
				if(m_FLK.m_iUpDownRule==7000) {
					ER=m_pStorageProxyEvent.SP_FILE_OnStart(-1, GetErrorStr(-1), 2, 0, pHeader.m_dwKey, sFileName, CUtilBS.GetFileSizeStrKB(i64FileSize),
							sModifiedDate, CUtilBS.GetFileSizeStrKB(i64CurFileSize1), strCurFileModifyDate);
				}
				else {
					m_pStorageProxyEvent.SP_FILE_OnStart(1, "OK", 2, 0, pHeader.m_dwKey, sFileName, CUtilBS.GetFileSizeStrKB(i64FileSize),
							sModifiedDate, CUtilBS.GetFileSizeStrKB(i64CurFileSize1), strCurFileModifyDate);
					ER=m_FLK.m_iUpDownRule;
				}

				if(7002==ER) { // continue
					if(i64CurFileSize1>=i64FileSize) { // 로컬 파일이 이미 완료됨
						SPV_DOWN_SetEnd(pHeader.m_dwKey);

						m_FLK.m_i64FileSize=i64FileSize;
						m_FLK.m_i64TranByte=i64FileSize;

						m_pStorageProxyEvent.SP_FILE_OnStart(1, "OK", 2, 0, pHeader.m_dwKey, "", "","","","");
						m_pStorageProxyEvent.SP_FILE_OnPooling(2, 0, m_FLK.m_i64FileSize, pHeader.m_dwKey);
						m_pStorageProxyEvent.SP_FILE_OnPooling(2, m_FLK.m_i64TranByte, m_FLK.m_i64FileSize, pHeader.m_dwKey);

						ClearUpDown(1);
						m_pStorageProxyEvent.SP_FILE_OnEnd(1, "OK", 2, pHeader.m_dwKey,m_FLK.m_strFullFileName);
						return 1;
					}

					FILE_OpenFile(2,ER);
					if(FILE_IsFileOpened()==false) {
						SPV_DOWN_SetEnd(pHeader.m_dwKey);
						ClearUpDown(1);
						m_pStorageProxyEvent.SP_FILE_OnEnd(-52, DPacketError.GetErrorStr(-52), 2, pHeader.m_dwKey, m_FLK.m_strFullFileName);
						return 1;
					}
					long[] i64MovedPoint=new long[1]; i64MovedPoint[0]=0;
					int iResultCode=m_pFile.SetFilePointer(0,i64MovedPoint,2);
					if(0==iResultCode) {
						ClearUpDown(1);
						m_pStorageProxyEvent.SP_FILE_OnEnd(0, "\ud30c\uc77c\uc744 \uc5f4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", 2, pHeader.m_dwKey, "");
						return 1;
					}
					if(i64MovedPoint[0]>0) {
						m_FLK.m_i64TranByte=i64MovedPoint[0];
						SPV_FILE_SetFilePointer(i64MovedPoint[0], pHeader.m_dwKey);
					}
				}
				else if(7001==ER) { // replace
					FILE_OpenFile(2,ER);
					if(FILE_IsFileOpened()==false) {
						SPV_DOWN_SetEnd(pHeader.m_dwKey);
						ClearUpDown(1);
						m_pStorageProxyEvent.SP_FILE_OnEnd(-52, DPacketError.GetErrorStr(-52), 2, pHeader.m_dwKey, m_FLK.m_strFullFileName);
						return 1;
					}
				}
				else if(7004==ER) { // cancel
					return 0;
				}
			}
			else {
				FILE_OpenFile(2,0);
				if(FILE_IsFileOpened()==false) {
					SPV_DOWN_SetEnd(pHeader.m_dwKey);
					ClearUpDown(1);
					m_pStorageProxyEvent.SP_FILE_OnEnd(-52, DPacketError.GetErrorStr(-52), 2, pHeader.m_dwKey, m_FLK.m_strFullFileName);
					return 1;
				}

				m_FLK.m_i64TranByte=0;
			}

			m_FLK.m_i64FileSize=i64FileSize;

			m_pStorageProxyEvent.SP_FILE_OnStart(1, "OK", 2, 0, pHeader.m_dwKey, "", "","","","");
			m_pStorageProxyEvent.SP_FILE_OnPooling(2, m_FLK.m_i64TranByte, m_FLK.m_i64FileSize, pHeader.m_dwKey);

			Res_SetError((short)10040, pHeader.m_dwKey, 1, null);
			break;
		}
		case 10030: { // download end
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_iUpDownloding = 0;
				m_iUpDownlodingFilePacket=0;
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 2, pHeader.m_dwKey, "");
				return 0;
			}

			SB.GetInt();
			SB.GetString();

			String strFullFileNameFull=m_FLK.m_strFullFileName;

			ClearUpDown(1);
			m_pStorageProxyEvent.SP_FILE_OnEnd(1, "OK", 2,pHeader.m_dwKey,strFullFileNameFull);
			break;
		}
		case 10040: { // downloading
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_iUpDownloding = 0;
				m_iUpDownlodingFilePacket=0;
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 2, pHeader.m_dwKey, "");
				return 0;
			}

			if(1==m_bCancelCommand) {
				m_bCancelCommand=2;

				DSocketBuffer SBSend=new DSocketBuffer(m_iDefBufSize,1);
				SBSend.SetHeader(m_iDefBufSize, (short)10090, MM, pHeader.m_dwKey);
				SBSend.SetHeaderLength();
				return Send(SBSend.GetBuffer(),SBSend.GetSetDataLength());
			}
			else if(2==m_bCancelCommand) {
				return 1;
			}

			SB.GetByte(); SB.GetByte();
			break;
		}
		case 10042:
			break;
		case 10050: { // upload start
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 1, pHeader.m_dwKey, "");
				return 1;
			}

			int iResultCode=SB.GetInt();

			if(-1==iResultCode && m_FLK.m_iUpDownRule==7000) { // the file already exists on the server
				String sFileSize=SB.GetString();
				String sCurFileSize=SB.GetString(); //서버에 있는 파일 사이즈
				String sModifiedDate=SB.GetString().replace(".000","");

				Long.valueOf(sFileSize);
				Long.valueOf(sCurFileSize);

				ClearUpDown(0);

				String strLocalFileTime=CUtilBS.File_GetLastModifiedDate(m_FLK.m_strFullFileName);
				long i64LocalFileSize=CUtilBS.File_GetFileSize(m_FLK.m_strFullFileName);

				int ER;
				if(m_FLK.m_iUpDownRule==7000) {
					ER=m_pStorageProxyEvent.SP_FILE_OnStart(iResultCode, GetErrorStr(iResultCode), 1, 0, pHeader.m_dwKey, m_FLK.m_strFileName,
							CUtilBS.GetFileSizeStrKB(sCurFileSize), sModifiedDate, CUtilBS.GetFileSizeStrKB(i64LocalFileSize), strLocalFileTime);
				}
				else {
					m_pStorageProxyEvent.SP_FILE_OnStart(1, "OK", 1, 0, pHeader.m_dwKey, m_FLK.m_strFileName,
							CUtilBS.GetFileSizeStrKB(sCurFileSize), sModifiedDate, CUtilBS.GetFileSizeStrKB(i64LocalFileSize), strLocalFileTime);
					ER=m_FLK.m_iUpDownRule;
				}

				if(7001==ER) {
					int iFolderShareType=SP_FOLDER_GetShareType();
					SP_FILE_StartUpload(m_FLK, null,null, m_FLK.m_iContentType,m_FLK.m_iStorageType,
							m_FLK.m_strFolderID, null, iFolderShareType,
							m_FLK.m_strFullFileName, pHeader.m_dwKey,ER,0);
					m_FLK.m_i64TranByte=0;
					return 1;
				}
				if(7002==ER) {
					long iFileOffset=Long.valueOf(sCurFileSize);
					int iFolderShareType=SP_FOLDER_GetShareType();
					SP_FILE_StartUpload(m_FLK, null,null, m_FLK.m_iContentType,m_FLK.m_iStorageType,
							m_FLK.m_strFolderID, null, iFolderShareType,
							m_FLK.m_strFullFileName, pHeader.m_dwKey,ER,iFileOffset);
					return 1;
				}
				return 0;
			}

			long i64CurServerFileSize=SB.GetInt64();
			int iUpDownRule=SB.GetInt();
			int iDNALogType=0;

			if(m_FLK.m_iUpDownRule!=iUpDownRule) {
				return 0;
			}

			FILE_OpenFile(1,0);
			if(FILE_IsFileOpened()==false) {
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnEnd(-50, DPacketError.GetErrorStr(-50), 1, pHeader.m_dwKey, "");
				return 1;
			}

			if(iUpDownRule==7002 && i64CurServerFileSize>0) {
				long lMoveSize=i64CurServerFileSize;
				long[] lOutMoved=new long[1];
				if(m_pFile.SetFilePointer(lMoveSize,lOutMoved,1)<=0){
					ClearUpDown(1);
					m_pStorageProxyEvent.SP_FILE_OnEnd(0, CTextRes.GetText(7506), 1, pHeader.m_dwKey, "");
				}
				long i64CurMoveSize=lOutMoved[0];
				m_FLK.m_i64TranByte=i64CurMoveSize;
			}

			m_pStorageProxyEvent.SP_FILE_OnStart(1, "OK", 1, iDNALogType, pHeader.m_dwKey, "", "","","","");
			m_pStorageProxyEvent.SP_FILE_OnPooling(1, m_FLK.m_i64TranByte, m_FLK.m_i64FileSize, pHeader.m_dwKey);

			m_PacketHeaderUP=pHeader;

			UP_Proc_Start();
			break;
		}
		case 10060: { // upload end
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 1, pHeader.m_dwKey, "");
				return 0;
			}

			ClearUpDown(1);
			m_pStorageProxyEvent.SP_FILE_OnEnd(1, "OK", 1, pHeader.m_dwKey,"");
			break;
		}
		case 10070: { // uploading ack
			if(pHeader.m_cMAN != MA) {
				m_iBytesReadWriten=-1;
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnEnd(pError.m_iErrorCode, pError.GetErrorString(), 1, pHeader.m_dwKey, "");
				return 0;
			}

			m_iSendAckWait=0;
			break;
		}
		case 10080: { // upload cancel
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnCancel(pError.m_iErrorCode, pError.GetErrorString(), 1, pHeader.m_dwKey, "");
				return 0;
			}

			ClearUpDown(1);
			m_pStorageProxyEvent.SP_FILE_OnCancel(1, "OK", 1, pHeader.m_dwKey, "");
			break;
		}
		case 10090: { // download cancel
			if(pHeader.m_cMAN != MA) {
				ClearUpDown(1);
				m_pStorageProxyEvent.SP_FILE_OnCancel(pError.m_iErrorCode, pError.GetErrorString(), 2, pHeader.m_dwKey, m_FLK.m_strFullFileName);
				return 0;
			}

			ClearUpDown(1);
			m_pStorageProxyEvent.SP_FILE_OnCancel(1, "OK", 2, pHeader.m_dwKey, m_FLK.m_strFullFileName);
			break;
		}
		default:
			return 0;
		}

		return 1;
	}

	int UP_Proc_Start() {
		m_hThreadUp=new Thread() {
			@Override
			public void run() {
				try {
					UP_Proc();
				} catch (DSocketBufferException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					CUtilAN.AfxMessageBox(e.getLocalizedMessage());
				}
			}
		};
		m_hThreadUp.start();
		return 1;
	}

	int UP_Proc() throws DSocketBufferException {
		DPacketHeader pHeader=m_PacketHeaderUP;
		int iMaxBufSize=2098176;
		byte[] pBufSend=theApp.m_MemPool.Alloc();
		DSocketBuffer SB=new DSocketBuffer(pBufSend,iMaxBufSize,0);
		int iPacketCount=4;
		long iAckCheckCount=0;

		while(m_iBytesReadWriten!=-1 && FILE_IsFileOpened()) {
			if(1==m_bCancelCommand) {
				m_bCancelCommand=2;
				FILE_CloseFile();
				SPV_UP_SetCancel(pHeader.m_dwKey);
				break;
			}

			// packet size in KB, grows with the measured transfer speed
			int iPacketCB=64;
			if(theApp.m_UpWnd.m_dwTransBytePerSec>2097152) {
				iPacketCB=256;
			}
			else if(theApp.m_UpWnd.m_dwTransBytePerSec>1048576) {
				iPacketCB=256;
			}
			else if(theApp.m_UpWnd.m_dwTransBytePerSec>524288) {
				iPacketCB=128;
			}
			int iPacketEx=m_iHeaderSize+2;
			int iPacketSize=iPacketCB*1024+iPacketEx;
			SB.SetBufferSize(iPacketSize);
			SB.SetHeader(0,(short)10070,DPacket.MM,pHeader.m_dwKey);

			// every fourth packet asks the server for an ack
			byte bReqAck;
			if(iAckCheckCount%iPacketCount==3) {
				bReqAck=1;
			}
			else {
				bReqAck=0;
			}
			SB.SetByte(bReqAck);
			iAckCheckCount++;

			int dwBytesRead;
			synchronized(this) {
				if(!FILE_IsFileOpened()) {
					break;
				}
				try {
					dwBytesRead=m_pFile.ReadFile(SB.GetBuffer(),SB.GetSetDataLength(),SB.GetSetRemainLength()-1);
				} catch (IOException e) {
					m_iSendAckWait=0;
					FILE_CloseFile();
					SPV_UP_SetEnd(pHeader.m_dwKey);
					CUtilAN.AfxMessageBox(e.getLocalizedMessage());
					break;
				}
			}

			if(dwBytesRead>0) {
				while(m_iSendAckWait!=0) {
					CUtilBS.Sleep(10);
				}
				if(bReqAck>0) {
					m_iSendAckWait=1;
				}
				SB.IncreaseSetOffset(dwBytesRead);
				SB.SetHeaderLength();
				if(Send(SB.GetBuffer(),SB.GetSetDataLength())<=0) {
					FILE_CloseFile();
					break;
				}
				m_i64TransBytes+=dwBytesRead;
				m_FLK.m_i64TranByte+=dwBytesRead;
				m_handlerUpDownPooling.sendEmptyMessage(pHeader.m_dwKey);
				continue;
			}

			m_iSendAckWait=0;
			FILE_CloseFile();
			SPV_UP_SetEnd(pHeader.m_dwKey);
			break;
		}

		theApp.m_MemPool.Free(pBufSend);
		FILE_CloseFile();
		return 1;
	}

	public int OnRecv_OnGetLoginResult(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN == DPacket.MA) {
			m_iSetAuthInfo=3;
			String strUserCode=SB.GetString();
			SB.GetString();
			SB.GetString();
			byte[] pServerST=SB.GetByteArray();
			String strHashPWDAppEnc=SB.GetString();
			int iAppVersion=SB.GetInt();
			if(iAppVersion>0 && m_iProxyType==1) {
				if(iAppVersion>DMobileUpdateInfo.m_iMobileAppStoreVersion) {
					DMobileUpdateInfo.m_iMobileAppStoreVersion=iAppVersion;
				}
			}
			theApp.m_strUserCode=strUserCode;
			theApp.m_iUserCode=Integer.valueOf(strUserCode);
			theApp.m_UserInfo.m_strUserCode=strUserCode;
			theApp.m_UserInfo.m_iUserCode=Integer.valueOf(strUserCode);
			m_pStorageProxyEvent.SP_OnGetLoginResult(1, "OK", m_iLoginCount, theApp.m_iUserCode, strHashPWDAppEnc, pServerST);
			m_iLoginCount++;
		}
		else {
			m_iLoginCount=0;
			m_pStorageProxyEvent.SP_OnGetLoginResult(pError.m_iErrorCode, pError.GetErrorString(), m_iLoginCount, 0, null, null);
		}
		return 1;
	}

	public int OnRecv_OnGetKongji(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_KONGJI_OnGetList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null);
			return 0;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		int iResultCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DKongiItem> listKongJi=new ArrayList<DKongiItem>();
		for(int i=0;i<iResultCount;i++) {
			int iType=SB.GetByte();
			String strSN=SB.GetString();
			String strSubject=SB.GetString();
			String strURL=SB.GetString();
			DKongiItem pKI=new DKongiItem();
			pKI.m_iType=iType;
			pKI.m_strSN=strSN;
			pKI.m_strSubject=strSubject;
			pKI.m_strURL=strURL;
			listKongJi.add(pKI);
		}
		DMobileUpdateInfo.m_iMobileAppStoreVersion=SB.GetInt();
		DMobileUpdateInfo.m_iMobileAppStoreUpdateRule=(byte)SB.GetInt();
		DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff=SB.GetInt();
		DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff*=1000L;
		m_pStorageProxyEvent.SP_KONGJI_OnGetList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listKongJi);
		listKongJi.clear();
		return 1;
	}

	public int OnRecv_OnGetKongjiMobile(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_KONGJI_OnGetList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null);
			return 0;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		SB.GetInt();
		byte iUseDis=SB.GetByte();
		SB.GetString();
		int iResultCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DKongiItem> listKongJi=new ArrayList<DKongiItem>();
		for(int i=0;i<iResultCount;i++) {
			int iType=SB.GetByte();
			String strSN=SB.GetString();
			String strSubject=SB.GetString();
			DKongiItem pKI=new DKongiItem();
			pKI.m_iType=iType;
			pKI.m_strSN=strSN;
			pKI.m_strSubject=strSubject;
			listKongJi.add(pKI);
		}
		theApp.m_bUseDIS=iUseDis;
		DMobileUpdateInfo.m_iMobileAppStoreVersion=SB.GetInt();
		DMobileUpdateInfo.m_iMobileAppStoreUpdateRule=SB.GetByte();
		DMobileUpdateInfo.m_iMobileAppStoreUpdateType=SB.GetByte();
		DMobileUpdateInfo.m_lMobileAppStoreUpdateNitifyTimeDiff=SB.GetInt();
		DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitVersion=SB.GetInt();
		DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitUpdateRule=SB.GetByte();
		DMobileUpdateInfo.m_iMobileAppStoreSupplyLimitUpdateType=SB.GetByte();
		DMobileUpdateInfo.m_strMobileAppUpdateURL=SB.GetString();
		DMobileUpdateInfo.m_strMobileAppUpdateURLSite=SB.GetString();
		DMobileUpdateInfo.m_iLoginPwdEncType=SB.GetByte();
		DMobileUpdateInfo.m_iMobileAppStateEx=SB.GetByte();
		m_pStorageProxyEvent.SP_KONGJI_OnGetList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listKongJi);
		listKongJi.clear();
		return 1;
	}

	public int OnRecv_OnGetEncPwd(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_AUTH_OnGetEncPassword(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null, null);
		}
		else {
			int iErrorCode=SB.GetInt();
			String strErrStr=SB.GetString();
			String strKey1=SB.GetString();
			String strEncKey=SB.GetString();
			String strKey2="";
			if(SB.GetGetRemainLength()>1) {
				strKey2=SB.GetString();
			}
			if(SB.GetGetRemainLength()>1) {
				SB.GetString();
			}
			m_pStorageProxyEvent.SP_AUTH_OnGetEncPassword(iErrorCode, strErrStr, pHeader.m_dwKey, strKey1, strKey2, strEncKey);
		}
		return 1;
	}

	public int OnRecv_GCloud_OnGetInitInfo(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN == MA) {
			theApp.m_ServerInfo.m_strSearchTextInit=SB.GetString();
			theApp.m_ServerInfo.m_iRecContentUse=SB.GetByte();
			theApp.m_ServerInfo.m_strMainBannerURL=SB.GetString();
			theApp.m_ServerInfo.m_strMainEventURL=SB.GetString();
			theApp.m_ServerInfoWeb.m_strURLFriendAddMain=SB.GetString();
			theApp.m_ServerInfo.m_iSetted=1;
			theApp.SearchBar_ClearView();
		}
		return 1;
	}

	public int OnRecv_FolderApp_OnGetInitInfo(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN == MA) {
			int iFileLiveDate=SB.GetInt();
			int iFileLimitIncreasePerMega=SB.GetInt();
			int iFileLimitIncreasePerDay=SB.GetInt();
			String strSearchTextInit=SB.GetString();
			byte iRecContentUse=SB.GetByte();
			SB.GetShort();
			SB.GetShort();
			SB.GetShort();
			theApp.m_ServerInfo.m_iFileLiveDate=iFileLiveDate;
			theApp.m_ServerInfo.m_iFileLimitIncreasePerMega=iFileLimitIncreasePerMega;
			theApp.m_ServerInfo.m_iFileLimitIncreasePerDay=iFileLimitIncreasePerDay;
			theApp.m_ServerInfo.m_strSearchTextInit=strSearchTextInit;
			theApp.m_ServerInfo.m_iRecContentUse=iRecContentUse;
		}
		return 1;
	}

	public int OnRecv_OnGetPointInfo(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_POINT_OnGetPointAnd0uRGInfo(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, 0, null);
			return 1;
		}
		int iRemainCoin=SB.GetInt();
		int iRemainCoinBonus=SB.GetInt();
		int iRemainPoint=SB.GetInt();
		SB.GetInt();
		double dRemainCoin=SB.GetDouble();
		double dRemainCoinBonus=SB.GetDouble();
		int iFlatLimitCoinType=0;
		long i64FlatLimitCoinID=0;
		double dFlatLimitCoinKBPerCoin=0.0;
		double dFlatLimitCoinKRemainCoin=0.0;
		if(SB.GetGetRemainLength()>=25) {
			iFlatLimitCoinType=SB.GetByte();
			i64FlatLimitCoinID=SB.GetInt64();
			dFlatLimitCoinKBPerCoin=SB.GetDouble();
			dFlatLimitCoinKRemainCoin=SB.GetDouble();
		}
		int iQueryedResult=0;
		long i64RemainOtherFlatLimitByte=0;
		HashMap<Long,DCopyDataCoin> pmapFlatLimitCoin=null;
		if(SB.GetGetRemainLength()>=8) {
			iQueryedResult=SB.GetByte();
			i64RemainOtherFlatLimitByte=SB.GetInt64();
		}
		DCopyDataCoin Coin=new DCopyDataCoin();
		Coin.m_iUserCode=theApp.m_UserInfo.m_iUserCode;
		Coin.m_iCoinTotal=iRemainCoin+iRemainCoinBonus;
		Coin.m_iCoinCoin=iRemainCoin;
		Coin.m_dCoinBonus=iRemainCoinBonus;
		Coin.m_iPoint=iRemainPoint;
		Coin.m_dCoin=dRemainCoin;
		Coin.m_dCoinBonus=dRemainCoinBonus;
		Coin.m_bFlatLimitCoinType=(byte)iFlatLimitCoinType;
		Coin.m_i64FlatLimitCoinID=i64FlatLimitCoinID;
		Coin.m_dFlatLimitCoinKBPerCoin=dFlatLimitCoinKBPerCoin;
		Coin.m_dFlatLimitCoinKRemainCoin=dFlatLimitCoinKRemainCoin;
		Coin.m_iFlatLimitCoinKRemainCoin=(int)dFlatLimitCoinKRemainCoin;
		Coin.m_i64RemainOtherFlatLimitByte=i64RemainOtherFlatLimitByte;
		m_pStorageProxyEvent.SP_POINT_OnGetPointAnd0uRGInfo(1, "OK", pHeader.m_dwKey, Coin, iQueryedResult, pmapFlatLimitCoin);
		return 1;
	}

	public int OnRecv_OnGetStorageCapacity(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_STORAGE_OnGetCapacity(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
			return 1;
		}
		long i64CapacityUse=SB.GetInt64();
		long i64CapacityTotal=SB.GetInt64();
		long i64CapacityMyPrivate=SB.GetInt64();
		DCopyDataCapacity DC=new DCopyDataCapacity();
		DC.m_i64CapacityUse=i64CapacityUse;
		DC.m_i64CapacityTotal=i64CapacityTotal;
		DC.m_i64CapacityMyPrivate=i64CapacityMyPrivate;
		m_pStorageProxyEvent.SP_STORAGE_OnGetCapacity(1, "OK", pHeader.m_dwKey, DC);
		return 1;
	}

	public int OnRecv_OnGetFolderList(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_FOLDER_OnGetFolderList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null, 0);
			return 1;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		byte bGetFileList=SB.GetByte();
		int iFolderCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DFolderItem> listFolder=new ArrayList<DFolderItem>();
		for(int i=0;i<iFolderCount;i++) {
			String strFolderID=SB.GetString();
			String strFolderName=SB.GetString();
			long i64Size=SB.GetInt64();
			String strDescription=SB.GetString();
			String strTopID=SB.GetString();
			int iSharePasswdEnable=SB.GetByte();
			int iAdult=SB.GetByte();
			int iShareType=SB.GetByte();
			int iAccessType=SB.GetByte();
			int iLastUpdateDiffMinute=SB.GetInt();
			DFolderItem pFI=new DFolderItem();
			pFI.m_iType=0;
			pFI.m_strFolderID=strFolderID;
			pFI.m_strName=strFolderName;
			pFI.m_i64Size=i64Size;
			pFI.m_strDescription=strDescription;
			pFI.m_strTopFolderID=strTopID;
			pFI.m_iPasswordEnable=(byte)iSharePasswdEnable;
			pFI.m_iAdult=(byte)iAdult;
			pFI.m_iShareType=(byte)iShareType;
			pFI.m_iAccessType=(byte)iAccessType;
			pFI.m_iLastUpdateDiffMinute=iLastUpdateDiffMinute;
			listFolder.add(pFI);
		}
		m_pStorageProxyEvent.SP_FOLDER_OnGetFolderList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listFolder, bGetFileList);
		listFolder.clear();
		return 1;
	}

	public int OnRecv_OnGetFriendGroupList(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null);
			return 1;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		int iFolderCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DFolderItem> listFolder=new ArrayList<DFolderItem>();
		for(int i=0;i<iFolderCount;i++) {
			String strGroupID=SB.GetString();
			String strGroupName=SB.GetString();
			String strDescription=SB.GetString();
			DFolderItem pFI=new DFolderItem();
			pFI.m_iType=2;
			pFI.m_strFolderID=strGroupID;
			pFI.m_strOwnerCode=strGroupID;
			pFI.m_strOwnerID=strGroupName;
			pFI.m_strName=strGroupName;
			pFI.m_strDescription=strDescription;
			pFI.m_strTopFolderID=strGroupID;
			listFolder.add(pFI);
		}
		m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listFolder);
		listFolder.clear();
		return 1;
	}

	public int OnRecv_OnGetFriendList(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_FRIEND_OnGetList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null);
			return 1;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		int iFolderCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DFolderItem> listFolder=new ArrayList<DFolderItem>();
		for(int i=0;i<iFolderCount;i++) {
			String strID=SB.GetString();
			String strFriendCode=SB.GetString();
			String strDescription=SB.GetString();
			String strFriendID=SB.GetString();
			SB.GetString();
			byte iLevelUp=SB.GetByte();
			byte iLevelDown=SB.GetByte();
			long i64CapacityShare=SB.GetInt64();
			byte iState=SB.GetByte();
			String strCreateDate=SB.GetString();
			int iLastUpdateDiffMinute=SB.GetInt();
			int iNotifyVersionFriend=SB.GetInt();
			int iNotifyVersionUser=SB.GetInt();
			DFolderItem pFI=new DFolderItem();
			pFI.m_iType=3;
			pFI.m_strFolderID=strID;
			pFI.m_strOwnerCode=strFriendCode;
			pFI.m_strOwnerID=strFriendID;
			pFI.m_strName=strFriendID;
			pFI.m_strDescription=strDescription;
			pFI.m_iFriendLevelUp=iLevelUp;
			pFI.m_iFriendLevelDown=iLevelDown;
			pFI.m_i64Size=i64CapacityShare;
			pFI.m_iFriendState=iState;
			pFI.m_strCreateDate=strCreateDate;
			pFI.m_iLastUpdateDiffMinute=iLastUpdateDiffMinute;
			pFI.m_iNotifyVersionFriend=iNotifyVersionFriend;
			pFI.m_iNotifyVersionUser=iNotifyVersionUser;
			if(pFI.Friend_IsSanctionUser()) {
				pFI.m_i64Size=0;
			}
			listFolder.add(pFI);
		}
		m_pStorageProxyEvent.SP_FRIEND_OnGetList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listFolder);
		listFolder.clear();
		return 1;
	}

	public int OnRecv_OnGetLimitDateExpireList(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_FILE_LIMITDATE_OnGetExpireList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, 0, null);
			return 1;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		int iTotalCount=SB.GetInt();
		int iFolderCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DFileItem> listFolder=new ArrayList<DFileItem>();
		for(int i=0;i<iFolderCount;i++) {
			long i64ID=SB.GetInt64();
			String strTitle=SB.GetString();
			String strLimitDate=SB.GetString();
			long i64CurSize=SB.GetInt64();
			long i64Size=SB.GetInt64();
			String strPath=SB.GetString();
			DFileItem pFI=new DFileItem();
			pFI.m_strContentID=String.format("%d", i64ID);
			pFI.m_strTitle=strTitle;
			pFI.m_strLimitDate=strLimitDate;
			pFI.m_i64CurSize=i64CurSize;
			pFI.m_i64Size=i64Size;
			pFI.m_strDescription=strPath;
			listFolder.add(pFI);
		}
		m_pStorageProxyEvent.SP_FILE_LIMITDATE_OnGetExpireList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, iTotalCount, listFolder);
		listFolder.clear();
		return 1;
	}

	public int OnRecv_OnGetFileList(DPacketHeader pHeader, DSocketBuffer SB, DPacketError pError) throws DSocketBufferException {
		if(pHeader.m_cMAN != MA) {
			m_pStorageProxyEvent.SP_FILE_OnGetFileList(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null, null, null);
			return 1;
		}
		int iErrorCode=SB.GetInt();
		String strErrStr=SB.GetString();
		String strKey=SB.GetString();
		int iFileLiveDate=SB.GetInt();
		int iCount=SB.GetInt();
		SB.GetInt();
		ArrayList<DFileItem> listFile=new ArrayList<DFileItem>();
		for(int i=0;i<iCount;i++) {
			String strContentID=SB.GetString();
			int iOriginUserCode=SB.GetInt();
			String strFileID=SB.GetString();
			String strFolderID=SB.GetString();
			String strTitle=SB.GetString();
			String strCreateDate=SB.GetString();
			String strModifiedDate=SB.GetString();
			int iRemainDate=SB.GetInt();
			String strDownCount=SB.GetString();
			String strSize=SB.GetString();
			String strCurSize=SB.GetString();
			String strDescription=SB.GetString();
			short iSearchType=SB.GetShort();
			int iState=SB.GetByte();
			int iNativeFileType=SB.GetInt();
			String strNativeFileID=SB.GetString();
			int iCPContentType=SB.GetInt();
			long i64CPContentID=SB.GetInt64();
			long i64CPContentElementID=SB.GetInt64();
			long i64CPContentElementPackageID=SB.GetInt64();
			DFileItem pFI=new DFileItem();
			pFI.m_iType=8;
			pFI.m_strContentID=strContentID;
			pFI.m_iOriginUserCode=iOriginUserCode;
			pFI.m_strFileID=strFileID;
			pFI.m_strFolderID=strFolderID;
			pFI.m_strTitle=strTitle;
			pFI.m_strCreateDate=strCreateDate;
			pFI.m_strModifiedDate=strModifiedDate;
			pFI.m_iRemainDate=iRemainDate;
			pFI.m_iDownCount=CUtilBS.Number_ToInt(strDownCount);
			if(pFI.m_iDownCount<0) pFI.m_iDownCount=0;
			pFI.m_strSize=strSize;
			pFI.m_strCurSize=strCurSize;
			pFI.m_strDescription=strDescription;
			pFI.m_iSearchType=iSearchType;
			pFI.m_iFileLiveDate=iFileLiveDate;
			pFI.m_i64CurSize=Long.valueOf(pFI.m_strCurSize);
			pFI.m_i64Size=Long.valueOf(pFI.m_strSize);
			pFI.m_iState=(byte)iState;
			pFI.m_iNativeFileType=iNativeFileType;
			pFI.m_strNativeFileID=strNativeFileID;
			pFI.m_iCPContentType=iCPContentType;
			pFI.m_i64CPContentID=i64CPContentID;
			pFI.m_i64CPContentElementID=i64CPContentElementID;
			pFI.m_i64CPContentElementPackageID=i64CPContentElementPackageID;
			listFile.add(pFI);
		}
		HashMap<Long,DCPContent> mapCPContent=new HashMap<Long,DCPContent>();
		HashMap<Integer,HashMap<Long,DCPContentEx>> mapCPContentExList=new HashMap<Integer,HashMap<Long,DCPContentEx>>();
		CCPContentManager.SP_CPContent_CPContentListInsert(SB, mapCPContent, mapCPContentExList);
		m_pStorageProxyEvent.SP_FILE_OnGetFileList(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, listFile, mapCPContent, mapCPContentExList);
		listFile.clear();
		mapCPContent.clear();
		CCPContentManager.CPContent_ContentEx_DeleteMap(mapCPContentExList);
		return 1;
	}

	public int OnRecv(DSocketEventData pED) {
		DSocketBuffer SB=new DSocketBuffer(pED.m_pData,(int)pED.m_dwTotalBytesTrans,0);
		DPacketHeader pHeader=null;
		try {
			pHeader=SB.GetHeader();
			short swState=pHeader.m_swCurState;
			byte MAN=pHeader.m_cMAN;

			DPacketError pError=null;
			if(pHeader.m_cMAN!= MA) {
				pError=new DPacketError();
				pError.m_iErrorCode=SB.GetInt();
				pError.m_strError=SB.GetString();
			}

			if( pHeader.m_swCurState<=7999 && pHeader.m_swCurState>=3000 && pHeader.m_dwKey!=888 ) {
				theApp.EndWait(0);
			}

			int r;
			if(swState>=15000 && swState<=16000) {
				r=OnRecvMobile(pHeader, pError, SB);
			}
			else if(swState>7000) { //file데이터
				r=OnRecvFile(pHeader, pError, SB);
			}
			else {
				switch(swState) {
				// 공통
				case 37: // login
					return OnRecv_OnGetLoginResult(pHeader, SB, pError);
				case 2123: { // server message
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_SERVER_OnGetServerMessage(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, 0, null);
						return 1;
					}
					int iClientShutdown=SB.GetInt();
					String strMessage=SB.GetString();
					m_pStorageProxyEvent.SP_SERVER_OnGetServerMessage(1, "OK",pHeader.m_dwKey, iClientShutdown, strMessage);
					break;
				}
				case 2300: // point info
					return OnRecv_OnGetPointInfo(pHeader, SB, pError);
				case 2320: { // user e-mail
					if(pHeader.m_cMAN != MA) {
						return 1;
					}
					String strEmail=SB.GetString();
					DUserInfo UserInfo=new DUserInfo();
					UserInfo.m_strEmail=strEmail;
					m_pStorageProxyEvent.SP_OnGetUserInfoEx(1,"OK",pHeader.m_dwKey, UserInfo);
					break;
				}
				// 폴더
				case 3001: { // folder add
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FOLDER_OnGetFolderAdd(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strFolderID=SB.GetString();
					String strTopFolderID=SB.GetString();
					String strFolderName=SB.GetString();
					String strDescription=SB.GetString();
					int iShareType=SB.GetInt();
					int iAccessType=SB.GetInt();

					DPacketKey pPK=(DPacketKey)theApp.PacketKey_GetObjectStr(strKey,1);
					DFolderItem pFIParent=(DFolderItem)pPK.m_Object;
					DFolderItem FI=new DFolderItem();
					FI.m_iType=0;
					FI.m_hTree=0;
					FI.m_hTreeParent=pFIParent.m_hTree;
					FI.m_strFolderID=strFolderID;
					FI.m_strTopFolderID=strTopFolderID;
					FI.m_strName=strFolderName;
					FI.m_strDescription=strDescription;
					FI.m_iShareType=(byte)iShareType;
					FI.m_iAccessType=(byte)iAccessType;

					m_pStorageProxyEvent.SP_FOLDER_OnGetFolderAdd(iErrorCode, strErrStr,pHeader.m_dwKey,pFIParent,FI);
					break;
				}
				case 3002: { // folder delete
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FOLDER_OnGetFolderDelete(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					m_pStorageProxyEvent.SP_FOLDER_OnGetFolderDelete(iErrorCode, strErrStr,pHeader.m_dwKey, strKey);
					break;
				}
				case 3003: // folder list
					return OnRecv_OnGetFolderList(pHeader, SB, pError);
				case 3004: { // folder rename
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FOLDER_OnGetFolderRename(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								null, null, null, -1, -1, -1, null, (byte)0);
						return 1;
					}

					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					byte iChangeFolderName=SB.GetByte();
					String strNewFolderName=SB.GetString();
					byte iChangeDescription=SB.GetByte();
					String strNewDescription=SB.GetString();
					byte iChangeShareType=SB.GetByte();
					int iNewShareType=SB.GetInt();
					byte iChangeAccessType=SB.GetByte();
					int iNewAccessType=SB.GetInt();

					byte iChangeAdult=SB.GetByte();
					int iNewAdult=SB.GetInt();
					byte iChangePasswd=SB.GetByte();
					String strNewPasswd=SB.GetString();

					byte bChangedForce=SB.GetByte();

					if(iChangeFolderName==0) strNewFolderName=null;
					if(iChangeDescription==0) strNewDescription=null;
					if(iChangeShareType==0) iNewShareType=-1;
					if(iChangeAccessType==0) iNewAccessType=-1;
					if(iChangeAdult==0) iNewAdult=-1;
					if(iChangePasswd==0) strNewPasswd=null;

					m_pStorageProxyEvent.SP_FOLDER_OnGetFolderRename(iErrorCode, strErrStr,pHeader.m_dwKey, strKey,
							strNewFolderName, strNewDescription,
							iNewShareType, iNewAccessType, iNewAdult, strNewPasswd,
							bChangedForce);
					break;
				}
				case 3005: { // folder copy
					if(MAN!= MA) {
						m_pStorageProxyEvent.SP_FOLDER_OnGetCopy(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null, 0, 0);
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strKeyDest=SB.GetString();
					int iCount=SB.GetInt();
					byte bMove=SB.GetByte();

					m_pStorageProxyEvent.SP_FOLDER_OnGetCopy(iErrorCode, strErrStr, pHeader.m_dwKey,strKey, strKeyDest, iCount, bMove);
					break;
				}
				case 3009: { // folder password
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FOLDER_OnGetPassword(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null, 0, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					int iOutPasswordEnable=SB.GetByte();
					String strOutPassword=SB.GetString();

					m_pStorageProxyEvent.SP_FOLDER_OnGetPassword(iErrorCode, strErrStr,pHeader.m_dwKey, strKey, iOutPasswordEnable, strOutPassword);
					break;
				}
				case 3101: // file list
					return OnRecv_OnGetFileList(pHeader, SB, pError);
				case 3103: { // file delete
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetFileDelete(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					m_pStorageProxyEvent.SP_FILE_OnGetFileDelete(iErrorCode, strErrStr, pHeader.m_dwKey, strKey);
					break;
				}
				case 3104: { // file rename
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetFileRename(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								null,null,null);
						return 1;
					}

					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					byte iChangeFolderName=SB.GetByte();
					String strNewFolderName=SB.GetString();
					byte iChangeDescription=SB.GetByte();
					String strNewDescription=SB.GetString();

					if(iChangeFolderName==0) strNewFolderName=null;
					if(iChangeDescription==0) strNewDescription=null;

					m_pStorageProxyEvent.SP_FILE_OnGetFileRename(iErrorCode, strErrStr,pHeader.m_dwKey, strKey,
							strNewFolderName, strNewDescription);
					break;
				}
				case 3105: { // file copy
					if(MAN!= MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetCopy(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null, 0, 0);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strKeyDest=SB.GetString();
					int iCount=SB.GetInt();
					byte bMove=SB.GetByte();

					m_pStorageProxyEvent.SP_FILE_OnGetCopy(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, strKeyDest, iCount, bMove);
					break;
				}
				case 3107: { // file list with sub path
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetFileListSubPath(pError.m_iErrorCode,
								pError.GetErrorString(), pHeader.m_dwKey, null, 0, null, null, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					int iKey=SB.GetInt();
					String strFolderPath=SB.GetString();
					ArrayList<DFileItem> listFile=new ArrayList<DFileItem>();
					CCPContentManager.SP_CPContent_FileListSubPathCPInsert(SB, listFile, 0);

					ArrayList<DFileItem> listFreeFile=new ArrayList<DFileItem>();
					CCPContentManager.SP_CPContent_FreeFileInsertCP(SB, listFreeFile, 0);

					if(SB.GetGetRemainLength()>=1) {
						SB.GetString();
					}
					m_pStorageProxyEvent.SP_FILE_OnGetFileListSubPath(iErrorCode, strErrStr,
							pHeader.m_dwKey, strKey, iKey, strFolderPath,
							listFile,listFreeFile);
					listFile.clear();
					listFreeFile.clear();
					break;
				}
				case 3132: // limit date expire list
					return OnRecv_OnGetLimitDateExpireList(pHeader, SB, pError);
				case 3172: { // search protect word check
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetFileSearchCheckProtectWord(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								null, null, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					DFileSearchInfo FSI=new DFileSearchInfo();
					FSI.m_iSearchProtextWord=SB.GetByte();
					FSI.m_strSearchProtectWordCate=SB.GetString();
					FSI.m_strFindText=SB.GetString();
					FSI.m_iSearchIn=SB.GetByte();
					FSI.m_strFindTextIn=SB.GetString();
					FSI.m_iSearchType=SB.GetInt();

					ArrayList<DMSKeyword> listMSKeyword=new ArrayList<DMSKeyword>();
					int iMSKeywordCount=SB.GetInt();
					SB.GetInt();
					for(int iMS=0;iMS<iMSKeywordCount;iMS++) {
						DMSKeyword pMSKeyword=new DMSKeyword();
						pMSKeyword.m_iID=SB.GetInt();
						pMSKeyword.m_iKeywordID=SB.GetInt();
						pMSKeyword.m_strKeyword=SB.GetString();
						pMSKeyword.m_iKeywordLevel=SB.GetByte();
						listMSKeyword.add(pMSKeyword);
					}
					m_pStorageProxyEvent.SP_FILE_OnGetFileSearchCheckProtectWord(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, FSI, listMSKeyword);
					break;
				}
				// 작업칸
				case 3173: { // search in tab
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FILE_OnGetFileSearchInTab(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								null,null,0,0,null,0,null,null,null,null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					DFileSearchInfo FSI=new DFileSearchInfo();

					FSI.m_strFindText=SB.GetString();
					FSI.m_iSearchIn=SB.GetByte();
					FSI.m_strFindTextIn=SB.GetString();
					FSI.m_iSearchType=SB.GetInt();
					FSI.m_iGetTotalCount=SB.GetInt();
					FSI.m_iOrderColumn=SB.GetInt();
					FSI.m_iOrderType=SB.GetInt();
					FSI.m_iPageIndex=SB.GetInt();
					FSI.m_iPageLowCount=SB.GetInt();
					FSI.m_iPageNextFastCount=SB.GetInt();
					FSI.m_iNext=SB.GetInt();
					FSI.m_strLastKey=SB.GetString();

					int iResultOrder=SB.GetInt();
					int iResultTotalCount=SB.GetInt();
					int iResultCount=SB.GetInt();
					SB.GetInt();

					ArrayList<DFileItem> listFile=new ArrayList<DFileItem>();
					for(int i=0;i<iResultCount;i++) {
						String strID=SB.GetString();
						String strID1=SB.GetString();
						int iOriginUserCode=SB.GetInt();
						String strUserID=SB.GetString();
						String strNickname=SB.GetString();
						String strTitle=SB.GetString();
						int iRemainDate=SB.GetInt();
						String strDownCount=SB.GetString();
						String strCurSize=SB.GetString();
						String strSize=SB.GetString();

						int iNativeFileType=SB.GetInt();
						String strNativeFileID=SB.GetString();
						int iCPContentType=SB.GetInt();
						long i64CPContentID=SB.GetInt64();
						long i64CPContentElementID=SB.GetInt64();
						long i64CPContentElementPackageID=SB.GetInt64();

						String strFolderID=SB.GetString();
						String strFolderName=SB.GetString();
						String strFolderPath=SB.GetString();

						DFileItem pFI=new DFileItem();
						pFI.m_iType=8;
						pFI.m_strContentID=strID;
						pFI.m_strOwnerCode=strID1;
						pFI.m_iOriginUserCode=iOriginUserCode;
						pFI.m_strOwnerID=strUserID;
						pFI.m_strOwnerNickName=strNickname;
						pFI.m_strTitle=strTitle;
						pFI.m_iRemainDate=iRemainDate;
						pFI.m_iDownCount=CUtilBS.Number_ToInt(strDownCount);
						if(pFI.m_iDownCount<0) pFI.m_iDownCount=0;
						pFI.m_strCurSize=strCurSize;
						pFI.m_strSize=strSize;

						pFI.m_iNativeFileType=iNativeFileType;
						pFI.m_strNativeFileID=strNativeFileID;
						pFI.m_iCPContentType=iCPContentType;
						pFI.m_i64CPContentID=i64CPContentID;
						pFI.m_i64CPContentElementID=i64CPContentElementID;
						pFI.m_i64CPContentElementPackageID=i64CPContentElementPackageID;

						pFI.m_strFolderID=strFolderID;
						pFI.m_strFolderName=strFolderName;
						pFI.m_strFolderPath=strFolderPath;

						pFI.m_i64CurSize=Long.valueOf(pFI.m_strCurSize);
						pFI.m_i64Size=Long.valueOf(pFI.m_strSize);

						pFI.m_iFileLiveDate=theApp.m_ServerInfo.m_iFileLiveDate;
						listFile.add(pFI);
					}

					int iLastIDCount=SB.GetInt();
					int iLastIDCountGet=0;
					if(iLastIDCount>=0) iLastIDCountGet=iLastIDCount;
					SB.GetInt();
					ArrayList<Long> listLastID=new ArrayList<Long>();
					for(int i=0;i<iLastIDCountGet;i++) {
						listLastID.add(SB.GetInt64());
					}

					FSI.m_iSearchProtextWord=SB.GetByte();

					FSI.m_iCPSearch_LastPageIndex=SB.GetInt();
					FSI.m_iCPSearch_LastPageLowCount=SB.GetInt();

					HashMap<Long,DCPContent> mapCPContent=new HashMap<Long,DCPContent>();
					HashMap<Integer,HashMap<Long,DCPContentEx>> mapCPContentExList=new HashMap<Integer,HashMap<Long,DCPContentEx>>();
					CCPContentManager.SP_CPContent_CPContentListInsert(SB, mapCPContent,mapCPContentExList);

					HashMap<Long,DCPContentElement> mapCPContentElement=new HashMap<Long,DCPContentElement>();
					CCPContentManager.SP_CPContent_CPContentElementListInsert(SB,mapCPContentElement);

					// keyword entries are read and discarded
					int iMSKeywordCount=SB.GetInt();
					SB.GetInt();
					for(int iMS=0;iMS<iMSKeywordCount;iMS++) {
						SB.GetInt();
						SB.GetInt();
						SB.GetString();
						SB.GetByte();
					}

					m_pStorageProxyEvent.SP_FILE_OnGetFileSearchInTab(iErrorCode, strErrStr,pHeader.m_dwKey,strKey,FSI, iResultOrder, iResultTotalCount,
							listFile,iLastIDCount,listLastID,
							mapCPContent,mapCPContentExList,mapCPContentElement);
					listFile.clear();
					mapCPContent.clear();
					CCPContentManager.CPContent_ContentEx_DeleteMap(mapCPContentExList);
					mapCPContentElement.clear();
					break;
				}
				// 공유
				case 3201: { // friend group add
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetAdd(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null,null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strID=SB.GetString();
					String strName=SB.GetString();
					String strDescription=SB.GetString();

					DPacketKey pPK=(DPacketKey)theApp.PacketKey_GetObjectStr(strKey,1);
					DFolderItem pFIParent=(DFolderItem)pPK.m_Object;
					DFolderItem FI=new DFolderItem();
					FI.m_iType=2;
					FI.m_hTree=0;
					FI.m_hTreeParent=pFIParent.m_hTree;
					FI.m_strFolderID=strID;
					FI.m_strName=strName;
					FI.m_strDescription=strDescription;
					FI.m_strTopFolderID=strID;

					m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetAdd(iErrorCode, strErrStr,pHeader.m_dwKey,strKey,pFIParent,FI);
					break;
				}
				case 3202: { // friend group delete
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetDelete(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetDelete(iErrorCode, strErrStr, pHeader.m_dwKey, strKey);
					break;
				}
				case 3203: { // friend group rename
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetRename(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null,null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					byte bNewName=SB.GetByte();
					String strName=SB.GetString();
					byte bNewDescription=SB.GetByte();
					String strDescription=SB.GetString();

					if(bNewName==0) strName=null;
					if(bNewDescription==0) strDescription=null;
					m_pStorageProxyEvent.SP_FRIEND_GROUP_OnGetRename(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, strName, strDescription);
					break;
				}
				case 3204: { // friend add
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_OnGetFriendAdd(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null,null);
						return 1;
					}

					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strID=SB.GetString();
					String strFriendCode=SB.GetString();
					String strFriendID=SB.GetString();
					String strFriendDescription=SB.GetString();
					int iState=SB.GetInt();
					int iLevelUp=SB.GetInt();
					int iLevelDown=SB.GetInt();
					long i64CapacityShare=0;
					if(SB.GetGetRemainLength()>=8) {
						i64CapacityShare=SB.GetInt64();
					}

					DPacketKey pPK=(DPacketKey)theApp.PacketKey_GetObjectStr(strKey,1);
					DFolderItem pFIParent=(DFolderItem)pPK.m_Object;
					DFolderItem FI=new DFolderItem();
					FI.m_iType=3;
					FI.m_hTree=0;
					FI.m_hTreeParent=pFIParent.m_hTree;
					FI.m_strFolderID=strID;
					FI.m_strOwnerCode=strFriendCode;
					FI.m_strOwnerID=strFriendID;
					FI.m_strName=strFriendID;
					FI.m_strDescription=strFriendDescription;
					FI.m_iFriendState=(byte)iState;
					FI.m_iFriendLevelUp=(byte)iLevelUp;
					FI.m_iFriendLevelDown=(byte)iLevelDown;
					FI.m_i64Size=i64CapacityShare;

					m_pStorageProxyEvent.SP_FRIEND_OnGetFriendAdd(iErrorCode, strErrStr,pHeader.m_dwKey,strKey,pFIParent,FI);
					break;
				}
				case 3205: { // friend delete
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_OnGetFriendDelete(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
						return 1;
					}

					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					m_pStorageProxyEvent.SP_FRIEND_OnGetFriendDelete(iErrorCode, strErrStr, pHeader.m_dwKey, strKey);
					break;
				}
				case 3206: { // friend copy
					if(MAN!= MA) {
						m_pStorageProxyEvent.SP_FRIEND_OnGetFriendCopy(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null, 0,0);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();
					String strKeyDest=SB.GetString();
					int iCount=SB.GetInt();
					int bMove=SB.GetByte();

					m_pStorageProxyEvent.SP_FRIEND_OnGetFriendCopy(iErrorCode, strErrStr, pHeader.m_dwKey,strKey, strKeyDest, iCount, bMove);
					break;
				}
				case 3208: { // friend rename
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_FRIEND_OnGetRename(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null,null);
						return 1;
					}

					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					String strKey=SB.GetString();

					byte iChangeDescription=SB.GetByte();
					String strNewDescription=SB.GetString();

					if(iChangeDescription==0) strNewDescription=null;
					m_pStorageProxyEvent.SP_FRIEND_OnGetRename(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, strNewDescription);
					break;
				}
				case 3221: // friend group list
					return OnRecv_OnGetFriendGroupList(pHeader, SB, pError);
				case 3222: // friend list
					return OnRecv_OnGetFriendList(pHeader, SB, pError);
				case 3301: // storage capacity
					return OnRecv_OnGetStorageCapacity(pHeader, SB, pError);
				// 기본정보
				case 3700:
					return OnRecv_FolderApp_OnGetInitInfo(pHeader, SB, pError);
				case 3701: { // user level info
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_USER_OnGetLevelInfo(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, null);
						return 1;
					}
					int iLevelUp=SB.GetInt();
					int iLevelDown=SB.GetInt();
					String strLevelUp=SB.GetString();
					String strLevelDown=SB.GetString();
					int iAdult=SB.GetInt();
					int iUserLevel=SB.GetByte();
					int iUserType=SB.GetInt();
					SB.GetByte();
					if(SB.GetGetRemainLength()>=1) {
						SB.GetByte();
					}
					DUserInfo UI=new DUserInfo();
					UI.m_iLevelUp=iLevelUp;
					UI.m_iLevelDown=iLevelDown;
					UI.m_strLevelUp=strLevelUp;
					UI.m_strLevelDown=strLevelDown;
					DUserInfo.m_iAdultUser=iAdult;
					UI.m_iUserLevel=iUserLevel;
					UI.m_iUserType=iUserType;
					theApp.m_UserInfo=UI;
					theApp.m_UserInfo.m_iUserCode=theApp.m_iUserCode;
					theApp.m_UserInfo.m_strUserCode=theApp.m_strUserCode;
					theApp.m_iGetUserLevelInfo=1;
					m_pStorageProxyEvent.SP_USER_OnGetLevelInfo(1, "OK", pHeader.m_dwKey, UI);
					break;
				}
				case 3704: { // private use info
					if(pHeader.m_cMAN != MA) {
						return 1;
					}
					theApp.m_PrivateuseInfo.m_iIsOpened=0;
					theApp.m_PrivateuseInfo.m_strOpenDate="";
					theApp.m_PrivateuseInfo.m_strExpireDate="";
					theApp.m_PrivateuseInfo.m_dTotalCashUsed=0;
					theApp.m_PrivateuseInfo.m_iIsOpened=SB.GetByte();
					theApp.m_PrivateuseInfo.m_strOpenDate=SB.GetString();
					theApp.m_PrivateuseInfo.m_strExpireDate=SB.GetString();
					theApp.m_PrivateuseInfo.m_dTotalCashUsed=SB.GetInt();
					theApp.m_PrivateuseInfo.m_strBlockDate=SB.GetString();
					theApp.m_PrivateuseInfo.m_strBlockExpireDate=SB.GetString();
					theApp.m_PrivateuseInfo.m_iCodePrivateCapacity=SB.GetInt();
					theApp.m_PrivateuseInfo.m_iCodePrivateDuration=SB.GetInt();
					theApp.m_PrivateuseInfo.m_iCodePrivateType=SB.GetInt();
					theApp.m_PrivateuseInfo.m_strEndDate=SB.GetString();
					theApp.m_PrivateuseInfo.m_iPrivateRemainDate=SB.GetInt();
					theApp.m_UserInfo.m_iPrivateUseLevel=theApp.m_PrivateuseInfo.m_iIsOpened;
					m_pStorageProxyEvent.SP_STORAGE_OnGetPrivateUseInfo();
					break;
				}
				case 3706: // notice list (mobile)
					return OnRecv_OnGetKongjiMobile(pHeader, SB, pError);
				case 3707: // notice list
					return OnRecv_OnGetKongji(pHeader, SB, pError);
				case 3708: { // ticker messages
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_TICKER_OnGetTickerMsg(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey, 0L, null, null);
						return 1;
					}
					long i64TickerVersion=SB.GetInt64();
					int iTickerCount=SB.GetInt();
					ArrayList<CTickerBSData> listTicker=new ArrayList<CTickerBSData>();
					for(int i=0;i<iTickerCount;i++) {
						CTickerBSData pTM=new CTickerBSData();
						pTM.m_iID=SB.GetInt();
						pTM.m_iType=SB.GetInt();
						pTM.m_iKey1=SB.GetInt();
						pTM.m_iKey2=SB.GetInt();
						pTM.m_strText=SB.GetString();
						pTM.m_strURL=SB.GetString();
						listTicker.add(pTM);
					}
					int iTickerCountFriendPR=0;
					if(SB.GetGetRemainLength()>=4) {
						iTickerCountFriendPR=SB.GetInt();
					}
					ArrayList<CTickerBSData> listTickerFriendPR=new ArrayList<CTickerBSData>();
					for(int iFPR=0;iFPR<iTickerCountFriendPR;iFPR++) {
						CTickerBSData pTM=new CTickerBSData();
						pTM.m_iID=SB.GetInt();
						pTM.m_iType=SB.GetInt();
						pTM.m_iKey1=SB.GetInt();
						pTM.m_iKey2=SB.GetInt();
						pTM.m_strText=SB.GetString();
						pTM.m_strURL=SB.GetString();
						listTickerFriendPR.add(pTM);
					}
					m_pStorageProxyEvent.SP_TICKER_OnGetTickerMsg(1, "OK", pHeader.m_dwKey, i64TickerVersion, listTicker, listTickerFriendPR);
					listTicker.clear();
					listTickerFriendPR.clear();
					break;
				}
				case 4020: // encrypted password
					return OnRecv_OnGetEncPwd(pHeader, SB, pError);
				case 4120:
					return OnRecv_GCloud_OnGetInitInfo(pHeader, SB, pError);
				case 5332: { // content info
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_CPCONTENT_OnGetContentInfo(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								0, null, null, null, null, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					int iKey=SB.GetInt();
					String strKey=SB.GetString();
					long i64CPContentID=SB.GetInt64();

					HashMap<Long,DCPContent> mapCPContent=new HashMap<Long,DCPContent>();
					HashMap<Integer,HashMap<Long,DCPContentEx>> mapCPContentExList=new HashMap<Integer,HashMap<Long,DCPContentEx>>();
					CCPContentManager.SP_CPContent_CPContentListInsert(SB, mapCPContent, mapCPContentExList);

					long i64PayIDPrev=0;
					HashMap<Long,DCPContentDownload> mapContentDownload=new HashMap<Long,DCPContentDownload>();
					int iResultCountDI=SB.GetInt();
					SB.GetInt();
					for(int i=0;i<iResultCountDI;i++) {
						long i64ID=SB.GetInt64();
						long i64PayID=SB.GetInt64();
						int iOwnerUserID=SB.GetInt();
						long i64CPContentElementID=SB.GetInt64();
						String strDownStartTime=SB.GetString();
						String strDownEndTime=SB.GetString();
						int iRemainTime=SB.GetInt();
						int iDownCount=SB.GetInt();
						int iDownLimitCount=SB.GetInt();

						// only the entries of the newest payment are kept
						if(i64PayIDPrev<i64PayID) {
							mapContentDownload.clear();
						}
						i64PayIDPrev=i64PayID;

						DCPContentDownload pCPCDown=new DCPContentDownload();
						if(pCPCDown==null) {
							return 0;
						}
						pCPCDown.m_i64ID=i64ID;
						pCPCDown.m_iOwnerUserID=iOwnerUserID;
						pCPCDown.m_i64CPContentID=i64CPContentID;
						pCPCDown.m_i64CPContentElementID=i64CPContentElementID;
						pCPCDown.m_strDownStartTime=strDownStartTime;
						pCPCDown.m_strDownEndTime=strDownEndTime;
						pCPCDown.m_iRemainTime=iRemainTime;
						pCPCDown.m_iDownCount=(byte)iDownCount;
						pCPCDown.m_iDownLimitCount=iDownLimitCount;
						mapContentDownload.put(i64CPContentElementID, pCPCDown);
					}

					HashMap<Long,DCPContentCoupon> mapCPContentCoupon=new HashMap<Long,DCPContentCoupon>();
					if(SB.GetGetRemainLength()>=4) {
						int iResultCountCoupon=SB.GetInt();
						SB.GetInt();
						for(int iCCount=0;iCCount<iResultCountCoupon;iCCount++) {
							DCPContentCoupon pCPCCoupon=new DCPContentCoupon();
							if(pCPCCoupon==null) {
								return 0;
							}
							long i64CouponID=SB.GetInt64();
							int iType=SB.GetInt();
							String strName=SB.GetString();
							String strRegDate=SB.GetString();
							String strLimitDate=SB.GetString();
							int iLimitPrice=SB.GetInt();
							int iRemainMin=SB.GetInt();
							pCPCCoupon.m_i64ID=i64CouponID;
							pCPCCoupon.m_iType=iType;
							pCPCCoupon.m_strName=strName;
							pCPCCoupon.m_strRegDate=strRegDate;
							pCPCCoupon.m_strLimitDate=strLimitDate;
							pCPCCoupon.m_iLimitPrice=iLimitPrice;
							pCPCCoupon.m_iRemainMin=iRemainMin;
							mapCPContentCoupon.put(i64CouponID, pCPCCoupon);
						}
					}
					m_pStorageProxyEvent.SP_CPCONTENT_OnGetContentInfo(iErrorCode, strErrStr, pHeader.m_dwKey, iKey, strKey,
							mapCPContent, mapCPContentExList, mapContentDownload, mapCPContentCoupon);
					CCPContentManager.CPContent_ContentEx_DeleteMap(mapCPContentExList);
					mapCPContentCoupon.clear();
					break;
				}
				case 5333: { // content pay
					if(pHeader.m_cMAN != MA) {
						m_pStorageProxyEvent.SP_CPCONTENT_OnPay(pError.m_iErrorCode, pError.GetErrorString(), pHeader.m_dwKey,
								0, null, 0L, 0, 0.0, 0.0, 0L, 0L, null);
						return 1;
					}
					int iErrorCode=SB.GetInt();
					String strErrStr=SB.GetString();
					int iKey=SB.GetInt();
					String strKey=SB.GetString();
					long i64CPContentID=SB.GetInt64();
					int iPriceCoinState=SB.GetInt();
					double dCoin=SB.GetDouble();
					double dCoinBonus=SB.GetDouble();
					long i64PayLogID=SB.GetInt64();
					String strPayLogTime=SB.GetString();
					long i64CPContentCouponID=SB.GetInt64();
					if(SB.GetGetRemainLength()>=1) {
						SB.GetString();
					}
					if(SB.GetGetRemainLength()>=8) {
						SB.GetInt64();
					}
					m_pStorageProxyEvent.SP_CPCONTENT_OnPay(iErrorCode, strErrStr, pHeader.m_dwKey, iKey, strKey,
							i64CPContentID, iPriceCoinState, dCoin, dCoinBonus, i64CPContentCouponID, i64PayLogID, strPayLogTime);
					break;
				}
				default:
					break;
				}
				r=1;
			}
			return r;
		}
		catch(DSocketBufferException e) {
			CUtilBS.AfxMessageBox(String.format("OnRecv():DSocketBufferException: MSG:%d ErrorCode:%d ErrorStr:%s",
					pHeader!=null?pHeader.m_swCurState:0,e.m_iErrorCode,e.m_strError));
			return 0;
		}
	}

	public int OnRecvMobile(DPacketHeader pHeader, DPacketError pError,DSocketBuffer SB) throws DSocketBufferException {
		switch(pHeader.m_swCurState) {
		case 3704:
		case 15110:
			break;
		case 15010: { // device info result carries the line check interval
			SB.GetInt();
			SB.GetString();
			int iLineCheckTimeSec=SB.GetInt();
			theApp.m_iHandlerMobileLineCheckTimeInterval=iLineCheckTimeSec*1000;
			break;
		}
		case 15501: { // green content list
			int iErrorCode=SB.GetInt();
			String strErrStr=SB.GetString();
			String strKey=SB.GetString();

			DFileSearchInfo FSI=new DFileSearchInfo();

			FSI.m_iCategory=SB.GetInt();
			FSI.m_strFindText=SB.GetString();
			FSI.m_iSearchIn=SB.GetByte();
			FSI.m_strFindTextIn=SB.GetString();
			FSI.m_iSearchType=SB.GetInt();
			FSI.m_iGetTotalCount=SB.GetInt();
			FSI.m_iOrderColumn=SB.GetInt();
			FSI.m_iOrderType=SB.GetInt();
			FSI.m_iPageIndex=SB.GetInt();
			FSI.m_iPageLowCount=SB.GetInt();
			FSI.m_iPageNextFastCount=SB.GetInt();
			FSI.m_iNext=SB.GetInt();
			FSI.m_strLastKey=SB.GetString();

			int iResultOrder=SB.GetInt();
			int iResultTotalCount=SB.GetInt();
			FSI.m_iSearchProtextWord=SB.GetByte();

			ArrayList<DGreenContentItem> arrayGreenContent=new ArrayList<DGreenContentItem>();
			int iResultCountDI=SB.GetInt();
			SB.GetInt();
			for(int i=0;i<iResultCountDI;i++) {
				long i64ID=SB.GetInt64();
				String strTitle=SB.GetString();
				String strWebLink=SB.GetString();
				String strThumbnailURL=SB.GetString();
				String strAdult=SB.GetString();
				String strActor=SB.GetString();
				String strGenere=SB.GetString();
				String strGrade=SB.GetString();
				String strScreenTime=SB.GetString();
				String strPrice=SB.GetString();

				DGreenContentItem pGCI=new DGreenContentItem();
				pGCI.m_strID=String.format("%d", i64ID);
				pGCI.m_strTitle=strTitle;
				pGCI.m_strWebLink=strWebLink;
				pGCI.m_strThumbnailURL=strThumbnailURL;
				pGCI.m_strAdult=strAdult;
				pGCI.m_strActor=strActor;
				pGCI.m_strGenere=strGenere;
				pGCI.m_strGrade=strGrade;
				pGCI.m_strScreenTime=strScreenTime;
				pGCI.m_strPrice=strPrice;
				arrayGreenContent.add(pGCI);
			}
			m_pStorageProxyEvent.SP_Mobile_Green_OnGetList(iErrorCode, strErrStr,pHeader.m_dwKey, strKey, FSI, iResultOrder, iResultTotalCount, arrayGreenContent);
			arrayGreenContent.clear();
			break;
		}
		case 15503: { // green content info
			if(pHeader.m_cMAN != MA) {
				return 1;
			}
			int iErrorCode=SB.GetInt();
			String strErrStr=SB.GetString();
			String strKey=SB.GetString();
			int iKey=SB.GetInt();
			String strFolderPath=SB.GetString();

			ArrayList<DFileItem> listFile=new ArrayList<DFileItem>();
			CCPContentManager.SP_CPContent_FileListSubPathCPInsert(SB, listFile, 0);

			ArrayList<DFileItem> listFreeFile=new ArrayList<DFileItem>();
			CCPContentManager.SP_CPContent_FreeFileInsertCP(SB, listFreeFile, 0);

			m_pStorageProxyEvent.SP_Mobile_Green_OnGetContentInfo(iErrorCode, strErrStr, pHeader.m_dwKey, strKey, iKey, strFolderPath,
					listFile, listFreeFile);
			listFile.clear();
			listFreeFile.clear();
			break;
		}
		default:
			return 0;
		}
		return 1;
	}

	public int OnRecvHeader(int wParam, Object lParam) {
		return 1;
	}

	public int FILE_WriteFile(byte[] pBuf, int iBufOffset, int iBytes) {
		int r=0;

		if(FILE_IsFileOpened()==false) {
			m_iBytesReadWriten=-1;
			m_pDlgUpDown.UD_SetCancel(0, 0);
			SP_FILE_TransferCancel();
			r=0;
		}
		else {
			r=0;
			try {
				int iWriteBytes=m_pFile.WriteFile(pBuf,iBufOffset,iBytes,null,1);
				if(iWriteBytes>0) {
					r=1;
				}
			} catch (IOException e) {
				e.printStackTrace();
				r=0;
			}

			if(r<=0) {
				m_iBytesReadWriten=-1;
				m_pDlgUpDown.UD_SetCancel(0, 0);
				SP_FILE_TransferCancel();
				if(CUtilStorage.STORAGE_GetCapacityAvailable(m_FLK.m_strDownLocation, null)<(10*1024L*1024L)) {
					CUtilAN.AfxMessageBox("SD\uba54\ubaa8\ub9ac \uc800\uc7a5\uacf5\uac04 \uc6a9\ub7c9\uc774 \ubd80\uc871\ud558\uc5ec \ub2e4\uc6b4\ub85c\ub4dc\ub97c \uc9c4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
				}
			}

			r=1;
		}
		return r;
	}

	public int OnRecvData(int wParam, Object lParam) {
		DSocketEventData pED=(DSocketEventData)lParam;
		DSocketBuffer SB=new DSocketBuffer(pED.m_pData,(int)pED.m_dwTotalBytesTrans,0);
		DPacketHeader pHeader=null;
		try {
			pHeader=SB.GetHeader();

			switch(pHeader.m_swCurState) {
			case 10040: { // downloading data
				if(pHeader.m_cMAN!= MA) return 1;

				byte bReqDown=SB.GetByte();
				byte bCoinType=SB.GetByte();

				// first chunk of the packet: coin info precedes the file data
				if(m_iHeaderSize==pED.m_dwByteTrans-pED.m_dwCurByteTrans) {
					pED.m_dwCurByteTrans-=2;

					DCopyDataCoin Coin=new DCopyDataCoin();
					Coin.m_iDownloading='\u0001';
					Coin.m_iUserCode=theApp.m_UserInfo.m_iUserCode;
					if(1==bCoinType) {
						pED.m_dwCurByteTrans-=12;
						int iRemainCoin=SB.GetInt();
						int iRemainCoinBonus=SB.GetInt();
						int iRemainPoint=SB.GetInt();

						Coin.m_iCoinCopyType=1;
						Coin.m_iCoinTotal=iRemainCoin+iRemainCoinBonus;
						Coin.m_iCoinCoin=iRemainCoin;
						Coin.m_dCoinBonus=iRemainCoinBonus;
						Coin.m_iPoint=iRemainPoint;
					}
					else if(3==bCoinType) {
						pED.m_dwCurByteTrans-=17;
						byte bFlatLimitCoinType=SB.GetByte();
						long i64FlatLimitCoinID=SB.GetInt64();
						double dFlatLimitCoinKRemainCoin=SB.GetDouble();

						Coin.m_iCoinCopyType=3;
						Coin.m_bFlatLimitCoinType=bFlatLimitCoinType;
						Coin.m_i64FlatLimitCoinID=i64FlatLimitCoinID;
						Coin.m_dFlatLimitCoinKRemainCoin=dFlatLimitCoinKRemainCoin;
						Coin.m_iFlatLimitCoinKRemainCoin=(int)dFlatLimitCoinKRemainCoin;
					}

					if(bReqDown!=10 && bReqDown>0 && m_iBytesReadWriten!=-1) {
						Res_SetError((short)10040,pHeader.m_dwKey, 1,null);
					}

					m_pStorageProxyEvent.SP_POINT_OnGetPointAnd0uRGInfo(1, "OK", pHeader.m_dwKey, Coin, 0, null);
				}

				byte[] m_pCurData=null;
				int iReadBytes=0;
				int iCurDataOffset=0;
				if(bReqDown!=10) {
					iReadBytes=(int)pED.m_dwCurByteTrans;
					m_pCurData=SB.GetBuffer();
					iCurDataOffset=(int)(pED.m_dwByteTrans - pED.m_dwCurByteTrans);

					m_FLK.m_i64TranByte+=iReadBytes;
					m_i64TransBytes+=iReadBytes;
				}

				m_iUpDownlodingFilePacket=1;

				if(m_iBytesReadWriten!=-1 && IsUpDownloading()!=0) {
					m_pStorageProxyEvent.SP_FILE_OnPooling(2,m_FLK.m_i64TranByte, m_FLK.m_i64FileSize, m_FLK.m_dwKey);
					FILE_WriteFile(m_pCurData,iCurDataOffset,iReadBytes);
				}
				break;
			}
			default:
				break;
			}
			return 1;
		}
		catch(DSocketBufferException e) {
			CUtilBS.AfxMessageBox(String.format("OnRecv():DSocketBufferException: MSG:%d ErrorCode:%d ErrorStr:%s",
					pHeader!=null?pHeader.m_swCurState:0,e.m_iErrorCode,e.m_strError));
			return 0;
		}
	}

	public int SP_KONGJI_GetList(String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3707,MM,0);
			SB.SetString(strKey);
			SB.SetByte(theApp.m_iCLOSType);
			SB.SetInt(theApp.m_iCLFileVersion);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_KONGJI_GetListMobile(String strKey) {
		int i=0;
		try {
			String strPackageName=theApp.m_pActivity.getPackageName();

			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3706,MM,0);
			SB.SetString(strKey);
			SB.SetByte(theApp.m_iCLOSType);
			SB.SetInt(theApp.m_iCLFileVersion);
			SB.SetString(strPackageName);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_GetFileSearchCheckProtectWord(String strKey, String strFindText, int iSearchIn, String strFindTextIn, int iSearchType) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3172,MM,0);
			SB.SetString(strKey);
			SB.SetString(strFindText);
			SB.SetByte((byte)iSearchIn);
			SB.SetString(strFindTextIn);
			SB.SetInt(iSearchType);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_GetFileSearchInTab(String strKey,
			String strFindText, int iSearchIn, String strFindTextIn, int iSearchType,
			int iGetTotalCount,int iOrderColumn,int iOrderType,int iPageIndex,int iPageLowCount,int iPageNextCount,int iNext,String strLastKey, DFileSearchInfo pFSI)
	{
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3173,MM,0);
			SB.SetString(strKey);
			SB.SetString(strFindText);
			SB.SetByte((byte)iSearchIn);
			SB.SetString(strFindTextIn);
			SB.SetInt(iSearchType);
			SB.SetInt(iGetTotalCount);
			SB.SetInt(iOrderColumn);
			SB.SetInt(iOrderType);
			SB.SetInt(iPageIndex);
			SB.SetInt(iPageLowCount);
			SB.SetInt(iPageNextCount);
			SB.SetInt(pFSI.m_iLastPageLowCount);
			SB.SetInt(iNext);
			SB.SetString(strLastKey);

			SB.SetByte(pFSI.m_iSearchProtextWord);

			SB.SetInt(pFSI.m_iCPSearch_LastPageIndex);
			SB.SetInt(pFSI.m_iCPSearch_LastPageLowCount);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}

		return i;
	}

	public int SP_GetLoginResult(String strSiteID, String strUserID, String strPassword, int iPWDType, int iTransMode, int bGetUserInfo, int iVersion, int iServerType,int iCLFileVersion,int iLoginCount) {
		int i=0;
		try {
			if(m_iSetAuthInfo>1) return m_iSetAuthInfo;

			m_iSetAuthInfo=2;
			m_strUserID1=strUserID;
			m_strPassword=strPassword;
			m_iPWDType=iPWDType;
			m_iTransMode=iTransMode;
			m_iVersion=iVersion;
			m_pStorageProxyEvent.m_iServerType=iServerType;

			String strPWDEnc=CUtilBS.EnCodeStrEnc(strPassword, strPassword.length());
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)37,MM,0);
			SB.SetString(strSiteID);
			SB.SetString(strUserID);
			SB.SetString(strPWDEnc);
			SB.SetByte((byte)iPWDType);
			SB.SetByte((byte)bGetUserInfo);

			SB.SetInt(iServerType);
			SB.SetInt(iVersion);
			SB.SetInt(iCLFileVersion);
			SB.SetInt(iLoginCount);
			SB.SetByte(theApp.m_iCLOSType);

			SB.SetShort((short)m_iProxyType);

			SB.SetByte((byte)0);
			SB.SetByte((byte)0);
			SB.SetByte((byte)0);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}

		return i;
	}

	public int SPV_DOWN_SetEnd(int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10030,MM,dwKey);
			SB.SetInt(dwKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SPV_DOWN_SetCancel(int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10090,MM,dwKey);
			SB.SetInt(dwKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SPV_UP_SetEnd(int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10060,MM,dwKey);
			SB.SetInt(dwKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SPV_UP_SetCancel(int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10080,MM,dwKey);
			SB.SetInt(dwKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SPV_FILE_SetFilePointer(long i64FilePoint,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10041,MM,dwKey);
			SB.SetInt64(i64FilePoint);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SP_FILE_StartDownload(DFileListKey pFLK, String strCafeID, String strBoardCategory, String strBoardID, String strDocID, int iContentType, String strContentID,
			String strFileName, String strDownloadLocation,int iStorageType,int dwKey,int iUpDownRule) {
		try {
			long i64FileSize=0;

			CUtilBS.Folder_AutoPathMake(strDownloadLocation);

			if(m_iUpDownloding > 0){
				CUtilBS.AfxMessageBox(CTextRes.GetText(7502));
				return 0;
			}

			ClearUpDown(0);
			m_bCancelCommand=0;

			m_iBytesReadWriten=0;

			m_FLK=pFLK;
			m_FLK.m_dwKey=dwKey;

			m_RECON_dwFileKeyLast=dwKey;
			m_RECON_strContentIDLast=strContentID;

			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)10020,MM,dwKey);

			SB.SetString(pFLK.m_strFolderID);

			SB.SetString(strCafeID);
			SB.SetString(strBoardCategory);
			SB.SetString(strBoardID);
			SB.SetString(strDocID);
			SB.SetByte((byte)iContentType);
			SB.SetString(strContentID);
			SB.SetString(strFileName);
			SB.SetByte((byte)iStorageType);

			SB.SetUShort((short)iUpDownRule);

			SB.SetInt(pFLK.m_iCPContentType);
			SB.SetInt64(pFLK.m_i64CPContentID);
			SB.SetInt64(pFLK.m_i64CPContentElementID);
			SB.SetString(pFLK.m_strWeblinkSiteKey);

			SB.SetInt64(i64FileSize);

			SB.SetHeaderLength();

			if(strDownloadLocation!=null) m_FLK.m_strDownLocation=CUtilBS.Folder_GetAbsoluteFolderName(strDownloadLocation);

			m_FLK.m_iUpDownRule=iUpDownRule;

			int r=Send(SB.GetBuffer(),SB.GetSetDataLength());
			if(r==0) {
				return 0;
			}
			m_iUpDownloding=2;
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			return 0;
		}

		return 1;
	}

	public int SP_FILE_StartUpload(DFileListKey pFLK,String strStrCPContentID,Integer pMFR, int iContentType,int iStorageType, String strFolderID,String strLocalFolderAlias, int iFolderShareType, String strUploadFullFileName,int dwFileID,int iUpDownRule,long i64FileOffset) {
		int i=0;

		if(m_iUpDownloding > 0){
			CUtilAN.AfxMessageBox(CTextRes.GetText(7502));
			return 0;
		}

		ClearUpDown(0);
		m_bCancelCommand=0;

		m_iBytesReadWriten=0;

		String UploadFullFileName=strUploadFullFileName;
		int iIndex=UploadFullFileName.lastIndexOf('/');
		if(iIndex<0) {
			CUtilAN.AfxMessageBox(CTextRes.GetText(7503));
			return 0;
		}

		String strFileName=UploadFullFileName.substring(iIndex+1);

		DSocketBuffer SchemaSB;
		try {
			SchemaSB=new DSocketBuffer(1024,1);
		} catch (DSocketBufferException e1) {
			e1.printStackTrace();
			return 0;
		}

		CContentInfo CS=new CContentInfo(iContentType);
		if(CS.SetSchemaFromFile(strUploadFullFileName,0)==0) return -50;

		String[] strOutMD5New = new String[1];
		CMD5.GetMD5DigestPartSplit(strUploadFullFileName,1,strOutMD5New);
		String strMD5New = strOutMD5New[0];

		String[] strOutMD5KTH = new String[1];
		CMD5.GetMD5DigestPartLeft(strUploadFullFileName,10,strOutMD5KTH);
		String strMD5KTH = strOutMD5KTH[0];

		if(CS.GetSocketBuffer(SchemaSB)==0) return 0;

		m_FLK=pFLK;

		m_FLK.m_i64FileSize=Long.valueOf(CS.GetText(CContentInfo.FILE_SIZE,0));
		m_FLK.m_dwKey=dwFileID;

		m_RECON_dwFileKeyLast=dwFileID;

		m_FLK.m_strOwnerCode=pFLK.m_strOwnerCode;
		m_FLK.m_strCafeID=pFLK.m_strCafeID;
		m_FLK.m_strBoardCategoryID=pFLK.m_strBoardCategoryID;
		m_FLK.m_strBoardID=pFLK.m_strBoardID;
		m_FLK.m_strDocID=pFLK.m_strDocID;
		m_FLK.m_iContentType=(byte)iContentType;
		m_FLK.m_strFolderID=strFolderID;
		m_FLK.m_iStorageType=(short)iStorageType;

		m_FLK.m_strFileName=strFileName;
		m_FLK.m_strFullFileName=strUploadFullFileName;
		m_FLK.m_iUpDownRule=iUpDownRule;

		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize*2,1);

			SB.SetHeader(m_iDefBufSize,(short)10050,MM,dwFileID);
			SB.SetString(pFLK.m_strOwnerCode);
			SB.SetString(strFolderID);

			SB.SetString(pFLK.m_strDestFolderPath);

			SB.SetString(pFLK.m_strCafeID);
			SB.SetString(pFLK.m_strBoardID);
			SB.SetString(pFLK.m_strDocID);

			SB.SetByte((byte)iContentType);

			SB.SetSocketBuffer(SchemaSB,0);
			SB.SetInt64(m_FLK.m_i64FileSize);

			SB.SetByte((byte)iStorageType);
			SB.SetInt(iUpDownRule);
			SB.SetInt64(i64FileOffset);
			SB.SetString(strMD5New);

			SB.SetUShort(pFLK.m_iSearchType);
			SB.SetUShort((short)iFolderShareType);

			SB.SetInt(pFLK.m_iNativeFileType);
			SB.SetString(pFLK.m_strNativeFileID);

			SB.SetString(strMD5KTH);
			SB.SetString(strStrCPContentID);

			SB.SetInt(pFLK.m_iXKPFileResult);
			SB.SetString(pFLK.m_strXKPFileKey);
			SB.SetString(pFLK.m_strUpFilteringFileID);
			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
			if(i==0) {
				return 0;
			}
			m_iUpDownloding=1;
			i=1;
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}

		return i;
	}

	public int SP_FILE_TransferCancel() {
		m_bCancelCommand=1;
		return 1;
	}

	public void ReConProc(Object pData) {
		CStorageProxy pCM=(CStorageProxy)pData;

		int iConCount=0;
		int cr;
		do {
			CUtilBS.Sleep(10*1000);
			iConCount++;
			cr=pCM.Connect(null,0,null,0,0,0);
		} while(cr<=0);
		pCM.SP_GetLoginResult(DPacket.APP_SITEID, pCM.m_strUserID1,pCM.m_strPassword,pCM.m_iPWDType,pCM.m_iTransMode,1,pCM.m_iVersion,pCM.m_iServerType, theApp.m_iCLFileVersion, 0);
	}

	public int Res_SetError(short swState, int dwKey, int iError, String strError) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			if(iError<=0)
				SB.SetHeader(0,swState,DPacket.MN,dwKey);
			else
				SB.SetHeader(0,swState,MA,dwKey);

			SB.SetInt(iError);
			SB.SetString(strError);

			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public String GetErrorStr(int iErrorCode) {
		return DPacketError.GetErrorStr(iErrorCode);
	}

	public synchronized void FILE_CloseFile() {
		if(m_pFile!=null) {
			if(m_pFile.IsOpened()) {
				m_pFile.Close();
			}
			m_pFile=null;
		}
	}

	synchronized int FILE_OpenFile(int iUpDown,int iUDR) {
		FILE_CloseFile();

		String strFullFileName=m_FLK.m_strFullFileName;

		if(1==iUpDown) {
			m_pFile=new CFile(strFullFileName,"r");
		}
		else {
			if(iUDR==0) {
				m_pFile=new CFile(strFullFileName,"rw");
			}
			else if(7002==iUDR) {
				m_pFile=new CFile(strFullFileName,"rw");
			}
			else if(7001==iUDR) {
				m_pFile=new CFile(strFullFileName,"rw");
			}
			else {
				m_pFile=new CFile(strFullFileName,"rw");
			}
		}

		return (m_pFile==null||m_pFile.IsOpened()==false)?0:1;
	}

	synchronized boolean FILE_IsFileOpened() {
		return m_pFile!=null&&m_pFile.IsOpened();
	}

	public int SP_LineCheck() {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)1028,MM,0);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public void InitSocketOpt() {
		m_Socket.SetTransUnitBytes(1024);
		if(m_iServerType==9) {
		}
		else if(m_iServerType==6) {
			try {
				m_Socket.m_Socket.setTcpNoDelay(true);
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}
		else if(m_iServerType==7) {
			m_Socket.SetSocketBufSize(0,1024*4);
			m_Socket.SetPoolingSize(1024*16);
		}
		else if(m_iServerType==8) {
			m_Socket.SetSocketBufSize(0,1024*4);
			m_Socket.SetPoolingSize(1024*16);
		}
	}

	public int IsCanceled() {
		return m_bCancelCommand;
	}

	public int SP_POINT_GetPointAnd0uRGInfo(){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)2301,MM,0);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_POINT_GetPointInfo(byte bDBQuery) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)2300,MM,0);
			SB.SetByte(bDBQuery);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_GetFileListSubPathCP(String strID1, String strFolderID, String strContentID,String strKey, int iKey,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3107,MM,dwKey);

			SB.SetString(strID1);
			SB.SetString(strFolderID);
			SB.SetString(strContentID);

			SB.SetString(strKey);
			SB.SetInt(iKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_GetFileList(String strID1, String strFolderID, String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3101,MM,0);

			SB.SetString(strID1);
			SB.SetString(strFolderID);

			SB.SetString(strKey);
			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			if(theApp.m_UserInfo.IsAdminDev()) {
				CUtilAN.ToastShort("SP_FILE_GetFileList Error");
			}
			e.printStackTrace();
		}
		return i;
	}

	public int SP_AUTH_GetEncPassword(String strKey1, String strKey2, String strKey3) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)4020,MM,0);
			SB.SetString(strKey1);
			SB.SetString(strKey2);
			SB.SetString(strKey3);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_GetShareType(){
		int iFolderShareType=0;
		return iFolderShareType;
	}

	public int SP_CPContent_CheckContentInfo(int iKey, String strKey,DFileItem pFIMain,long i64CPContentID,long i64MainElementID,long i64CPContentElementPackageID){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)5332,DPacket.MM,0);

			SB.SetInt(iKey);
			SB.SetString(strKey);

			SB.SetInt64(i64CPContentID);
			SB.SetInt64(i64MainElementID);
			SB.SetInt64(i64CPContentElementPackageID);

			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_CPContent_Pay(long i64CPContentID,long i64CPContentElementID,long i64CPContentElementPackageID,String strMainContentID,int iOriginUserCode,long i64CPContentCouponID,String strWeblinkSiteKey,String strMurekaFilteringKey,int iKey, String strKey,
			ArrayList<DFileItem> plistFI,long i64PayIDLocal){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)5333,MM,0);

			SB.SetInt(iKey);
			SB.SetString(strKey);

			SB.SetInt64(i64CPContentID);
			SB.SetString(strMainContentID);
			SB.SetInt(iOriginUserCode);
			SB.SetInt64(i64CPContentElementID);
			SB.SetInt64(i64CPContentElementPackageID);
			SB.SetString(strWeblinkSiteKey);

			SB.SetInt64(i64CPContentCouponID);

			int iFileListSize=0;
			if(plistFI!=null) iFileListSize=plistFI.size();

			SB.SetShort((short)1);
			SB.SetInt(iFileListSize);

			if(plistFI!=null) {
				Iterator<DFileItem> iterList=plistFI.iterator();
				while(iterList.hasNext()) {
					DFileItem pFI = iterList.next();
					SB.SetInt64(pFI.m_i64CPContentElementID);
					SB.SetInt64(CUtilBS.Number_ToInt64(pFI.m_strFolderID));
					SB.SetInt64(CUtilBS.Number_ToInt64(pFI.m_strContentID));
					SB.SetString(pFI.m_strTitle);
					SB.SetInt64(pFI.m_i64Size);
				}
			}

			SB.SetString(strMurekaFilteringKey);
			SB.SetInt64(i64PayIDLocal);

			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_Copy(String strKey1,String strKey2,int iKey3,String strSourceID1,String strSourceFolderID,int iSourceStorageType,int iSourceContentType,String strDestID1,String strDestUserID,String strDestNickName,String strDestFolderID,int iDestStorageType,int iDestContentType,int bMove,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3005,MM,dwKey);

			SB.SetString(strKey1);
			SB.SetString(strKey2);
			SB.SetInt(iKey3);

			SB.SetString(strSourceID1);
			SB.SetString(strSourceFolderID);
			SB.SetInt(iSourceStorageType);
			SB.SetInt(iSourceContentType);

			SB.SetString(strDestID1);
			SB.SetString(strDestUserID);
			SB.SetString(strDestNickName);
			SB.SetString(strDestFolderID);
			SB.SetInt(iDestStorageType);
			SB.SetInt(iDestContentType);
			SB.SetByte((byte)bMove);

			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_Copy(String strKey1,String strKey2,int iKey3,String strSourceID1,String strSourceFolderID,String strSourceContentID,String strFileName,int iSourceStorageType,int iSourceContentType,String strDestID1,String strDestUserID,String strDestNickName,String strDestFolderID,String strDestFolderName,int iDestStorageType,int iDestContentType,int bMove,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3105,MM,dwKey);

			SB.SetString(strKey1);
			SB.SetString(strKey2);
			SB.SetInt(iKey3);

			SB.SetString(strSourceID1);
			SB.SetString(strSourceFolderID);
			SB.SetString(strSourceContentID);
			SB.SetString(strFileName);
			SB.SetInt(iSourceStorageType);
			SB.SetInt(iSourceContentType);

			SB.SetString(strDestID1);
			SB.SetString(strDestUserID);
			SB.SetString(strDestNickName);
			SB.SetString(strDestFolderID);
			SB.SetString(strDestFolderName);
			SB.SetInt(iDestStorageType);

			SB.SetInt(iDestContentType);
			SB.SetByte((byte)bMove);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_Copy(String strKey1,String strKey2,int iKey3,String strSourceID,String strDestGroupCode,int bMove,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3206,MM,dwKey);

			SB.SetString(strKey1);
			SB.SetString(strKey2);
			SB.SetInt(iKey3);

			SB.SetString(strSourceID);
			SB.SetString(strDestGroupCode);
			SB.SetByte((byte)bMove);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_Add(String strFolderID, String strName, String strDescription, int iShareType,int iAccessType, String strKey) {
		int i=0;
		try {
			String Name=strName;
			if(Name!=null) {
				Name=Name.trim();
			}

			String Description=strDescription;
			if(Description!=null) {
				Description=Description.trim();
			}

			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3001,MM,0);

			SB.SetString(strFolderID);
			SB.SetString(Name);
			SB.SetString(Description);
			SB.SetInt(iShareType);
			SB.SetInt(iAccessType);

			SB.SetString(strKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_GetFolderList(String strOwnerUserCode, String strFolderID, int bTopFolder, String strPassword,int bGetFileList,String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3003,MM,0);
			SB.SetString(strOwnerUserCode);
			SB.SetString(strFolderID);
			SB.SetInt(bTopFolder);

			SB.SetString(strPassword);
			SB.SetByte((byte)bGetFileList);
			SB.SetString(strKey);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			if(theApp.m_UserInfo.IsAdminDev()) {
				CUtilAN.ToastShort("SP_FOLDER_GetFolderList Error");
			}
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_GetList(String strGroupID, String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3222,MM,0);
			SB.SetString(strKey);
			SB.SetString(strGroupID);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_GROUP_GetList( String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3221,MM,0);
			SB.SetString(strKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_CPFRIEND_GetList( String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3231,MM,0);
			SB.SetString(strKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	////////////////////////////////////////////////// MOBILE
	public int SP_MOBILE_GetVersionInfo() {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)15001,MM,0);

			SB.SetByte(theApp.m_iCLOSType);
			SB.SetInt(theApp.m_iAppVersionCode);
			SB.SetInt(theApp.m_iCLFileVersion);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_MOBILE_SetDeviceInfo(int iCLVersion, String strDeviceID,String strDeviceType,String strDeviceName,String strDeviceNameEx, String strDeviceLocalIP,int iBindPort){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)15010,MM,0);
			SB.SetInt(iCLVersion);
			SB.SetString(strDeviceID);
			SB.SetString(strDeviceType);
			SB.SetString(strDeviceName);
			SB.SetString(strDeviceNameEx);
			SB.SetString(strDeviceLocalIP);

			SB.SetInt(iBindPort);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_MOBILE_LineCheck(int bUpdateDB) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)15110,MM,0);
			SB.SetByte((byte)bUpdateDB);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_Add(String strGroupID, String strFriendID, String strDescription,String strKey,short iAddFromType) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3204,MM,0);
			SB.SetString(strKey);
			SB.SetString(strGroupID);
			SB.SetString(strFriendID);
			SB.SetString(strDescription);

			SB.SetShort(iAddFromType);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_Rename(String strFolderID, String strName, String strDescription, int iShareType, int iAccessType, int iAdult,String strPasswd,String strKey) {
		int i=0;
		try {
			String Name=strName;
			if(Name!=null) {
				Name=Name.trim();
			}

			String Description=strDescription;
			if(Description!=null) {
				Description=Description.trim();
			}

			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3004,MM,0);
			SB.SetString(strFolderID);
			SB.SetByte((byte) ((strName!=null)?1:0));
			SB.SetString(Name);

			SB.SetByte((byte) ((strDescription!=null)?1:0));
			SB.SetString(Description);

			SB.SetByte((byte) (iShareType>=0?1:0));
			SB.SetInt(iShareType);

			SB.SetByte((byte) (iAccessType>=0?1:0));
			SB.SetInt(iAccessType);

			SB.SetByte((byte) (iAdult>=0?1:0));
			SB.SetInt(iAdult);

			SB.SetByte((byte) ((strPasswd!=null)?1:0));
			SB.SetString(strPasswd);

			SB.SetString(strKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_Rename(String strFriendID, String strDescription,String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3208,MM,0);
			SB.SetString(strKey);
			SB.SetString(strFriendID);

			SB.SetByte((byte)(strDescription==null?0:1));
			SB.SetString(strDescription);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_GROUP_Add(String strGroupName, String strDescription,String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3201,MM,0);
			SB.SetString(strKey);
			SB.SetString(strGroupName);
			SB.SetString(strDescription);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FRIEND_GROUP_Delete(String strGroupID,String strKey,int dwKey){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3202,MM,dwKey);
			SB.SetString(strKey);
			SB.SetString(strGroupID);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SP_FRIEND_GROUP_Rename(String strGroupID, String strGroupName, String strDescription,String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3203,MM,0);
			SB.SetString(strKey);
			SB.SetString(strGroupID);
			SB.SetByte((byte) (strGroupName!=null?1:0));
			SB.SetString(strGroupName);

			SB.SetByte((byte) (strDescription==null?0:1));
			SB.SetString(strDescription);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FILE_Rename(String strFolderID, String strFolderName, String strFileID,String strName, String strDescription,String strKey){
		int i=0;
		try {
			String Name=strName;
			if(Name!=null) {
				Name=Name.trim();
			}

			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3104,MM,0);
			SB.SetString(strFolderID);
			SB.SetString(strFolderName);
			SB.SetString(strFileID);

			SB.SetByte((byte) (strName!=null?1:0));
			SB.SetString(Name);

			SB.SetByte((byte) (strDescription==null?0:1));
			SB.SetString(strDescription);
			SB.SetString(strKey);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_Delete(String strFolderID,String strKey,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3002,MM,dwKey);
			SB.SetString(strFolderID);
			SB.SetString(strKey);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SP_FILE_Delete(String strContentID, int iStorageType, String strKey,int dwKey){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3103,MM,dwKey);
			SB.SetString(strContentID);
			SB.SetInt(iStorageType);
			SB.SetString(strKey);
			SB.SetHeaderLength();

			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SP_FRIEND_Delete(String strFriendID, String strKey,int dwKey){
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3205,MM,dwKey);
			SB.SetString(strKey);
			SB.SetString(strFriendID);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
			i=0;
		}
		return i;
	}

	public int SP_ADULT_AuthTryCheck(int iTryCount) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)4010,MM,0);
			SB.SetInt(iTryCount);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_FOLDER_GetPassword(String strFolderID,String strKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)3009,MM,0);
			SB.SetString(strKey);
			SB.SetString(strFolderID);
			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_MOBILE_GREEN_GetContentList(int iCategory,String strKey,String strFindText,int iSearchIn,String strFindTextIn,int iSearchType,int iGetTotalCount,int iOrderColumn,int iOrderType,
			int iPageIndex,int iPageLowCount,int iPageNextCount,int iNext,String strLastKey, DFileSearchInfo pFSI) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)15501,MM,0);

			SB.SetString(strKey);
			SB.SetInt(iCategory);
			SB.SetString(strFindText);
			SB.SetByte((byte)iSearchIn);
			SB.SetString(strFindTextIn);
			SB.SetInt(iSearchType);
			SB.SetInt(iGetTotalCount);
			SB.SetInt(iOrderColumn);
			SB.SetInt(iOrderType);

			SB.SetInt(iPageIndex);
			SB.SetInt(iPageLowCount);
			SB.SetInt(iPageNextCount);
			SB.SetInt(pFSI.m_iLastPageLowCount);
			SB.SetInt(iNext);

			SB.SetString(strLastKey);
			SB.SetByte(pFSI.m_iSearchProtextWord);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}

	public int SP_MOBILE_GREEN_GetContentInfo(String strFolderID,String strContentID,String strKey, int iKey,int dwKey) {
		int i=0;
		try {
			DSocketBuffer SB=new DSocketBuffer(m_iDefBufSize,1);
			SB.SetHeader(m_iDefBufSize,(short)15503,MM,dwKey);

			SB.SetString(strFolderID);
			SB.SetString(strContentID);
			SB.SetString(strKey);
			SB.SetInt(iKey);

			SB.SetHeaderLength();
			i=Send(SB.GetBuffer(),SB.GetSetDataLength());
		} catch (DSocketBufferException e) {
			e.printStackTrace();
		}
		return i;
	}
}
