/*
 * Hosts the edit-mode screen of the user's folders: a ListView backed by CMyFolderEditListView,
 * plus select-all and delete buttons. Init_MyFolderEditView builds the adapter over the current
 * folder lists of m_pMyFolderWnd, so that window must be assigned first. A tapped row is resolved
 * to a folder or a file, and the matching editor replaces this view as the window's content.
 * EditView_Dismiss swaps this view back in. Delete asks the window to remove the checked items, or
 * shows an alert when none are checked.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.theApp;

public class CMyFolderEditView  extends RelativeLayout  
								implements View.OnClickListener, 
								View.OnKeyListener {

	// 폴더 편집 리스트 뷰
	public ListView m_pListView;
	
	/**
	 * iEditItem is the row position taken from the row's view id; type 0 opens nothing.
	 */
	public void OnListItemClick(int iEditItem) {
		int[] iOutItemIndex = new int[1];
		int iSelectedType = m_pEditListViewCnlr.GetItemIndexFromIndex(iEditItem, iOutItemIndex);
		int iItemIndex = iOutItemIndex[0]; 
		if(iSelectedType == 1)
		{
			DFolderItem pFolderItem;
			pFolderItem = m_pEditListViewCnlr.m_plistFolder.get(iItemIndex);
			List_EditFolderView_Create(pFolderItem);
		}
		else if(iSelectedType == 2)
		{
			DFileItem pFileItem;
			pFileItem = m_pEditListViewCnlr.m_plistFile.get(iItemIndex);
			List_EditFileView_Create(pFileItem);
		}
	}
	
	/**
	 * Opens the file editor only while m_pPopupEditView is null; m_strLocation is set to the path
	 * of the folder currently listed in m_pMyFolderWnd.
	 */
	void List_EditFileView_Create(DFileItem pFileItem)
	{
		 if(m_pPopupEditView == null)
		 {
			 // 파일 수정창 열기
			 CMyFolderEdit_FileView EditFileView = new CMyFolderEdit_FileView(getContext());
			 m_pEdit_FileView = EditFileView;
			 m_pEdit_FileView.m_pViewParent = this;
			 m_pEdit_FileView.m_iType = 8;	// typeFile
			 m_pEdit_FileView.m_pFileItem = pFileItem;
			 
			 String [] strOutPath = new String[1];
			 // FS_GetFolderPath fills strOutPath[0] from the current folder's tree handle.
			 m_pMyFolderWnd.FS_GetFolderPath(m_pMyFolderWnd.m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strOutPath);
			 m_pEdit_FileView.m_strLocation = strOutPath[0];
			 
			 Log.i("", m_pEdit_FileView.m_strLocation);
			 m_pEdit_FileView.Init_MyFolderEditFileView();
			 m_pMyFolderWnd.MyFolderLayout_SetContentView(m_pEdit_FileView, 1);
		 }
	}
	
	void List_EditFolderView_Create(DFolderItem pFolderItem)
	{
		// Only type 0 folders open an editor, and only when IsRenamebleFolder is true; type 2 and
		// any other type do nothing.
		if(pFolderItem.m_iType == 0)					// 일반 폴더
		{ 
			// 일반 폴더 수정 창 열기
			CMyFolderEdit_FolderView EditFolderViewCnlr = new CMyFolderEdit_FolderView(getContext());
			EditFolderViewCnlr.m_iCreateOrEditType = 2;	// 생성 편집 타입 0 생성 1 추가 2 수정
			EditFolderViewCnlr.m_pMyFolderWnd = m_pMyFolderWnd;
			m_pEdit_FolderView = EditFolderViewCnlr;
		
			if( pFolderItem.IsRenamebleFolder() )
			{ 
				EditFolderViewCnlr.m_iType = pFolderItem.m_iType; 			// 폴더 타입.
				EditFolderViewCnlr.m_pFolderItem = pFolderItem; 		// 수정할 폴더 포인터
				
				String [] strFolderLocation = new String[1];	// 생성, 수정시작할 장소명칭 
				m_pMyFolderWnd.FS_GetFolderPath(m_pMyFolderWnd.m_listMyFolder.m_pFolderItemCur.m_hTree, 1, strFolderLocation);
				
				m_pEdit_FolderView.Init_MyFolderEditFolderView();
				m_pMyFolderWnd.MyFolderLayout_SetContentView(m_pEdit_FolderView, 1);
			}
		}
		else if(pFolderItem.m_iType == 2)		// 카메라 폴더
		{
		}
	}
	
	/**
	 * Created in Init_MyFolderEditView and null until then, so row clicks and button handlers
	 * depend on that call having run.
	 */
	public CMyFolderEditListView m_pEditListViewCnlr;
	
	Button m_btnSelectAll;
	Button m_btnDelete;
	
	
	public CMyFolderEditView(Context context) {
		super(context);
	}
	public CMyFolderEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CMyFolderEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public int Init_MyFolderEditView()
	{
		// Returns 0 without rebuilding once m_bCreated is positive; otherwise it builds the list
		// and buttons and returns 1.
		if(m_bCreated>0)		// 생성되었으면 끝낸다.
		{
			return 0;
		}
		/////////////////////////////////////////////////////////
		// 폴더 리스트 만들기 
		m_pEditListViewCnlr = new CMyFolderEditListView();
		m_pEditListViewCnlr.m_pRootViewCnlr = this;
		// The adapter shares the window's current vectors, so changes made there appear here after
		// a notify.
		m_pEditListViewCnlr.m_plistFolder = m_pMyFolderWnd.m_listMyFolder.m_plistFolder;
		m_pEditListViewCnlr.m_plistFile = m_pMyFolderWnd.m_listMyFolder.m_plistFile;
		
		m_pListView = (ListView)findViewById(R.id.MYFOLDEREDIT_ROOTVIEW_LISTVIEW);
		m_pListView.setAdapter(m_pEditListViewCnlr); // 리스트뷰에 어댑터 설정
		// Gives the adapter the ListView so it can reach visible rows for select-all and per-row
		// updates.
		m_pEditListViewCnlr.m_pListView = m_pListView;
		
		// The inflater is set after setAdapter; it must be in place before rows are first laid
		// out, since getView inflates with it.
		m_pEditListViewCnlr.Init_MyFolderEditListView(super.getContext(), R.layout.myfolderedit_listitem);

		// 전체선택
		m_btnSelectAll = (Button)findViewById(R.id.MYFOLDEREDIT_ROOTVIEW_BUTTON_SELECTALL);	
		m_btnSelectAll.setOnClickListener(this);
		// 삭제
		m_btnDelete = (Button)findViewById(R.id.MYFOLDEREDIT_ROOTVIEW_BUTTON_DELETE);
		m_btnDelete.setOnClickListener(this);
			
		theApp.m_NavigationBar.NBItem_AddRightButton(null, 0, 0, 0);	// 전체선택버튼해제
		
		return 1; 
	}
	
	// 팝업마이폴더 수정창
	PopupWindow m_pPopupEditView;
	
	// 폴더수정창
	CMyFolderEdit_FolderView m_pEdit_FolderView;
	// 파일수정창
	CMyFolderEdit_FileView m_pEdit_FileView;
	
	/**
	 * The file editor is checked before the folder editor; in either case the window shows this
	 * view again and 1 is returned, or 0 when no editor was open.
	 */
	public int EditView_Dismiss()
	{
		int iRet = 0;
		
		if(m_pEdit_FileView != null)
		{
			iRet = 1;
			m_pMyFolderWnd.MyFolderLayout_SetContentView(this, 1);
			m_pEdit_FileView = null;
		}
		else if(m_pEdit_FolderView != null)
		{
			iRet = 1;
			m_pMyFolderWnd.MyFolderLayout_SetContentView(this, 1);
			m_pEdit_FolderView = null;
		}
		
		return iRet;
	}
	
	public CMyFolderWnd m_pMyFolderWnd;
	public int m_bCreated;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(super.dispatchKeyEvent(event)) return true;
		return false;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{	
		// Returning false leaves key events to default handling.
		return false;
	}
	
	/**
	 * Both buttons share this handler and are told apart by view id; the select-all branch toggles
	 * all checks and relabels the button from the returned state.
	 */
	@Override
	public void onClick(View v) {
		int iViewID = v.getId();
		if(iViewID == R.id.MYFOLDEREDIT_ROOTVIEW_BUTTON_DELETE)
		{
			// The count comes from the items' check flags, so off-screen rows are included.
			int iSelectedCount = m_pEditListViewCnlr.List_Selected_GetSelectedCount();
			if(iSelectedCount == 0)
			{
				// With nothing checked, an alert is shown instead of deleting; its button only
				// closes it, and a back press or a touch outside also dismisses it.
				AlertDialog.Builder abld = new AlertDialog.Builder(getContext());				 
				abld.setTitle("파일삭제확인");
				abld.setMessage("선택된 항목이 없습니다."); 
				abld.setPositiveButton("확인",  new DialogInterface.OnClickListener(){					
					public void onClick(DialogInterface dialog, int which) 
					{ 
					}				
				});
				abld.setCancelable(true); 
				AlertDialog adlg = abld.show(); 
				adlg.setCanceledOnTouchOutside(true);
			}
			else
			{
				// 선택된 것만 삭제한다.
				m_pMyFolderWnd.FS_FOLDERFILE_SELECTED_Delete();
			}
		}
		else if(iViewID == R.id.MYFOLDEREDIT_ROOTVIEW_BUTTON_SELECTALL)
		{
			// 전체선택 처리영역/////////////////////
			boolean iSelectAllStatus = m_pEditListViewCnlr.List_Check_SelectAll();
			// 전체선택시 버튼 이름, 전체선택, 선택해제
	        if( !iSelectAllStatus )
	        {
	        	// 선택취소
	        	///////////////////////////////////////////////////
	        	m_btnSelectAll.setText(R.string.LIST_EDIT_SELECTALL);
	        }
	        else
	        {
	        	// 전체선택
	        	//////////////////////////////////////////////////////////
	        	m_btnSelectAll.setText(R.string.LIST_EDIT_UNSELECTALL);
	        }
		}
	}
}
