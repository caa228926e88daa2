/*
 * Shows the signed-in user's private folder status. onCreate inflates the layout, binds the text
 * views and wires the close button to finish the activity. onResume fills those views from the
 * global theApp user and usage state each time the screen comes back to the foreground. From the
 * user's level it picks one of three outcomes: active on a fixed plan, active with capacity and
 * end date taken from the usage record, or not in use (suspended or unpaid). formattedDate and
 * getDate are static helpers that turn compact timestamp strings into display text or Date values.
 */
package com.calrinix.gcloud02.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GPrivateFolderInfoActivity extends Activity {
	private ImageButton mBtnClose;
	private TextView tvStatus;
	private TextView tvDuration;
	private TextView tvCapacity;
	private TextView tvUseInfoText1;
	private TextView tvUseInfoText2;
	private TextView tvUseInfoText3;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfolder_privatefolder_info_view);
		
		mBtnClose = (ImageButton) findViewById(R.id.INFO_VIEW_TOP_BUTTON_CLOSE);
		mBtnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GPrivateFolderInfoActivity.this.finish();				
				
			}
		});
		
		tvStatus = (TextView) findViewById(R.id.INFO_TEXT_STATUS);
		tvDuration = (TextView) findViewById(R.id.INFO_TEXT_DURATION);
		tvCapacity = (TextView) findViewById(R.id.INFO_TEXT_CAPACITY);
		tvUseInfoText1 = (TextView) findViewById(R.id.INFO_VIEW_USEINFO_TEXT_1);		
		tvUseInfoText2 = (TextView) findViewById(R.id.INFO_VIEW_USEINFO_TEXT_2);		
		
		
	}

	@Override 
	protected void onRestart(){ 
		super.onRestart();
		
		Log.i("MainActivity", "onRestart"); 
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		Log.i("MainActivity", "onStart"); 
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		Log.i("MainActivity", "onStop"); 
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.i("MainActivity", "onResume"); 
		// Runs on every resume rather than once in onCreate, so changes to the user or usage state
		// made elsewhere appear when the user returns to this screen.
		tvUseInfoText1.setText("현재 "+ theApp.m_Auth.m_strUserID+ "님의\n개인폴더 이용현황입니다.");
		
		if (theApp.m_UserInfo.IsMyPrivateFolderUploadableLevelS()) { // 개인폴더 사용 Level 체크
			
			// Users past these level thresholds get fixed text and 2TB, then return early, so the
			// capacity code and usage dates below are never read for them.
			if (theApp.m_UserInfo.m_iLevelUp >= 4 || theApp.m_UserInfo.m_iLevelDown >= 5)
			{
				String sEnd = "2017.09.04 00:00";
				String sTotalUseInfoForDuration = "회원님은 개인폴더를 이용하고 있습니다.\n";
				
				tvStatus.setText("사용");
				tvDuration.setText(sEnd);
				
				tvCapacity.setText("2TB");
				tvUseInfoText2.setText(sTotalUseInfoForDuration);				
				
				return;
			}
			
			tvCapacity.setText("");
			
			// 용량 정보 변환
			String strCapacity = "";			
			// Capacity codes 0, 1 and 2 map to 500GB, 1TB and 2TB. Any other code leaves
			// strCapacity empty, and the capacity view ends up blank.
			if (theApp.m_PrivateuseInfo.m_iCodePrivateCapacity == 0)
				strCapacity = "500GB";
			if (theApp.m_PrivateuseInfo.m_iCodePrivateCapacity == 1)
				strCapacity = "1TB";
			if (theApp.m_PrivateuseInfo.m_iCodePrivateCapacity == 2)
				strCapacity = "2TB";
			
			
			if (theApp.m_PrivateuseInfo.m_iCodePrivateDuration == 1)
			{
			}
			if (theApp.m_PrivateuseInfo.m_iCodePrivateDuration == 6)
			{
			}
			if (theApp.m_PrivateuseInfo.m_iCodePrivateDuration == 12)
			{
			}
			
			// Use Info
			//
			tvStatus.setText("사용");
			tvCapacity.setText(strCapacity);
			
			formattedDate(theApp.m_PrivateuseInfo.m_strOpenDate, "yyyyMMddhhmmss", "yyyy.MM.dd");
			// The end date is parsed with the 24-hour HH pattern and shown to the minute, so a
			// stored time part of 133000 displays as 13:30.
			String sEnd = formattedDate(theApp.m_PrivateuseInfo.m_strEndDate, "yyyyMMddHHmmss", "yyyy.MM.dd HH:mm");
			formattedDate(theApp.m_PrivateuseInfo.m_strExpireDate, "yyyyMMddhhmmss", "yyyy.MM.dd hh:mm:ss");
			
			String sTotalUseInfoForDuration = sEnd;
			tvDuration.setText(sTotalUseInfoForDuration);
			
			// Pay Info
			//				
			NumberFormat nf = NumberFormat.getInstance();
	        // With at most ten integer digits, larger totals lose their high-order digits.
	        // getInstance uses the default locale's grouping, so 1234567 becomes 1,234,567 under a
	        // US or Korean locale.
	        nf.setMaximumIntegerDigits(10);
	        String sUseCoin = nf.format(theApp.m_PrivateuseInfo.m_dTotalCashUsed);
	        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(sUseCoin); 
	        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(0xff04478f),0, sUseCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
			// 잔여 포인트
			int iNeedCoin = 50000 - theApp.m_PrivateuseInfo.m_dTotalCashUsed;
			// The shortfall to 50000 is floored at zero, so a used total of 62000 yields 0 instead
			// of -12000.
			if (iNeedCoin <= 0)
				iNeedCoin = 0;
				
	        String sNeedCoin = nf.format(iNeedCoin);
	        mSpannableStringBuilder = new SpannableStringBuilder(sNeedCoin); 
	        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(0xffff3333),0, sNeedCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else {
			
			// Private levels 2, 3 and 4 count as suspended: status shows not in use in grey, and
			// the block expiry date is formatted as the end of a range label.
			if (theApp.m_UserInfo.GetPrivateUserLevel() == 2 || theApp.m_UserInfo.GetPrivateUserLevel() == 3 || theApp.m_UserInfo.GetPrivateUserLevel() == 4)
			{
				tvDuration.setText("-");
				tvCapacity.setText("-");
				tvStatus.setTextColor(0xff555555);
				tvStatus.setText("미사용");
				
				tvUseInfoText2.setText("개인폴더 이용이 정지되었습니다.\n");			
				
				// 개인폴더 Level 2 3 4 정지 날짜 표시			
				formattedDate(theApp.m_PrivateuseInfo.m_strBlockDate, "yyyyMMddhhmmss", "yyyy.MM.dd");
				String sEnd = formattedDate(theApp.m_PrivateuseInfo.m_strBlockExpireDate, "yyyyMMddhhmmss", "yyyy.MM.dd");
				String sDate = " ~ " + sEnd;
				
				SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(sDate); 
		        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(0xffffffff),0, sDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		        // tvUseInfoText3 is never bound to a view in onCreate
		        if (tvUseInfoText3 != null)
		        	tvUseInfoText3.setText("");
		        
			}
			else
			{
				// Any other level counts as unpaid. It gets the same grey not-in-use state, but
				// the message asks for payment. The used total and the remaining amount up to
				// 50000 are formatted as in the active branch.
				tvDuration.setText("-");
				tvCapacity.setText("-");			
				tvStatus.setTextColor(0xff555555);
				tvStatus.setText("미사용");
				
				// Use Info
				//
				NumberFormat nf = NumberFormat.getInstance();
		        nf.setMaximumIntegerDigits(10);
		        String sUseCoin = nf.format(theApp.m_PrivateuseInfo.m_dTotalCashUsed);
		        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(sUseCoin); 
		        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(0xff04478f),0, sUseCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        
		        tvUseInfoText2.setText("개인폴더 결제 후 이용할 수 있습니다.\n");
		        
				// 잔여 포인트
				int iNeedCoin = 50000 - theApp.m_PrivateuseInfo.m_dTotalCashUsed;
				if (iNeedCoin <= 0)
					iNeedCoin = 0;
					
		        String sNeedCoin = nf.format(iNeedCoin);
		        mSpannableStringBuilder = new SpannableStringBuilder(sNeedCoin); 
		        mSpannableStringBuilder.setSpan(new ForegroundColorSpan(0xffff3333),0, sNeedCoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
				
				
			}

		}
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();	
	}
	
	@Override 
	protected void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState); 
		
		Log.i("MainActivity", "onSaveInstanceState"); 
	} 
	
	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) { 
	super.onRestoreInstanceState(savedInstanceState); 
	
	Log.i("MainActivity", "onRestoreInstanceState"); 
	} 

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * Public wrapper around finish for callers that hold this activity.
	 */
	public void ExitActivity()
	{		
		finish();		
	}
	
    /**
     * Parses date with fromFormatString in the device's default time zone and prints it with
     * toForamtString in Asia/Seoul. The output therefore shifts by the zone difference on a device
     * not set to Seoul time. A string that fails to parse falls back to the current moment instead
     * of throwing.
     */
    public static String formattedDate(String date, String fromFormatString, String toForamtString){
    	SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString, Locale.US);    	
        SimpleDateFormat toFormat = new SimpleDateFormat(toForamtString, Locale.KOREA);
        TimeZone tz;
        tz = TimeZone.getTimeZone("Asia/Seoul");
        toFormat.setTimeZone(tz); 
        
        Date fromDate;
		try {
			fromDate = fromFormat.parse(date);
		} catch (ParseException e) {
			fromDate = new Date();
		}

        
        return toFormat.format(fromDate);
    }
    
    /**
     * Unlike formattedDate, this parses in Asia/Seoul, so the returned Date is the instant the
     * string denotes in Seoul time. Unparseable input again yields the current moment.
     */
    public static Date getDate(String date, String fromFormatString){
    	SimpleDateFormat fromFormat = new SimpleDateFormat(fromFormatString, Locale.US);
    	 TimeZone tz;
         tz = TimeZone.getTimeZone("Asia/Seoul");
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
