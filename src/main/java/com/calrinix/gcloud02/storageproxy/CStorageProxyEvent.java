package com.calrinix.gcloud02.storageproxy;

import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.view.CUpDownWnd;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CTickerBSData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// 본 클래스에서는 파라미터 값을 처리하지 않는다. => 수신한 데이터를 UI 쪽으로 전달만 할 뿐이다.
public class CStorageProxyEvent {

	//==========================================================================================================
	// 프록시 사용 유형: Socket 별로 담당을 나눔
	//==========================================================================================================
	public static final int	PROXY_TYPE_FOLDER					= 1;							// 폴더 관리 Socket(폴더/파일 List 포함)
	public static final int	PROXY_TYPE_PRESENCE					= 2;							// 홈UI 전용 Socket
	public static final int	PROXY_TYPE_PRESENCEFILE				= 3;							// 홈UI의 파일 관리 Socket
	public static final int	PROXY_TYPE_PRESENCELOG				= 4;							// 로그 송신용 Socket
	public static final int	PROXY_TYPE_UPDOWN					= 5;							// 파일 업다운 전용 Socket
	public static final int	PROXY_TYPE_KONGJI					= 6;							// 공지 및 메세지 전용 Socket

	//==========================================================================================================
	public CUpDownWnd		m_pDlgUpDown;

	//==========================================================================================================
	CStorageProxyEvent()
	{
	}

	// Set m_iServerType 
	public int		m_iServerType					= 0;			// 서버 타입
	// Prot Type : SocketType 과 연동
	public int		m_iProxyType					= 0;			// 프록시 사용 유형
	// Socket Type 을 결정하기 위한 프로퍼티
	public int		m_bEnableReconnect				= 0;			// 자동 재연결 허용 여부
	public int		m_bProxyTypeUpDown				= 0;			// Down : SocketType 과 연동(Socket 연결 이후 필수 서비스 로직담당)		
	public int		m_bProxyTypeFolder				= 0;			// Folder : SocketType 과 연동(Socket 연결 이후 필수 서비스 로직담당)		
	public int		m_bProxyTypePresence			= 0;			// Presence : SocketType 과 연동(Socket 연결 이후 필수 서비스 로직담당)		
	public int		m_bProxyTypePresenceFile		= 0;			// PresenceFile : SocketType 과 연동(Socket 연결 이후 필수 서비스 로직담당)
	
	//==========================================================================================================
	// DEFAULT EVENT
	//==========================================================================================================
	public void OnConnect()
	{
		
		
	}
	
	// 서버와의 강제종료 발생(네트웍 장애 인한)
	public void OnClose()
	{
		// The proxy type decides which window learns of a dropped connection. For the
		// presence-file and up/down types, m_pDlgUpDown must already be assigned, or this call
		// fails. The presence and log types ignore the close.
		if	(PROXY_TYPE_FOLDER == m_iProxyType)
			theApp.ZF_OnClose();
		else if (PROXY_TYPE_PRESENCE == m_iProxyType)
		{
			
		}
		else if (PROXY_TYPE_PRESENCEFILE == m_iProxyType)
			m_pDlgUpDown.UD_OnClose_PresenceFile();
		else if (PROXY_TYPE_PRESENCELOG == m_iProxyType)
		{
			
		}
		else if (PROXY_TYPE_UPDOWN == m_iProxyType)
			m_pDlgUpDown.UD_OnClose();
	}

	//==========================================================================================================
	// *** 공지 / 메세지 ***
	
	// DBagent > 공지 및 메세지 리스트 수신
	public void SP_KONGJI_OnGetList(
			int									iError
		,	String /*CString*/							strError
		,	int									dwKey
		,	String /*CString*/							strKey						// Pakcet 주소 or 기타 구분자
		,	ArrayList<DKongiItem>				plistKongji

	) 
	{
	
		theApp.KONGJI_OnGetList(iError, strError, dwKey, strKey, plistKongji);

		// The notice socket is closed right after its list result is passed on. Each
		// notice/message query therefore uses a new connection, and nothing more should be
		// expected on this proxy after the list arrives.
		theApp.m_ProxyKongJI.CloseSocket();
	}

		
	// Storage Agent > 검색용 항목의 Protect 필터링 결과
	public void SP_FILE_OnGetFileSearchCheckProtectWord(
			int										iError
		,	String /*CString*/								strError
		,	int										dwKey
		,	String /*CString*/								strKey
		,	DFileSearchInfo							pFSI						// In
		,	ArrayList<DMSKeyword>				plistMSKeyword				// In

	)
	{
		theApp.m_SearchWnd.SC_FILE_OnGetFileSearchCheckProtectWord(iError, strError, dwKey, strKey, pFSI, plistMSKeyword);
	}

