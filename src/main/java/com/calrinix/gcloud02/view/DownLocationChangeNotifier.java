/*
 * When run, tells the user that the download location changed to the storage named for
 * m_iDownLocationSDType, and asks whether waiting downloads should use the new path.
 */
package com.calrinix.gcloud02.view;

import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CExternalStorageBS;
import com.calrinix.gcloud02.widget.CAlertDialogBS;

class DownLocationChangeNotifier implements Runnable {
	final CSettingDownLocation settingView;

	DownLocationChangeNotifier( CSettingDownLocation settingView ) {
		this.settingView = settingView;
	}

	@Override
	public void run() { 
		String strMsg;
		String strSDTypeName = CExternalStorageBS.GetDeviceNameFromSDType(theApp.m_Setting.m_iDownLocationSDType);

		strMsg = String.format("다운로드 저장위치가 %s 로 변경되었습니다. \r\n현재 대기중인 파일의 다운로드 경로를 변경하시겠습니까?", strSDTypeName);

		CAlertDialogBS adlg = new CAlertDialogBS(settingView.getContext());
		adlg.Init_CAlertDialogBS(settingView);
		adlg.SetHeaderTitle(theApp.APP_NAME);
		adlg.SetBodyText(strMsg);
		adlg.SetButtonText("예", "아니오");
		adlg.m_HandlerReturn = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A reply with what equal to 1 applies m_strDownLoaction to the transfer list. Any
				// other reply leaves the queued paths unchanged.
				if( msg.what == 1 )
				{
					theApp.m_UpDownWnd.m_listUpDown.List_SetDownLocation(theApp.m_Setting.m_strDownLoaction, 0);
				}
				super.handleMessage(msg);
			}
		};
		adlg.Dlg_Show();
	}
}
