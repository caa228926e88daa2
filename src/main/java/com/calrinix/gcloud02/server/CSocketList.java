/*
 * Tracks connections as a map from each sync socket to its I/O data, guarding every access with
 * the list's own monitor so several threads can share it.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.CSyncSocket;

import java.util.HashMap;

public class CSocketList
{
	HashMap<CSyncSocket, CIOData> m_mapSocketList = new HashMap<CSyncSocket, CIOData>();

	CSocketList() {}

    public void Add(CSyncSocket pCon, CIOData pIOData)
    {
    	// A null socket or null data is ignored, and adding the same socket again replaces its
    	// earlier entry.
    	if(pCon == null || pIOData == null) return;
    	synchronized(this)
    	{
            m_mapSocketList.put(pCon, pIOData);
    	}
    }

    public void Remove(CSyncSocket pCon)
    {
    	if(pCon == null) return;
    	synchronized(this)
    	{
            m_mapSocketList.remove(pCon);
    	}
    }

    public int GetCount()
    {
    	synchronized(this)
    	{
    		return(m_mapSocketList.size());
    	}
    }
 
    
    
    public void Clear()
    {
    	synchronized(this)
    	{
    		m_mapSocketList.clear();
    	}
    }
}
