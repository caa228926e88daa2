/*
 * Keeps a pool of fixed-size byte arrays spread over m_iMemListCount free lists. Alloc and Free
 * each step their own round-robin index through those lists. Init must run first: it sets the
 * block size and list count and creates the first blocks through AllocAdd. Every list and counter
 * change happens while holding the pool's monitor. m_listMem holds every block the pool has
 * created, and Clear empties it together with the free lists.
 */
package com.calrinix.gcloud02.storageproxy;

import android.util.Log;

import com.calrinix.gcloud02.util.CUtilBS;

import java.util.ArrayList;
import java.util.Iterator;

public class CMemPool {

	public ArrayList<byte[]> m_listMem;
	public int m_lListNumAlloc;
	public int m_lListNumFree;
	public int m_dwMemBlockSize;
	/**
	 * m_dwMemBlockTotalCount counts blocks created; m_iMemBlockAllocedCount counts blocks
	 * currently handed out.
	 */
	public int m_dwMemBlockTotalCount;		//전체 블럭 개수.
	public int m_iMemBlockAllocedCount;
	public int m_dwIncreaseBlockCount;

	public int m_iVirtualAlloc;
	
	public CMemPool()
	{
		this.m_lListNumAlloc = 0;
		this.m_lListNumFree = 0;
		this.m_dwMemBlockSize = 0;
		this.m_dwMemBlockTotalCount = 0;		//전체 블럭 개수.
		this.m_iMemBlockAllocedCount = 0;
		this.m_dwIncreaseBlockCount = 0;
		
		this.m_iVirtualAlloc = 0;
		this.m_plistMemBlock = null;
		this.m_iMemListCount = 0;
	}
	
	public ArrayList<byte[]>[] m_plistMemBlock = null;	//데이타블럭 버퍼 포인터. 복수 저장
	public int m_iMemListCount;
	public int Init(int dwMemBlockSize, int dwMemBlockCount, int bVirtualAlloc, int dwIncreaseBlockCount/*고정 블럭 증가*/,int iMemListCount)
	{
		int iRc = 0;
		this.m_iVirtualAlloc = bVirtualAlloc;
		m_iVirtualAlloc = 0;
		
		m_dwMemBlockSize = dwMemBlockSize;
		m_dwIncreaseBlockCount = dwIncreaseBlockCount;	
		m_iMemListCount = iMemListCount;
		// iMemListCount must be above zero; with 0, AllocAdd divides by zero once it creates any
		// block.
		m_plistMemBlock = new ArrayList[m_iMemListCount];
		
		for(int i=0;i<m_iMemListCount;i++)
		{			
			m_plistMemBlock[i]=new ArrayList<byte[]>();			
		}
		m_listMem = new ArrayList<byte[]>();
		
		int iAddedCount = AllocAdd(dwMemBlockCount);		
		if (iAddedCount<=0)
		{
			iRc = 0;
			CUtilBS.AfxMessageBox("MemoryPool Alloc Error");
		}
		else
		{
			iRc = 1;
		}		
		return iRc;
	}//Init

