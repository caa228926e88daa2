/*
 * Hosts the file picker in an activity: onCreate builds a CFilePickerBSView, gives it this
 * activity as parent and then initialises it, in that order. The back key first asks the picker's
 * list whether it can step back. FilePickerActivity_OnOK collects the selected paths, passes them
 * to theApp.UpWnd_Upload and closes the activity.
 */
package com.calrinix.gcloud02.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calrinix.gcloud02.theApp;

import java.util.ArrayList;

public class CFilePickerBSActivity extends Activity
{
	CFilePickerBSView m_PickerBSView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_PickerBSView = new CFilePickerBSView(this);
		setContentView(m_PickerBSView);

		m_PickerBSView.m_pActivityParent = this;
		m_PickerBSView.Init_FilePickerBSView();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bHandled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A positive result means the picker used the key, so the event is consumed here.
			if (OnBarButtonPrev() > 0) {
				bHandled = true;
				break;
			}
			// not consumed by the picker: fall through to the default handling
		default:
			bHandled = super.onKeyUp(keyCode, event);
			break;
		} // end switch
		return bHandled;
	}
	
	public int OnBarButtonPrev()
	{
		// Any result of zero or less becomes 0 and anything positive becomes 1.
		int pr = m_PickerBSView.m_listFilePickerView.FilePicker_SetPrevCheck();
		if (pr <= 0) return 0;
		return 1;
	}
	
	public void FilePickerActivity_Finish()
	{
		this.finish();
	}
	
	public void FilePickerActivity_OnOK()
	{
		ArrayList<String> listOutFileList = new ArrayList<String>();
		m_PickerBSView.m_listFilePickerView.FilePicker_GetSelectedFileList(listOutFileList);

		theApp.UpWnd_Upload(listOutFileList,1);

		FilePickerActivity_Finish();
	}
}
