/*
 * Holds one toolbar item's views, its lasting state and one image resource per state. It repaints
 * them using the colours of the owning CToolBarBSN.
 */
package com.calrinix.gcloud02.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DToolBarItemN {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_TOUCH = 1;


	public RelativeLayout m_ItemLayout;
	public int m_iState;
	/**
	 * Indexed by STATE_NORMAL and STATE_TOUCH.
	 */
	public int[] m_iResID = new int[2];
	public ImageView m_imgView;
	public TextView m_textView;

	public CToolBarBSN m_pToolBar;

	/**
	 * iTouchDown > 0 shows the touch look whatever m_iState is, and 0 shows the look of m_iState.
	 * m_textView must be non-null even for items that have no caption.
	 */
	public void UpdateState(int iTouchDown) {
		if (iTouchDown > 0) {
			m_ItemLayout.setBackgroundColor(m_pToolBar.m_iBackColorTouch);
			m_imgView.setImageResource(m_iResID[STATE_TOUCH]);
			m_textView.setTextColor(m_pToolBar.m_iTextColorTouch);
		} else {
			if (m_iState == STATE_TOUCH) {
				m_ItemLayout.setBackgroundColor(m_pToolBar.m_iBackColorTouch);
				m_imgView.setImageResource(m_iResID[m_iState]);
				m_textView.setTextColor(m_pToolBar.m_iTextColorTouch);
			} else {			
				m_ItemLayout.setBackgroundColor(m_pToolBar.m_iBackColorNormal);
				m_imgView.setImageResource(m_iResID[m_iState]);
				m_textView.setTextColor(m_pToolBar.m_iTextColorNormal);
			}
		}
		if(m_ItemLayout.isEnabled()) {
		} else {
		}
	}

}
