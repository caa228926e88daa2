/*
 * Drives the login screen. DL_InitView records how the screen was reached, and viewDidLoad binds
 * the layout's controls, restores saved values through SettingLoad and may schedule an automatic
 * login. OnLoginButtonLogin validates the fields, copies them into theApp.m_Auth and starts the
 * connection, and DL_SetLoginResult later re-enables the button and saves settings. Saved state
 * lives in theApp.m_Setting under KS_LOGIN, where the password is stored encrypted with
 * CCryptoBS2. DL_InitView must run before viewDidLoad, because SettingLoad and Login_LoginCheck
 * read the mode flags it sets.
 */
package com.calrinix.gcloud02.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.CTextRes;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CCryptoBS2;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilView;

public class CLoginWnd extends RelativeLayout{
	/**
	 * Both flags are set by DL_InitView, and m_iClosedSocket becomes 1 for any login type other
	 * than 0 or 1.
	 */
	int	m_iInitLogin;	// 1 : INTRO Check , 0 : no Check
	int	m_iClosedSocket;

	PopupWindow	m_IntroPopupWindow;
	ImageView	m_IntroView;
	
 	public CLoginWnd(Context context) {
		super(context);

	}
	public CLoginWnd(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public CLoginWnd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	EditText	m_textID;
	EditText	m_textPWD;
	Button		m_btnLogin;
	Button		m_checkAutoLogin;
	ImageView	m_imgAutoLoginText;
	Button		m_btnMemberJoin;
	Button		m_btnIDPwdFind;
	
	/**
	 * True means auto-login is on, and viewDidLoad starts it as true.
	 */
	boolean	m_iAutoLogin;	// 1 : autologin
	
	/**
	 * Maps the type to flags: 0 sets m_iInitLogin to 1, 1 leaves both flags 0, and any other value
	 * such as 2 sets m_iClosedSocket to 1. It also resets theApp.m_iLoginStatus to 0.
	 */
	public void	DL_InitView(int iLoginType) {
		
		m_iInitLogin = 0;
		m_iClosedSocket = 0;
		theApp.m_iLoginStatus = 0;
		if (iLoginType == 0) {
			m_iInitLogin = 1;
		} else
		if (iLoginType == 1) {
			m_iInitLogin = 0;
		} else {
			m_iClosedSocket = 1;
		}
		
		
		
	}
	/**
	 * The child views must already be in this layout, because each findViewById result is cast and
	 * used with no null check.
	 */
	public void viewDidLoad(int	iConnectTry,int iConnectDelayTime) {
		
		m_textID	= (EditText)findViewById(R.id.LOGIN_ID);
		m_textPWD	= (EditText)findViewById(R.id.LOGIN_PWD);
		
		m_btnLogin	= (Button)findViewById(R.id.LOGIN_BUTTON_LOGIN);
		
		m_checkAutoLogin	= (Button)findViewById(R.id.LOGIN_CHECK_AUTOLOGIN);
		m_imgAutoLoginText	= (ImageView)findViewById(R.id.LOGIN_TEXT_AUTOLOGIN);
		
		m_btnMemberJoin		= (Button)findViewById(R.id.LOGIN_BUTTON_MEMBERJOIN);
		m_btnIDPwdFind		= (Button)findViewById(R.id.LOGIN_BUTTON_IDPWFIND);

		m_iAutoLogin = true;


		m_btnLogin.setOnClickListener(m_OnBtnClickListner);
		m_checkAutoLogin.setOnClickListener(m_OnBtnClickListner);
		m_imgAutoLoginText.setOnClickListener(m_OnBtnClickListner);
		
		m_btnMemberJoin.setOnClickListener(m_OnBtnClickListner);
		m_btnIDPwdFind.setOnClickListener(m_OnBtnClickListner);
		
		m_textID.setBackgroundColor(Color.WHITE);
		
		// SettingLoad may replace this state drawable with a fixed checked or unchecked image
		// through UpdateAutoLoginCheckBtn.
		m_checkAutoLogin.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.login_autologin_unchecked, R.drawable.login_autologin_checked));
		
