package com.calrinix.gcloud02.storageproxy;

/**
 * Holds the wire constants shared by the proxy. Short fields are packet keys sent as 2 bytes, so
 * any new key must stay within 32767; the int fields are codes and flags that travel inside
 * packets.
 */
public class DPacket {
	/**
	 * A short fits the 2-byte key slot, which is why 888 can be written twice back to back as <key
	 * key>.
	 */
	public static final short PACKETKEY_SINGLESEND = 888; // 2바이트인 패킷key를
															// 여기다 두번쓴다<key key> 한번에
															// 보낼때, /priv/147580026234.exe\
															// or \$PrivateShare$\aaa\볶음밥.txt\

	public static final short PACKET_TEST = 9999; // [DPacket] 테스트용 공통 패킷key

	// 문자열 구분용 path seperator
	public static final String SEP_PATH1 = "/"; // [DPacket] path separator1
	/**
	 * Char twin of SEP_PATH1, for char-based splitting. Keep the two in step if either changes.
	 */
	public static final char SEP_PATH1C = '/'; // [DPacket] path separator1-char
	/**
	 * The Java literal "\\" is a single backslash character.
	 */
	public static final String SEP_PATH2 = "\\"; // [DPacket] path separator2
	/**
	 * Same value as SEP_PATH1 but a separate constant, so site paths can change separator without
	 * touching file paths.
	 */
	public static final String SEP_XPATH = "/"; // [DPacket] 사이트전용 path
												// seperator

	// 영역 패킷key 영역
	// 일반 패킷 시작
	public static final int PACKET_DEF_SIZE = 1024; // [DPacket] 기본패킷정보 길이 ,
														// 여기에 각 key길이(2)를 합하면
														// 화일명/서버아이피등등의 길이가 됨
	public static final short PACKET_SET_LINECHECK = 1028; // [DPacket] 계속
															// 연결되어 있는지를
															// 확인하기 위해
															// 호출하여 응답을 내고(okmsg)
															// 없을때
															// 서버에서 접속을 끊어버림
	public static final short PACKET_GET_PP_LOGINRESULT = 37; // [DPacket] pp
																// 로그인[쿠폰]
																// 결과 받아오기
	public static final short PACKET_GET_DIS_FITSERVERIP = 127; // [DPacket]
																// dis에서
																// 해당 id에
																// 편안한 계정서버
																// ip주소 받기
	public static final short PACKET_AUTH_GETENCPWD = 4020; // [DPacket] 암호화
															// 토큰얻기
	public static final short PACKET_AUTH_GETENCPWD_APP = 4021; // [DPacket] 암호화
																// 토큰 얻기(앱용)

	// 암호화 토큰 요청용 key 문자열
	public static String PACKET_KEY_STR_GETENCPWD_ADULTAUTH = "AdultAuth";
	/**
	 * These key strings are not final, so an assignment anywhere changes the value for every
	 * caller; the string value, not the field name, is what gets compared.
	 */
	public static String PACKET_KEY_STR_GETENCPWD_CLUBLOGIN = "ClubLogin";
	public static String PACKET_KEY_STR_GETENCPWD_TICKERLOGIN = "TickerLogin";
	public static String PACKET_KEY_STR_GETENCPWD_MSG = "Msg";
	public static String PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGE = "Coin_GoCharge";
	public static String PACKET_KEY_STR_GETENCPWD_COIN_GOCHARGELIST = "Coin_GoChargeList";
	public static String PACKET_KEY_STR_GETENCPWD_COIN_GOCPCONTENTPAYLIST = "Coin_GoCPContentPayList";
	public static String PACKET_KEY_STR_GETENCPWD_POINT_GOPOINTLIST = "Coin_GoPointList";
	public static String PACKET_KEY_STR_GETENCPWD_GOHOMEPAGE = "GoHomePage";
	public static String PACKET_KEY_STR_GETENCPWD_GOHELP = "GoHelp";
	public static String PACKET_KEY_STR_GETENCPWD_GOHELPDESK = "GoHelpDesk";
	public static String PACKET_KEY_STR_GETENCPWD_GOFILEBOARD = "GoFileBoard";
	public static String PACKET_KEY_STR_GETENCPWD_GOFRIENDPR = "GoFriendPR";
	public static String PACKET_KEY_STR_GETENCPWD_APPMAIN = "AppMain";
	public static String PACKET_KEY_STR_GETENCPWD_BANNERTOP = "BannerTop";

	/**
	 * Mobile keys are expected to fall inside PACKET_MOBILE_MIN..PACKET_MOBILE_MAX (15000..16000),
	 * and 15020 does. Keys in 3000..7999 belong to the zfolder range.
	 */
	public static final short PACKET_MOBILE_GETDEVICELIST = 15020; // [DPacket]
																	// 7919<->15020
																	// 인증완료된
																	// 모바일
																	// 클라이언트들의
																	// 접속
																	// ip들을
																	// 리턴한다
																	// -->
																	// 동기화서버용
	public static final short PACKET_GET_SERVER_SHUTDOWN = 2123; // [DPacket]
																	// 서버를 셧다운한다
	public static final short PACKET_MOBILE_SERVER_SHUTDOWN = 15899; // [DPacket]
																		// 서버를
																		// 셧다운한다
	public static final short PACKET_ADMIN_FILE_DELETE_SEARCH = 4101; // [DPacket]
																		// 구글>검색하여
																		// 특정파일
																		// 삭제
	public static final short PACKET_ADMIN_FILE_DELETE = 4102; // [DPacket] 특정
																// 파일 삭제
	public static final short PACKET_ADMIN_FOLDER_DELETE = 4103; // [DPacket]
																	// 특정 폴더
																	// 비우기
	public static final short PACKET_ADULT_AUTHTRYCHECK = 4010; // [DPacket] 성인
																// 인증을 위해
																// cp에 인증3회
																// 체크 요청 하기

	// 인증 상태
	public static final int AUTH_INFO_NOTSETTING = 0; // [DPacket] 인증 설정 안됨
	/**
	 * Auth states run 0..3 in the order of progress, ending at 3 for authenticated.
	 */
	public static final int AUTH_INFO_NOTAUTH = 1; // [DPacket] 인증 안됨
	public static final int AUTH_INFO_AUTH_PROGRESSING = 2; // [DPacket] 인증 진행중
	/**
	 * 3 is the last state. A new state needs a new value, not a reuse of 0..3.
	 */
	public static final int AUTH_INFO_AUTHENTICATED = 3; // [DPacket] 인증 완료

	public static final short PACKET_GCLOUD_GETINITINFO = 4120; // [DPacket] 초기정보
																// 받아오기(처음
																// 앱시작할떄,
																// 진동메시지
																// 받았을때)
	public static final short PACKET_USER_PRIVATEUSE = 3704; // [DPacket] 사용자
																// private파일
																// 용량 사용강도 판별
	public static final short PACKET_USER_GETLEVELINFO = 3701; // [DPacket]
																// CP별 레벨적용
																// 정보 받아오기
	public static final short PACKET_USER_GETKONGJI_MOBILE = 3706; // [DPacket]
																	// 공지사항
																	// 받아오기
																	// (모바일
																	// 용도)

