/*
 * Plain holder for a Button, an int state and two resource IDs.
 */
package com.calrinix.gcloud02.widget;

import android.widget.Button;

class DToolBarBtnState {
	Button m_pBtn;
	int m_iState;
	int[] m_iResID = new int[2];
}
