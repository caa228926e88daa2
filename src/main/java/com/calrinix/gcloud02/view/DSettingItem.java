/*
 * Holds the name of one settings item in a single public field.
 */
package com.calrinix.gcloud02.view;

public class DSettingItem {
	public String m_strName;                      //논리적 이름
	
}
