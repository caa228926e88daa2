/*
 * Shows a folder password entry panel. MyFolderPwd_Init binds the name label and password field
 * from this layout's existing children and shows the name from m_pFolderItem, so m_pFolderItem
 * must be set first. Check_Edit_PWD trims the input, shows a message and returns 0 if the input is
 * empty or has an invalid length, and otherwise stores it in m_strPassword and returns 1.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DFolderItem;
import com.calrinix.gcloud02.util.CUtilAN;

public class CMyFolderPwd extends RelativeLayout implements View.OnClickListener
{ 
 	TextView  		m_textviewFolderName ; 
 	EditText 		m_editPassWord ;  
 	public String 		m_strPassword = "" ; 
 	
 	public  DFolderItem  m_pFolderItem ;
 	
public CMyFolderPwd(Context context) {
	super(context);
	 
} 

public CMyFolderPwd(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle); 
}

public CMyFolderPwd(Context context, AttributeSet attrs) {
    super(context, attrs); 
}

void MyFolderPwd_Init( )
{
	m_textviewFolderName = (TextView)this.findViewById(R.id.MYFOLDERPWD_TEXTVIEW_FOLDERNAME) ; 
	m_editPassWord = (EditText)this.findViewById(R.id.MYFOLDERPWD_EDITTEXT_FOLDERPWD) ; 
	m_textviewFolderName.setText( m_pFolderItem.m_strName );
}

public void onClick(View v)
{
} 

int Check_Edit_PWD( )
{
 
	String strPass = "" ; 	 		
	strPass = m_editPassWord.getText().toString();
	strPass = strPass.trim() ; 

	// Trimming comes first, so input of only spaces counts as empty. On rejection m_strPassword
	// keeps its previous value.
	if( strPass.length() < 1 )
	{
		CUtilAN.AfxMessageBox(CTextRes.GetText(5110)) ;
		return 0; 
	}	
	
	 
	
	if( DFolderItem.IsValidPasswordLen(strPass)== 0 )
	{
		CUtilAN.AfxMessageBox(CTextRes.GetText(5111)) ;
		return 0; 	
	}
	m_strPassword = strPass ; 
	return 1 ; 
}
}
