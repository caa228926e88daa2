/*
 * Holds one entry of a storage listing as public fields, such as a file, a folder, a friend, a
 * club board or a CP content item. It adds the checks the rest of the program runs on those
 * fields: folder-type tests, name and description validation, ownership-based hiding,
 * free-download rules and price display. Static tables shared by every instance map upper-case
 * extensions to icon indexes and list upload-restricted extensions and words. IconIndexInit and
 * UploadProtectTypeInit must run before GetIconIndex or the IsUpProtected lookups, or those
 * lookups find nothing. _GetWebLinkKeyS multiplies a numeric content ID by a random key and a
 * fixed factor, then hex-encodes the text with _EncodeStr; _GetContentIDFromWebLinkKey reverses
 * this through _DecodeStr and division.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CTypeDef;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DFileItem extends DIListHeader {
    /**
     * Kinds of entry stored in m_iType. IsFolderTypeS treats seven of them as containers: 0, 2, 3,
     * 5, 6, 7 and 10.
     */
    public final static int TYPE_FOLDER = 0;
    public final static int TYPE_FOLDER_TOTAL = 1;
    public final static int TYPE_FRIEND_GROUP = 2;
    public final static int TYPE_FRIEND = 3;
    public final static int TYPE_CPFRIEND = 4;
    public final static int TYPE_CLUB_MAIN = 5;
    public final static int TYPE_CLUB_CLUB = 6;
    public final static int TYPE_CLUB_BOARD = 7;
    public final static int TYPE_FILE = 8;
    public final static int TYPE_CPCONTENT = 9;
    public final static int TYPE_MYMOBILE_DEVICE = 10;
    public final static int TYPE_FOLDER_UP = 11;

    public final static int LIST_ITEMTYPE_FOLDER = 1;
    public final static int LIST_ITEMTYPE_FILE = 2;

    public final static int TREETYPE_FOLDERFILE = 1;
    public final static int TREETYPE_GROUPFRIEND = 2;

    /**
     * Defaults to TYPE_FILE, and the constructor sets it again. Only TYPE_FILE and TYPE_FOLDER can
     * produce a web link key.
     */
    public int m_iType = TYPE_FILE;
    public byte m_iFromWeblink;

    public String m_strOwnerCode = "";
    public String m_strOwnerID = "";
    public String m_strOwnerNickName = "";
    public String m_strFolderID = "";
    public String m_strFolderName = "";
    public String m_strFolderPath = "";

    public String m_strContentID = "";
    public String m_strFileID = "";
    public String m_strTitle = "";
    public String m_strCreateDate = "";
    public String m_strModifiedDate = "";
    public String m_strLimitDate = "";
    public String m_strType = "";
    public int m_iDownCount = 0;
    public String m_strCurSize = "";
    public String m_strSize = "";
    public String m_strDescription = "";
    public String m_strNativeFileID = "";
    public String m_strUpFilteringFileID = "";// 업필터링 파일아이디

    /**
     * Numeric sizes kept beside the string sizes. The SMI free check reads m_i64Size, while
     * IsCompleteFile compares only the string fields.
     */
    public long m_i64CurSize;
    public long m_i64Size;

    public String m_strWeblinkSiteKey = "";
    ///////////////////////////////////////////////////////////////////
    // 100:저작권 숨김, 50/55 이상:청소년 숨김
    public byte m_iState;
    public byte m_iFriendButtonState;
    public ArrayList<DFileItem> m_plistCPContentFile = null;
    ///////////////////////////////////////////////////////////////////
    public boolean IsCompleteFile() {//전송이 완료된 파일인지?
        // The comparison is textual, so "100" and "100" count as complete, but "0100" and "100" do
        // not.
        if (m_strCurSize.equals(m_strSize)) return true;
        else return false;
    }

    /**
     * Returns the raw byte flag as an int; the constructor sets it to 0.
     */
    public int IsMultiContentInFolder() {
        return m_iCheckMultiFileInFolder;
    }

    public String m_strGetListSubPathPath = "";
    ///////////////////////////////////////////////////////////////////
    public DFileItem() {
        // Resets every numeric field to zero and every reference to null. State 0 means the item
        // is never hidden by IsCopyrightState_Hidden or IsAdultState_Hidden.
        m_iType = TYPE_FILE;

        m_iCopyFromType = 0;

        m_pFolderItem = null;
        m_iImageIndex = 0;

        m_iFileLiveDate = 0;
        m_i64CurSize = 0;
        m_i64Size = 0;

        m_iState = 0;
        m_iFriendButtonState = 0;

        m_iSearchResultValid = 0;
        m_iNativeFileType = 0;

        m_iMurekaCheckState = 0;

        m_pCPContent = null;
        m_iCPContentType = 0;
        m_i64CPContentID = 0;
        m_i64CPContentElementID = 0;
        m_i64CPContentElementPackageID = 0;
        m_plistCPContentFile = null;

        m_iCPContentDownCount = 0;
        m_iCPContentDownState = 0;

        m_iCheckEnable = 0;
        m_iCheckMultiFileInFolder = 0;

        m_iOriginUserCode = 0;
    }

    @Override
    protected void finalize() {
        if (m_plistCPContentFile != null) {
            m_plistCPContentFile = null;
        }
    }

    public final static int COPYFROM_APP_FILE = 1;
    public final static int COPYFROM_APP_FOLDER = 2;
    public final static int COPYFROM_APP_SEARCH = 3;
    public int m_iCopyFromType;
    ///////////////////////////////////////////////////////////////////
    public DFolderItem m_pFolderItem;
    public int m_iImageIndex;

    public int m_iFileLiveDate;

    public int m_iRemainDate;
    public int m_iSearchResultValid;
    /**
     * The value 100 marks a private file, as tested by IsPrivateFileFromSearchTypeS.
     */
    public short m_iSearchType;
    public int m_iNativeFileType;

    /**
     * Values stored in m_mapFileIconIndex and returned by GetIconIndex; FILE_ICON_ETC is the
     * fallback for any unmapped extension.
     */
    public final static int FILE_ICON_MOVIE 	= 0;
    public final static int FILE_ICON_MUSIC 	= 1;
    public final static int FILE_ICON_IMG 		= 2;
    public final static int FILE_ICON_DOC 		= 3;
    public final static int FILE_ICON_ETC 		= 4;

    public byte m_iMurekaCheckState;
    ///////////////////////////////////////////////////////////////////
    // CP관련

    // 소속 CP컨텐츠
    public DCPContent m_pCPContent;
    public int m_iCPContentType;
    public long m_i64CPContentID;
    public long m_i64CPContentElementID;
    public long m_i64CPContentElementPackageID;

    // 컨텐츠의 다운로드 상태
    public byte m_iCPContentDownCount;
    public short m_iCPContentDownState;
    public byte m_iCheckEnable;
    public byte m_iCheckMultiFileInFolder; // 폴더내에 컨텐츠가 여러개 포함된 경우

    //////////////////////////////////////
    public String GetPacketKey()
    {
        // Wraps the content ID and this object in a DPacketKey and registers it with the
        // application. The string that registration returns is passed back so a later packet can
        // find this item again.
        DPacketKey pPK = new DPacketKey();
        pPK.m_strTreeKey = m_strContentID;
        pPK.m_Object = this;

        return theApp.PacketKey_AddObjectStrKey(pPK);
    }
    //////////////////////////////////////
    // 웹하드 문자열 관련
    public int m_iOriginUserCode; // 원래 소유자.
    public String m_strCPContentKey = "";
    
    /**
     * The type digits that go into a web link key. For a file key the first three characters are
     * "111", and for a folder key they are "112".
     */
    public static int WEBLINK_KEY_TYPE_CPCONTENT	= 5;
    public static int WEBLINK_KEY_TYPE_FILE 			= 1;
    public static int WEBLINK_KEY_TYPE_FOLDER 		= 2;
    public static int WEBLINK_KEY_LEN 					= 3;
    public static int WEBLINK_KEY_ENCKEY 			= 2127;
    public static int WEBLINK_VERSION                 = 2;

    public static int WEBLINK_KEY_LEN_NEW        = 2;
    public static int WEBLINK_KEY_ENCKEY_NEW     = 7;

    // 각 바이트를 위치에 따라 변환해 4자리 16진수 문자열로 만든다.
    public static String _EncodeStr(String pbData, int iDataLen) {
        String strRet;

        byte[] pbInStr = null;
        try {
            // If the charset is rejected the stack trace is printed and pbInStr stays null, so the
            // loop below would throw. Only the first iDataLen bytes are encoded, one 4-digit group
            // per byte.
            pbInStr = pbData.getBytes(CTypeDef.STRENCTYPE);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        final int TSC = 1;
        int iEncLen = iDataLen * TSC * 4 + TSC;
        String strEncStr = "";

        int TI	= 0;
        byte pTData;
        for (int iCharIndex = 0; iCharIndex < iDataLen; iCharIndex++) {
            pTData = pbInStr[iCharIndex];

            // The multiplier depends on position. Index 0 gives 193, index 31 gives 224 and index
            // 32 wraps to 1.
            int iX = (iCharIndex + 192) % 224 + 1;

            // Worked example: '1' (byte 49) at index 0 gives (49+0+1)*193 + 64+1 = 9715, which
            // becomes "25f3". For ASCII digits the largest result stays below 0x10000, so each
            // group is always four hex digits.
            int iNum = (pTData + (iCharIndex % 64) + 1) * iX + ((iCharIndex + 64) % 128) + 1;
            strEncStr += String.format("%04x", iNum);
            TI += 4;
        }
        strRet = strEncStr;

        return strRet;
    }

    public String _GetWebLinkKey() {
        String strWebLinkKey = _GetWebLinkKeyS(m_iType, m_strContentID);
        return strWebLinkKey;
    }


    /**
     * Returns "" for any type other than TYPE_FILE or TYPE_FOLDER. strContentID must be a decimal
     * number, or Long.valueOf throws NumberFormatException.
     */
    public static String _GetWebLinkKeyS(int iType, String strContentID) {
        String strTypeKey;
        
        if(iType == TYPE_FILE)
        {
        	strTypeKey = String.format("%d%d%d", 1, 1, WEBLINK_KEY_TYPE_FILE);
        }
        else if(iType == TYPE_FOLDER)
        {
        	strTypeKey = String.format("%d%d%d", 1, 1, WEBLINK_KEY_TYPE_FOLDER);
        }
        else
        {
        	return "";
        }

        // A random numeric string of WEBLINK_KEY_LEN characters. Decoding reads back exactly that
        // many characters, so the length must stay fixed.
        String strMidKey = CUtilBS.Random_GetRandomKeyNum(WEBLINK_KEY_LEN);
        long i64MidKey = Long.valueOf(strMidKey);
        long i64ContentID = Long.valueOf(strContentID);

        long i64ContentKey;
        
        {
        	// Example: mid key 123 and content ID 10 give 123*10*2127 = 2616210. Because the
        	// product is a multiple of the fixed factor, the decoder can verify it.
        	i64ContentKey = (i64MidKey * i64ContentID * WEBLINK_KEY_ENCKEY);
        }

        // The plain key is the type key, then the mid key, then the product, for example "111" +
        // "123" + "2616210" = "1111232616210". Its 13 characters then encode to 52 hex characters.
        String strWebLinkKey = String.format("%s%s%d",strTypeKey, strMidKey, i64ContentKey );

        strWebLinkKey = _EncodeStr(strWebLinkKey, strWebLinkKey.length());
        return strWebLinkKey;
    }

    public static int _DecodeStr(String strInStr, String strOutBuf[], int[] iOutLen)
    {
        int iRet = 1;
        
        byte[] pbInStr = null;
        try {
            pbInStr = strInStr.getBytes(CTypeDef.STRENCTYPE);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        
        final int TSC = 1;
        int iSize = pbInStr.length;
        
        // Every four input characters yield one decoded byte, so a 52-character key gives 13
        // bytes.
        int iDecSize = iSize * TSC / 4;
        byte[] pbDecBuf = new byte[iDecSize];
        
        byte[] Buf = new byte[4];
        
        int iNum;
        int TI	= 0;
        for(int i=0; i<iSize; i+=4)
        {
            // These are the same position terms _EncodeStr uses. Only the last assignment to iNum
            // survives, so iNum holds the additive term ((TI+64)%128)+1 when the byte is restored.
            int iX = (TI + 192) % 224 + 1;
            {
                iNum = iX;
            }

            {
                iNum = (TI % 64) + 1;
            }

            {
                iNum = ((TI + 64) % 128) + 1;
            }
            
            // Copies the next four-character hex group. The caller has already checked that the
            // length is a multiple of 4, so this never reads past the end.
            System.arraycopy(pbInStr, i, Buf, 0, 4);
            
            String strHex = null;
			try {
				strHex = new String(Buf, CTypeDef.STRENCTYPE);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            
            // Inverts the encoding. For "25f3" at position 0: 9715 - 65 = 9650, divided by 193 is
            // 50, minus 1 is 49, which is '1'.
            pbDecBuf[TI]	= (byte) ((Integer.parseInt(strHex, 16) - iNum) / iX - ((TI % 64) + 1));
            
            TI++;
        }

        try {
			strOutBuf[0] = new String(pbDecBuf, CTypeDef.STRENCTYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // Reports the number of decoded bytes through the one-element array. The method itself
        // always returns 1.
        iOutLen[0] = TI;
        
        return iRet;
    }
    
    /**
     * Returns 1 and fills the optional out arrays only when the key decodes to a consistent
     * product; any failed check returns 0 and leaves the outputs untouched.
     */
    public static int _GetContentIDFromWebLinkKey(String strWebLinkKey, String strOutContentID[], final int iOutType[])
    {
    	int iRet = 0;
    	
        final int iKeyLen = strWebLinkKey.length();
        // A valid key needs at least eight encoded characters, which is 32 hex digits, in whole
        // groups of four.
        if(iKeyLen < 32) return iRet;
        if(iKeyLen % 4 != 0 ) return iRet;	// 4바이트단위
        
        String[] strOutDecStr = new String[1];
        final int[] iOutLen = new int[1];

    	_DecodeStr(strWebLinkKey, strOutDecStr, iOutLen);
    	
    	String strKey = strOutDecStr[0];
    	String strVersion = String.format("%d", WEBLINK_VERSION);

        final int iTypeKeyLen = 3;	// "1", "1", 타입
        final int iKeyLen2 = strKey.length();
        // The decoded text must hold the 3-character type key, the 3-character mid key and at
        // least 3 content-key digits.
        if(iKeyLen2 < WEBLINK_KEY_LEN + iTypeKeyLen + WEBLINK_KEY_LEN) return iRet;

        // Only the third character carries the type, so iOutType receives WEBLINK_KEY_TYPE_FILE
        // (1) or WEBLINK_KEY_TYPE_FOLDER (2), not TYPE_FILE or TYPE_FOLDER.
        String strTypeKey = strKey.substring(2, 3);

        int TI = iTypeKeyLen;

        String strMidKey = strKey.substring(TI, TI+WEBLINK_KEY_LEN);
        TI += WEBLINK_KEY_LEN;

        // Everything after the mid key is the product. Non-digit text here, or in the mid key,
        // makes Long.valueOf throw NumberFormatException.
        String strContentKey = strKey.substring(TI, iKeyLen2);

        long i64MidKey = Long.valueOf(strMidKey);
        long i64ContentKey = Long.valueOf(strContentKey);
        if( 0 != i64MidKey && 0 != i64ContentKey )
        {
            {
            	// Rejects tampered or mistyped keys whose product is not a multiple of the fixed
            	// factor.
            	if(i64ContentKey % WEBLINK_KEY_ENCKEY != 0) return iRet;
            	
            	// Continuing the example: 2616210 / 123 = 21270, and 21270 / 2127 gives content ID
            	// 10.
            	long i64ContentID = i64ContentKey / i64MidKey / WEBLINK_KEY_ENCKEY;

            	if(iOutType != null)
            	{
            		iOutType[0] = Integer.valueOf(strTypeKey);
            	}
            	
            	String strContentID = String.format("%d", i64ContentID);

            	if(strOutContentID != null)
            	{
            		strOutContentID[0] = strContentID;
            	}

            	iRet = 1;
            }
        }
    	
    	return iRet;
    }
    //////////////////////////////////////
    // Object관련
    public int IsNativeFileType() {
        // A non-empty native file ID marks the item as native; it returns 1 or 0 rather than a
        // boolean.
        return ( m_strNativeFileID.length() > 0 ) ? 1 : 0;
    }

    ///////////////////////////////////////////////////////////////////
    // 기본 함수
    public int IsFolderType() {
        return IsFolderTypeS(m_iType);
    }

    /**
     * Returns 0 for TYPE_FOLDER_TOTAL, TYPE_CPFRIEND, TYPE_FILE, TYPE_CPCONTENT and
     * TYPE_FOLDER_UP.
     */
    public static int IsFolderTypeS(int iType) {
        if( DFileItem.TYPE_FOLDER == iType ||
                DFileItem.TYPE_FRIEND == iType ||
                DFileItem.TYPE_FRIEND_GROUP == iType ||
                DFileItem.TYPE_CLUB_MAIN == iType ||
                DFileItem.TYPE_CLUB_CLUB == iType ||
                DFileItem.TYPE_CLUB_BOARD == iType ||
                iType == DFileItem.TYPE_MYMOBILE_DEVICE
                )
            return 1;
        
        return 0;
    }

    public static int GetMaxNameLen()
    {
        return 260;
    }

    /**
     * Counts UTF-16 characters, not bytes. An empty name sets -210 and a name over 260 characters
     * sets -208; iOutError may be null.
     */
    public static int IsValidNameLen(String strText, int[] iOutError)
    {
        int iRet = 0;
        final int iLen = strText.length();
        if(iLen == 0) // empty error
        {
            if(iOutError != null) iOutError[0] = -210;
        }
        else if(iLen > GetMaxNameLen())
        {
            if(iOutError != null) iOutError[0] = -208;
        }
        else
        {
            iRet = 1;
        }

        return iRet;
    }

    /**
     * Returns 0 for descriptions longer than 128 characters; an empty description passes.
     */
    public static int IsValidDescriptionLen(String strText)
    {
        int iRet = 1;

        final int iLen = strText.length();
        if(iLen > 128)
        {
            iRet = 0;
        }
        return iRet;
    }

    /**
     * Checks in a fixed order and stops at the first failure. An empty name gives -208, a trailing
     * dot or a rejected leading dot gives -209, and a reserved character gives -201.
     */
    public static int IsValidName(int iType, String strFileName, int[] iOutError)
    {
        int iRet = 0;
        if(iOutError != null) iOutError[0] = 0;
        // 비어있으면 못사용
        final int iLen = strFileName.length();
        if(iLen == 0)
        {
            if(iOutError != null) iOutError[0] = -208;
            return iRet;
        }
        // .으로 끝나면 못사용
        if(strFileName.charAt(iLen-1) == '.')
        {
            if(iOutError != null) iOutError[0] = -209;
            return iRet;
        }

        if( strFileName.charAt(0) == '.')
        {
            // Folders may not start with a dot at all, but files may under the rule below.
            if( iType == DFileItem.TYPE_FOLDER )
            {
                if(iOutError != null) iOutError[0] = -209;
                return iRet;
            }

            // .으로 시작하면 점이 하나뿐이거나 ..으로 시작하는 경우 못사용
            int iDotCount = 0, iDoubleDot = 0;
            // Counts every dot in the name and notes whether the second character is also a dot.
            for(int iLenCount=0; iLenCount<strFileName.length(); iLenCount++)
            {
                if(strFileName.charAt(iLenCount) == '.')
                {
                    if(iLenCount == 1)
                    {
                        iDoubleDot = 1;
                    }
                    iDotCount++;
                }
            }

            // Examples: ".htaccess" has one dot and is rejected, "..x" is rejected as a double
            // dot, and ".a.txt" has two dots with a letter second, so it passes.
            if( iDotCount == 1 || iDoubleDot > 0 )
            {
                if(iOutError != null) iOutError[0] = -209;
                return iRet;
            }
        }
        // 포함되면 안되는 문자열
        if(iOutError != null) iOutError[0] = -201;
        // These are path and wildcard characters; any one of them leaves iRet at 0.
        if( strFileName.indexOf(":") >= 0  || strFileName.indexOf("/") >= 0 || strFileName.indexOf("\\") >= 0 || strFileName.indexOf("*") >= 0 ||
            strFileName.indexOf("?")  >= 0 ||  strFileName.indexOf("<") >= 0 ||  strFileName.indexOf(">") >= 0 ||  strFileName.indexOf("|") >= 0 ||
            strFileName.indexOf("\"")  >= 0)
        {
        }
        else
            iRet = 1;

        return iRet;
    }

    //////////////////////////////////////
    public boolean CPContent_IsMainContent() {
        return DCPContent.CPContent_IsMainContentS(m_iCPContentType);
    }

    public boolean CPContent_IsCPContentID() {
        return DCPContent.CPContent_IsCPContentIDS(m_i64CPContentID) > 0;
    }

    public boolean CPContent_IsCPContentType() {
        return (TYPE_CPCONTENT == m_iType) ? true : false;
    }

    public long CPContent_GetContentID() {
        return DCPContent.CPContent_GetContentIDS(m_i64CPContentID);
    }

    public int CPContent_IsFreeCheckFileType(int iContentIsNotFree)
    {
        // Returns 1 for an SMI subtitle of at most 1048576 bytes (1 MiB) that either has no CP
        // content ID or whose caller passes iContentIsNotFree <= 0.
        if( (iContentIsNotFree <= 0 || m_i64CPContentID <= 0) &&  ((m_i64Size <= 1048576L) && GetFileType().equals("SMI")) )
            // 컨텐츠로 등록되지 않은(또는 무시한) 1MB 이하의 SMI 파일
            return 1;
        else
            return 0;
    }

    public boolean CPContent_IsSmartPhoneUsable() {
        return m_pCPContent != null && m_pCPContent.IsSMARTPhoneType();
    }

    /**
     * Takes the text after the last dot of the title and upper-cases it, so "clip.mp4" gives
     * "MP4". A title without a dot gives "", and a trailing dot also gives "".
     */
    public String GetFileType() {
        String strType = "";
        String strFileName = m_strTitle;
        int iIndex = strFileName.lastIndexOf('.');
        if( 0 <= iIndex )
        {
            strType = strFileName.substring(iIndex+1).toUpperCase();
        }
        return strType;
    }

    public String GetFileTypeName()
    {
        // CP-linked items get a fixed Korean prefix before the extension.
        if(m_i64CPContentID > 0)
            return "제휴 | " + GetFileType();
        else
            return GetFileType();
    }

    public int GetIconIndex()
    {
        String strType = GetFileType();
        // "movie.mp4" maps to FILE_ICON_MOVIE (0). Unknown extensions, titles without a dot and
        // every lookup made before IconIndexInit fall back to FILE_ICON_ETC.
        Integer iIndex = m_mapFileIconIndex.get(strType);
        if(iIndex == null)
            iIndex = FILE_ICON_ETC;

        return iIndex;
    }

    /**
     * Shared by all instances and filled only by IconIndexInit. Keys are upper case and have no
     * dot, matching GetFileType.
     */
    public static HashMap<String, Integer> m_mapFileIconIndex = new HashMap<String, Integer>();	

    /**
     * Calling this again overwrites the same keys with the same values, so repeat calls do no
     * harm. It always returns 1.
     */
    public static int IconIndexInit()
    {
        m_mapFileIconIndex.put("MP4", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("M4V", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("MOV", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("AVI", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("WMV", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("MPG", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("MPEG", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("DIVX", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("ASF", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("ASX", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("VOB", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("MKV", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("OGM", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("K3G", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("SKM", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("TP", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("TRP", FILE_ICON_MOVIE);
        m_mapFileIconIndex.put("TS", FILE_ICON_MOVIE);

        m_mapFileIconIndex.put("MP3", FILE_ICON_MUSIC);
        m_mapFileIconIndex.put("WAV", FILE_ICON_MUSIC);
        m_mapFileIconIndex.put("OGG", FILE_ICON_MUSIC);
        m_mapFileIconIndex.put("WMA", FILE_ICON_MUSIC);
        m_mapFileIconIndex.put("JPG", FILE_ICON_IMG);
        m_mapFileIconIndex.put("JPEG", FILE_ICON_IMG);
        m_mapFileIconIndex.put("GIF", FILE_ICON_IMG);
        m_mapFileIconIndex.put("BMP", FILE_ICON_IMG);
        m_mapFileIconIndex.put("PNG", FILE_ICON_IMG);
        m_mapFileIconIndex.put("TXT", FILE_ICON_DOC);
        m_mapFileIconIndex.put("PDF", FILE_ICON_DOC);
        m_mapFileIconIndex.put("DOC", FILE_ICON_DOC);
        m_mapFileIconIndex.put("DOCX", FILE_ICON_DOC);
        m_mapFileIconIndex.put("PPT", FILE_ICON_DOC);
        m_mapFileIconIndex.put("PPTX", FILE_ICON_DOC);
        m_mapFileIconIndex.put("XLS", FILE_ICON_DOC);
        m_mapFileIconIndex.put("XLSX", FILE_ICON_DOC);
        return 1;
    }


    // 업로드 조건
    public static int FILE_UPLOAD_PROTECT_TYPE_MP3 	= 0;
    public static int FILE_UPLOAD_PROTECT_TYPE_OGG = 1;
    public static int FILE_UPLOAD_PROTECT_TYPE_WMA = 2;
    public static int FILE_UPLOAD_PROTECT_TYPE_WAV = 3;
    public static int FILE_UPLOAD_PROTECT_TYPE_FLAC = 4;
    public static int FILE_UPLOAD_PROTECT_TYPE_NDS = 5;
    public static int FILE_UPLOAD_PROTECT_TYPE_APE = 6;
    public static int FILE_UPLOAD_PROTECT_TYPE_MP	= 7;
    public static int FILE_UPLOAD_PROTECT_TYPE_NSR = 8;
    public static int FILE_UPLOAD_PROTECT_TYPE_COUNT = 9;
    /**
     * Length bounds for the checked extension text, in characters.
     */
    public static int FILE_UPLOAD_PROTECT_CHECK_MAXLEN = 10;	// 10자까지
    public static int FILE_UPLOAD_PROTECT_CHECK_MINLEN = 3;

    /**
     * Keys carry a leading dot and are upper case, such as ".MP3". A lookup matches only text in
     * exactly that form.
     */
    static HashMap<String, Integer> m_strUpProtectFileType = new HashMap<String, Integer>();
    static HashMap<String, Integer> m_strUpProtectZipFileType = new HashMap<String, Integer>();

    public static int FILE_UPLOAD_PROTECT_ZIP_TYPE_ZIP = 0;
    public static int FILE_UPLOAD_PROTECT_ZIP_TYPE_COUNT = 1;
    public static int FILE_UPLOAD_PROTECT_ZIP_CHECK_MAXLEN = 10;	// 10자까지
    public static int FILE_UPLOAD_PROTECT_ZIP_CHECK_MINLEN = 3;

    static HashMap<String, Integer> m_mapUpProtectWord   = new HashMap<String, Integer>();	// 단어를 포함하면 안된다.

    /**
     * Creates all three maps if the first is null, then fills them. Lookups made before this call
     * find nothing and report nothing as restricted.
     */
    public static void UploadProtectTypeInit()
    {
        if(m_strUpProtectFileType == null)
        {
            m_strUpProtectFileType = new HashMap<String, Integer>();
            m_strUpProtectZipFileType = new HashMap<String, Integer>();
            m_mapUpProtectWord   = new HashMap<String, Integer>();
        }
    	m_strUpProtectFileType.put(".MP3", 	FILE_UPLOAD_PROTECT_TYPE_MP3);
    	m_strUpProtectFileType.put(".OGG",	FILE_UPLOAD_PROTECT_TYPE_OGG);
    	m_strUpProtectFileType.put(".WMA",	FILE_UPLOAD_PROTECT_TYPE_WMA);
    	m_strUpProtectFileType.put(".WAV",	FILE_UPLOAD_PROTECT_TYPE_WAV);
    	m_strUpProtectFileType.put(".FLAC",	FILE_UPLOAD_PROTECT_TYPE_FLAC);
    	m_strUpProtectFileType.put(".NDS",	FILE_UPLOAD_PROTECT_TYPE_NDS);
    	m_strUpProtectFileType.put(".APE",	FILE_UPLOAD_PROTECT_TYPE_APE);
    	m_strUpProtectFileType.put(".MP",	FILE_UPLOAD_PROTECT_TYPE_MP);
    	m_strUpProtectFileType.put(".NSR",	FILE_UPLOAD_PROTECT_TYPE_NSR);
    	
    	m_strUpProtectZipFileType.put(".ZIP",	FILE_UPLOAD_PROTECT_ZIP_TYPE_ZIP);
    	
    	// Words matched as substrings of the upper-cased title by IsUpProtectedWord; the Latin
    	// entries are stored in upper case so they match.
    	m_mapUpProtectWord.put("멜론", 	0);
    	m_mapUpProtectWord.put("멜.론", 	0);
    	m_mapUpProtectWord.put("벅스",	0);
    	m_mapUpProtectWord.put("MELON",	0);
    	m_mapUpProtectWord.put("BUGS",	0);
    	m_mapUpProtectWord.put("X264",	0);
    	
    }
    
    /**
     * This reverse lookup scans every entry, for example 7 gives ".MP". It returns "" when no key
     * carries the value.
     */
    public static String GetUploadProtectTypeName(int iType)
    {
        Set<Map.Entry<String, Integer>> set = m_strUpProtectFileType.entrySet();
        Iterator<Map.Entry<String, Integer>> iterMap = set.iterator();

        while(iterMap.hasNext())
        {
            Map.Entry<String, Integer> e = iterMap.next();
            String strType = e.getKey();
            Integer iValue = e.getValue();

            if(iType == iValue)
            {
                return strType;
            }
        }
        return "";
    }

    public static boolean IsUpProtectedType(String strTitle, int[] iOutType, String[] strOutType)
    {
        boolean bRet = false;

        // The extension comes from CUtilBS.File_GetFileExt, and it matches only if it equals a key
        // exactly, leading dot and case included.
        String strExt = CUtilBS.File_GetFileExt(strTitle);
        if(m_strUpProtectFileType.containsKey(strExt)==true)
        {
            if(iOutType != null) iOutType[0] = m_strUpProtectFileType.get(strExt);
            if(strOutType != null)
                strOutType[0] = strExt;

            bRet = true;
        }

        return bRet;
    }
    
    /**
     * Works like IsUpProtectedType but against the archive table, returning 1 or 0 and taking its
     * out arrays in the opposite order.
     */
    public static int IsUpProtectedZipFileType(String strTitle, String[] strOutType, int[] iOutType)	// 업로드 가능한 압축 파일 타입
    {
        String strExt = CUtilBS.File_GetFileExt(strTitle);
        if(m_strUpProtectZipFileType.containsKey(strExt)==true)
        {
            if(strOutType != null) strOutType[0] = strExt;			// .zip
            if(iOutType != null) iOutType[0] = m_strUpProtectZipFileType.get(strExt);	// FILE_UPLOAD_PROTECT_ZIP_TYPE_ZIP
            
            return 1;
        }

        return 0;
    }

    public static boolean IsUpProtectedWord(String strTitle, String[] strOutExistWord)
    {
        boolean bRet = false;

        // Upper-casing lets lower-case Latin words in a title match the stored upper-case entries;
        // the Korean entries are unaffected.
        String Title = strTitle.toUpperCase();

        Set<Map.Entry<String, Integer>> set = m_mapUpProtectWord.entrySet();
        Iterator<Map.Entry<String, Integer>> iterMap = set.iterator();

        while(iterMap.hasNext())
        {
            Map.Entry<String, Integer> e = iterMap.next();
            String strWord = e.getKey();

            // The first word found, in HashMap iteration order, is the one reported. That order is
            // not defined, so with several matches the reported word may vary.
            int iFindIndex = Title.indexOf(strWord);
            if(iFindIndex <0)
                continue;

            if(strOutExistWord != null) strOutExistWord[0] = strWord;

            bRet = true;
            break;
        }

        return bRet;
    }
    
///////////////////////////////////////////////////////////////////////////////////////////

    public static int FILE_SORT_TITLE       = 0;
    public static int FILE_SORT_MODIFIEDDATE    = 1;
    public static int FILE_SORT_SIZE            = 2;
    public static int FILE_SORT_TYPE            = 3;

    /**
     * Joins the folder path and title with DPacket.SEP_PATH without checking for a separator
     * already at the end of the path.
     */
    public String GetServerFullFileName()
    {
        String strFullFilePath = String.format("%s%s%s",
                m_strFolderPath, DPacket.SEP_PATH, m_strTitle);

        return strFullFilePath;
    }

    /**
     * Only a state of exactly 100 hides the item, and never from its original owner.
     */
    public int IsCopyrightState_Hidden(int iUserCode)
    {
        if(IsOwnerOriginFile(iUserCode) == false)
        {
            {
                if(100 == m_iState)
                    return 1;

                return 0;
            }
        }
        return 0;
    }

    // 19금 파일 차단&보여주기 기능 관련
    public int IsAdultState_Hidden(int iUserCode)
    {
        int iRet = 0;
        if(IsOwnerOriginFile(iUserCode) == false)
        {
            // Adult users see items up to state 54, while others see items only below 50. For
            // example, state 52 is hidden from a non-adult but shown to an adult; the owner always
            // sees it.
            if(DUserInfo.m_iAdultUser > 0)
            {
                // 성인 사용자
                if(m_iState >= 55)
                    iRet = 1;
            }
            else
            {
                // 청소년 사용자
                if(m_iState >= 50)
                    iRet = 1;
            }
        }
        return iRet;
    }

    /**
     * Hidden if either rule hides the item. Both rules exempt the original owner.
     */
    public int IsHiddenStatus(int iUserCode)
    {
        int iRet = 0;
        {
            if(IsCopyrightState_Hidden(iUserCode) > 0 || IsAdultState_Hidden(iUserCode) > 0 )
                iRet = 1;
        }
        return iRet;
    }
    ///////////////////////////////////////
    // 제휴콘텐츠 관련
    public boolean IsOwnerOriginFile(int iUserCode) {
        if(m_iOriginUserCode == iUserCode)
            return true;

        return false;
    }
    
    public boolean IsDownFreeFile(int iUserCode) {
        if(m_iOriginUserCode == iUserCode)
        {
            // Only the original owner can download free, and then only if the numeric content ID
            // is below 1158900000 or the file is their own private file.
            if(CUtilBS.Number_ToInt64(m_strContentID) < 1158900000L || IsMyPrivateFile(iUserCode))
                return true;
        }
        return false;
    }
    
    public boolean IsMyPrivateFile(int iUserCode) {
        if(IsPrivateFileFromSearchTypeS(m_iSearchType) && m_iOriginUserCode == iUserCode)
            return true;
        return false;
    }    
    
    public boolean IsPrivateFile() {
        return IsPrivateFileFromSearchTypeS(m_iSearchType);
    }
    
    /**
     * 100 is the single search-type value meaning private.
     */
    public static boolean IsPrivateFileFromSearchTypeS(int iSearchType)
    {
        if( 100 == iSearchType )
            return true;
        else return false;
    }

    
    /**
     * Falls back to the content ID when no filtering ID was set, so callers always get a non-empty
     * ID when the content ID is set.
     */
    public String GetUpFilteringFileID() {
        
    // 업필터링 파일아이디가 없으면 원본 파일아이디를 반환한다.
    return (m_strUpFilteringFileID.length() < 1) ? m_strContentID : m_strUpFilteringFileID;
    }

    ///////////////////////////////////////////////////////////////////
    // Display 관련 함수
    public String GetPriceStr()
    {
        // Returns "" when there is no linked CP content. Otherwise it returns a fixed Korean free
        // label for free content, "" for forward content, or the integer price as decimal text.
        String szPrice = "";
		if(m_pCPContent != null)
		{
			if(m_pCPContent.CPContent_IsFreePriceContent())
			{
				szPrice = "무료";
			}
			else 
			{
			if( m_pCPContent.CPContent_IsForwardContent() )
            {
                szPrice = "";
            }
			else
			{
					szPrice = String.format("%d", m_pCPContent.m_iPrice);
			}
			}
        }
        return szPrice;
    }

}
