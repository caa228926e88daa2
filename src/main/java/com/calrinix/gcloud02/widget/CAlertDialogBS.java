/*
 * Builds an alert box with a header, a replaceable body and OK/Cancel buttons, and shows it inside
 * a Dialog. Callers run Init_CAlertDialogBS once, set the text, body and buttons, then call
 * Dlg_Show. Button clicks and dialog cancels go through Dlg_SetOK or Dlg_SetCancel, which may
 * dismiss the dialog and then send DLG_IDOK or DLG_IDCANCEL as an empty message to
 * m_HandlerReturn. m_bDlgCancelable is read in Dlg_Show and m_bOKDissmissAuto when OK is pressed,
 * so set them before those points.
 */
package com.calrinix.gcloud02.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

public class CAlertDialogBS extends FrameLayout{
	 /**
	  * These values are sent to m_HandlerReturn as the message what code: 1 for OK, 2 for Cancel.
	  */
	 public final static int		DLG_IDOK		= 1;
	 public final static int		DLG_IDCANCEL	= 2;	
	 
	 /**
	  * Optional; while it is null, results are not reported.
	  */
	 public Handler					m_HandlerReturn;
	 
	 public RelativeLayout			m_LayoutMain;
	 
	 public RelativeLayout			m_LayoutHeader;
	 public ImageView				m_imgHeaderIcon;
	 public TextView				m_textHeaderTitle;				
	 
	 public RelativeLayout			m_LayoutBody;
	 
	 public CNavigationBarBS		m_NavBar;
	 public Button					m_btnNavRight;
	 
	 public Button					m_btnOK;
	 public Button					m_btnCancel;
	 
	 public Dialog					m_Dialog;
	
	 public CAlertDialogBS(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
	 }
	 public CAlertDialogBS(Context context, AttributeSet attrs) {
			super(context, attrs);
	 }
	 public CAlertDialogBS(Context context) {
			super(context);
	 }
	
