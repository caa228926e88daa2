/*
 * Handles an incoming view intent whose URI query carries account values, file or link ids, or
 * friend ids, and hands the work to the main activity and to state shared through theApp. onCreate
 * registers this activity in theApp and posts a message delayed by 100 ms. The handler then runs
 * Auth_Check, and either starts the main activity when none is registered, or, if logged in, runs
 * ShareCheckAll and finishes. ShareCheckAll tries WebLink_Check, then FriendAdd_Check, and each
 * check re-reads the same intent URI. theApp.m_pActivityShare is set here and cleared on finish or
 * destroy.
 */
package com.calrinix.gcloud02;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.util.CUtilBS;

import java.util.ArrayList;

public class CAndroidShareActivity extends Activity 
{
	Handler		m_handlerInit
		= new Handler() {
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			int		ar	= 0;
			
			ar	= Auth_Check();
			// A negative result means the conflicting-account dialog is showing and its buttons
			// take over, so nothing else runs here; a zero result still continues.
			if (ar < 0)
				return;
			
			// With no main activity registered, only the main activity is started and this
			// activity stays open; the share checks are not run from this branch.
			if (theApp.m_pActivityMain == null) {
				MainActivity_Create();
			}
			else {
				if (theApp.Login_IsLogined())
					ShareCheckAll();
				ExitActivity();
			}
		}
	};

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		theApp.m_pActivityShare	= null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		theApp.m_pActivityShare	= this;
		
		// The work is deferred by 100 ms through the handler instead of running inside onCreate.
		m_handlerInit.sendEmptyMessageDelayed(0, 100);
	}
	
	public int Auth_Check()
	{
		// Return codes: 1 lets the caller go on, 0 means "dk"/"vo" are missing or the user id is
		// empty, and -1 means a dialog was shown and the caller must stop.
		int		iDoNextOK = 1;

		Intent	intent	= getIntent();
		String action = intent.getAction();
		
		if (!Intent.ACTION_VIEW.equals(action))
			return	iDoNextOK;
		
		Uri		uri	= intent.getData();
		if (uri == null)	return	iDoNextOK;
	
		String	strUserID	= uri.getQueryParameter("dk");
		String	strPassword	= uri.getQueryParameter("vo");
		// Only an empty user id is rejected, so an empty password passes; for example "?dk=&vo=x"
		// returns 0, while "?dk=a&vo=" goes on.
		if (strUserID == null || strPassword == null || strUserID.length() < 1)
			return	0;
		
		// The web link may carry a different account than the one currently logged in.
		theApp.m_AuthWebLink.m_bSetAuth	= 1;
		theApp.m_AuthWebLink.m_strUserID	= strUserID;
		theApp.m_AuthWebLink.m_strPWD	= strPassword;
		
		if (theApp.m_DEBUG) {
		}
		
		// The dialog appears only when logged in under a non-empty user id that differs from the
		// link's id ignoring case, so "Abc" and "abc" count as the same account.
		if (theApp.Login_IsLogined() && theApp.m_Auth.m_strUserID.length() > 0 
				&& !theApp.m_Auth.m_strUserID.equalsIgnoreCase(theApp.m_AuthWebLink.m_strUserID)) {
			String	strMsg = String.format("%s가 다른 아이디로 로그인 중입니다. 이전 로그인을 종료하시겠습니까?.", theApp.APP_NAME);
			AlertDialog.Builder	abld	= new AlertDialog.Builder(this);
			abld.setTitle("알림");
			abld.setMessage(strMsg);
			abld.setIcon(R.drawable.common_icon_gfile_color);
			abld.setPositiveButton("예", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					theApp.ExitApp(0);
				}
			});
			abld.setNegativeButton("아니요", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					// Declining clears the flag set above, then opens the main activity and closes
					// this one.
					theApp.m_AuthWebLink.m_bSetAuth = 0;
					MainActivity_Create();
					finish();
				}
			});
			abld.setCancelable(false);
			abld.show();
			
			iDoNextOK	= -1;
		}
		
		return	iDoNextOK;
	}
	
	public int ShareCheckAll()
	{
		int		iRet = 0;

		if (theApp.Login_IsLogined() == false)
		{
			return	iRet;
		}

		//WebLink Check.
		int		ar = 0;
		ar	= WebLink_Check();
		// A result of 2 means link downloads were handled, so friend-add parameters in the same
		// URI are not examined.
		if (ar == 2)
		{
			//Exit...
			ExitActivity();
			return	2;
		}

		//FriendAdd Check.
		ar	= FriendAdd_Check();
		if (ar == 2)
		{
			//Exit...
			ExitActivity();
			return	2;
		}

		iRet = 1;

		//Exit...
		ExitActivity();
	
		return	iRet;
	}

	//! 2: link handled, 0: not logged in or no link data.
	int WebLink_Check()
	{
		int		iRet = 1;
	
		if (theApp.Login_IsLogined() == false)
		{
			iRet	= 0;
			return	iRet;
		}

		int		iCheckExist	= 0;
		String	strContentFileList	= null, strWebLinkKey = null, strWebLinkKeySiteKey = null, strWebLinkAddFlag = null;
		Intent	intent	= getIntent();
		String action = intent.getAction();
		if (!Intent.ACTION_VIEW.equals(action))
		{
			iRet	= 0;
			return	iRet;
		}
		
		Uri		uri = intent.getData();
		if (uri == null)
		{
			iRet	= 0;
			return	iRet;
		}
	
		// host, query 
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String query = uri.getQuery();
		
		strWebLinkKey	= uri.getQueryParameter("cid");
		strContentFileList	= uri.getQueryParameter("fid");
		strWebLinkKeySiteKey	= uri.getQueryParameter("sid");
		strWebLinkAddFlag	= uri.getQueryParameter("addflag");
		
		// Returns 0 only when both "fid" and "cid" are empty, before the main activity is started.
		if (CUtilBS.String_IsEmpty(strContentFileList) && CUtilBS.String_IsEmpty(strWebLinkKey))
		{
			iRet	= 0;
			return	iRet;
		}

		MainActivity_Create();
		
		theApp.ToolBarBottom_Select(theApp.APPTABINDEX_DOWNLIST, 1, 1, 1);
		
		if (strContentFileList != null) {
			// "fid" is a colon-separated list, and entries are trimmed and kept only if numeric;
			// "12:x: 34" yields items 12 and 34.
			String[]		listFileID	= strContentFileList.split(":");
			if (listFileID != null) {
				ArrayList<DFileItem>	ListWebLinkFI = new ArrayList<DFileItem>();
				for (int xi = 0; xi < listFileID.length; xi++) {
					String strContentID	= listFileID[xi].trim();
					if (CUtilBS.Number_IsNumberString(strContentID)) {
						DFileItem	pFI	= new DFileItem();	
						pFI.m_strContentID	= strContentID;
						pFI.m_iType	= 9;
						// The site key is "ANDROID_WLNK" alone, or with "_" and the "sid" value
						// appended, so sid=7 gives "ANDROID_WLNK_7".
						if (strWebLinkKeySiteKey != null)
							pFI.m_strWeblinkSiteKey	= String.format("%s_%s", "ANDROID_WLNK", strWebLinkKeySiteKey);
						else
							pFI.m_strWeblinkSiteKey	= "ANDROID_WLNK";
						ListWebLinkFI.add(pFI);
					}
				}
				
				boolean		bAddEnd	= false;
				// For the "fid" list, a flag of "start" or "end", or no flag at all, queues the
				// downloads at once; any other value builds the list but queues nothing.
				if (!CUtilBS.String_IsEmpty(strWebLinkAddFlag)) {
					if (strWebLinkAddFlag.equalsIgnoreCase("start"))
						bAddEnd	= true;
					if (strWebLinkAddFlag.equalsIgnoreCase("end"))
						bAddEnd	= true;
				}
				else
					bAddEnd	= true;
				
				if (bAddEnd) {
					theApp.m_UpDownWnd.UD_AddDownloadCP(null, ListWebLinkFI, 0, 0, 1);
				}
			}
			
				// This is set whenever "fid" is present, even if no entry was numeric.
				iCheckExist	= 1;
		}
		
		if (strWebLinkKey != null) {
			DFileItem	pFI	= new DFileItem();
			pFI.m_strContentID	= strWebLinkKey;
			pFI.m_iFromWeblink	= 1;
			if (strWebLinkKeySiteKey != null)
				pFI.m_strWeblinkSiteKey	= String.format("%s_%s", "ANDROID_WLNK", strWebLinkKeySiteKey);
			else
				pFI.m_strWeblinkSiteKey	= "ANDROID_WLNK";
	
			// For "cid", the flag batches items across intents in theApp.m_ListWebLinkFI: "start"
			// clears the list before adding, and "end" or no flag queues the whole list and then
			// clears it; any other value only appends, so start, other, end queues three items
			// together.
			boolean	bAddStart	= false, bAddEnd	= false;
			if (!CUtilBS.String_IsEmpty(strWebLinkAddFlag)) {
				if (strWebLinkAddFlag.equalsIgnoreCase("start"))
					bAddStart	= true;
				if (strWebLinkAddFlag.equalsIgnoreCase("end"))
					bAddEnd	= true;
			}
			else
				bAddEnd	= true;
			
			if (bAddStart)
				theApp.m_ListWebLinkFI.clear();
			
			theApp.m_ListWebLinkFI.add(pFI);
			
			if (bAddEnd) {
				theApp.m_UpDownWnd.UD_AddDownloadCP(null, theApp.m_ListWebLinkFI, 1, 0, 1);

				theApp.m_ListWebLinkFI.clear();
			}
		
			iCheckExist	= 1;
		}
		
		if (iCheckExist > 0) {
			iRet	= 2;
		}

		return iRet;
	}

	//! 2: ok, 1: friend add requested, 0: nothing to add or not logged in.
	int FriendAdd_Check()
	{
		int		iRet = 0;
		
		if (theApp.Login_IsLogined())
		{
			Intent	intent	= getIntent();
			String action = intent.getAction();
			if (!Intent.ACTION_VIEW.equals(action))
			{
				iRet	= 0;
				return	iRet;
			}
			
			Uri		uri = intent.getData();
			if (uri == null)
			{
				iRet		= 0;
				return	iRet;
			}
		
			// host, query 
			String scheme = uri.getScheme();
			String host = uri.getHost();
			String query = uri.getQuery();
			
			String strFriendUserIDList	= uri.getQueryParameter("fuseridlist");
			String strAddFromType	= uri.getQueryParameter("addfrom");
			String strWebLinkAddFlag	= uri.getQueryParameter("addflag");
			
			// Without "fuseridlist" this returns 0 before the main activity is started.
			if (CUtilBS.String_IsEmpty(strFriendUserIDList))
			{
				iRet		= 0;
				return	iRet;
			}
	
			MainActivity_Create();
			
			theApp.ToolBarBottom_Select(theApp.APPTABINDEX_FRIENDPR, 1, 1, 1);
			
			int		ar = theApp.WebShare_FriendAdd(strFriendUserIDList, strAddFromType);
			iRet	= 1;
			// The result is 2 only when WebShare_FriendAdd returns more than 1, otherwise 1.
			if(ar > 1)
			{
				iRet	= 2;
			}
		}
	
		return iRet;
	}
	
	public void MainActivity_Create()
	{
		Intent	in	= new Intent(this, GFileMainActivity.class);
		in.setAction(Intent.ACTION_VIEW);
		// NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses a main activity already at the top of its
		// task, which then receives the intent through onNewIntent instead of a new instance being
		// stacked.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(in);
	}
	
	void ExitActivity()
	{
		finish();
		// The app reference is cleared at once instead of waiting for onDestroy.
		theApp.m_pActivityShare	= null;
	}
}
