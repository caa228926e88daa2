/*
 * Holds only public static final int and String constants, with no methods or state. They cover
 * command codes, caption and border sizes, execution-type and parameter tags, application ids,
 * server host and port pairs, update file names with their temporary names and download locations,
 * mutex names with their slot indices, and title texts. Because each member is a compile-time
 * constant, Java copies its value into every class that reads it. A changed value therefore
 * reaches those classes only after they are recompiled as well.
 */
package com.calrinix.gcloud02.storageproxy;

public class CUpdate {



	/**
	 * Evaluates to 701.
	 */
	public static final int CM_UPDATE		= 700 + 1;

	//  cmd for remote
	public static final int UDM_SENDHWND			= 100;
	public static final int UDM_SETAUTH				= 101;
	public static final int UDM_ADDDOWNLOAD			= 102;
	public static final int UDM_ADDUPLOAD			= 103;
	public static final int UDM_FOLDER_RELOAD		= 200 + 1;
	public static final int UDM_FOLDER_SENDCOININFO	= 200 + 10;
	public static final int UDM_FOLDER_SENDCAPACITYINFO = 220;
	public static final int UDM_UPDOWN_GETISUPDOWNLOADING = 230;
	public static final int UDM_UPDOWN_EXIT 		= 240;
	public static final int UDM_ADDBOARDINFO =500; 

	public static final int UDM_CLUB_WEBLINK_SETBOARDINFO = 800;
	/**
	 * Defined relative to SETBOARDINFO, so it is 801 and moves if that value changes.
	 */
	public static final int UDM_CLUB_WEBLINK_SETWEBLINKINFO = UDM_CLUB_WEBLINK_SETBOARDINFO + 1;


	/**
	 * The total icon width is its own literal, 65, not computed from the count, weight and
	 * separator, so changing those three leaves it as is.
	 */
	public static final int MAIN_CAPTION_SYSMENUCOUNT		=	3;
	public static final int MAIN_CAPTION_SYSMENUICONWEIGHT	=	17;
	public static final int MAIN_CAPTION_SYSMENUICONSEP		=	3;
	public static final int MAIN_CAPTION_SYSMENUICON_TOTALWIDTH =	65;
	public static final int MAIN_CAPTION_HEIGHT				=	28;


	/**
	 * All four colour values are 0.
	 */
	public static final int MAIN_COLOR_ROUND_OUT	=	0;
	public static final int MAIN_COLOR_ROUND_IN		=	0;
	public static final int MAIN_COLOR_ROUND_IN2	=	0;
	public static final int MAIN_COLOR_BACK			=	0;

	public static final int MAIN_BACK_SX			=	5;
	public static final int MAIN_BACK_ROUND			=	19;
	public static final int MAIN_BACK_EDGE			=	0;
	public static final int MAIN_BACK_RGNOFFSET		=	1;

	public static final int MAIN_TITLEBAR_SXY		=	0;
	/**
	 * Has the same value as MAIN_CAPTION_HEIGHT, but the two are independent literals.
	 */
	public static final int MAIN_TITLEBAR_HEIGHT	=	28;			

	/**
	 * ZFOLDER and UPDOWN execution types are separate numberings that share only 0 for EXE. For
	 * example, 1 is CLUBWEBLINK here but APP in the UPDOWN set.
	 */
	public static final int ZFOLDER_EXECTYPE_EXE			= 0;	
	public static final int ZFOLDER_EXECTYPE_CLUBWEBLINK	= 1;


	public static final int UPDOWN_EXECTYPE_EXE				= 0;
	public static final int UPDOWN_EXECTYPE_APP				= 1;
	public static final int UPDOWN_EXECTYPE_WEBLINK			= 2;
	public static final int UPDOWN_EXECTYPE_CLUB			= 3;


	public static final String UPDOWN_COPYTYPE_WEBLINK		= "::WEBLINK";


	/**
	 * Parallels the four UPDOWN_EXECTYPE values, plus a WEBLINK_ADMIN tag that has no exec-type
	 * constant of its own.
	 */
	public static final String UPDOWN_PARAM_EXE					= "";
	public static final String UPDOWN_PARAM_APP					= "GUDParam_App";
	public static final String UPDOWN_PARAM_WEBLINK				= "GUDParam_GWeblink";
	public static final String UPDOWN_PARAM_WEBLINK_ADMIN		= "GUDParam_GWeblink_Admin";
	public static final String UPDOWN_PARAM_CLUB				= "GUDParam_Club";

