/*
 * Runs a batch of queued copy or move requests for one connection on its own thread. Callers fill
 * the queue with CopyList_Add and may set an entry's exist rule through
 * CopyList_ExistFileSetState. They then call FileCopy_Start, which drops cancelled entries and
 * either reports an empty batch at once or starts the thread. run first sums the size and file
 * count of the copyable sources and sends that capacity report. It then copies each entry in order
 * and sends one result packet per entry, stopping early on error, on cancellation or when bSurv
 * drops below 2.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.DPacket;
import com.calrinix.gcloud02.storageproxy.DPacketError;
import com.calrinix.gcloud02.storageproxy.DSocketBuffer;
import com.calrinix.gcloud02.storageproxy.DSocketBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

class CFileCopyThread  extends Thread
{
	CServerConGCloud	m_pServerCon;
	CIOData m_pIOData;
	int					m_iCopyStarted = 0;
	/**
	 * Entries in insertion order; both passes of run walk them in this order.
	 */
	ArrayList<CFileCopyData>	m_listFileCopyData = new ArrayList<CFileCopyData>();

	/**
	 * Indexes the same entries by source full path so an exist-rule answer can reach its entry; a
	 * second entry with the same source path replaces the first here but not in the list.
	 */
	HashMap<String, CFileCopyData>	m_mapFileCopyData = new HashMap<String, CFileCopyData>();

	
	ArrayList<CFileCopyData>	m_listFileCopyCheckExist = new ArrayList<CFileCopyData>();
	
	/**
	 * Read through pUI.m_pFCThread during run; any value above zero stops the copy loop before the
	 * next entry.
	 */
	public int m_iCopyCancel;
	
	public void run()
	{
		try 
		{
			int err = 1;
			// The connection's job object is cast to the user info; when it is null, nothing is
			// sent and the lists are left as they are.
			DUserInfoServer pUI = (DUserInfoServer)m_pIOData.pJobBuf;
			if(pUI != null)
			{
				// One-element arrays act as out parameters, so the storage calls can add to the
				// running totals and report a failing file name.
				long lCapacityTotal[] = new long[1];
				int iFileCountTotal[] = new int[1];
				String strErrorFileName[] = new String[1];
				
				int r;
		
				Iterator<CFileCopyData> iterListCapacity = m_listFileCopyData.iterator();
				
				while(iterListCapacity.hasNext())
				{
					CFileCopyData FC = iterListCapacity.next();
					if(FC.IsCopyableState() == true)
				    {
						// Only states 3105 (file) and 3005 (folder) are handled, as the inline
						// notes say; entries with any other state are skipped in both passes.
						if(FC.m_pHeader.m_swCurState == 3105) // file copy
						{
							long lCapacityFile = CStorageLocal.File_GetCapacity(FC.strSourceFullPath);
							// A negative size is an error code; it is sent along with the totals
							// gathered so far, and the thread ends without copying anything.
							if(lCapacityFile < 0)
							{
								err = (int)lCapacityFile;
								CStorageLocal.File_Net_SendCapacity(m_pIOData, err, DPacketError.GetErrorStr(err), strErrorFileName[0], iFileCountTotal[0], lCapacityTotal[0]);
								return;
							}
							else
							{
								lCapacityTotal[0] += lCapacityFile;
								iFileCountTotal[0]++;
							}
						}
						else if(FC.m_pHeader.m_swCurState == 3005) // folder copy
						{
							r = CStorageLocal.Folder_GetCapacity(FC.strSourceFullPath, lCapacityTotal, iFileCountTotal, strErrorFileName);
							// A folder result of zero or less aborts the same way as a failed file
							// size.
							if(r <= 0)
							{
								err = r;
								CStorageLocal.File_Net_SendCapacity(m_pIOData, err, DPacketError.GetErrorStr(err), strErrorFileName[0], iFileCountTotal[0], lCapacityTotal[0]);
								return;
							}
						}
				    }
				}
				// With no failure err is still 1, so this reports success; for example, two files
				// of 10 and 30 bytes report a count of 2 and a total of 40.
				CStorageLocal.File_Net_SendCapacity(m_pIOData, err, DPacketError.GetErrorStr(err), strErrorFileName[0], iFileCountTotal[0], lCapacityTotal[0]);
				
				CFileCopyData pFCFirst = null;
				
				int iCopySendCount = 0;
				Iterator<CFileCopyData> iterList = m_listFileCopyData.iterator();
				// The cancel flag and err are checked again before each entry, so after a failure
				// or a cancel only the current entry's result is sent.
				while(iterList.hasNext() && pUI.m_pFCThread != null && pUI.m_pFCThread.m_iCopyCancel <= 0 && err > 0)
				{
					CFileCopyData FC = iterList.next();
					if(FC.IsCopyableState() == true)
				    {
						if(pFCFirst == null)
							pFCFirst = FC;
						// 기본은 시작만
						int iEndCopy = 0;
						if(iterList.hasNext() == false)
							iEndCopy = CFileCopyData.COPY_STATE_END;
						
						if(FC.m_pHeader.m_swCurState == 3105) // file copy
						{
							r = CStorageLocal.File_CopyFileNIO(pUI, m_pIOData, FC.strSourceFullPath, FC.strDestFullPath, FC.bMove);
							if(r <= 0)
								err = r;
							// When bSurv is below 2, the thread returns without sending this
							// entry's result or clearing the lists.
							if(m_pIOData.bSurv < 2)
								return;

							if(pUI.m_pFCThread == null || pUI.m_pFCThread.m_iCopyCancel > 0 ||  err <= 0)
								iEndCopy = CFileCopyData.COPY_STATE_END;

							int iSendSize = 1024;
							DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
							SocketBuffer.SetHeader(iSendSize, FC.m_pHeader.m_swCurState, DPacket.MA, FC.m_pHeader.m_dwKey);
							
							// Packet fields in order: error code, its text, both keys, end flag,
							// move flag, then the source path; SetHeaderLength writes the final
							// length after all fields.
							SocketBuffer.SetInt(err);
							
							SocketBuffer.SetString(DPacketError.GetErrorStr(err));
							SocketBuffer.SetString(FC.strKey1);
							SocketBuffer.SetString(FC.strKey2);
							
							SocketBuffer.SetInt(iEndCopy);
							SocketBuffer.SetByte(FC.bMove);
							SocketBuffer.SetString(FC.strSourceFullPath);
							
							SocketBuffer.SetHeaderLength();
							
							m_pIOData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
							iCopySendCount++;
						}
						else if(FC.m_pHeader.m_swCurState == 3005) // folder copy
						{
							r = CStorageLocal.Folder_Copy(pUI, m_pIOData, FC.strSourceFullPath, FC.strDestFullPath, strErrorFileName, FC.bMove);
							if(r <= 0)
								err = r;
							if(m_pIOData.bSurv < 2)
								return;

							if(pUI.m_pFCThread == null || pUI.m_pFCThread.m_iCopyCancel > 0 ||  err <= 0)
								iEndCopy = CFileCopyData.COPY_STATE_END;

							int iSendSize = 1024;
							DSocketBuffer SocketBuffer = new DSocketBuffer(iSendSize, 0);
							SocketBuffer.SetHeader(iSendSize, FC.m_pHeader.m_swCurState, DPacket.MA, FC.m_pHeader.m_dwKey);
							
							SocketBuffer.SetInt(err);
							
							SocketBuffer.SetString(DPacketError.GetErrorStr(err));
							SocketBuffer.SetString(FC.strKey1);
							SocketBuffer.SetString(FC.strKey2);
							
							SocketBuffer.SetInt(iEndCopy);
							SocketBuffer.SetByte(FC.bMove);
							// Folder results carry the failing file name from Folder_Copy in place
							// of the source path.
							SocketBuffer.SetString(strErrorFileName[0]);
							
							SocketBuffer.SetHeaderLength();
							
							m_pIOData.Send(SocketBuffer.GetSetDataLength(), 1, SocketBuffer.GetBuffer(), 1);
							iCopySendCount++;
						}
				    }
				}
				
				this.Clear();
			}
		} 
		catch (DSocketBufferException e) 
		{
			e.printStackTrace();
		}
	}
	
	void CopyList_Add(CFileCopyData FCD)
	{
		m_listFileCopyData.add(FCD);
		// Adding to both collections lets a later exist-rule answer, keyed by source path, find
		// this entry.
		m_mapFileCopyData.put(FCD.strSourceFullPath, FCD);
	}
	void CopyExistList_Add(CFileCopyData FCD)
	{
		m_listFileCopyCheckExist.add(FCD);
	}
	/**
	 * Paths that are not in the map are ignored; setting COPY_EXISTRULE_CANCEL makes
	 * FileCopy_Start drop the entry.
	 */
	void CopyList_ExistFileSetState(String strFullNameSource, byte iExistRule)
	{
		CFileCopyData pFCD = m_mapFileCopyData.get(strFullNameSource);
		if(pFCD != null)
			pFCD.m_iCopyExistRule = iExistRule;
	}
	void FileCopy_Start() throws DSocketBufferException
	{
		// Removing through the iterator avoids a ConcurrentModificationException; removed entries
		// stay in the map until Clear.
		Iterator<CFileCopyData> iterList = m_listFileCopyData.iterator();
		while(iterList.hasNext())
		{
			CFileCopyData FC = iterList.next();
			if(FC.IsCopyableState() == false)
				iterList.remove();
		}
		
		// An empty batch is reported at once as a successful end, and the thread is never started.
		if(m_listFileCopyData.size() < 1)
		{
			int err = 1;
			m_pServerCon.SC_FILE_COPY_SendEnd(m_pIOData, err, DPacketError.GetErrorStr(err), "", "", 0);
			this.Clear();
			return;
		}

		m_iCopyStarted = 1;
		// A Thread can be started only once, so each object runs a single batch.
		this.start();
	}
	void Clear()
	{
		m_listFileCopyData.clear();
		m_mapFileCopyData.clear();
		m_listFileCopyCheckExist.clear();
	}
}