	// 패킷key 영역 시작
	public static final short PACKET_STORAGE_GETCAPACITY = 3301; // [DPacket]
																	// 용량
																	// 받아오기
	public static final short PACKET_USER_GETKONGJI = 3707; // [DPacket]
															// 홈페이지용(윈도우
															// 전용 공지사항 패킷)
	public static final short PACKET_USER_GETTICKERMSG = 3708; // [DPacket]
																// 티커정보 얻기
	public static final short PACKET_USER_SETSINGO = 3721; // [DPacket] 신고하기
															// 패킷
	public static final short PACKET_USER_SANCTIONUSER = 3711; // [DPacket] 신고처리하기
																// 패킷

	public static final short PACKET_FOLDERAPP_GETINITINFO = 3700; // [DPacket]
																	// 폴더어플리케이션
																	// 초기
																	// 정보얻기
	public static final short PACKET_FOLDERAPP_GETINITINFO_MAP = 3702; // [DPacket]
																		// [지도]
																		// 폴더어플리케이션
																		// 초기
																		// 정보얻기

	public static final short PACKET_FILE_RENAME = 3104; // [DPacket] 파일
															// 디비 내부 이름 변경
															// 처리
	public static final short PACKET_FILE_COPY = 3105; // [DPacket] 파일
															// 카피하기
	public static final short PACKET_FILE_MOVE = 3106; // [DPacket] 파일
															// 이동하기

	public static final short PACKET_FILE_DELETE = 3103; // [DPacket] 파일 디비
															// 삭제처리 + 지우기 용
															// 레지스터 가져오기
	public static final short PACKET_FILE_SEARCH = 3170; // [DPacket] 화일명
															// 검색하기
	public static final short PACKET_FILE_SEARCH_IN_TAB = 3173; // [DPacket]
																// 탭안에서
																// 화일명 검색하기
	public static final short PACKET_FILE_SEARCH_ADMIN = 3171; // [DPacket] 화일명
																// 검색하기(관리자용)
	public static final short PACKET_FILE_SEARCH_CHECKPROTECTWORD = 3172; // [DPacket]
																			// 금지
																			// 키워드
																			// 존재하는지
																			// 검색하기
	public static final short PACKET_FILE_LIMITDATE_GETCAPACITY = 3130; // [DPacket]
																			// limit
																			// 용량
																			// 받아오기
	public static final short PACKET_FILE_LIMITDATE_INCREASE = 3131; // [DPacket]
																		// limit
																		// 용량
																		// 증가
																		// 처리
	public static final short PACKET_FILE_LIMITDATE_GETEXPIREFILELIST = 3132; // [DPacket]
																				// 만료된
																				// 대기열
																				// 화일리스트
																				// 가져오기

	public static final short PACKET_POINT_GETPOINTINFO = 2300; // [DPacket] 포인트
																// 정보 받아오기
	public static final short PACKET_POINT_GETPOINTAND0URGINFO = 2301; // [DPacket]
																			// 0urg와
																			// 용량정보
																			// set
																			// (모바일
																			// 용)
	public static final short PACKET_POINT_GETUSERINFOEX = 2320; // [DPacket]
																	// 유저정보
																	// 및 포인트
																	// 정보
																	// 받아오기(구글홈페이지
																	// 로그인
																	// 처리시
																	// 관련)

	public static final short PACKET_DOWNLOAD_SETTRANSMODE = 2200; // [DPacket]
																	// 다운로드
																	// 절약
																	// 모드
																	// 변경처리
	public static final short PACKET_DOWNLOAD_GETINFO = 10021; // [DPacket]
																// 다운로드 정보
																// 요청(길이,솔트제외된
																// MD5문자열--byte
																// 16))
	public static final short PACKET_DOWNLOAD_START = 10020; // [DPacket]
																// 다운로드 요청
																// 시작처리
	public static final short PACKET_DOWNLOAD_SETFILEPOINTER = 10041; // [DPacket]
																		// 다운로드
																		// 파일포인터
																		// 변경
																		// 처리
	public static final short PACKET_DOWNLOAD_POOLING = 10042; // [DPacket]
																// 다운로드 핑
																// 보내기(일정
																// 용량)
	public static final short PACKET_DOWNLOAD_END = 10030; // [DPacket] 다운로드
															// 완료종료 처리
	public static final short PACKET_DOWNLOAD_CANCEL = 10090; // [DPacket]
																// 다운로드 캔슬
																// 처리
	public static final short PACKET_DOWNLOAD = 10040; // [DPacket] 다운로드 패킷

	/**
	 * The upload keys 10050..10080 sit in the same 100xx block as the download keys 10020..10090.
	 * They match neither the zfolder range nor the mobile range.
	 */
	public static final short PACKET_UPLOAD_START = 10050; // [DPacket]
															// 업로드를 위해
															// 특정 서버로 붙기 위한
															// 테이블 재등록
	public static final short PACKET_UPLOAD_END = 10060; // [DPacket] 업로드 완료
															// (lid 서버 레벨업
															// 처리)
	public static final short PACKET_UPLOAD_CANCEL = 10080; // [DPacket] 업로드
															// 캔슬 처리
	public static final short PACKET_UPLOAD = 10070; // [DPacket] 업로드 패킷
														// <user_no(4바이트)><file_id(long)>
														// <ord(4bytes)><dummy(4bytes)><filepath_s>\

	public static final short PACKET_FRIEND_GROUP_ADD = 3201; // [DPacket] 친구
																// 그룹 추가
	public static final short PACKET_FRIEND_GROUP_DELETE = 3202; // [DPacket]
																	// 친구 그룹 삭제
	public static final short PACKET_FRIEND_GROUP_RENAME = 3203; // [DPacket]
																	// 친구 그룹명 변경
	public static final short PACKET_FRIEND_ADD = 3204; // [DPacket] 친구 추가
	public static final short PACKET_FRIEND_DELETE = 3205; // [DPacket] 친구 삭제
	public static final short PACKET_FRIEND_COPY = 3206; // [DPacket] 친구 복사
	public static final short PACKET_FRIEND_CHECKEXIST = 3207; // [DPacket] 친구
																// 기존사용자
																// 존재인지 체크
	public static final short PACKET_FRIEND_RENAME = 3208; // [DPacket] 친구 이름
															// 변경

