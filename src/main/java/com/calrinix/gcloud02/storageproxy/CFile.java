/*
 * Wraps a java.io.RandomAccessFile behind methods that mostly return 1 on success and 0 on
 * failure, printing the stack trace when an IOException is caught. Open and Attach install a
 * handle; Close and Detach drop it. These four calls keep a static open-file counter shared by all
 * instances. Reads, writes and seeks act on the current handle, so Open or Attach must come first,
 * or m_pFile is null. finalize calls Close.
 */
package com.calrinix.gcloud02.storageproxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

public class CFile {

	/////////////////////////////////////////////////////////////////////////
	//CFile: Save,Load용도로 사용
	public static final int SEEK_SET = 0;
	public static final int SEEK_CUR = 1;
	public static final int SEEK_END = 2;
	public int SFN_CheckValidSeekFlags()
	{
		return 1;
	}
	public int SFN_GetSeekFlags(int iSeekFlagsSFN)
	{
		return 0;
	}//SFN_GetSeekFlags
	
	public CFile()
	{
		m_pFile = null;
	}
	@Override
	protected void finalize()
	{
		Close();
	}	
	public CFile(String strFullFileName, String strFlags)
	{	
		m_pFile = null;
		Open(strFullFileName, strFlags);
	}
	/**
	 * Incremented by Open and Attach and decremented by Close and Detach; it is static, so it
	 * counts across all instances.
	 */
	static int m_iFileOpenCount = 0;
	public int Open(String strFileName, String strFlags)
	{
		int bRc=0;
		try 
		{
			// strFlags is a RandomAccessFile mode such as "r" or "rw"; an invalid mode throws
			// IllegalArgumentException, which is not caught here.
			m_pFile = new RandomAccessFile(strFileName,strFlags);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return bRc;
		}
		if (m_pFile == null) return bRc;
		OpenCountIncrease();			
		bRc = 1;

		return bRc;
	}
	public boolean IsOpened()
	{		
		return (m_pFile != null);
	}
	public int ReadFile (byte[] pBuf, final int iBytesToRead) throws IOException //blocking: read stall
	{
		// Returns whatever RandomAccessFile.read returns, so at end of file the result is -1.
		int rs = m_pFile.read(pBuf,0,iBytesToRead);
		if (rs == 0)
		{
			rs = 0;
		}
		return rs;
	}//blocking
	public int ReadFile (byte[] pBuf, int iBufOffset, final int iBytesToRead) throws IOException //blocking: read stall
	{
		int rs = m_pFile.read(pBuf,iBufOffset,iBytesToRead);
		// Unlike the overload above, end of file (-1) comes back as 0.
		if (rs <= 0)
		{
			rs = 0;
		}
		return rs;
	}//blocking
	
	/*
	 * byte[] byteBuf; 버퍼에 저장된 값 꺼내서 파일에 쓰기 
	 * */
	public int WriteFile(byte[] pBuf, 
			final int iBufOffset,
			final int iBytesToWrite,
			int pBytesWriten[],//capture output
			int bFlush) throws IOException
	{
		// RandomAccessFile.write writes every byte or throws, so the requested count is reported
		// as written.
		m_pFile.write(pBuf, iBufOffset, iBytesToWrite);
		if (bFlush>0)
		{
			Flush();
		}
		if (pBytesWriten!=null) 
		{
			pBytesWriten[0] = iBytesToWrite;
		}
		return iBytesToWrite;
	}
	public int WriteObject(Object obj)
	{
		// The object goes through Java serialization into memory and is then written in one call;
		// a non-Serializable object makes writeObject throw, and the method returns 0.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		try {
			oos.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		byte[] baWriteObject = baos.toByteArray();

		try 
		{
			WriteFile(baWriteObject,0,baWriteObject.length,null,1/*bFlush*/);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return 0;
		}		
		return 1;
	}
	public int WriteInt(int iVal)
	{
		try 
		{
			// Written big-endian in 4 bytes, as RandomAccessFile.writeInt does.
			m_pFile.writeInt(iVal);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	public int WriteShort(short iVal)
	{
		try 
		{
			m_pFile.writeShort(iVal);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
	public int ReadInt()
	{
		int iVal;
		try {
			// An error, including end of file, also returns 0, so a stored 0 cannot be told apart
			// from a failed read.
			iVal = m_pFile.readInt();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return iVal;
	}
	public short ReadShort()
	{
		short iVal;
		try {
			iVal = m_pFile.readShort();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		return iVal;
	}	
	public int Flush()	//no need
	{
		return 1;
	}
	public int Close() {
		int bRc = 0;
		// Returns 1 only when an open handle was closed; with no handle it returns 0 and leaves
		// the counter unchanged.
		if (m_pFile != null)
		{
			Flush();
			try {
				m_pFile.close();
			} catch (IOException e) {
				e.printStackTrace();
				return bRc;
			}
			m_pFile = null;
			OpenCountDecrease();
			bRc = 1;
		}
		return bRc;
	}
	public boolean CreateDirectory(String strPath)
	{
		File dirs = new File(strPath);
		boolean created;
		if (dirs.exists()) 
		{
			created = true;
		}
		else 
		{
			// mkdirs also creates missing parent folders; an existing path of any kind counts as
			// success.
			created = dirs.mkdirs();
		}	
		return created;
	}
	
	RandomAccessFile m_pFile=null;
	public void Detach()
	{
		m_pFile = null;
		OpenCountDecrease();
	}
	public void OpenCountIncrease()
	{
		m_iFileOpenCount++;
	}
	public void OpenCountDecrease()
	{
		m_iFileOpenCount--;			
	}
	
	public int SetFilePointer(long lDistanceToMove,long plOutMoved[],int iFlags)
	{
		int bRc = 0;
		// The offset is turned into an absolute position, e.g. SEEK_END with -4 on a 100-byte file
		// seeks to 96; any unknown flag returns 0.
		switch(iFlags)
		{
		case SEEK_END:
			{
				lDistanceToMove += GetFileSize();
			}
			break;
		case SEEK_CUR:
			{
				try 
				{
					lDistanceToMove += m_pFile.getFilePointer();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
					return 0;
				}
			}
			break;
		case SEEK_SET:
			{
				
			}
			break;
		default:
			return 0;			
		}//switch
		try 
		{
			// A negative target makes seek throw an IOException, and the method returns 0.
			m_pFile.seek(lDistanceToMove);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return 0;
		}
		long i64CurPoint;
		try {
			i64CurPoint = m_pFile.getFilePointer();
		} catch (IOException e) {
			e.printStackTrace();
			return bRc;
		}
		if (i64CurPoint>=0)
		{
			if (plOutMoved!=null) 
			{
				// The caller receives the resulting absolute position in slot 0.
				plOutMoved[0] = i64CurPoint;
			}
			bRc = 1;
		}
		
		return bRc;
	}//SetFilePointer
	
	public void Attach(RandomAccessFile pFile)
	{
		// Any handle already held is closed first, so the counter stays balanced.
		Close();
		m_pFile = pFile;
		OpenCountIncrease();
	}
	public long GetFileSizeS(String strFileName)
	{
		File pFile = new File(strFileName);
		if (pFile == null) return 0;
		return pFile.length();
	}//GetFileSizeS

	public long GetFileSize()
	{
		long iLength = 0;
		if (m_pFile!=null)
		{
			try {
				iLength = m_pFile.length();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return iLength;
	}
	//////////////////////////////////////////////
	public static boolean DeleteFileS(String strFullFileName)
	{
		File pFile = new File(strFullFileName);
		if (pFile == null) return false;

		return pFile.delete();
	}
}
