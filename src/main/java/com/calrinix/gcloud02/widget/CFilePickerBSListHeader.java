/*
 * Plain holder for a selection number and a row tag, both starting at 0.
 */
package com.calrinix.gcloud02.widget;

class CFilePickerBSListHeader
{
	public CFilePickerBSListHeader()
	{
	}
	/////////////////////////////////////////////////////////
	// 멤버변수
	public int			m_iSelectedNum = 0;			// 선택된 지정된 번호
	public int			m_iRowTag = 0;
	
}
