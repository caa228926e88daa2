/*
 * Holds one queued copy or move request: source and destination paths, two key strings echoed back
 * to the client, the rule chosen when the target already exists, and the request's packet header.
 * The copy thread reads these fields and uses the two predicates to decide whether an entry is
 * copied and whether a batch has ended.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.DPacketHeader;

class CFileCopyData 
{
	public static final int COPY_STATE_START = 1;
	public static final int COPY_STATE_STARTEND = 5;
	public static final int COPY_STATE_END = 10;
	
	public static final byte COPY_EXISTRULE_OVERWRITE = 5;
	public static final byte COPY_EXISTRULE_CANCEL = 9;
	
	public static final byte COPY_TYPE_FILE = 1;
	public static final byte COPY_TYPE_FOLDER = 2;
	
	byte m_iCopyExistRule;
	byte	bMove;
	
	String strKey1, strKey2, strDestFolderPath, strSourceFileName, strSourceFolderPath, strSourceFullPath,  strDestFullPath;
	
	byte m_iType;


	long m_i64FileSizeSource;
	long m_i64FileSizeDest;
	
	String m_strModifiedDateSource;
	String m_strModifiedDateDest;
	
	int iEndCopy;
	
	int iSourceStorageType, iSourceContentType, iDestStorageType, iDestContentType;

	DPacketHeader	m_pHeader;
	
	CFileCopyData()
	{
		
	}
	boolean IsEndState()
	{
		return iEndCopy == COPY_STATE_END || iEndCopy == COPY_STATE_STARTEND;
	}
	/**
	 * Every rule except COPY_EXISTRULE_CANCEL counts as copyable, including the default 0 of a
	 * fresh object.
	 */
	boolean IsCopyableState()
	{
		return m_iCopyExistRule != COPY_EXISTRULE_CANCEL;
	}
}
