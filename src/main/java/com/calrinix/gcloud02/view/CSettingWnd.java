/*
 * Builds the account settings screen from the `theApp` state: user ID, coin and point totals, app
 * version, cloud storage usage, remaining private folder days, the local download location and
 * three on/off options. `Init_Setting` must run once the layout's children exist, because it looks
 * them up by id, wires the listeners and then calls `UpdateSetting` to fill every value. Toggling
 * an option reaches `m_OnHandlerCheckChanged`, which writes the new value back to
 * `theApp.m_Setting` and, for PC connection, starts or stops the mobile server. The two storage
 * bars are drawn from delayed handler messages rather than directly inside `UpdateSetting`.
 */
package com.calrinix.gcloud02.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.storageproxy.DCopyDataCapacity;
import com.calrinix.gcloud02.storageproxy.DMobileUpdateInfo;
import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CExternalStorageBS;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;
import com.calrinix.gcloud02.util.CUtilStorage;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.widget.CCheckButtonBS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

public class CSettingWnd extends LinearLayout {
	/**
	 * Set to 1 at the start of `Init_Setting`; `IsCreated` and the storage callbacks test it
	 * before touching any view field.
	 */
	public int m_iCreated;
	/**
	 * Stays 0 until `Init_Setting` has finished its first `UpdateSetting`, which lets the check
	 * handler tell set-up checks from user checks.
	 */
	public int m_iInited;
	TextView m_tvID;
	Button m_btnLogOut;
	TextView m_tvCoin;
	Button m_btnCoinCharge;
	TextView m_tvPoint;
	public RelativeLayout m_LayoutStorageCapacityBar;
	public RelativeLayout m_LayoutStorageCapacityBarLeft;
	public TextView m_textStorageCapacityCur;
	public TextView m_textStorageCapacityTotal;
	public RelativeLayout m_LayoutStorageCapacityBar2;
	public RelativeLayout m_LayoutStorageCapacityBarLeft2;
	public TextView m_textStorageCapacityCur2;
	public TextView m_textStorageCapacityTotal2;
	TextView m_tvVersionCur;
	TextView m_tvVersionNew;
	ImageView m_imgVersionNew;
	TextView m_tvVersionInfo;
	Button m_btnUpdate;
	RelativeLayout m_ItemLayout3GNotify;
	RelativeLayout m_ItemLayout3GChangeNotify;
	LinearLayout m_ItemLayoutPCConnectUse;
	CCheckButtonBS m_check3GNotify;
	CCheckButtonBS m_check3GChangeNotify;
	CCheckButtonBS m_checkPCConnectUse;
	LinearLayout m_ItemLayoutDownLocation;
	TextView m_tvDownLocationSDType;
	ImageView m_imgDownLocationSDTypeIcon;

	LinearLayout pPrivateInfoBtn;

	/**
	 * Not read or written anywhere in this class.
	 */
	Vector<DSettingItem> m_listSetting;
	Vector<DSettingItem> m_listUserInfo;
	Context mContext;

	public CSettingWnd(Context context) {
		super(context);
		mContext = context;
	}

