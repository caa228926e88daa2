/*
 * Provides the form for adding or editing a friend, with an ID field, a description field and a
 * tappable group label. CMyFriendAdd_Init inflates the layout, defaults the group to the friend
 * root from theApp.m_MyFriendWnd, fills in any given values and locks the ID in edit mode. Tapping
 * the group label runs FA_Group_ComboAdd, which lists the root and its type 2 subfolders in an
 * AlertDialog and stores the pick in m_pGroupParent. Check_Edit_ID validates the trimmed inputs
 * and copies them into m_strFriendID and m_strFriendDescription only on success.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilView;

public class CMyFriendAdd extends RelativeLayout implements View.OnClickListener
{
	public RelativeLayout	m_LayoutMain;

	public static final int TYPE_ADD  = 0;
	public static final int TYPE_EDIT = 1;
	/**
	 * Holds TYPE_ADD or TYPE_EDIT; only TYPE_EDIT changes the form during init.
	 */
	int		        m_iType;

	TextView		m_textTopDescription;
	TextView		m_textGroupName;
	EditText		m_editFriendID;
	EditText		m_editFriendDescription;

	/**
	 * Group the friend belongs to; it is null until init or a caller sets it, and it is replaced
	 * whenever a group is picked from the list.
	 */
	DFolderItem	m_pGroupParent;

	public CMyFriendAdd (Context context)
	{
	super(context);
	}

	public CMyFriendAdd (Context context, AttributeSet attrs)
	{
	super(context, attrs);
	}

	public CMyFriendAdd (Context context, AttributeSet attrs, int defStyle)
	{
	super(context, attrs, defStyle);
	}

	void CMyFriendAdd_Init(int iType, String strName, String strDescription)
	{
		m_iType = iType;

		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.myfriend_addview, null);
		addView(m_LayoutMain, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		m_textTopDescription = (TextView)findViewById(R.id.MYFRIENDADD_TEXTVIEW_TOPTEXT);

		m_textGroupName                = (TextView)findViewById(R.id.MYFRIENDADD_TEXT_GROUPNAME);

		m_editFriendID                 = (EditText)findViewById(R.id.MYFRIENDADD_EDIT_FRIENDID);
		m_editFriendDescription        = (EditText)findViewById(R.id.MYFRIENDADD_EDIT_FRIENDDESCRIPTION);

		m_textGroupName.setOnClickListener(m_OnBtnClickListner);

		// A group set before init is kept; otherwise the friend root is used, and GetCurGroupName
		// then returns the root label.
		if (m_pGroupParent == null)
			m_pGroupParent = theApp.m_MyFriendWnd.FS_GetFriendRootItem();

		String   strGroupName = GetCurGroupName();
		m_textGroupName.setText(strGroupName);

		if (strName != null)
			m_editFriendID.setText(strName);

		if (strDescription != null)
			m_editFriendDescription.setText(strDescription);

		if (m_iType == TYPE_EDIT)
		{
			m_textTopDescription.setVisibility(View.GONE);

			m_editFriendID.setEnabled(false);

			// 0xffffff has an alpha of zero, so the disabled ID field gets a fully transparent
			// background while its text stays an opaque dark grey.
			m_editFriendID.setBackgroundColor(0xffffff);
			m_editFriendID.setTextColor(0xff303030);

			// Selects the whole description so that typing replaces it, and focus goes there
			// instead of to the disabled ID field.
			m_editFriendDescription.setSelection(0, m_editFriendDescription.length());
			m_editFriendDescription.requestFocusFromTouch();
		}

		CUtilView.EditText_SetLimitText(m_editFriendID, 20);
		CUtilView.EditText_SetLimitText(m_editFriendDescription, 16);
	}

  public void onClick(View v)
  {
  }

  View.OnClickListener  m_OnBtnClickListner = new View.OnClickListener()
  {
    public void onClick(View v)
    {
    	int iID = v.getId();

    	if (iID == R.id.MYFRIENDADD_TEXT_GROUPNAME)
    	{
    		FA_Group_ComboAdd();
    	}
    }

  };

  public String GetCurGroupName()
  {
  	// Returns an empty string when no group is known; the root gets a decorated label and any
  	// other group gets its plain name.
  	if (m_pGroupParent == null) return "";

  	if (m_pGroupParent.IsFriendRootFolder()) return GetRootGroupName();

  	return m_pGroupParent.m_strName;
  }

  public String GetRootGroupName()
  {
  	DFolderItem pFIFriendRoot = theApp.m_MyFriendWnd.FS_GetFriendRootItem();

  	// Needs a non-null friend root; the root label is the root's name followed by text resource
  	// 5121.
  	String strFriendRoot = pFIFriendRoot.m_strName + CTextRes.GetText(5121);
  	return strFriendRoot;
  }

  public int FA_Group_ComboAdd()
  {
      int iRet = 0;

  	 DFolderItem  pFIFriendRoot = theApp.m_MyFriendWnd.FS_GetFriendRootItem();

  	 // With no friend root the method returns 0 and shows nothing; otherwise it returns 1 once the
  	 // dialog is shown.
  	 if (pFIFriendRoot != null)
  	 {
  		int iDefaultIndex = 0;

  		if (pFIFriendRoot == m_pGroupParent)
  		{
  		}

  		int iItemCount = 0;

  		// count the group entries (type 2) under the friend root
  		for (int iC = 0; iC < pFIFriendRoot.m_listSubFolder.size(); iC++)
  		{
  			DFolderItem pFI = pFIFriendRoot.m_listSubFolder.get(iC);
  			if (pFI.m_iType == 2)
  				iItemCount++;
  		}


  		// Entry 0 is the root, so the label array is one longer than the group array; for
  		// subfolders A (type 2), B (type 1) and C (type 2) the labels are root, A, C and the
  		// groups are A, C.
  		String[] strItem = new String[iItemCount + 1];
  		final DFolderItem[] pGroupItem = new DFolderItem[iItemCount];

  		strItem[0] = GetRootGroupName();

  		iDefaultIndex++;

  		// The loop stops once iItemCount groups are filled, so iC never runs past the last type 2
  		// subfolder.
  		for (int iIndex = 0, iC = 0; iIndex < iItemCount; iC++)
  		{
  			// Names are taken from the type 2 subfolders only, in their order under the root.
  			DFolderItem pFI = pFIFriendRoot.m_listSubFolder.get(iC);
  			if (pFI.m_iType != 2)
  				continue;
  			pGroupItem[iIndex] = pFI;
  			strItem[iIndex+1] = pFI.m_strName;
  			iIndex++;
  		}


		AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);

		abld.setTitle("그룹선택");
		abld.setItems(strItem, new DialogInterface.OnClickListener()
		 {
		        public void onClick(DialogInterface dialog, int which)
		        {
		        	if (which < 1)   // RootItem
		        	{
		        		m_pGroupParent = pFIFriendRoot;
		        	}
		        	else
		        	{
		        		// Entry index minus one, skipping the root, gives the group position;
		        		// entry 2 maps to group 1.
		        		int iSelectedItemIndex = which - 1;
		        		DFolderItem pFI = pGroupItem[iSelectedItemIndex];
		        		m_pGroupParent = pFI;
		        	}

		        	// Shows the raw folder name, so after the root is picked the label lacks the
		        	// 5121 suffix that GetCurGroupName adds.
		        	m_textGroupName.setText(m_pGroupParent.m_strName);

		            dialog.dismiss();
		        }
		 });

		// Cancelling leaves the current group unchanged.
		abld.setOnCancelListener(new DialogInterface.OnCancelListener()
		 {

			@Override
			public void onCancel(DialogInterface dialog)
			{
			}
		});


		AlertDialog adlg = abld.show();
		adlg.setCanceledOnTouchOutside(true);

		iRet = 1;
  	}

	return iRet;
  }

  int Check_Edit_ID()
  {
  	int iRet = 0;
  	// Lengths are checked on the trimmed ID, so "  ab  " counts as 2 characters and gets message
  	// 5123.
  	String strFriendID = m_editFriendID.getText().toString();

  	strFriendID = strFriendID.trim();
  	if (strFriendID.length() < 1)
  	{
  		CUtilAN.AfxMessageBox(CTextRes.GetText(5122));
  	}
  	else if (strFriendID.length() < 4)
  	{
  		CUtilAN.AfxMessageBox(CTextRes.GetText(5123));
  	}
  	else if (strFriendID.length() > 20)
  	{
  		CUtilAN.AfxMessageBox(CTextRes.GetText(5124));
  	}
  	else
  	{
  		String strFriendDescription = m_editFriendDescription.getText().toString().trim();

  		// An empty description is accepted without a length check; a non-empty one must pass
  		// IsValidNameLenFriendDescription, or the method returns 0 with message 5307.
  		if (strFriendDescription != null && strFriendDescription.length() > 0)
  		{
  			if (DFolderItem.IsValidNameLenFriendDescription(strFriendDescription) == false)
  			{
  				CUtilBS.AfxMessageBox(CTextRes.GetText(5307));
  				return iRet;
  			}
  		}

  		// Results are stored only on success; after a failure the fields keep their earlier
  		// values, so callers check the return value first.
  		m_strFriendID          = strFriendID;
  		m_strFriendDescription = strFriendDescription;


  		iRet = 1;
  	}

  	return iRet;
  }

  String m_strFriendID = "";
  String m_strFriendDescription = "";
}