	public static final short PACKET_FOLDERSHARE_GETLIST = 3031; // [DPacket]
																	// 7515<->3031
																	// 폴더 공유
																	// 정보 받기
	public static final short PACKET_FOLDERSHARE_ADD = 3032; // [DPacket] 폴더
																// 공유 등록
	public static final short PACKET_FOLDERSHARE_DELETE = 3033; // [DPacket]
																// 폴더공유 삭제처리
	public static final short PACKET_FOLDERSHARE_MODIFY = 3034; // [DPacket]
																// 폴더공유 수정
																// 처리
	public static final short PACKET_CPFRIEND_GETLIST = 3231; // [DPacket] 제휴친구
																// 리스트 받기(lid3)
	public static final short PACKET_FRIEND_GETLIST = 3222; // [DPacket] 냄친구
															// 리스트 받기(lid5)
	public static final short PACKET_FRIEND_GROUP_GETLIST = 3221; // [DPacket]
																	// 친구들
																	// 리스트(사용않함)

	public static final short PACKET_FOLDER_GETLIST = 3003; // [DPacket] 전체
															// 폴더 리스트 가져오기
	public static final short PACKET_FOLDER_ADD = 3001; // [DPacket] 폴더 만들기
	public static final short PACKET_FOLDER_RENAME = 3004; // [DPacket] 폴더
															// 리네임
	public static final short PACKET_FOLDER_COPY = 3005; // [DPacket] 폴더 복사하기
	public static final short PACKET_FOLDER_MOVE = 3006; // [DPacket] 폴더 이동하기
	public static final short PACKET_FOLDER_DELETE = 3002; // [DPacket] 폴더 지우기
	public static final short PACKET_FOLDER_SETDESCRIPTION = 3007; // [DPacket]
																	// 폴더
																	// description
																	// 설정
	public static final short PACKET_FOLDER_GETPROPERTIES = 3008; // [DPacket]
																	// 폴더 속성
																	// 가져오기
	public static final short PACKET_FOLDER_GETPASSWORD = 3009; // [DPacket]
																// 폴더 패스워드
																// 받기(창에서용도
																// 아닌 이동폰끼리용도)

	public static final short PACKET_MSG_GETCOUNT = 3400; // [DPacket] 미확인
															// 쪽지 개수 받아오기(단독모드
															// 사용함..)
	public static final short PACKET_MSG_GETLIST = 3401; // [DPacket] 쪽지 리스트
															// 가져오기
	public static final short PACKET_MSG_SEND = 3402; // [DPacket] 쪽지 보내기
	public static final short PACKET_MSG_OPEN = 3403; // [DPacket] 쪽지 열기
	public static final short PACKET_MSG_DELETE = 3404; // [DPacket] 쪽지 삭제

	public static final short PACKET_FILENOTIFY_REQDOWN = 2800; // [DPacket] 친구
																// 파일 공유
																// 다운로드 요청 알림
																// 호출

	public static final short PACKET_CPCONTENT_GETCONTENTINFO = 5332; // [DPacket]
																		// CP컨텐츠
																		// 상품
																		// 정보
																		// 받아오기
	public static final short PACKET_CPCONTENT_PAY = 5333; // [DPacket] CP컨텐츠
															// 구매처리
	static int PACKET_CPCONTENTLOG_UPDOWN = 5370; // [DPacket] CP컨텐츠 업/다운로드 로그

	public static final short PACKET_CLUB_GETMEMBERCLUBLIST = 4701; // [DPacket]
																	// 클럽정보
																	// 가져오기
	public static final short PACKET_CLUB_GETBOARDLIST = 4702; // [DPacket] 클럽
																// 게시판정보 가져오기

	public static final short PACKET_DIS_GETFITSERVERIP = 20200; // [IPDisclose]접속된
																	// 아이피로
																	// 편안한
																	// 계정서버를 선택한다

	public static final short PACKET_ZFOLDER_MIN = 3000; // [DPacket] zfolder
															// 패킷 범위 min
	public static final short PACKET_ZFOLDER_MAX = 7999; // [DPacket] zfolder
															// 패킷 범위 max

	public static final short PACKET_MOBILE_MIN = 15000; // [DPacket] mobile 패킷
															// 범위 min
	public static final short PACKET_MOBILE_MAX = 16000; // [DPacket] mobile 패킷
															// 범위 max

	public static final short PACKET_MOBILE_GETVERSION = 15001; // [DPacket] 15001
																// <->ok<version(long)><update_market_id(long)><mobile_update_comment_s>\<mobile_update_type(long)><mobile_update_rule(long)>\
																// [모바일
																// 전용]
																// 모바일클라이언트
																// 버전 요청
	public static final short PACKET_MOBILE_SETDEVICEINFO = 15010; // [DPacket]
																	// 15010<->ok
																	// [모바일
																	// 전용]
																	// 모바일클라이언트의
																	// device_name과
																	// version,
																	// itell
																	// 전송

	public static final short PACKET_MOBILE_SET_LINECHECK = 15110; // [DPacket]
																	// 계속
																	// 연결되어
																	// 있는지를
																	// 확인하기
																	// 위해
																	// 호출하여
																	// 응답을
																	// 내고(okmsg)
																	// 없을때
																	// 서버에서
																	// 접속을
																	// 끊어버림

	// 모바일용 파일리스트 읽기(Complete)
	public static final short PACKET_MOBILE_FOLDER_GETLIST = 15100; // [DPacket]
																	// 모바일용
																	// 전체폴더
																	// 리스트
																	// 읽기
	public static final short PACKET_MOBILE_FILE_GETLIST = 15130; // [DPacket]
																	// 모바일용
																	// 3101버전(dbf_list->txt_list)화일리스트
																	// 읽기

	// 모바일 클라이언트 => 모바일 클라이언트 클라이언트의 파일 복사 패킷(Client To Client) (Complete)
	public static final short PACKET_MOBILE_FILE_COPY_SENDCAPACITY_TOTAL = 15151; // [DPacket]
																					// 구글파일시스템에
																					// 있는
																					// 파일들
																					// 총
																					// 카피용량
																					// 계산하여
																					// 요청자에게
																					// 알림
																					// progressBar
																					// 용
																					// (이동폰용)
	public static final short PACKET_MOBILE_FILE_COPY_START = 15152; // [DPacket]
																		// 상대
																		// 모바일클라이언트의
																		// file_guid를
																		// 가지고
																		// 서비스폴더에
																		// 복사요청
	public static final short PACKET_MOBILE_FILE_COPY_PROGRESS = 15153; // [DPacket]
																		// 복사된
																		// 만큼
																		// progress
																		// bar
																		// 업데이트해준다(이동폰용)
	public static final short PACKET_MOBILE_FILE_COPY_CANCEL = 15159; // [DPacket]
																		// 복사
																		// 캔슬
																		// 처리
	public static final short PACKET_MOBILE_FILE_COPY_END = 15160; // [DPacket]
																	// 복사
																	// 완료
																	// 처리
	public static final short PACKET_MOBILE_FILE_COPY_DESTFILEEXIST = 15161; // [DPacket]
																				// FileCopy
																				// 하려고
																				// 할때
																				// 대상폴더에
																				// 이미
																				// 파일이
																				// 존재하냐
																				// 체크

