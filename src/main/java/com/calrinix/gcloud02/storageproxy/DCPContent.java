/*
 * Holds one content item's state, pricing, download limits, owner and type, and answers questions
 * about them through small predicates. Several checks come in pairs: a static ...S method tests a
 * raw value, and an instance method passes the matching field to it. DCPContentDownload and
 * DCPContentElement call the static forms on their own fields. Types and their value plus or minus
 * CPCONTENT_CONTENTTYPE_MAINNUM (100000) are mapped into each other. Many predicates return int 1
 * or 0 rather than boolean.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCPContent
{
	public byte m_iState;		////	상태
	public long m_i64CPContentID; 		/// 인덱스 
	///가격정책 / 콘텐츠타입 / 다운제한 
	public int m_iCPContentType; 	///	콘텐츠 분류 
	public int m_iPriceType;		///	과금 분류 

	public int m_iPrice;			///	무료면 0, 아니면 pricetype에 따라 0 이상 
	public int	m_iDownLimitHour; ///	한 다운로드 구매 시 다운가능 시간 

	public int m_iDownCount;	///	시간이 무제한이어도 다운로드 횟수는 제한있음.
	
	public byte	m_iAdult;
	public String	m_strCPName;
	public String	m_strName; 	///	이름 
	public String	m_strDescription;	//// 컨탠츠 설명..

	public int	m_iCPContentTypeEx;	
	///CP에서설정하는 서비스콘텐츠타입
	public String	m_strCPContentKey;	//콘텐츠 고유키

	public int	m_iCPCode;// content cp code..

	public long	m_i64TotalSize;	// 총 크기
	public int  m_iCPUserCode; // 콘텐츠 등록한 사람..

	
	public byte m_iCLOSType;// 클라이언트 OS 타입
	public byte  m_iPriceCoinType;
	
	public double m_dShareRate;	///>공유비율
	public int  m_iPackageType;

	
	public int m_iDRMType;
	
	public byte m_iUserEncEnable;

	public final static int CPCONTENT_USERENC_LEVEL_BLIND = 1;
	public final static int CPCONTENT_USERENC_LEVEL_ALL = 2;
	
	public byte m_iPayedContent;
	
	/**
	 * True only at level ALL (2); level BLIND (1) gives false here and is judged per viewer by
	 * CPContent_IsUserEncBlind.
	 */
	public boolean CPContent_IsUserEncEnable()
	{
		return CPContent_IsUserEncEnableS(m_iUserEncEnable);
	}
	public static boolean CPContent_IsUserEncEnableS(int iUserEncEnable)
	{
		return CPCONTENT_USERENC_LEVEL_ALL == iUserEncEnable;
	}
	/**
	 * True when the level is BLIND and the given owner code differs from m_iCPUserCode, so the
	 * content's own user is never blinded. For example, with level 1 and m_iCPUserCode 7, owner 7
	 * gives false and owner 8 gives true.
	 */
	public boolean CPContent_IsUserEncBlind(int iOwnerCode)
	{
		return CPCONTENT_USERENC_LEVEL_BLIND == m_iUserEncEnable && iOwnerCode != m_iCPUserCode;
	}
	
	public boolean CPContent_IsShowFileNameContent()
	{
		return m_iCPContentType == CPCONTENT_TYPE_MS;	
	}
	public boolean CPContent_IsForwardContent()
	{
		return CPContent_IsForwardContentS(m_iCPContentType);	
	}
	/**
	 * Inclusive range 300100 to 500000; both type constants declared with the bounds fall inside
	 * it.
	 */
	public static boolean CPContent_IsForwardContentS(int iCPContentType)
	{
		return iCPContentType >= CPCONTENT_TYPE_FORWARD_MIN &&
				iCPContentType <=CPCONTENT_TYPE_FORWARD_MAX;	
	}
	
	///>포워드 컨탠츠 타입 범위
	public final static int CPCONTENT_TYPE_FORWARD_MIN  = 300100;
	public final static int CPCONTENT_TYPE_MS			= 300100;
	public final static int CPCONTENT_TYPE_KTH_PARAMOUNT = 300200;
	public final static int CPCONTENT_TYPE_FORWARD_MAX = 500000;
	
	public boolean CPContent_IsDownCountUnLimit()
	{
		if(CPContent_IsDownCountUnLimitS(m_iDownCount))
			return true;
		return false;
	}
	/**
	 * Counts at or above DOWNCOUNT_UNLIMIT (1000000000) mean unlimited.
	 */
	public static boolean CPContent_IsDownCountUnLimitS(int iDownCount)
	{
		return iDownCount >= DOWNCOUNT_UNLIMIT;
	}
	/**
	 * Returns 1 for packet (1) or flat-rate (2) pricing, and 0 for none, free or any other value;
	 * CPContent_Is0uRGIncreasMode applies the same test.
	 */
	public int CPContent_IsTexModeContent()
	{
		if(	CPCONTENT_PRICETYPE_PACKET == m_iPriceType 
			|| CPCONTENT_PRICETYPE_FLATRATE == m_iPriceType 
			)
			return 1;
		return 0;
	}
	public int CPContent_Is0uRGIncreasMode()
	{
		if(	CPCONTENT_PRICETYPE_PACKET == m_iPriceType 
			|| CPCONTENT_PRICETYPE_FLATRATE == m_iPriceType 
			)
			return 1;
		return 0;
	}
	//////////////////////////
	public static final String CPMEMBERCODE_KTH = "AI001094";
	//////////////////////////
	
	public final static int	CPCONTENT_ELEMENTPACKAGEID_AUTOREG_MAX = 1000000000;

	public boolean IsSMARTPhoneType()
	{
		return DPacket.CLIENT_OSTYPE_SMART_IPHONE == m_iCLOSType||	DPacket.CLIENT_OSTYPE_SMART_ANDROID == m_iCLOSType;
	}
	
	/**
	 * Adds 100000 to a type below MAINNUM and leaves larger values alone; for example, 300 becomes
	 * 100300 and 100300 stays 100300.
	 */
	public static int CPContent_GetMaxContentTypeS(int iCPContentType)
	{
		if(iCPContentType < CPCONTENT_CONTENTTYPE_MAINNUM )
			iCPContentType += CPCONTENT_CONTENTTYPE_MAINNUM;
		return iCPContentType;
	}
	public int CPContent_GetMaxContentType()
	{
		return CPContent_GetMaxContentTypeS(m_iCPContentType);
	}
	public final static int CPCONTENT_CONTENTTYPE_MAINNUM = 100000;
	//////////////////////////
	public static int CPContent_GetContentTypeS(int iCPContentType)
	{
		if(iCPContentType >= CPCONTENT_CONTENTTYPE_MAINNUM )
			iCPContentType -= CPCONTENT_CONTENTTYPE_MAINNUM;
		return iCPContentType;
	}
	public int CPContent_GetContentType()
	{
		return CPContent_GetContentTypeS(m_iCPContentType);
	}
	//////////////////////////
	public static boolean CPContent_IsMainContentS(int iCPContentType)
	{
		return (iCPContentType >= CPCONTENT_CONTENTTYPE_MAINNUM );
	}
	/**
	 * Returns 0 when the price type is 0 or negative, when a non-free item has a price of 0 or
	 * less, or when the download hours or count is 0 or less; only free (9) may have price 0. For
	 * example, type 1 with price 0 gives 0, while type 9 with price 0, 24 hours and count 3 gives
	 * 1.
	 */
	public int CPContent_IsValidValue()
	{
		if(	0 == m_iPriceType 
			|| m_iPriceType < 0 
			|| ( CPCONTENT_PRICETYPE_FREE != m_iPriceType && 0 >= m_iPrice)// 무료는 0원 허용..
			|| 0 >= m_iDownLimitHour
			|| 0 >= m_iDownCount
			)
		{
			return 0;
		}
		return 1;
	}
	public int CPContent_IsIntegrationHashType()
	{
		if(	150 == m_iCPCode
			|| 302 == m_iCPCode
			|| 208 == m_iCPCode
		)
			return 1;
		return 0;
	}
	public int CPContent_IsOneFileContent()
	{
		if(	244 == m_iCPCode )
			return 1;
		return 0;
	}
	public int CPContentLog_IsUpDownProtectLogType()
	{
		if(	302 == m_iCPCode )
			return 1; 
		return 0;
	}
	public int CPContent_IsPayedContent()
	{
		return m_iPayedContent;
	}
	public boolean CPContent_IsForeignProtectContent()
	{
		return 429 == m_iCPCode;
	}
	
	////////////////////////
	//////////////////////
	public final static int CPCONTENT_PRICETYPE_NONE	= 0;
	public final static int CPCONTENT_PRICETYPE_PACKET	= 1;
	public final static int CPCONTENT_PRICETYPE_FLATRATE	= 2;
	public final static int CPCONTENT_PRICETYPE_FREE	= 9;
	@Override
	protected void finalize() {}
	public static boolean CPContent_IsFreePriceContentS(int iPriceType)
	{
		if( CPCONTENT_PRICETYPE_FREE == iPriceType )
			return true;
		return false;
	}
	public boolean CPContent_IsFreePriceContent()
	{
		return CPContent_IsFreePriceContentS(m_iPriceType);
	}
	/**
	 * Returns the id unchanged, as CPContent_GetContentIDS does.
	 */
	public static long CPContent_IsCPContentIDS(long i64CPContentID) {
		return  i64CPContentID;
	}
	public static long CPContent_GetContentIDS(long i64CPContentID)
	{
		return i64CPContentID;
	}
	public long CPContent_GetContentID()
	{
		return CPContent_GetContentIDS(m_i64CPContentID);
	}
	/**
	 * Visible in states 0 and 44; since UPDATE and RELEASECONTENT share those values, they count
	 * as visible too.
	 */
	public int CPContent_IsVisibleStatus()
	{
		if(	STATE_OK == m_iState
			||	STATE_RELEASEOK ==m_iState
			)
			return 1;
		return 0;
	}
	/**
	 * Returns 1 when the state is 0 or 44, and 0 for any other state, such as DISABLE (9),
	 * DELETECONTENT (49) or INITWAIT (100).
	 */
	public int CPContent_IsServerDownableStatus()
	{
		if(	STATE_OK != m_iState 
			&&	STATE_OK != m_iState
			&& STATE_RELEASECONTENT != m_iState
			&& STATE_RELEASEOK != m_iState
			)
			return 0;
		return 1;
	}
	
	public final static int DOWNCOUNT_UNLIMIT = 1000000000;
	
	public int CPContent_IsDRMType()
	{
		return m_iDRMType;
	}
		/**
		 * Returns 1 for states OK (0) and DISABLE (9), and 0 otherwise, so state 44 fails here
		 * although it passes the download check.
		 */
		public static int CPContent_IsUploadCheckStatusS(int iState)
	{
	
		if(	STATE_OK != iState&&	STATE_OK != iState&&	STATE_DISABLE != iState
			)
		{
			return 0;
		}
		return 1;
	}
	
	public final static int CPCONTENT_FORWARD_CPCODE_MS = 3000;


	
	public final static int	STATE_DISABLE		= 9;	/// 금지
	/**
	 * Returns 1 for states 44 and 49 and 0 otherwise, including OK.
	 */
	public int CPContent_IsWillReleaseOKContent()
	{
		if(	STATE_RELEASECONTENT != m_iState
			&&	STATE_RELEASEOK != m_iState
			&&	STATE_DELETECONTENT != m_iState
			)
			return 0;
		return 1;
	}
	/**
	 * RELEASEOK and RELEASECONTENT both hold 44, and UPDATE and OK both hold 0, so state checks
	 * cannot tell either pair apart.
	 */
	public final static int	STATE_RELEASEOK		= 44;
	public final static int	STATE_DELETECONTENT	= 49;	/// 삭제..
	public final static int	STATE_RELEASECONTENT	= 44;
	public final static int	STATE_INITWAIT		= 100;
	public final static int	STATE_UPDATE		= 0;
	public final static int	STATE_OK			= 0;
	
	public final static String CPCONTENT_FORWARD_URL_MS_DOWN = "http://cp.example/keyword/noticePopupDw.asp";
	public final static String CPCONTENT_FORWARD_URL_MS_SEARCH = "http://cp.example/keyword/noticePopup.asp";
}
