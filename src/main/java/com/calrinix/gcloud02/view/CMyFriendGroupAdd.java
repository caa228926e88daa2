/*
 * Provides the form for adding or editing a friend group, with a name field and a description
 * field. CMyFriendGroupAdd_Init inflates the layout and fills in any given values. Check_Edit_ID
 * validates the trimmed inputs and returns 1, storing them in m_strFriendGroupName and
 * m_strFriendGroupDescription, only when both pass.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilView;

public class CMyFriendGroupAdd extends RelativeLayout implements View.OnClickListener
{
	public RelativeLayout	m_LayoutMain;

	public static final int TYPE_ADD  = 0;
	public static final int TYPE_EDIT = 1;
	int		        m_iType;

	TextView		m_textTopDescription;
	EditText		m_editFriendGroupName;
	EditText		m_editFriendGroupDescription;

	DFolderItem	m_pGroupParent;

	public CMyFriendGroupAdd (Context context)
	{
	super(context);
	}

	public CMyFriendGroupAdd (Context context, AttributeSet attrs)
	{
	super(context, attrs);
	}

	public CMyFriendGroupAdd (Context context, AttributeSet attrs, int defStyle)
	{
	super(context, attrs, defStyle);
	}

	void CMyFriendGroupAdd_Init(int iType, String strName, String strDescription)
	{
		m_iType = iType;

		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.myfriend_group_addview, null);
		addView(m_LayoutMain, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		m_textTopDescription = (TextView)findViewById(R.id.MYFRIENDGROUPADD_TEXTVIEW_TOPTEXT);
		m_editFriendGroupName        = (EditText)findViewById(R.id.MYFRIENDGROUPADD_EDIT_GROUPNAME);
		m_editFriendGroupDescription = (EditText)findViewById(R.id.MYFRIENDGROUPADD_EDIT_GROUP_DESCRIPTION);

		if (strName != null)
		{
			m_editFriendGroupName.setText(strName);
		}

		if (strDescription != null)
		{
			m_editFriendGroupDescription.setText(strDescription);
		}

		if (m_iType == TYPE_EDIT)
		{
			m_textTopDescription.setVisibility(View.GONE);

			// In edit mode both fields are fully selected so that typing replaces the existing
			// text; unlike the friend form, the name stays editable.
			m_editFriendGroupName.setSelection(0, m_editFriendGroupName.length());
			m_editFriendGroupDescription.setSelection(0, m_editFriendGroupDescription.length());
		}

		CUtilView.EditText_SetLimitText(m_editFriendGroupName, 25);
		CUtilView.EditText_SetLimitText(m_editFriendGroupDescription, 32);
	}

  public void onClick(View v)
  {
  }


  int Check_Edit_ID()
  {
  	int iRet = 0;
    String strFriendGroupName = m_editFriendGroupName.getText().toString().trim();

    strFriendGroupName = strFriendGroupName.trim();
    if (strFriendGroupName.length() < 1)
    {
      CUtilAN.AfxMessageBox("그룹 이름을 입력해 주십시오.");
    }
    else
    {
      if (strFriendGroupName.length() < 4)
      {
      }

      // A name of any non-zero length reaches this check, since the short-name branch above does
      // nothing; a name that fails it gets a message and the method returns 0.
      if (DFolderItem.IsValidNameLenGroup(strFriendGroupName) == false)
      {
        CUtilAN.AfxMessageBox("그룹 이름은 25자 이내여야 합니다.");
      }
      else
      {
        String strFriendGroupDescription = m_editFriendGroupDescription.getText().toString().trim();

        // An empty description skips the length check; a non-empty one that fails
        // IsValidNameLenGroupDescription shows message 5306 and leaves iRet at 0.
        if ((strFriendGroupDescription != null && strFriendGroupDescription.length() > 0)
           && (DFolderItem.IsValidNameLenGroupDescription(strFriendGroupDescription) == false))
					 CUtilBS.AfxMessageBox(CTextRes.GetText(5306));
        else
        {
          // The fields change only on this path, so after a failure they hold whatever the last
          // successful check stored.
          m_strFriendGroupName = strFriendGroupName;
          m_strFriendGroupDescription = strFriendGroupDescription;
  		    iRet = 1;
        }
      }
    }

  	return iRet;
  }



  String m_strFriendGroupName = "";
  String m_strFriendGroupDescription = "";
}