	// 구글 폴더파일시스템(Complete)
	public static final short PACKET_MOBILE_FILE_RESCAN = 15201; // [DPacket]
																// 모바일 폴더 파일과
																// 구글 파일시스템 재캐쉬
																// 수행

	// [google app-start]
	public static final short PACKET_FILE_GETLIST = 3101; // [DPacket] 7510<->3101
	/**
	 * 3100..3102 lie inside the zfolder range 3000..7999.
	 */
	public static final short PACKET_FILE_GETINFO = 3100; // [DPacket] 7518<->3100
	public static final short PACKET_FILE_GETLIST_SUBPATH = 3102; // [DPacket]
																	// 7516<->3102
	public static final short PACKET_FILE_GETLIST_SUBPATH_CP = 3107; // [DPacket]
																		// 폴더
																		// 가져오기
	// [google app-end]

	// greenContent service (Complete)
	public static final short PACKET_MOBILE_GREEN_GETLIST = 15501; // [DPacket]
																	// 모바일 그린
																	// 컨텐츠 화일리스트
																	// 읽기
	public static final short PACKET_MOBILE_GREEN_GETCONTENTINFO = 15503; // [DPacket]
																			// 모바일
																			// 그린
																			// 컨텐츠
																			// 수용하기

	// ===================================================//
	// add
	// ===================================================//
	public static byte MM = 'M'; // [DPacket] 일반 byte문자 M
	/**
	 * A char literal within 0..127 assigned to a byte field is a valid constant narrowing. Chars
	 * above 127 would not compile here.
	 */
	public static byte MA = 'A'; // [DPacket] 일반 byte문자 A
	public static byte MN = 'N'; // [DPacket] 일반 byte문자 N

	/**
	 * The count is 12 while the highest type listed is 10, so arrays sized by the count can be
	 * indexed by every type below.
	 */
	public static final int SERVER_TYPE_COUNT = 12; // [DPacket] 서버 타입 전체
													// num
	public static final int SERVER_TYPE_DIS = 4; // [DPacket] 서버 타입dis
	/**
	 * Each SERVER_TYPE_* int pairs with the SERVER_TYPE_*_STR string below it. Change both
	 * together.
	 */
	public static final int SERVER_TYPE_MANAGER = 5; // [DPacket] 서버 타입
														// manager
	public static final int SERVER_TYPE_ZFOLDER_FOLDER = 6; // [DPacket] 서버
																// 타입gfolder_folder
	public static final int SERVER_TYPE_ZFOLDER_UP = 7; // [DPacket] 서버 타입
														// gfolder_up
	public static final int SERVER_TYPE_ZFOLDER_DOWN = 8; // [DPacket] 서버 타입
															// gfolder_down
	public static final int SERVER_TYPE_ZFOLDER_PRESENCE = 9; // [DPacket] 서버 타입
																// gfolder_presence
	public static final int SERVER_TYPE_ZFOLDER_KONGJI = 10; // [DPacket] 서버 타입
																// gfolder_kongji

	public static String SERVER_TYPE_DIS_STR = "dis"; // [DPacket]
														// 서버 타입 문자열
	public static String SERVER_TYPE_MANAGER_STR = "manager"; // [DPacket]
																// 서버 타입 문자열
	public static String SERVER_TYPE_ZFOLDER_FOLDER_STR = "gfolder_folder"; // [DPacket]
																			// 서버 타입 문자열
	public static String SERVER_TYPE_ZFOLDER_UP_STR = "gfolder_up"; // [DPacket]
																	// 서버 타입 문자열
	public static String SERVER_TYPE_ZFOLDER_DOWN_STR = "gfolder_down"; // [DPacket]
																		// 서버 타입 문자열
	public static String SERVER_TYPE_ZFOLDER_PRESENCE_STR = "gfolder_presence"; // [DPacket]
																				// 서버 타입 문자열
	public static String SERVER_TYPE_ZFOLDER_KONGJI_STR = "gfolder_kongji"; // [DPacket]
																			// 서버 타입 문자열

	public static final int SERVICE_TYPE_SBOX = 1; // [DPacket] 서비스 타입 sbox
	/**
	 * Pairs with SERVICE_TYPE_ZFOLDER_STR, whose value is "gfolder".
	 */
	public static final int SERVICE_TYPE_ZFOLDER = 2; // [DPacket] 서비스 타입
														// zfolder
	public static String SERVICE_TYPE_SBOX_STR = "sbox"; // [DPacket]
															// 서비스 타입 문자열
	public static String SERVICE_TYPE_ZFOLDER_STR = "gfolder"; // [DPacket]
																// 서비스 타입 문자열

	public static final int STORAGE_TYPE_ALBUM_THUMB = 77777; // [DPacket] 앨범(썸네일)
																// 전용 storagetype
	public static final int STORAGE_TYPE_ALBUM_NOTHUMB = 77778; // [DPacket]
																// 앨범(썸네일 없음)
																// 전용 storagetype

	public static final int FT_MP3 = 1; // [DPacket] FT_MP3
	public static final int FT_WAV = 2; // [DPacket] FT_WAV
	public static final int FT_OGG = 3; // [DPacket] FT_OGG

	/**
	 * FT_VIDEO (1000) sits apart from the individual video codes 100..108 and 500..551.
	 */
	public static final int FT_VIDEO = 1000; // [DPacket] FT_VIDEO
	public static final int FT_AVI = 100; // [DPacket] FT_AVI
	public static final int FT_WMV = 101; // [DPacket] FT_WMV
	public static final int FT_DIVX = 103; // [DPacket] FT_DIVX
	/**
	 * Phone formats 550 and 551 fall between _FT_SMARTPHONEEND (549) and _FT_HPEND (599).
	 */
	public static final int FT_K3G = 550; // [DPacket] FT_K3G
	public static final int FT_SKM = 551; // [DPacket] FT_SKM

	/**
	 * Upper bound for phone formats. Codes 550..599 count as phone files.
	 */
	public static final int _FT_HPEND = 599; // [DPacket] 핸드폰 파일 끝

	/**
	 * Smartphone formats 500..502 sit below _FT_SMARTPHONEEND (549).
	 */
	public static final int FT_MOV = 500; // [DPacket] FT_MOV
	public static final int FT_MP4 = 501; // [DPacket] FT_MP4
	public static final int FT_M4V = 502; // [DPacket] FT_M4V

	/**
	 * Upper bound for smartphone formats. A new smartphone code must stay at or below 549 and must
	 * not collide with 550+.
	 */
	public static final int _FT_SMARTPHONEEND = 549; // [DPacket] 스마트폰 파일 끝

	public static final int FT_MPEG = 102; // [DPacket] FT_MPEG
	public static final int FT_ASF = 104; // [DPacket] FT_ASF
	public static final int FT_ASX = 105; // [DPacket] FT_ASX
	public static final int FT_VOB = 106; // [DPacket] FT_VOB
	public static final int FT_MKV = 107; // [DPacket] FT_MKV
	public static final int FT_OGM = 108; // [DPacket] FT_OGM