		CUtilView.TextView_SetUnderLineText01(m_btnMemberJoin, "아직 회원이 아니세요?");
		CUtilView.TextView_SetUnderLineText01(m_btnIDPwdFind, "아이디/비밀번호가 기억나지 않으세요?");
		
		m_textID.setText("");
		m_textPWD.setText("");
		
		// Input is capped at 30 characters for the ID and 32 for the password.
		CUtilView.EditText_SetLimitText(m_textID, 30);
		CUtilView.EditText_SetLimitText(m_textPWD, 32);

		
		// Runs after the fields are cleared, so restored values are not wiped.
		SettingLoad();
		
		m_textID.setBackgroundResource(R.drawable.common_edit_back_gray);
		m_textPWD.setBackgroundResource(R.drawable.common_edit_back_gray);

		m_btnLogin.setBackgroundDrawable(CUtilAN.StateListDrawable_Make(R.drawable.common_btn_blue_normal, R.drawable.common_btn_blue_touch));
		
		this.setVisibility(View.VISIBLE);
		
		// A positive iConnectTry enables an automatic attempt. A positive delay posts the check
		// after that many milliseconds (2000 gives 2 s); otherwise the check runs at once.
		if (iConnectTry > 0) {
			if (iConnectDelayTime > 0) {
				m_HandlerLoginInit.sendEmptyMessageDelayed(LOGIN_TIMERID_LOGIN_CHECK, iConnectDelayTime);
			} else {
				Login_LoginCheck();
			}
		}
	}
	public final int	LOGIN_TIMERID_LOGIN_CHECK = 10;
	/**
	 * The Handler is created with the constructing thread's looper, so the delayed check runs on
	 * that thread.
	 */
	Handler	m_HandlerLoginInit = new Handler(){
		@Override
	    public void handleMessage(final Message msg) {
	
			if (msg.what == LOGIN_TIMERID_LOGIN_CHECK) {
			
					Login_LoginCheck();
				
			}
			
		}
	};
	public int		Login_LoginCheck() {

		// Auto-login proceeds only in intro mode (type 0), with auto-login on and no closed-socket
		// flag. Otherwise the intro overlay is dismissed and nothing is sent. Either way the
		// method returns 1.
		if (m_iInitLogin <= 0 || m_iAutoLogin == false || m_iClosedSocket != 0) {
			theApp.Intro_Dissmiss();
			return 1;
		}

		String	strPWD = m_textPWD.getText().toString();

		String	strID = m_textID.getText().toString();

		strPWD = strPWD.trim();
		strID  = strID.trim();
		
		// Both trimmed fields must be non-empty, so whitespace-only input counts as empty and just
		// dismisses the intro.
		if (strPWD.length() > 0 && strID.length() > 0) {
			OnLoginButtonLogin();
		} else {
			theApp.Intro_Dissmiss();
		}
		
		
		return 1;
	}
	public void		OnTimerGetKongji() {

		theApp.KONGJI_GetList(0);
		
		
	}
	public void		OnLoginButtonLogin() {

		// Settings are saved before validation, so the typed ID is stored even when the login
		// stops early.
		SettingSave(0);

		//ID 체크
		String	strID = m_textID.getText().toString();
		
		strID = strID.trim();
		
		if (strID.length() == 0) {
			CUtilAN.AfxMessageBox(CTextRes.GetText(5051));
			return;
		}			
		
		String	 strPWD = m_textPWD.getText().toString();
		strPWD = strPWD.trim();

		if (strPWD.length() == 0) {
			CUtilAN.AfxMessageBox(CTextRes.GetText(5052));
			return;
		}
		
		// These values are set before the network check, so m_Auth keeps the credentials even when
		// no network is found.
		theApp.m_iLoginPWDType = 100;
		
			
		theApp.m_Auth.m_bSetAuth = 1;
		theApp.m_Auth.m_strUserID = strID;
		theApp.m_Auth.m_strPWD = strPWD;
		
		
		int	iNetworkStatus = CUtilAN.NETWORK_GetNetworkType();
		// A non-positive network type means there is no connection.
		if (iNetworkStatus <= 0) {
			CUtilAN.AfxMessageBox("네트워크가 연결되어 있지않습니다. 연결을 확인해 주십시오.");
			return;
		}

		theApp.m_iNetworkStatusLogin = iNetworkStatus;
		
		
		// The button stays disabled while connecting. It is re-enabled here when the call returns
		// 0 or less, or later through DL_SetLoginResult.
		LoginButton_Enable(false);
		int	r = theApp.ZF_ConnectAndLogin(100,1,1);
		if (r <= 0) {
			LoginButton_Enable(true);
		} else {
			CUtilAN.KeyBoard_Hide(m_textID);
			CUtilAN.KeyBoard_Hide(m_textPWD);
		}

	}
	@SuppressWarnings("deprecation")
	void	LoginButton_Enable(boolean bEnable) {


		m_btnLogin.setEnabled(bEnable);
		
		Drawable  d = m_btnLogin.getBackground();
		
		if (bEnable) {
			d.setColorFilter(null);
		} else {
			// A MULTIPLY filter tints the background toward grey-blue to mark it disabled, and a
			// null filter restores the original look.
			d.setColorFilter(Color.argb(200, 180, 180, 250), PorterDuff.Mode.MULTIPLY);
		}		
		
	}

	public void		OnBtnMemberJoin() {

		Intent	intent;
		intent=new Intent(Intent.ACTION_VIEW);  
		Uri uri=Uri.parse("http://m.service.example/join.html");
		intent.setData(uri);  
		theApp.m_pActivity.startActivity(intent);
	}

	public void		OnBtnIDPWDFind() {
		Intent	intent;
		intent=new Intent(Intent.ACTION_VIEW);
		Uri uri=Uri.parse("http://m.service.example/passfind.php");
		intent.setData(uri);
		theApp.m_pActivity.startActivity(intent);
	}	



	/**
	 * Index 1 writes "0" to KS_NETWORK entry 0, while index 0 or any other value changes nothing.
	 */
	public void		alertView(int	buttonIndex) {

		if (buttonIndex == 0) {
		} else if (buttonIndex == 1) {

			theApp.m_Setting.SetValue(CSetting.KS_NETWORK, 0, "0",1);
			
		}   
		

		return;		
	}	




	public void		DL_SetSelInit() {
				
		
	}	
	public void		DL_SetSel(int	iSetID,int	iSetPWD) {
		
	}
	/**
	 * The button is always re-enabled, and settings are saved only for a nonzero result.
	 */
	public void		DL_SetLoginResult(int bSuccess) {
			
		LoginButton_Enable(true);
		if (bSuccess != 0) {
			SettingSave(bSuccess);
		}
			
	}

	public String		DL_GetEncKey(){
		String pID = "YOUR_16BYTE_KEY!";
			
		return pID;
	}	

	/**
	 * KS_LOGIN slots as used here: 3 is the ID, 2 is the auto-login flag ("1" or "0") and 4 is the
	 * encrypted password.
	 */
	public int		SettingLoad() {		
		String	objEnc;

		String	strID	= theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 3, "",1);
		if (strID.length() == 0) {
			
		}
		String	strLoginID	= theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 3, "",1);// ID
			
		String	strAutoLoginCheck = theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 2, "0",1);

		theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 1, "0",1);
		
			
		// In plain login mode (type 1), the stored auto-login flag is forced to "0" and the fields
		// stay empty.
		if (m_iInitLogin == 0 && m_iClosedSocket == 0) {
			strAutoLoginCheck = "0";
			theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 2, strAutoLoginCheck,1);
		} else {
			if (strAutoLoginCheck.equals("1")) {
				m_textID.setText( strLoginID );
				objEnc	= theApp.m_Setting.GetValue(CSetting.KS_LOGIN, 4, "",1);
				String	strkey	= DL_GetEncKey();
	
				if (objEnc.length() > 0 && strkey.length() > 0) {
					
					String pOutEnc = null;
					int dwInOutByteLen = objEnc.length();

					// A failed decrypt is caught, so pOutEnc stays null and the password field
					// stays empty.
					CCryptoBS2	aes  = new CCryptoBS2( strkey, null);					

					if (dwInOutByteLen > 0) {
						try {
							pOutEnc = aes.decrypt(objEnc);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (pOutEnc != null) {
						m_textPWD.setText( pOutEnc );
					}
				} 	
			}
	
			// Either branch leaves auto-login on and refreshes the checkbox image.
			if (strAutoLoginCheck.equals("1")) {
				m_iAutoLogin = true;
				UpdateAutoLoginCheckBtn();
			} else {
				m_iAutoLogin = true;
				UpdateAutoLoginCheckBtn();
			}
		}
			
		return 1;
	}
	
	public void	UpdateAutoLoginCheckBtn() {
		if (m_iAutoLogin == true)
			m_checkAutoLogin.setBackgroundResource(R.drawable.login_autologin_checked);
		else
			m_checkAutoLogin.setBackgroundResource(R.drawable.login_autologin_unchecked);
	}
		

	/**
	 * With auto-login on, it writes the ID to slot 3, "1" to slot 1 and the encrypted password to
	 * slot 4, or "" when the password is empty. With it off, it clears slots 0, 1, 3 and 4, which
	 * erases the ID just written. Slot 2 is written last in both cases.
	 */
	public int		SettingSave(int	iLoginSuccess) {
		
		String	objID = m_textID.getText().toString();
		theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 3, objID,1);
		
			
		if (m_iAutoLogin == true ) {
				theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 1,  "1",1);
			
			String	objPwd = m_textPWD.getText().toString();
					
			String	strEnc;
			String	strkey;
			strkey  = DL_GetEncKey();
			if ( objPwd.length() > 0 && strkey.length() > 0) {
				int	dwInOutByteLen = objPwd.length();
				if( dwInOutByteLen > 0 ) 
				{
					CCryptoBS2	aes  = new CCryptoBS2( strkey, null);
					
					strEnc = "";
					try {
						// If encryption throws, strEnc stays "" and an empty slot 4 is written.
						strEnc	= aes.encrypt(objPwd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 4, strEnc,1);
				}
				else 
				{
					theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 4,  "",1);
				}
			} else {
				theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 4,  "",1);
			}
		} else {
			theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 0,  "0",1);
			theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 3,  "",1);
			theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 1,  "0",1);
			theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 4,  "",1);
		}

		String	strAutoLogin;
		if (m_iAutoLogin == true) {
			strAutoLogin = "1";
		} else {
			strAutoLogin = "0";
		}
		theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 2,  strAutoLogin,1);
					
		return 1;
	}
	
	/**
	 * One listener dispatches by view id, and both the checkbox button and its label image toggle
	 * auto-login.
	 */
	View.OnClickListener	m_OnBtnClickListner = new View.OnClickListener(){
	    @Override
	    public void onClick(View v) {
			int iButtonID = v.getId();
			if (iButtonID == R.id.LOGIN_BUTTON_LOGIN) {
				OnLoginButtonLogin();
			} else 
			if (iButtonID == R.id.LOGIN_BUTTON_MEMBERJOIN) { 
				OnBtnMemberJoin();
			} else 
			if (iButtonID == R.id.LOGIN_BUTTON_IDPWFIND ) {
				OnBtnIDPWDFind();	 
			} else {
				
				if (iButtonID == R.id.LOGIN_CHECK_AUTOLOGIN || iButtonID == R.id.LOGIN_TEXT_AUTOLOGIN) {
					m_iAutoLogin = !m_iAutoLogin;
					if (m_iAutoLogin == false) {
						// Turning auto-login off writes "0" to slot 2 at once, while turning it on
						// is stored only by the next SettingSave.
						theApp.m_Setting.SetValue(CSetting.KS_LOGIN, 2,  "0",1);
					}
					UpdateAutoLoginCheckBtn();
				}
			}
	    }
	};
	
	
}