	public static final String ZFOLDER_PARAM_CLUB_WEBLINK 		= "GFParam_ClubWeblink";

	/**
	 * ENUPDOWN, MP3 and WMA are offsets from ENFOLDER (1, 2 and 3 while it is 0), so changing
	 * ENFOLDER shifts them. EX, WEBWND and CABARC are fixed at 100, 200 and 50.
	 */
	public static final int APP_ID_ENFOLDER			= 0;
	public static final int APP_ID_ENUPDOWN			= APP_ID_ENFOLDER + 1;
	public static final int APP_ID_MUREKA_MP3		= APP_ID_ENFOLDER + 2;
	public static final int APP_ID_MUREKA_WMA		= APP_ID_ENFOLDER + 3;
	public static final int APP_ID_MUREKA_EX		= 100;
	public static final int APP_ID_WEBWND		= 200;
	public static final int APP_ID_MUREKA_CABARC		= 50;

	public static final int WM_UPDATE_EXIT			= 1321;

	public static final String SERVER_PRESENCE_URL		= "presence.storage.example";
	public static final String SERVER_PRESENCE_IP		= "192.168.1.121";
	/**
	 * Presence, folder and test servers all use port 13200; the folder and DIS servers share one
	 * address but differ in port.
	 */
	public static final int  SERVER_PRESENCE_PORT		= 13200;					 

	public static final String SERVER_FOLDER_URL		= "folder.storage.example";
	public static final String SERVER_FOLDER_IP		= "203.0.113.54";
	public static final int  SERVER_FOLDER_PORT		= 13200;

	public static final String SERVER_DIS_URL			= "dis.storage.example";
	public static final String SERVER_DIS_IP			= "203.0.113.54";
	public static final int  SERVER_DIS_PORT			= 13800;


	public static final String SERVER_KONGJI_URL			= "update.storage.example";
	public static final String SERVER_KONGJI_IP			= "203.0.113.101";
	public static final int  SERVER_KONGJI_PORT		= 13709;

	public static final String SERVER_IP_TEST			= "203.0.113.156";
	public static final int  SERVER_PORT_TEST		= 13200;

	/**
	 * The version-file and download URLs further down all begin with this base, but each is a full
	 * literal, so changing this constant alone does not move them.
	 */
	public static final String UPDATE_SERVER_URL = "http://update.storage.example/GUpdate";

	public static final String UPDATE_PARAM_ENFOLDER = "Update_GFolder";
	public static final String UPDATE_PARAM_ENUPDOWN = "Update_GUpDown";

	/**
	 * The temporary names for GFile, GUpDown, GUpdate, both dll files and CabArc are their base
	 * names with this suffix, but they are written out as literals, so editing this value does not
	 * change them.
	 */
	public static final String UPDATE_TMPEXT			= ".tmp";

	public static final String UPDATE_MUTEX_TEXT_ENUPDOWN	=	"UPDATE_MUTEX_GUPDOWN";
	public static final String UPDATE_MUTEX_TEXT_ENFOLDER	=	"UPDATE_MUTEX_GFOLDER";
	public static final String UPDATE_MUTEX_TEXT_ENUPDATE	=	"UPDATE_MUTEX_GUPDATE";

	/**
	 * The indices number the three mutexes 0 to 2 in a different order from the text constants
	 * above. COUNT equals the number of indices, 3.
	 */
	public static final int UPDATE_MUTEX_INDEX_ENUPDOWN	= 0;
	public static final int UPDATE_MUTEX_INDEX_ENUPDATE	= 1;
	public static final int UPDATE_MUTEX_INDEX_ENFOLDER	= 2;
	public static final int UPDATE_MUTEX_INDEX_COUNT = 3;

	/**
	 * Equals UPDOWN_TITLE_TEXT followed by a parenthesised suffix, kept as a separate literal.
	 */
	public static final String UPDOWN_TITLE_LOGIN = "G파일 업/다운로드큐(로그인대기중)";

	public static final String UPDOWN_TITLE_TEXT = "G파일 업/다운로드큐";

	public static final String FOLDERAPP_TITLE_TEXT = "G클라우드";

	/**
	 * These markers, like UPDOWN_COPYTYPE_WEBLINK, all begin with "::".
	 */
	public static final String UDM_SUBSTRING_START			=		"::BEGIN";
	public static final String UDM_SUBSTRING_DRAGANDDROP		=		"::DRAG&DROP";

	public static final String UDM_SUBSTRING_END			=		"::END";

