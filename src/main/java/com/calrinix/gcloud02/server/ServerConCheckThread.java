/*
 * Background loop that waits m_dwConCheckTime milliseconds in one-second steps, then calls
 * ConCheck, repeating while it returns non-zero.
 */
package com.calrinix.gcloud02.server;

class ServerConCheckThread extends Thread 
{
	public CServerCon m_pSC;
	
	public ServerConCheckThread ()
	{
	}

	public void run () 
	{            	
		while (1 == 1)
		{
			long iTimeCount = (m_pSC.m_dwConCheckTime/1000);
			// The bound is reread each pass, so a changed m_dwConCheckTime takes effect mid-wait;
			// e.g. 5000 gives five one-second sleeps.
			for (int i = 0; i < iTimeCount; i++, iTimeCount = (m_pSC.m_dwConCheckTime/1000))
			{
				// Clearing m_iConCheckStart stops the thread within about a second, skipping the
				// reset below.
				if (m_pSC.m_iConCheckStart == 0)
					return ;

				try {
					Thread.sleep (1000);
				} catch (InterruptedException e) {
					e.printStackTrace ();
				}
			}

			if (m_pSC.ConCheck () != 0)
				continue;
			break;
		}
		
		// Reached only after ConCheck returns zero.
		m_pSC.m_iConCheckStart = 0;
	}
}
