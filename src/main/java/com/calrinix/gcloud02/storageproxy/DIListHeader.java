/*
 * Base for list rows: holds checkbox state and a row tag shared by item types.
 */
package com.calrinix.gcloud02.storageproxy;

public class DIListHeader {
	public boolean m_bCheckBoxStatus; 
	public int m_iCheckBoxItemIndex;
	public int m_iCheckBoxSelectedType; 
	public int m_iRowTag;
	
	DIListHeader() {
		m_bCheckBoxStatus = false;
		m_iRowTag = 0;
	}
}
