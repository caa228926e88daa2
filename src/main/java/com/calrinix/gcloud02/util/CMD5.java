package com.calrinix.gcloud02.util;

import com.calrinix.gcloud02.storageproxy.CFile;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers that return hex strings. The file helpers report 1 for success and 0 for failure,
 * and pass the text back in element 0 of the array.
 */
public class CMD5 {
	///////////////////////////////////////////////////////////////////////////////
	// MD5 Digest Example Code

	//스트링을 받아 스트링 형식(소문자 16진수)의 md5 해쉬를 반환함
	public static String ExSample_GetEncryptString1( String src )
	{
		String s = "";
		MessageDigest md5;
		try
		{
			md5 = MessageDigest.getInstance("MD5");
		}
		catch(Exception ex)
		{
			return s;
		}

		s = "";
		String tst = src;
		byte[] bip = md5.digest( tst.getBytes() );
		for( int i=0; i < bip.length; i++ )
		{
			// Masking with 0xff turns a negative byte into 0..255 before the hex conversion. The
			// next line pads to two digits, so the output is always 32 lowercase characters.
			String eip = "" + Integer.toHexString( bip[i] & 0xff );
			if( 2 > eip.length() ) eip = "0"+eip;
			s = s + eip;
		}
		
		return s;
	}

	public static String ExSample_GetEncryptString2( String str ) 
	{  
		StringBuffer sb = new StringBuffer();  
		  
		try {  
			MessageDigest md5 = MessageDigest.getInstance("MD5");  
			  
			md5.update(str.getBytes());  
			byte[] md5bytes = md5.digest();  
			  
			for(int i=0;i<md5bytes.length;i++)  
			{  
				// Each byte is appended as two lowercase hex digits, so the result is a 32-character
				// hex digest.
				sb.append(String.format("%02x", (md5bytes[i]&0xff)));  
			}  
			  
			return sb.toString();  
		} catch(Exception e){  
			//exception handling  
		}  
		return sb.toString();  
	}  
	 
	public static String ExSample_GetEncryptString3( String strInput ) 
	{  
		String strRet = null;
		MessageDigest clsMd5;
		try 
		{  
			clsMd5 = MessageDigest.getInstance("MD5");  
		} 
		catch( NoSuchAlgorithmException e ) 
		{  
			return strRet;  
		}		  
		
		clsMd5.update( strInput.getBytes() );
		byte[] arrBuf = clsMd5.digest();
		
		int iLen = arrBuf.length;
		StringBuffer clsBuffer = new StringBuffer();
		if( null == clsBuffer )
		{
			return strRet;
		}
		
		for( int i=0; i<iLen; i++ )
		{
			//converted String's length is 2 fixed
			clsBuffer.append( String.format("%02X", (arrBuf[i]&0xff)) ); //X를 붙이면 대문자 16진수 문자열이 된다.
		}
		
		strRet = clsBuffer.toString();
		
		return strRet;
	}

	//파일을 일정하게 16구간으로 나누고, 그 나뉜 구간 별로 128KB 씩 읽어서 md5digest를 생성
	//파일 전체를 읽지 않으므로 빠르며, 완전한 해시는 아니지만 충분히 파일의 식별자가 될 수 있음
	//반환값: 실패 0, 성공 1 (크기가 0인 파일은 빈 문자열과 함께 1)
	public static int GetMD5DigestPartSplit( String lpszFullFilePath, int iPartSizeMega, String[] szOutMD5Text )
	{
		int dwReadBytes = 0;
		byte[] bBuffer = null; 

		int iRet = 0;
		CFile file = new CFile();
		if( 0 >= file.Open(lpszFullFilePath, //[in] const char* lpszFullFilePath 
				"r" ) )
		{
			return iRet;
		}

		long i64FileSize = file.GetFileSize();
		if( 0 == i64FileSize ) {
			iRet = 1;
			file.Close();
			
			szOutMD5Text[0] = "";
			return iRet;
		}

		int iSplitCount = 16; //파일에서 샘플링하는 횟수
		int dwReadBytesPer = 128*1024; //한번 샘플링당 읽어들일 byte size

		int iReadBytesTotal = iSplitCount * dwReadBytesPer;
		// The stride is one sixteenth of the file, and after each 128 KB read the pointer moves by
		// the rest of that stride. For example, a 32 MB file has a 2 MB stride, so it reads 128 KB
		// and then skips 1920 KB.
		long i64SplitSep = i64FileSize / iSplitCount;
		long i64SplitSepRemain = i64SplitSep - dwReadBytesPer;

		//전체 읽어들일크기가 파일 크기보다 클 경우 이 파일은 옵셋을 이리저리 돌아다니고 자시고 하기엔 너무 작은 파일이다
		//한번에 파일 전체를 읽기를 한다.
		if( iReadBytesTotal >= i64FileSize )
		{
			//이 경우 나눠서 할 필요가 없음. iSplitCount 는 1이고 자투리 버퍼 크기는 파일 전체 크기임
			iSplitCount = 1;
			dwReadBytesPer = (int)i64FileSize;
			
			//건너 뛸 필요가 없음
			i64SplitSepRemain = 0;
		}
		bBuffer = new byte[dwReadBytesPer];
		
		MessageDigest clsMd5;
		try 
		{  
			clsMd5 = MessageDigest.getInstance("MD5");  
		} 
		catch( NoSuchAlgorithmException e ) 
		{  
			file.Close();
			szOutMD5Text[0] = "";
			return iRet;
		}		  
		
		long i64TotalReadSize = 0;
		for( int i=0; i<iSplitCount; i++ )
		{
			try
			{
				dwReadBytes = file.ReadFile(bBuffer,
						dwReadBytesPer);
			}
			catch( IOException e )
			{
				e.printStackTrace();
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
			}

			if( dwReadBytes <= 0 )
			{
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
			}
		
			// A short read ends sampling before that chunk is hashed. The check comes before the
			// update, so a partial block never enters the digest.
			if( dwReadBytesPer != dwReadBytes )
			{
				//자투리를 읽은 경우이다
				break;
			}

			//읽은 만큼만 바이트 업데이트 한다
			clsMd5.update(bBuffer, 0, dwReadBytes);
			
			//다음 샘플 위치로 현재 위치에서 이동
			long i64CheckPos2 = file.SetFilePointer(i64SplitSepRemain, null, 1);
			if( 0 >= i64CheckPos2 )
			{
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
			}

			i64TotalReadSize += dwReadBytes;
		}
		
		//읽은 데이터가 없다.
		if( 0 == i64TotalReadSize ) 
		{
			iRet = 1;
			file.Close();
			szOutMD5Text[0] = "";
			return iRet;
		}
		
		file.Close();
		
		byte[] arrBuf = clsMd5.digest();
		int iLen = arrBuf.length;
		StringBuffer clsBuffer = new StringBuffer();
		if( null == clsBuffer )
		{
			return iRet;
		}
		
		for( int i=0; i<iLen; i++ )
		{
			//converted String's length is 2 fixed
			clsBuffer.append( String.format("%02X", (arrBuf[i]&0xff)) ); //X를 붙이면 대문자 16진수 문자열이 된다.
		}
		
		szOutMD5Text[0] = clsBuffer.toString();

		iRet = 1;
		return iRet;	
	}

