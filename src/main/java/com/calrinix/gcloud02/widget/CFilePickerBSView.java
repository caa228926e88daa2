/*
 * Builds the file picker screen inside a LinearLayout. It inflates ctrl_filepicker and wires up
 * the navigation bar, the three drive shortcuts (root, device storage, memory card) and the
 * select-all, OK and cancel buttons. It then creates a CFilePickerBSListAdapter, attaches it to
 * the list and opens device storage. Each drive shortcut sets m_strDriveRoot, which the adapter
 * treats as the top folder the user can go up to. m_pActivityParent must be set before
 * Init_FilePickerBSView, because it is copied into the adapter there and receives the OK and
 * cancel actions.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CExternalStorageBS;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilView;

import java.io.File;
import java.util.HashMap;

/*******************************************************
 * @class			CFilePickerBSView
 * @brief			CFilePickerBSView
 *******************************************************/
public class CFilePickerBSView extends LinearLayout
{
	public ListView				m_pListView;
	public CFilePickerBSListAdapter 	m_listFilePickerView;
	/**
	 * Upper limit for going up in the list; set by each drive shortcut and read by the adapter's
	 * FilePicker_SetPrevCheck.
	 */
	public String				m_strDriveRoot;
	
	public RelativeLayout		m_LayoutMain;								// 인클루드 시킬 레이아웃
	public LinearLayout			m_LayoutDriveRoot;					// Root 버튼 인벤트용
	public LinearLayout			m_LayoutDriveDevice;				// Device 버튼 인벤트용
	public LinearLayout			m_LayoutDriveSDCard;				// SDCard 버튼 인벤트용
	public Button				m_btnSelectAll;
	public Button				m_btnSelectOK;
	public Button				m_btnSelectCancel;
	public TextView				m_textViewTopStatusBar;
	CFilePickerBSFolderItem 	m_pFolderRoot;
	/**
	 * InitTree stores the root folder item here under key TVI_ROOT.
	 */
	public HashMap<Integer, CFilePickerBSFolderItem> m_mapFolderTreeKey = new HashMap<Integer, CFilePickerBSFolderItem>();
	String				m_strCurFolderPath;
	
	public static final int		TVI_ROOT			= 1;

	// The OnActivity parent.
	CFilePickerBSActivity	m_pActivityParent;

	/////////////////////////////////////////////////////
	// 네비게이션바
	CNavigationBarBS		m_NavigationBar;
	
	/////////////////////////////////////////////////////
	// 버튼클릭 핸들러
	public View.OnClickListener m_OnBtnClickListener = new OnClickListener()
	{		
		@Override
		public void onClick(View v)
		{
			// Buttons are told apart by view id; select all flips the selection of every file and
			// then shows the label for the next action, the "unselect" text while all are
			// selected.
			int iButtonID = v.getId();
			
			if (R.id.FILEPICKER_BUTTON_SELECTALL == iButtonID)
			{			
				boolean iSelectAllStatus = m_listFilePickerView.List_Check_SelectAll();
				if (iSelectAllStatus == false)
				{
					m_btnSelectAll.setText(R.string.LIST_EDIT_SELECTALL);
				} else {
					m_btnSelectAll.setText(R.string.LIST_EDIT_UNSELECTALL);
				}
			} else {
				if (R.id.FILEPICKER_BUTTON_OK == iButtonID)
				{
					// OK and cancel are handed to the parent activity, so m_pActivityParent must
					// be set by then.
					m_pActivityParent.FilePickerActivity_OnOK();
				} else {
					if (R.id.FILEPICKER_BUTTON_CANCEL == iButtonID)
					{
						m_pActivityParent.FilePickerActivity_Finish();
					}
				}
			}		
		}
	};

