/*
 * Lets the user pick an upload folder: onCreate inflates the picker layout, builds a CMyFolderWnd
 * with root type 2, publishes it as theApp.m_pMyFolderWndPicker, puts it into the main layout at
 * child index 3 and wires the Select and Cancel buttons. Select shows a confirmation dialog with
 * the local path, and on "yes" it reads the server path and passes it to the upload window. The
 * back key first dismisses a tool menu, then walks up one folder, and closes the picker when there
 * is no parent left. The global reference is cleared on that back-exit and again in onDestroy.
 */
package com.calrinix.gcloud02.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.widget.CNavigationBarBS;
import com.calrinix.gcloud02.widget.CToolBarBSN;

public class CActivityMyFolderPicker extends Activity implements View.OnClickListener {
	/**
	 * Holds the bottom bar. BottomToolBar_Add replaces its last child, and BottomToolBar_Dissmiss
	 * puts the default content below back.
	 */
	public RelativeLayout m_LayoutBottomToolBar;
	public LinearLayout	m_LayoutBottomToolBarIn;

	public CNavigationBarBS		m_NavigationBarBS;
	public CMyFolderWnd	m_MyFolderWnd;

	public TextView m_textFolderPath;
	public Button m_btnSelect,m_btnCancel;
	@Override
	protected void onDestroy() {
		// Clears the shared reference so other code no longer reaches a destroyed picker's folder
		// window.
		theApp.m_pMyFolderWndPicker = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfolder_picker);

		m_NavigationBarBS = (CNavigationBarBS)findViewById(R.id.MYFOLDERPICKER_NAVIGATIONBAR);
		m_NavigationBarBS.NB_Init();
		m_NavigationBarBS.NB_SetNavigationText("업로드 폴더선택");

		m_textFolderPath = (TextView)findViewById(R.id.MYFOLDERPICKER_TEXTVIEW_UPFOLDERPATH);

		m_LayoutBottomToolBar = (RelativeLayout)findViewById(R.id.MYFOLDERPICKER_LAYOUT_BOTTOM);
		m_LayoutBottomToolBarIn = (LinearLayout)findViewById(R.id.MYFOLDERPICKER_LAYOUT_BOTTOM_TOOLBAR);

		m_MyFolderWnd = new CMyFolderWnd(this);
		// Root type and the global reference are both set before Init_MyFolderWnd runs. InitTree
		// runs only at the end, after the view is placed and the buttons are wired.
		m_MyFolderWnd.m_iRootFolderType = 2;
		theApp.m_pMyFolderWndPicker = m_MyFolderWnd;
		m_MyFolderWnd.Init_MyFolderWnd(null);

		// Passing 0 keeps the bottom toolbar visible.
		MainLayout_SetContentView(m_MyFolderWnd,0);


		m_btnSelect = (Button)findViewById(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
		m_btnCancel = (Button)findViewById(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_CANCEL);
		m_btnSelect.setOnClickListener(this);
		m_btnCancel.setOnClickListener(this);


		m_MyFolderWnd.InitTree();

	}



	/**
	 * Expects the main layout to already have a child at index 3 and replaces it with v, placed
	 * between the folder-path bar and the bottom toolbar. A positive flag hides the bottom toolbar
	 * with GONE, and any other value shows it.
	 */
	public void MainLayout_SetContentView(View v, int iHideLayoutBottom)
	{
		RelativeLayout ll = (RelativeLayout)findViewById(R.id.MYFOLDERPICKER_LAYOUT_MAIN);
		RelativeLayout.LayoutParams	param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.BELOW, R.id.MYFOLDERPICKER_LAYOUT_UPFOLDERPATH);
		param.addRule(RelativeLayout.ABOVE, R.id.MYFOLDERPICKER_LAYOUT_BOTTOM);