	//파일의 앞부분 iPartSizeMega MB 까지를 1MB 씩 읽어서 md5digest(소문자 16진수)를 생성
	//반환값: 실패 0, 성공 1 (크기가 0인 파일은 빈 문자열과 함께 1)
	public static int GetMD5DigestPartLeft( String lpszFullFilePath, int iPartSizeMega, String[] szOutMD5Text )
	{
		int dwReadBytes = 0;
		byte[] bBuffer = null; 

		int iRet = 0;
		CFile file = new CFile();
		if( 0 >= file.Open( lpszFullFilePath, //[in] const char* lpszFullFilePath 
				"r" ) )
		{
			return iRet;
		}

		long i64FileSize = file.GetFileSize();
		if( 0 == i64FileSize ) 
		{
			iRet = 1;
			file.Close();
			
			szOutMD5Text[0] = "";
			return iRet;
		}

		int dwReadBytesPer = 1*1024*1024; //한번에 읽어들일 byte size
		bBuffer = new byte[dwReadBytesPer];

		// This total is never used. The loop count iPartSizeMega alone bounds the read, so at most
		// iPartSizeMega MB are read from the start of the file.
		int iReadBytesTotal = iPartSizeMega * dwReadBytesPer;
		
		MessageDigest clsMd5;
		try 
		{  
			clsMd5 = MessageDigest.getInstance("MD5");  
		} 
		catch( NoSuchAlgorithmException e ) 
		{  
			file.Close();
			szOutMD5Text[0] = "";
			return iRet;
		}		  
		
		long i64TotalReadSize = 0;
		// If iPartSizeMega is zero or less, nothing is read, and the method returns 1 with an
		// empty string.
		for( int i=0; i<iPartSizeMega; i++ )
		{
			try
			{
				dwReadBytes = file.ReadFile(bBuffer,
						dwReadBytesPer);
			}
			catch( IOException e )
			{
				e.printStackTrace();
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
			}
		
			if(dwReadBytes <= 0)
	   		{
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
	   		}

	   		if(dwReadBytes <= 0)
	   		{
				file.Close();
				szOutMD5Text[0] = "";
				return iRet;
	   		}
		      
			//읽은 만큼만 바이트 업데이트 한다
			clsMd5.update(bBuffer, 0, dwReadBytes);
			i64TotalReadSize += dwReadBytes;
			if( dwReadBytesPer != dwReadBytes )
			{
				//자투리를 읽은 경우이다
				break;
			}
		}
		
		//읽은 데이터가 없다.
		if( 0 == i64TotalReadSize ) 
		{
			iRet = 1;
			file.Close();
			szOutMD5Text[0] = "";
			return iRet;
		}
		
		file.Close();
		
		byte[] arrBuf = clsMd5.digest();
		int iLen = arrBuf.length;
		StringBuffer clsBuffer = new StringBuffer();
		if( null == clsBuffer )
		{
			return iRet;
		}
		
		for( int i=0; i<iLen; i++ )
		{
			//converted String's length is 2 fixed
			clsBuffer.append( String.format( "%02x", (arrBuf[i]&0xff) ) );
		}
		
		szOutMD5Text[0] = clsBuffer.toString();

		iRet = 1;
		return iRet;	
	}

	
}
