/*
 * Edit-mode panel for the transfer list, with a list view and Select All and Delete buttons.
 * Init_UpDownEditView builds a CUpDownEditListView over the main adapter's vector and wires the
 * buttons. onClick either toggles every checkbox and relabels Select All, or asks for confirmation
 * before deleting the checked entries.
 */
package com.calrinix.gcloud02.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;

public class CUpDownEditView extends RelativeLayout implements OnClickListener {
	public int					m_bCreated;
	
    public ListView				m_pListView;
    public CUpDownWnd			m_pUpDownWnd;
    public CUpDownEditListView	m_pUpDownListEditTableViewCnlr;  

    Button m_btnSelectAll;
    Button m_btnDelete;
    
	public CUpDownEditView(Context context) { 	super(context); }
	public CUpDownEditView(Context context, AttributeSet attrs) { super(context, attrs); }
	public CUpDownEditView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
	
	/**
	 * m_pUpDownWnd must be set, and this layout's children must already exist, before this call,
	 * since both are read here.
	 */
	public int Init_UpDownEditView(int iUpDown) {
		if( m_bCreated > 0 )
			return 0;

		m_pUpDownListEditTableViewCnlr = new CUpDownEditListView();

		m_pUpDownListEditTableViewCnlr.m_pRootViewCnlr = m_pUpDownWnd;
		// This assigns the main adapter's own vector object, not a copy, so checkbox flags and
		// deletions act on the entries the main list shows.
		m_pUpDownListEditTableViewCnlr.m_pVectorUpDown = m_pUpDownWnd.m_UpDownListAdapter.m_VectorUpDown;

		m_pListView = (ListView)findViewById(R.id.UPDOWNEDIT_ROOTVIEW_LISTVIEW);
		m_pListView.setAdapter(m_pUpDownListEditTableViewCnlr);
		// The list view is handed to the adapter before Init_UpDownEditListView, because that
		// method registers its item listener on it.
		m_pUpDownListEditTableViewCnlr.m_pListView = m_pListView;
		m_pUpDownListEditTableViewCnlr.Init_UpDownEditListView(theApp.m_pActivity, R.layout.updownedit_listitem);

		m_btnSelectAll = (Button)findViewById(R.id.UPDOWNEDIT_ROOTVIEW_BUTTON_SELECTALL);
		m_btnSelectAll.setOnClickListener(this);

		m_btnDelete = (Button)findViewById(R.id.UPDOWNEDIT_ROOTVIEW_BUTTON_DELETE);
		m_btnDelete.setOnClickListener(this);
		
		return 1;
	}
	
	public int EditView_Dismiss() {
		return 0;
	}
	
	@Override
	public void onClick(View v) {
		int iSelectedCount;
		
		int iViewID = v.getId();
		if( iViewID == R.id.UPDOWNEDIT_ROOTVIEW_BUTTON_DELETE ) {
			iSelectedCount = m_pUpDownListEditTableViewCnlr.List_Selected_GetSelectedCount();
			// With nothing checked, only an information dialog with a single confirm button
			// appears, and nothing is deleted.
			if( iSelectedCount == 0 ) {
				// 선택된 항목이 없습니다.

				AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
				abld.setTitle("파일삭제확인");

				abld.setMessage("선택된 항목이 없습니다.");

				abld.setPositiveButton("확인", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface di, int arg1) {
						} });

				abld.setCancelable(true);
				AlertDialog adlg = abld.show();
				adlg.setCanceledOnTouchOutside(true);
			} else {
				// 선택하신 항목을 삭제하시겠습니까?
				AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
				abld.setTitle("파일삭제확인");

				abld.setMessage("선택하신 항목을 삭제하시겠습니까?");

				abld.setIcon(R.drawable.common_icon_gfile_color);

				// Deletion runs only from the positive button. The negative button, the back key
				// and a touch outside close the dialog without changes.
				abld.setPositiveButton("예", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface di, int arg1) {
							m_pUpDownListEditTableViewCnlr.List_Selected_DeleteItem();
						} });

				// 아니오용
				abld.setNegativeButton("아니오", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface arg0, int arg1) { } });
				
				abld.setCancelable(true);
				AlertDialog adlg = abld.show();
				adlg.setCanceledOnTouchOutside(true);
			}
		} else if( iViewID == R.id.UPDOWNEDIT_ROOTVIEW_BUTTON_SELECTALL ) {
			boolean iSelectAllStatus = m_pUpDownListEditTableViewCnlr.List_Check_SelectAll();
			// The label names the next action: once everything is selected it offers unselect-all,
			// and otherwise it offers select-all.
			if(!iSelectAllStatus ) {
				m_btnSelectAll.setText(R.string.LIST_EDIT_SELECTALL);
			} else {
				m_btnSelectAll.setText(R.string.LIST_EDIT_UNSELECTALL);
			}
		}
	}


}
