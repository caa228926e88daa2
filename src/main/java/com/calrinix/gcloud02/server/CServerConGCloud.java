/*
 * Runs the Android side of a storage link: a TCP server on port 33200 that lets one account log
 * in, browse, create, rename, delete, copy and move folders and files, and stream files up and
 * down in blocks. ConProc reads each packet, allows only login (state 37) before a connection is
 * marked logged in (bSurv 2), and hands states 10001 to 14999 to ConProcFile for transfers.
 * Per-connection state lives in a DUserInfoServer kept in ioData.pJobBuf, which holds the open
 * download and upload files and the copy thread. Logged-in connections are kept in m_SocketList,
 * whose map is locked while it is walked. Init_ServerCon must run before any traffic, and
 * ReleaseServerCon tells every client to stop before the manager is torn down.
 */
package com.calrinix.gcloud02.server;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrinix.gcloud02.storageproxy.CSyncSocket;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.storageproxy.DPacketHeader;
import com.calrinix.gcloud02.storageproxy.DSocketBuffer;
import com.calrinix.gcloud02.storageproxy.DSocketBufferException;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CCryptoBS2;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class CServerConGCloud extends CServerCon {
	public final static int SERVER_BINDPORT=33200;

	/**
	 * Download sizing, filled in by Init_ServerCon; m_iDOWN_FileReadBlockTotalSize is the number
	 * of bytes SC_DOWN_MakeSendPacket reads from the file for each download packet.
	 */
	public int m_iDOWN_MaxUser, m_iDOWN_Packet_MaxUser, m_iDOWN_File_KC, m_iDOWN_FileBlockSize, m_iDOWN_ReqFlagSize,
			m_iDOWN_PacketSize, m_iDOWN_FileReadBlockTotalSize;
	/**
	 * Read-ahead sizing: the count of blocks and their combined size, set together in
	 * Init_ServerCon.
	 */
	public int m_iFileReadBlockCatchCount, m_iFileReadBlockTotalSize;

	/**
	 * Header marker bytes: MA is put on normal replies, MN on replies from Res_SetError whose code
	 * is zero or negative, and MM must be on every upload data block (state 10070) or the upload
	 * is closed.
	 */
	public final static byte	MA				= 'A';
	public final static byte	MM				= 'M';
	public final static byte	MN				= 'N';

	/**
	 * Passes the text to m_handlerMsg so the toast is shown on the thread that owns that handler's
	 * Looper rather than on the socket thread that calls this.
	 */
	public void Msg_Show(String strMsg)
	{
		Message Msg = Message.obtain();
		Msg.obj = strMsg;
		m_handlerMsg.sendMessage(Msg);
	}

	/**
	 * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that builds this object; that thread must have a Looper.
	 */
	Handler m_handlerMsg = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			String strMsg = (String) msg.obj;
			CUtilAN.ToastShort(strMsg);
		}
	};

	@Override
	public int ConCheck()
	{
		m_SocketList.GetCount();
		long i64TickCountCur = CUtilBS.GetTickCount64();

		synchronized (m_SocketList.m_mapSocketList)
		{
			Iterator<Map.Entry<CSyncSocket, CIOData>> iterMap = m_SocketList.m_mapSocketList.entrySet().iterator();
			while (iterMap.hasNext())
			{
				Map.Entry<CSyncSocket, CIOData> e = iterMap.next();
				CIOData pIOData = e.getValue();

				if (pIOData != null)
				{
					if (pIOData.bSurv < 2)
					{
						// not logged in within a minute: drop the connection
						long i64TickCountCurLoginCheck = CUtilBS.GetTickCount64();
						if (i64TickCountCurLoginCheck - pIOData.m_i64ConnectTickCount > 1 * 60000)
						{
							pIOData.ShutDown(2);
							continue;
						}
					}
					if (i64TickCountCur - pIOData.m_i64ConnectTickCount > 1 * 60000)
					{
						try
						{
							// Header-only packet: length 0 is given to SetHeader and
							// SetHeaderLength then writes the real length.
							DSocketBuffer SocketBuffer = new DSocketBuffer(this.m_dwPacketHeaderSize, 0);
							SocketBuffer.SetHeader(0, (short) 1028, MA, 0);
							SocketBuffer.SetHeaderLength();
							pIOData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);

						} catch (DSocketBufferException e1)
						{
							e1.printStackTrace();
						}
					}
				}

				// Sleeps once per entry while the lock is still held, so a pass over n connections
				// takes at least n sleeps and blocks logins for that long.
				CUtilBS.Sleep(1);
			} // while
		} // synchronized
		return 1;
	}

	/**
	 * Receives the peer address from AddA; it only calls the base handler and takes no further
	 * action.
	 */
	Handler m_handlerAddA = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
		}
	};

	@Override
	public int AddA(CIOData ioData)
	{
		String strPeerIP = ioData.m_SyncSocket.GetPeerName(null);
		ioData.m_strPeerIP = strPeerIP;

		if (true)
		{
			Message Msg = Message.obtain();
			Msg.obj = strPeerIP;
			m_handlerAddA.sendMessage(Msg);
		}

		theApp.m_pActivity.Power_Lock();

		return 1;
	}

	/**
	 * Map from socket to connection data, filled only at a successful login (state 37) and emptied
	 * by SetClose and ReleaseServerCon.
	 */
	public CSocketList m_SocketList = new CSocketList();

	public int Server_GetConnectedUserCount()
	{
		int iCount = m_SocketList.GetCount();
		return iCount;
	}

	@Override
	public int SetClose(CIOData ioData, int bForceClose)
	{
		Log.i("SetClose", "SetClose");
		if (ioData.Surv_GetAbs() >= 2)
		{
			m_SocketList.Remove(ioData.m_SyncSocket);
		}

		if (Server_GetConnectedUserCount() < 1)
			theApp.m_pActivity.Power_UnLockCheck();

		DUserInfoServer pUI = (DUserInfoServer) ioData.pJobBuf;
		if (pUI != null)
		{
			pUI.FreeDFI();
			pUI.FreeUFI();
			if (pUI.m_pFCThread != null)
			{
			}
		}

		return 1;
	}

	@Override
	public int OnSendFree(CISData ioData)
	{
		int bResult = 0;
		if (ioData.m_bAutoFree == 0)
		{
			theApp.m_MemPool.Free(ioData.m_pBuf);
			ioData.m_pBuf = null;
			bResult = 1;
		}
		return bResult;
	}

	public int SC_SERVER_SendShutdownMessage(String strMessage, int bShutDown, int iClientShutdown)
	{
		m_SocketList.GetCount();
		CUtilBS.GetTickCount64();

		synchronized (m_SocketList.m_mapSocketList)
		{
			Iterator<Map.Entry<CSyncSocket, CIOData>> iterMap = m_SocketList.m_mapSocketList.entrySet().iterator();
			while (iterMap.hasNext())
			{
				Map.Entry<CSyncSocket, CIOData> e = iterMap.next();
				CIOData pIOData = e.getValue();

				if (pIOData != null)
				{
					if (pIOData.bSurv < 2)
					{
						pIOData.ShutDown(2);
						continue;
					}

					try
					{
						DSocketBuffer SocketBuffer = new DSocketBuffer(this.m_dwPacketHeaderSize, 0);
						SocketBuffer.SetHeader(0, (short) 15899, MA, 0);
						SocketBuffer.SetUInt(iClientShutdown);
						SocketBuffer.SetString(strMessage);
						SocketBuffer.SetHeaderLength();
						pIOData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);

					} catch (DSocketBufferException e1)
					{
						e1.printStackTrace();
					}

					if (bShutDown > 0)
					{
						// 사용자 종료 시키면서 close
						pIOData.ShutDown(2);
					}
					else
					{
						// 소켓만 종료
						pIOData.CloseSocket();
					}
					CUtilBS.Sleep(1);
				}
				CUtilBS.Sleep(1);
			} // while
		} // synchronized
		return 1;
	}

	public int ReleaseServerCon()
	{
		SC_SERVER_SendShutdownMessage("연결이 종료되었습니다.", 1, 0);
		this.DestroyConManager();
		m_SocketList.Clear();
		theApp.m_pActivity.Power_UnLockCheck();
		return 1;
	}

	public int Init_ServerCon()
	{
		int bResult = 0;
		int r;
		m_iDOWN_MaxUser = 1000;
		m_iDOWN_Packet_MaxUser = 1000;
		m_iDOWN_File_KC = 768;
		m_iDOWN_FileBlockSize = m_iDOWN_File_KC * 1024;
		m_iDOWN_ReqFlagSize = 1;
		m_iDOWN_FileReadBlockTotalSize = m_iDOWN_FileBlockSize;
		m_iDOWN_PacketSize = m_iDOWN_FileBlockSize + 1024;

		m_iFileReadBlockCatchCount = 3;
		m_iFileReadBlockTotalSize = m_iDOWN_FileReadBlockTotalSize * m_iFileReadBlockCatchCount;

		CStorageLocal.FolderMap_Init();
		// Port 33200, with the remaining numbers passed unchanged to the base class; a result of 0
		// or less shows an error box and the server is not started.
		if ((r = this.SC_CreateServerCon(SERVER_BINDPORT, 11, 8192, 3145728, 3145728)) <= 0)
		{
			CUtilAN.AfxMessageBox("SC_CreateServerCon Error");
			bResult = 0;
		}
		else
		{
			bResult = 1;
			ConCheck_Start(180000);
		}

		return bResult;
	}

	@Override
	public int ConProc(int len, short sIoEvent, CIOData ioData)
	{
		int bResult = 0;

		DSocketBuffer SB = new DSocketBuffer(ioData.m_pBuf, len, 0);
		DUserInfoServer pUI;
		try
		{
			DPacketHeader pHeader = SB.GetHeader();
			if (pHeader.isValidMAN() == false)
				return 0;

			if (pHeader.m_swCurState > 10000 && pHeader.m_swCurState < 15000)
			{
				return ConProcFile(pHeader, ioData, SB);
			}
			if (ioData.bSurv < 2)
			{
				if (pHeader.m_swCurState != 37)
				{
					String strError;
					strError = String.format("ConProc: InvalidUser MSG:%d", pHeader.m_swCurState);
					Msg_Show(strError);
					return 0;
				}
			}
			switch (sIoEvent)
			{
				// Login. The fields are read in the fixed order the client writes them, so adding
				// or moving a field needs the same change on both sides.
				case 37: // login
				{
					// A second login on the same connection is accepted silently, without a reply
					// and without replacing the user data.
					if (ioData.bSurv >= 2)
						return 1;
					String strSessionKey = SB.GetString();
					String strUserCode = SB.GetString();
					String strEncryptedPW = SB.GetString();
					byte bEncMethod = SB.GetByte();
					byte bMobileOS = SB.GetByte();
					int iMobileOSVersion = SB.GetInt();
					SB.GetUInt(); // client version
					int iMobileFileListVersion = SB.GetInt();
					int iMobileFilterVersion = SB.GetInt();
					byte bIsTablet = SB.GetByte();

					// A client whose file list version is below 1 gets return 1 but is neither
					// logged in nor answered.
					if (iMobileFileListVersion < 1)// 파일 목록 없으면 연결 안함
						return 1;

					String strDecPassword = null;// AES 복호화
					String strPassword = theApp.m_Auth.m_strPWD;
					// The password field arrives AES-encrypted (ECB, PKCS7 padding) under the
					// stored password, so it decrypts properly only when the client used that same
					// password; a decrypt exception rejects the packet.
					CCryptoBS2 aes = new CCryptoBS2(strPassword, "AES/ECB/PKCS7Padding");
					try
					{
						strDecPassword = aes.decrypt(strEncryptedPW);
					} catch (Exception e)
					{
						e.printStackTrace();
						return 0;
					}
					if (!theApp.m_Auth.m_strUserID.equals(strUserCode))
						return 0;
					if (!theApp.m_Auth.m_strPWD.equals(strDecPassword))
						return 0;

					// Success: new user data is attached to the connection, it is marked logged in
					// and added to the list that ConCheck and the shutdown broadcast walk.
					pUI = new DUserInfoServer();
					ioData.pJobBuf = pUI;
					ioData.bSurv = 2;
					m_SocketList.Add(ioData.m_SyncSocket, ioData);

					if (true)
					{
						// Reply buffer of header size plus 64; the reply carries the server
						// version, the user code and four fixed strings.
						int SendSize = this.m_dwPacketHeaderSize + 64;
						DSocketBuffer SocketBuffer = new DSocketBuffer(SendSize, 0);
						SocketBuffer.SetHeader(SendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(theApp.m_iMobileServerVersion);
						SocketBuffer.SetString(pUI.m_strUserCode);
						SocketBuffer.SetString("");
						SocketBuffer.SetString("1");
						SocketBuffer.SetString("");
						SocketBuffer.SetString("");

						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
						bResult = 1;
					}
					break;
				}
				case 1028:
				case 9999:
				case 15110:
					// nothing to do
					break;

				// Create folder. The client's path is first translated by FolderMap_GetAbsPath and
				// the new folder is made under it, including missing parents.
				case 3001: // create folder
				{
					String strFolderPath = SB.GetString();
					String strFolderName = SB.GetString();
					String strKey = SB.GetString();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					strFolderPath = CStorageLocal.FolderMap_GetAbsPath(strFolderPath);
					if (strFolderPath.equals("/"))
					{

					}

					int iErrorCode = 1;
					if (CUtilBS.Folder_AutoPathMake(Folder_GetFullPathAdd(strFolderPath, strFolderName)) == true)
						bResult = 1;
					// A failed create returns 0 with no reply, because bResult only becomes 1 on
					// success; iErrorCode therefore stays 1 in every reply sent.
					if (bResult == 0)
						return 0;

					if (bResult < 0)
						iErrorCode = bResult;

					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 1024;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey);
						SocketBuffer.SetString(strFolderPath);
						SocketBuffer.SetString(strFolderName);
						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					}

					break;
				}
				// Delete folder. The path is used as sent, without the FolderMap_GetAbsPath step
				// that create folder uses.
				case 3002: // delete folder
				{
					String strFolderPath = SB.GetString();
					String strName = SB.GetString();
					String strKey = SB.GetString();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;
					String strFullPathFolder = Folder_GetFullPathAdd(strFolderPath, strName);
					// Folder_GetFullPathAdd returns "/" only for an empty name under "/" or under
					// an empty path, so this check refuses to delete the root.
					if (strFullPathFolder.equals("/"))
						return 0;

					int iErrorCode = 1;
					String[] strErrorFileName = new String[1];
					int[] iOutDeleteCount = new int[1];

					File file = new File(strFullPathFolder);
					// A result of 0 or below becomes the reply's error code, and the reply carries
					// the name of the file that could not be deleted.
					int r = CStorageLocal.Folder_Delete(file, iOutDeleteCount, strErrorFileName);
					if (r <= 0)
						iErrorCode = r;

					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 1024;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey);
						SocketBuffer.SetString(strErrorFileName[0]);
						SocketBuffer.SetHeaderLength();
						r = ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
						// After the reply, the free space is recomputed for the parent path and
						// sent as a separate state 3301 packet.
						SC_STORAGE_SendStorageCapacity(pUI, ioData, strFolderPath, 1, 1);
					}
					break;
				}
				// Rename folder. When bRename is 0 nothing is renamed and a success reply is still
				// sent; a failed rename is reported as -10202.
				case 3004: // rename folder
				{
					String strFolderPath = SB.GetString();
					String strName = SB.GetString();
					String strKey = SB.GetString();
					byte bRename = SB.GetByte();
					String strNewName = SB.GetString();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;
					String strFullPathFolder = Folder_GetFullPathAdd(strFolderPath, strName);
					if (strFullPathFolder.equals("/"))
						return 0;

					bResult = 1;
					int iErrorCode = 1;
					File file = new File(strFullPathFolder);
					if (bRename > 0)
					{
						String strFullPathFolderNew = Folder_GetFullPathAdd(strFolderPath, strNewName);
						if (strFullPathFolderNew.equals("/"))
							return 0;

						if (file.renameTo(new File(strFullPathFolderNew)) == false)
							bResult = 0;
					}

					if (bResult <= 0)
						iErrorCode = -10202;

					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 1024;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey);
						SocketBuffer.SetByte(bRename);
						SocketBuffer.SetString(strNewName);
						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					}
					// Starts a media scan of all storage after every rename request, whatever its
					// outcome.
					CUtilAN.MediaScannAll_Start();
					break;
				}
				// Copy or move folder, one item per packet. iEndCopy 1 opens a batch, 10 closes it
				// and 5 does both for a single-item batch. Each packet adds its item to the copy
				// thread, and an item whose destination already exists (result 2) also goes to the
				// conflict list. When the batch closes, the conflicts are sent to the client for
				// rules (state 15161) or, if there are none, copying starts at once.
				case 3005: // copy or move folder
				{
					String strKey1 = SB.GetString();
					String strKey2 = SB.GetString();
					int iEndCopy = SB.GetInt();
					String strSourceFolderPath = SB.GetString();
					String strSourceFolderName = SB.GetString();
					int iSourceStorageType = SB.GetInt();
					int iSourceContentType = SB.GetInt();
					String strDestFolderPath = SB.GetString();
					int iDestStorageType = SB.GetInt();
					int iDestContentType = SB.GetInt();
					byte bMove = SB.GetByte();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					String strFilePathSource = Folder_GetFullPathAdd(strSourceFolderPath, strSourceFolderName);
					if (strFilePathSource.equals("/"))
						return 0;

					String strFilePathDest = Folder_GetFullPathAdd(strDestFolderPath, strSourceFolderName);
					if (strFilePathSource.equals("/"))
						return 0;

					// A new batch throws away any earlier copy thread after clearing it, so items
					// from an unfinished earlier batch are dropped.
					if (iEndCopy == 1 || iEndCopy == 5)
					{
						// 시작이면 초기화 해줘야 함
						if (pUI.m_pFCThread != null)
						{
							pUI.m_pFCThread.Clear();
						}
						pUI.m_pFCThread = new CFileCopyThread();
					}
					// Bound again on every packet so the copy thread replies on the connection
					// that sent the latest item.
					pUI.m_pFCThread.m_pIOData = ioData;
					pUI.m_pFCThread.m_pServerCon = this;

					CFileCopyData FCD = new CFileCopyData();
					FCD.m_pHeader = pHeader;
					// Type 2 marks a folder item, type 1 a file item; SC_FILECOPY_SendExistFile
					// sends this type back to the client.
					FCD.m_iType = 2;
					FCD.strSourceFullPath = strFilePathSource;
					FCD.strDestFullPath = strFilePathDest;
					FCD.strKey1 = strKey1;
					FCD.strKey2 = strKey2;
					FCD.iEndCopy = iEndCopy;
					FCD.strSourceFolderPath = strSourceFolderPath;
					FCD.strSourceFileName = strSourceFolderName;
					FCD.iSourceStorageType = iSourceStorageType;
					FCD.iSourceContentType = iSourceContentType;
					FCD.strDestFolderPath = strDestFolderPath;
					FCD.iDestStorageType = iDestStorageType;
					FCD.iDestContentType = iDestContentType;
					FCD.bMove = bMove;
					pUI.m_pFCThread.CopyList_Add(FCD);

					int r = CStorageLocal.Folder_Copy_CheckExist(strFilePathSource, strFilePathDest, FCD);
					if (r == 2)
					{
						pUI.m_pFCThread.CopyExistList_Add(FCD);
					}

					if (iEndCopy == 10 || iEndCopy == 5)
					{
						if (pUI.m_pFCThread.m_listFileCopyCheckExist.size() > 0)
						{
							// 보낼게 있으므로 보냄.

							SC_FILECOPY_SendExistFile(pUI, ioData, pHeader);
						}
						else
						{
							// 보낼게 없음
							pUI.m_pFCThread.FileCopy_Start();
						}
					}

					break;
				}
				// Delete file. The path is used as sent; a result of 0 or below is reported as
				// -10251, and updated free space follows as a state 3301 packet.
				case 3103: // delete file
				{
					String strFolderPath = SB.GetString();
					String strName = SB.GetString();
					int bFileRealDelete = SB.GetInt();
					String strKey = SB.GetString();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					int iErrorCode = 1;
					String strFullPathFolder = Folder_GetFullPathAdd(strFolderPath, strName);

					if (strFullPathFolder.equals("/"))
						return 0;

					int iResult = CStorageLocal.File_Delete(strFullPathFolder);
					if (iResult <= 0)
						iErrorCode = -10251;

					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 1024;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey);
						SocketBuffer.SetHeaderLength();
						iResult = ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
						SC_STORAGE_SendStorageCapacity(pUI, ioData, strFolderPath, 1, 1);
					}
					break;
				}
				// Rename file. When bRename is 0 nothing is renamed; on success the old path is
				// taken out of the media index and the new one scanned; a failed rename is
				// reported as -10252.
				case 3104: // rename file
				{
					String strFolderPath = SB.GetString();
					String strName = SB.GetString();
					String strKey = SB.GetString();
					byte bRename = SB.GetByte();
					String strNewName = SB.GetString();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;
					String strFullPathFolder = Folder_GetFullPathAdd(strFolderPath, strName);
					if (strFullPathFolder.equals("/"))
						return 0;

					bResult = 1;
					int iErrorCode = 1;
					if (bRename > 0)
					{
						File file = new File(strFullPathFolder);
						String strFullPathFolderNew = Folder_GetFullPathAdd(strFolderPath, strNewName);
						if (strFullPathFolderNew.equals("/"))
							return 0;

						if (file.renameTo(new File(strFullPathFolderNew)) == false)
							bResult = 0;
						else {
							bResult = 1;
							CUtilAN.MediaScanFile_Delete(strFullPathFolder);
							CUtilAN.MediaScanFile_Start(strFullPathFolderNew);
						}
					}

					if (bResult <= 0)
						iErrorCode = -10252;

					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 1024;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey);
						SocketBuffer.SetByte(bRename);
						SocketBuffer.SetString(strNewName);
						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					}
					break;
				}
				// Copy or move file. It follows the same batch rules and iEndCopy values as the
				// folder case, but the item type is 1 and the check looks for an existing
				// destination file.
				case 3105: // copy or move file
				{
					String strKey1 = SB.GetString();
					String strKey2 = SB.GetString();
					int iEndCopy = SB.GetInt();
					String strSourceFolderPath = SB.GetString();
					String strSourceFileName = SB.GetString();
					int iSourceStorageType = SB.GetInt();
					int iSourceContentType = SB.GetInt();
					String strDestFolderPath = SB.GetString();
					int iDestStorageType = SB.GetInt();
					int iDestContentType = SB.GetInt();
					byte bMove = SB.GetByte();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					String strFilePathSource = Folder_GetFullPathAdd(strSourceFolderPath, strSourceFileName);
					if (strFilePathSource.equals("/"))
						return 0;

					String strFilePathDest = Folder_GetFullPathAdd(strDestFolderPath, strSourceFileName);
					if (strFilePathSource.equals("/"))
						return 0;

					if (iEndCopy == 1 || iEndCopy == 5)
					{
						// 시작이면 초기화 해줘야 함
						if (pUI.m_pFCThread != null)
						{
							pUI.m_pFCThread.Clear();
						}
						pUI.m_pFCThread = new CFileCopyThread();
					}
					pUI.m_pFCThread.m_pIOData = ioData;
					pUI.m_pFCThread.m_pServerCon = this;

					CFileCopyData FCD = new CFileCopyData();
					FCD.m_pHeader = pHeader;
					FCD.m_iType = 1;
					FCD.strSourceFullPath = strFilePathSource;
					FCD.strDestFullPath = strFilePathDest;
					FCD.strKey1 = strKey1;
					FCD.strKey2 = strKey2;
					FCD.iEndCopy = iEndCopy;
					FCD.strSourceFolderPath = strSourceFolderPath;
					FCD.strSourceFileName = strSourceFileName;
					FCD.iSourceStorageType = iSourceStorageType;
					FCD.iSourceContentType = iSourceContentType;
					FCD.strDestFolderPath = strDestFolderPath;
					FCD.iDestStorageType = iDestStorageType;
					FCD.iDestContentType = iDestContentType;
					FCD.bMove = bMove;
					pUI.m_pFCThread.CopyList_Add(FCD);

					int r = CStorageLocal.File_Copy_CheckExist(strFilePathSource, strFilePathDest, FCD);
					if (r == 2)
					{
						pUI.m_pFCThread.CopyExistList_Add(FCD);
					}

					if (iEndCopy == 10 || iEndCopy == 5)
					{
						if (pUI.m_pFCThread.m_listFileCopyCheckExist.size() > 0)
						{
							// 보낼게 있으므로 보냄.

							SC_FILECOPY_SendExistFile(pUI, ioData, pHeader);
						}
						else
						{
							// 보낼게 없음
							pUI.m_pFCThread.FileCopy_Start();
						}
					}

					break;
				}
				// Cancel copy. If copying has started, only the cancel flag is set for the thread
				// to see; if not, the pending lists are cleared. The reply always has code 1 and
				// echoes the three keys.
				case 15159: // cancel copy
				{
					String strKey1 = SB.GetString();
					String strKey2 = SB.GetString();
					int iKey3 = SB.GetInt();
					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					if (pUI.m_pFCThread != null)
					{
						if (pUI.m_pFCThread.m_iCopyStarted > 0)
						{
							// 이미 시작된 경우는 복사를 중지 시켜야 한다.
							pUI.m_pFCThread.m_iCopyCancel = 1;
						}
						else
						{
							// 아직 시작 전이면 목록을 비운다.
							pUI.m_pFCThread.Clear();
						}
					}

					int iErrorCode = 1;
					if (true)
					{
						int iSendSize = this.m_dwPacketHeaderSize + 128;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey1);
						SocketBuffer.SetString(strKey2);
						SocketBuffer.SetInt(iKey3);
						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					}
					break;
				}

				// Client's answer to the conflict list: for each entry a leading byte, the source
				// and destination paths and a rule byte are read, and the rule is stored against
				// the matching source path. Copying then starts once every entry has been applied.
				case 15161: // rules for already existing files, then start copying
				{
					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					if (pUI.m_pFCThread == null)
						return 0;

					String strKey1 = SB.GetString();
					int iListCount = SB.GetInt();
					for (int i = 0; i < iListCount; i++)
					{
						SB.GetByte();
						String strFilePathSource = SB.GetString();
						String strFilePathDest = SB.GetString();
						byte bExistRule = SB.GetByte();

						pUI.m_pFCThread.CopyList_ExistFileSetState(strFilePathSource, bExistRule);
					}
					pUI.m_pFCThread.FileCopy_Start();
					break;
				}

				// Recursive listing of one folder tree. The folder path is mapped, files are
				// packed as name plus 64-bit size and folders as names, and both counts and packed
				// lists go into a single reply. A listing error, including an unreadable
				// subfolder, puts the 0 result in the reply together with whatever was gathered
				// before the stop.
				case 3107: // file and folder list of a folder tree
					if (true)
					{
						String strFolderPath = SB.GetString();
						String strFolderName = SB.GetString();
						int iGetSubPath = 1;
						String strMobileDeviceID = SB.GetString();
						String strKey1 = SB.GetString();
						String strKey2 = SB.GetString();
						int iKey = SB.GetInt();

						pUI = (DUserInfoServer) ioData.pJobBuf;
						if (pUI == null)
							return 0;

						int iErrorCode = 1;
						DSocketBuffer ResultSB = new DSocketBuffer(2048, 1);
						int iResultCount = 0;

						DSocketBuffer ResultSBFolder = new DSocketBuffer(2048, 1);
						int iResultCountFolder = 0;

						String strFolderPathRes = CStorageLocal.FolderMap_GetAbsPath(strFolderPath);
						String strFullFolderPath = String.format("%s/%s", strFolderPathRes, strFolderName);
						ArrayList<DLocalFileListItem> listOutFile = new ArrayList<DLocalFileListItem>();
						ArrayList<String> listOutFolder = new ArrayList<String>();

						int r;
						if ((r = File_GetFileList(strFullFolderPath, iGetSubPath, listOutFolder, listOutFile)) <= 0)
						{
							iErrorCode = r;
						}

						// File
						Iterator<DLocalFileListItem> iterFileList = listOutFile.iterator();
						while (iterFileList.hasNext())
						{
							DLocalFileListItem pLFI = iterFileList.next();

							ResultSB.SetString(pLFI.m_strFullFileName);
							ResultSB.SetInt64(pLFI.m_i64FileSize);
							iResultCount++;
						}
						listOutFile.clear();

						// Folder
						Iterator<String> iterFolderList = listOutFolder.iterator();
						while (iterFolderList.hasNext())
						{
							String strLocalFolderPath = iterFolderList.next();
							ResultSBFolder.SetString(strLocalFolderPath);
							iResultCountFolder++;
						}
						listOutFolder.clear();

						// The reply buffer is sized from the file list plus 256 bytes.
						int iSendSize = this.m_dwPacketHeaderSize + ResultSB.GetSetDataLength() + 256;
						DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
						SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
						SocketBuffer.SetInt(iErrorCode);
						SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
						SocketBuffer.SetString(strKey1);
						SocketBuffer.SetString(strKey2);
						SocketBuffer.SetInt(iKey);
						SocketBuffer.SetString(strMobileDeviceID);
						SocketBuffer.SetString(strFolderPath);
						SocketBuffer.SetString(strFolderPathRes);
						SocketBuffer.SetInt(iResultCount);
						SocketBuffer.SetByteArray(ResultSB.GetBuffer(), ResultSB.GetSetDataLength());
						SocketBuffer.SetInt(iResultCountFolder);
						SocketBuffer.SetByteArray(ResultSBFolder.GetBuffer(), ResultSBFolder.GetSetDataLength());
						SocketBuffer.SetHeaderLength();
						ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					}
					break;

				// Folder list of one mapped path, with file entries included as bGetFileList asks.
				// Free space is recomputed only when bGetStorageCapacity is set; otherwise the
				// reply repeats the values saved in the user data by the last check, which are 0
				// if none was made yet.
				case 15100: // folder list
				{
					String strKey1 = SB.GetString();
					String strPathReq = SB.GetString();
					byte bGetFileList = SB.GetByte();
					byte bGetStorageCapacity = SB.GetByte();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;

					int iErrorCode = 1;
					DSocketBuffer ResultSB = new DSocketBuffer(2048, 1);
					int iResultCount[] = new int[1];

					String strPathRes = CStorageLocal.FolderMap_GetAbsPath(strPathReq);

					CStorageLocal.Folder_GetFileList(strPathRes, ResultSB, iResultCount, bGetFileList);
					if (bGetStorageCapacity > 0)
					{
						SC_STORAGE_CheckStorageCapacity(pUI, strPathRes);
					}

					int iSendSize = this.m_dwPacketHeaderSize + ResultSB.GetSetDataLength() + 256;
					DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
					SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
					SocketBuffer.SetInt(iErrorCode);
					SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
					SocketBuffer.SetString(strKey1);
					SocketBuffer.SetString(strPathReq);
					SocketBuffer.SetString(strPathRes);
					SocketBuffer.SetByte(bGetFileList);
					SocketBuffer.SetInt(iResultCount[0]);
					SocketBuffer.SetByteArray(ResultSB.GetBuffer(), ResultSB.GetSetDataLength());
					SocketBuffer.SetByte(bGetStorageCapacity);
					SocketBuffer.SetInt64(pUI.m_i64StorageCapacityUse);
					SocketBuffer.SetInt64(pUI.m_i64StorageCapacityTotal);
					SocketBuffer.SetHeaderLength();

					ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
					break;
				}

				// Media scan of all storage or of one file; this case sends no reply.
				case 15201: // media scan
				{
					byte bScanAll = SB.GetByte();
					String strFolderPath = SB.GetString();
					String strFileName = SB.GetString();

					if (bScanAll > 0)
					{
						CUtilAN.MediaScannAll_Start();
					}
					else
					{
						CUtilAN.MediaScanFile_Start(Folder_GetFullPathAdd(strFolderPath, strFileName));
					}
					
					break;
				}

				// Same as the folder list case but with the requested path used unmapped, the list
				// mode fixed at 2 and no file-list flag read or echoed.
				case 15130: // folder list of the requested path as given (list type 2)
				{
					String strKey1 = SB.GetString();
					String strPathReq = SB.GetString();
					byte bGetStorageCapacity = SB.GetByte();

					pUI = (DUserInfoServer) ioData.pJobBuf;
					if (pUI == null)
						return 0;
					int iErrorCode = 1;

					DSocketBuffer ResultSB = new DSocketBuffer(2048, 1);
					int iResultCount[] = new int[1];
					CStorageLocal.Folder_GetFileList(strPathReq, ResultSB, iResultCount, 2);
					String strPathRes = strPathReq;
					if (bGetStorageCapacity > 0)
					{
						SC_STORAGE_CheckStorageCapacity(pUI, strPathRes);
					}

					int iSendSize = this.m_dwPacketHeaderSize + ResultSB.GetSetDataLength() + 256;
					DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
					SocketBuffer.SetHeader(iSendSize, pHeader.m_swCurState, MA, pHeader.m_dwKey);
					SocketBuffer.SetInt(iErrorCode);
					SocketBuffer.SetString(DPacketError.GetErrorStr(iErrorCode));
					SocketBuffer.SetString(strKey1);
					SocketBuffer.SetString(strPathReq);
					SocketBuffer.SetString(strPathRes);
					SocketBuffer.SetInt(iResultCount[0]);
					SocketBuffer.SetByteArray(ResultSB.GetBuffer(), ResultSB.GetSetDataLength());
					SocketBuffer.SetByte(bGetStorageCapacity);
					SocketBuffer.SetInt64(pUI.m_i64StorageCapacityUse);
					SocketBuffer.SetInt64(pUI.m_i64StorageCapacityTotal);
					SocketBuffer.SetHeaderLength();

					ioData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);

					break;
				}

				default:
					return 0;
			}
		} catch (DSocketBufferException e)
		{
			e.printStackTrace();
		}
		bResult = 1;
		return bResult;
	}

	/**
	 * Sends the end-of-copy packet (state 15160) with the error code and text and the three keys
	 * that name the batch; errors from building the buffer are thrown to the caller.
	 */
	public int SC_FILE_COPY_SendEnd(CIOData pIOData, int iError, String strErrorStr, String strKey1, String strKey2,
			int iKey3)
			throws DSocketBufferException
	{
		int iSendSize = 1024;
		DSocketBuffer SB = new DSocketBuffer(iSendSize, 0);
		SB.SetHeader(iSendSize, (short) 15160, DPacket.MA, 0);
		SB.SetInt(iError);
		SB.SetString(strErrorStr);
		SB.SetString(strKey1);
		SB.SetString(strKey2);
		SB.SetInt(iKey3);
		SB.SetHeaderLength();

		pIOData.Send(SB.GetSetDataLength(), 1, SB.GetBuffer(), 1);
		return 1;
	}

	/**
	 * Stores the path and computes used space as total minus available. Example: total 1000 and
	 * available 250 give used 750 and total 1000.
	 */
	int SC_STORAGE_CheckStorageCapacity(DUserInfoServer pUI, String strPath)
	{
		long[] lCapacityTotal = new long[1];
		long lCapacityAvailable = CUtilStorage.STORAGE_GetCapacityAvailable(strPath, lCapacityTotal);

		pUI.m_strStorageCapatityPath = strPath;

		pUI.m_i64StorageCapacityUse = lCapacityTotal[0] - lCapacityAvailable;
		pUI.m_i64StorageCapacityTotal = lCapacityTotal[0];

		return 1;
	}

	/**
	 * Sends the current path, used and total space as state 3301. The header key is 888 when
	 * bSingleSend is set and 0 otherwise, and the values are recomputed first only when bCheckSD
	 * is set. Returns 0 for any null argument, else the Send result.
	 */
	int SC_STORAGE_SendStorageCapacity(DUserInfoServer pUI, CIOData pIOData, String strStoragePath, int bCheckSD,
			int bSingleSend) throws DSocketBufferException
	{
		int r = 0;

		if (pUI == null || pIOData == null || strStoragePath == null)
			return 0;

		int dwKey = 0;
		if (bSingleSend > 0)
			dwKey = 888;// 싱글 전송

		if (bCheckSD > 0)
			SC_STORAGE_CheckStorageCapacity(pUI, strStoragePath);

		if (true)
		{
			int SendSize = this.m_dwPacketHeaderSize + 50;
			DSocketBuffer SocketBuffer = new DSocketBuffer(SendSize, 0);

			SocketBuffer.SetHeader(SendSize, (short) 3301, MA, dwKey);
			SocketBuffer.SetString(pUI.m_strStorageCapatityPath);
			SocketBuffer.SetInt64(pUI.m_i64StorageCapacityUse);
			SocketBuffer.SetInt64(pUI.m_i64StorageCapacityTotal);

			SocketBuffer.SetHeaderLength();
			r = pIOData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
		}

		return r;
	}

	/**
	 * Packs every conflict item with its type, both full paths and the date and size of the
	 * destination and the source, then sends the count and list as state 15161 with the request's
	 * key. The client answers with the same state, handled in ConProc.
	 */
	int SC_FILECOPY_SendExistFile(DUserInfoServer pUI, CIOData pIOData, DPacketHeader pHeader)
			throws DSocketBufferException
	{
		DSocketBuffer ResultSB = new DSocketBuffer(2048, 1);
		int iResultCount = 0;
		Iterator<CFileCopyData> iterList = pUI.m_pFCThread.m_listFileCopyCheckExist.iterator();
		while (iterList.hasNext())
		{
			CFileCopyData pFCD = iterList.next();
			ResultSB.SetByte(pFCD.m_iType);
			ResultSB.SetString(pFCD.strSourceFullPath);
			ResultSB.SetString(pFCD.strDestFullPath);
			ResultSB.SetString(pFCD.m_strModifiedDateDest);
			ResultSB.SetInt64(pFCD.m_i64FileSizeDest);
			ResultSB.SetString(pFCD.m_strModifiedDateSource);
			ResultSB.SetInt64(pFCD.m_i64FileSizeSource);

			iResultCount++;
		}

		DSocketBuffer SB = new DSocketBuffer(1024, 0);
		// Length 0 is a placeholder that SetHeaderLength overwrites once the body is written.
		SB.SetHeader(0, (short) 15161, MA, pHeader.m_dwKey);
		SB.SetInt(iResultCount);
		SB.SetByteArray(ResultSB.GetBuffer(), ResultSB.GetSetDataLength());
		SB.SetHeaderLength();

		return pIOData.Send(SB.GetSetDataLength(), 1, SB.GetBuffer(), 1);
	}

	public int ConProcFile(DPacketHeader pHeader, CIOData ioData, DSocketBuffer SB) throws DSocketBufferException
	{
		DUserInfoServer pUI;
		CMobileFile pDFI;
		long i64FilePointer;
		int bResult = 0;
		int r;

		if (ioData.bSurv < 2)	return 0;
		
		switch (pHeader.m_swCurState)
		{
			case 10020: // download request
				return PACKET_DOWN_Start(pHeader, ioData, SB);
			case 10030: // download cancel

				pUI = (DUserInfoServer) ioData.pJobBuf;
				if (pUI == null)
					return 0;
				pDFI = pUI.m_pDFI;
				if (pDFI == null)
					return 0;

				int iLastCloseCut = SB.GetInt();
				SC_DOWN_SetEnd(pUI, 1, 1);
				break;
			// Sends one download block per request, one block ahead. The first request reads and
			// sends a block at once. Each later request sends the block read just after the
			// previous send. After every send the next block is read straight away into the
			// download object, so its read time overlaps the client's round trip.
			case 10040: // next download block
				pUI = (DUserInfoServer) ioData.pJobBuf;
				if (pUI == null)
					return 0;
				pDFI = pUI.m_pDFI;
				if (pDFI == null)
					return 0;

				// Set by a seek at or past the file's end: the download is freed and the end
				// packet is sent instead of data.
				if (pDFI.m_iUpDownRuleServer == 7005)
				{
					SC_DOWN_SetEnd(pUI, 1, 0);
					SC_DOWN_SendDownEnd(ioData, pHeader);
					return 1;
				}

				if (pDFI.FILE_IsOpened() == false)
					return 1;
				int[] dwBytesRead = new int[1];
				DSocketBuffer PacketSB = new DSocketBuffer(null, 0, 0);
				if (pDFI.m_bFirstTransfer == 0)
				{
					r = SC_DOWN_MakeSendPacket(pHeader, pUI, pDFI, 1, -1, dwBytesRead, PacketSB);
				}
				else
				{
					// the block read ahead after the previous send
					PacketSB = pDFI.m_PacketSB;
					dwBytesRead[0] = pDFI.m_dwBytesRead[0];
					r = pDFI.m_iReadResult;
				}
				// A read failure releases the file and replies -32 with the socket shut down.
				if (r <= 0)
				{
					pDFI.Release();
					int ER = -32;

					return Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, ER,
							DPacketError.GetErrorStr(ER), 1);
				}
				// Zero bytes read means end of file: the download state is freed and state 10030
				// with "OK" tells the client the transfer is done.
				if (dwBytesRead[0] == 0)
				{
					SC_DOWN_SetEnd(pUI, 0, 0);
					SC_DOWN_SendDownEnd(ioData, pHeader);
					return 1;
				}

				r = ioData.Send(PacketSB.GetSetDataLength(), 1, PacketSB.GetBuffer(), 0);
				if (r <= 0)
					return 0;
				if (m_iConMSockModeSync && r == 0)
					return 0;
				pDFI.m_bFirstTransfer = 1;
				// Both byte counters grow by the size of the block just sent, for example 786432
				// for a full block.
				pDFI.m_i64FileTransSize += dwBytesRead[0];
				pDFI.m_i64FileTransSizeCur += dwBytesRead[0];
				pDFI.m_iReadResult = SC_DOWN_MakeSendPacket(pHeader, pUI, pDFI, 1, -1, pDFI.m_dwBytesRead,
						pDFI.m_PacketSB);

				if (m_iConMSockModeSync)
				{
				}

				break;
			case 10050: // upload request
				return PACKET_UP_Start(pHeader, ioData, SB);

			case 10060: // upload end
				// Upload end: closes and frees the upload file and sends a success reply; nothing
				// is replied when no upload was open.
				int iExtraFlag = SB.GetInt();
				r = SC_UPLOAD_SetEnd(ioData, SB, iExtraFlag, 0);
				if (r <= 0)
					return 0;

				Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, 1, null, 0);
				break;

			// Upload block. The header marker must be MM, or the file is closed and the packet
			// rejected. An ack byte set above 0 gets a success reply sent before the write.
			case 10070: // upload data block
				pUI = (DUserInfoServer) ioData.pJobBuf;
				if (pUI == null)
					return 0;
				CMobileFile pUFI = pUI.m_pUFI;
				if (pUFI == null)
					return 0;

				if (pHeader.m_cMAN != MM)
				{
					pUFI.FILE_CloseFile();
					return 0;
				}

				byte bAck = SB.GetByte();
				if (pUFI.FILE_IsOpened() == false)
					return 0;
				int iGetRemainLength = SB.GetGetRemainLength();
				if (iGetRemainLength < 1)
					return 0;
				// All bytes left after the ack byte except the last one are file data, written
				// from the current read position of the packet buffer; a block with no bytes left
				// is rejected.
				int dwBytes = iGetRemainLength - 1;
				if (bAck > 0)
				{
					Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, 1, null, 0);
				}

				int[] iBytesWriten = new int[1];
				r = pUFI.FILE_WriteFile(SB.GetBuffer(), SB.GetGetDataLength(), dwBytes, iBytesWriten);
				// On a failed write the remaining size decides the code. Example: total 100 MB
				// with 40 MB already received leaves 60 MB, so less than 10485760 + 60 MB free
				// gives -10262 (no space), otherwise -33. Either way the socket is shut down.
				if (r == 0)
				{
					int ER = -33;
					long lCopyRemainSize = pUFI.m_i64CLFileTotalSize - pUFI.m_i64FileTransSize;
					long lSDSizeAvailable = CUtilStorage.STORAGE_GetCapacityAvailable(pUFI.m_strFolderPath, null);
					if (lSDSizeAvailable < (10485760L + lCopyRemainSize))
					{
						ER = -10262;
					}
					return Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, ER,
							DPacketError.GetErrorStr(ER), 1);
				}
				// A short write rejects the packet without a reply, and the transferred count is
				// not advanced.
				if (dwBytes != iBytesWriten[0])
				{
					return 0;
				}
				pUFI.m_i64FileTransSize += iBytesWriten[0];
				break;

			case 10080: // upload cancel
				// Upload cancel: the flag is read only to consume it, and all cleanup is left to
				// SC_UPLOAD_SetEnd, called with bCancel 1.
				iExtraFlag = SB.GetInt();

				// 업로드 캔슬 처리는 SC_UPLOAD_SetEnd에서만 처리함.
				r = SC_UPLOAD_SetEnd(ioData, SB, 0, 1);
				if (r <= 0)
					return 0;

				break;

			case 10041: // seek download position
				pUI = (DUserInfoServer) ioData.pJobBuf;
				if (pUI == null)
					return 0;
				pDFI = pUI.m_pDFI;
				if (pDFI == null)
					return 0;
				i64FilePointer = SB.GetInt64();

				// A position at or past the file's size marks the download as done so the next
				// block request ends it; otherwise the file pointer moves there, and in both cases
				// the transferred count becomes that position.
				if (i64FilePointer >= pDFI.m_i64ServerFileTotalSize)
				{
					pDFI.m_iUpDownRuleServer = 7005;
				}
				else
				{
					long[] i64Moved = new long[1];
					pDFI.FILE_SetFilePointer(i64FilePointer, i64Moved, 0);
				}
				pDFI.m_i64FileTransSize = i64FilePointer;
				break;

			case 10090: // download end
				pUI = (DUserInfoServer) ioData.pJobBuf;
				if (pUI == null)
					return 0;
				pDFI = pUI.m_pDFI;
				if (pDFI == null)
					return 0;

				// Download end from the client: frees the download file and confirms with a
				// success reply.
				iLastCloseCut = SB.GetInt();
				SC_DOWN_SetEnd(pUI, 1, 1);
				Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, 1, null, 0);
				break;
			default:

				// 처리할 수 없는 메시지는 받지 않는다.
				return 0;
		}
		bResult = 1;
		return bResult;
	}

	int SC_DOWN_MakeSendPacket(DPacketHeader pHeader, DUserInfoServer pUI, CMobileFile pDFI, int iReqAck,
			int iQCNReadBytes, int[] dwOutBytesRead, DSocketBuffer OutSB) throws DSocketBufferException
	{
		if (iQCNReadBytes == 0)
		{
			dwOutBytesRead[0] = 0;
			return 1;
		}

		int iReadFileBytes = this.m_iDOWN_FileReadBlockTotalSize;
		if (iQCNReadBytes >= 0)
			iReadFileBytes = iQCNReadBytes;

		int iDownPacketHeaderSize = this.m_dwPacketHeaderSize + 1;

		byte[][] pPacketBuffer = new byte[1][1];
		int[] dwBytesRead = new int[1];

		if (iQCNReadBytes >= 0)
		{
			pPacketBuffer[0] = theApp.m_MemPool.Alloc();
			if (pPacketBuffer == null)
				return 0;
			dwBytesRead[0] = iQCNReadBytes;
		}
		else
		{
			if (pDFI.FILE_ReadFileBuf(theApp.m_MemPool, iReadFileBytes, pPacketBuffer, dwBytesRead,
					iDownPacketHeaderSize) == 0)
				return 0;
		}

		// End of file gives 0 bytes and return 1, which ConProcFile takes as the signal to finish
		// the download.
		if (dwBytesRead[0] == 0)
		{
			dwOutBytesRead[0] = 0;
			return 1;
		}

		// Wraps the pool buffer, whose data already sits after the header and ack byte, and writes
		// the state 10040 header and the ack byte in front of it.
		OutSB.SetBuffer(pPacketBuffer[0], theApp.m_MemPool.m_dwMemBlockSize, 0);
		OutSB.SetHeader(0, (short) 10040, MA, pHeader.m_dwKey);
		if (iQCNReadBytes >= 0)
			iReqAck = 10;
		if (m_iConMSockModeSync == false)
		{
			OutSB.SetByte((byte) iReqAck);
		}
		else
		{
			OutSB.SetByte((byte) iReqAck);
		}

		if (iQCNReadBytes >= 0)
			OutSB.IncreaseSetOffset(0);
		else
			OutSB.IncreaseSetOffset(dwBytesRead[0]);
		OutSB.SetHeaderLength();

		dwOutBytesRead[0] = dwBytesRead[0];
		return 1;
	}

	int PACKET_DOWN_Start(DPacketHeader pHeader, CIOData ioData, DSocketBuffer SB) throws DSocketBufferException
	{
		DUserInfoServer pUI;
		CMobileFile pDFI;
		int bResult = 0;

		String strFolderPath = SB.GetString();
		String strFileName = SB.GetString();
		byte bDownRequest = SB.GetByte();
		byte bDoNotLastModifiedFileCheck = SB.GetByte();
		int iUpDownRule = SB.GetUShort();

		pUI = (DUserInfoServer) ioData.pJobBuf;
		if (pUI == null)
			return 0;

		// Any earlier download object is replaced before the new file's details are stored in it.
		pUI.AllocDFI();
		pDFI = pUI.m_pDFI;
		String strFilePath = String.format("%s/%s", strFolderPath, strFileName);
		File file = new File(strFilePath);
		if (file == null)
			return 0;
		pDFI.m_iUpDownRule = iUpDownRule;
		pDFI.m_strFileName = file.getName();
		pDFI.m_i64ServerFileTotalSize = file.length();
		pDFI.m_strModifiedDate = CUtilBS.File_GetLastModifiedDate(file);

		if (pDFI.FILE_OpenFile(strFilePath, 2) == 0)
		{
			int ER;
			ER = -31;
			bResult = Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, ER,
					DPacketError.GetErrorStr(ER), 0);
		}
		else
		{
			DSocketBuffer SBR = new DSocketBuffer(this.m_dwPacketHeaderSize + 1024, 0);
			SBR.SetHeader(0, pHeader.m_swCurState, MA, pHeader.m_dwKey);
			SBR.SetString(pDFI.m_strFileName);
			SBR.SetString(pDFI.m_strModifiedDate);
			SBR.SetInt64(pDFI.m_i64ServerFileTotalSize);

			SBR.SetHeaderLength();
			bResult = ioData.Send(SBR.GetSetDataLength(), 1, SBR.GetBuffer(), 1);
		}

		return bResult;

	}

	int SC_DOWN_SetEnd(DUserInfoServer pUI, int bCancel, int iLastCloseCut)
	{
		int bResult = 0;
		CMobileFile pDFI;

		pDFI = pUI.m_pDFI;
		if (pDFI == null)
			return 0;

		pUI.FreeDFI();

		bResult = 1;
		return bResult;
	}

	/**
	 * Tells the client the download is over: state 10030 with flag 1 and "OK", with the request's
	 * key.
	 */
	int SC_DOWN_SendDownEnd(CIOData pIOData, DPacketHeader pHeader) throws DSocketBufferException
	{
		int iSendSize = 64;
		DSocketBuffer SB = new DSocketBuffer(iSendSize, 0);
		SB.SetHeader(0, (short) 10030, MA, pHeader.m_dwKey);
		SB.SetUInt(1);// iFlag
		SB.SetString("OK");

		SB.SetHeaderLength();
		return pIOData.Send(SB.GetSetDataLength(), 1, SB.GetBuffer(), 1);
	}

	public int SC_UPLOAD_SetEnd(CIOData ioData, DSocketBuffer pSB, int iExtraFlag, int bCancel)
	{
		int bResult = 0;
		DUserInfoServer pUI;
		CMobileFile pUFI;
		int bComplete;

		pUI = (DUserInfoServer) ioData.pJobBuf;
		if (pUI == null)
			return 0;

		if (pUI.IsAllocUFI() == false)
			return 0;

		pUFI = pUI.m_pUFI;
		if (pUFI == null)
			return 0;
		if (pUFI.m_iUpDownRuleServer != 7005)
		{
			bComplete = 0;
			if (pUFI.m_i64CLFileTotalSize == pUFI.m_i64FileTransSize)
				bComplete = 1;
		}
		pUFI.FILE_CloseFile();

		pUI.FreeUFI();

		bResult = 1;
		return bResult;
	}

	public int PACKET_UP_Start(DPacketHeader pHeader, CIOData ioData, DSocketBuffer SB) throws DSocketBufferException
	{
		int bResult = 0;
		DUserInfoServer pUI;
		CMobileFile pUFI;
		int ER;

		String strFolderPath = SB.GetString();
		byte bUploadRequest = SB.GetByte();
		byte bDoNotLastModifiedFileCheck = SB.GetByte();
		String strFileName = SB.GetString();
		long i64CLFileSize = SB.GetInt64();
		int iUpDownRule = SB.GetInt();

		pUI = (DUserInfoServer) ioData.pJobBuf;
		if (pUI == null)
			return 0;

		strFolderPath = CStorageLocal.FolderMap_GetAbsPath(strFolderPath);
		String strFullFileName = Folder_GetFullPathAdd(strFolderPath, strFileName);
		File file = new File(strFullFileName);
		if (file == null)
			return 0;

		boolean fPartFile = false;
		boolean fAfterComplete = false;

		long i64ServerCurFileSize = 0L;
		if (file.isFile())
		{
			i64ServerCurFileSize = file.length();
			if (7002 == iUpDownRule)
			{
				if (i64ServerCurFileSize >= i64CLFileSize)
					fAfterComplete = true;
			}
		}

		if (7000 == iUpDownRule)
		{
			// file already exists: report its size and date
			if (file.isFile())
			{
				String strLastModified = CUtilBS.File_GetLastModifiedDate(file);
				ER = -1;

				DSocketBuffer SBError = new DSocketBuffer(this.m_dwPacketHeaderSize + 64, 0);
				SBError.SetHeader(0, pHeader.m_swCurState, MA, pHeader.m_dwKey);
				SBError.SetInt(ER);
				SBError.SetInt64(i64ServerCurFileSize);
				SBError.SetString(strLastModified);
				SBError.SetHeaderLength();
				return ioData.Send(SBError.GetSetDataLength(), 1, SBError.GetBuffer(), 1);
			}
		}
		else if (7001 == iUpDownRule)
		{
			if (file.isFile() == false)
				return 0;
			file.delete();
		}
		else if (7002 == iUpDownRule)
		{
			if (file.isFile() == false)
				return 0;
			fPartFile = true;
			if (i64ServerCurFileSize >= i64CLFileSize)
				fAfterComplete = true;
		}
		else
			return 0;

		pUI.AllocUFI();
		pUFI = pUI.m_pUFI;
		if (pUFI == null)
			return 0;

		pUFI.FILE_CloseFile();

		int iUpDownRuleServer = 0;
		if (fAfterComplete)
			iUpDownRuleServer = 7005;

		// Creates the target folder and its parents unless the path is "/" or shorter.
		if (strFolderPath.length() > 1)
			CUtilBS.Folder_AutoPathMake(strFolderPath);

		long lSDSizeAvailable = CUtilStorage.STORAGE_GetCapacityAvailable(strFolderPath, null);
		// Needs 10485760 bytes plus the full client size free, unless the server already has at
		// least as many bytes. Example: a 50 MB upload to a new file needs about 60 MB free, or
		// the reply is -10262 and the socket is shut down.
		if ((lSDSizeAvailable < (10485760L + i64CLFileSize))
				&& i64ServerCurFileSize < i64CLFileSize)
		{
			ER = -10262;
			bResult = Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, ER,
					DPacketError.GetErrorStr(ER), 1);
			return bResult;
		}

		pUFI.m_i64CLFileTotalSize = i64CLFileSize;
		pUFI.m_iUpDownRuleServer = iUpDownRuleServer;
		pUFI.m_i64ServerFileTotalSize = i64ServerCurFileSize;
		pUFI.m_strFolderPath = strFolderPath;
		pUFI.m_strFullFileName = strFullFileName;

		if (fAfterComplete == false)
		{
			// Open mode 1 is the write open that block state 10070 writes into; a failed open
			// replies -30 and shuts the socket.
			if (pUFI.FILE_OpenFile(strFullFileName, 1) <= 0)
			{
				ER = -30;
				return Res_SetError(ioData, pHeader.m_swCurState, pHeader.m_dwKey, ER,
						DPacketError.GetErrorStr(ER), 1);
			}

			if (fPartFile)
			{
				// continue at the end of the existing file
				long[] i64Moved = new long[1];
				// Resume: seeks to the end, counts the existing bytes as already received, and
				// refuses the upload if the moved position differs from the size read at the
				// start.
				pUFI.FILE_SetFilePointer(0L, i64Moved, 2);
				pUFI.m_i64FileTransSize = i64Moved[0];

				if (i64Moved[0] != i64ServerCurFileSize)
					return 0;
			}
			else
			{
				pUFI.m_i64FileTransSize = 0;
			}

		}
		// 응답한다.
		DSocketBuffer SBR = new DSocketBuffer(this.m_dwPacketHeaderSize + 20, 0);
		SBR.SetHeader(0, pHeader.m_swCurState, MA, pHeader.m_dwKey);
		// Reply: status 1, the server's current size (where a resume starts) and the rule echoed
		// back.
		SBR.SetInt(1);
		SBR.SetInt64(i64ServerCurFileSize);
		SBR.SetInt(iUpDownRule);
		SBR.SetHeaderLength();
		ioData.Send(SBR.GetSetDataLength(), 1, SBR.GetBuffer(), 1);

		CUtilAN.MediaScanFile_Start(pUFI.m_strFullFileName);

		bResult = 1;
		return bResult;
	}

	public int Res_SetError(CIOData ioData, short State, int dwKey, int iError, String strError, int bShutDown)
			throws DSocketBufferException
	{
		int iSendSize = this.m_dwPacketHeaderSize + (strError == null ? 0 : (strError.length() * 2 + 1024));
		DSocketBuffer SB = new DSocketBuffer(iSendSize, 0);
		if (iError <= 0)
		{
			SB.SetHeader(iSendSize, State, MN, dwKey);
		}
		else
		{
			SB.SetHeader(iSendSize, State, MA, dwKey);
		}

		SB.SetInt(iError);
		SB.SetString(strError);
		SB.SetHeaderLength();

		int r = ioData.Send(SB.GetSetDataLength(), State, SB.GetBuffer(), 1);

		if (bShutDown > 0)
		{
			ioData.m_SyncSocket.ShutDown(2);
			CUtilBS.Sleep(100);
		}

		return r;
	}

	public String Folder_GetFullPathAdd(String strFolderPath, String strName)
	{
		String strFolderPathA;
		strFolderPathA = strFolderPath;

		if (strFolderPath.equals("/"))
		{
			strFolderPathA = "";
		}

		String strFullPath = String.format("%s/%s", strFolderPathA, strName);
		return strFullPath;
	}



	public int File_GetFileList(String strFolderPath, int iGetSubPath, ArrayList<String> listOutFolder,
			ArrayList<DLocalFileListItem> listOutFile)
	{
		int bResult = 0;
		int r;

		String strFolderFind = strFolderPath;

		File file = new File(strFolderFind);
		if (file == null)
			return bResult;

		File[] listFile = file.listFiles();
		// listFiles returns null when the path is not a readable directory, which makes this level
		// return 0.
		if (listFile == null)
			return bResult;

		DLocalFileListItem pLFI;
		ArrayList<String> listFolderSub = new ArrayList<String>();
		ArrayList<DLocalFileListItem> listFileSub = new ArrayList<DLocalFileListItem>();

		for (int iF = 0; iF < listFile.length; iF++)
		{
			file = listFile[iF];
			if (file.isDirectory())
			{
				if (iGetSubPath > 0)
				{
					// Folder
					String strFileName = file.getName();
					if (strFileName.charAt(0) != '.')
					{
						String strFileFullPath = String.format("%s/%s", strFolderPath, strFileName);
						listFolderSub.add(strFileFullPath);
					}
				}
			}
			else
			{
				String strFileName = file.getName();
				if (strFileName.charAt(0) != '.')
				{
					// File
					pLFI = new DLocalFileListItem();

					pLFI.m_strFullFileName = String.format("%s/%s", strFolderPath, strFileName);
					pLFI.m_i64FileSize = file.length();

					listFileSub.add(pLFI);
				}
			}
		}

		Collections.sort(listFolderSub);

		Iterator<String> iterFolder = listFolderSub.iterator();
		while (iterFolder.hasNext())
		{
			String strFolder = iterFolder.next();
			listOutFolder.add(strFolder);
			// A 0 from any subfolder stops the whole walk and is passed up, leaving the output
			// lists partly filled.
			if ((r = File_GetFileList(strFolder, iGetSubPath, listOutFolder, listOutFile)) <= 0)
			{
				return bResult;
			}
		}
		Iterator<DLocalFileListItem> iterFile = listFileSub.iterator();
		while (iterFile.hasNext())
		{
			pLFI = iterFile.next();
			listOutFile.add(pLFI);
		}

		bResult = 1;
		return bResult;
	}

}
