/*
 * Plain holder for a RelativeLayout, an int state and two resource IDs.
 */
package com.calrinix.gcloud02.widget;

import android.widget.RelativeLayout;

class DPopupMenuBSItem {
	RelativeLayout m_BtnLayout;
	int m_iState;
	int[] m_iResID = new int[2];
}
