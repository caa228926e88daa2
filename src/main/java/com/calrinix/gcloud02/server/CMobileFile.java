/*
 * Per-transfer state for one file: a CFile handle, a packet buffer drawn from the application
 * memory pool, and the size and rule fields of the transfer. FILE_OpenFile opens the file, the
 * read and write helpers move data between the file and pool buffers, and Release closes the file
 * and returns the packet buffer to the pool so the object can be reused.
 */
package com.calrinix.gcloud02.server;

import com.calrinix.gcloud02.storageproxy.CFile;
import com.calrinix.gcloud02.storageproxy.CMemPool;
import com.calrinix.gcloud02.storageproxy.DSocketBuffer;
import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;

import java.io.IOException;

public class CMobileFile {
	public DSocketBuffer m_PacketSB;
	/**
	 * One-element array used as an out parameter for byte counts.
	 */
	public int[] m_dwBytesRead;
	public int m_iReadResult;
	public byte m_bFirstTransfer;

	public String		m_strFileName;
	public String		m_strFolderPath;
	public String		m_strFullFileName;
	public String		m_strModifiedDate;
	public long	m_i64CLFileTotalSize;
	public long	m_i64ServerFileTotalSize;
	public long	m_i64FileTransSize;
	public long	m_i64FileTransSizeCur;

	public int	m_iUpDownRule;//최초 클라이언트에서 보내는 룰
	public int	m_iUpDownRuleServer;


	public CFile m_File = null;
	
	public CMobileFile()
	{
		m_PacketSB = new DSocketBuffer();
		m_dwBytesRead = new int[1];
		m_File = null;
		Release();
	}
	public void Release()
	{
		// Release also runs from the constructor, so it must work when no file is open.
		FILE_CloseFile();
		
		if(m_PacketSB != null)
		{
			if (m_PacketSB.GetBuffer() != null) {
				theApp.m_MemPool.Free(m_PacketSB.GetBuffer());
			}
			m_PacketSB.Release();
		}
		m_bFirstTransfer = (byte)0;
		m_dwBytesRead[0] = 0;
		m_iReadResult = 0;
	}
	
	void FILE_CloseFile()
	{
		if(m_File != null)
		{
			m_File.Close();
			m_File = null;
		}
	}
	int FILE_OpenFile(String strFullFileName, int iUpDown) {

		// Any file already open is closed first, so the object holds at most one handle.
		FILE_CloseFile();

		String strFlags = "r";
		// iUpDown 1 opens the file read-write; any other value opens it read-only.
		if(iUpDown == 1)
			strFlags = "rw";

		m_File = new CFile();

		int r = m_File.Open(strFullFileName, strFlags);
		if(r <= 0)
		{
			return 0;
		}
		return 1;
	}
	int FILE_SetFilePointer(long i64DistanceToMove, long[] piOut64Moved, int iSeekFlags) {
		if(m_File == null)
			return 0;

		return m_File.SetFilePointer(i64DistanceToMove, piOut64Moved, iSeekFlags);
	}
	boolean FILE_IsOpened() {
		return m_File == null ? false :  true;
	}
	/**
	 * Reads up to iReadBytes into a fresh pool buffer, starting at offset iDownPacketHeaderSize so
	 * a packet header fits in front. On data, the caller gets the buffer and must return it to the
	 * pool. When nothing is read, the buffer is freed, the size is 0, pOutBuf is left unchanged
	 * and the result is still 1.
	 */
	int FILE_ReadFileBuf(CMemPool pMemPool, int iReadBytes, byte[][] pOutBuf, int[] iOutReadSize, int iDownPacketHeaderSize) {

		byte[] pPacketBuffer = pMemPool.Alloc();
		if(pPacketBuffer == null)
		{
			CUtilAN.AfxMessageBox("byte[] pPacketBuffer = pMemPool.Alloc(); Failed");
			return 0;
		}

		int iReaded = 0;
		try {
			iReaded = m_File.ReadFile(pPacketBuffer, iDownPacketHeaderSize, iReadBytes);
		} catch (IOException e) {
			e.printStackTrace();
			pMemPool.Free(pPacketBuffer);
			return 0;
		}

		//읽은 데이터가 없을 때 반환.------------------------
		if(iReaded == 0)
		{
			pMemPool.Free(pPacketBuffer);
			iOutReadSize[0] = (iReaded);
			return 1;
		}


		iOutReadSize[0] = (iReaded);
		
		pOutBuf[0] = pPacketBuffer;

		return 1;
	}

	int FILE_WriteFile(byte[] pBuf, int iBufOffset, int iWriteBytes, int[] iOutWriteSize) {
		try {
			
			m_File.WriteFile(pBuf, iBufOffset, iWriteBytes, iOutWriteSize, 1);

		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		
		return 1;
	}
}