	/**
	 * Image codes are grouped under 20000 (20100..20103), and document codes are grouped under
	 * 30000.
	 */
	public static final int FT_IMG = 20000; // [DPacket] FT_IMG
	public static final int FT_BMP = 20100; // [DPacket] FT_BMP
	public static final int FT_JPG = 20101; // [DPacket] FT_JPG
	public static final int FT_GIF = 20102; // [DPacket] FT_GIF
	public static final int FT_PNG = 20103; // [DPacket] FT_PNG

	public static final int FT_DOC = 30000; // [DPacket] FT_DOC
	public static final int FT_TXT = 30100; // [DPacket] FT_TXT
	public static final int FT_PDF = 30200; // [DPacket] FT_PDF

	public static final int FT_ZIP = 100000; // [DPacket] FT_ZIP

	/**
	 * WMA takes 4, continuing the audio run after MP3/WAV/OGG (1..3) rather than a video-style
	 * block.
	 */
	public static final int FT_WMA = 4; // [DPacket] FT_WMA

	// fitserverip
	public static final int FIO_PACKETHEADER_EXSIZE_COIN = 2 + 4 + 4 + 4;// [DPacket]
																			// 패킷헤더의
																			// 추가정보
																			// 길이
																			// flatlimit가
																			// 있냐
																			// 없냐
																			// 코인이
																			// 있냐
																			// 없냐
	public static final int FIO_PACKETHEADER_EXSIZE_FLATLIMIT = 2 + 4 + 4 + 4 + 4 + 1;// [DPacket]
																							// 패킷헤더의
																							// 추가정보
																							// 길이
																							// flatlimit가
																							// 있냐
																							// 없냐
	public static final int COIN_TYPE_FREE = 0; // [DPacket] 무료 light
	/**
	 * Coin types run 0..3. COIN_TYPE_COUNT_COIN (3) covers 0..2, and COIN_TYPE_COUNT_TOTAL (4)
	 * also includes FLATLIMIT (3).
	 */
	public static final int COIN_TYPE_COIN = 1; // [DPacket] 일반코인
	public static final int COIN_TYPE_BONUSCOIN = 2; // [DPacket] 보너스 코인
	public static final int COIN_TYPE_FLATLIMIT = 3; // [DPacket] 플랫리밋의 사용
														// 언릭 darkbox
	public static final int COIN_TYPE_COUNT_COIN = 3; // [DPacket] cointype갯수(코인
														// 보너스코인만 사용중)
	public static final int COIN_TYPE_COUNT_TOTAL = 4; // [DPacket] coin전체 갯수

	/**
	 * 0 means no password. Values 100..102 tell apart who set the password.
	 */
	public static final int PWDTYPE_NONE = 0; // [DPacket] 비밀번호 안쓰는 폴더
	public static final int PWDTYPE_NORMAL = 100; // [DPacket] 자기가 비밀번호 설정한폴더
	public static final int PWDTYPE_GENERATED = 101; // [DPacket] 시스템이 비밀번호
														// 생성한 폴더
	public static final int PWDTYPE_GENERATED_APP = 102; // [DPacket] 시스템이 비밀번호
															// 생성한 폴더(APP)

	public static final int CPCONTENT_PAYCOINTYPE_COIN = 0; // [DPacket] 코인
															// cointype(0)
	public static final int CPCONTENT_PAYERROR_INSUFFICIENTCOIN = 2; // [DPacket]
																		// 코인이
																		// 부족하다
	public static final int CPCONTENT_PAYCOINTYPE_COUPON = 10; // [DPacket] 쿠폰
																// cointype(10)
	public static final int CPCONTENT_PAYERROR_NOTEXISTCOUPON = 5; // [DPacket]
																	// 쿠폰이
																	// 존재하지 않는다
	public static final int CPCONTENT_PRICECOINTYPE_COINONLY = 0; // [DPacket]
																	// 국내
																	// cp의
																	// 코인구매
																	// 가격정보(일반코인만
																	// 사용가능분)
	public static final int CPCONTENT_PRICECOINTYPE_BONUSCOINONLY = 1; // [DPacket]
																		// 국내
																		// cp의
																		// 코인구매
																		// 가격정보(보너스코인만
																		// 사용가능분)
	public static final int CPCONTENT_PRICECOINTYPE_ALL = 2; // [DPacket] 국내 cp의
																// 코인구매 가격정보(전체
																// 코인으로)

	public static final String WEBLINK_SITEKEY_ANDROID = "ANDROID"; // [DPacket]
																	// 위공개서비스키
																	// 데이터
																	// app용
	public static final String WEBLINK_SITEKEY_WEBLINK = "ANDROID_WLNK"; // [DPacket]
																			// 위공개서비스키
																			// 데이터
																			// weblink
																			// 사이트용

	public static final int TRANSMODE_FREE = 0; // [DPacket] setTrans
												// Mode(free)[PACKET_DOWNLOAD_SETTRANSMODE]
	public static final int TRANSMODE_SLOW = 1; // [DPacket] setTrans
												// Mode(slow)[PACKET_DOWNLOAD_SETTRANSMODE]
	public static final int TRANSMODE_NORMAL = 2; // [DPacket] setTrans
													// Mode(normal)[PACKET_DOWNLOAD_SETTRANSMODE]
	public static final int TRANSMODE_FASTEST = 3; // [DPacket] setTrans
													// Mode(fastest)[PACKET_DOWNLOAD_SETTRANSMODE]
	public static final int TRANSMODE_TEX = 3; // [DPacket] setTrans
												// Mode(tex)[PACKET_DOWNLOAD_SETTRANSMODE]

	public static final int STORAGE_FILEDATA_STATUS_UPLOADING = -100; // [DPacket] 업로드중 상태
	/**
	 * 0 is OK and every other MUREKA state is negative, so a sign check separates success from the
	 * special states.
	 */
	public static final int MUREKA_STATUS_OK = 0; // [DPacket] MUREKA STATUS_OK
	public static final int MUREKA_STATUS_SETPRICE = -1; // [DPacket] MUREKA
															// 가격설정 필요시 상태
	public static final int MUREKA_STATUS_PROTECTED = -2; // [DPacket] MUREKA
															// PROTECTED 적용된 경우
	public static final int MUREKA_STATUS_ZIPCANCEL = -10; // [DPacket] MUREKA
															// 압축 취소된 경우

	public static final int UD_UP = 1; // [DPacket] UD_UP(업로드)
	public static final int UD_DOWN = 2; // [DPacket] UD_DOWN(다운로드)

	/**
	 * User states skip values (0, 2, 4), so they must be compared exactly and not by range.
	 */
	public static final int USER_STATE_NORMAL = 0; // [DPacket] 일반 유저
	public static final int USER_STATE_SANCTIONUSER = 2; // [DPacket] 구글제재 유저
	public static final int USER_STATE_DISABLE = 4; // [DPacket] 사용금지 유저