	 public int			m_iCreated = 0;
	 /**
	  * Returns 1 on the first call; any later call returns 0 and does nothing, so the layout is
	  * inflated and listeners attached only once. The setters below rely on the views found here.
	  */
	 public int Init_CAlertDialogBS(View pParent){
		if(m_iCreated > 0)
			return 0;
		m_iCreated = 1;
		
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.ctrl_alertdlgbox, null);
		addView(m_LayoutMain, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		m_LayoutHeader = (RelativeLayout)m_LayoutMain.findViewById(R.id.ALERTDLG_HEADER_LAYOUT);
		m_imgHeaderIcon = (ImageView)m_LayoutMain.findViewById(R.id.ALERTDLG_HEADER_ICON);
		m_textHeaderTitle = (TextView)m_LayoutMain.findViewById(R.id.ALERTDLG_HEADER_TITLE);
		
		m_LayoutBody = (RelativeLayout)m_LayoutMain.findViewById(R.id.ALERTDLG_BODY_LAYOUT);

		m_btnOK = (Button)m_LayoutMain.findViewById(R.id.ALERTDLG_BOTTOM_BUTTON_OK);
		m_btnCancel = (Button)m_LayoutMain.findViewById(R.id.ALERTDLG_BOTTOM_BUTTON_CANCEL);
		
		m_btnOK.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		m_btnCancel.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_white_normal, R.drawable.common_btn_white_touch));
		
		m_btnCancel.setOnClickListener(m_OnBtnClickListner);
		m_btnOK.setOnClickListener(m_OnBtnClickListner);
		
		Check_Ctrl();
		
		return 1;
	}
	public void Check_Ctrl(){
	}
	   
	public void SetHeaderTitle(String strHeaderTitle){
		m_textHeaderTitle.setText(strHeaderTitle);
	}
	public void SetBodyText(String strText){
		TextView m_textBodyText = (TextView)m_LayoutMain.findViewById(R.id.ALERTDLG_BODY_TEXT);
		m_textBodyText.setText(strText);
	}
	/**
	 * Replaces whatever the body held with viewBody and sets whether OK closes the dialog. With
	 * false, OK only reports DLG_IDOK and the caller must call Dlg_Dissmiss.
	 */
	public void SetBodyLayout(View viewBody, boolean bOKDissmissAuto){
		m_LayoutBody.removeAllViewsInLayout();
		m_LayoutBody.addView(viewBody);
		Dlg_SetOKDissmissAuto(bOKDissmissAuto);
	}
	public boolean		m_bOKDissmissAuto = true;
	public boolean		m_bDlgCancelable = true;
	public void Dlg_SetOKDissmissAuto(boolean bEnable){
		m_bOKDissmissAuto = bEnable;
	}
	public void Dlg_SetCancelable(boolean bEnable){
		m_bDlgCancelable = bEnable;
	}
	
	public void SetPositiveButtonEnable(boolean bEnable){
		if(bEnable)
			m_btnOK.setVisibility(View.VISIBLE);
		else
			m_btnOK.setVisibility(View.GONE);
	}
	public void SetNegativeButtonEnable(boolean bEnable){
		if(bEnable)
			m_btnCancel.setVisibility(View.VISIBLE);
		else
			m_btnCancel.setVisibility(View.GONE);
	}
	public void SetPositiveButtonSetText(String strText){
		m_btnOK.setText(strText);
	}
	public void SetNegativeButtonSetText(String strText){
		m_btnCancel.setText(strText);
	}
	/**
	 * A null or empty label hides that button; otherwise the button is shown with the label. For
	 * example, SetButtonText("OK", null) leaves only the positive button.
	 */
	public void SetButtonText(String strPositive, String strNegative){
		if(strPositive != null && strPositive.length() > 0){
			SetPositiveButtonEnable(true);
			SetPositiveButtonSetText(strPositive);
		}
		else{
			SetPositiveButtonEnable(false);
		}
		if(strNegative != null && strNegative.length() > 0){
			SetNegativeButtonEnable(true);
			SetNegativeButtonSetText(strNegative);
		}
		else{
			SetNegativeButtonEnable(false);
		}
	}
	
	
	
	public void Dlg_Show(){
		// The width copies theApp.m_LayoutMainFrame's current width, while the height wraps the
		// content.
		int iWidth = theApp.m_LayoutMainFrame.getWidth();
		int iHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(iWidth, iHeight);
		
		m_Dialog = new Dialog(theApp.m_pActivity);
		m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		m_Dialog.setContentView(this, lp);
		// The same flag also governs outside touches: when false, neither Back nor a touch outside
		// cancels the dialog.
		m_Dialog.setCancelable(m_bDlgCancelable);
		m_Dialog.setCanceledOnTouchOutside(m_bDlgCancelable);
		// This transparent background replaces the white one set above, so only the alert layout's
		// own drawing shows.
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		m_Dialog.setOnCancelListener(m_OnDlgCancelListener);
		m_Dialog.setOnDismissListener(m_OnDlgDismissListener);
		m_Dialog.show();
	}
	/**
	 * Once m_Dialog is null, further calls do nothing. The dismiss listener relies on this,
	 * because it calls here again after Dlg_SetOK or Dlg_SetCancel has already dismissed the
	 * dialog.
	 */
	public void Dlg_Dissmiss(){
		if(m_Dialog != null){
			if(m_Dialog.isShowing() == true)
				m_Dialog.dismiss();
			m_Dialog = null;
		}
	}
	
	public void Dlg_SetOK(){
		// The dialog is closed before the result is queued to the handler.
		if(m_bOKDissmissAuto)
			Dlg_Dissmiss();
		if(m_HandlerReturn != null)
			m_HandlerReturn.sendEmptyMessage(DLG_IDOK);
	}
	public void Dlg_SetCancel(){
		Dlg_Dissmiss();
		if(m_HandlerReturn != null)
			m_HandlerReturn.sendEmptyMessage(DLG_IDCANCEL);
	}
	
	View.OnClickListener		m_OnBtnClickListner = new View.OnClickListener(){
		public void onClick(View v){
			if(v == m_btnOK){
				Dlg_SetOK();
			}
			else
			if(v == m_btnCancel){
				Dlg_SetCancel();
			}
			else
			if(v == CAlertDialogBS.this){
				
			}
		}
	};
	
	public CompoundButton.OnCheckedChangeListener		m_OnCheckBoxClick	= new CompoundButton.OnCheckedChangeListener(){
	
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	/**
	 * Back or an outside touch cancels the dialog and routes to Dlg_SetCancel, so the caller gets
	 * DLG_IDCANCEL just as it would from the Cancel button.
	 */
	public DialogInterface.OnCancelListener	m_OnDlgCancelListener	= new DialogInterface.OnCancelListener(){

		@Override
		public void onCancel(DialogInterface dialog) {
			Dlg_SetCancel();
		}
	};
	public DialogInterface.OnDismissListener   m_OnDlgDismissListener	= new DialogInterface.OnDismissListener(){

		@Override
		public void onDismiss(DialogInterface dialog) {
			Dlg_Dissmiss();
		}
	};
	
}
