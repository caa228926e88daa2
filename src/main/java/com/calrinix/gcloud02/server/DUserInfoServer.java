/*
 * Per-user server record holding identity strings, storage counters, a peer address and two
 * CMobileFile slots. Both slots follow the same cycle. Alloc frees any existing object before
 * creating a new one. Free calls Release and nulls the field. IsAlloc reports whether the field is
 * non-null. Release frees both slots.
 */
package com.calrinix.gcloud02.server;

public class DUserInfoServer 
{
	public String m_strUserCode;
	public String m_strUserID;

	public long m_i64StorageCapacityTotal;
	public long m_i64StorageCapacityUse;
	public String m_strStorageCapatityPath;

	public CFileCopyThread m_pFCThread;

	public short m_iPeerPort;
	public String m_strUserIP;

	public CMobileFile m_pUFI;
	public CMobileFile m_pDFI;

	public void FreeUFI ()
	{
		if (null != m_pUFI)
		{
			m_pUFI.Release ();
			m_pUFI = null;
		}
	}

	public void AllocUFI ()
	{
		FreeUFI ();
		m_pUFI = new CMobileFile ();
	}

	public boolean IsAllocUFI ()
	{
		if (null != m_pUFI)		return true;
		return false;
	}

	public void FreeDFI ()
	{
		if (null != m_pDFI)
		{
			m_pDFI.Release ();
			m_pDFI = null;
		}
	}

	public void AllocDFI ()
	{
		FreeDFI ();
		m_pDFI = new CMobileFile ();
	}

	public boolean IsAllocDFI ()
	{
		if (null != m_pDFI)		return true;
		return false;
	}

	public void Release ()
	{
		FreeUFI ();
		FreeDFI ();
	}

	/**
	 * Strings start empty rather than null, and the other fields keep Java defaults.
	 */
	public DUserInfoServer ()
	{
		m_strUserCode = "";
		m_strUserID = "";
		m_strUserIP = "";
	}
}