	/**
	 * Admin levels are numerically above superuser. USER_LEVEL_SEARCH uses the same value, 5.
	 */
	public static final int USER_LEVEL_SUPERUSER = 5; // [DPacket]슈퍼유저(5)
	public static final int USER_LEVEL_ADMIN = 8; // [DPacket] 어드민 유저(8)
	public static final int USER_LEVEL_ADMIN_SUPER = 10; // [DPacket]
															// 슈퍼어드민(10)

	public static final int USERTYPE_CPUSER = 100; // [DPacket] cp 유저 타입

	// update type(mobile_update_type)
	public static final int MOBILE_UPDATETYPE_MANUAL = 0; // [DPacket] 수동작업 업데이트
	/**
	 * Update types are spaced (0, 5, 30, 100), and the values are what mobile_update_type carries.
	 */
	public static final int MOBILE_UPDATETYPE_AUTODOWN = 5; // [DPacket]
															// 자동다운로드(수동설치)
	public static final int MOBILE_UPDATETYPE_AUTODOWN_INSTALL = 30; // [DPacket]
																		// 자동다운로드(자동설치)
	public static final int MOBILE_UPDATETYPE_AUTOINSTALL_ALL = 100; // [DPacket]
																		// 자동업데이트(무조건
																		// and 내폰에
																		// 설치된게 있는것만
																		// 업데이트
																		// 가능)

	// update rule(mobile_update_rule)
	public static final int MOBILE_UPDATERULE_NONE = 0; // [DPacket] 업데이트를 안한다
	/**
	 * Update rules 0/5/10 are carried in mobile_update_rule, next to the version in the
	 * PACKET_MOBILE_GETVERSION reply.
	 */
	public static final int MOBILE_UPDATERULE_NOTIFY = 5; // [DPacket] 업데이트 할건지
															// 여부 물어본다.
	public static final int MOBILE_UPDATERULE_UPDATEFORCE = 10; // [DPacket]
																// 강제업데이트 한다

	// [USER] 성인인증
	public static final int USER_LEVEL_DOWNPROTECT_ENABLE = 3; // [DPacket]
																// 다운로드대기열
																// 적용 레벨(미성년자)

	// [USER] 다운로드 파일 대기열 옵션
	public static final int UDR_NOTIFY = 7000; // [DPacket]
												// 이미파일있는경우(귀찮음)[DownloadSettingDlg]
	public static final int UDR_OVERWRITE = 7001; // [DPacket]
													// 이미파일있는경우(항상)[DownloadSettingDlg]
	public static final int UDR_AFTER = 7002; // [DPacket]
												// 이미파일있는경우(항상대기)[DownloadSettingDlg]
	public static final int UDR_AFTERCOMPLETE = 7005; // [DPacket]
														// 이미파일있는경우(완료후[이름바꾸기])[DownloadSettingDlg]
	public static final int UDR_SKIP = 7003; // [DPacket]
												// 이미파일있는경우(항상건너뜀)[DownloadSettingDlg]
	public static final int UDR_CANCEL = 7004; // [DPacket]
												// 이미파일있는경우(항상취소)[DownloadSettingDlg]

	public static final int COPYRIGHTHASH_STATE_OK = 0; // [DPacket] hash 상태
														// OK
	public static final int COPYRIGHTHASH_STATE_UPDATE = 1; // [DPacket] 업데이트된
															// cp
	public static final int COPYRIGHTHASH_STATE_RELEASEREQ = 44; // [DPacket]
																	// release요청
																	// cp
	public static final int COPYRIGHTHASH_STATE_RELEASED = 45; // [DPacket]
																// release된 cp

	// sitekey
	public static byte CLIENT_OSTYPE_WINDOW = 0; // [DPacket] 윈도우용 ostype
	/**
	 * Values from 50 up are smartphone OS types. 100 still fits a signed byte, whose maximum is
	 * 127.
	 */
	public static byte CLIENT_OSTYPE_SMART_START = 50; // [DPacket] 스마트
														// ostype시작번호
	public static byte CLIENT_OSTYPE_SMART_ANDROID = 55; // [DPacket] 안드로이드용
															// ostype
	public static byte CLIENT_OSTYPE_SMART_IPHONE = 100; // [DPacket] 아이폰용
															// ostype

	public static final int CLIENT_TYPE_WINDOW = 0; // [DPacket] 윈도우용 ostype
	/**
	 * CLIENT_TYPE_* is a separate int code; iPhone is 1 here, not 100 as in the ostype bytes.
	 */
	public static final int CLIENT_TYPE_IPHONE = 1; // [DPacket] 아이폰용 ostype

	// order by
	public static final int MSGLIST_ORDER_NONE = 0; // [DPacket] MSG_GETLIST order by
	/**
	 * Message lists are fetched 8 entries at a time.
	 */
	public static final int MSGLIST_LIST_COUNT = 8; // [DPacket] 쪽지리스트 카운트
	public static final int SEARCH_ORDER_NONE = 0; // [DPacket] FILE_GETLIST order
													// by
	public static final int SEARCH_ORDER_FILENAME = 1; // [DPacket] FILE_GETLIST
														// order by
	public static final int SEARCH_ORDER_FOLDERNAME = 2; // [DPacket]
															// FILE_GETLIST
															// order by
	public static final int SEARCH_ORDER_USERID = 3; // [DPacket] FILE_GETLIST
														// order by
	public static final int SEARCH_ORDER_USERNICKNAME = 4; // [DPacket]
															// FILE_GETLIST
															// order by
	public static final int SEARCH_ORDER_REMAINDATE = 5; // [DPacket]
															// FILE_GETLIST
															// order by
	public static final int SEARCH_ORDER_MODIFIEDDATE = 6; // [DPacket]
															// FILE_GETLIST
															// order by

	// folder searchtype
	public static final int FOLDER_SEARCHTYPE_FOLDER_FILE = 0; // [DPacket] 폴더
																// 검색용
	public static final int FOLDER_SEARCHTYPE_SMARTPHONE = 1; // [DPacket] 폴더
																// 검색용
	public static final int FOLDER_SEARCHTYPE_HANDPHONE = 2; // [DPacket] 폴더
																// 검색용
	public static final int FOLDER_SEARCHTYPE_FOLDER = 3; // [DPacket] 폴더 검색용

	// folder sharetype
	public static final int FOLDER_SHARETYPE_DEFAULT = 0; // [DPacket] 폴더 default
															// sharetype
	public static final int FOLDER_SHARETYPE_ALL = 1; // [DPacket] 폴더 전체공유
	/**
	 * NONE and DEFAULT are both 0, so a received 0 cannot tell them apart.
	 */
	public static final int FOLDER_SHARETYPE_NONE = 0; // [DPacket] 폴더 공유없음
	public static final int FOLDER_SHARETYPE_GROUP = 2; // [DPacket] 폴더 그룹공유
	public static final int FOLDER_SHARETYPE_FRIEND = 3; // [DPacket] 폴더 친구공유

