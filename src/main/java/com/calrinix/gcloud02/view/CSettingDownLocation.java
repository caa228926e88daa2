/*
 * Shows a two-row picker in a dialog for where downloads are saved: device storage or memory card.
 * Init_CSettingDownLocation inflates the layout once and wires the row clicks. Check_Ctrl hides
 * any row whose storage has no path and marks the row that matches
 * theApp.m_Setting.m_iDownLocationSDType. A row click goes to Setting_Save, which stores a changed
 * type, refreshes the marks and dismisses the dialog that Dlg_Show opened, so Dlg_Show must run
 * before rows are clickable.
 */
package com.calrinix.gcloud02.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calrinix.gcloud02.CUIValue;
import com.calrinix.gcloud02.R;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilDrawable;
import com.calrinix.gcloud02.util.CUtilView;
import com.calrinix.gcloud02.widget.CNavigationBarBS;

public class CSettingDownLocation extends FrameLayout {
	public CSettingWnd		m_pRootView;
	public Dialog 			m_Dialog;
	/**
	 * Every constructor sets this to 0, and the first Init_CSettingDownLocation call sets it to 1,
	 * so later calls return 0 without building the layout again.
	 */
	public int				m_iCreated;

	public  CNavigationBarBS    m_NavBar;
	public  Button 				m_btnNavRight;
	
	public RelativeLayout       m_LayoutMain, m_HeaderBar;
	
	ImageView m_btnSDTypeDevice, m_btnSDTypeMemoryCard, m_ImgItemSeperator;
	RelativeLayout m_ItemLayoutSDTypeDevice, m_ItemLayoutSDTypeMemoryCard;
	
