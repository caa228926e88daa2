package com.calrinix.gcloud02.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.widget.CAlertDialogBS;
import com.calrinix.gcloud02.widget.CFilePickerBSActivity;
import com.calrinix.gcloud02.widget.image.CImagePickerBSAlbumFolderView;


public class CMyFolderWnd extends LinearLayout {

	//	======================================================================================================================
	// data

	public CMyFolderListAdapter m_listMyFolder;
	public CMyFriendAdd 							m_pMyFriendEdit;
	public CMyFriendGroupAdd				m_pMyFriendGroupEdit;

	public CMyFolderEdit_FolderView     m_pEdit_FolderView;
	
	public int		m_iFriendAddInOtherView = 0;

	public CMyFolderEdit_FolderView        m_pEditNewFolderView;
	public int                                                 m_iFolderEdit;
	public int                                                 m_hTreeItemCur;
	public DFolderItem                      m_pFolderCur;

	public int                                                     m_iRootFolderType;              // 0 : my folder, 1 : my friend

	public CImagePickerBSAlbumFolderView m_pImagePickerBSAlbumFolderView;

	// 친구추가
	public String                                       m_strNewFolderName;
	public String                                       m_strNewFolderDescription;
	public DFolderItem                      m_pFINewParent;
	
	//	======================================================================================================================
	// method 

	//----------------------------------------------
	 public void FS_OnGetFolderRename(int iError,String strError, int dwKey, String strKey,
	            String strNewFolderName, String strNewDescription,
	            int iNewShareType, int iNewAccessType, int iNewAdult, String strNewPasswd, byte bChangedForce)
	{
		
		 // A non-positive iError is a failure; the message is shown, but when bChangedForce is
		 // non-zero the rename is still applied locally.
		 if (iError <= 0)
		    {
		        if (strError != null)
		        {
		        	CUtilBS.AfxMessageBox( strError);
		        }

		        if (bChangedForce == 0)
		            return;
		    }

		 int hItem = FS_GetHTreeItemFromStrKey(strKey);
		 FS_FOLDER_Rename(hItem, strNewFolderName, strNewDescription, iNewShareType, iNewAccessType, iNewAdult, strNewPasswd);

		 DFolderItem pFI = FolderTree_GetItemData(hItem);
		 if (pFI != null)
		 {
			 // A rename in this view is mirrored into the main folder window, looked up there by
			 // folder ID because tree handles differ between windows.
			 CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFI);

		     if (pMyFolderWnd != null)
		     {
		    	 DFolderItem pFIMy = pMyFolderWnd.FolderTree_GetItemDataFromFolderID(pFI.m_strFolderID);

		         if (pFIMy != null)
		             pMyFolderWnd.FS_FOLDER_Rename(pFIMy.m_hTree, strNewFolderName, strNewDescription, iNewShareType, iNewAccessType, iNewAdult, strNewPasswd);
		     }
		 }

	}
