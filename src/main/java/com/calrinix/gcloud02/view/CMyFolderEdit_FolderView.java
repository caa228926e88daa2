/*
 * Shows a form for creating a new folder or editing an existing one, inside a RelativeLayout. The
 * caller must set m_pFolderItem, m_pMyFolderWnd and m_iCreateOrEditType before calling
 * Init_MyFolderEditFolderView, which reads all three to inflate the layout, fill the fields and
 * choose which controls to show. The two check toggles live in boolean fields: button clicks flip
 * them and UpdateShareCheckBox repaints them. OK, Cancel and the keyboard Done action go to
 * SetCreateEnd or SetEditEnd, which validate through m_pMyFolderWnd, send the changes and return
 * to the previous screen with theApp.MainFrame_Prev.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.widget.CEditTextBS;
import com.calrinix.gcloud02.widget.CNavigationBarBSSub;

public class CMyFolderEdit_FolderView extends RelativeLayout implements TextView.OnEditorActionListener
{
	public RelativeLayout   m_LayoutMain;
	
	public CNavigationBarBSSub		m_NavBar;
	public Button		m_btnNavRight;
	
	CEditTextBS  m_textTitle;
	CEditTextBS  m_textDescription;
	CEditTextBS  m_textPassword;
	Button  m_switchShareType;
	Button  m_switchShareAdult;
	TextView  m_labelLocation;
	TextView  m_labelType;
	
	RelativeLayout  m_LayoutPassword;
	
	TextView  m_labelTextTitle;
	TextView  m_labelTextDescription;
	TextView  m_labelTextShareType;
	TextView  m_labelTextShareAdult;
	TextView  m_labelTextLocation;
	TextView  m_labelTextType;
	TextView  m_labelTextPassword;
	
	Button	m_btnOK;
	Button	m_btnCancel;
	
	public int			m_iCreateOrEditType; // 1:create, 2:edit
	public CMyFolderWnd m_pMyFolderWnd;
	/**
	 * The folder being edited, or in create mode the item whose type and flags seed the form; both
	 * submit methods return 0 without acting when it is null.
	 */
	public DFolderItem  m_pFolderItem;
	
	public int   m_iType;
	
	/**
	 * Folder type name from m_pFolderItem, put into the empty-name message in both submit methods.
	 */
	public String 	m_strType;
	public String 	m_strLocation;
	
	/**
	 * Shows the password row only while the share-type control is checked; events from any other
	 * button are ignored.
	 */
	public  CompoundButton.OnCheckedChangeListener  m_OnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() 
	{
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(buttonView==m_switchShareType)
			{
				if(isChecked)
				{
					m_LayoutPassword.setVisibility(View.VISIBLE);
				}
				else
				{
					m_LayoutPassword.setVisibility(View.GONE);
				}
			}
		}
	};
	
	View.OnClickListener m_OnBtnOnClickListener = new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			 v.getId();

			 // OK submits and Cancel backs out, each through the create or edit path chosen by
			 // m_iCreateOrEditType; any other value of that field makes both buttons do nothing.
			 if (v == m_btnOK)
			 {
				 if ( m_iCreateOrEditType == 1 )
				 {
					 SetCreateEnd(true);
				 }
				 else if ( m_iCreateOrEditType == 2 )
				 {
					 SetEditEnd(true);
				 }
			 }
			 if( v == m_btnCancel )
			 {
				 if ( m_iCreateOrEditType == 1 )
				 {
					 SetCreateEnd(false);
				 }
				 else if ( m_iCreateOrEditType == 2 )
				 {
					 SetEditEnd(false);
				 }
			 }
			 else if( v == m_switchShareType )
			 {
				 m_iShareTypeChecked = !m_iShareTypeChecked;
				 UpdateShareCheckBox();
			 }
			 else if( v == m_switchShareAdult )
			 {
				 m_iShareAdultChecked = !m_iShareAdultChecked;
				 UpdateShareCheckBox();
			 }
		}		
	};

	
	@Override
	protected void onDetachedFromWindow() 
	{
		// The shared back-references are cleared only once the main frame's queue no longer holds
		// this view, so a detach while it is still queued keeps them.
		if ( theApp.MainFrame_IsQueueExistView(this)==false )
		{
			m_pMyFolderWnd.m_pEdit_FolderView = null;
			m_pMyFolderWnd.m_pEditNewFolderView = null;
			if ( theApp.BottomToolBar_IsToolMenuShowing() )
			{
				theApp.BottomToolBar_Dissmiss();
			}
		}
		super.onDetachedFromWindow();
	}
	
	
	public CMyFolderEdit_FolderView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	public CMyFolderEdit_FolderView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public CMyFolderEdit_FolderView(Context context) 
	{
		super(context);
	}
	
	///////////////////////////////////////////

	void Init_MyFolderEditFolderView()
	{
		// Inflated with no parent and then added at full size, so every findViewById below
		// searches the inflated tree through this view.
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.myfolderedit_folderview, null);
		this.addView(m_LayoutMain, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		m_NavBar = (CNavigationBarBSSub)findViewById(R.id.MAIN_NAVIGATIONBAR);
		m_NavBar.NB_Init();
		m_NavBar.NB_SetNavigationText(" 폴더 편집");
		m_btnNavRight = new Button(getContext());
		
		m_textTitle = (CEditTextBS)findViewById( R.id.MYFOLDER_FOLDEREDIT_NAME );
		m_textDescription = (CEditTextBS)findViewById( R.id.MYFOLDER_FOLDEREDIT_DESCRIPTION );
		m_switchShareType = (Button)findViewById( R.id.MYFOLDER_FOLDEREDIT_CHECK_SHARETYPE );
		m_switchShareAdult = (Button)findViewById( R.id.MYFOLDER_FOLDEREDIT_CHECK_ADULT );
		m_textPassword = (CEditTextBS)findViewById( R.id.MYFOLDER_FOLDEREDIT_PASSWORD );
		m_LayoutPassword = (RelativeLayout)findViewById( R.id.MYFOLDER_FOLDEREDIT_PASSWORD_LAYOUT );

		
		m_labelTextTitle = (TextView)findViewById( R.id.MYFOLDER_FOLDEREDIT_NAME_TEXT );
		m_labelTextDescription = (TextView)findViewById( R.id.MYFOLDER_FOLDEREDIT_DESCRIPTION_TEXT );
		m_labelTextShareType = (TextView)findViewById( R.id.MYFOLDER_FOLDEREDIT_SHARETYPE_TEXT );
		m_labelTextShareAdult = (TextView)findViewById( R.id.MYFOLDER_FOLDEREDIT_ADULT_TEXT );
		m_labelTextPassword = (TextView)findViewById( R.id.MYFOLDER_FOLDEREDIT_PASSWORD_TEXT );
		
		m_btnOK = (Button)findViewById( R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK );
		m_btnCancel = (Button)findViewById( R.id.MYFOLDER_FOLDEREDIT_BUTTON_CANCEL );
				
		// -2 is the value of LayoutParams.WRAP_CONTENT, so each input's height follows its
		// content.
		m_textTitle.EditBS_SetLayoutHeight(-2);
		m_textDescription.EditBS_SetLayoutHeight(-2);
		m_textPassword.EditBS_SetLayoutHeight(-2);
		
		m_switchShareType.setOnClickListener(m_OnBtnOnClickListener);
		m_switchShareAdult.setOnClickListener(m_OnBtnOnClickListener);
						
		////////////////////
		
		m_strType = m_pFolderItem.GetFolderTypeName();
		
		m_textTitle.setText(m_pFolderItem.m_strName);
		m_textDescription.setText(m_pFolderItem.m_strDescription);
		
		m_textTitle.m_editText.setImeOptions(EditorInfo.IME_ACTION_DONE); 
		m_textDescription.m_editText.setImeOptions(EditorInfo.IME_ACTION_DONE); 
		m_textPassword.m_editText.setImeOptions(EditorInfo.IME_ACTION_DONE); 
		 
		m_textTitle.m_editText.setOnEditorActionListener(this);
		m_textDescription.m_editText.setOnEditorActionListener(this);
		m_textPassword.m_editText.setOnEditorActionListener(this);
		
		PasswordTransformationMethod PwdTM = new PasswordTransformationMethod(); 
		m_textPassword.m_editText.setTransformationMethod( PwdTM ); 

		
		m_btnOK.setOnClickListener(m_OnBtnOnClickListener); 
		m_btnCancel.setOnClickListener(m_OnBtnOnClickListener);
		
		m_btnOK.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_btn_white_normal ,
				  														   R.drawable.common_btn_white_touch ) );
		
		m_btnCancel.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_btn_white_normal ,
																    	  R.drawable.common_btn_white_touch ) );
		

		// Only a share type of exactly 1 starts the share toggle checked, while any positive adult
		// value starts the adult toggle checked.
		if ( m_pFolderItem.m_iShareType == 1 )
		{
			m_iShareTypeChecked = true;
		}
		else
		{
			m_iShareTypeChecked = false;
		}
		
		
			
		if ( m_pFolderItem .m_iAdult > 0 )
		{
			m_iShareAdultChecked = true;
		}
		else
		{
			m_iShareAdultChecked = false;
		}
		
		UpdateShareCheckBox();
		
		// When a password is enabled but not yet held locally, it is requested from the proxy and
		// the field stays empty here; otherwise the stored text is shown, or the field is cleared
		// when no password is enabled.
		if ( m_pFolderItem.m_iPasswordEnable > 0 )
		{
			if ( m_pFolderItem.m_strPassword.length() == 0 )
			{
				theApp.m_ProxyFolder.SP_FOLDER_GetPassword( m_pFolderItem.m_strFolderID , m_pFolderItem.GetTreeKey() );
			}
			else
			{
				m_textPassword.setText(m_pFolderItem.m_strPassword);
			}
		}
		else
		{
			m_textPassword.setText("");
		}
		
		// Create mode hides the description, both toggles, the password field and their labels,
		// leaving only the name, which is all SetCreateEnd uses apart from the share flag.
		if ( m_iCreateOrEditType == 1 )
		{
				m_textDescription.setVisibility(View.INVISIBLE);
				m_labelTextDescription.setVisibility(View.INVISIBLE);
				m_switchShareType.setVisibility(View.INVISIBLE);
				m_switchShareAdult.setVisibility(View.INVISIBLE);
				m_textPassword.setVisibility(View.INVISIBLE);
				m_labelTextShareType.setVisibility(View.INVISIBLE);
				m_labelTextShareAdult.setVisibility(View.INVISIBLE);
				m_labelTextPassword.setVisibility(View.INVISIBLE);
				m_NavBar.NB_SetNavigationText(" 폴더 생성");
		}
		else if ( m_iCreateOrEditType == 2 )
		{
			m_NavBar.NB_SetNavigationText(" 폴더 편집");
		}
		
		// The layout with this id is hidden for any folder that is not a top folder.
		if ( m_pFolderItem.IsTopFolder() == false )
		{
		
			LinearLayout  ll = (LinearLayout)findViewById( R.id.MYFOLDER_FOLDEREDIT_LAYOUT_MID );
			ll.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Working toggle state, seeded from m_pFolderItem in Init, flipped by clicks and compared with
	 * the item's stored values on submit.
	 */
	boolean m_iShareTypeChecked = false;
	boolean m_iShareAdultChecked = false;
	
	void  UpdateShareCheckBox()
	{
		// The unchecked state passes the same two drawables as the checked state, but in swapped
		// order.
		if ( m_iShareTypeChecked )
		{
				m_switchShareType.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_checkbox_checked ,
																					  R.drawable.common_checkbox_uncheck ) );
		}
		else
		{
				m_switchShareType.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_checkbox_uncheck ,
																						R.drawable.common_checkbox_checked ) );
		}
		
		
		if ( m_iShareAdultChecked )
		{
	
				m_switchShareAdult.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_checkbox_checked ,
						  																   R.drawable.common_checkbox_uncheck ) );
		}
		else
		{
				m_switchShareAdult.setBackgroundDrawable(CUtilAN.StateListDrawable_Make( R.drawable.common_checkbox_uncheck ,
						  																  R.drawable.common_checkbox_checked ) );
		}
		
		
		// The password row follows the share toggle, so turning sharing off hides the row without
		// clearing its text.
		if ( m_iShareTypeChecked )
		{
				m_LayoutPassword.setVisibility(View.VISIBLE);
		}
		else
		{
				m_LayoutPassword.setVisibility(View.GONE);
		}
	}
	
	// Applies the edited folder properties
	int SetEditEnd(boolean bOK)
	{
		 int  iRet = 0;
		 
		 // Cancel navigates back and returns 1, the same value as a successful save.
		 if ( !bOK )
		 {
			 theApp.MainFrame_Prev(0);
			 iRet = 1;
		 }
		 else
		 {
    			 String  strName = m_textTitle.getText().toString();
    			 String  strDescription = m_textDescription.getText().toString();
    			 
    			 // 1. validate check
    			 if ( strName.length() == 0 )
    			 {
    				 String  sz = String.format(CTextRes.GetText(5184), m_strType);
    				 CUtilAN.AfxMessageBox(sz);
    				 iRet = 0;
    			 }
    			 else
    			 {   		
    				CMyFolderWnd  pMyFonderWnd = m_pMyFolderWnd;
    				DFolderItem  pFolderItem = m_pFolderItem;
    				
    				if ( pFolderItem == null )
    				{
    					iRet = 0;
    				}
    				else
    				{
    					// Each changed field is checked first with the last argument set to 1, and
    					// a result of 0 stops everything. Only when every check passes are the
    					// same calls repeated with 0 to apply them, with name and description sent
    					// separately.
    					int  iOnlyValidCheck = 1;
    					
    					// 2. only validate the name and description changes first
    					if ( !strName.equals(m_pFolderItem.m_strName)
    							&& pMyFonderWnd.FS_FOLDER_Rename_Req(pFolderItem.m_hTree, strName, null, iOnlyValidCheck) == 0 )
    					{
    						iRet = 0;
    					}
    					else if ( !strDescription.equals(m_pFolderItem.m_strDescription)
    							&& pMyFonderWnd.FS_FOLDER_Rename_Req(pFolderItem.m_hTree, null, strDescription, iOnlyValidCheck) == 0 )
    					{
    						iRet = 0;
    					}
    					else
    					{
    						// 3. apply the changes
    						if ( !strName.equals(m_pFolderItem.m_strName) )
    						{
    							pMyFonderWnd.FS_FOLDER_Rename_Req(pFolderItem.m_hTree, strName, null, 0);
    						}
    						if ( !strDescription.equals(m_pFolderItem.m_strDescription) )
    						{
    							pMyFonderWnd.FS_FOLDER_Rename_Req(pFolderItem.m_hTree, null, strDescription, 0);
    						}
    					
    						boolean bPasswordChange = false;
    						// The password is trimmed before it is compared. Any difference from
    						// the stored value, including clearing it, must pass
    						// IsValidPasswordLen. A failure returns 0 after the name and
    						// description changes have already been sent, and skips the share,
    						// password and navigation steps.
    						String  strPassword = m_textPassword.getText().toString();
    						strPassword = strPassword.trim();
    						if ( !m_pFolderItem.m_strPassword.equals(strPassword) )
    						{
    								bPasswordChange = true;
    								if ( DFolderItem.IsValidPasswordLen(strPassword) == 0 )
    								{
    									CUtilAN.AfxMessageBox(CTextRes.GetText(5190));
    									return 0;
    								}
    						}
    						
    					
    						boolean bShareTypeChange = false;
    						// -1 marks a field as unchanged. For example, if the item's share type
    						// is 1 and the toggle is now off, iShareType becomes 0 while iAdult
    						// stays -1, and one rename request carries only the share change.
    						int iShareType = -1;
    						int iAdult = -1;
    					
    						boolean  bSwitchShareTypeChecked = m_iShareTypeChecked;
    						boolean  bSwitchAdultChecked = m_iShareAdultChecked;
    						
    						if ( m_pFolderItem.m_iShareType == 1 )
    						{
    							if ( bSwitchShareTypeChecked == false )
    							{
    								iShareType = 0;
    								bShareTypeChange = true;
    							}
    						}
    						else
    						{
    							if ( bSwitchShareTypeChecked )
    							{
    								iShareType = 1;
    								bShareTypeChange = true;
    							}
    						}
    						
    						// A negative stored adult value matches neither branch, so the adult
    						// flag is never sent for it.
    						if ( m_pFolderItem.m_iAdult > 0 )
    						{
    							if ( bSwitchAdultChecked == false )
    							{
    								iAdult = 0;
    								bShareTypeChange = true;
    							}
    						}
    						else if ( m_pFolderItem.m_iAdult == 0 )
    						{
    							if ( bSwitchAdultChecked )
    							{
    								iAdult = 1;
    								bShareTypeChange = true;
    							}
    						}
    						
    						if ( bShareTypeChange )
    						{
    							// Share and adult changes go in one request and the password in a
    							// separate one, both keyed by the item's packet key.
    							theApp.m_ProxyFolder.SP_FOLDER_Rename(m_pFolderItem.m_strFolderID, null, null, iShareType, -1, iAdult, null, m_pFolderItem.GetPacketKey());
    						}
    					
    						if ( bPasswordChange )
    						{
    							theApp.m_ProxyFolder.SP_FOLDER_Rename(m_pFolderItem.m_strFolderID, null, null, -1, -1, -1, strPassword, m_pFolderItem.GetPacketKey());
    						}
    				
    						theApp.MainFrame_Prev(0);
    						
    						iRet = 1;
    					}
    				}
    			} // if ( strName.length() == 0 )
			}
		 return iRet;
}

	
	int SetCreateEnd(boolean bOK)
	{
		 int  iRet = 0;
		 
		 if ( !bOK )
		 {
			 theApp.MainFrame_Prev(0);
			 iRet = 1;
		 }
		 else
		 {
			 String  strName = m_textTitle.getText().toString();
			 String  strDescription = m_textDescription.getText().toString();
			
			 {
				 // Validate check
				
				 if ( strName.length() <= 0 )
				 {
					 // Rejects an empty name with a message naming the folder type, and stays on
					 // the form with a result of 0.
					 String  sz = String.format( CTextRes.GetText(5184) , m_strType);
					 CUtilAN.AfxMessageBox(sz);
					 iRet = 0;
				 }
				 else
				 {
					CMyFolderWnd  pMyFonderWnd = m_pMyFolderWnd;
					DFolderItem  pFolderItem = m_pFolderItem; 
					
					if ( pFolderItem == null )
					{
						iRet = 0;
					}
					else if ( pMyFonderWnd.FS_FOLDER_IsValidNameLen( pFolderItem.m_iType, strName, strDescription ) == 0 )
					{
						iRet = 0;
					}
					else
					{
						boolean  bShareChecked = m_iShareTypeChecked; 
					
						int iShareType = bShareChecked ? 1 : 0;
					
						// The new folder is added under the window's current tree item with an
						// empty description, so only the name and share flag from the form are
						// used.
						pMyFonderWnd.FS_FOLDER_NewAdd(pMyFonderWnd.m_hTreeItemCur, strName, "", iShareType, (short) 2100 );
					
						theApp.MainFrame_Prev(0);
					
						iRet = 1;								
					}
				} // if ( strName.length() == 0 )
		    }
		 }
		 
		 return iRet;
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		//  EditorInfo.IME_ACTION_DONE 'Done' button. 
	    
		if (actionId==EditorInfo.IME_ACTION_DONE)
		{ 
			CUtilAN.KeyBoard_Hide(v);
			Log.i("onEditorAction", "------------------");
			
			if ( m_iCreateOrEditType == 2 )
			{
				
			}
			else if ( m_iCreateOrEditType == 1 )
			{
				 SetCreateEnd(true);
			}
		} 
		
		// Returning false tells TextView that the action was not consumed, so its default handling
		// still runs.
		return false;
	}
}
