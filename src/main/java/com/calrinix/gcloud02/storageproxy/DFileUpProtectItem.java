package com.calrinix.gcloud02.storageproxy;

/**
 * Per-upload counter: first file name, current count and notification pacing state.
 */
public class DFileUpProtectItem
{
	public String m_strFirstFileName = "";
	public int m_iCount = 0; //C 현재보유
	public int    m_iNotified = 0; // T notify 간격 제어
}