	// folder accesstype
	public static final int FOLDER_ACCESSTYPE_DEFAULT = 0; // [DPacket] 폴더
															// default accesstype
	public static final int FOLDER_ACCESSTYPE_READ = 0; // [DPacket] 폴더 읽기
	/**
	 * READ equals DEFAULT (0), and ALL and DELETE share 2, so these values do not identify a
	 * single access kind.
	 */
	public static final int FOLDER_ACCESSTYPE_WRITE = 1; // [DPacket] 폴더 쓰기
	public static final int FOLDER_ACCESSTYPE_ALL = 2; // [DPacket] 폴더 전체사용
	public static final int FOLDER_ACCESSTYPE_DELETE = 2; // [DPacket] 폴더 삭제
	// private folder access levels of DFolderItem.m_iAccessType (as FOLDER_ACCESSTYPE_*)
	public static final int PRIVATECODE_ACCESS_R = 0;
	public static final int PRIVATECODE_ACCESS_W = 1;
	public static final int PRIVATECODE_ACCESS_F = 2;

	// DFolderItem.m_iType (the same numbers as DFileItem.TYPE_*)
	public static final int FOLDER_TYPE_FILE_FOLDER = 0;
	public static final int FOLDER_TYPE_HARDDISK = 1;
	public static final int FOLDER_TYPE_GROUP_FRIEND = 2;
	public static final int FOLDER_TYPE_FRIEND = 3;
	public static final int FOLDER_TYPE_CLUB_MAIN = 5;
	public static final int FOLDER_TYPE_CLUB_CLUB = 6;
	public static final int FOLDER_TYPE_CLUB_BOARD = 7;
	public static final int FOLDER_TYPE_CPCONTENT = 9;
	public static final int FOLDER_TYPE_FOLDER_UP = 11;

	// folder addfrom_type
	public static final short FOLDER_ADDFROMTYPE_NONE = 0; // [DPacket] 폴더
															// 이동/휴지통
	public static final short FOLDER_ADDFROMTYPE_WEBFRIENDADD = 100; // [DPacket]
																		// 웹친구추가
	public static final short FOLDER_ADDFROMTYPE_WEBFRIENDADD_BOARD = 101; // [DPacket]
																			// 웹친구추가(게시판)
	public static final short FOLDER_ADDFROMTYPE_INPUTBOX_TOOLBAR = 200; // [DPacket]
																			// toolbar
																			// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_INPUTBOX_FOLDERLIST = 300; // [DPacket]
																			// 폴더리스트
																			// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_INPUTBOX_FILELIST = 400; // [DPacket]
																			// 화일리스트
																			// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_SEARCHLIST = 500; // [DPacket]
																	// 검색리스트
																	// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_SEARCHLIST_PLUS = 501; // [DPacket]
																		// 검색리스트
																		// 폴더+ 추가
	public static final short FOLDER_ADDFROMTYPE_FRIENDTICKER = 600; // [DPacket]
																		// 친구티커
																		// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_FRIENDPR = 700; // [DPacket]
																	// 친구pr
																	// 폴더추가

	public static final short FOLDER_ADDFROMTYPE_COPY = 10000; // [DPacket] 폴더
																// 복사

	public static final short FOLDER_ADDFROMTYPE_SMART = 2100; // [DPacket] 스마트폴더
																// 추가
	public static final short FOLDER_ADDFROMTYPE_SMART_FRIENDPR = 2200; // [DPacket]
																		// 스마트+제휴)
																		// 폴더추가
	public static final short FOLDER_ADDFROMTYPE_SMART_WEB = 2300; // [DPacket]
																	// 스마트+웹선택
																	// 폴더추가

	public static final int MSG_SEND = 0; // [DPacket] 보낸쪽지
	public static final int MSG_RECV = 1; // [DPacket] 받은 쪽지

	/**
	 * Order types 0/1 sit beside the SEARCH_ORDER_* column selectors.
	 */
	public static final int ORDERTYPE_ASC = 0; // [DPacket] order by ASC
	public static final int ORDERTYPE_DESC = 1; // [DPacket] order by DESC

	public static final int SEARCHDB_SEARCHTYPE_SEARCH = 0; // [DPacket]
															// SEARCH폴더에서
															// 검색하냐
	public static final int SEARCHDB_SEARCHTYPE_MULTIFILE = 10; // [DPacket]
																// MULTIFILEDATA에서
																// 검색하냐 (구글파일용)
	public static final int SEARCHDB_SEARCHTYPE_MYPRIVATEFILE = 100; // [DPacket]
																		// MYPRIVATE폴더에서
																		// 검색하냐
																		// (피시파일용)

	public static final int _FOLDER_ROOT_CHANGE = 1;// :이름바꿈 <- app만 DPacket
													// 수정하면됨 (친구폴더의 최상위)

	public static final int _FOLDER_CAPACITY_USE_SERVER = 1; // [구글파일용] 서버
															// 폴더 용량 사용(0==false)
	public static final int _FOLDER_CAPACITY_USE_CL = 1; // [구글파일용] 클라이언트
														// 폴더 용량 사용(0==false)
	public static final int USER_LEVEL_SEARCH = 5; // [DPacket]유저검색 레벨

	/**
	 * 0 here and 1 in _FOLDER_ROOT_CHANGE, so only the folder root name is switched.
	 */
	public static final int _FRIEND_ROOT_CHANGE = 0;// ::냄친구이름바꿈 <- app만 DPacket
													// 수정하면됨 (친구폴더의 최상위)

	public static final boolean _CPCONTENT_EXPAND_NOMALFILE = true; // [CPCONTENT]
																	// 유료
																	// cp를
																	// 구매하여
																	// 일반폴더로
																	// 추출, 복사,
																	// 이동할
																	// 것인지 (true :
																	// 가능)

	public static final int _CPCONTENT_OSTYPE_USE = 1;// 0:사용하지 않음, 1:사용함 --->
														// cp컨텐츠리스트 불러올때
														// ostype까지 같이 불러오도록 한다

	public static final int _CPCONTENT_ADULT_USE = 1;// 0:사용하지 않음, 1:사용함 --->
														// cp컨텐츠리스트 불러올때
														// adult까지 같이 불러오도록 한다

	public static final int _CPCONTENT_TYPEEX_USE = 1;// 0:사용하지 않음, 1:사용함 --->
														// cp컨텐츠리스트 불러올때
														// typeex정보까지 같이 불러오도록
														// 한다

	public static final int _FILE_COPYRIGHT_HIDE_USE = 1; // [DPacket] 카피라이트
															// 히든처리

	public static final int _PLATLIMIT_PRICE_USE = 1;// 0:사용하지 않음, 1:사용함 --->
														// 변값이 1인경우에는 플랫리밋에
														// 패킷헤더에 추가정보값으로 공급량만
														// 표시되도록 한다

	public static final int _PLATLIMIT_PRICE_SUM_USE = 1;// 0:사용하지 않음, 1:사용함 --->
															// _PLATLIMIT_PRICE_USE가
															// 0일 경우에는
															// 사용하지 않는다