	public static final String UPDATE_FOLDERAPP_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_folder.txt";
	public static final String UPDATE_UPDATE_VERSION_FILE_URL	=		"http://update.storage.example/GUpdate/gfver_update.txt";
	public static final String UPDATE_UPDOWN_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_updown.txt";

	public static final String UPDATE_MUREKA_MP3_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_mureka_mp3.txt";
	public static final String UPDATE_MUREKA_WMA_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_mureka_wma.txt";
	public static final String UPDATE_MUREKA_EX_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_mureka_ex.txt";

	public static final String UPDATE_MUREKA_CABARC_VERSION_FILE_URL			=		"http://update.storage.example/GUpdate/gfver_mureka_cabarc.txt";

	public static final String UPDATE_MUREKA_CABARC_FILE			=		"CabArc.Exe";

	public static final String UPDATE_MUREKA_CABARC_FILE_TEMP		=		"CabArc.Exe.tmp";

	public static final String UPDATE_MUREKA_CABARC_FILE_URL		=		"http://update.storage.example/GUpdate/CabArc.Exe";



	/**
	 * Same text as UPDOWN_TITLE_TEXT, and FOLDERAPP_WNDNAME repeats FOLDERAPP_TITLE_TEXT, but as
	 * separate literals; editing one leaves its twin unchanged.
	 */
	public static final String UPDOWN_WNDNAME = "G파일 업/다운로드큐";

	public static final String FOLDERAPP_WNDNAME = "G클라우드";

	public static final String UPDATE_UPDATER_WNDNAME =   "G클라우드 업데이트";

	public static final String UPDATE_FOLDERAPP_FILE = "GFile.exe";

	public static final String UPDATE_FOLDERAPP_FILE_TEMP =  "GFile.exe.tmp";



	public static final String UPDATE_UPDATE_FILE = "GUpdate.exe";

	public static final String UPDATE_UPDOWN_FILE = "GUpDown.exe";	
	public static final String UPDATE_WEBWND_FILE = "GWebWnd.exe";	
	/**
	 * Matches the file name at the end of UPDATE_MUREKA_EX_VERSION_FILE_URL, repeated as a
	 * literal.
	 */
	public static final String UPDATE_MUREKA_EX_VERSION_FILE = "gfver_mureka_ex.txt";
	public static final String UPDATE_WEBWND_FILE_VERSION_FILE = "gfver_webwnd.txt";

	public static final String UPDATE_UPDOWN_FILE_TEMP = "GUpDown.exe.tmp";
	public static final String UPDATE_UPDATE_FILE_TEMP = "GUpdate.exe.tmp";	

	public static final String UPDATE_MUREKA_EX_FILE = "GFileMurekaEX.zip";
	public static final String UPDATE_MUREKA_EX_FILE_TEMP = "GFileMurekaEX.zip";
	public static final String UPDATE_MUREKA_EX_FOLDER	= "gmf";


	public static final String UPDATE_MUREKA_MP3_FILE = "GFileMT.dll";
	public static final String UPDATE_MUREKA_MP3_FILE_TEMP = "GFileMT.dll.tmp";

	public static final String UPDATE_MUREKA_WMA_FILE = "GFileMTWma.dll";
	public static final String UPDATE_MUREKA_WMA_FILE_TEMP = "GFileMTWma.dll.tmp";

	/**
	 * Each download URL ends with the name held in the matching UPDATE_*_FILE constant, but
	 * repeats it as a literal, so the two are kept in step only by hand.
	 */
	public static final String UPDATE_FOLDERAPP_FILE_URL		=		"http://update.storage.example/GUpdate/GFile.exe";


	public static final String UPDATE_UPDOWN_FILE_URL			=		"http://update.storage.example/GUpdate/GUpDown.exe";
	public static final String UPDATE_UPDATE_FILE_URL			=		"http://update.storage.example/GUpdate/GUpdate.exe";

	public static final String UPDATE_MUREKA_MP3_FILE_URL		=		"http://update.storage.example/GUpdate/GFileMT.dll";
	public static final String UPDATE_MUREKA_WMA_FILE_URL		=		"http://update.storage.example/GUpdate/GFileMTWma.dll";	
	public static final String UPDATE_MUREKA_EX_FILE_URL		=		"http://update.storage.example/GUpdate/GFileMurekaEX.zip";	

	public static final String MAIN_URL_CLUB				=		"http://club.storage.example";


	public static final String MAIN_URL				=		"http://www.storage.example";

	public static final String MAIN_URL_MOBILE				=		"http://m.storage.example";

}
