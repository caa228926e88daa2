/*
 * Builds a scrollable strip of items, each an image with an optional caption, laid out
 * horizontally or vertically. Init_CToolBarBSN creates the inner layout that TB_AddButton fills.
 * Every item's view id equals its index in m_vectorButtonState, and the touch listener and
 * TB_SelectTab depend on that match. A release inside an item calls TB_SelectTab. When that item
 * is not already selected, TB_SelectTab posts a message to m_Handler and updates every item's
 * look.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilView;

import java.util.Vector;

public class CToolBarBSN extends RelativeLayout {

	LinearLayout m_LinearLayoutChild;
	CPopupViewBS m_pPopupView;

	View.OnClickListener m_OnBtnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
		}
	};

	public Handler m_Handler;
	/**
	 * Though empty, setting this on each item makes it clickable, so the item consumes ACTION_DOWN
	 * and the touch listener also receives the later UP or CANCEL.
	 */
	public OnClickListener m_OnItemLayoutClickListener = new OnClickListener() {
		public void onClick(View v) {
		}
	};

	/**
	 * Returning false leaves the item's own click handling free to see every event as well.
	 */
	View.OnTouchListener m_OnItemTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				int iSelectedButtonIndex = v.getId();
				m_iTouchDownButtonIndex = iSelectedButtonIndex;

				DToolBarItemN pTBS = m_vectorButtonState
						.get(iSelectedButtonIndex);
				pTBS.UpdateState(1);
			}
				break;
			case MotionEvent.ACTION_UP: {
				int iSelectedButtonIndex = v.getId();
				DToolBarItemN pTBS = m_vectorButtonState
						.get(iSelectedButtonIndex);
				Rect rectHitBtn = new Rect();
				v.getHitRect(rectHitBtn);

				// Only the hit rect's size is used, since event coordinates are local to the item:
				// with a width of 120, a release at x = 130 counts as outside.
				float iX = event.getX();
				float iY = event.getY();

				// Released inside the item: select it; otherwise just reset the pressed look
				if ((iX >= 0 && iX <= rectHitBtn.width())
						&& (iY >= 0 && iY <= rectHitBtn.height())) {
					// With bForceSelect 0, releasing on the tab that is already selected changes
					// nothing.
					TB_SelectTab(iSelectedButtonIndex, 1, 0);
					Popup_Dissmiss();
				} else {
					// UpdateState(0) falls back to the item's stored state, so a selected tab
					// keeps its highlight after a press is abandoned.
					if (m_iTouchDownButtonIndex >= 0) {
						DToolBarItemN pTBS2 = m_vectorButtonState
								.get(m_iTouchDownButtonIndex);
						pTBS2.UpdateState(0);
						m_iTouchDownButtonIndex = -1;
					}
				}
			}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE: {
				if (m_iTouchDownButtonIndex >= 0) {
					DToolBarItemN pTBS = m_vectorButtonState
							.get(m_iTouchDownButtonIndex);
					pTBS.UpdateState(0);
					m_iTouchDownButtonIndex = -1;
				}
			}
				break;
			default:
				break;
			}

			return false;
		}
	};

	Vector<DToolBarItemN> m_vectorButtonState = new Vector<DToolBarItemN>();

	public int m_iTextSizeDP = 11;
	public int m_iTextColorNormal = 0xffffffff;
	public int m_iTextColorTouch = 0xffcccccc;
	public int m_iBackColorNormal = 0xff555555;
	public int m_iBackColorTouch = 0xff888888;
	/**
	 * Share of the item height given to the image; the caption gets the rest.
	 */
	public double m_dImgHeightRate = 0.7;
	public int m_clrBack = 0;
	public int m_iSelectedButtonIndex = -1, m_iTouchDownButtonIndex = -1;
	public int m_iVertical = 0;
	/**
	 * m_bTabBar false makes items act as plain buttons with no lasting selection.
	 */
	public boolean m_bAutoSelect = true, m_bTabBar = true;


	public CToolBarBSN(Context context) {
		super(context);
	}

	public CToolBarBSN(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before TB_AddButton, which adds to m_LinearLayoutChild. iVertical > 0 picks a
	 * vertical ScrollView, otherwise a HorizontalScrollView; either one is sized iWidth by iHeight
	 * and centred horizontally.
	 */
	public void Init_CToolBarBSN(int iVertical, int iWidth, int iHeight) {
		m_iVertical = iVertical;
		m_LinearLayoutChild = new LinearLayout(getContext());

		if (m_iVertical > 0) {
			m_LinearLayoutChild.setOrientation(LinearLayout.VERTICAL);

			ScrollView sv = new ScrollView(getContext());

			RelativeLayout.LayoutParams paramScroll;
			paramScroll = new RelativeLayout.LayoutParams(iWidth, iHeight);
			sv.addView(m_LinearLayoutChild, paramScroll);

			RelativeLayout.LayoutParams param;
			param = new RelativeLayout.LayoutParams(iWidth, iHeight);
			param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			addView(sv, param);
		} else {
			m_LinearLayoutChild.setOrientation(LinearLayout.HORIZONTAL);

			HorizontalScrollView sv = new HorizontalScrollView(getContext());

			RelativeLayout.LayoutParams paramScroll;
			paramScroll = new RelativeLayout.LayoutParams(iWidth, iHeight);
			sv.addView(m_LinearLayoutChild, paramScroll);

			RelativeLayout.LayoutParams param;
			param = new RelativeLayout.LayoutParams(iWidth, iHeight);
			param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			addView(sv, param);
		}
	}

	public int TB_GetTabCount() {
		return m_vectorButtonState.size();
	}

	public int TB_GetTabIndex() {
		return m_iSelectedButtonIndex;
	}


	public void TB_HideTab(int iButtonIndex) {
		View btn = findViewById(iButtonIndex);
		btn.setVisibility(View.GONE);
	}

	/**
	 * iUsePixel 0 treats iWidth and iHeight as dp; any other value uses them as pixels.
	 */
	public RelativeLayout TB_AddButton(int iResIDNomal, int iResIDSelected,
			String strText, int iWidth, int iHeight, int iUsePixel) {

		int iWidthDisplay = theApp.m_DisplayMetrics.widthPixels;
		int iTabCount = iWidthDisplay / (TB_GetTabCount() + 1);

		int iBtnWidth = iWidth;
		int iBtnHeight = iHeight;

		if (iUsePixel == 0) {
			iBtnWidth = CUtilAN.Dimen_DPToPixel(iWidth);
			iBtnHeight = CUtilAN.Dimen_DPToPixel(iHeight);
		}

		// For a 50 px button at rate 0.7, the caption gets (int)(50 × 0.3) = 15 px and the square
		// image 35 × 35 px; the caption's bottom margin is 15 / 5 = 3 px.
		int iTextHeight = (int) (iBtnHeight * (1.0 - m_dImgHeightRate));
		int iImgHeight = (int) (iBtnHeight * m_dImgHeightRate);
		int iImgWidth = iImgHeight;

		ImageView imgView = new ImageView(getContext());
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgView.setImageResource(iResIDNomal);

		RelativeLayout ItemLayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams paramButton = new RelativeLayout.LayoutParams(
				iImgWidth, iImgHeight);
		paramButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramButton.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ItemLayout.addView(imgView, paramButton);
		// Created even without a caption because UpdateState sets its colour on every call; it is
		// added to the layout only when strText is non-empty.
		TextView tvText = new TextView(getContext());
		if (strText != null && strText.length() > 0) {

			tvText.setText(strText);
			tvText.setTextColor(m_iTextColorNormal);
			tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, m_iTextSizeDP);
			tvText.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams paramTextView = new RelativeLayout.LayoutParams(
					iBtnWidth, iTextHeight);
			paramTextView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
			paramTextView.setMargins(0, 0, 0, iTextHeight / 5);
			ItemLayout.addView(tvText, paramTextView);
		}

		LinearLayout.LayoutParams paramLinearLayout = new LinearLayout.LayoutParams(
				iBtnWidth, iBtnHeight);
		if (m_iVertical > 0) {
			paramLinearLayout.gravity = Gravity.CENTER_VERTICAL;
		} else {
			paramLinearLayout.gravity = Gravity.CENTER_HORIZONTAL;
		}
		m_LinearLayoutChild.addView(ItemLayout, paramLinearLayout);

		// Set to the vector size before the add below, so the first item gets id 0 and ids stay
		// equal to vector positions.
		ItemLayout.setId(m_vectorButtonState.size());
		ItemLayout.setOnTouchListener(m_OnItemTouchListener);
		ItemLayout.setOnClickListener(m_OnItemLayoutClickListener);
		ItemLayout.setBackgroundColor(m_iBackColorNormal);

		DToolBarItemN pTBS = new DToolBarItemN();
		pTBS.m_ItemLayout = ItemLayout;
		pTBS.m_iState = DToolBarItemN.STATE_NORMAL;
		pTBS.m_iResID[DToolBarItemN.STATE_NORMAL] = iResIDNomal;
		pTBS.m_iResID[DToolBarItemN.STATE_TOUCH] = iResIDSelected;
		pTBS.m_imgView = imgView;
		pTBS.m_textView = tvText;
		pTBS.m_pToolBar = this;

		m_vectorButtonState.add(pTBS);

		return pTBS.m_ItemLayout;
	}

	/**
	 * iIndex must be within 0 to TB_GetTabCount() - 1, since Vector.get throws outside that range.
	 */
	public void TB_SetVisible(int iIndex, int iVisiblity) {
		DToolBarItemN pTBS = m_vectorButtonState.get(iIndex);
		if (pTBS != null) {
			pTBS.m_ItemLayout.setVisibility(iVisiblity);
		}
	}

	/**
	 * A disabled item keeps its place, but its image and caption drop to alpha 80 of 255.
	 */
	public void TB_SetEnable(int iIndex, boolean bEnable) {
		DToolBarItemN pTBS = m_vectorButtonState.get(iIndex);
		if (pTBS != null) {
			pTBS.m_ItemLayout.setEnabled(bEnable);
			int iAlpha = (bEnable == true) ? 255 : 80;
			if (pTBS.m_imgView != null)
				CUtilView.View_SetAlpha(pTBS.m_imgView, iAlpha);
			if (pTBS.m_textView != null)
				CUtilView.View_SetAlpha(pTBS.m_textView, iAlpha);
		}
	}

	/**
	 * Nothing happens if iButtonIndex is already selected and bForceSelect is below 1, or if the
	 * index is negative or has no view. Otherwise iEvent > 0 first posts the click through
	 * OnClickItem.
	 */
	public void TB_SelectTab(int iButtonIndex, int iEvent, int bForceSelect) {

		if (m_iSelectedButtonIndex != iButtonIndex || bForceSelect >= 1) {
			if (iButtonIndex >= 0) {
				View v = findViewById(iButtonIndex);
				if (v != null) {
					if (iEvent > 0) {
						OnClickItem(v);
					}

					// In button mode the item returns to its normal look and the selected index is
					// left untouched.
					if (m_bTabBar != true) {
						DToolBarItemN pTBS = m_vectorButtonState
								.get(iButtonIndex);
						pTBS.m_iState = DToolBarItemN.STATE_NORMAL;
						pTBS.UpdateState(0);
					} else if (m_bAutoSelect == true || bForceSelect >= 1) {
						v.requestFocus();
						m_iSelectedButtonIndex = iButtonIndex;
						for (int i = 0; i < m_vectorButtonState.size(); i++) {
							DToolBarItemN pTBS = m_vectorButtonState.get(i);
							if (iButtonIndex == i) {
								pTBS.m_iState = DToolBarItemN.STATE_TOUCH;
								pTBS.UpdateState(0);
							} else {
								pTBS.m_iState = DToolBarItemN.STATE_NORMAL;
								pTBS.UpdateState(0);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sends what 0, arg1 set to the item index and obj set to the item view; without a handler,
	 * only the popup is dismissed.
	 */
	void OnClickItem(View v) {
		Popup_Dissmiss();
		if (m_Handler != null) {
			Message msg = Message.obtain();
			msg.what = 0;
			msg.arg1 = v.getId();
			msg.arg2 = 0;
			msg.obj = v;
			m_Handler.sendMessage(msg);
		}
	}

	/**
	 * Any open popup is dismissed first so only one is held; this toolbar is handed to the new
	 * popup along with the position and size.
	 */
	public void Popup_Show(View viewParent, int iSX, int iSY, int iWidth,
			int iHeight, int iFitScreen) {
		Popup_Dissmiss();

		m_pPopupView = new CPopupViewBS(viewParent);
		m_pPopupView.ShowPopup(this, iSX, iSY, iWidth, iHeight, iFitScreen, 1);
	}

	/**
	 * Clearing the field makes repeated calls do nothing.
	 */
	public void Popup_Dissmiss() {
		if (m_pPopupView != null) {
			m_pPopupView.PopWindow_Dismiss();
			m_pPopupView = null;
		}
	}

};
