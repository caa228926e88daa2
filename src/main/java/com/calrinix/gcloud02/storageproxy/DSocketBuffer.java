/*
 * Builds and parses packets in one byte array with separate write (set) and read (get) offsets,
 * storing integers little-endian and strings as STRENCTYPE bytes ended by a single zero byte.
 * Writers call AutoAllocBuf, which grows the array by reallocating and copying the bytes already
 * written, then store at m_iSetOffset and advance it. Readers check the room left up to
 * m_iTotBufSize, decode at m_iGetOffset and advance it, throwing DSocketBufferException when too
 * few bytes remain. A packet starts with the 11-byte header written by SetHeader, and
 * SetHeaderLength later patches its first int with the final length.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.util.CTypeDef;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DSocketBuffer {

	public byte			m_PACKET_MAN;					
	public int			m_PACKET_SIZE;					
	public short		m_PACKET_STATE;					
	public int 			m_KEY;							
	
	public static final int HDSTR = 3; 					
	public static String 	STRENCTYPE = CTypeDef.STRENCTYPE; 
	
	int SB_DEF_SIZE = 1024;

	ByteArrayOutputStream m_bos = null;
	DataOutputStream m_dos = null;
	ByteArrayInputStream m_bis = null;
	DataInputStream m_dis = null;
	
	int 				m_bAutoFree; 	
	int	 				m_iSetOffset; 							
	int 				m_iGetOffset; 							
	byte [] 				m_pBuf; 								
	int 				m_iTotBufSize; 							
	
	public DSocketBuffer() {
		m_bAutoFree = 0; 			// true면 해제시 버퍼도 해제함
		m_iSetOffset = 0; 
		m_iGetOffset = 0; 
		m_pBuf = null; 
		m_iTotBufSize = 0; 

	}
	
	// iSize 만큼 BUffer 를 생성하고 iAutoFree가 true면 해제시 iBuffer도 해제함
	public DSocketBuffer(int DefBufSize, int AutoFree) throws DSocketBufferException {
		// A DefBufSize of 0 or less allocates nothing: m_pBuf stays null while m_iTotBufSize still
		// records the given size.
		m_bAutoFree = AutoFree;
		m_iSetOffset = 0;
		m_iGetOffset = 0;
		m_pBuf = null;
		m_iTotBufSize = DefBufSize;
		AllocBuf(DefBufSize);
	}
	
	// DPacketBuffer 의 버퍼로 사용할 메모리 포인터와 시이즈 설정된 버퍼로 초기화한다.
	public DSocketBuffer(byte [] pBuf, int iSize, int AutoFree) { // AutoFree = true 이면 해제시 pBuf도 해제
		// Wraps the caller's array without copying it and takes iSize as the usable length, even
		// where it differs from pBuf.length.
		m_bAutoFree = AutoFree;
		m_iSetOffset = 0;
		m_iGetOffset = 0;
		m_pBuf = pBuf;
		m_iTotBufSize = iSize;
	}
	
	// 초기화. 메모리 핸들은 무조선 NULL로 만들음 
	public void InitBuffer(byte [] pBuf, int iBufSize, int AutoFree) throws DSocketBufferException {
		// Release runs first so the old offsets and streams are reset before the new array is
		// adopted; a null pBuf with a positive size gets a fresh zeroed array instead.
		Release();
		m_bAutoFree = AutoFree;
		m_iSetOffset = 0;
		m_iGetOffset = 0;
		m_pBuf = pBuf;
		m_iTotBufSize = iBufSize;

		if ((pBuf == null) && (iBufSize > 0)) {
			AllocBuf(iBufSize);
		}
	}

	protected void finalize() {
		Release();
	}
	
	void InitInputStream() {
		// The input stream reads the whole array from index 0, regardless of m_iGetOffset or
		// m_iTotBufSize.
		if (null != m_pBuf) {			
			m_bis = new ByteArrayInputStream(m_pBuf);
			m_dis = new DataInputStream(m_bis);
		}
	}

	void InitOutputStream() {
		// The output stream writes to its own growable array, not to m_pBuf, so bytes written
		// through m_dos do not appear in GetBuffer().
		if (null != m_pBuf) {			
			m_bos = new ByteArrayOutputStream();
			m_dos = new DataOutputStream(m_bos);
		}
	}

	
	// 해제할 내용은 해제
	public void Release() {
		// Whatever m_bAutoFree holds, the array reference is dropped just below, so after Release
		// every length reads 0; the streams are closed but their references are kept.
		if ((m_bAutoFree > 0) && (m_pBuf != null )) {
			m_pBuf = null; 				// Java 의 힙메모리로 wrapping 받은 메모리는 delete 로 해제되지 않는다.
		}

		m_pBuf = null; 					

		m_iSetOffset = 0;
		m_iGetOffset = 0;
		m_iTotBufSize = 0;

		try {

			if (null != m_bos) 
				m_bos.close();

			if (null != m_dos) 
				m_dos.close();

			if (null != m_bis) 
				m_bis.close();

			if (null != m_dis) 
				m_dis.close();		
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}

	// 주어진 버퍼로 교체하고 오프셋을 초기화한다.
	public int SetBuffer(byte [] pBuf, int iLen, int bAutoFree) {

		// Unlike InitBuffer, nothing is released first; the array is adopted with both offsets at
		// 0 and the result is always 1.
		m_bAutoFree = bAutoFree;
		m_iSetOffset = 0;
		m_iGetOffset = 0;
		m_pBuf = pBuf;
		m_iTotBufSize = iLen;
		return 1;
	}

	public int WriteBuffer(byte [] pBuf, int iLen) throws DSocketBufferException {
		// Copies iLen raw bytes with no length prefix, unlike SetByteArray; the growth step runs
		// first so the copy fits within the grown buffer.
		AutoAllocBuf(iLen);
		System.arraycopy(pBuf, 0, m_pBuf, m_iSetOffset, iLen); 
		IncreaseSetOffset(iLen);
		return 1;
	}

	// Exception 이 발생하지만 잘못 AllocBuf를 쓸때는 함수가 체크해 주고 실제 의미적인 AllocBuf는 
	// Exception을 검사해야 한다. 
	public void AllocBuf(int iSize) throws DSocketBufferException {

		if (iSize > 0) {
			byte [] pTBuf = m_pBuf;

			m_pBuf = new byte[iSize];
			if (null == m_pBuf) 
				Exception_Throw(88, "AllocBuf(): Memory Alloc Error");
			else {
				// Only the first m_iSetOffset bytes of the old array are copied, so bytes stored
				// beyond the write offset do not carry over.
				if ((null != pTBuf) && (m_iSetOffset > 0)) {
					System.arraycopy(pTBuf, 0, m_pBuf, 0, m_iSetOffset);
				}					
		
				m_iTotBufSize = iSize;
			}
		}
	}

	public void SetBufferSize(int iBufSize) {
		m_iTotBufSize = iBufSize;
	}

	// 지정된 사이즈 보다 작으면 자동으로 할당해 주고 사이즈를 조절한다.
	public int AutoAllocBuf(int iSetSize) throws DSocketBufferException  {
		// Growth doubles the old size plus the request: a 1024-byte buffer at write offset 1022
		// asked for 4 bytes has 2 left, so it becomes (1024 + 4) * 2 = 2056 bytes.
		if (iSetSize > GetSetRemainLength()) {
			AllocBuf((m_iTotBufSize + iSetSize) * 2); // * 2 만큼 버퍼를 할당해 둔다.
		}
		return 1;
	}

	public void SetHeader(int dwSize, short swState, byte MAN, int dwKey) throws DSocketBufferException {
		
		// Rewinding puts the header at bytes 0..10: size int (4), state short (2), MAN byte (1),
		// key int (4).
		m_iSetOffset = 0;
		SetInt(dwSize);
		SetShort(swState);
		SetByte(MAN);
		SetInt(dwKey);
	}

	// 패킷을 해석하기 위하여 패킷헤더를 파싱한다.  
	public DPacketHeader GetHeader() throws DSocketBufferException {
		// Reads the fields in the order SetHeader writes them, leaving the read offset at 11 for
		// the body.
		m_iGetOffset = 0;
		DPacketHeader pHeader = new DPacketHeader();

		pHeader.m_dwBytesTotal = GetInt();
		pHeader.m_swCurState = GetShort();
		pHeader.m_cMAN = GetByte();
		pHeader.m_dwKey = GetInt();

		return pHeader;
	}

	public DPacketError GetPacketError() throws DSocketBufferException {
		// Reads from the current read offset: a 4-byte code, then a zero-terminated string.
		DPacketError pError = new DPacketError();
		
		pError.m_iErrorCode = GetInt(); // GetUInt 이지만 signed int 로 리턴한다. 그래서 GetInt() 로
		pError.m_strError = GetString();

		return pError;
	}

	// dwSize 가 정해진 크기보다 적을때 패킷크기를 세팅한다.
	public void SetHeaderLength() throws DSocketBufferException {
		// The zero byte is counted before the length is taken: an 11-byte header plus 20 body
		// bytes becomes 32, and 32 is written at offset 0.
		SetByte((byte) 0);
		SetInt(GetSetDataLength(), 0);
	}

	// mfc 의 CStringA 를 그대로 흉내낸다.
	public int SetString(String strString) throws DSocketBufferException 	{
		byte [] bUTF = null;
		int iSC = 1;
		// A null string writes the same single zero byte as an empty string but returns 0 instead
		// of the new write offset.
		if (strString == null) {
			AutoAllocBuf(iSC);
			SetChar((byte) 0);
		}
		else {
			try {
			bUTF = strString.getBytes(STRENCTYPE);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return 0;
			}
			int iSize = bUTF.length + iSC;
			// The text and its terminator are reserved in one call, so 2 encoded bytes take 3.
			AutoAllocBuf(iSize);
			System.arraycopy(bUTF, 0, m_pBuf, m_iSetOffset, bUTF.length);
			m_pBuf[m_iSetOffset + bUTF.length] = 0;
			
			return IncreaseSetOffset(iSize);
		}
		
		return 0;
	}

	// 필요시 버퍼 사이즈를 조정한다. 버퍼 할당 다시 해야한다.
	public void ReSize(int iSize) throws DSocketBufferException {
		// Only grows; a smaller or equal size leaves the array as it is.
		if (iSize > m_iTotBufSize) 
			AllocBuf(iSize);
	}


	////////////////////////////////////////////
	/** Public Data **/
	public byte [] GetBuffer() { 
		return m_pBuf; 
	}

	public int GetGetDataLength() { 
		return m_iGetOffset; 
	}
	
	public int GetSetDataLength() { 
		return m_iSetOffset; 
	}
	
	public int GetTotalBufLen() { 
		return m_iTotBufSize; 
	}

	// 쓰기 위치 이후 남은 buffer length 를 리턴함
	public int GetSetRemainLength() { 
		return (m_iTotBufSize - m_iSetOffset); 
	}
	
	// 읽기 위치 이후 남은 buffer length 를 리턴함
	public int GetGetRemainLength() { 
		return (m_iTotBufSize - m_iGetOffset); 
	}

	public int IncreaseGetOffset(int iOffset) { 
		m_iGetOffset += iOffset;
		return m_iGetOffset;
	}
	
	public int IncreaseSetOffset(int iOffset) { 
		m_iSetOffset += iOffset;
		return m_iSetOffset;
	}

	public void SetSetPointer(int iPoint) { 
		m_iSetOffset = iPoint;
	}

	public byte GetByte() throws DSocketBufferException {
		if (GetGetRemainLength() < 1) {
			Exception_Throw(0, "");
		}

		byte ibyte = 0;
		ibyte = m_pBuf[m_iGetOffset + 0];

		IncreaseGetOffset(1);
		return ibyte;
	}	

	// little endian 으로 읽는다
	public short GetShort() throws DSocketBufferException {
		if (GetGetRemainLength() < 2) {
			Exception_Throw(0, "");
		}

		int lResult = 0;
		for (int i = 0; i < 2; i++){
        	// Bytes 0x34, 0x12 give 0x1234; the short cast on return makes a high byte of 0x80 or
        	// more negative, whereas GetUShort returns the same sum as an int from 0 to 65535.
        	lResult += toIntValue(m_pBuf[m_iGetOffset + i]) << ( i * 8);
        }
    
		IncreaseGetOffset(2);
		
		return (short) lResult;
	}	

	public int GetUShort() throws DSocketBufferException {
		if (GetGetRemainLength() < 2) {
			Exception_Throw(0, "");
		}

		int lResult = 0;
		for (int i = 0; i < 2; i++){
        	lResult += toIntValue(m_pBuf[m_iGetOffset + i]) << ( i * 8);
		}
    
		IncreaseGetOffset(2);
		
		return lResult;
	}	

	// byte 를 부호 없는 값(0~255)으로 변환한다
	public int toIntValue(byte bUnit){
		
		// For a negative byte, (-b ^ 0xFF) + 1 equals b + 256: -1 gives (1 ^ 255) + 1 = 255, and
		// -128 gives (128 ^ 255) + 1 = 128.
		int nValue = bUnit;
		
		if(nValue < 0){
			nValue = (-bUnit ^ 0xFF) + 1;
		}
		
		return nValue;
	}
	
	public long GetInt64() throws DSocketBufferException {
    	
		if (GetGetRemainLength() < 8) {
			Exception_Throw(0, "");
		}
    	
		long lResult = 0;
        int len = 8;
        
		for (int i = 0; i < 8; i++){
        	// The cast to long comes before the shift because an int shift uses only the low five
        	// bits of the distance, which would put bytes 4 to 7 in the wrong place.
        	lResult += (long)toIntValue(m_pBuf[m_iGetOffset + i]) << ( i * 8);
        }
    
		IncreaseGetOffset(len);
		
		return lResult;
	}	

	public double GetDouble() throws DSocketBufferException
	{
		long lValue = GetInt64();
		// The eight little-endian bytes are taken as an IEEE 754 bit pattern, the format SetDouble
		// writes.
		double dValue = Double.longBitsToDouble(lValue);
		return dValue;
	}
	public int GetInt() throws DSocketBufferException {
		if (GetGetRemainLength() < 4) {
			Exception_Throw(0, "");
		}

		int lResult = 0;

		for (int i = 0; i < 4; i++) {
			// The top byte is shifted by 24 into the sign bit: bytes 01 00 00 80 give 0x80000001,
			// which is -2147483647.
			lResult += toIntValue(m_pBuf[m_iGetOffset + i]) << (i * 8);
		}

		IncreaseGetOffset(4);
		
		return lResult;
	}	

	public int GetUInt() throws DSocketBufferException {		
		// Same bits as GetInt, so values of 2^31 or more come back negative.
		return GetInt();
	}

	// 문자열 하나 리턴 - CStringA 처럼 문자열의 끝이 NULL이면 "" 을 리턴한다.
	public String GetString() throws DSocketBufferException {
		String strString = "";

		int iSC = 1;
		
		if (GetGetRemainLength() < iSC) {
			Exception_Throw(0, "");
		}

        // If no zero byte is found before the end of the array, GetSplitString returns "" and
        // leaves the read offset unchanged.
        if (m_iGetOffset < m_iTotBufSize)
            strString = GetSplitString(STRENCTYPE, 0);
        
		return strString;
	}

	public String GetSplitString(String EnType, int bCheckDBChar) {
		
		String strString = "";
		
		int iSC = 1;
		
        // The scan is bounded by m_pBuf.length, not m_iTotBufSize.
        for (int i = m_iGetOffset ; i < m_pBuf.length ; i += iSC) {
        	
        	boolean iEndChar = true;
        	// 문자열의 끝은 2,4 바이트등의 문자열의 끝을 모두 확인해야 한다.
        	for (int iC = 0 ; iC < iSC ; iC ++) {
        		if (m_pBuf[i + iC] != 0)
        			iEndChar = false;
        	}
        	
            if (iEndChar) {            	         	

            	try {
	    			// Decodes the bytes between the read offset and the terminator, then moves
	    			// past the terminator: offset 11 with a zero at 14 gives 3 bytes and a new
	    			// offset of 15.
	    			strString = new String(m_pBuf, m_iGetOffset, i - m_iGetOffset, EnType);
	    			
                    IncreaseGetOffset(i - m_iGetOffset + iSC);
                    break;                        
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }
        }         
        return strString;
	}
	
	// 가변 길이. 인덱스 알고리즘을 동일하게 처리한다.
	public byte [] GetByteArray() throws DSocketBufferException {

		// A 4-byte length prefix, as SetByteArray writes it, comes first; the check then makes
		// sure that many bytes remain before copying.
		int dwbyteLen = GetUInt();

		if (GetGetRemainLength() < dwbyteLen) {
			Exception_Throw(0, "");
		}

		byte [] pBuf = new byte[dwbyteLen];
		System.arraycopy(m_pBuf, m_iGetOffset, pBuf, 0, dwbyteLen);

		IncreaseGetOffset(dwbyteLen);
		return pBuf;
	}	


	// 지정한 값으로 데이터를 세팅한다.
	public void SetByte(byte bbyte) throws DSocketBufferException {		
		AutoAllocBuf(1);
		SetByte(bbyte, m_iSetOffset);
		IncreaseSetOffset(1);
	}	
	
	public void SetByte(byte iValue, int iOffset) {
		// Writes at an absolute index without growing the array or moving the write offset.
		m_pBuf[iOffset + 0] = iValue ; 
	}
	
	public void SetChar(byte tChar) throws DSocketBufferException {		
		AutoAllocBuf(1);
		SetByte(tChar, m_iSetOffset);
		IncreaseSetOffset(1);
	}	

	public void SetShort(short iValue) throws DSocketBufferException {

		int iSize = 2;
		AutoAllocBuf(iSize);

		for (int i1 = 0; i1 < iSize; i1++) {
			// Stores the low byte first, so 0x1234 becomes 34 12; SetInt and SetInt64 use the same
			// order.
			m_pBuf[m_iSetOffset + i1] = (byte) ( ((iValue) >> (i1 * 8)) & 0xFF) ; 
		}
		
		IncreaseSetOffset(iSize);
	}
	
	public void SetUShort(short iValue) throws DSocketBufferException {		
		SetShort(iValue);
	}

	public void SetInt64(long iValue) throws DSocketBufferException {

		int iSize = 8;
		AutoAllocBuf(iSize);

		for (int i1 = 0; i1 < iSize; i1++) {
			m_pBuf[m_iSetOffset + i1] = (byte) ( ((iValue) >> (i1 * 8)) & 0xFF) ; 
		}
		
		IncreaseSetOffset(iSize);
	}

	public void SetDouble(double dValue) throws DSocketBufferException
	{
		long lValue = Double.doubleToLongBits(dValue);
		SetInt64(lValue);
	}

	public void SetInt(int iValue) throws DSocketBufferException {

		int iSize = 4;
		AutoAllocBuf(iSize);

		for (int i1 = 0; i1 < iSize; i1++) {
			m_pBuf[m_iSetOffset + i1] = (byte) ( ((iValue) >> (i1 * 8)) & 0xFF) ; 
		}
		
		IncreaseSetOffset(iSize);
	}

	public void SetInt(int iValue, int iOffset) {

		int iSize = 4;
		
		for (int i = 0; i < iSize; i++) {
			// Patches 4 bytes in place without growing or moving the write offset, so the position
			// must already lie inside the array; SetHeaderLength uses it at offset 0.
			m_pBuf[iOffset + i] = (byte) ( ((iValue) >> (i * 8)) & 0xFF) ; 
		}
	}

	public void SetUInt(int iUInt) throws DSocketBufferException {		
		SetInt(iUInt);
	}

	// 버퍼에서 더이상 읽을 Data가 있는지 여부 리턴
	public boolean IsGetBufferFull() {
		// True once the read offset reaches m_iTotBufSize, meaning nothing is left to read;
		// IsSetBufferFull makes the same test on the write offset.
		return !((GetGetRemainLength() > 0) ? true : false);
	}
	
	// 버퍼에 더이상 쓸 공간이 있는지 여부 리턴
	public boolean IsSetBufferFull() {
		return !((GetSetRemainLength() > 0) ? true : false);
	}

	public void SetAutoRelease() {
		m_bAutoFree = 1;
	}			
	
	// SB에서 Exception 처리는 iOffset을 길이로 해서 버퍼메모리를 할당하는 경우가 아니면 
	// 무조선 큰 버퍼 할당으로 인한 메모리 부족으로 처리한다.
	public void Exception_Throw(int iErrorCode, String strError) throws DSocketBufferException {
		// Code 0, which every read check in this class passes, becomes error 88 with the
		// allocation message; any other code is thrown as given.
		if (iErrorCode == 0)
			throw new DSocketBufferException(88, "AllocBuf(): Memory Alloc Error"); // SB_ERR_OUTOFMEMORY_ERROR
		else
			throw new DSocketBufferException(iErrorCode, strError);
	}

	public boolean IsBufAlloced() {
		return (m_pBuf != null) ? true : false;
	}

	// 다른 SB 에 가변길이 pBuf를 추가한다. ()
	public int SetbyteArray(byte [] pBuf, int iLen) throws DSocketBufferException {
			
			// The length prefix is written even for iLen 0, so an empty array still takes 4 bytes;
			// pBuf's length is not checked here, unlike in SetByteArray.
			SetUInt(iLen);
			AutoAllocBuf(iLen);
			
			if (iLen > 0) {
				System.arraycopy(pBuf, 0, m_pBuf, m_iSetOffset, iLen);
				IncreaseSetOffset(iLen);
			}
			
			return 1;
	}

	// pBuf 가 iLen 보다 짧으면 0 을 리턴한다.
	public int SetByteArray(byte [] pBuf, int iLen) throws DSocketBufferException {
			
			// Returns before writing anything, so a short source leaves no length prefix behind.
			if (pBuf.length < iLen) {
				return 0;
			}
			
			SetUInt(iLen);
			AutoAllocBuf(iLen);
			
			if (iLen > 0) {
				System.arraycopy(pBuf, 0, m_pBuf, m_iSetOffset, iLen);
				IncreaseSetOffset(iLen);
			}
			
			return 1;
	}
	
	// 다른 SocketBuffer 의 데이터를 추가한다.
	public int SetSocketBuffer(DSocketBuffer SB, int bTotal) throws DSocketBufferException 
	{
		int iCopySize;
		
		// A positive bTotal copies the whole allocated length, written or not; otherwise only the
		// written bytes are copied: a 1024-byte SB with 30 bytes written appends 1028 or 34 bytes,
		// prefix included.
		if (bTotal > 0) 
			iCopySize = SB.GetTotalBufLen();
		else
			iCopySize = SB.GetSetDataLength();

		return SetByteArray(SB.GetBuffer(), iCopySize);
	}

};