//----------------------------------------------
	 public void FS_OnGetFolderDelete(int iError,String strError, int dwKey, String strKey)
	{
		 int hItem;
		 DFolderItem pFI;

		 // On failure only the message is shown; the tree and list stay unchanged.
		 if (iError <= 0)
		    {
			 if (strError != null)
			    		CUtilBS.AfxMessageBox(strError);
		    }
		    else
		    {
		         hItem = FS_GetHTreeItemFromStrKey(strKey);
		         pFI = FolderTree_GetItemData(hItem);
		        
		         if (pFI != null)
		         {
		             // Files tied to the folder ID are removed before the tree node itself, while
		             // pFI is still reachable from hItem.
		             FS_FILE_DeleteItem(pFI.m_iType, pFI.m_strFolderID);
		             FS_FOLDER_DeleteItem(hItem, 0);
		            
		             ToolBar_MenuBox_CheckEnable();
		     
		             // pFI is still used after its tree node is deleted, only to read its type and
		             // folder ID for the mirror delete.
		             CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFI);
		         	if (pMyFolderWnd != null)
		             {
		             	DFolderItem pFIMy = pMyFolderWnd.FolderTree_GetItemDataFromFolderID(pFI.m_strFolderID);
		                 if (pFIMy != null)
		                 {                    
		                     pMyFolderWnd.FS_FILE_DeleteItem(pFIMy.m_iType, pFIMy.m_strFolderID);
		                     pMyFolderWnd.FS_FOLDER_DeleteItem(pFIMy.m_hTree, 0);
		                 }
		             }
		         EmptyLayout_SetEmptyCheck();                
		         }
		     
		    }
	}
	
	 
	//----------------------------------------------
	 public void FS_OnGetFileRename(int iError,String strError, int dwKey, String strKey,	            String strNewFolderName, String strNewDescription)
	{
		 DFileItem pFileItem;

		 if (iError <= 0)
		    {
			 if (strError != null)
				 CUtilBS.AfxMessageBox(strError);
		    }
		    else
		    {
		    	Log.i("FS_OnGetFileRename", "FS_OnGetFileRename") ;
		         // For file operations the key is the content ID.
		         String strContentID = strKey;
		         FS_FILE_Rename(strContentID, strNewFolderName, strNewDescription);

		         // The lookup runs after the local rename, so it finds the item by content ID,
		         // which renaming does not change.
		         pFileItem = m_listMyFolder.File_GetItemDataFromContentID(strContentID);
		         if (pFileItem != null)
		         {
		        	CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFileItem.m_pFolderItem);
		        	
		             if (pMyFolderWnd != null)
		                 pMyFolderWnd.FS_FILE_Rename(strKey, strNewFolderName, strNewDescription);
		         }
		     
		    }
	}
	 //----------------------------------------------
	 public void FS_OnGetFileDelete(int iError,String strError, int dwKey, String strKey)
	{
		 // Unlike the other callbacks, iError and strError are ignored here: the item is removed
		 // locally whatever the result.
		 String strContentID;
		 DFileItem pFileItem;
		 strContentID = strKey;
		 // Type 8 is passed both for the local and for the mirrored delete of a file.
		 FS_FILE_DeleteItem(8, strContentID);
		
		ToolBar_MenuBox_CheckEnable();
		    
		// The lookup comes after the local delete; if it finds nothing, the main folder window is
		// not updated and the empty-state check is skipped.
		pFileItem = m_listMyFolder.File_GetItemDataFromContentID(strContentID);
		if (pFileItem != null)
		{
    	CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFileItem.m_pFolderItem);
    	
			if (pMyFolderWnd != null)
				pMyFolderWnd.FS_FILE_DeleteItem(8, strContentID);

			EmptyLayout_SetEmptyCheck();
		}
	}
	 
	 
	    public int FS_OnGetFolderAdd(int iError,String strError, DFolderItem pFIParent, DFolderItem pFINew)
	{
		 int        hTAdded = 0;
		 // The edit mode and the other-view flag are copied and reset to 0 before any result
		 // handling, so each add callback consumes them exactly once, even on error or when it
		 // recurses into the main folder window.
		 int iFolderEdit = m_iFolderEdit;

		 m_iFolderEdit = 0;
		 int iFriendAddInOtherView = m_iFriendAddInOtherView;
		 m_iFriendAddInOtherView = 0;

		 if (iError <= 0)
		 {
			 if (iError == -511) //이미 추가된 그룹원/ 친구임.
			 {
				// An -511 result is shown as a toast rather than a blocking dialog; the existing
				// entry is selected only when the add was started from this view
				// (m_iFriendAddInOtherView below 1).
				if (iFriendAddInOtherView < 1) {
					FS_FOLDER_SelectItemFromName(pFINew.m_hTreeParent, pFINew.m_strName);
				}
				CUtilAN.ToastShowUp(strError, 0, 0);
			 }
			 else{

				 if (strError != null)
					 CUtilBS.AfxMessageBox(strError);
			 }
		     
		 }
		 else
		 {
		     DFolderItem pFI = null;
			try {
				// The server item is cloned so this tree owns its own copy; the main folder window
				// gets a second clone below, so the two trees never share one DFolderItem.
				pFI = pFINew.clone();
			} catch (CloneNotSupportedException e1) {
				e1.printStackTrace();
			}

		     // Types 0 and 2 inherit owner ID and code from the parent, type 3 keeps the owner
		     // reported on the new item, and any other type keeps whatever the clone carried.
		     if ((pFI.m_iType == 0) || (pFI.m_iType == 2))
		     {
		         pFI.m_strOwnerID = pFIParent.m_strOwnerID;
		         pFI.m_strOwnerCode = pFIParent.m_strOwnerCode;
		     }
		     else if (pFI.m_iType == 3)
		     {
		         pFI.m_strOwnerID = pFINew.m_strOwnerID;
		         pFI.m_strOwnerCode = pFINew.m_strOwnerCode;
		     }
		     pFI.m_strRootFolderID = pFIParent.m_strRootFolderID;
		     pFI.m_strName = pFINew.m_strName;
		     pFI.m_strDescription = pFINew.m_strDescription;
		    
		     // -1 is passed for every type except 2, which uses 0 so the new item goes at the
		     // head.
		     int insertAfter = -1;
		    if(pFI.m_iType == 2) // for insert on head
		    	insertAfter = 0;
		    
		     hTAdded =InsertItem2(pFINew.m_hTreeParent, pFI.m_strName, 0, 0,
		    			pFI.GetIconIndex(),
		                 pFI,insertAfter);
		     
		     pFI.m_hTree = hTAdded;

		     // The parent is marked as having children before sorting, so the newly inserted child
		     // is counted under it.
		     FS_FOLDER_SetHasChild(pFI.m_hTreeParent, 1);

		     FS_SortItems(pFI.m_hTreeParent);
		     if (pFI.m_iType == 3)
		         FSV_SelectItem(hTAdded, 1);
		     else
		         FSV_SelectItem(hTAdded, 1);

		     if (pFI.m_iType == 3) // 친구추가일 경우
		     {
		    	 CUtilAN.ToastShowUp("친구 추가가 완료 되었습니다.", 0,0);
		         
		     }
		     else if (pFI.m_iType == 2) // 그룹추가일 경우
		     {
		    	 CUtilAN.ToastShowUp("그룹이 생성 되었습니다.", 0,0);

		     }
		     else if (pFI.m_iType == 0) // 폴더추가일 경우
		     {
		         
		    		 CUtilAN.ToastShowUp("폴더가 생성 되었습니다.", 0,0);
		        
		     }

		     //update main folder wnd
		     CMyFolderWnd pMyFolderWnd = FS_GetEventMainFolderWnd(pFIParent);
		     if (pMyFolderWnd != null)
		     {
		    	 DFolderItem pFIMain = null;
					try {
						pFIMain = pFINew.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					
		         // The same success result is replayed on the main folder window with its own
		         // clone; only the return value of this call reports whether the add succeeded.
		         pMyFolderWnd.FS_OnGetFolderAdd(iError, strError, pFIParent, pFIMain);
		     }
		    
		     EmptyLayout_SetEmptyCheck();
		     return 1;
		 }
		 return 0;
	}

	public DFolderItem FS_FOLDER_GetCurFolderItem()
	{
	    // A handle of 0 means nothing is selected.
	    return (m_hTreeItemCur == 0) ? null : FolderTree_GetItemData(m_hTreeItemCur);
	}
	////////////////////////////////////////////////////////// Option menu start
	
	public void OptionMenu_MyFolder(Menu menu){
		// Menu items are added only while no edit view is showing; item IDs 11 to 16 must match
		// those handled in OnOptionMenu.
		if(SubView_EditView_IsVisible() == false){
			
			MenuItem menu_newFolder =menu.add(0, 11,0, "폴더생성");
			MenuItem menu_mutiSelect =menu.add(0,12 ,0, "다중선택");
			MenuItem menu_reflash = menu.add(0, 14, 0, "새로고침");
			MenuItem menu_upload = menu.add(0, 15, 0, "업로드");
			MenuItem menu_uploadView = menu.add(0, 16, 0, "업로드창보기");
				
			int 	dpWidth = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP);
			// Icons keep a 0.6 height-to-width ratio; with a width of 100 px the height is 60 px.
			int dpHeight = (int) (dpWidth * (double) 0.6f);
			
			Resources r = getResources();
			
	        BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_newfolder_normal);
	        bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	        menu_newFolder.setIcon(bdr);
	        
	        bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_multiselect_normal);
	        bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_mutiSelect.setIcon(bdr);
	       
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_reflash_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_reflash.setIcon(bdr);
	         
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_upload_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_upload.setIcon(bdr);
	         
	         bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_uploadview_normal);
	         bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
	         menu_uploadView.setIcon(bdr);
	         
		}
	}
	
	public void OptionMenu_MyFriend(Menu menu){
		if(SubView_EditView_IsVisible() == false){
			
			MenuItem menu_friend = null;
			// "Add friend" (17) is offered only when the current folder is a group (type 2);
			// m_pFolderCur must not be null here.
			if (m_pFolderCur.m_iType == 2) //menu_friend가 필요한 항목이 선택되었는가
		           {
				  menu_friend =menu.add(0,17  ,0, "친구추가");
		           }
		           
		           
			MenuItem menu_group = null;
		       CMyFolderWnd pMyFolderWnd2 = theApp.m_MyFriendWnd;
		       // Handle -1 is passed to the friend window's tree lookup, and "add group" (18) is
		       // offered only when it yields the friend root folder.
		       DFolderItem pFI2 = pMyFolderWnd2.FolderTree_GetItemData(-1);

		           if (pFI2.IsFriendRootFolder()) //menu_group이 필요한 항목이 선택되었는가
		           {
		        	   menu_group = menu.add(0, 18, 0, "그룹추가");
		           }
		    
		           MenuItem menu_mutiSelect =menu.add(0,12 ,0, "다중선택");
		   		MenuItem menu_reflash = menu.add(0, 14, 0, "새로고침");
				
		   		int 	dpWidth = CUtilAN.Dimen_DPToPixel(CUIValue.OPTIONMENU_WIDTH_DP);
				int dpHeight = (int) (dpWidth * (double) 0.6f);
		   
		    	  Resources r = getResources();
			
		    	  if(menu_friend != null){
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_addfriend_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_friend.setIcon(bdr);
		    	  }
		    	  if(menu_group != null){
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_addgroup_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_group.setIcon(bdr);
		    	  }
		        
		    		  BitmapDrawable bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_multiselect_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_mutiSelect.setIcon(bdr);
		         
		    		  bdr = (BitmapDrawable) r.getDrawable(R.drawable.bottom_menu_reflash_normal);
		    		  bdr = CUtilDrawable.BitmapDrawable_Resize(bdr, dpWidth, dpHeight);
		    		  menu_reflash.setIcon(bdr);
		     
		}
	}
	
	public void FilePicker_AlbumFolderViewCreate(int contentType){
		m_pImagePickerBSAlbumFolderView  =new CImagePickerBSAlbumFolderView(theApp.m_pActivity);
		m_pImagePickerBSAlbumFolderView.Init_CImagePickerBSAlbumFolderView(contentType);
		m_pImagePickerBSAlbumFolderView.Dlg_Show();
	}
	
	public void FilePicker_FileViewCreate(){
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setComponent(new ComponentName(theApp.m_pActivity,CFilePickerBSActivity.class));
		
		theApp.m_pActivity.startActivity(in);
		
	}
	
	public void UploadMenu_Create(){
				CMyFolderUploadMenu m_UploadMenu = new CMyFolderUploadMenu(this.getContext());
	            m_UploadMenu.m_pMyFolderWnd  = this;
	            m_UploadMenu.Init_CMyFolderUploadMenu();
	            m_UploadMenu.Dlg_Show();
	}
	
	
	
	/**
	 * Item IDs are shared with the option-menu builders; m_iRootFolderType picks the set: 0 for my
	 * folder, 1 for friends, otherwise only picker windows respond.
	 */
	public void		OnOptionMenu(int item){
		if(m_iRootFolderType == 0)
		{
				if(item == 11){ OnMenu_NewFolder_Create(); }//폴더생성
				else if(item == 12){ m_listMyFolder.List_Edit_StartEditModeCheck(null); }//다중선택
				else if(item == 13){ OnMenu_EditView_Create(); } //확인
				else if(item == 14){ FS_FOLDER_ReloadSelectedFolder(); } //새로고침
				else if(item == 15){ UploadMenu_Create(); } //업로드
				else if(item == 16){theApp.UpWnd_Create();}
		}
		else 
			if(m_iRootFolderType == 1){  // 친구개인보관함
				if(item == 17){//친구추가 
					// Argument 1 creates a friend and 2 creates a group.
					OnMenu_NewFriendGroup_Create(1);
				}
				else 
					if(item == 18){//그룹추가 
			    OnMenu_NewFriendGroup_Create(2);
				}
			   else 
				   if(item == 12) {// 다중선택
		            m_listMyFolder.List_Edit_StartEditModeCheck(null);
				   } 
				   else  
					   if(item == 13) {//확인
				   	OnMenu_EditView_Create();
				   	
				   } 
				   else 
					   if(item == 14) {// 새로고침
					   FS_FOLDER_ReloadSelectedFolder();
			    }
		    }
		    else 
		    	if(IsPickerType()){
		    		if(item == 11){  OnMenu_NewFolder_Create(); }//폴더생성
		    		else if(item ==12){ m_listMyFolder.List_Edit_StartEditModeCheck(null); }//다중선택
		    		else if(item == 13){ OnMenu_EditView_Create(); } //확인
		    		else if(item == 14){ FS_FOLDER_ReloadSelectedFolder(); } //새로고침
		    		else if(item == 18){ OnMenu_NewFriendGroup_Create(2);} //그룹생성
		    	}
	}

	
	public void OnMenu_NewFolder_Create()
	{
		CMyFolderEdit_FolderView EditFolderViewCnlr = new CMyFolderEdit_FolderView(this.getContext());

		// Type 1 is create and 2 is edit in CMyFolderEdit_FolderView.
		EditFolderViewCnlr.m_iCreateOrEditType = 1; // Create
		EditFolderViewCnlr.m_pMyFolderWnd = this;

		DFolderItem pFolderItem = new DFolderItem();

		pFolderItem.m_iType = 0;
		EditFolderViewCnlr.m_iType = pFolderItem.m_iType;
		EditFolderViewCnlr.m_pFolderItem = pFolderItem;

		this.m_pEditNewFolderView = EditFolderViewCnlr;
		m_pEditNewFolderView.Init_MyFolderEditFolderView();

		theApp.MainFrame_Add(m_pEditNewFolderView, 1);
		
		// focus the title field and show the keyboard once the view is attached
		postDelayed(new Runnable(){
			@Override
			public void run() {
				m_pEditNewFolderView.m_textTitle.requestFocusFromTouch();
				CUtilAN.KeyBoard_Show(m_pEditNewFolderView.m_textTitle);
			}
		}, 200);
	}


	void List_EditFolderView_Create( final DFolderItem pFolderItem)
	{		
		if (pFolderItem.m_iType == 0)
		{
			CMyFolderEdit_FolderView EditFolderViewCnlr = new CMyFolderEdit_FolderView(this.getContext());
			EditFolderViewCnlr.m_iCreateOrEditType = 2; // Edit
			EditFolderViewCnlr.m_pMyFolderWnd = this;
			m_pEdit_FolderView = EditFolderViewCnlr;
			
			// Folders that are not renamable open no editor at all, although m_pEdit_FolderView is
			// already replaced.
			if (pFolderItem.IsRenamebleFolder())
			{
				EditFolderViewCnlr.m_iType = pFolderItem.m_iType;
				EditFolderViewCnlr.m_pFolderItem = pFolderItem;

				String[] strFolderLocation= new String[1];
				// The path is filled into a one-element array used as an out parameter.
				FS_GetFolderPath(m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strFolderLocation);

				m_pEdit_FolderView.Init_MyFolderEditFolderView();

				theApp.MainFrame_Add(m_pEdit_FolderView, 1);
			}
			
		}
		else if (pFolderItem.m_iType == 2) //그룹 수정
		{
			m_pMyFriendGroupEdit= new CMyFriendGroupAdd(this.getContext());


                   m_pMyFriendGroupEdit.CMyFriendGroupAdd_Init( 1, pFolderItem.m_strName, pFolderItem.m_strDescription); //친구수정일때

                   
                   final CAlertDialogBS adlg = new CAlertDialogBS(getContext() );
                   adlg.Init_CAlertDialogBS(this);
                   adlg.SetHeaderTitle("그룹이름편집");
                   adlg.SetBodyLayout(m_pMyFriendGroupEdit, false);
      				adlg.SetButtonText("확인","취소");

      				adlg.m_HandlerReturn = new Handler() {
      					public void handleMessage(Message msg) {
      							// what 1 is the confirm button and 2 is cancel; a failed ID check
      							// returns and leaves the dialog open for correction.
      							if(msg.what ==1){
      								if(m_pMyFriendGroupEdit.Check_Edit_ID()<1) return;

                                       String strFriendGroupName = m_pMyFriendGroupEdit.m_strFriendGroupName;
                                       String strFriendGroupDescription = m_pMyFriendGroupEdit.m_strFriendGroupDescription;
                                       int hTreeItemEdit = pFolderItem.m_hTree ;
                                       
                                       FS_FOLDER_Rename_Req(hTreeItemEdit, strFriendGroupName, strFriendGroupDescription, 0);
                                       // The editor reference is cleared on both confirm and
                                       // cancel, so each dialog creates a fresh editor.
                                       m_pMyFriendGroupEdit =null;
                                       adlg.Dlg_Dissmiss();
      							}else if(msg.what == 2){
      								m_pMyFriendGroupEdit =null;
      							}
      						super.handleMessage(msg);	
      					
                                       }
           					};
           			adlg.Dlg_Show();
			
		}
		else if (pFolderItem.m_iType == 3) //친구 수정
		{
			// A friend is edited under the currently selected tree item, which serves as its group
			// parent; without one, no dialog opens.
			DFolderItem pFIParent = FolderTree_GetItemData(m_hTreeItemCur);
			if (pFIParent != null)
			{
			    m_pMyFriendEdit = new CMyFriendAdd(this.getContext());

			    m_pMyFriendEdit.m_pGroupParent  = pFIParent;

			    m_pMyFriendEdit.CMyFriendAdd_Init( 1 , pFolderItem.m_strName, pFolderItem.m_strDescription); //친구수정일때
			       
			    final CAlertDialogBS adlg = new CAlertDialogBS(getContext() );
            adlg.Init_CAlertDialogBS(this);
            adlg.SetHeaderTitle("친구편집");
            adlg.SetBodyLayout(m_pMyFriendEdit, false);
				adlg.SetButtonText("확인","취소");

				adlg.m_HandlerReturn = new Handler() {
					public void handleMessage(Message msg) {
							if(msg.what ==1){
								if(m_pMyFriendEdit.Check_Edit_ID()<1) return;

								// The friend ID is kept in the new-name and new-parent fields for
								// use once the rename request returns.
								m_strNewFolderName = m_pMyFriendEdit.m_strFriendID;
                                 m_strNewFolderDescription = m_pMyFriendEdit.m_strFriendDescription;
                                 m_pFINewParent = m_pMyFriendEdit.m_pGroupParent;
                                 
                                 int hTreeItemEdit = pFolderItem.m_hTree ;
                                 
                                 FS_FOLDER_Rename_Req(hTreeItemEdit, m_strNewFolderName, m_strNewFolderDescription, 0);
                                 m_pMyFriendEdit =null;
                                 adlg.Dlg_Dissmiss();
							}else if(msg.what == 2){
								m_pMyFriendEdit =null;
							}
						super.handleMessage(msg);	
					
                                 }
     					};
     				
     				adlg.Dlg_Show();

			       
			}
		}
		}
	
}
