/*
 * Watches connectivity broadcasts and, 5 seconds after each one, compares the active network type
 * with the last one seen. The first check only records the type. A later change closes the folder
 * proxy socket and the transfer proxy sockets. When the KS_NETWORK setting reads "1", the new
 * network is not Wi-Fi and a transfer is running, it also cancels transfers and shows a message.
 * The last type lives in this receiver instance.
 */
package com.calrinix.gcloud02;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.util.CUtilAN;

public class CNetStatusReceiver extends BroadcastReceiver{

	Context		m_Context;
	/**
	 * -1 means no network type has been recorded yet.
	 */
	int	m_iLastNetworkType	= -1;
	
	// Handles the delayed network-change check.
	Handler m_HandlerNetChanged	= new Handler() {
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);

			// connectivity 상태 판단
			ConnectivityManager	connectivityManager	= (ConnectivityManager) m_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null)	return;
			NetworkInfo	activeNetInfo	= connectivityManager.getActiveNetworkInfo();
			// With no active network the last type stays unchanged, so reconnecting to the same
			// type is not treated as a change.
			if (activeNetInfo == null)	return;
			int	iCurNetworkConnectivityType	= activeNetInfo.getType();
			
			if (m_iLastNetworkType < 0) {
				m_iLastNetworkType	= iCurNetworkConnectivityType;
			} else if (m_iLastNetworkType != iCurNetworkConnectivityType) {
				m_iLastNetworkType	= iCurNetworkConnectivityType;

				//network changed.
				theApp.m_ProxyFolder.CloseSocket();
	
				{
					if (theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 1, "1", 1).equals("1")) {
						if (m_iLastNetworkType != ConnectivityManager.TYPE_WIFI) {
							if (theApp.m_UpDownWnd.UD_IsUpDownloadingCurNetwork() > 0) {
								theApp.m_UpDownWnd.UD_SetCancel(0, 0);
							
								int	iCurNetworkType	= CUtilAN.NETWORK_GetNetworkTypeFromConnectivityType(iCurNetworkConnectivityType);
								String	strNetworkName	= CUtilAN.NETWORK_GetNetworkNameStrFromType(iCurNetworkType);
								String	strMsg	= String.format("네트워크가 %s상태로 변경되었습니다... 전송을 종료합니다. \n%s망으로 변경시 계속 전송하시려면 설정메뉴에서 [모바일망 변경시 전송중지]를 해제하여 주십시오.",
												strNetworkName, strNetworkName);
								CUtilAN.AfxMessageBox(strMsg);
							}
						}
					}
					theApp.m_UpDownWnd.m_Proxy.CloseSocket();
					if (theApp.m_UpWnd != null)
						theApp.m_UpWnd.m_Proxy.CloseSocket();
				}
			}
		}
	};
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String	action	= intent.getAction();
		
		// The context is kept for the delayed handler; each broadcast overwrites it and schedules
		// its own check, so quick successive broadcasts each run one.
		m_Context	= context;
		
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			// 5초 동안 대기한다.
			m_HandlerNetChanged.sendEmptyMessageDelayed(0, 5000);
		}
	}

}
