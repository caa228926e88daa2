/*
 * Hosts a CToolBarBSN by inflating a layout that contains it and filling this FrameLayout with
 * that layout. Init_CToolBarMenuBoxFolder does this once and returns 1; later calls return 0
 * without inflating again.
 */
package com.calrinix.gcloud02.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrinix.gcloud02.R;

public class CToolBarMenuBoxFolder extends FrameLayout {

	LinearLayout m_LayoutMain;
	CToolBarBSN m_ToolBarBSN;

	OnClickListener m_OnBtnOnClickListener = new OnClickListener() {
		public void onClick(View v) {
		}
	};

	public int m_iCreated = 0;
	public CToolBarMenuBoxFolder(Context context) {
		super(context);
	}

	public CToolBarMenuBoxFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CToolBarMenuBoxFolder(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public int Init_CToolBarMenuBoxFolder() {
		if(m_iCreated>0) {
			return 0;
		}
		m_iCreated = 1;
		
		m_LayoutMain = (LinearLayout) View.inflate(getContext(), R.layout.toolbar_menubox_folder, null);
		addView(m_LayoutMain, -1, -1);

		// The view with this id must be a CToolBarBSN or the cast throws; Init_CToolBarBSN is not
		// called on it here.
		m_ToolBarBSN = (CToolBarBSN) m_LayoutMain.findViewById(R.id.TOOLBAR_MENUBOX_FOLDER);
		
		return 1;
	}
}