		if (iHideLayoutBottom > 0) m_LayoutBottomToolBar.setVisibility(View.GONE);
		else m_LayoutBottomToolBar.setVisibility(View.VISIBLE);
		// Replace the content view at child index 3 of the main layout
		ll.removeViewAt(3);
		ll.addView(v, 3, param);
	}





	/**
	 * Swaps the bottom bar's last child for v, sized to fill the bar. If v is already that child,
	 * nothing changes. For example, children [A, B] plus C become [A, C], and an empty bar simply
	 * gains v.
	 */
	public void BottomToolBar_Add(View v)
	{
		int		iChildViewCount = m_LayoutBottomToolBar.getChildCount();
		if (iChildViewCount > 0)
		{
			if (m_LayoutBottomToolBar.getChildAt(iChildViewCount-1) == v) return;
			m_LayoutBottomToolBar.removeViewAt(iChildViewCount-1);
		}
		RelativeLayout.LayoutParams	param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		m_LayoutBottomToolBar.addView(v,param);
	}


	public void BottomToolBar_Dissmiss()
	{
		// Restores the default bottom content, then turns off edit mode on each list that exists.
		// The picker's own list is reset only while the upload window exists.
		BottomToolBar_Add(m_LayoutBottomToolBarIn);
		if (theApp.m_MyFolderWnd != null)
		{
			if (theApp.m_MyFolderWnd.m_listMyFolder != null)
			{
				theApp.m_MyFolderWnd.m_listMyFolder.List_Edit_SetEditMode(0, 1);
			}
		}
		if (theApp.m_MyFriendWnd != null)
		{
			if (theApp.m_MyFriendWnd.m_listMyFolder != null)
			{
				theApp.m_MyFriendWnd.m_listMyFolder.List_Edit_SetEditMode(0, 1);
			}
		}

		if (theApp.m_SearchWnd != null)
		{
			if (theApp.m_SearchWnd.m_listSearch != null)
			{
				theApp.m_SearchWnd.m_listSearch.List_Edit_SetEditMode(0, 1);
			}
		}

		if (theApp.m_pUpWnd != null)
		{
			if (theApp.m_pMyFolderWndPicker != null)
			{
				if (theApp.m_pMyFolderWndPicker.m_listMyFolder != null)
				{
					theApp.m_pMyFolderWndPicker.m_listMyFolder.List_Edit_SetEditMode(0, 1);
				}
			}
		}
	}

	public boolean BottomToolBar_IsToolMenuShowing()
	{
		// Looks at the first child, not the last, and compares exact classes, so a subclass of
		// CToolBarBSN does not count as the tool menu.
		View	viewLast = m_LayoutBottomToolBar.getChildAt(0);
		if (viewLast != null)
		{
			if (viewLast.getClass().equals(CToolBarBSN.class))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{

		super.onNewIntent(intent);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)
	{
		boolean		bReturn = true;
		int		iPrevFolderFailed;
		switch(keyCode)
		{
			// The back key is always consumed, since bReturn stays true on this path. Other keys
			// go to the default handling.
			case KeyEvent.KEYCODE_BACK :
				if (BottomToolBar_IsToolMenuShowing())
				{
					BottomToolBar_Dissmiss();
				}else
				{
					// Close the picker once there is no parent folder to go back to
					iPrevFolderFailed = m_MyFolderWnd.OnBarButtonPrev(0);
					if (iPrevFolderFailed <= 0)
					{
						// Clears the global reference and reloads the main folder window's
						// selected folder before closing.
						theApp.m_pMyFolderWndPicker = null;
						theApp.m_MyFolderWnd.FS_FOLDER_ReloadSelectedFolder();
						finish();						
					}
				}
			break;
			default :
			bReturn = super.onKeyUp(keyCode, event);
		}
		return bReturn;
	}










	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean		bReturn = super.onCreateOptionsMenu(menu);
		return bReturn;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		// Clears the menu and rebuilds it on every opening, so items do not pile up across
		// openings.
		menu.clear();
		OptionMenu_MyFolderPicker(menu);
		return true;
	}

    public void OptionMenu_MyFolderPicker(Menu menu)
    {
        // These ids, 11, 12 and 14, are the ones that onOptionsItemSelected dispatches on.
        MenuItem	menuItem1 = menu.add(0, 11, 0, "폴더생성");
        MenuItem	menuItem2 = menu.add(0, 12, 0, "다중선택");
        MenuItem	menuItem3 = menu.add(0, 14, 0, "새로고침");

        Resources		r = this.getResources();
        BitmapDrawable	bdr;
        
        
    	bdr = (BitmapDrawable) r.getDrawable(R.drawable.optionmenu_folderadd);
        menuItem1.setIcon(bdr);

        bdr = (BitmapDrawable) r.getDrawable(R.drawable.optionmenu_selectitem);
        menuItem2.setIcon(bdr);

        bdr = (BitmapDrawable) r.getDrawable(R.drawable.optionmenu_reload);
        menuItem3.setIcon(bdr);

        bdr = (BitmapDrawable) r.getDrawable(R.drawable.optionmenu_upload);


    }

	public boolean onOptionsItemSelected(MenuItem item)
	{
		int		iMenuItemID = item.getItemId();
		if (iMenuItemID == 11)
		{
			m_MyFolderWnd.OnMenu_NewFolder_Create();
		}else
		if (iMenuItemID == 12)
		{
			// Starts multi-select on the picker's list, passing null.
			m_MyFolderWnd.m_listMyFolder.List_Edit_StartEditModeCheck(null);
		}else
		if (iMenuItemID == 13)
		{
			m_MyFolderWnd.OnMenu_EditView_Create();
		}else
		if (iMenuItemID == 14)
		{
			m_MyFolderWnd.FS_FOLDER_ReloadSelectedFolder();
		}
		return false;
	}

	@Override
	public void onClick(View v) {		
		int		iButtonID = v.getId();
		if (iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT)
		{
			String		strFolderPathLocal;
			String		strMsg;
			String[]	strFolderPathLocalName = new String[1];
			// Both path lookups return their result through a one-element array. Flags (0,1) give
			// the path shown in the dialog, and (0,0) give the path sent to the upload window when
			// "yes" is pressed.
			m_MyFolderWnd.FS_GetFolderPath(0, 1, strFolderPathLocalName);
			strFolderPathLocal = strFolderPathLocalName[0];
			strMsg = String.format("대기중인 모든 파일의 업로드 경로가 변경됩니다.\n변경하시겠습니까?"+"\n[ 선택경로: %s ]", strFolderPathLocal);
			// The dialog is built on the activity held in theApp, not on this one, so the finish()
			// below does not close it along with the picker.
			AlertDialog.Builder abld = new AlertDialog.Builder(theApp.m_pActivity);
			abld.setTitle("업로드폴더 변경확인");
			abld.setMessage(strMsg);
			abld.setIcon(R.drawable.common_icon_gfile_color);
			abld.setPositiveButton("예", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String		strFolderPathServer;
					String[]	strLocation = new String[1];
					m_MyFolderWnd.FS_GetFolderPath(0, 0, strLocation);
					strFolderPathServer = strLocation[0];
					theApp.m_pUpWnd.UPLOAD_SetUpFolderPathChange(strFolderPathServer);
				}
			});
			abld.setNegativeButton("아니오", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			// Back or a touch outside the dialog cancels it, just like "no", and the upload path
			// is left unchanged.
			abld.setCancelable(true);
			AlertDialog	adlg = abld.show();
			adlg.setCanceledOnTouchOutside(true);

			
			
			
			finish();		
		}else
		if (iButtonID == R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_CANCEL)
		{
			// Closes without changing anything. onDestroy still clears the global reference.
			finish();
		}
	}

}