	/**
	 * Turns the tapped row into the storage type code that m_iDownLocationSDType and Check_Ctrl
	 * use: the memory card row gives 1 and the device row gives 0. Any other view is ignored.
	 */
	OnClickListener		m_OnLayoutClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if( v == m_ItemLayoutSDTypeMemoryCard )
				Setting_Save(1);
			else if( v == m_ItemLayoutSDTypeDevice )
				Setting_Save(0);
		} };

	OnClickListener		m_OnBtnClickListner = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};



	public CompoundButton.OnCheckedChangeListener m_OnCheckBoxClick = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		}
	};
	
	public CSettingDownLocation(Context context) {
		super(context);
		m_iCreated = 0;
	}

	public CSettingDownLocation(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_iCreated = 0;
	}

	public CSettingDownLocation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_iCreated = 0;
	}
	
	public int Init_CSettingDownLocation() {
		if( m_iCreated > 0 )
			return 0;
		m_iCreated = 1;
		
		int iClrBack = CUIValue.MAIN_COLOR_BACK;
		m_LayoutMain = (RelativeLayout)View.inflate(getContext(), R.layout.setting_downlocation, null);
		// Width and height of -1 are MATCH_PARENT, so the inflated layout fills this frame.
		addView(m_LayoutMain, -1, -1);
		LinearLayout EditLayout = (LinearLayout)m_LayoutMain.findViewById(R.id.SETTING_LAYOUT_FRAME);
		Drawable drawFrame = CUtilDrawable.ShapeDrawable_RoundRect(7, iClrBack, -1, 2);
		EditLayout.setBackgroundDrawable(drawFrame);
		
		m_btnNavRight = new Button(getContext());
		m_btnNavRight.setBackgroundResource(R.drawable.navigationbar_icon_myfolder);
		getContext().getResources();
		StateListDrawable sdrawableNavBtn = CUtilAN.StateListDrawable_Make(R.drawable.navigationbar_icon_myfolder, R.drawable.navigationbar_icon_down);
		m_btnNavRight.setBackgroundDrawable(sdrawableNavBtn);
		m_btnNavRight.setOnClickListener(m_OnBtnClickListner);
		
		m_btnSDTypeDevice = (ImageView)m_LayoutMain.findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_DEVICE_CHECKBUTTON);
		m_ItemLayoutSDTypeDevice = (RelativeLayout)m_LayoutMain.findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_ITEMLAYOUT_DEVICE);
		m_btnSDTypeMemoryCard = (ImageView)m_LayoutMain.findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_MEMORYCARD_CHECKBUTTON);
		m_ItemLayoutSDTypeMemoryCard = (RelativeLayout)m_LayoutMain.findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_ITEMLAYOUT_MEMORYCARD);
		m_ImgItemSeperator = (ImageView)m_LayoutMain.findViewById(R.id.SETTING_DOWNLOCATION_SDTYPE_ITEM_SEPERATOR);
		
		// Both rows share one listener, which tells them apart by comparing the clicked view with
		// the two row fields.
		m_ItemLayoutSDTypeDevice.setOnClickListener(m_OnLayoutClickListener);
		m_ItemLayoutSDTypeMemoryCard.setOnClickListener(m_OnLayoutClickListener);
		int iColorTouch = 0xffeeeeee;
		CUtilView.View_SetClickColorInt(m_ItemLayoutSDTypeDevice, iClrBack, iColorTouch);
		CUtilView.View_SetClickColorInt(m_ItemLayoutSDTypeMemoryCard, iClrBack, iColorTouch);
		
		// The first refresh runs here because Check_Ctrl uses every row and check image field, and
		// all of them are looked up above.
		Check_Ctrl();
		return 1;
	}
	
	/**
	 * An empty path for type 0 or type 1 hides that row along with the shared separator. Both
	 * images are then reset to unchecked and exactly one is checked: the memory card when the
	 * setting equals 1, and the device for any other value, including 0.
	 */
	public void Check_Ctrl() {
		// hide a storage option when it has no usable path
		if( theApp.m_Setting.DownLocation_GetLocationPathFromSDType(0, false).length() < 1 ) {
			m_ImgItemSeperator.setVisibility(View.GONE);
			m_ItemLayoutSDTypeDevice.setVisibility(View.GONE);
		}

		if( theApp.m_Setting.DownLocation_GetLocationPathFromSDType(1, true).length() < 1 ) {
			m_ImgItemSeperator.setVisibility(View.GONE);
			m_ItemLayoutSDTypeMemoryCard.setVisibility(View.GONE);
		}
		
		m_btnSDTypeDevice.setBackgroundResource(R.drawable.common_checkbox_uncheck);
		m_btnSDTypeMemoryCard.setBackgroundResource(R.drawable.common_checkbox_uncheck);

		if( theApp.m_Setting.m_iDownLocationSDType == 1 ) {
			m_btnSDTypeMemoryCard.setBackgroundResource(R.drawable.common_checkbox_checked);
		} else {
			m_btnSDTypeDevice.setBackgroundResource(R.drawable.common_checkbox_checked);
		}
	}
	
	/**
	 * Each call creates a new untitled Dialog with this view as its content, and a touch outside
	 * cancels it. The later ColorDrawable(0) is transparent and replaces the white background.
	 */
	public void Dlg_Show() {
		m_Dialog = new Dialog(theApp.m_pActivity);
		m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		m_Dialog.setContentView(this);
		m_Dialog.setCanceledOnTouchOutside(true);
		m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		m_Dialog.show();
	}

	/**
	 * m_Dialog stays null until Dlg_Show has run.
	 */
	public void Dlg_Dissmiss() {
		m_Dialog.dismiss();
	}

	/**
	 * Picking the type already stored skips the save but still refreshes the marks and closes the
	 * dialog. For example, with 0 stored, tapping the memory card row calls
	 * DownLocation_SetSDType(1, 0, 1) before the refresh.
	 */
	public void Setting_Save(int iSDType) {
		if(iSDType == theApp.m_Setting.m_iDownLocationSDType) {
			Check_Ctrl();
			Dlg_Dissmiss();
			return;
		}
		
		theApp.m_Setting.DownLocation_SetSDType(iSDType, 0, 1);

		Check_Ctrl();
		Dlg_Dissmiss();

	}
}
