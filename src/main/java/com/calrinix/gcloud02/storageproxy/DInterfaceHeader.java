package com.calrinix.gcloud02.storageproxy;

/**
 * Stores a message ID and a control handle together, set in one call.
 */
class DInterfaceHeader {
    public int    m_hCtrl; 
    public short  m_iMsgID;
    public void  SetHeader(short iMsgID, int hWnd) { m_iMsgID = iMsgID; m_hCtrl = hWnd;}
}
