/*
 * Pairs an object with its tree key, a numeric key and a category.
 */
package com.calrinix.gcloud02.storageproxy;

public class DPacketKey {
    public long    m_lKey = 0;
    public Object      m_Object;
    public String       m_strTreeKey = "";
    public short       m_iCategoty = 0;
}