	public static final int _OWNERFILE_FREE = 1; // [DPacket] ownerfile 용량계산
													// 제외 id기준(1158900000)

	public static final int _FILE_MULTIFILEDATA_CHECK = 1; // [DPacket] 구글
															// 멀티파일
															// 데이아아이디 계산

	public static final boolean _GREENCONTENT_FOLDERTYPE_USE = true; // [DPacket]
																		// 그린
																		// 컨텐츠
																		// cp,
																		// club
																		// 처리를
																		// 위한

	// 검색 관련 베리어블 define, static변수(Complete)
	public static final int _SEARCH_CONTENT_SEPERATE = 1; //일렬한 폴더 통합검색
	/**
	 * Search text beyond 5 words is past the stated maximum.
	 */
	public static final int SEARCH_MAXWORD_COUNT = 5; //google 파일용 searchword count(max)
	public static final int _SEARCH_PREVKEYMAP_USE = 1; //query 이전 검색어 map을 사용할 것인가
	public static final int _SEARCH_NEXTFAST_USE = 1; //query 이전 검색어 map 완료시 wallBox까지 query
	/**
	 * 30 is the page size and 700 is the ceiling for one search list.
	 */
	public static final int SEARCH_LIST_COUNT = 30;         // [DPacket] 검색리스트 카운트
	public static final int SEARCH_LIST_COUNT_MAX = 700;    // [DPacket] 검색리스트 카운트 Max
	/**
	 * Same "/" as the path separators, so a file name containing "/" would split a search line.
	 */
	public static String SEARCH_SEP = "/";            // [DPacket] 한줄에 file의 구분자(/)
	
	public static final int _FILE_SEARCHPROTECT_CHANGE = 1;   //보호된 search단어 등록함 (빡xx --> 어두운 단어들)
	public static final String STORAGE_CAPACITY_TOTAL = "Total Size";      //용량표시 전체 프로그레스바
	public static final String STORAGE_CAPACITY_USE = "Use Size";      //용량표시 사용량 프로그레스바

	/**
	 * Not final, and a string rather than a number: the site id is sent as text.
	 */
	public static String APP_SITEID = "2"; // [CLPacket] app용 siteid(wallbox용)

	/**
	 * The private folder needs level 4 to upload and 5 to download.
	 */
	public static final int FOLDER_MYPRIVATE_USELEVEL_UP = 4;                   // [CLPacket]
																				// 개인폴더
																				// up레벨
	public static final int FOLDER_MYPRIVATE_USELEVEL_DN = 5;                   // [CLPacket]
																				// 개인폴더
																				// dn레벨
	public static String FOLDER_NAME_TOTAL = "G파일";                      // 전체
																				// 폴더이름
	public static String FOLDER_NAME_MY = "내폴더";                        // 냄폴더이름
	public static String FOLDER_NAME_FRIEND = "내친구";                    // 냄친구이름
	public static String FOLDER_NAME_CPFRIEND = "제휴컨텐츠";              // 제휴친구이름
	public static String FOLDER_NAME_CLUB = "클럽";                        // 클럽
	
	/**
	 * Virtual folder ids are negative numbers kept as strings ("-100", "-1", "-2", "-3"), while
	 * "0" is the user's own folder. Compare them as strings, not as parsed numbers.
	 */
	public static String FOLDER_ID_TOTAL = "-100";                          // 전체
																				// 폴더 아이디
	public static String FOLDER_ID_MY = "0";                              // 냄폴더 아이디
	public static String FOLDER_ID_FRIEND = "-1";                         // 냄친구 아이디
	/**
	 * Id ceilings are ordered root 7e15 < private 7.2e15 < friend 8e15. All of them exceed int
	 * range, so ids must be held in long.
	 */
	public static long FOLDER_ID_FRIEND_MAX = 8000000000000000l;                // 냄친구
																				// 아이디최대
	public static String FOLDER_ID_CPFRIEND = "-2";                       // 제휴친구 아이디
	public static String FOLDER_ID_CLUB = "-3";                            // 클럽 아이디

	public static String FOLDERSHARE_ID_ALL = "0";                          // 전체공유 아이디

	/**
	 * -1000 marks an unset folder or file id. It does not collide with the virtual ids -1..-3 or
	 * -100.
	 */
	public static final int FOLDER_ID_DEFAULT = -1000;
	public static final int FILE_ID_DEFAULT = -1000;
	/**
	 * File statuses are spaced 0, 50, 55, 100. Any nonzero value means the file is hidden for some
	 * reason.
	 */
	public static final int FILE_STATUS_OK = 0;                                 // [Packet]
																				// 정상
	public static final int FILE_STATUS_ADULT_HIDDEN_NOADULT = 50;              // [Packet]
																				// 성인사용자설정안함
	public static final int FILE_STATUS_ADULT_HIDDEN = 55;                      // [Packet]
																				// 성인컨텐츠
																				// 설정
	public static final int FILE_STATUS_COPYRIGHT_HIDDEN = 100;                 // [Packet]
																				// 저작권이슈로
																				// 가려진
																				// 화일

	public static String SEP_PATH = "/";
	/**
	 * Not final, unlike SEP_PATH1C, so it can be reassigned at runtime.
	 */
	public static char SEP_PATH_C = '/'; //[DPacket]  path separator1-char

	public static long FOLDER_ROOT_ID_MAX = 7000000000000000l;
	public static String FOLDER_ROOT_NAME = ":";              // [DPacket] 루트 폴더이름
	/**
	 * Static fields initialize in declaration order, so FOLDER_ROOT_NAME must stay above this
	 * line. Later assignments to FOLDER_ROOT_NAME do not change this copy.
	 */
	public static String FOLDER_ROOT_PATH = DPacket.FOLDER_ROOT_NAME;             // [CL]
																				// 폴더
																				// 루트
																				// 패스

	public static long FOLDER_MYPRIVATE_ID_MAX = 7200000000000000l;             // [CL]
																				// 개인폴더
																				// 아이디최대
	public static String FOLDER_MYPRIVATE_NAME = "::개인폴더";           // [CL] 개인폴더
	public static String FOLDER_MYPRIVATE_NAME_UI = "개인폴더";           // [CL] 개인폴더 ui변환
	/**
	 * Built once at class load: ":" + "/" + "::개인폴더" gives ":/::개인폴더". Reassigning any part later
	 * does not rebuild it.
	 */
	public static String FOLDER_MYPRIVATE_PATH = DPacket.FOLDER_ROOT_PATH + DPacket.SEP_PATH + DPacket.FOLDER_MYPRIVATE_NAME;

	/**
	 * 1158900000 is below the int maximum of 2147483647, so it fits in an int, and it matches the
	 * id noted at _OWNERFILE_FREE.
	 */
	public static final int OWNERFILE_FREE_ID_MAX = 1158900000;                      // [CL]
																				// 무료파일
																				// id
																				// 최대한계값
}