	//==========================================================================================================
	// *** 폴더관리 ***
	
	// Storage Agent > 폴더 정보를 조회한다.
	public void SP_FOLDER_OnGetPassword(
			int									iError
		,	String /*CString*/							strError
		,	int									dwKey
		,	String /*CString*/							strKey
		,	int									iOutEnablePassword
		,	String /*CString*/							strOutPassword

	) 
	{
		// Password and single-file replies go to whatever folder window is current when the reply
		// arrives, not to the window that sent the request.
		theApp.ZF_GetCurFolderWnd().FS_OnGetPassword(iError, strError, dwKey, strKey, iOutEnablePassword, strOutPassword);
	}

	// 폴더 복사 요청에 대한 처리
	void SP_FOLDER_OnGetCopy(
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	String /*CString*/						strKey1
		,	String /*CString*/						strKey2
		,	int								iKey3
		,	int								bMove
	)
	{
		DPacketKey				pPK;
		DFolderItem				pFI;
		
		// Every folder-tree reply uses the same pattern. strKey is resolved through
		// PacketKey_GetObjectStr(…, 1) to a DPacketKey, whose m_Object is cast to the item type
		// the request stored. If the key is unknown and the lookup returns null, the next line
		// fails. If the stored object has a different type, the cast throws.
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey1, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		// The reply is sent to the folder window that owns the item, not to the current one, so a
		// window the user has since left still gets its own result. The tree key is taken from the
		// packet key, not from strKey1.
		pFI.m_pMyFolderWnd.FS_FOLDER_COPY_OnGetCopy(iError, strError, dwKey, pPK.m_strTreeKey, strKey2, iKey3, bMove, null);
	}
	
	// 친구폴더 복사 요청에 대한 처리
	void SP_FRIEND_OnGetFriendCopy(
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	String /*CString*/						strKey1
		,	String /*CString*/						strKey2
		,	int								iKey3
		,	int								bMove
	) 
	{
		DPacketKey				pPK;
		DFolderItem				pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey1, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		pFI.m_pMyFolderWnd.FS_FOLDER_COPY_OnGetCopy(iError, strError, dwKey, pPK.m_strTreeKey, strKey2, iKey3, bMove, null);
	}
	
	// 파일 복사에 대한 처리
	void SP_FILE_OnGetCopy(
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	String /*CString*/						strKey1
		,	String /*CString*/						strKey2
		,	int								iKey3
		,	int								bMove
	) 
	{
		DPacketKey				pPK;
		DFileItem				pFI;
		
		// The stored object for a file copy is a DFileItem. Its owning window is reached through
		// m_pFolderItem, unlike folder copies, which hold their DFolderItem directly.
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey1, 1);
		pFI	= (DFileItem)pPK.m_Object;
		
