/*
 * Shows an edit screen for one stored file, with its title, description and read-only details.
 * Init_MyFolderEditFileView inflates the layout, binds the widgets and fills them from m_pFileItem
 * and m_strLocation, so the caller must set those and m_pRootWnd before calling it. The OK and
 * Cancel buttons both go through textFieldShouldReturn. Cancel just navigates back. OK first
 * validates each changed field through the root window's rename request, then sends the real
 * requests, then navigates back. When the view detaches and the main frame's queue no longer holds
 * it, it clears the root window's reference to itself.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFileItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.widget.CEditTextBS;
import com.calrinix.gcloud02.widget.CNavigationBarBSSub;

public class CMyFolderEdit_FileView extends RelativeLayout implements TextView.OnEditorActionListener 
{
	public CMyFolderEdit_FileView(Context context) {super(context);}
	public CMyFolderEdit_FileView(Context context, AttributeSet attrs) { super(context, attrs);}
	public RelativeLayout m_LayoutMain;
	
	public CNavigationBarBSSub m_NavBar;	
	public Button m_btnNavRight;
	
	ImageView m_imageViewIcon;
	
	CEditTextBS m_EditTextTitle;
	CEditTextBS m_EditTextDescription;
	
	RelativeLayout m_ItemLayoutType ;
	RelativeLayout m_ItemLayoutLocation;
	RelativeLayout m_ItemLayoutSize;
	RelativeLayout m_ItemLayoutCreateDate;
	RelativeLayout m_ItemLayoutRemainDate;
	RelativeLayout m_ItemLayoutFileStatus;
	RelativeLayout m_ItemLayoutFileDownCount;
	
	TextView m_labelType;
	TextView m_labelLocation;
	TextView m_labelSize;
	TextView m_labelCreateDate;
	TextView m_labelRemainDate;
	TextView m_labelFileStatus;
	TextView m_labelDownCount;
	
	Button m_btnDownload;
	
	Button m_btnOK;
	Button m_btnCancel;
		
	int m_iParentViewIndex;
	String m_strType;
	int m_iType;
	/**
	 * Every displayed value comes from this item, and Init_MyFolderEditFileView dereferences it
	 * with no null check, so it must be set first.
	 */
	DFileItem m_pFileItem;
	String m_strLocation;
		
	View m_pViewParent;	
	
	/**
	 * Owner window: it sends the rename requests, and its m_pEdit_FileView points back here until
	 * detach clears it.
	 */
	CMyFolderWnd m_pRootWnd;
	
	public void View_Dissmiss()
	{		
		
	}
	
	@Override
	protected void onDetachedFromWindow() 
	{
		// A detach while this view is still queued in the main frame is not treated as closing, so
		// the back-reference and the toolbar menu are left alone in that case.
		boolean bRemained = theApp.MainFrame_IsQueueExistView(this);
		if(!bRemained)
		{
			m_pRootWnd.m_pEdit_FileView = null;
			if(theApp.BottomToolBar_IsToolMenuShowing())  theApp.BottomToolBar_Dissmiss();
		}
		
		super.onDetachedFromWindow();
	}	
	
	View.OnClickListener m_OnBtnOnClickListener = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			int iViewID = v.getId();
			if(iViewID == R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK)
			{
				textFieldShouldReturn(true);
			}
			else if(iViewID == R.id.MYFOLDER_FOLDEREDIT_BUTTON_CANCEL)
			{
				textFieldShouldReturn(false);	
			}
		}
	};

	void Init_MyFolderEditFileView()
	{
		// The layout is inflated without a root and then added with fill-parent sizes, so the
		// findViewById calls below search inside it.
		m_LayoutMain	= (RelativeLayout) inflate(getContext(), R.layout.myfolderedit_fileview, null);
		addView(m_LayoutMain, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		m_NavBar = (CNavigationBarBSSub) findViewById(R.id.MAIN_NAVIGATIONBAR);
		m_NavBar.NB_Init();
		m_NavBar.NB_SetNavigationText(" 파일 편집");

		m_btnNavRight	= new Button(getContext());
		
		m_imageViewIcon = (ImageView) findViewById(R.id.MYFOLDER_FILEEDIT_ICON);
		
		m_EditTextTitle = (CEditTextBS) findViewById(R.id.MYFOLDER_FILEEDIT_TITLE);
		m_EditTextDescription = (CEditTextBS) findViewById(R.id.MYFOLDER_FILEEDIT_DESCRIPTION);				
		
		m_ItemLayoutType = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_TYPE);
		m_ItemLayoutLocation = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_LOCATION);
		m_ItemLayoutSize = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_SIZE);
		m_ItemLayoutCreateDate = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_CREATEDATE);
		m_ItemLayoutRemainDate = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_REMAINDATE);
		m_ItemLayoutFileStatus = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_STATE);
		m_ItemLayoutFileDownCount = (RelativeLayout) findViewById(R.id.MYFOLDERFILE_ITEMLAYOUT_DOWNCOUNT);
		
		m_labelType = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_TYPE);
		m_labelLocation = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_LOCATION);
		m_labelSize = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_SIZE);
		m_labelCreateDate = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_CREATEDATE);
		m_labelRemainDate = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_REMAINDATE);
		m_labelFileStatus = (TextView) findViewById(R.id.MYFOLDER_FILEEDIT_FILESTATUS);
		m_labelDownCount = (TextView)  findViewById(R.id.MYFOLDER_FILEEDIT_DOWNCOUNT);
						
		m_btnOK = (Button) findViewById(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
		m_btnCancel = (Button) findViewById(R.id.MYFOLDER_FOLDEREDIT_BUTTON_CANCEL);						
		
		{			
			// First use of m_pFileItem; a null item fails here before any field is filled.
			m_imageViewIcon.setImageBitmap(theApp.FileIcon_GetImage(m_pFileItem.GetIconIndex()));					
						
			// With the Done action set on both editors, pressing Done reaches onEditorAction,
			// which hides the keyboard.
			m_EditTextTitle.m_editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			m_EditTextDescription.m_editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
			
			m_EditTextTitle.m_editText.setOnEditorActionListener(this);
			m_EditTextDescription.m_editText.setOnEditorActionListener(this);
			
			m_btnOK.setOnClickListener(m_OnBtnOnClickListener);
			m_btnCancel.setOnClickListener(m_OnBtnOnClickListener);				
		}
		m_btnOK.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		m_btnCancel.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
				
		// This noun is inserted into the empty-title message in textFieldShouldReturn.
		m_strType = "파일";
		m_EditTextTitle.setText(m_pFileItem.m_strTitle);
		m_EditTextDescription.setText(m_pFileItem.m_strDescription);
		m_labelLocation.setText(m_strLocation);
		// The type label is filled from the title's extension, though its row is hidden on the
		// next lines.
		String strType = CUtilBS.File_GetFileExt(m_pFileItem.m_strTitle);  		
		m_labelType.setText(strType);	
		m_ItemLayoutType.setVisibility(View.GONE);
		String strFileStatus = "";
		{
			String strSizeKG = CUtilBS.GetByteToKBorMega(m_pFileItem.m_i64Size, 0, null);
			String strBuf = String.format("%d", m_pFileItem.m_i64Size);
			String strSizeBytes = CUtilBS.Number_GetNumberString(strBuf);
			
			String strSize = "";
			
			// Type 8 compares the downloaded size with the full size. With m_i64Size 2048 and
			// m_i64CurSize 1024, the label shows the full byte string with the current one in
			// parentheses, and the status is the incomplete-file text. Types that match no branch
			// leave both the size and the status empty.
			if(m_pFileItem.m_iType == 8)
			{
				if(m_pFileItem.m_i64CurSize == m_pFileItem.m_i64Size)
				{
					strSize = String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
				}
				else
				{
					String strSizeCurBytes = CUtilBS.Number_GetNumberString(String.format("%d", m_pFileItem.m_i64CurSize));
					strSize = String.format("%s (%s) Bytes", strSizeBytes, strSizeCurBytes);
				}
				
				if(m_pFileItem.m_i64CurSize == m_pFileItem.m_i64Size)
				{
					strFileStatus = "정상";
				}
				else
				{
					strFileStatus = "불완전파일";
				}
			}
			else if(m_pFileItem.m_iType == 9)
			{
				strSize = String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
				strFileStatus = "정상";				
			}
			else if(m_pFileItem.m_pFolderItem != null && m_pFileItem.m_pFolderItem.IsFolderType() > 0)
			{
				strSize = String.format("%s (%s Bytes)", strSizeKG, strSizeBytes);
				strFileStatus = "정상";				
			}
			
			m_labelSize.setText(strSize);
		}
		// Only the first 19 characters are shown. A shorter string leaves the label as the layout
		// set it.
		if(m_pFileItem.m_strCreateDate.length() >= 19)
		 {
			 m_labelCreateDate.setText(m_pFileItem.m_strCreateDate.substring(0, 19));
		 }
		// Remaining days are shown as the number plus a unit suffix, so 7 gives "7 일".
		m_labelRemainDate.setText(String.format("%d 일", m_pFileItem.m_iRemainDate));	 
		m_labelFileStatus.setText(strFileStatus);
		m_labelDownCount.setText(String.valueOf(m_pFileItem.m_iDownCount));
	}

 /**
  * Returning false keeps the editor's default handling. Action ids other than Done do nothing
  * here.
  */
 public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
 {
	 if(actionId == EditorInfo.IME_ACTION_DONE) 
	 {
		 CUtilAN.KeyBoard_Hide((EditText)v);
	 }
	 return false;
 }

 /**
  * Returns 1 when the screen is closed (Cancel, or OK after the requests are sent). Returns 0 when
  * it stays open with the edits intact: an empty title or a failed validation.
  */
 int textFieldShouldReturn(boolean bOK)
 {
	 if(bOK == false)
	 {
		 theApp.MainFrame_Prev(0);
		 return 1;
	 }
	 
	 String strTitle = m_EditTextTitle.getText().toString();
	 String strDescription = m_EditTextDescription.getText().toString();		 
	 
	 // An empty title blocks saving and shows text resource 5184 formatted with m_strType.
	 if(strTitle.length() == 0)
	 {			
		 String strMsg = String.format(CTextRes.GetText(5184), m_strType);
		 CUtilAN.AfxMessageBox(strMsg);
		 return 0;
	 }
	 CMyFolderWnd pMyFonderWnd = m_pRootWnd;	 
	 
	 if(m_pFileItem != null) // File
	 {		 
		 DFileItem pFileItem = m_pFileItem;
		 if(pFileItem == null)
		 {
			 return 0;
		 }	
				
		 // Each changed field is validated alone with the last argument 1. Both checks run before
		 // any real request, so a bad description cannot leave the title already renamed.
		 if(!strTitle.equals(m_pFileItem.m_strTitle))
		 {
			 if(pMyFonderWnd.FS_FILE_Rename_Req(null, null, 
					  							null, strTitle, 
					  							null, 1) == 0)	// OnLyValidCheck
			 {
				 return 0;
			 }			 		 	
		 }
		 
		 if(!strDescription.equals(m_pFileItem.m_strDescription))
		 {
			 if(pMyFonderWnd.FS_FILE_Rename_Req(null, null, 
														null, null, 
														strDescription, 1)  == 0)// OnLyValidCheck		 													
			 {
				 return 0;
			 }
		 }
				 
		 if(!strTitle.equals(m_pFileItem.m_strTitle))
		 {
			 // Real requests (last argument 0) go out only after both checks pass. The title and
			 // the description are sent as separate requests. The folder name is null when
			 // pFileItem.m_pFolderItem is null.
			 pMyFonderWnd.FS_FILE_Rename_Req(pFileItem.m_strFolderID, pFileItem.m_pFolderItem != null ? pFileItem.m_pFolderItem.GetName(0) : null, 
		 									pFileItem.m_strContentID, strTitle, 
		 									null, 0); //	OnlyValidCheck		 									 		 
		 }
		 
		 if(!strDescription.equals(m_pFileItem.m_strDescription))
		 {
			 pMyFonderWnd.FS_FILE_Rename_Req(pFileItem.m_strFolderID, pFileItem.m_pFolderItem != null ? pFileItem.m_pFolderItem.GetName(0) : null, 
					 						pFileItem.m_strContentID, null, 
					 						strDescription, 0); //OnlyValidCheck
		 }
	 } 	  			 	 	 
	 // Also reached when neither field changed; then no request is sent and the screen simply
	 // closes.
	 theApp.MainFrame_Prev(0);
	 return 1;
 }

 @Override  
 public boolean dispatchKeyEvent(KeyEvent event) 
 {
	 // Every key event passing through this view is logged.
	 Log.i("CMyFolderEdit_FileView", "dispatchKeyEvent");
	 Log.i("CMyFolderEdit_FileView", event.toString());
	 switch(event.getKeyCode()) 
	 {
	 	case KeyEvent.KEYCODE_BACK:
	 		postDelayed(new Runnable() 
			{
				public void run() 
				{
				}
			},200);
	 }
	 // The event is always handed to the superclass, so the back key is still handled normally.
	 return super.dispatchKeyEvent(event);    
 }
}
