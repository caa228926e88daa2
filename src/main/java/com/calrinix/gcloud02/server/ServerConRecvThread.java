/*
 * Receive loop that calls IOThreadProcSync on one CIOData until it returns zero or less, then
 * calls SC with that data and 0.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.DSocketBufferException;

class ServerConRecvThread extends Thread 
{
	public CServerCon m_pSC;
	public CIOData m_pIOData;
	
	public ServerConRecvThread ()
	{
	}

	public void run () 
	{
		int r;

		while ( true )
		{
			try {
				r = m_pSC.IOThreadProcSync (m_pIOData);
			} catch (DSocketBufferException e) {
				e.printStackTrace();
				// A buffer exception counts as a zero result and ends the loop.
				r = 0;
			}
			
			if (r <= 0)
			{
				break;
			}
		}

		m_pSC.SC (m_pIOData, 0);
	}
}