		pFI.m_pFolderItem.m_pMyFolderWnd.FS_FILE_COPY_OnGetCopy(iError, strError, dwKey, pPK.m_strTreeKey, strKey2, iKey3, bMove, null);
	}	
		
	//==========================================================================================================
	// 사용자 레벨정보 조회 요청 결과를 받는다.
	public void SP_USER_OnGetLevelInfo(
			int		iError
		,	String /*CString*/ strError
		,	int		dwKey
		,	DUserInfo	pUI
	) 
	{
		// 회원 레벨 정보가 반환되었다.
		theApp.ZF_USER_OnGetLevelInfo(iError, strError, dwKey, pUI);		
	}
	
	// 폴더 추가 요청에 대한 처리
	public void SP_FOLDER_OnGetFolderAdd(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	DFolderItem							pFI_Parent
		,	DFolderItem							pFI							// Child

	) 
	{
		// Folder, group and friend additions carry their parent item directly rather than a packet
		// key, and all three are shown through the parent window's FS_OnGetFolderAdd.
		pFI_Parent.m_pMyFolderWnd.FS_OnGetFolderAdd(iError, strError, pFI_Parent, pFI);			
	}	

	// 친구 그룹 추가 요청에 대한 처리 
	public void SP_FRIEND_GROUP_OnGetAdd(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	DFolderItem							pFI_Parent
		,	DFolderItem							pFI							// Child

	) 
	{
		pFI_Parent.m_pMyFolderWnd.FS_OnGetFolderAdd(iError, strError, pFI_Parent, pFI);			
	}
	
	// 친구 추가 요청에 대한 처리
	public void SP_FRIEND_OnGetFriendAdd(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	DFolderItem							pFI_Parent
		,	DFolderItem							pFI							// Child

	) 
	{		
		pFI_Parent.m_pMyFolderWnd.FS_OnGetFolderAdd(iError, strError, pFI_Parent, pFI);			
	}

	// 친구 그룹 이름 변경 요청에 대한 처리
	public void SP_FRIEND_GROUP_OnGetRename(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	String /*CString*/								strNewName
		,	String /*CString*/								strNewDescription

	) 
	{		
		DPacketKey				pPK;
		DFolderItem				pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		// A group rename carries only a name and description. The -1 values, null password and
		// zero force flag fill the share, access, adult and password arguments that apply only to
		// folder renames.
		pFI.m_pMyFolderWnd.FS_OnGetFolderRename(iError, strError, dwKey, pPK.m_strTreeKey, strNewName, strNewDescription, -1, -1, -1, null, (byte)0);
	}
	
	// 친구 그룹 삭제 요청에 대한 처리
	public void SP_FRIEND_GROUP_OnGetDelete(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey

	) 
	{
		DPacketKey				pPK;
		DFolderItem				pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		pFI.m_pMyFolderWnd.FS_OnGetFolderDelete(iError, strError, dwKey, pPK.m_strTreeKey);
	}

	// 친구 이름 변경(별칭) 요청에 대한 처리
	public void SP_FRIEND_OnGetRename(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	String /*CString*/								strNewDescription

	) 
	{
		DPacketKey				pPK;
		DFolderItem				pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		// A friend rename changes only the alias (description), so the name argument is null.
		pFI.m_pMyFolderWnd.FS_OnGetFolderRename(iError, strError, dwKey, pPK.m_strTreeKey, null, strNewDescription, -1, -1, -1, null, (byte)0);
	}
	
	// 친구 삭제 요청에 대한 처리
	public void SP_FRIEND_OnGetFriendDelete(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey

	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		pFI.m_pMyFolderWnd.FS_OnGetFolderDelete(iError, strError, dwKey, pPK.m_strTreeKey);
	}

	// 파일 개별 삭제 요청에 대한 처리
	public void SP_FILE_OnGetFileDelete(
			int				iError
		,	String /*CString*/		strError
		,	int				dwKey
		,	String /*CString*/		strKey

	) 
	{
		theApp.ZF_GetCurFolderWnd().FS_OnGetFileDelete(iError, strError, dwKey, strKey);
	}

	// 파일 개별 이름 변경 요청에 대한 처리
	public void SP_FILE_OnGetFileRename(
			int				iError
		,	String /*CString*/		strError
		,	int				dwKey
		,	String /*CString*/		strKey
		,	String /*CString*/		strNewFileName
		,	String /*CString*/		strNewDescription

	) 
	{
		theApp.ZF_GetCurFolderWnd().FS_OnGetFileRename(iError, strError, dwKey, strKey, strNewFileName, strNewDescription);
	}

	// 폴더 이름(제목) 변경 요청에 대한 처리
	public void SP_FOLDER_OnGetFolderRename(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	String /*CString*/								strNewFolderName
		,	String /*CString*/								strNewDescription
		,	int									iNewShareType
		,	int									iNewAccessType
		,	int									iNewAdult
		,	String /*CString*/								strNewPasswd
		,	byte								bChangedForce

	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		pFI.m_pMyFolderWnd.FS_OnGetFolderRename(iError, strError, dwKey, pPK.m_strTreeKey, strNewFolderName, strNewDescription, iNewShareType, iNewAccessType, iNewAdult, strNewPasswd, bChangedForce);

	}

	// 폴더 삭제 요청에 대한 처리 
	public void SP_FOLDER_OnGetFolderDelete(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey

	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		// Update Layout
		pFI.m_pMyFolderWnd.FS_OnGetFolderDelete(iError, strError, dwKey, pPK.m_strTreeKey);
	}	

	// 파일 리스트  모든 유형 폴더에서 조회	
	public void SP_FILE_OnGetFileList(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	ArrayList<DFileItem>				plistFile
		,	HashMap<Long, DCPContent>		pmapCPContent
		,	HashMap<Integer, HashMap<Long, DCPContentEx>>	pmapCPContentEx
		
	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK = (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI = (DFolderItem)pPK.m_Object;
		
		// 해당 폴더 컨트롤이 가진 파일 리스트 업데이트
		pFI.m_pMyFolderWnd.FS_OnGetFileList(iError, strError, dwKey, pPK.m_strTreeKey, plistFile, pmapCPContent, pmapCPContentEx);
	}

	// 친구 목록 리스트 
	public void SP_FRIEND_OnGetList(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	ArrayList<DFolderItem>				plistFolder

	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		// Friend and group lists always pass 0 for the file-list flag. Only
		// SP_FOLDER_OnGetFolderList passes the server's bGetFileList through.
		pFI.m_pMyFolderWnd.FS_OnGetFolderList(iError, strError, dwKey, pPK.m_strTreeKey, plistFolder, 0);
	}	

	// 친구 그룹 리스트 조회 결과에 대한 처리
	public void SP_FRIEND_GROUP_OnGetList(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	ArrayList<DFolderItem>				plistFolder
	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;

		// TreePath 의 추출...(GetObject)
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;

		pFI.m_pMyFolderWnd.FS_OnGetFolderList(iError, strError, dwKey, pPK.m_strTreeKey, plistFolder, 0);
	}

	// 폴더 리스트 조회 결과에 대한 처리
	public void SP_FOLDER_OnGetFolderList(
			int									iError
		,	String /*CString*/								strError
		,	int									dwKey
		,	String /*CString*/								strKey
		,	ArrayList<DFolderItem>				plistFolder
		,	int									bGetFileList

	) 
	{
		DPacketKey			pPK;
		DFolderItem			pFI;
		
		pPK	= (DPacketKey)theApp.PacketKey_GetObjectStr(strKey, 1);
		pFI	= (DFolderItem)pPK.m_Object;
		
		pFI.m_pMyFolderWnd.FS_OnGetFolderList(iError, strError, dwKey, pPK.m_strTreeKey, plistFolder, bGetFileList);
	}


	//==========================================================================================================
	// *** 파일 중요 보관 ***

	// 콘텐츠 유효기간 만료 예정 목록 
	public void SP_FILE_LIMITDATE_OnGetExpireList(	 
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	String /*CString*/						strKey
		,	int								iTotalCount
		,	ArrayList<DFileItem>		plistFile

	) 
	{
		// 유효기간 만료 예정 파일 목록을 표시한다.
		String /*CString*/				strMsg, strLimitDateSaved;
		CAlertDialogBS			adlg;
		
		Iterator<DFileItem>		iterList;
		DFileItem				pIter;
		int						iCount;
		String /*CString*/			strKB, strLimitDate;

		strMsg	= String.format("유효기간 만료 예정인 파일이 있습니다.");
		
		// 리스트 기반으로 출력
		iCount	= 0;
		iterList	= plistFile.iterator();
		while	(iterList.hasNext())
		{
			pIter	= iterList.next();
			
			// 로컬DB에 저장된 마지막 유효일과 서버로부터 내려받은 해당 콘텐츠 유효일 비교하여 동일하면 SKIP : 처리 완료
			strLimitDateSaved	= (String /*CString*/)theApp.m_FileLimitDateExpiredSave.List_GetValue(pIter.m_strContentID);
			
			 // A file is reported only when no date is saved for its content ID or the saved date
			 // differs from the server's date. A file already announced with the same limit date
			 // is skipped, so repeated expiry lists do not show the same warning twice.
			 if	(	null == strLimitDateSaved 
				|| 	!strLimitDateSaved.equals(pIter.m_strLimitDate)	)
			{			
				strKB		= CUtilBS.GetByteToKBorMega(pIter.m_i64CurSize, 0, null);	// Byte, KB, MB 단위로 연산
				strLimitDate = CUtilBS.Time_GetDateStringTrim(pIter.m_strLimitDate);
				// 1. 경로 연산								
				String /*CString*/			strPath, strPath1;
				strPath	= pIter.m_strDescription.replace(DPacket.FOLDER_MYPRIVATE_NAME, DPacket.FOLDER_MYPRIVATE_NAME_UI);
				strPath	= strPath.replace(":/", "");
				// 2. 출력 포맷
				strPath1	= String.format("\r\n\r\n파일명: %s (%s) \r\n경   로: %s \r\n만료일: %s ", pIter.m_strTitle, strKB, strPath, strLimitDate);		
				strMsg	+= strPath1;				
				
				// 해당 파일에 대한 안내가 끝났다고 보고, 로컬 DB에 저장처리한다.							
				
				if	(theApp.m_FileLimitDateExpiredSave.List_GetSize() > 1000)			// 로컬에 보관된 유효일 만료 리스트가 1000건을 넘으면 기존 데이터는 초기화 한다. 1000건을 넘지 않는 한 누적하여 처리
					theApp.m_FileLimitDateExpiredSave.List_Clear(0);
				theApp.m_FileLimitDateExpiredSave.List_Insert(pIter.m_strContentID, pIter.m_strLimitDate, 0);

				// 처리카운팅
				iCount++;

			}
		}
		
		// When the server list has nothing new, including when it is empty, the saved list is
		// cleared with List_Clear(1) and no dialog is shown. This differs from the in-loop
		// List_Clear(0); the meaning of the argument lies in List_Clear itself.
		if	(iCount < 1)
		{
			// 새로 안내할 파일이 없으면 유효일 만료리스트를 초기화 한다.
			theApp.m_FileLimitDateExpiredSave.List_Clear(1);
		}
		else
		{
			// 파일 만료 정보 로컬 DB에 저장한다.
			theApp.m_FileLimitDateExpiredSave.List_Save();
			
			// 마지막 부분 메세지 처리
			if	(iTotalCount > 1)
				strMsg	+= String.format("\r\n.\r\n.\r\n.\r\n외 %d개", iTotalCount - 1);

			// 메세지 박스 출력
			adlg		= new  CAlertDialogBS(theApp.m_pActivity);
			// The dialog is built on theApp.m_pActivity and attached to theApp.m_LayoutMainFrame,
			// so this handler expects both to exist when an expiry list arrives.
			adlg.Init_CAlertDialogBS(theApp.m_LayoutMainFrame);			
			adlg.SetHeaderTitle("알림");
			adlg.SetBodyText(strMsg);
			adlg.SetButtonText("확인", "");
			// The return handler has empty cases for both buttons, so pressing either button only
			// closes the dialog and changes no state.
			adlg.m_HandlerReturn	= new Handler()
			{
			    public void handleMessage(Message msg) 
			    {	    
			    	switch	(msg.what)
			    	{
			    	case	1:			// button1
							    		
			    		break;
			    	case	2:			// 

			    		
			    		break;
			    	}
			    	super.handleMessage(msg);
			    }
			};
			adlg.Dlg_Show();
			// setCanceledOnTouchOutside is called after Dlg_Show, so m_Dialog must already exist
			// once Dlg_Show returns. Otherwise this line would fail with a null dialog.
			adlg.m_Dialog.setCanceledOnTouchOutside(false);
		}
	}	

	
	//==========================================================================================================
	// *** 검색 ***
	
	// Json으로 취득한 사용자 정보에 대한 처리
	public void SP_OnGetUserInfoEx(
			int		iError
	,	String /*CString*/ strError
	,	int		dwKey
	,	DUserInfo	pUserInfo
	) 
	{
	}

	// Json 으로 취득한 로그인 결과
	public void SP_OnGetLoginResult(
			int							iError
		,	String /*CString*/					strError
		,	int							dwKey
		,	int							iUserCode
		,	String /*CString*/					strHashPWDAppEnc
		,	Object						pServerST
	)
	{
		// MAIN 프록시 > 조회 FILE 및 폴더 정보
		if	(PROXY_TYPE_FOLDER == m_iProxyType)
			theApp.ZF_OnGetLoginResult(iError, strError, dwKey, iUserCode, strHashPWDAppEnc, pServerST);
	}

	public void SP_AUTH_OnGetEncPassword(
			int				iError
		,	String /*CString*/		strError
		,	int				dwKey
		,	String /*CString*/		strKey							// RegistInfo
		,	String /*CString*/		strNewServerST
		,	String  /*CString*/		strEncPassword					// In
		)
	{
		// The result is always passed to the application first. Server type 9 gets no extra
		// handling.
		theApp.SP_AUTH_OnGetEncPassword(
				iError	
			,	strError
			,	dwKey
			,	strKey
			,	strNewServerST
			,	strEncPassword
		);
				
		// Not Implemented
		if (m_iServerType == 9)
		{
		}
			
	}
	
	// 파일 리스트 조회에 대한 처리
	public void SP_FILE_OnGetFileSearchInTab(	
				int										iError
		,		String /*CString*/								strError
		,		int										dwKey
		,		String /*CString*/								strKey					// Tab Type(Tab Order)
		,		DFileSearchInfo								pFSI
		,		int										iResultOrder
		,		int										iResultTotalCount
		,		ArrayList<DFileItem>					plistFile
		,		int										iLastIDCount
		,		ArrayList<Long>							plistLastID
		,		HashMap<Long, DCPContent>			pmapCPContent
		,		HashMap<Integer, HashMap<Long, DCPContentEx>>		pmapCPContentEx
		,		HashMap<Long, DCPContentElement>	pmapCPContentElement
	)
	{
		// SearchWnd 객체 및 검색결과를 기준으로 Refresh 처리
		theApp.m_SearchWnd.SC_FILE_OnGetFileSearchInTab(iError, strError, dwKey, strKey, pFSI, iResultOrder, iResultTotalCount, plistFile, iLastIDCount, plistLastID, pmapCPContent, pmapCPContentEx, pmapCPContentElement);
	}
	

	//==========================================================================================================
	// *** 파일 전송 ***
	
	// 업로드,다운로드 완료 이벤트 처리
	public int SP_FILE_OnEnd(	int				iError
		,	String /*CString*/		strError
		,	int				isUpDown
		,	int				dwFileID
		,	String /*CString*/		strFullFileName
	) 
	{
		// PACKET 처리와 무관하다.
		m_pDlgUpDown.UD_FILE_OnEnd(iError, strError, isUpDown, dwFileID, strFullFileName);
		// This always returns 1, whatever the up/down window does with the end event.
		return 1;
	}

	// 업로드,다운로드 시작 이벤트 처리
	public int  SP_FILE_OnStart(	int				iError
		,	String /*CString*/		strError
		,	int				isUpDown
		,	int				iDNALogType
		,	int			dwKey
		,	String /*CString*/	strFileName				// strUploadPath
		,	String /*CString*/		strServerFileSize_IfUpDownOnly
		,	String /*CString*/		strServerModifiedDate_IfUpDownOnly
		,	String /*CString*/		strLocalFileSize_IfUpDownOnly
		,	String /*CString*/		strLocalModifiedDate_IfUpDownOnly
	) 
	{		
		// Unlike the end event, the start event returns the up/down window's own result to the
		// caller.
		return m_pDlgUpDown.UD_FILE_OnStart(iError, strError, isUpDown, iDNALogType, dwKey, strFileName, strServerFileSize_IfUpDownOnly, strServerModifiedDate_IfUpDownOnly, strLocalFileSize_IfUpDownOnly, strLocalModifiedDate_IfUpDownOnly);
	}
	



	// 파일 전송 중...
	public void SP_FILE_OnPooling(	
			int			isUpDown
		,	long		dwBytesTrans
		,	long		dwBytesTotal
		,	int			dwKey
	) 
	{
		m_pDlgUpDown.UD_SetPooling(isUpDown, dwBytesTrans, dwBytesTotal, dwKey);
		
	}
	

	

	// 업다운 종료된 경우
	public void SP_FILE_OnCancel(	
				int				iError
		,		String /*CString*/		strError
		,		int				isUpDown
		,		int				dwKey
		,		String /*CString*/		strFullFileName
	) 
	{
		m_pDlgUpDown.UD_OnCancel(iError, strError, isUpDown, dwKey, strFullFileName);
	}

	//==========================================================================================================
	// *** 결재 ***
	
	// 사용자의 결재 가능한 결재수단 과, 보유 마일리지 및 코인에 대한 정보 처리
	public void SP_POINT_OnGetPointAnd0uRGInfo(	
			int									iError
		,	String /*CString*/									strError
		,	int									dwKey
		,	DCopyDataCoin						pCoin
		,	int									bQueryedResult
		,	HashMap<Long, DCopyDataCoin>	pmapFlatLimitCoin

	) 
	{		
		theApp.UD_POINT_OnGetPointAnd0uRGInfo(iError, strError, dwKey, pCoin, bQueryedResult, pmapFlatLimitCoin);
	}
	
	//==========================================================================================================
	// *** 서버 ***
		
	// Storage Agent > 저장 용량 및 파일 수기준의 저장소 사용율을 조회한다.
	public void SP_STORAGE_OnGetCapacity(	
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	DCopyDataCapacity					pCapacity

	) 
	{
		// The capacity object is stored globally before any window is told of it, so a settings
		// window opened later can read it from theApp.
		theApp.m_pStorageCapacity	= pCapacity;
	
		if	(null != theApp.m_MyFolderWnd)
		{
		}
			
		// Each window is notified only if it currently exists, so a reply that arrives with no
		// settings window open is only stored.
		if	(null != theApp.m_SettingWnd)
			theApp.m_SettingWnd.ZF_STORAGE_OnGetCapacity(pCapacity);
	}	

	// 저장용량과 관련된 Private 사용 정보 처리
	public void SP_STORAGE_OnGetPrivateUseInfo(
		)	
	{
		if	(null != theApp.m_MyFolderWnd)
		{
		}

		if	(null != theApp.m_SettingWnd)
			theApp.m_SettingWnd.ZF_STORAGE_PrivateUseInfo();
	}
	
	public int SP_OnGetSearchResultList(
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	ArrayList<CContentInfo>			listFindResult
	)
	{

		return 1;
	}
	
	// ServerModule > 서버 Message 삽입 처리
	public void SP_SERVER_OnGetServerMessage(	
			int				iError
		,	String /*CString*/		strError
		,	int				dwKey
		,	int				iClientShutdown
		,	String /*CString*/		strMessage

			) 
	{
		// 시스템 종료 사유가 전송된 경우
		if	(iError > 0)
		{
			// 메세지 여부에 상관없이 종료 플래그 설정
			if	(m_bProxyTypeUpDown > 0)
				m_pDlgUpDown.m_bServerShutdown	= 1;
			// Only the folder proxy sets the application-wide shutdown flag. The up/down flag is
			// set on the up/down window whenever m_bProxyTypeUpDown is positive. A proxy can hold
			// both roles, since the checks are independent.
			if	(PROXY_TYPE_FOLDER == m_iProxyType)
				theApp.m_bServerShutdown = 1;
			
			// 메세지 출력
			if	(strMessage.length() > 0)
				CUtilAN.AfxMessageBox(strMessage);
			
			// 종료 여부 판단하여 종료 처리
			if	(iClientShutdown > 0)
			{	
				// 업다운 이면 처리중 업다운 있을까봐 즉시 종료
				if	(m_bProxyTypeUpDown > 0)
					m_pDlgUpDown.UD_SetCancel(0, 0);
				// 폴더 이면 메인 창 닫기
				if	(m_bProxyTypeFolder > 0)
				{	
					theApp.Exit();
				}
			}
				
		}
	}
		
	// 보안용 발신폴더 파일 리스트 조회
	public void SP_FILE_OnGetFileListSubPath(	
					int								iError
			,		String /*CString*/				strError
			,		int								dwKey
			,		String /*CString*/				strKey
			,		int								iKey
			,		String /*CString*/				strFolderPath
			,		ArrayList<DFileItem>			plistFile
			,		ArrayList<DFileItem>			plistFreeFile
		)
	{
		// 파일 업로드 프록시 서비스의 초기화가 구성될 때까지 대기
				while	((m_bProxyTypeUpDown <= 0 && m_bProxyTypePresenceFile <= 0) || m_pDlgUpDown.m_bCreated <= 0)
				{
					CUtilBS.Sleep(100);
					CUtilBS.PumpMessagePeek();
				}
		
				// 프록시에서 유지하는 Dialog 메세지 처리 루틴에서 처리한다.	
				if	(m_bProxyTypeUpDown > 0 || m_bProxyTypePresenceFile > 0)
				{
					m_pDlgUpDown.FS_OnGetFileListSubPathCP(iError, strError, dwKey, strKey, iKey, strFolderPath, plistFile, plistFreeFile);		
				}
	}		
	
	// 모바일 파일 리스트 조회
	public void SP_Mobile_Green_OnGetList(	
					int						iError
			,		String /*CString*/		strError
			,		int						dwKey
			,		String /*CString*/		strKey
			,		DFileSearchInfo			pFSI
			,		int						iResultOrder
			,		int						iResultTotalCount
			,		ArrayList<DGreenContentItem>	plistContent
		)
	{
		// ContentRecerverWnd 객체 및 검색결과를 기준으로 Refresh 처리
		theApp.m_ContentRecWnd.CR_OnGetFileSearchInTab(iError, strError, dwKey, strKey, pFSI, iResultOrder, iResultTotalCount, plistContent);
			
	}
	
	public void SP_Mobile_Green_OnGetContentInfo(	
				int											iError
		,		String /*CString*/							strError
		,		int											dwKey
		,		String /*CString*/							strKey
		,		int											iKey
		,		String /*CString*/							strFolderPath
		,		ArrayList<DFileItem>						plistFile
		,		ArrayList<DFileItem>						plistFreeFile
	)
	{
			// ContentRecerverWnd 객체 및 검색결과를 기준으로 Refresh 처리
			theApp.m_ContentRecWnd.CR_OnGetFileListSubPathCP(iError, strError, dwKey, strKey, iKey, strFolderPath, plistFile, plistFreeFile);
		
			
	}		
	
	// 저장 용량 조회(사용량/전체량)
	public void SP_STORAGE_OnGetCapacity(
			int								iError
		,	String /*CString*/						strError
		,	int								dwKey
		,	long							i64CapacityUse
		,	long							i64CapacityTotal
	)
	{
	}
	
	//==========================================================================================================
	// *** CP 콘텐츠 ***
	
	// CP 콘텐츠 관리 > 콘텐츠 상세 정보 조회
	public void SP_CPCONTENT_OnGetContentInfo( 
				int										iError
		,		String /*CString*/							strError
		,		int										dwKey
		,		int										iKey
		,		String /*CString*/							strKey
		,		HashMap<Long, DCPContent>			pmapCPContent
		,		HashMap<Integer, HashMap<Long, DCPContentEx>>		pmapCPContentEx
		,		HashMap<Long, DCPContentDownload>	pmapContentDownload
		,		HashMap<Long, DCPContentCoupon> 	pmapCPContentCoupon	
	)
	{
		m_pDlgUpDown.CPContent_OnGetContentInfo(iError, strError, dwKey, iKey, strKey, pmapCPContent, pmapCPContentEx, pmapContentDownload, pmapCPContentCoupon);
	}
	
	// CP 콘텐츠 결재 처리
	public void SP_CPCONTENT_OnPay(	
				int										iError
		,		String /*CString*/							strError
		,		int										dwKey
		,		int										iKey
		,		String /*CString*/							strKey
		,		long										i64CPContentID
		,		int										iPriceCoinState
		,		double									dCoin
		,		double									dCoinBonus
		,		long										i64CPContentCouponID
		,		long										i64PayLogID
		,		String /*CString*/							strPayLogTime
	)
	{
		m_pDlgUpDown.CPContent_OnPay(iError,	strError, dwKey, iKey, strKey, i64CPContentID, iPriceCoinState, dCoin, dCoinBonus, i64CPContentCouponID, i64PayLogID, strPayLogTime);
	}
	
	void SP_TICKER_OnGetTickerMsg(	
			int								iError
			,		String /*CString*/		strError
			,		int								dwKey
			,		long							i64TickerVersion
			,		ArrayList<CTickerBSData>		plistTickerMsg
			,		ArrayList<CTickerBSData>		plistTickerFriendPR
	)
	{
		theApp.m_MyFriendWnd.ZF_TICKER_OnGetTickerMsg(iError, strError, dwKey, i64TickerVersion, plistTickerMsg, plistTickerFriendPR);
	}
	
}