	public int AllocAdd(int dwMemBlockCount)
	{
		int iRc = 0;
		int iCurMBTC = m_dwMemBlockTotalCount;

		if (dwMemBlockCount<=0)
		{
			// A request of zero or less grows the pool by a third of its current size, rounded
			// down to a multiple of the list count. For example, a total of 100 with 4 lists gives
			// 33, then 32. It returns 0 if that comes to less than one block per list.
			dwMemBlockCount = iCurMBTC/3;
			if (dwMemBlockCount<=0) return iRc;
			if (dwMemBlockCount<m_iMemListCount) return iRc;
			dwMemBlockCount-=dwMemBlockCount%m_iMemListCount;
			if (dwMemBlockCount<=0) return iRc;
		}
		int dwMemTotalSize = 0;
		int dwMemSize = m_dwMemBlockSize;
		dwMemTotalSize = dwMemSize * dwMemBlockCount;
		
		byte[] pIBuf = null;

		for (int i=0; i< dwMemBlockCount; i++) 
		{
			// Blocks are dealt out starting at list 0 on each call, so 8 blocks over 2 lists put 4
			// in each.
			int iMemIndex = i%m_iMemListCount;
			pIBuf = new byte[dwMemSize];		//가용메모리 부족 시 요청 에러
			if (pIBuf==null) break;
			m_listMem.add(pIBuf);
			
			synchronized(this)
			{
				m_plistMemBlock[iMemIndex].add(pIBuf);//just once add at end of list
			}
			m_dwMemBlockTotalCount++;
		}//for
		
		String strMemPoolStaus = String.format("[MemPool]TotalBlockCount:%d, IncreasedCount:%d",
				m_dwMemBlockTotalCount,dwMemBlockCount);
		Log.d("MemPoolInit:",strMemPoolStaus);
		
		iRc=1;

		return iRc;
	}//AllocAdd
	
	public byte[] Alloc()
	{
			
		byte[] pBuf = null;
		int lNum;		
		
		synchronized(this)
		{
			// The index is advanced before use, so the first Alloc takes from list 1 when there
			// are at least two lists.
			m_lListNumAlloc++;
			if (m_lListNumAlloc>=m_iMemListCount) 
			{
				m_lListNumAlloc = 0;
			}
			lNum = m_lListNumAlloc;
			m_iMemBlockAllocedCount++;
			
			//남은 블럭이 리스트 수보다 적어지면 블럭을 추가한다.
			if (m_dwIncreaseBlockCount > 0)
			{
				// The pool grows while fewer than m_iMemListCount unallocated blocks remain. For
				// example, with 8 blocks, 2 lists and an increase of 4, the sixth Alloc (6+2>=8)
				// adds 4 blocks, making 12.
				if (m_iMemBlockAllocedCount+m_iMemListCount>=m_dwMemBlockTotalCount)
				{
					AllocAdd(m_dwIncreaseBlockCount);
				}
			}
		}
		
		while(true) 
		{
			synchronized(this)
			{
				// If the chosen list is empty, the caller blocks and polls once a second until a
				// Free puts a block in that list.
				if ((m_plistMemBlock[lNum].size() > 0)) 
				{
					pBuf = m_plistMemBlock[lNum].get(0);
					m_plistMemBlock[lNum].remove(0);
					break;
				}//if
			}
			//해당 포인터 리스트가 0 인 상태
			CUtilBS.Sleep(1000);
		}//while(pBuf == NULL)
					
		return pBuf;
	}//Alloc
	
	public void Free(byte[] pBuf)
	{	
		int lNum;
		synchronized(this)
		{
			// Frees use their own round-robin index, so a block may return to a different list
			// than the one it came from.
			m_lListNumFree++;
			if (m_lListNumFree>=m_iMemListCount) m_lListNumFree=0;
			lNum = m_lListNumFree;
			m_iMemBlockAllocedCount--;
		}
		
		synchronized(this)
		{
			m_plistMemBlock[lNum].add(pBuf);
		}
		return;
	}//Free			
	public void Release()
	{
		Clear();
	}
	public void Clear()
	{
		byte[] pMem;
		
		Iterator<byte[]> iter = m_listMem.iterator();
		while(iter.hasNext()) 
		{
			pMem = iter.next();
			if (m_iVirtualAlloc>0) 
			{
			}
		}
		m_listMem.clear();		
		
		for(int i=0;i<m_iMemListCount;i++)
		{
			m_plistMemBlock[i].clear();
		}
		
		m_dwMemBlockTotalCount = 0;
	}
	
	public int GetTotalCount()
	{
		int iTotalCount = 0;

		for(int i=0;i<m_iMemListCount;i++)
		{
			// Counts only the blocks now waiting in the free lists, not the ones handed out.
			iTotalCount += m_plistMemBlock[i].size();
		}
		
		return iTotalCount;
	}
}