	/////////////////////////////////////////////////////
	// 뷰인벤트핸들러
	View.OnClickListener m_OnLayoutClickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Each drive area opens its storage location and makes it the new drive root.
			if (v == m_LayoutDriveRoot)
				Drive_SetRoot();
			else if (v == m_LayoutDriveDevice)
				Drive_SetDevice();
			else if (v == m_LayoutDriveSDCard)
				Drive_SetMemoryCard();
		}
	};
	
	/**
	 * Guards Init_FilePickerBSView so the layout is inflated and wired only once.
	 */
	public int m_iCreated = 0;
	public CFilePickerBSView(Context context)
	{
		super(context);
	}
	
	public CFilePickerBSView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		
		return super.onInterceptTouchEvent(ev);
	}
	
	public int Init_FilePickerBSView()
	{
		int iResult = 0;
		
		// Repeat calls return 0 without doing anything; only the first call returns 1.
		if (m_iCreated > 0)
			return iResult;
		
		m_iCreated = 1;
				
		// Inflated without a parent and then added to fill this view, so the findViewById calls
		// below search inside it.
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.ctrl_filepicker, null);
		addView(m_LayoutMain, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	
		
		CFilePickerBSFileItem.IconIndexInit();
		
		// 네비게이션바
		m_NavigationBar = (CNavigationBarBS)findViewById(R.id.FILEPICKER_NAVIGATIONBAR);
		m_NavigationBar.NB_Init();
		m_NavigationBar.NB_SetNavigationText("파일선택");
		
		m_textViewTopStatusBar	= (TextView)findViewById(R.id.FILEPICKER_TOPSTATUSBAR);
		
		m_LayoutDriveRoot	= (LinearLayout)findViewById(R.id.FILEPICKER_LAYOUT_DRIVE_ITEM_ROOT);
		m_LayoutDriveDevice	= (LinearLayout)findViewById(R.id.FILEPICKER_LAYOUT_DRIVE_ITEM_DEVICE);
		m_LayoutDriveSDCard	= (LinearLayout)findViewById(R.id.FILEPICKER_LAYOUT_DRIVE_ITEM_SDCARD);
		
		m_btnSelectAll		= (Button)findViewById(R.id.FILEPICKER_BUTTON_SELECTALL);
		m_btnSelectOK		= (Button)findViewById(R.id.FILEPICKER_BUTTON_OK);
		m_btnSelectCancel	= (Button)findViewById(R.id.FILEPICKER_BUTTON_CANCEL);
		
		m_btnSelectAll.setOnClickListener(m_OnBtnClickListener);
		m_btnSelectOK.setOnClickListener(m_OnBtnClickListener);
		m_btnSelectCancel.setOnClickListener(m_OnBtnClickListener);
		
		// The adapter receives this view as m_pRootView and the ListView before FilePickerBS_Init,
		// which needs the list to register its click listener.
		m_listFilePickerView = new CFilePickerBSListAdapter();
		m_listFilePickerView.m_pRootView = this;
		
		m_pListView = (ListView)findViewById(R.id.FILEPICKER_LIST); 
		m_pListView.setAdapter( m_listFilePickerView );
		m_listFilePickerView.m_pListView = m_pListView;
		// Copied here, so a m_pActivityParent set after this call is not seen by the adapter.
		m_listFilePickerView.m_pActivityMain = m_pActivityParent;
		m_listFilePickerView.FilePickerBS_Init(theApp.m_pActivity, R.layout.ctrl_filepicker_listitem);
		
		CUtilView.View_SetClickColorInt(m_LayoutDriveRoot, 0xFF636466, 0xFF888888);
		CUtilView.View_SetClickColorInt(m_LayoutDriveDevice, 0xFF636466, 0xFF888888);
		CUtilView.View_SetClickColorInt(m_LayoutDriveSDCard, 0xFF636466, 0xFF888888);
		
		m_LayoutDriveRoot.setOnClickListener(m_OnLayoutClickListener);
		m_LayoutDriveDevice.setOnClickListener(m_OnLayoutClickListener);
		m_LayoutDriveSDCard.setOnClickListener(m_OnLayoutClickListener);
		
		m_btnSelectAll.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		m_btnSelectOK.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		m_btnSelectCancel.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		
		// Opens device storage first; this needs the adapter and status bar set up above.
		this.Drive_SetDevice();
		
		CExternalStorageBS.GetMicroSDCardDirectory(false, false);
		
		iResult = 1;
		
		return iResult;
	}
	
	public void InitTree()
	{
		CFilePickerBSFolderItem pFI = new CFilePickerBSFolderItem();
		// Tagged and registered under TVI_ROOT.
		pFI.m_hTree = TVI_ROOT;
		this.m_pFolderRoot = pFI;
		m_mapFolderTreeKey.put(TVI_ROOT, pFI);
	}	
	
	public void Drive_SetRoot()
	{
		// "/" is both the folder opened and the new drive root, so going up stops there.
		m_strDriveRoot = "/";
		m_listFilePickerView.FilePicker_SetFolder(m_strDriveRoot);
	}	
	
	public void Drive_SetDevice()
	{
		File fileExtSD = Environment.getExternalStorageDirectory();
		String strExtSDPath = fileExtSD.getAbsolutePath();
		m_listFilePickerView.FilePicker_SetFolder(strExtSDPath);
		// The drive root is updated after the folder opens; FilePicker_SetFolder does not read it,
		// so this order does not change the result.
		m_strDriveRoot = strExtSDPath;
	}			
	
	
	public void Drive_SetMemoryCard()
	{
		String strExtSDPath = CExternalStorageBS.GetMicroSDCardDirectory(false, false);
		// A null or empty path shows a toast and leaves the current folder and drive root
		// unchanged.
		if (strExtSDPath == null || strExtSDPath.length() < 1)
		{
			CUtilAN.ToastShort("외장 메모리카드를 인식할 수 없습니다.");
			return;
		}
		m_listFilePickerView.FilePicker_SetFolder(strExtSDPath);
		m_strDriveRoot = strExtSDPath;
	}			
}