	public CSettingWnd(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Returns 0 without doing anything once it has run, and 1 on the first call. Every view field
	 * is null until this has run.
	 */
	public int Init_Setting() {

		if (m_iCreated > 0)
			return 0;

		// Set before the lookups so `IsCreated` is already true when `UpdateSetting` below
		// schedules the capacity callbacks.
		m_iCreated = 1;

		m_tvID = (TextView) findViewById(R.id.SETTINGG_ITEM_USERID);

		m_btnLogOut = (Button) findViewById(R.id.SETTING_ITEM_BUTTON_LOGOUT);

		// 코인
		m_tvCoin = (TextView) findViewById(R.id.SETTINGG_ITEM_COIN);
		m_btnCoinCharge = (Button) findViewById(R.id.SETTINGG_ITEM_COIN_BUTTON_CHARGE);
		m_tvPoint = (TextView) findViewById(R.id.SETTINGG_ITEM_POINT);

		// 용량표시
		m_LayoutStorageCapacityBar = (RelativeLayout) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_BACKGROUND);
		m_LayoutStorageCapacityBarLeft = (RelativeLayout) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_LEFT);
		m_textStorageCapacityCur = (TextView) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_TEXT_CUR);
		m_textStorageCapacityTotal = (TextView) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_TEXT_TOTAL);

		m_LayoutStorageCapacityBar2 = (RelativeLayout) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_BACKGROUND_2);
		m_LayoutStorageCapacityBarLeft2 = (RelativeLayout) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_BAR_LEFT_2);
		m_textStorageCapacityCur2 = (TextView) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_TEXT_CUR_2);
		m_textStorageCapacityTotal2 = (TextView) findViewById(R.id.MYFOLDERWND_STORAGECAPACITY_TEXT_TOTAL_2);

		// 버전 업데이트
		m_tvVersionCur = (TextView) findViewById(R.id.SETTINGG_ITEM_VERSION_CUR);
		m_tvVersionNew = (TextView) findViewById(R.id.SETTINGG_ITEM_VERSION_NEW);
		m_imgVersionNew = (ImageView) findViewById(R.id.SETTINGG_ITEM_VERSION_NEW_ICON);
		m_tvVersionInfo = (TextView) findViewById(R.id.SETTING_ITEM_VERSIONINFO_TEXT);
		m_btnUpdate = (Button) findViewById(R.id.SETTING_ITEM_BUTTON_VERSIONUPDATE);

		// 3G 알림
		m_ItemLayout3GNotify = (RelativeLayout) findViewById(R.id.SETTING_ITEMLAYOUT_3GNOTIFY);
		m_ItemLayout3GChangeNotify = (RelativeLayout) findViewById(R.id.SETTING_ITEMLAYOUT_3GCHANGENOTIFY);
		m_ItemLayoutPCConnectUse = (LinearLayout) findViewById(R.id.SETTING_ITEMLINEARLAYOUT_PCCONNECT);

		// checkbox
		m_check3GNotify = (CCheckButtonBS) findViewById(R.id.SETTINGG_ITEM_3GNOTIFY_CHECKBOX);
		m_check3GChangeNotify = (CCheckButtonBS) findViewById(R.id.SETTINGG_ITEM_3GCHANGENOTIFY_CHECKBOX);
		m_checkPCConnectUse = (CCheckButtonBS) findViewById(R.id.SETTINGG_ITEM_PCCONNECT_USE_CHECKBOX);

		// 저장위치
		m_ItemLayoutDownLocation = (LinearLayout) findViewById(R.id.SETTING_ITEMLAYOUT_DOWNLOCATION);
		m_tvDownLocationSDType = (TextView) findViewById(R.id.SETTING_ITEM_DOWNLOCATION_SDTYPE_TEXT);
		m_imgDownLocationSDTypeIcon = (ImageView) findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_ICON);

		pPrivateInfoBtn = (LinearLayout) findViewById(R.id.MYFOLDER_LISTITEM_LAYOUT_PRIVATE_DETAIL);

		CUtilView.View_SetClickColorRes(m_ItemLayout3GNotify, 0);
		CUtilView.View_SetClickColorRes(m_ItemLayout3GChangeNotify, 0);
		CUtilView.View_SetClickColorRes(m_ItemLayoutPCConnectUse, 0);
		CUtilView.View_SetClickColorRes(m_ItemLayoutDownLocation, 0);
		// Tapping anywhere on an option row is routed through `m_OnLayoutClickListener`, which
		// toggles that row's check button.
		m_ItemLayout3GNotify.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayout3GChangeNotify.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutPCConnectUse.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutDownLocation.setOnClickListener(m_OnLayoutClickListener);
		pPrivateInfoBtn.setOnClickListener(m_OnLayoutClickListener);

		m_btnLogOut.setOnClickListener(m_BtnOnClickListener);
		m_btnCoinCharge.setOnClickListener(m_BtnOnClickListener);
		m_btnUpdate.setOnClickListener(m_BtnOnClickListener);

		// The same 30 dp height, converted to pixels, is used for all three check buttons.
		int iCheckBoxHeight = CUtilAN.Dimen_DPToPixel(30);
		m_check3GNotify.Init_CCheckButtonBS(true, iCheckBoxHeight,
				R.drawable.common_checkbox_uncheck,
				R.drawable.common_checkbox_checked, "aaaaa");
		// Each check button gets the same handler, so the handler tells them apart by `msg.obj`.
		m_check3GNotify.m_OnHandlerCheckChanged = m_OnHandlerCheckChanged;
		m_check3GChangeNotify.Init_CCheckButtonBS(true, iCheckBoxHeight,
				R.drawable.common_checkbox_uncheck,
				R.drawable.common_checkbox_checked, "aaaaa");
		m_check3GChangeNotify.m_OnHandlerCheckChanged = m_OnHandlerCheckChanged;
		m_checkPCConnectUse.Init_CCheckButtonBS(true, iCheckBoxHeight,
				R.drawable.common_checkbox_uncheck,
				R.drawable.common_checkbox_checked, "aaaaa");
		m_checkPCConnectUse.m_OnHandlerCheckChanged = m_OnHandlerCheckChanged;

		m_btnLogOut.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(
				R.drawable.common_btn_white_normal,
				R.drawable.common_btn_white_touch));
		m_btnUpdate.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(
				R.drawable.common_btn_white_normal,
				R.drawable.common_btn_white_touch));
		m_btnCoinCharge.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(
				R.drawable.common_info_btn_charge_normal,
				R.drawable.common_info_btn_charge_touch));

		UpdateSetting();

		// Only now is the window counted as initialised, so checks set by the `UpdateSetting` call
		// above still see `m_iInited` as 0.
		m_iInited = 1;
		return 1;
	}

	public boolean IsCreated() {
		return m_iCreated > 0;
	}

	/**
	 * Refreshes every displayed value from the global state. It can be called again after
	 * `Init_Setting`, but not before, since it uses the view fields directly.
	 */
	public void UpdateSetting() {
		m_tvID.setText("(" + theApp.m_Auth.m_strUserID + ")");
		// 코인
		String strCoinTotal = String.format("%d", theApp.m_Coin.m_iCoinTotal);
		// The count is first formatted as a plain decimal string and then passed to the number
		// helper for display.
		String strCoinNumber = CUtilBS.Number_GetNumberString(strCoinTotal);
		m_tvCoin.setText(strCoinNumber);
		// 포인트
		String strPointTotal = String.format("%d", theApp.m_Coin.m_iPoint);
		String strPointNumber = CUtilBS.Number_GetNumberString(strPointTotal);
		m_tvPoint.setText(strPointNumber);

		String strVersionCur = String.valueOf(theApp.m_iAppVersionCode);
		String strVersionNew = String
				.valueOf(DMobileUpdateInfo.m_iMobileAppStoreVersion);

		strVersionCur = CUtilBS.Number_GetVersionString(strVersionCur);
		strVersionNew = CUtilBS.Number_GetVersionString(strVersionNew);

		m_tvVersionCur.setText(strVersionCur);
		m_tvVersionNew.setText(strVersionNew);

		// A version code equal to or above the store's is treated as current, so the update button
		// and new-version icon are hidden. Only a strictly lower code shows them.
		if (theApp.m_iAppVersionCode >= DMobileUpdateInfo.m_iMobileAppStoreVersion) // 최신버젼
		{
			m_btnUpdate.setVisibility(View.INVISIBLE);
			m_tvVersionNew.setVisibility(View.INVISIBLE);
			m_imgVersionNew.setVisibility(View.INVISIBLE);
			m_tvVersionInfo.setText("최신버전의 앱이 설치되어 있습니다.");
		} else {
			m_btnUpdate.setVisibility(View.VISIBLE);
			m_tvVersionNew.setVisibility(View.INVISIBLE);
			m_imgVersionNew.setVisibility(View.VISIBLE);
			m_tvVersionInfo.setText("업데이트 할 최신 버전의 앱이 있습니다. ");
		}

		// 3g 알림, pc 사용 사용
		if (theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 0, "1", 0).equals(
				"1"))
			m_check3GNotify.setChecked(true 
					, 0);
		else
			m_check3GNotify.setChecked(false
					, 0);
		// Index 0 and index 1 of the same `KS_NETWORK` key hold the two network options. A stored
		// "1" means checked, and any other string means unchecked.
		if (theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 1, "1", 0).equals(
				"1"))
			m_check3GChangeNotify.setChecked(true 
					, 0);
		else
			m_check3GChangeNotify.setChecked(false
					, 0);

		// Unlike the network options, the PC connection option reads as unchecked when nothing
		// else is stored, since "0" is passed where the network calls pass "1".
		if (theApp.m_Setting.GetValue(CSetting.KS_PCCONNECT, 0, "0", 0).equals(
				"1"))
			m_checkPCConnectUse.setChecked(true 
					, 0);
		else
			m_checkPCConnectUse.setChecked(false
					, 0);

		Update_DownSDType();

		// Each handler is bound to the calling thread's looper. The 100 ms delay runs the bar
		// drawing later, after this method returns, so the `getWidth()` and `getHeight()` calls in
		// those methods run after layout has had a chance to size the bars.
		Handler hhdd = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ZF_STORAGE_OnGetCapacity(theApp.m_pStorageCapacity);
				super.handleMessage(msg);
			}
		};
		hhdd.sendEmptyMessageDelayed(0, 100);
		
		// Private Use Information
		Handler hhdd2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ZF_STORAGE_PrivateUseInfo();
				super.handleMessage(msg);
			}
		};
		hhdd2.sendEmptyMessageDelayed(0, 100);
	}

	/*****************************************************************************
	 * 
	 * Desc: void Update_DownSDType() - 다운로드 저정위치
	 * 
	 ****************************************************************************/
	public void Update_DownSDType() {
		// Type 0 gets the device icon and type 1 the memory icon. Any other value leaves the icon
		// that was already set.
		int iSDType = theApp.m_Setting.m_iDownLocationSDType;
		String strSDTypeName = CExternalStorageBS
				.GetDeviceNameFromSDType(iSDType);
		m_tvDownLocationSDType.setText(strSDTypeName);
		if (iSDType == 0)
			m_imgDownLocationSDTypeIcon
					.setBackgroundResource(R.drawable.setting_icon_device);
		else if (iSDType == 1)
			m_imgDownLocationSDTypeIcon
					.setBackgroundResource(R.drawable.setting_icon_memory);

		Update_DownSDTypeCapacity();
	}

	/**
	 * Looks its two text views up on each call instead of caching them. Used space is derived as
	 * total minus available for the path in `m_strDownLoaction`.
	 */
	public void Update_DownSDTypeCapacity() {
		TextView m_textLocalCapacityUse = (TextView) findViewById(R.id.SETTING_LOCAL_STORAGECAPACITY_TEXT_USE);
		TextView m_textLocalCapacityTotal = (TextView) findViewById(R.id.SETTING_LOCAL_STORAGECAPACITY_TEXT_TOTAL);

		// A one-element array serves as an out-parameter: the helper returns the available bytes
		// and writes the total bytes into slot 0.
		long[] lOutCapacityTotal = new long[1];
		long lCapacityAvailable = CUtilStorage.STORAGE_GetCapacityAvailable(
				theApp.m_Setting.m_strDownLoaction, lOutCapacityTotal);
		long lCapacityTotal = lOutCapacityTotal[0];
		String strCapacityUse = CUtilBS.GetByteToKBorMega(lCapacityTotal
				- lCapacityAvailable, 0, null);
		String strCapacityTotal = CUtilBS.GetByteToKBorMega(lCapacityTotal, 0,
				null);
		String strCapacityTotalRight = String.format(" / %s", strCapacityTotal);

		m_textLocalCapacityUse.setText(strCapacityUse);
		m_textLocalCapacityTotal.setText(strCapacityTotalRight);
	}

	/**
	 * Compares `v` against the cached view references, so only views wired in `Init_Setting`
	 * match. The private-info row opens `GPrivateFolderInfoActivity` through `theApp.m_pActivity`
	 * instead of this view's context.
	 */
	View.OnClickListener m_OnLayoutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == m_ItemLayoutDownLocation) {
				Setting_DownLocation_Create();
			} else if (v == m_ItemLayout3GNotify) {
				m_check3GNotify.setCheckToggle(1);
			} else if (v == m_ItemLayout3GChangeNotify) {
				m_check3GChangeNotify.setCheckToggle(1);
			} else if (v == m_ItemLayoutPCConnectUse) {
				m_checkPCConnectUse.setCheckToggle(1);
			} else if (v == pPrivateInfoBtn) {
				Intent intent = new Intent(mContext, GPrivateFolderInfoActivity.class);
				theApp.m_pActivity.startActivity(intent);
			}
		}
	};

	/**
	 * Log-out and update are matched by view id, while coin charge is matched by reference. Coin
	 * charge does not open a screen here; it sends an encrypted-password request tagged with the
	 * coin-charge packet key.
	 */
	View.OnClickListener m_BtnOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.SETTING_ITEM_BUTTON_LOGOUT) {
				theApp.LogOut(1);
			} else if (m_btnCoinCharge == v) {
				theApp.m_ProxyFolder.SP_AUTH_GetEncPassword(
						DPacket.PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGE, "", "");
			} else if (v.getId() == R.id.SETTING_ITEM_BUTTON_VERSIONUPDATE) {
				theApp.AppVersion_Update(DMobileUpdateInfo.m_iMobileAppStoreUpdateType);
			}
		}
	};

	/**
	 * Receives a message per check change: `msg.obj` is the check button and a positive `arg1`
	 * means checked. Each option's new state is saved under the same key and index that
	 * `UpdateSetting` reads.
	 */
	public Handler m_OnHandlerCheckChanged = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			boolean isChecked = false;
			if (msg.arg1 > 0)
				isChecked = true;

			if (msg.obj == m_check3GNotify) {
				if (isChecked)
					theApp.m_Setting.SetValue(CSetting.KS_NETWORK, 0, "1", 1);
				else
					theApp.m_Setting.SetValue(CSetting.KS_NETWORK, 0, "0", 1);

				if(theApp.IsAdminDev())
					CUtilAN.ToastShort("if(msg.obj == m_check3GNotify): "+isChecked);
			} else if (msg.obj == m_check3GChangeNotify) {
				if (isChecked)
					theApp.m_Setting.SetValue(CSetting.KS_NETWORK, 1, "1", 1);
				else
					theApp.m_Setting.SetValue(CSetting.KS_NETWORK, 1, "0", 1);

				if (theApp.IsAdminDev())
					CUtilAN.ToastShort("if(msg.obj == m_check3GChangeNotify): "
							+ isChecked);
			} else if (msg.obj == m_checkPCConnectUse) {
				// Turning PC connection on saves "1" only when `ZF_Mobile_ServerStart` returns a
				// positive value, so a failed start leaves the stored setting unchanged. Turning
				// it off saves "0" first and then stops the server.
				if (isChecked) {
					int iCheckMsgShow = 1;
					// During `Init_Setting`, `m_iInited` is still 0, so a check arriving then
					// passes 0 as the second start argument; afterwards it passes 1.
					if (m_iInited < 1)
						iCheckMsgShow = 0;

					int sr = theApp.ZF_Mobile_ServerStart(0, iCheckMsgShow);
					if (sr > 0)
						theApp.m_Setting.SetValue(CSetting.KS_PCCONNECT, 0,
								"1", 1);
				} else {
					theApp.m_Setting.SetValue(CSetting.KS_PCCONNECT, 0, "0", 1);
					theApp.ZF_Mobile_ServerStop();
				}

				if (theApp.IsAdminDev())
					CUtilAN.ToastShort("if(msg.obj == m_checkPCConnectUse): "
							+ isChecked);
			}

			super.handleMessage(msg);
		}

	};

	public CompoundButton.OnCheckedChangeListener m_OnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
		}
	};

	/**
	 * 보유 코인/포인트 업데이트
	 */
	public void CoinPoint_Update(boolean bCoin, boolean bPoint) {

		{
			if (bCoin) {
				String strCoinNumber = CUtilBS
						.Number_GetNumberStringInt(theApp.m_Coin.m_iCoinTotal);
				m_tvCoin.setText(strCoinNumber);
			}
			if (bPoint) {
				String strPointNumber = CUtilBS
						.Number_GetNumberStringInt(theApp.m_Coin.m_iPoint);
				m_tvPoint.setText(strPointNumber);
			}
		}
	}

	/**
	 * 서버의 메시지
	 * 
	 */
	public void ZF_STORAGE_OnGetCapacity(DCopyDataCapacity pCapacity) {
		// The capacity can arrive before `Init_Setting` has run; the view fields are still null
		// then, so the call is ignored.
		if (!IsCreated())
			return; // 생성된 후 받을 수있음

		if (pCapacity == null)
			return;

		long i64CapacityTotal = pCapacity.m_i64CapacityTotal;
		long i64CapacityUse = pCapacity.m_i64CapacityUse;
		long i64CapacityMyPrivate = pCapacity.m_i64CapacityMyPrivate;
		// Shared-folder usage is derived as total use minus private use. Negative results, like
		// any negative input, are clamped to 0 below.
		long i64CapacityShareFolder = i64CapacityUse - i64CapacityMyPrivate;

		if (i64CapacityTotal < 0)
			i64CapacityTotal = 0;
		if (i64CapacityUse < 0)
			i64CapacityUse = 0;
		if (i64CapacityMyPrivate < 0)
			i64CapacityMyPrivate = 0;
		if (i64CapacityShareFolder < 0)
			i64CapacityShareFolder = 0;

		// This ratio drives both the percent and the bar width. For example, 2.5 GB used of 10 GB
		// gives 0.25, or 25 percent.
		double dCapacityRate = (double) i64CapacityUse
				/ (double) i64CapacityTotal;
		double dCapacityPercent = dCapacityRate * 100.;

		String strCapacityUse = CUtilBS.GetByteToKBorMega(i64CapacityUse, 0,
				null);
		String strCapacityTotal = CUtilBS.GetByteToKBorMega(i64CapacityTotal,
				0, null);
		String strCapacityMyPrivate = CUtilBS.GetByteToKBorMega(
				i64CapacityMyPrivate, 0, null);
		String strCapacityShareFolder = CUtilBS.GetByteToKBorMega(
				i64CapacityShareFolder, 0, null);

		// below 1 GB the decimal part is dropped
		int iFindIndex;
		// Removes the dot and the two characters after it, so a string such as "512.34 MB" becomes
		// "512 MB". The string must have at least two characters after the dot, or `substring`
		// throws.
		if (i64CapacityUse < 1073741824L) {
			iFindIndex = strCapacityUse.indexOf(".");
			if (iFindIndex >= 0)
				strCapacityUse = strCapacityUse.substring(0, iFindIndex)
						+ strCapacityUse.substring(iFindIndex + 3);
		}

		// The total always loses its decimal part, whatever its size.
		iFindIndex = strCapacityTotal.indexOf(".");
		if (iFindIndex >= 0) {
			strCapacityTotal = strCapacityTotal.substring(0, iFindIndex)
					+ strCapacityTotal.substring(iFindIndex + 3);
		}

		if (i64CapacityMyPrivate < 1073741824L) {
			iFindIndex = strCapacityMyPrivate.indexOf(".");
			if (iFindIndex >= 0)
				strCapacityMyPrivate = strCapacityMyPrivate.substring(0,
						iFindIndex)
						+ strCapacityMyPrivate.substring(iFindIndex + 3);
		}

		if (i64CapacityShareFolder < 1073741824L) {
			iFindIndex = strCapacityShareFolder.indexOf(".");
			if (iFindIndex >= 0)
				strCapacityShareFolder = strCapacityShareFolder.substring(0,
						iFindIndex)
						+ strCapacityShareFolder.substring(iFindIndex + 3);
		}

		String strCapacityCur = String.format("%s", strCapacityUse);

		String strCapacityTotalRight = String.format(" / %s", strCapacityTotal);
		String strCapacityCurLeft = String.format("%d%%",
				(int) dCapacityPercent);

		m_textStorageCapacityCur.setText(strCapacityCur);
		m_textStorageCapacityTotal.setText(strCapacityTotalRight);
		// The fill width is the bar width times the ratio, e.g. 400 px times 0.25 gives 100 px. A
		// fill narrower than the bar's height is widened to that height, so a small nonzero usage
		// still shows a stub. A fill that would reach the full width is passed as -1 instead of a
		// pixel count.
		int iBarWidth = m_LayoutStorageCapacityBar.getWidth();
		int iPrgsWidth =  (int) (iBarWidth * dCapacityRate);
		int iPrgsWidthMin = m_LayoutStorageCapacityBar.getHeight();
		if (iPrgsWidth < iPrgsWidthMin)
			iPrgsWidth = iPrgsWidthMin;
		if (iPrgsWidth >= iBarWidth)
			iPrgsWidth = -1;

		CUtilView.RelativeLayout_SetViewSize(m_LayoutStorageCapacityBarLeft,
				iPrgsWidth, m_LayoutStorageCapacityBarLeft.getHeight());
	}

	/**
	 * 개인함 사용 기간 표시
	 * 
	 */
	public void ZF_STORAGE_PrivateUseInfo() {
		// Same guard as the capacity callback, because this also runs from a delayed message that
		// may fire before set-up.
		if (!IsCreated())	
			return; // 생성된 후 받을 수있음

		if (theApp.IsAdminDev()) {
		}

		// 개인함
		if (theApp.m_UserInfo.IsMyPrivateFolderUploadableLevelS()) {
			// Level-up 4 or more, or level-down 5 or more, shows the unlimited label and returns
			// before any date handling.
			if (theApp.m_UserInfo.m_iLevelUp >= 4
					|| theApp.m_UserInfo.m_iLevelDown >= 5) {
				// 무제한 표시
				m_textStorageCapacityCur2.setText("");
				m_textStorageCapacityTotal2.setText("무제한");

				m_LayoutStorageCapacityBar2
						.setBackgroundColor(0xFF4EC6F8);
				m_LayoutStorageCapacityBarLeft2.setVisibility(View.GONE);
				m_LayoutStorageCapacityBar2.setVisibility(View.GONE);
				m_LayoutStorageCapacityBarLeft2.setVisibility(View.GONE);
				return;
			}

			m_LayoutStorageCapacityBar2
					.setBackgroundColor(0xFF626466);
			m_LayoutStorageCapacityBarLeft2.setVisibility(View.VISIBLE);

			getDate(theApp.m_PrivateuseInfo.m_strOpenDate,
					"yyyyMMddhhmmss");
			// Parsing uses Asia/Seoul time. A string that does not parse yields the current time
			// instead of throwing.
			Date sEnd = getDate(theApp.m_PrivateuseInfo.m_strEndDate,
					"yyyyMMddhhmmss");

			Date today = new java.util.Date();

			Calendar calNow = Calendar.getInstance();
			calNow.setTime(today);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(sEnd);

			// remaining days until the end date
			int count = 0;
			// Counts days by stepping the end date back one day at a time until it falls before
			// now. For example, an end date 2 days and 1 hour ahead counts 3, and an end date
			// already past counts 0.
			while (!cal2.before(calNow)) {
				count++;
				cal2.add(Calendar.DATE, -1);
			}

			m_textStorageCapacityCur2.setText("");
			m_textStorageCapacityTotal2.setText(count + "일");

			// the full bar stands for 180 days
			int iBarWidth2 = m_LayoutStorageCapacityBar2.getWidth();
			// Integer division happens first: a 360 px bar and 90 days give 2 times 90, or 180 px.
			// A bar narrower than 180 px gives 0, and the height minimum then applies.
			int iPrgsWidth = iBarWidth2 / 180 * count;
			int iPrgsWidthMin = m_LayoutStorageCapacityBar2.getHeight();
			if (iPrgsWidth < iPrgsWidthMin)
				iPrgsWidth = iPrgsWidthMin;

			if (iPrgsWidth >= iBarWidth2)
				iPrgsWidth = -1;

			// highlight when 60 days or fewer remain
			if (count <= 60){
				m_LayoutStorageCapacityBarLeft2
						.setBackgroundColor(0xFFFF3333);
			}
			CUtilView.RelativeLayout_SetViewSize(
					m_LayoutStorageCapacityBarLeft2, iPrgsWidth,
					m_LayoutStorageCapacityBarLeft2.getHeight());
		} else {
			// Users without the private folder level see "0 일" and no fill bar.
			String strCapacityCur = "";
			m_textStorageCapacityCur2.setText(strCapacityCur);
			m_textStorageCapacityTotal2.setText("0 일");
			m_LayoutStorageCapacityBar2
					.setBackgroundColor(0xFF626466);
			m_LayoutStorageCapacityBarLeft2.setVisibility(View.GONE);
		}
		m_LayoutStorageCapacityBar2.setVisibility(View.GONE);
		m_LayoutStorageCapacityBarLeft2.setVisibility(View.GONE);
	}

	/**
	 * 저장위치 다이얼로그
	 * 
	 */
	public void Setting_DownLocation_Create() {
		// The dialog is given this window as `m_pRootView` before it is initialised and shown.
		CSettingDownLocation pDownLocationDlg = new CSettingDownLocation(getContext());
		pDownLocationDlg.m_pRootView = this;
		pDownLocationDlg.Init_CSettingDownLocation();
		pDownLocationDlg.Dlg_Show();
	}

	/**
	 * Parses with the default time zone, since only the output format is set to Asia/Seoul, then
	 * reformats in Korean locale. A string that does not parse is replaced by the current time, so
	 * this always returns a formatted date.
	 */
	public static String formattedDate(String date, String fromFormatString,
			String toForamtString) {
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString,
				Locale.US);
		SimpleDateFormat toFormat = new SimpleDateFormat(toForamtString,
				Locale.KOREA);

		// GMT+9:00
		TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
		toFormat.setTimeZone(tz);

		Date fromDate;
		try {
			fromDate = fromFormat.parse(date);
		} catch (ParseException e) {
			fromDate = new Date();
		}
		String reFormattedStr = toFormat.format(fromDate);

		return reFormattedStr;
	}

	/**
	 * Parses in Asia/Seoul time with US locale. On `ParseException` it returns the current time,
	 * so callers never receive null from a failed parse.
	 */
	public static Date getDate(String date, String fromFormatString) {
		SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString,
				Locale.US);

		TimeZone tz = TimeZone.getTimeZone("Asia/Seoul");
		fromFormat.setTimeZone(tz);

		Date fromDate;
		try {
			fromDate = fromFormat.parse(date);
		} catch (ParseException e) {
			fromDate = new Date();
		}

		return fromDate;
	}
}
