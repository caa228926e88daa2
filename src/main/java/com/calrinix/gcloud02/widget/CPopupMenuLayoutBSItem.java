/*
 * Per-row record for CPopupMenuLayoutBS: row view, caller data, selection state and two resource
 * ids.
 */
package com.calrinix.gcloud02.widget;

import android.widget.RelativeLayout;

class CPopupMenuLayoutBSItem {
	public int[] m_iResID;
	public RelativeLayout m_LayoutItem;
	public int m_iState;	// 0:Nomal, 1:Selected
	public Object m_objItemData;

	public CPopupMenuLayoutBSItem() {
		m_iResID = new int[2];
	}
}
