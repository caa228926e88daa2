/*
 * Keeps one process-wide table from integer ids to user-facing strings, which Init fills and
 * GetText reads. The int constants are the keys, and Init stores a string, often an empty one,
 * under most of them through SetText. A later SetText for the same key replaces the earlier one,
 * so the last call reaching an id decides its text. GetText turns a missing entry into an empty
 * string, so callers never get null and cannot tell an unset id from one set to "". Several
 * constants share a number and so share one entry, and nothing is stored until Init runs.
 */
package com.calrinix.gcloud02;

import java.util.HashMap;

/**
 * All state and behaviour are static, so the class acts as a global registry rather than as
 * objects handed between callers.
 */
public class CTextRes
{
	/**
	 * Shared by every caller in the process. Keys are the constant values below boxed to Integer,
	 * and values are whatever SetText last stored. A value is null only if SetText was given null,
	 * and GetText still returns "" in that case.
	 */
	static HashMap<Integer, String> m_mapText = new HashMap<Integer,String>();
	
	/**
	 * Package-private and empty. The class has no instance field, so an instance would carry
	 * nothing beyond the static table.
	 */
	CTextRes()
	{
		
	}
	/**
	 * Looks the id up in m_mapText and returns the stored string, or "" when there is none. The
	 * result is the raw text, so placeholders such as %s, %d and (#01) are still in it for the
	 * caller to fill.
	 */
	public static String GetText(int iIndex)
	{
		// iIndex is autoboxed to Integer for the lookup. HashMap.get returns null both for a key
		// that is absent and for a key mapped to null.
		String strText = m_mapText.get(iIndex);
		
		// For example, TEXT_DLGUPDOWN_TRANSFER (6071) gets no SetText call in Init, so
		// GetText(6071) takes this branch and yields "". The same happens for every id if GetText
		// is called before Init has run.
		if (strText == null)
			strText = "";
		
		return strText;
	}
	
	/**
	 * HashMap.put replaces any earlier value under the same id, so a second call overrides the
	 * first, and Init depends on this for ids it sets twice. The id and string are not checked, so
	 * a null string is stored as given.
	 */
	public static void SetText(int iIndex, String strText)
	{
		m_mapText.put(iIndex, strText);
	}
	
	/**
	 * Ids are grouped in numeric blocks, most marked by a comment giving the block's start. Only
	 * the numeric value matters to the map, so two constants with equal values are one entry, and
	 * setting either changes what both return.
	 */
	public static final int TEXT_CONTENTINFO_FILEOPEN_ERROR = 3000;
	public static final int TEXT_CONTENTINFO_INVALIDCONTENT = 3001;

	/**
	 * Ids 3010 to 3012 are set to "" in the first part of Init and again in its second pass, so
	 * they read as empty either way.
	 */
	public static final int TEXT_PACKET_MYFOLDER = 3010;
	public static final int TEXT_PACKET_MYSHAREFOLDER = 3011;
	public static final int TEXT_PACKET_MYFRIEND = 3012;

	//5000
	public static final int TEXT_ENDATA_READ = 5001;
	/**
	 * Together with 5001 above, these four ids are set to "" twice in Init, so GetText returns ""
	 * for all of them.
	 */
	public static final int TEXT_ENDATA_WRITE = 5002;
	public static final int TEXT_ENDATA_DELETE = 5003;
	public static final int TEXT_ENDATA_PATHNAME = 5004;
	
	//5600
	public static final int TEXT_LOCALFOLDER_DISABLELOCATION = 5600;
	/**
	 * Ids 5600 to 5604. The question text stored under 5602 has one %s inside quotes, so the
	 * caller must supply one string argument before showing it.
	 */
	public static final int TEXT_LOCALFOLDER_DELETEFOLDERITEMERROR = 5601;
	public static final int TEXT_LOCALFOLDER_DELETEFOLDERQUESTION = 5602;
	public static final int TEXT_LOCALFOLDER_DELETEFOLDERERROR = 5603;
	public static final int TEXT_LOCALFOLDER_DELETEFILEERROR = 5604;

	//5650
	public static final int TEXT_UTIL_SELECTFOLDER = 5650;
	/**
	 * UTIL_FOLDERNOTEXIST is stored twice in Init with the same string, so its text does not
	 * depend on the order of the calls. The other two ids in this block are empty.
	 */
	public static final int TEXT_UTIL_FOLDERNOTEXIST = 5651;
	public static final int TEXT_UTIL_ALLFILES = 5652;

	//5630 Update		
	public static final int TEXT_UPDATE_CONNECTSERVERERROR = 5630;
	/**
	 * Ids 5630 to 5635, with 5634 held by no constant. UPDATE_CONNECTSERVERERROR, UPDATE_UPDATE
	 * and UPDATE_LOGINWAITING are set twice with identical strings.
	 */
	public static final int TEXT_UPDATE_UPDATE = 5631;
	public static final int TEXT_UPDATE_GFILE = 5632;
	public static final int TEXT_UPDATE_UPDOWN = 5633;
	public static final int TEXT_UPDATE_LOGINWAITING = 5635;

	//5670 ZFolder		
	public static final int TEXT_ZFOLDER_UPDATECONNECTERROR = 5670;
	/**
	 * The three connect-error texts differ only in how many periods end them, so each id gives a
	 * slightly different string.
	 */
	public static final int TEXT_ZFOLDER_UPDATECONNECTERROR1 = 5671;
	public static final int TEXT_ZFOLDER_UPDATECONNECTERROR2 = 5672;
	public static final int TEXT_ZFOLDER_DESKTOP = 5673;

	//5051 Login		
	public static final int TEXT_LOGIN_IDEMPTY = 5051;
	/**
	 * LOGIN_IDEMPTY and LOGIN_PWDEMPTY are stored early in Init and again later with a space added
	 * before the final verb. The later calls win, so GetText returns the spaced forms.
	 */
	public static final int TEXT_LOGIN_PWDEMPTY = 5052;
	public static final int TEXT_LOGIN_NOEVENT = 5053;
	
	//5071 Search
	public static final int TEXT_SEARCH_CURPAGE = 5071;
	/**
	 * The SEARCH_RESULTPAGE pattern expects four %d integers in order. For example,
	 * String.format(GetText(5074), 7, 30, 1, 3) yields the pattern with "7/30 [1/3 page]" filled
	 * in, while SEARCH_CURPAGE stays empty.
	 */
	public static final int TEXT_SEARCH_ENDDATA = 5072;
	public static final int TEXT_SEARCH_NORESULT = 5073;
	public static final int TEXT_SEARCH_RESULTPAGE = 5074;
	
	//5100
	public static final int TEXT_LIMITINCREASE_ROLE01 = 5100;
	/**
	 * ROLE01, ROLE02 and REQUIRECOIN use (#01) to (#04) tokens, which are not java.util.Formatter
	 * specifiers, so String.format leaves them as literal text. ROLE02 mixes four such tokens with
	 * one %d, so filling it needs both a token replace and a format call.
	 */
	public static final int TEXT_LIMITINCREASE_ROLE02 = 5101;
	public static final int TEXT_LIMITINCREASE_ENPOINT = 5102;
	public static final int TEXT_LIMITINCREASE_ENCOIN = 5103;
	public static final int TEXT_LIMITINCREASE_REQUIRECOIN = 5104;
	public static final int TEXT_LIMITINCREASE_TITLE = 5105;
	
	//5110
	public static final int TEXT_FOLDERPWD_PWDEMPTY = 5110;
	/**
	 * Only the first two of these ids get non-empty text. The length limit named in the second
	 * message is message text only, and nothing in this class checks a password length.
	 */
	public static final int TEXT_FOLDERPWD_PWDLENGTHERROR = 5111;
	public static final int TEXT_FOLDERPWD_PWD = 5112;

	//5120
	public static final int TEXT_FRIENDADD_ADD = 5120;
	/**
	 * Ids 5120 to 5125. The minimum and maximum lengths written into these messages are text only,
	 * and the class does no validation; ADD and ROOT are stored as "".
	 */
	public static final int TEXT_FRIENDADD_ROOT = 5121;
	public static final int TEXT_FRIENDADD_IDEMPTY = 5122;
	public static final int TEXT_FRIENDADD_IDLENGTHSHORT = 5123;
	public static final int TEXT_FRIENDADD_IDLENGTHLONG = 5124;
	public static final int TEXT_FRIENDADD_DESCRIPTIONLENGTHLONG = 5125;
	
	//5130
	public static final int TEXT_MSG_MSG = 5130;
	
	//5140
	public static final int TEXT_MSGBOX_RECV = 5140;
	/**
	 * 5140 and 5141 both map to "". TEXT_MSG_MSG (5130) above is also empty.
	 */
	public static final int TEXT_MSGBOX_SEND = 5141;
	
	//5150
	public static final int TEXT_MSGSEND_IDEMPTY = 5150;
	/**
	 * Ids 5150 to 5156. The length limits quoted in these messages come from their strings alone,
	 * and SENDCOMPLETE is the only confirmation text in the block.
	 */
	public static final int TEXT_MSGSEND_SUBJECT_LENGTHSHORT = 5151;
	public static final int TEXT_MSGSEND_SUBJECT_LENGTHLONG = 5152;
	public static final int TEXT_MSGSEND_TEXT_LENGTHSHORT = 5153;
	public static final int TEXT_MSGSEND_TEXT_LENGTHLONG = 5154;
	public static final int TEXT_MSGSEND_SENDTOME = 5155;
	public static final int TEXT_MSGSEND_SENDCOMPLETE = 5156;
	
	//5180
	public static final int TEXT_PROPERTIES_SHAREENABLE = 5180;
	/**
	 * 5180 to 5183 are empty. PROPERTIES_NAMEEMPTY (5184) starts with %s, so a string argument is
	 * formatted in front of the rest of the message.
	 */
	public static final int TEXT_PROPERTIES_SHAREDISABLE = 5181;
	public static final int TEXT_PROPERTIES_COMPLETEDFILE = 5182;
	public static final int TEXT_PROPERTIES_INCOMPLETEDFILE = 5183;
	public static final int TEXT_PROPERTIES_NAMEEMPTY = 5184;
	
	//5190
	public static final int TEXT_PROPERTIES_FOLDERPWDLENGTHERROR = 5190;
	/**
	 * WEBLINK sits at 5197 while FOLDERPWDLENGTHERROR is 5190, and no constant in this class uses
	 * the numbers between them.
	 */
	public static final int TEXT_PROPERTIES_WEBLINK = 5197;

	//5200
	public static final int TEXT_FILESTORAGE_NAME = 5200;
	/**
	 * Ids 5200 to 5219. Only SIZE and the error or question ids carry text, and the name,
	 * description and date labels are empty.
	 */
	public static final int TEXT_FILESTORAGE_DESCRIPTION = 5201;
	public static final int TEXT_FILESTORAGE_SIZE = 5202;
	public static final int TEXT_FILESTORAGE_LIMITDATE = 5203;
	public static final int TEXT_FILESTORAGE_MODIFIEDDATE = 5204;
	public static final int TEXT_FILESTORAGE_FILELENGTHERROR = 5205;
	public static final int TEXT_FILESTORAGE_DESCRIPTIONLENGTHERROR = 5206;
	public static final int TEXT_FILESTORAGE_NOTUPTYPE = 5207;
	public static final int TEXT_FILESTORAGE_FILE = 5208;
	public static final int TEXT_FILESTORAGE_FRIENDGROUP = 5209;
	public static final int TEXT_FILESTORAGE_FILEFOLDER = 5210;
	/**
	 * This value, 55211, lies outside the 5200 range the other ids in the block use. It still
	 * works as a map key because only equality matters, and no other constant here shares it.
	 */
	public static final int TEXT_FILESTORAGE_SELECTED = 55211;
	public static final int TEXT_FILESTORAGE_DELETEQUESTION = 5212;
	public static final int TEXT_FILESTORAGE_DELETEQUESTIONALL = 5213;
	public static final int TEXT_FILESTORAGE_DOWNLOCATIONERROR = 5214;
	public static final int TEXT_FILESTORAGE_COPYABLEFOLDERERROR = 5215;
	public static final int TEXT_FILESTORAGE_TOPFOLDERCOPYERROR = 5216;
	public static final int TEXT_FILESTORAGE_COPYMOVEFAILED = 5217;
	/**
	 * PROTECTEDEXTERROR and PROTECTEDWORDERROR each hold one %s inside quotes and parentheses, so
	 * each needs exactly one string argument.
	 */
	public static final int TEXT_FILESTORAGE_PROTECTEDEXTERROR = 5218;
	public static final int TEXT_FILESTORAGE_PROTECTEDWORDERROR = 5219;

	//5300
	public static final int TEXT_FOLDERSTORAGE_FOLDER = 5300;
	/**
	 * Ids 5300 to 5315 are separate keys from the 5200 block, even where a message such as
	 * TOPFOLDERCOPYERROR reads the same as its 5200 counterpart. Changing one therefore does not
	 * change the other.
	 */
	public static final int TEXT_FOLDERSTORAGE_NEWFOLDER = 5301;
	public static final int TEXT_FOLDERSTORAGE_NEWGROUP = 5302;
	public static final int TEXT_FOLDERSTORAGE_FOLDERLENGTHERROR = 5303;
	public static final int TEXT_FOLDERSTORAGE_DESCRIPTIONLENGTHERROR = 5304;
	public static final int TEXT_FOLDERSTORAGE_GROUPLENGTHERROR = 5305;
	public static final int TEXT_FOLDERSTORAGE_GROUPDESCRIPTIONLENGTHERROR = 5306;
	public static final int TEXT_FOLDERSTORAGE_FRIENDDESCRIPTIONLENGTHERROR = 5307;
	public static final int TEXT_FOLDERSTORAGE_GROUP = 5308;
	public static final int TEXT_FOLDERSTORAGE_FRIEND = 5309;
	public static final int TEXT_FOLDERSTORAGE_SELECTED = 5310;
	public static final int TEXT_FOLDERSTORAGE_DELETEQUESTION = 5311;
	public static final int TEXT_FOLDERSTORAGE_DELETEQUESTIONALL = 5312;
	public static final int TEXT_FOLDERSTORAGE_TOPFOLDERCOPYERROR = 5313;
	public static final int TEXT_FOLDERSTORAGE_COPYABLEFOLDERERROR = 5314;
	public static final int TEXT_FOLDERSTORAGE_COPYMOVEFAILED = 5315;
	
	//5400
	public static final int TEXT_FILELIMITDATE_NAME = 5400;
	/**
	 * All four ids are stored as "" by Init.
	 */
	public static final int TEXT_FILELIMITDATE_LOCATION = 5401;
	public static final int TEXT_FILELIMITDATE_SIZE = 5402;
	public static final int TEXT_FILELIMITDATE_LIMITDATE = 5403;
	
	//5500
	public static final int TEXT_LISTMSG_SENDER = 5500;
	/**
	 * Ids 5500 to 5506, with 5504 held by no constant. Every id in the block is stored as "".
	 */
	public static final int TEXT_LISTMSG_SUBJECT = 5501;
	public static final int TEXT_LISTMSG_SENDDATE = 5502;
	public static final int TEXT_LISTMSG_STATUS = 5503;
	public static final int TEXT_LISTMSG_READ = 5505;
	public static final int TEXT_LISTMSG_NOTREAD = 5506;
	
	//5520
	public static final int TEXT_LISTSEARCH_FILENAME = 5520;
	/**
	 * DOWNLOCATIONERROR is the only non-empty text in this block, and it matches the string under
	 * FILESTORAGE_DOWNLOCATIONERROR (5214) while staying a separate entry.
	 */
	public static final int TEXT_LISTSEARCH_FOLDERNAME = 5521;
	public static final int TEXT_LISTSEARCH_FILESIZE = 5522;
	public static final int TEXT_LISTSEARCH_REMAINDATE = 5523;
	public static final int TEXT_LISTSEARCH_USERNAME = 5524;
	public static final int TEXT_LISTSEARCH_DELETE = 5525;
	public static final int TEXT_LISTSEARCH_DOWNLOCATIONERROR = 5526;
	

	//5550
	public static final int TEXT_LOCALFILE_SIZE = 5550;
	/**
	 * DELETEITEMQUESTION takes one %d count, while DELETEFOLDERQUESTION and DELETEQUESTION each
	 * take one %s. FILEDELETEERROR has no placeholder.
	 */
	public static final int TEXT_LOCALFILE_DESCRIPTION = 5551;
	public static final int TEXT_LOCALFILE_DATE = 5552;
	public static final int TEXT_LOCALFILE_MODIFIEDDATE = 5553;
	public static final int TEXT_LOCALFILE_DELETEITEMQUESTION = 5554;
	public static final int TEXT_LOCALFILE_DELETEFOLDERQUESTION = 5555;
	public static final int TEXT_LOCALFILE_DELETEQUESTION = 5556;
	public static final int TEXT_LOCALFILE_FILEDELETEERROR = 5557;

	//5700
	public static final int TEXT_ZFOLDERDLG_WELCOME = 5701;
	/**
	 * Ids 5701 to 5717. UPDOWNSTOPQUESTION uses the (#01) token twice, so one literal replace of
	 * that token fills both places. QUITQUESTION takes one %s.
	 */
	public static final int TEXT_ZFOLDERDLG_UPLOAD = 5702;
	public static final int TEXT_ZFOLDERDLG_DOWNLOAD = 5703;
	public static final int TEXT_ZFOLDERDLG_UPDOWNLOAD = 5704;
	public static final int TEXT_ZFOLDERDLG_UPDOWNSTOPQUESTION = 5705;
	public static final int TEXT_ZFOLDERDLG_QUIT = 5706;
	public static final int TEXT_ZFOLDERDLG_QUITQUESTION = 5707;
	public static final int TEXT_ZFOLDERDLG_SERVERCHECK = 5708;
	public static final int TEXT_ZFOLDERDLG_CONNECTERROR = 5709;
	public static final int TEXT_ZFOLDERDLG_AUTHFAILED = 5710;
	public static final int TEXT_ZFOLDERDLG_SEARCHTEXTSHORT = 5711;
	public static final int TEXT_ZFOLDERDLG_SEARCHTEXTLONG = 5712;
	public static final int TEXT_ZFOLDERDLG_SEARCHDEPTHERROR = 5713;
	public static final int TEXT_ZFOLDERDLG_SEARCHFILE = 5714;
	public static final int TEXT_ZFOLDERDLG_SEARCHFOLDER = 5715;
	public static final int TEXT_ZFOLDERDLG_SEARCHFILEFOLDER = 5716;
	public static final int TEXT_ZFOLDERDLG_SEARCHCLUB = 5717;

	//23100
	public static final int TEXT_ZFOLDERDLG_SEARCH = 23101;
	/**
	 * Three of these ids equal ids in the 23100 block below: SEARCH (23101) matches MAINDLG_POINT,
	 * COIN (23102) matches MAINDLG_CHARGE, and POINT (23103) matches MAINDLG_SERVERTIME. Each pair
	 * is one map entry. Init stores "" under both names today, but a text given to one will be
	 * returned for the other too.
	 */
	public static final int TEXT_ZFOLDERDLG_COIN = 23102;
	public static final int TEXT_ZFOLDERDLG_POINT = 23103;
	public static final int TEXT_ZFOLDERDLG_CAPACITYUSE = 23107;
	public static final int TEXT_ZFOLDERDLG_SEARCHIN = 23108;
	public static final int TEXT_ZFOLDERDLG_MYCOMPUTER = 23106;

	//37000 Resource 
	public static final int TEXT_RESOURCE_DOTUM = 37001;
	/**
	 * Ids 37001 to 37008 are each set to "" twice in Init, so the second pass leaves them
	 * unchanged.
	 */
	public static final int TEXT_RESOURCE_OK = 37002;
	public static final int TEXT_RESOURCE_CANCEL = 37003;
	public static final int TEXT_RESOURCE_ADD = 37004;
	public static final int TEXT_RESOURCE_DELETE = 37005;
	public static final int TEXT_RESOURCE_EDIT = 37006;
	public static final int TEXT_RESOURCE_APPLY = 37007;
	public static final int TEXT_RESOURCE_CLOSE = 37008;

	//23000
	public static final int TEXT_ABOUTDLG_INFORMATION = 23001;
	
	//23100
	public static final int TEXT_MAINDLG_COIN = 23100;
	/**
	 * 23101 to 23103 are the shared keys noted for the ZFOLDERDLG ids above. Within this block,
	 * Init gives non-empty text only to 23104 and 23105.
	 */
	public static final int TEXT_MAINDLG_POINT = 23101;
	public static final int TEXT_MAINDLG_CHARGE = 23102;
	public static final int TEXT_MAINDLG_SERVERTIME = 23103;
	public static final int TEXT_MAINDLG_SHUTDOWN_AFTERUPDOWN_SYSTEM = 23104;
	public static final int TEXT_MAINDLG_SHUTDOWN_AFTERUPDOWN_APP = 23105;
		
	//23200
	public static final int TEXT_FRIENDADD_INPUTID = 23201;
	/**
	 * Only 23201, the input prompt, has text. 23202 and 23203 are empty.
	 */
	public static final int TEXT_FRIENDADD_GROUP = 23202;
	public static final int TEXT_FRIENDADD_FRIENDID = 23203;
	
	//23300
	public static final int TEXT_UPDOWNDLG_PLAY = 23300;
	/**
	 * Ids 23300 to 23313. START (23301) has the same value as TEXT_PROPERTIES_PROPERTIE below, so
	 * the two names read one entry, which Init sets to "" under both.
	 */
	public static final int TEXT_UPDOWNDLG_START = 23301;
	public static final int TEXT_UPDOWNDLG_ADD = 23302;
	public static final int TEXT_UPDOWNDLG_FOLDERLOCATION = 23303;
	public static final int TEXT_UPDOWNDLG_FOLDERCHANGE = 23304;
	public static final int TEXT_UPDOWNDLG_SELECTALL = 23305;
	public static final int TEXT_UPDOWNDLG_DELETESELECTED = 23306;
	public static final int TEXT_UPDOWNDLG_DELETECOMPLETED = 23307;
	public static final int TEXT_UPDOWNDLG_STOP = 23308;
	public static final int TEXT_UPDOWNDLG_UPDOWNSTATUS = 23309;
	public static final int TEXT_UPDOWNDLG_TOTALFILES = 23310;
	public static final int TEXT_UPDOWNDLG_SPEED = 23311;
	public static final int TEXT_UPDOWNDLG_LASTTIME = 23312;
	public static final int TEXT_UPDOWNDLG_REMAINTIME = 23313;
	
	//23300  
	public static final int TEXT_PROPERTIES_PROPERTIE = 23301;
	/**
	 * Ids 23351 to 23361 sit above the 23300 to 23313 range, so only PROPERTIES_PROPERTIE overlaps
	 * that block.
	 */
	public static final int TEXT_PROPERTIESGENERAL_FOLDERNAME = 23351;
	public static final int TEXT_PROPERTIESGENERAL_DESCRIPTION = 23352;
	public static final int TEXT_PROPERTIESGENERAL_TYPE= 23353;
	public static final int TEXT_PROPERTIESGENERAL_LOCATION= 23354;
	public static final int TEXT_PROPERTIESGENERAL_SIZE= 23355;
	public static final int TEXT_PROPERTIESGENERAL_CONTENTS= 23356;
	public static final int TEXT_PROPERTIESGENERAL_CREATEDATE= 23357;
	public static final int TEXT_PROPERTIESGENERAL_LIMITDATE= 23358;
	public static final int TEXT_PROPERTIESGENERAL_FILECHECK= 23359;
	public static final int TEXT_PROPERTIESGENERAL_SHARETYPE= 23360;
	public static final int TEXT_PROPERTIESGENERAL_DOWNCOUNT= 23361;
	
	//23400
	public static final int TEXT_SETTING_GENERAL_AUTOSTARTWINSTARTUP = 23400;
	/**
	 * These occupy 23400 and 23401. The PROPERTIESSHARE ids further down use 23402 to 23404, so
	 * the two groups are adjacent without colliding.
	 */
	public static final int TEXT_SETTING_GENERAL_WNDTOPMOST = 23401;

	//23500
	public static final int TEXT_SETTING_UPLOAD_AUTOSTART = 23500;
	/**
	 * Ids 23500 to 23503. The PROPERTIESSHAREEDIT ids take 23504 to 23506 right after them, again
	 * without overlap.
	 */
	public static final int TEXT_SETTING_UPLOAD_ALARMSOUND = 23501;
	public static final int TEXT_SETTING_UPLOAD_LISTAUTOSAVE = 23502;
	public static final int TEXT_SETTING_UPLOAD_TOPFOLDERSHARETYPE = 23503;

	//23600
	public static final int TEXT_SETTING_DOWNLOAD_AUTOSTART = 23600;
	/**
	 * All ids here except PLAYERSELECT (23605) get text in Init.
	 */
	public static final int TEXT_SETTING_DOWNLOAD_COMPLETEFOLDEROPEN = 23601;
	public static final int TEXT_SETTING_DOWNLOAD_ASKLOCATION = 23602;
	public static final int TEXT_SETTING_DOWNLOAD_UPDOWNRULE = 23603;
	public static final int TEXT_SETTING_DOWNLOAD_ALARMSOUND = 23604;
	public static final int TEXT_SETTING_DOWNLOAD_PLAYERSELECT = 23605;
	
	
	//23700
	public static final int TEXT_FILELIMITDATE_INCREASE = 23701;
	/**
	 * Ids 23701 to 23706. Only the last two get non-empty strings.
	 */
	public static final int TEXT_FILELIMITDATE_SELECTEDFILEINFO = 23702;
	public static final int TEXT_FILELIMITDATE_SELECTEDSIZE = 23703;
	public static final int TEXT_FILELIMITDATE_FILECOUNT = 23704;
	public static final int TEXT_FILELIMITDATE_LIMITDATEINCREASE = 23705;
	public static final int TEXT_FILELIMITDATE_INCREASECOINTYPE = 23706;

	//23450
	public static final int TEXT_PROPERTIESSHAREADD_SHAREADD = 23451;
	/**
	 * Nine ids from 23451 to 23459, all stored as "".
	 */
	public static final int TEXT_PROPERTIESSHAREADD_ADD = 23452;
	public static final int TEXT_PROPERTIESSHAREADD_DELETE = 23453;
	public static final int TEXT_PROPERTIESSHAREADD_ALLGROUPFRIEND = 23454;
	public static final int TEXT_PROPERTIESSHAREADD_SHAREDGROUPFRIEND = 23455;
	public static final int TEXT_PROPERTIESSHAREADD_ADDID = 23456;
	public static final int TEXT_PROPERTIESSHAREADD_ACCESSTYPE = 23457;
	public static final int TEXT_PROPERTIESSHAREADD_SHAREALL = 23458;
	public static final int TEXT_PROPERTIESSHAREADD_SHAREFRIEND = 23459;
	
	//23400
	public static final int TEXT_PROPERTIESSHARE_SHARENO = 23404;
	/**
	 * SHARENO uses 23404 and is listed before SHAREYES (23402). Only the values matter, so this
	 * order has no effect on lookups.
	 */
	public static final int TEXT_PROPERTIESSHARE_SHAREYES = 23402;
	public static final int TEXT_PROPERTIESSHARE_PWDSETTING = 23403;
	
	//23550
	public static final int TEXT_PROPERTIESSHAREALL_SHAREYES = 23551;
	/**
	 * Ids 23551 to 23558. Only PWDSETTINGDESCRIPTION (23558) holds text.
	 */
	public static final int TEXT_PROPERTIESSHAREALL_SHARENO = 23552;
	public static final int TEXT_PROPERTIESSHAREALL_SHAREADULT = 23553;
	public static final int TEXT_PROPERTIESSHAREALL_SHARESETTING = 23554;
	public static final int TEXT_PROPERTIESSHAREALL_PWDSETTING = 23555;
	public static final int TEXT_PROPERTIESSHAREALL_FOLDERNAME = 23556;
	public static final int TEXT_PROPERTIESSHAREALL_AUTHPREV = 23557;
	public static final int TEXT_PROPERTIESSHAREALL_PWDSETTINGDESCRIPTION = 23558;

	//23500
	public static final int TEXT_PROPERTIESSHAREEDIT_AUTHCHANGE = 23504;
	/**
	 * Only AUTHCHANGE (23504) gets text, and NAME and AUTH are empty.
	 */
	public static final int TEXT_PROPERTIESSHAREEDIT_NAME = 23505;
	public static final int TEXT_PROPERTIESSHAREEDIT_AUTH = 23506;

	//25000
	public static final int TEXT_LOGIN_LOGIN = 25001;
	/**
	 * IDPWDFIND is stored twice in Init, first with a space and later without one. The later
	 * string is what GetText returns.
	 */
	public static final int TEXT_LOGIN_MEMBERJOIN = 25002;
	public static final int TEXT_LOGIN_IDPWDFIND = 25003;
	
	//25100
	public static final int TEXT_MSGSEND_ID = 25101;
	/**
	 * All four message-send labels from 25101 to 25104 are stored as "".
	 */
	public static final int TEXT_MSGSEND_SUBJECT = 25102;
	public static final int TEXT_MSGSEND_CONTENT = 25103;
	public static final int TEXT_MSGSEND_MSGSEND = 25104;
	
	//25200
	public static final int TEXT_FOLDERPWDLG_PWDDESCRIPTION = 25201;
	/**
	 * PWDDESCRIPTION is set under TEXT_FOLDERPWDLG_PWDDESCRIPTION, and the other two ids here are
	 * empty.
	 */
	public static final int TEXT_FOLDERPWDLG_PWD = 25202;
	public static final int TEXT_FOLDERPWDLG_FOLDERNAME = 25203;

	//25300
	public static final int TEXT_PROPERTIES_WEBLINK_COPYCLIPBOARD = 25301;
	
	//30100
	public static final int TEXT_MENU_MAIN_CONNECT = 30100;
	/**
	 * 30100 and 30102 are also TEXT_MENU_POPUP_DOWN_EXECUTE and TEXT_MENU_POPUP_DOWN_SELECTALL, so
	 * each pair shares one entry. 30101 belongs to this name alone and keeps the non-empty text
	 * Init gives it.
	 */
	public static final int TEXT_MENU_MAIN_CONNECT_UPDOWNEXEC = 30101;
	public static final int TEXT_MENU_MAIN_CONNECT_EXIT = 30102;

	//30200 
	public static final int TEXT_MENU_MAIN_FILE = 30200;
	/**
	 * 30200, 30201, 30202 and 30204 are also the popup UP ids SELECTALL, TRANSFER, DELETE and
	 * PAUSE. Both name sets are given "" in Init, so a text for one would appear under the other.
	 */
	public static final int TEXT_MENU_MAIN_FILE_NEWFOLDER = 30201;
	public static final int TEXT_MENU_MAIN_FILE_FILEUPLOAD = 30202;
	public static final int TEXT_MENU_MAIN_FILE_FILEDOWNLOAD = 30203;
	public static final int TEXT_MENU_MAIN_FILE_RELOAD = 30204;
	public static final int TEXT_MENU_MAIN_FILE_DELETE = 30205;
	public static final int TEXT_MENU_MAIN_FILE_RENAME = 30206;
	public static final int TEXT_MENU_MAIN_FILE_PROPERTIES= 30207;
	
	//30270 
	public static final int TEXT_MENU_MAIN_SHARE = 30270;
	/**
	 * Both share-menu ids, 30270 and 30271, are stored as "".
	 */
	public static final int TEXT_MENU_MAIN_SHARE_SETTING = 30271;

	//30300 
	public static final int TEXT_MENU_MAIN_EDIT = 30300;
	/**
	 * Ids 30300 to 30306 are all empty strings after Init.
	 */
	public static final int TEXT_MENU_MAIN_EDIT_SELECTALL = 30301;
	public static final int TEXT_MENU_MAIN_EDIT_SELECTCONVERT = 30302;
	public static final int TEXT_MENU_MAIN_EDIT_SELECTCANCEL = 30303;
	public static final int TEXT_MENU_MAIN_EDIT_COPY = 30304;
	public static final int TEXT_MENU_MAIN_EDIT_CUT = 30305;
	public static final int TEXT_MENU_MAIN_EDIT_PASTE= 30306;
	
	//30400 
	public static final int TEXT_MENU_MAIN_HELP = 30400;
	/**
	 * Ids 30400 to 30402 are all empty after Init.
	 */
	public static final int TEXT_MENU_MAIN_HELP_HELPDESK = 30401;
	public static final int TEXT_MENU_MAIN_HELP_HELP = 30402;
	
	//30200
	public static final int TEXT_MENU_POPUP_UP_SELECTALL = 30200;
	/**
	 * These values skip 30203 and end at 30208. Four of them collide with the main File menu ids
	 * above, and 30208 is the only one no other constant uses.
	 */
	public static final int TEXT_MENU_POPUP_UP_TRANSFER = 30201;
	public static final int TEXT_MENU_POPUP_UP_DELETE = 30202;
	public static final int TEXT_MENU_POPUP_UP_DELETE_COMPLETED= 30208;
	public static final int TEXT_MENU_POPUP_UP_PAUSE= 30204;

	//30100
	public static final int TEXT_MENU_POPUP_DOWN_EXECUTE = 30100;
	/**
	 * OPENFOLDER is 30108 even though it is listed second. Ids 30103 to 30108 are used only by
	 * this block, while 30100 and 30102 are shared with the main Connect menu.
	 */
	public static final int TEXT_MENU_POPUP_DOWN_OPENFOLDER = 30108;
	public static final int TEXT_MENU_POPUP_DOWN_SELECTALL = 30102;
	public static final int TEXT_MENU_POPUP_DOWN_TRANSFER = 30103;
	public static final int TEXT_MENU_POPUP_DOWN_LOCATION= 30104;
	public static final int TEXT_MENU_POPUP_DOWN_DELETE= 30105;
	public static final int TEXT_MENU_POPUP_DOWN_DELETE_COMPLETED= 30106;
	public static final int TEXT_MENU_POPUP_DOWN_PAUSE= 30107;
	
	//32600
	public static final int TEXT_MENU_POPUP_FILE_FOLDERSHARE = 32600;
	/**
	 * Ids 32600 to 32610. INCREASELIMITDATE is the only one with text, and it matches the folder
	 * popup's text under a different key.
	 */
	public static final int TEXT_MENU_POPUP_FILE_DOWNLOAD = 32601;
	public static final int TEXT_MENU_POPUP_FILE_UPLOAD = 32602;
	public static final int TEXT_MENU_POPUP_FILE_INCREASELIMITDATE = 32603;
	public static final int TEXT_MENU_POPUP_FILE_COPY = 32604;
	public static final int TEXT_MENU_POPUP_FILE_CUT= 32605;
	public static final int TEXT_MENU_POPUP_FILE_PASTE= 32606;
	public static final int TEXT_MENU_POPUP_FILE_DELETE= 32607;
	public static final int TEXT_MENU_POPUP_FILE_RENAME= 32608;
	public static final int TEXT_MENU_POPUP_FILE_PROPERTIES = 32609;
	public static final int TEXT_MENU_POPUP_FILE_WEBLINK = 32610;

	//32500
	public static final int TEXT_MENU_POPUP_FOLDER_SHARESETTING = 32500;
	/**
	 * Ids 32500 to 32511. Only INCREASELIMITDATE (32505) is non-empty.
	 */
	public static final int TEXT_MENU_POPUP_FOLDER_NEW = 32501;
	public static final int TEXT_MENU_POPUP_FOLDER_NEW_SHARE = 32502;
	public static final int TEXT_MENU_POPUP_FOLDER_DOWNLOAD = 32503;
	public static final int TEXT_MENU_POPUP_FOLDER_UPLOAD = 32504;
	public static final int TEXT_MENU_POPUP_FOLDER_INCREASELIMITDATE = 32505;
	public static final int TEXT_MENU_POPUP_FOLDER_COPY = 32506;
	public static final int TEXT_MENU_POPUP_FOLDER_CUT= 32507;
	public static final int TEXT_MENU_POPUP_FOLDER_PASTE= 32508;
	public static final int TEXT_MENU_POPUP_FOLDER_DELETE= 32509;
	public static final int TEXT_MENU_POPUP_FOLDER_RENAME= 32510;
	public static final int TEXT_MENU_POPUP_FOLDER_PROPERTIES = 32511;

	//32700
	public static final int TEXT_MENU_POPUP_FILEEMPTY_FOLDERNEW = 32700;
	/**
	 * Ids 32700 to 32704 are all stored as "".
	 */
	public static final int TEXT_MENU_POPUP_FILEEMPTY_FOLDERNEW_SHARE = 32701;
	public static final int TEXT_MENU_POPUP_FILEEMPTY_UPLOAD = 32702;
	public static final int TEXT_MENU_POPUP_FILEEMPTY_PASTE = 32703;
	public static final int TEXT_MENU_POPUP_FILEEMPTY_REFRESH = 32704;

	//32800
	public static final int TEXT_MENU_POPUP_DRAGDROP_COPY = 32800;
	/**
	 * Both drag-and-drop ids, 32800 and 32801, are empty strings.
	 */
	public static final int TEXT_MENU_POPUP_DRAGDROP_MOVE = 32801;

	//32900
	public static final int TEXT_MENU_POPUP_FRIEND_GROUP_ADD = 32900;
	/**
	 * Among 32900 to 32905, only GROUP_RENAME gets text.
	 */
	public static final int TEXT_MENU_POPUP_FRIEND_GROUP_RENAME = 32901;
	public static final int TEXT_MENU_POPUP_FRIEND_ADD = 32902;
	public static final int TEXT_MENU_POPUP_FRIEND_DELETE = 32903;
	public static final int TEXT_MENU_POPUP_FRIEND_RELOAD = 32904;
	public static final int TEXT_MENU_POPUP_FRIEND_MSGSEND = 32905;

	//33000
	public static final int TEXT_MENU_POPUP_FILESEARCH_DOWNLOAD= 33000;
	/**
	 * The three file-search popup ids from 33000 to 33002 are stored as "".
	 */
	public static final int TEXT_MENU_POPUP_FILESEARCH_COPY= 33001;
	public static final int TEXT_MENU_POPUP_FILESEARCH_FRIENDADD= 33002;

	//33100
	public static final int TEXT_MENU_POPUP_CLUB_RELOAD= 33100;
	/**
	 * GOCLUB is the only one of these two ids with text.
	 */
	public static final int TEXT_MENU_POPUP_CLUB_GOCLUB= 33101;

	//33200
	public static final int TEXT_MENU_POPUP_TRAY_RUN = 33200;
	/**
	 * TRAY_RUN gets one string early in Init and a different one near the end. The later call
	 * wins, so GetText(33200) returns the same text as 30101. TRAY_EXIT is set to "" twice.
	 */
	public static final int TEXT_MENU_POPUP_TRAY_SETDEFAULTWINDOW= 33201;
	public static final int TEXT_MENU_POPUP_TRAY_EXIT= 33202;

	//33300
	public static final int TEXT_MENU_POPUP_LOCALFOLDER_NEWFOLDER= 33300;
	/**
	 * MSG_SEND (33305) sits in the local-folder range without a prefix change. Every id in this
	 * block is empty.
	 */
	public static final int TEXT_MENU_POPUP_LOCALFOLDER_RENAME= 33301;
	public static final int TEXT_MENU_POPUP_LOCALFOLDER_DELETE= 33302;
	public static final int TEXT_MENU_POPUP_LOCALFOLDER_UPLOAD= 33303;
	public static final int TEXT_MENU_POPUP_LOCALFOLDER_RELOAD= 33304;
	public static final int TEXT_MENU_POPUP_MSG_SEND= 33305;

	//11111
	public static final int TEXT_UPDOWNRULE_MODIFIEDDATE = 11111;
	

	//6000
	public static final int TEXT_SETTING_DOWNLOAD = 6021;
	/**
	 * Ids 6021 to 6053. Entries 6049 and 6050 are empty, while 6051 and 6052 each hold one %s, and
	 * 6052 also contains an embedded \r\n line break.
	 */
	public static final int TEXT_SETTING_UPLOAD = 6022;
	public static final int TEXT_SETTING_NETWORK = 6023;
	public static final int TEXT_SETTINGDOWN_NOEXEFILE = 6031;
	public static final int TEXT_DLGUPDOWN_WAITING = 6041;
	public static final int TEXT_DLGUPDOWN_TRANSFERING = 6042;
	public static final int TEXT_DLGUPDOWN_AUTHFAILED = 6043;
	public static final int TEXT_DLGUPDOWN_CONNECTFAILED = 6044;
	public static final int TEXT_DLGUPDOWN_LOGINERROR = 6045;
	public static final int TEXT_DLGUPDOWN_PLAYERFINDERROR = 6046;
	public static final int TEXT_DLGUPDOWN_PLAYERNOTSETTING = 6047;
	public static final int TEXT_DLGUPDOWN_DOWNLOCATIONCHANGEQUESTION = 6048;
	public static final int TEXT_DLGUPDOWN_UPPROTECTEXTMSG = 6049;
	public static final int TEXT_DLGUPDOWN_UPPROTECTEXTMSG_ZIP = 6050;
	public static final int TEXT_DLGUPDOWN_UPPROTECTWORDMSG = 6051;	
	public static final int TEXT_DLGUPDOWN_FILEOPENERROR = 6052;	
	public static final int TEXT_DLGUPDOWN_NOUPDOWNFILE = 6053;	


	//6070
	public static final int TEXT_DLGUPDOWN_TRANSFER = 6071;
	/**
	 * Neither 6071 nor 6072 is given a value in Init, so GetText returns "" for both through the
	 * null branch.
	 */
	public static final int TEXT_DLGUPDOWN_STOP = 6072;

	//6130
	public static final int TEXT_SBOXUPDOWNDLG_MULTILOGINED = 6131;
	/**
	 * Ids 6131 to 6147, with 6134 and 6135 held by no constant. SAVEDLISTLOADQUESTION embeds \n\n,
	 * and the waiting texts begin with a hyphen that is part of the stored string.
	 */
	public static final int TEXT_SBOXUPDOWNDLG_AUTHFAILED = 6132;
	public static final int TEXT_SBOXUPDOWNDLG_CONNECTERROR = 6133;
	public static final int TEXT_SBOXUPDOWNDLG_WAITING = 6136;
	public static final int TEXT_SBOXUPDOWNDLG_REMAINTIME = 6137;
	public static final int TEXT_SBOXUPDOWNDLG_DOWNLOADCOUNT = 6138;
	public static final int TEXT_SBOXUPDOWNDLG_UPLOADCOUNT = 6139;
	public static final int TEXT_SBOXUPDOWNDLG_SAVEDLISTLOADQUESTION = 6140;
	public static final int TEXT_SBOXUPDOWNDLG_ID = 6141;
	public static final int TEXT_SBOXUPDOWNDLG_DOWNLOADING = 6142;
	public static final int TEXT_SBOXUPDOWNDLG_DOWNLOADWAITING = 6143;
	public static final int TEXT_SBOXUPDOWNDLG_UPLOADING = 6144;
	public static final int TEXT_SBOXUPDOWNDLG_UPLOADWATING = 6145;
	public static final int TEXT_SBOXUPDOWNDLG_SETTING = 6146;
	public static final int TEXT_SBOXUPDOWNDLG_GOGFILE = 6147;

	//6080
	public static final int TEXT_FILEDLGEX_ALLFILES = 6081;
	/**
	 * The three file-dialog ids, 6081 to 6083, are empty after Init.
	 */
	public static final int TEXT_FILEDLGEX_SELECT = 6082;
	public static final int TEXT_FILEDLGEX_FILEFOLDERSELECT = 6083;

	//6100
	public static final int TEXT_LISTUPDOWN_NAME = 6101;
	/**
	 * The list-column ids from 6101 to 6104 are all stored as "".
	 */
	public static final int TEXT_LISTUPDOWN_SIZE = 6102;
	public static final int TEXT_LISTUPDOWN_STATUS = 6103;
	public static final int TEXT_LISTUPDOWN_DOWNLOCATION = 6104;
	
	//7000
	public static final int PP_WND_UPSTR = 7001;
	/**
	 * The PP_ prefix differs, but these ids live in the same map and are read with GetText like
	 * the TEXT_ ids. TEXT_UP_LOCATION (7012) and TEXT_DOWN_LOCATION (7011) are listed in reverse
	 * numeric order.
	 */
	public static final int PP_WND_DOWNSTR = 7002;
	public static final int TEXT_UP_LOCATION = 7012;
	public static final int TEXT_DOWN_LOCATION = 7011;
	public static final int TEXT_STATE_WAIT = 7051;
	public static final int TEXT_STATE_TRANSFERING = 7052;
	public static final int TEXT_STATE_STOP = 7053;
	public static final int TEXT_STATE_CANCEL = 7054;
	public static final int TEXT_STATE_COMPLETED = 7055;
	public static final int TEXT_STATE_ERROR = 7056;
	public static final int TEXT_STATE_ERROR_CLIENT_OPEN_UP = 7057;
	public static final int TEXT_STATE_ERROR_CLIENT_OPEN_DOWN = 7058;

	public static final int TEXT_STATE_ERROR_CLIENT_DOWN_FILESYSTEM_FILESIZE = 7059;
	/**
	 * Ids 7059 to 7074 run without gaps. Most server-side errors get text, while 7059, 7071 and
	 * 7074 are stored as "".
	 */
	public static final int TEXT_STATE_ERROR_SERVER_UP_OPEN = 7060;
	public static final int TEXT_STATE_ERROR_SERVER_UP_OPENING = 7061;
	public static final int TEXT_STATE_ERROR_SERVER_UP_WRITE = 7062;
	public static final int TEXT_STATE_ERROR_SERVER_DOWN_OPEN = 7063;
	public static final int TEXT_STATE_ERROR_SERVER_DOWN_READ = 7064;
	public static final int TEXT_STATE_ERROR_SERVER_DOWN_FILENOTEXIST = 7065;
	public static final int TEXT_STATE_ERROR_SERVER_COPYRIGHTED_HASH_UP = 7066;
	public static final int TEXT_STATE_ERROR_SERVER_COPYRIGHTED_HASH_DOWN = 7067;
	public static final int TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_MUSIC = 7068;
	public static final int TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_MOVIE = 7069;
	public static final int TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_ETC = 7070;
	public static final int TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_DNAZIPFAIL = 7071;
	public static final int TEXT_STATE_ERROR_SERVER_CPCONTENT_NOTACCESSABLE = 7072;
	public static final int TEXT_STATE_ERROR_SERVER_CPCONTENT_NOTUSABLE = 7073;
	public static final int TEXT_STATE_ERROR_INVALIDCONTENT = 7074;


	//7130
	public static final int TEXT_DLG_UDRULE_FILENAME = 7130;
	/**
	 * Ids 7130 to 7132 and 7140 to 7146, with nothing between. Only the two EXIST_FILE messages
	 * are non-empty.
	 */
	public static final int TEXT_DLG_UDRULE_SERVERFILENAME = 7131;
	public static final int TEXT_DLG_UDRULE_LOCALFILENAME = 7132;
	public static final int TEXT_DLG_UDRULE_AFTERUPLOAD = 7140;
	public static final int TEXT_DLG_UDRULE_AFTERDOWNLOAD = 7141;
	public static final int TEXT_DLG_UDRULE_OVERWRITE = 7142;
	public static final int TEXT_DLG_UDRULE_CANCEL = 7143;
	public static final int TEXT_DLG_UDRULE_APPLY_ALLFILES = 7144;
	public static final int TEXT_DLG_UDRULE_EXIST_FILE_SERVER = 7145;
	public static final int TEXT_DLG_UDRULE_EXIST_FILE_LOCAL = 7146;

	//7170
	public static final int TEXT_NOTIFY_UPDOWN_COMPLETED = 7170;
	/**
	 * All four notify ids from 7170 to 7173 get text. 7173 is phrased as a yes/no question.
	 */
	public static final int TEXT_NOTIFY_UPDOWN_CLOSE = 7171;
	public static final int TEXT_NOTIFY_UPDOWN_STOPPED = 7172;
	public static final int TEXT_NOTIFY_UPDOWNLOADING_CLOSE = 7173;

	//7500
	public static final int TEXT_STORAGEPROXY_DOWNLOCATIONERROR = 7501;
	/**
	 * Ids 7501 to 7506. CAPACITYERROR4G is empty, while CAPACITYERROR and the others carry text.
	 */
	public static final int TEXT_STORAGEPROXY_FILEUPDOWNLOADING = 7502;
	public static final int TEXT_STORAGEPROXY_FILELOCATIONERROR = 7503;
	public static final int TEXT_STORAGEPROXY_CAPACITYERROR4G = 7504;
	public static final int TEXT_STORAGEPROXY_CAPACITYERROR = 7505;
	public static final int TEXT_STORAGEPROXY_FILEOPENFAILED = 7506;
	
	/**
	 * Calls SetText for the ids in a fixed order and always returns 1, since it has no failure
	 * path. Calling it again rewrites these ids to the same values, which undoes any SetText made
	 * between the calls but leaves ids it never sets alone. Where an id is set twice, the later
	 * call decides its text. Many ids are stored as "", which GetText returns just as it does for
	 * an unset id.
	 */
	public static int Init()
	{
		//3000----------------------------------------------------------------------------------------------------------------------------------
		SetText(TEXT_CONTENTINFO_FILEOPEN_ERROR,"파일을 열 수 없습니다. \r\n파일이 삭제되었거나 사용중인지 확인해 주십시오.");
		// Like the 3000 message just above, this text is kept whole, with any \r\n line break
		// embedded in it.
		SetText(TEXT_CONTENTINFO_INVALIDCONTENT,"지원하지 않는 컨텐츠입니다.");
		// These three packet ids and the UTIL and ENDATA ids that follow are stored again with the
		// same values further down in Init.
		SetText(TEXT_PACKET_MYFOLDER,"");
		SetText(TEXT_PACKET_MYSHAREFOLDER,"");
		SetText(TEXT_PACKET_MYFRIEND,"");
		//5000----------------------------------------------------------------------------------------------------------------------------------
		SetText(TEXT_UTIL_SELECTFOLDER,"");
		SetText(TEXT_UTIL_FOLDERNOTEXIST,"지정한 폴더가 존재하지 않습니다.");
		SetText(TEXT_UTIL_ALLFILES,"");
		
		SetText(TEXT_ENDATA_READ,"");
		SetText(TEXT_ENDATA_WRITE,"");
		SetText(TEXT_ENDATA_DELETE,"");
		SetText(TEXT_ENDATA_PATHNAME,"");

		// The update texts set here are repeated with identical strings in the second pass, so
		// their final values come out the same.
		SetText(TEXT_UPDATE_CONNECTSERVERERROR,"업데이트 서버에 연결할 수 없습니다");
		SetText(TEXT_UPDATE_UPDATE,"G클라우드 업데이트");
		SetText(TEXT_UPDATE_GFILE,"");
		SetText(TEXT_UPDATE_UPDOWN,"");
		SetText(TEXT_UPDATE_LOGINWAITING,"(로그인대기중)");
		
		// These two are overwritten further down with spaced variants, so the strings set here
		// never reach GetText unless Init is cut short.
		SetText(TEXT_LOGIN_IDEMPTY,"아이디를 입력해주십시오.");
		SetText(TEXT_LOGIN_PWDEMPTY,"패스워드를 입력해주십시오.");
		SetText(TEXT_LOGIN_NOEVENT,"현재 진행중인 이벤트가 없습니다.");

		SetText(TEXT_SEARCH_CURPAGE,"");
		SetText(TEXT_SEARCH_ENDDATA,"더이상 데이터가 없습니다.");
		SetText(TEXT_SEARCH_NORESULT,"검색결과가 존재하지 않습니다");
		// This is the four-%d pattern, kept unformatted; GetText returns it exactly as stored
		// here.
		SetText(TEXT_SEARCH_RESULTPAGE,"검색결과: %d/%d [%d/%d page]");
		
		// The (#NN) tokens in these texts pass through String.format unchanged. A caller has to
		// replace each token literally, and ROLE02 also has one %d to format.
		SetText(TEXT_LIMITINCREASE_ROLE01,"(#01)MB단위로 (#02)일 연장시 1(#03) 소모되며, 최대 (#04)일까지 연장 가능합니다");
		SetText(TEXT_LIMITINCREASE_ROLE02,"(주의 - 유효기간이 (#01)일 남은 파일을 (#02)일 연장하면 (#03) (#04)일분이 차감되지만, 유효기간은 %d일이 됩니다)");
		SetText(TEXT_LIMITINCREASE_ENPOINT,"");
		SetText(TEXT_LIMITINCREASE_ENCOIN,"");
		SetText(TEXT_LIMITINCREASE_REQUIRECOIN,"(#01)을 연장하는데 (#02)(#03) 필요합니다");
		SetText(TEXT_LIMITINCREASE_TITLE,"- 유효기간연장");
		SetText(TEXT_FOLDERPWD_PWDEMPTY,"암호를 입력해주십시오.");
		// This message and the folder password message under 5190 state the same 32-character
		// limit as separate entries.
		SetText(TEXT_FOLDERPWD_PWDLENGTHERROR,"암호는 32자 이내여야 합니다.");
		SetText(TEXT_FOLDERPWD_PWD,"");

		SetText(TEXT_FRIENDADD_ADD,"");
		SetText(TEXT_FRIENDADD_ROOT,"");
		
		SetText(TEXT_FRIENDADD_IDEMPTY,"친구의 아이디를 입력해 주십시오");
		// The friend-id length bounds in these texts are 4 and 20 characters. Keep them in step
		// with whatever check shows them, since nothing here enforces them.
		SetText(TEXT_FRIENDADD_IDLENGTHSHORT,"친구의 아이디는 4자 이상이어야 합니다.");
		SetText(TEXT_FRIENDADD_IDLENGTHLONG,"친구의 아이디는 20자 이하여야 합니다.");
		SetText(TEXT_FRIENDADD_DESCRIPTIONLENGTHLONG,"설명은 한글 16자 이하여야 합니다.");
		
		SetText(TEXT_MSG_MSG,"");
		
		SetText(TEXT_MSGBOX_RECV,"");
		SetText(TEXT_MSGBOX_SEND,"");

		SetText(TEXT_MSGSEND_IDEMPTY,"아이디를 입력해주십시오");
		SetText(TEXT_MSGSEND_SUBJECT_LENGTHSHORT,"쪽지 제목은 3자 이상이어야 합니다.");
		// The subject limit here is 1000 characters and the body limit below is 2000, both stated
		// in message text only.
		SetText(TEXT_MSGSEND_SUBJECT_LENGTHLONG,"쪽지 제목은 1000자 를 넘을 수 없습니다.");
		SetText(TEXT_MSGSEND_TEXT_LENGTHSHORT,"쪽지 내용은 3자 이상이어야 합니다.");
		SetText(TEXT_MSGSEND_TEXT_LENGTHLONG,"쪽지 내용은 2000자 를 넘을 수 없습니다.");
		SetText(TEXT_MSGSEND_SENDTOME,"자신에게 쪽지를 보낼 수 없습니다.");
		SetText(TEXT_MSGSEND_SENDCOMPLETE,"쪽지전송이 완료되었습니다.");
		SetText(TEXT_PROPERTIES_SHAREENABLE,"");
		SetText(TEXT_PROPERTIES_SHAREDISABLE,"");
		SetText(TEXT_PROPERTIES_COMPLETEDFILE,"");
		SetText(TEXT_PROPERTIES_INCOMPLETEDFILE,"");

		// One %s goes in front of the rest of the message, so the caller formats in the kind of
		// name being asked for.
		SetText(TEXT_PROPERTIES_NAMEEMPTY,"%s명을 입력해주십시오.");
		SetText(TEXT_PROPERTIES_FOLDERPWDLENGTHERROR,"폴더암호는 32자 이내여야 합니다.");
		SetText(TEXT_PROPERTIES_WEBLINK,"");
		
		SetText(TEXT_FILESTORAGE_NAME,"");
		SetText(TEXT_FILESTORAGE_DESCRIPTION,"");
		SetText(TEXT_FILESTORAGE_SIZE,"크기(현재크기)");
		SetText(TEXT_FILESTORAGE_LIMITDATE,"");
		SetText(TEXT_FILESTORAGE_MODIFIEDDATE,"");
		// File and folder name limits are expressed as two character counts in one sentence, one
		// for Latin and one for Korean text.
		SetText(TEXT_FILESTORAGE_FILELENGTHERROR,"파일 이름은 영문 260자 한글 130자 이내여야 합니다.");
		SetText(TEXT_FILESTORAGE_DESCRIPTIONLENGTHERROR,"설명은 영문 260자 한글 130자 이내여야 합니다.");
		SetText(TEXT_FILESTORAGE_NOTUPTYPE,"파일또는 폴더만 업로드 할 수 있습니다.");
		SetText(TEXT_FILESTORAGE_FILE,"");
		SetText(TEXT_FILESTORAGE_FRIENDGROUP,"");
		SetText(TEXT_FILESTORAGE_FILEFOLDER,"");
		SetText(TEXT_FILESTORAGE_SELECTED,"");
		// Both question strings under 5212 and 5213 are stored exactly as written. The 5300 block
		// later stores the same sentence under its own ids.
		SetText(TEXT_FILESTORAGE_DELETEQUESTION,"삭제하시습니까?");
		SetText(TEXT_FILESTORAGE_DELETEQUESTIONALL,"선택된 파일(폴더)을 삭제하시습니까?");
		SetText(TEXT_FILESTORAGE_DOWNLOCATIONERROR,"다운로드 가능한 위치가 아닙니다.");
		SetText(TEXT_FILESTORAGE_COPYABLEFOLDERERROR,"복사할 수 없는 폴더입니다.");
		SetText(TEXT_FILESTORAGE_TOPFOLDERCOPYERROR,"공유된 최상위 폴더는 복사할 수 없습니다.");
		SetText(TEXT_FILESTORAGE_COPYMOVEFAILED,"폴더 복사 또는 이동에 실패했습니다.");
		// The %s sits inside ('%s'), so callers pass the bare extension or word and the quotes
		// come from the pattern.
		SetText(TEXT_FILESTORAGE_PROTECTEDEXTERROR,"저작권문제로 인하여 파일 확장자를 ('%s')로 변경할 수 없습니다.");
		SetText(TEXT_FILESTORAGE_PROTECTEDWORDERROR,"저작권문제로 인하여 파일 이름에 ('%s')문자를 사용할 수 없습니다.");

		SetText(TEXT_FOLDERSTORAGE_FOLDER,"");
		SetText(TEXT_FOLDERSTORAGE_NEWFOLDER,"");
		SetText(TEXT_FOLDERSTORAGE_NEWGROUP,"");
		SetText(TEXT_FOLDERSTORAGE_FOLDERLENGTHERROR,"폴더 이름은 영문 260자 한글 130자 이내여야 합니다.");
		SetText(TEXT_FOLDERSTORAGE_DESCRIPTIONLENGTHERROR,"설명은 영문 260자 한글 130자 이내여야 합니다.");
		// Group names are limited to 25 and group descriptions to 32 in these texts. Friend
		// descriptions show 16 here as in the 5125 message.
		SetText(TEXT_FOLDERSTORAGE_GROUPLENGTHERROR,"그룹이름은 25자 이내여야 합니다.");
		SetText(TEXT_FOLDERSTORAGE_GROUPDESCRIPTIONLENGTHERROR,"그룹설명은 32자 이내여야 합니다.");
		SetText(TEXT_FOLDERSTORAGE_FRIENDDESCRIPTIONLENGTHERROR,"친구설명은 16자 이내여야 합니다.");
		SetText(TEXT_FOLDERSTORAGE_GROUP,"");
		SetText(TEXT_FOLDERSTORAGE_FRIEND,"");
		SetText(TEXT_FOLDERSTORAGE_SELECTED,"");
		SetText(TEXT_FOLDERSTORAGE_DELETEQUESTION,"삭제하시습니까?");
		SetText(TEXT_FOLDERSTORAGE_DELETEQUESTIONALL,"선택된 폴더를 삭제하시습니까?");
		SetText(TEXT_FOLDERSTORAGE_TOPFOLDERCOPYERROR,"공유된 최상위 폴더는 복사할 수 없습니다.");
		SetText(TEXT_FOLDERSTORAGE_COPYABLEFOLDERERROR,"복사할 수 없는 폴더입니다.");
		SetText(TEXT_FOLDERSTORAGE_COPYMOVEFAILED,"폴더 복사 또는 이동에 실패했습니다.");

		SetText(TEXT_FILELIMITDATE_NAME,"");
		SetText(TEXT_FILELIMITDATE_LOCATION,"");
		SetText(TEXT_FILELIMITDATE_SIZE,"");
		SetText(TEXT_FILELIMITDATE_LIMITDATE,"");
		
		SetText(TEXT_LISTMSG_SENDER,"");
		SetText(TEXT_LISTMSG_SUBJECT,"");
		SetText(TEXT_LISTMSG_SENDDATE,"");
		SetText(TEXT_LISTMSG_STATUS,"");
		SetText(TEXT_LISTMSG_READ,"");
		SetText(TEXT_LISTMSG_NOTREAD,"");

		SetText(TEXT_LISTSEARCH_FILENAME,"");
		SetText(TEXT_LISTSEARCH_FOLDERNAME,"");
		SetText(TEXT_LISTSEARCH_FILESIZE,"");
		SetText(TEXT_LISTSEARCH_REMAINDATE,"");
		SetText(TEXT_LISTSEARCH_USERNAME,"");
		SetText(TEXT_LISTSEARCH_DELETE,"");
		// This is the only non-empty text in the 5520 block, and it matches the one under 5214
		// while staying a separate entry.
		SetText(TEXT_LISTSEARCH_DOWNLOCATIONERROR,"다운로드 가능한 위치가 아닙니다.");

		SetText(TEXT_LOCALFILE_SIZE,"");
		SetText(TEXT_LOCALFILE_DESCRIPTION,"");
		SetText(TEXT_LOCALFILE_DATE,"");
		SetText(TEXT_LOCALFILE_MODIFIEDDATE,"");
		// The %d receives an item count, for example 3 to ask about three items. The next two ids
		// each take one %s.
		SetText(TEXT_LOCALFILE_DELETEITEMQUESTION,"%d개 항목을 삭제하시겠습니까?");
		SetText(TEXT_LOCALFILE_DELETEFOLDERQUESTION,"폴더 '%s'과(와) 폴더의 모든 내용을 제거하시겠습니까?");
		SetText(TEXT_LOCALFILE_DELETEQUESTION,"'%s'을(를) 삭제하시겠습니까?");
		SetText(TEXT_LOCALFILE_FILEDELETEERROR,"파일을 삭제할수 없습니다. 파일이 사용중인지 확인해주십시오.");

		SetText(TEXT_LOCALFOLDER_DISABLELOCATION,"");
		SetText(TEXT_LOCALFOLDER_DELETEFOLDERITEMERROR,"폴더 항목을 삭제할 수 없습니다. 디스크에서 읽을 수 없습니다.");
		SetText(TEXT_LOCALFOLDER_DELETEFOLDERQUESTION,"폴더 '%s'과(와) 폴더의 모든 내용을 제거하시겠습니까?");
		SetText(TEXT_LOCALFOLDER_DELETEFOLDERERROR,"폴더를 삭제할 수 없습니다.");
		SetText(TEXT_LOCALFOLDER_DELETEFILEERROR,"파일을 삭제할수 없습니다. 파일이 사용중인지 확인해주십시오.");

		// The three connect-error variants are set once each, so their trailing periods decide
		// which string a caller gets.
		SetText(TEXT_ZFOLDER_UPDATECONNECTERROR,"서버에 접속할 수 없습니다.");
		SetText(TEXT_ZFOLDER_UPDATECONNECTERROR1,"서버에 연결할 수 없습니다..");
		SetText(TEXT_ZFOLDER_UPDATECONNECTERROR2,"서버에 연결할 수 없습니다...");
		SetText(TEXT_ZFOLDER_DESKTOP,"");
		
		SetText(TEXT_ZFOLDERDLG_WELCOME,"");
		SetText(TEXT_ZFOLDERDLG_UPLOAD,"");
		SetText(TEXT_ZFOLDERDLG_DOWNLOAD,"");
		SetText(TEXT_ZFOLDERDLG_UPDOWNLOAD,"");
		// (#01) appears twice. Replacing the literal token with one value fills both places, which
		// String.format on its own would not do.
		SetText(TEXT_ZFOLDERDLG_UPDOWNSTOPQUESTION,"(#01)가 진행중입니다. (#01)도 중지하시겠습니까?");
		SetText(TEXT_ZFOLDERDLG_QUIT,"");
		SetText(TEXT_ZFOLDERDLG_QUITQUESTION,"%s를 종료하시겠습니까?");
		SetText(TEXT_ZFOLDERDLG_SERVERCHECK,"서비스 점검중입니다.");
		SetText(TEXT_ZFOLDERDLG_CONNECTERROR,"서버에 연결할 수 없습니다.");
		SetText(TEXT_ZFOLDERDLG_AUTHFAILED,"인증에 실패했습니다.");
		// The length bounds in this text and the next one, 3 to 50 Latin or 2 to 25 Korean
		// characters, are message text only.
		SetText(TEXT_ZFOLDERDLG_SEARCHTEXTSHORT,"검색은 영문 3자, 한글 2자 이상이어야 합니다");
		SetText(TEXT_ZFOLDERDLG_SEARCHTEXTLONG,"검색은 영문 50자, 한글 25자 이하여야 합니다");
		SetText(TEXT_ZFOLDERDLG_SEARCHDEPTHERROR,"결과내 검색은 5단계까지만 가능합니다.");
		SetText(TEXT_ZFOLDERDLG_SEARCHFILE,"");
		SetText(TEXT_ZFOLDERDLG_SEARCHFOLDER,"");
		SetText(TEXT_ZFOLDERDLG_SEARCHFILEFOLDER,"");
		SetText(TEXT_ZFOLDERDLG_SEARCHCLUB,"");
		// SEARCHCLUB is stored twice in a row with "", and the second put changes nothing.
		SetText(TEXT_ZFOLDERDLG_SEARCHCLUB,"");

		SetText(TEXT_RESOURCE_DOTUM,"");
		SetText(TEXT_RESOURCE_OK,"");
		SetText(TEXT_RESOURCE_CANCEL,"");
		SetText(TEXT_RESOURCE_ADD,"");
		SetText(TEXT_RESOURCE_DELETE,"");
		SetText(TEXT_RESOURCE_EDIT,"");
		SetText(TEXT_RESOURCE_APPLY,"");
		SetText(TEXT_RESOURCE_CLOSE,"");

		SetText(TEXT_ABOUTDLG_INFORMATION,"");
		
		// SEARCH, COIN and POINT here use keys 23101 to 23103, which MAINDLG_POINT, CHARGE and
		// SERVERTIME set again to "" later in Init. The result is empty for both names either way.
		SetText(TEXT_ZFOLDERDLG_SEARCH,"");
		SetText(TEXT_ZFOLDERDLG_COIN,"");
		SetText(TEXT_ZFOLDERDLG_POINT,"");
		SetText(TEXT_ZFOLDERDLG_CAPACITYUSE,"");
		SetText(TEXT_ZFOLDERDLG_SEARCHIN,"");
		SetText(TEXT_ZFOLDERDLG_MYCOMPUTER,"");
		
		SetText(TEXT_FRIENDADD_INPUTID,"추가할 친구의 아이디를 입력하세요");
		SetText(TEXT_FRIENDADD_GROUP,"");
		SetText(TEXT_FRIENDADD_FRIENDID,"");
		
		// PROPERTIES_PROPERTIE is key 23301, which UPDOWNDLG_START stores as "" again later, so
		// both names read "".
		SetText(TEXT_PROPERTIES_PROPERTIE,"");
		SetText(TEXT_PROPERTIESGENERAL_FOLDERNAME,"");
		SetText(TEXT_PROPERTIESGENERAL_DESCRIPTION,"");
		SetText(TEXT_PROPERTIESGENERAL_TYPE,"");
		SetText(TEXT_PROPERTIESGENERAL_LOCATION,"");
		SetText(TEXT_PROPERTIESGENERAL_SIZE,"");
		SetText(TEXT_PROPERTIESGENERAL_CONTENTS,"");
		SetText(TEXT_PROPERTIESGENERAL_CREATEDATE,"");
		SetText(TEXT_PROPERTIESGENERAL_LIMITDATE,"");
		SetText(TEXT_PROPERTIESGENERAL_FILECHECK,"");
		SetText(TEXT_PROPERTIESGENERAL_SHARETYPE,"");
		SetText(TEXT_PROPERTIESGENERAL_DOWNCOUNT,"");
		
		SetText(TEXT_FILELIMITDATE_INCREASE,"");
		SetText(TEXT_FILELIMITDATE_SELECTEDFILEINFO,"");
		SetText(TEXT_FILELIMITDATE_SELECTEDSIZE,"");
		SetText(TEXT_FILELIMITDATE_FILECOUNT,"");
		SetText(TEXT_FILELIMITDATE_LIMITDATEINCREASE,"유효기간 연장하기");
		SetText(TEXT_FILELIMITDATE_INCREASECOINTYPE,"기간연장 결제수단");
		
		SetText(TEXT_PROPERTIESSHAREADD_SHAREADD,"");
		SetText(TEXT_PROPERTIESSHAREADD_ADD,"");
		SetText(TEXT_PROPERTIESSHAREADD_DELETE,"");
		SetText(TEXT_PROPERTIESSHAREADD_ALLGROUPFRIEND,"");
		SetText(TEXT_PROPERTIESSHAREADD_SHAREDGROUPFRIEND,"");
		SetText(TEXT_PROPERTIESSHAREADD_ADDID,"");
		SetText(TEXT_PROPERTIESSHAREADD_ACCESSTYPE,"");
		SetText(TEXT_PROPERTIESSHAREADD_SHAREALL,"");
		SetText(TEXT_PROPERTIESSHAREADD_SHAREFRIEND,"");
		
		// SHARENO (23404) and SHAREYES (23402) get text, and PWDSETTING stays empty.
		SetText(TEXT_PROPERTIESSHARE_SHARENO,"이 폴더를 공유하지 않음");
		SetText(TEXT_PROPERTIESSHARE_SHAREYES,"이 폴더를 공유");
		SetText(TEXT_PROPERTIESSHARE_PWDSETTING,"");
		
		SetText(TEXT_PROPERTIESSHAREALL_SHAREYES,"");
		SetText(TEXT_PROPERTIESSHAREALL_SHARENO,"");
		SetText(TEXT_PROPERTIESSHAREALL_SHAREADULT,"");
		SetText(TEXT_PROPERTIESSHAREALL_SHARESETTING,"");
		SetText(TEXT_PROPERTIESSHAREALL_PWDSETTING,"");
		SetText(TEXT_PROPERTIESSHAREALL_FOLDERNAME,"");
		SetText(TEXT_PROPERTIESSHAREALL_AUTHPREV,"");
		SetText(TEXT_PROPERTIESSHAREALL_PWDSETTINGDESCRIPTION,"암호를 설정하시면, 다른 사용자가 암호를 입력해야만 공유폴더에 접속 할 수 있습니다.");
		
		SetText(TEXT_PROPERTIESSHAREEDIT_AUTHCHANGE,"사용자권한변경");
		SetText(TEXT_PROPERTIESSHAREEDIT_NAME,"");
		SetText(TEXT_PROPERTIESSHAREEDIT_AUTH,"");

		SetText(TEXT_LOGIN_LOGIN,"");
		SetText(TEXT_LOGIN_MEMBERJOIN,"");
		// This value is replaced later in Init by a variant without the space, so GetText returns
		// the later form.
		SetText(TEXT_LOGIN_IDPWDFIND,"아이디/비밀번호 찾기");
		
		SetText(TEXT_MSGSEND_ID,"");
		SetText(TEXT_MSGSEND_SUBJECT,"");
		SetText(TEXT_MSGSEND_CONTENT,"");
		SetText(TEXT_MSGSEND_MSGSEND,"");
		SetText(TEXT_FOLDERPWDLG_PWDDESCRIPTION,"암호를 입력해야 폴더에 접근할 수 있습니다.");
		SetText(TEXT_FOLDERPWDLG_PWD,"");
		SetText(TEXT_FOLDERPWDLG_FOLDERNAME,"");
		
		SetText(TEXT_PROPERTIES_WEBLINK_COPYCLIPBOARD,"클립보드로복사");
		
		SetText(TEXT_MENU_MAIN_CONNECT,"");
		// Key 30101 belongs to this constant alone, so this text survives the rest of Init. The
		// same string is later stored under TRAY_RUN as well.
		SetText(TEXT_MENU_MAIN_CONNECT_UPDOWNEXEC,"업/다운로드큐 실행");
		SetText(TEXT_MENU_MAIN_CONNECT_EXIT,"");
		SetText(TEXT_MENU_MAIN_FILE,"");
		SetText(TEXT_MENU_MAIN_FILE_NEWFOLDER,"");
		SetText(TEXT_MENU_MAIN_FILE_FILEUPLOAD,"");
		SetText(TEXT_MENU_MAIN_FILE_FILEDOWNLOAD,"파일 다운로드");
		SetText(TEXT_MENU_MAIN_FILE_RELOAD,"");
		SetText(TEXT_MENU_MAIN_FILE_DELETE,"");
		SetText(TEXT_MENU_MAIN_FILE_RENAME,"");
		SetText(TEXT_MENU_MAIN_FILE_PROPERTIES,"");
		
		SetText(TEXT_MENU_MAIN_SHARE,"");
		SetText(TEXT_MENU_MAIN_SHARE_SETTING,"");

		SetText(TEXT_MENU_MAIN_EDIT,"");
		SetText(TEXT_MENU_MAIN_EDIT_SELECTALL,"");
		SetText(TEXT_MENU_MAIN_EDIT_SELECTCONVERT,"");
		SetText(TEXT_MENU_MAIN_EDIT_SELECTCANCEL,"");
		SetText(TEXT_MENU_MAIN_EDIT_COPY,"");
		SetText(TEXT_MENU_MAIN_EDIT_CUT,"");
		SetText(TEXT_MENU_MAIN_EDIT_PASTE,"");

		SetText(TEXT_MENU_MAIN_HELP,"");
		SetText(TEXT_MENU_MAIN_HELP_HELPDESK,"");
		SetText(TEXT_MENU_MAIN_HELP_HELP,"");
		
		SetText(TEXT_MENU_POPUP_FILE_FOLDERSHARE,"");
		SetText(TEXT_MENU_POPUP_FILE_DOWNLOAD,"");
		SetText(TEXT_MENU_POPUP_FILE_UPLOAD,"");
		// The file and folder popup menus get the same label under separate keys, 32603 and 32505.
		SetText(TEXT_MENU_POPUP_FILE_INCREASELIMITDATE,"유효기간연장");
		SetText(TEXT_MENU_POPUP_FILE_COPY,"");
		SetText(TEXT_MENU_POPUP_FILE_CUT,"");
		SetText(TEXT_MENU_POPUP_FILE_PASTE,"");
		SetText(TEXT_MENU_POPUP_FILE_DELETE,"");
		SetText(TEXT_MENU_POPUP_FILE_RENAME,"");
		SetText(TEXT_MENU_POPUP_FILE_PROPERTIES,"");
		SetText(TEXT_MENU_POPUP_FILE_WEBLINK,"");

		SetText(TEXT_MENU_POPUP_FOLDER_SHARESETTING,"");
		SetText(TEXT_MENU_POPUP_FOLDER_NEW,"");
		SetText(TEXT_MENU_POPUP_FOLDER_NEW_SHARE,"");
		SetText(TEXT_MENU_POPUP_FOLDER_DOWNLOAD,"");
		SetText(TEXT_MENU_POPUP_FOLDER_UPLOAD,"");
		SetText(TEXT_MENU_POPUP_FOLDER_INCREASELIMITDATE,"유효기간연장");
		SetText(TEXT_MENU_POPUP_FOLDER_COPY,"");
		SetText(TEXT_MENU_POPUP_FOLDER_CUT,"");
		SetText(TEXT_MENU_POPUP_FOLDER_PASTE,"");
		SetText(TEXT_MENU_POPUP_FOLDER_DELETE,"");
		SetText(TEXT_MENU_POPUP_FOLDER_RENAME,"");
		SetText(TEXT_MENU_POPUP_FOLDER_PROPERTIES,"");

		SetText(TEXT_MENU_POPUP_FILEEMPTY_FOLDERNEW,"");
		SetText(TEXT_MENU_POPUP_FILEEMPTY_FOLDERNEW_SHARE,"");
		SetText(TEXT_MENU_POPUP_FILEEMPTY_UPLOAD,"");
		SetText(TEXT_MENU_POPUP_FILEEMPTY_PASTE,"");
		SetText(TEXT_MENU_POPUP_FILEEMPTY_REFRESH,"");

		SetText(TEXT_MENU_POPUP_DRAGDROP_COPY,"");
		SetText(TEXT_MENU_POPUP_DRAGDROP_MOVE,"");

		SetText(TEXT_MENU_POPUP_FRIEND_GROUP_ADD,"");
		// GROUP_RENAME is the only friend-popup id with text. The other five are empty.
		SetText(TEXT_MENU_POPUP_FRIEND_GROUP_RENAME,"그룹이름변경");
		SetText(TEXT_MENU_POPUP_FRIEND_ADD,"");
		SetText(TEXT_MENU_POPUP_FRIEND_DELETE,"");
		SetText(TEXT_MENU_POPUP_FRIEND_RELOAD,"");
		SetText(TEXT_MENU_POPUP_FRIEND_MSGSEND,"");

		SetText(TEXT_MENU_POPUP_FILESEARCH_DOWNLOAD,"");
		SetText(TEXT_MENU_POPUP_FILESEARCH_COPY,"");
		SetText(TEXT_MENU_POPUP_FILESEARCH_FRIENDADD,"");

		SetText(TEXT_MENU_POPUP_CLUB_RELOAD,"");
		SetText(TEXT_MENU_POPUP_CLUB_GOCLUB,"클럽바로가기");

		// TRAY_RUN is set here but overwritten near the end of Init, so this string is replaced
		// before Init returns.
		SetText(TEXT_MENU_POPUP_TRAY_RUN,"G클라우드 열기");
		SetText(TEXT_MENU_POPUP_TRAY_SETDEFAULTWINDOW,"윈도우위치 초기화");
		SetText(TEXT_MENU_POPUP_TRAY_EXIT,"");

		SetText(TEXT_MENU_POPUP_LOCALFOLDER_NEWFOLDER,"");
		SetText(TEXT_MENU_POPUP_LOCALFOLDER_RENAME,"");
		SetText(TEXT_MENU_POPUP_LOCALFOLDER_DELETE,"");
		SetText(TEXT_MENU_POPUP_LOCALFOLDER_UPLOAD,"");
		SetText(TEXT_MENU_POPUP_LOCALFOLDER_RELOAD,"");
		SetText(TEXT_MENU_POPUP_MSG_SEND,"");
		
		// A second pass starts here and repeats earlier ids. Values equal to the first pass leave
		// the result unchanged, and the LOGIN pair below is the exception that changes text.
		SetText(TEXT_PACKET_MYFOLDER,"");
		SetText(TEXT_PACKET_MYSHAREFOLDER,"");
		SetText(TEXT_PACKET_MYFRIEND,"");
		SetText(TEXT_UTIL_SELECTFOLDER,"");
		SetText(TEXT_UTIL_FOLDERNOTEXIST,"지정한 폴더가 존재하지 않습니다.");
		SetText(TEXT_UTIL_ALLFILES,"");
		
		SetText(TEXT_ENDATA_READ,"");
		SetText(TEXT_ENDATA_WRITE,"");
		SetText(TEXT_ENDATA_DELETE,"");
		SetText(TEXT_ENDATA_PATHNAME,"");

		SetText(TEXT_UPDATE_CONNECTSERVERERROR,"업데이트 서버에 연결할 수 없습니다");
		SetText(TEXT_UPDATE_UPDATE,"G클라우드 업데이트");
		SetText(TEXT_UPDATE_GFILE,"");
		SetText(TEXT_UPDATE_UPDOWN,"");
		SetText(TEXT_UPDATE_LOGINWAITING,"(로그인대기중)");
		
		// These spaced variants replace the strings stored earlier for 5051 and 5052 and are the
		// values GetText returns.
		SetText(TEXT_LOGIN_IDEMPTY,"아이디를 입력해 주십시오.");
		SetText(TEXT_LOGIN_PWDEMPTY,"패스워드를 입력해 주십시오.");

		
		//6000
		SetText(TEXT_SETTING_DOWNLOAD,"");
		SetText(TEXT_SETTING_UPLOAD,"");
		SetText(TEXT_SETTING_NETWORK,"");
		SetText(TEXT_SETTINGDOWN_NOEXEFILE,"실행 가능한 파일이 아닙니다");
		SetText(TEXT_DLGUPDOWN_WAITING,"");
		SetText(TEXT_DLGUPDOWN_TRANSFERING,"");
		SetText(TEXT_DLGUPDOWN_AUTHFAILED,"인증에 실패했습니다");
		SetText(TEXT_DLGUPDOWN_CONNECTFAILED,"서버에 접속할 수 없습니다.");
		SetText(TEXT_DLGUPDOWN_LOGINERROR,"로그인 하는중 오류가 발생했습니다.");
		SetText(TEXT_DLGUPDOWN_PLAYERFINDERROR,"플레이어 실행파일을 찾을 수 없습니다");
		// The \r\n inside this text is stored as is, splitting the message into two lines wherever
		// it is shown.
		SetText(TEXT_DLGUPDOWN_PLAYERNOTSETTING,"플레이어가 지정되어있지 않습니다.\r\n[환경설정 -> 다운로드] 메뉴에서 다운중 동영상 플레이어를 설정해 주십시오.");
		SetText(TEXT_DLGUPDOWN_DOWNLOCATIONCHANGEQUESTION,"대기중인 모든파일의 저장위치를 변경하시겠습니까?");
		SetText(TEXT_DLGUPDOWN_UPPROTECTEXTMSG,"");
		SetText(TEXT_DLGUPDOWN_UPPROTECTEXTMSG_ZIP,"");
		// One %s is substituted at the quoted position, and the \r\n line break comes from the
		// pattern itself.
		SetText(TEXT_DLGUPDOWN_UPPROTECTWORDMSG,"업로드 하려는 파일이름에 '%s'이(가) 포함되어 있습니다. \r\n 해당 단어가 포함된 파일은 저작권문제로 인하여 업로드 할수 없습니다.");
		SetText(TEXT_DLGUPDOWN_FILEOPENERROR,"%s 파일을 열 수 없습니다. \r\n파일이 삭제되었거나 사용중인지 확인해주십시오.");
		SetText(TEXT_DLGUPDOWN_NOUPDOWNFILE,"전송할 파일이 없습니다");

		// The first three ids get text, while WAITING, REMAINTIME and the count labels from 6136
		// to 6139 stay empty.
		SetText(TEXT_SBOXUPDOWNDLG_MULTILOGINED,"업/다운로드큐가 다른아이디로 로그인중입니다. 프로그램을 종료하시겠습니까?");
		SetText(TEXT_SBOXUPDOWNDLG_AUTHFAILED,"인증에 실패했습니다.");
		SetText(TEXT_SBOXUPDOWNDLG_CONNECTERROR,"서버에 연결할 수 없습니다.");
		SetText(TEXT_SBOXUPDOWNDLG_WAITING,"");
		SetText(TEXT_SBOXUPDOWNDLG_REMAINTIME,"");
		SetText(TEXT_SBOXUPDOWNDLG_DOWNLOADCOUNT,"");
		SetText(TEXT_SBOXUPDOWNDLG_UPLOADCOUNT,"");
		// This question embeds \n\n rather than \r\n, unlike the other multi-line texts.
		SetText(TEXT_SBOXUPDOWNDLG_SAVEDLISTLOADQUESTION,"전송이 완료되지않은 목록이 있습니다. \n\n목록을 불러오시겠습니까?");
		SetText(TEXT_SBOXUPDOWNDLG_ID,"");
		SetText(TEXT_SBOXUPDOWNDLG_DOWNLOADING,"");
		SetText(TEXT_SBOXUPDOWNDLG_DOWNLOADWAITING,"-다운로드 대기중");
		SetText(TEXT_SBOXUPDOWNDLG_UPLOADING,"");
		SetText(TEXT_SBOXUPDOWNDLG_UPLOADWATING,"-업로드 대기중");
		SetText(TEXT_SBOXUPDOWNDLG_SETTING,"");
		SetText(TEXT_SBOXUPDOWNDLG_GOGFILE,"G파일바로가기");

		SetText(TEXT_FILEDLGEX_ALLFILES,"");
		SetText(TEXT_FILEDLGEX_SELECT,"");
		SetText(TEXT_FILEDLGEX_FILEFOLDERSELECT,"");

		SetText(TEXT_LISTUPDOWN_NAME,"");
		SetText(TEXT_LISTUPDOWN_SIZE,"");
		SetText(TEXT_LISTUPDOWN_STATUS,"");
		SetText(TEXT_LISTUPDOWN_DOWNLOCATION,"");
		// Ids 7001 and 7002 use the PP_ prefix but are read with GetText like the rest.
		SetText(PP_WND_UPSTR,"컨텐츠 업로드");
		SetText(PP_WND_DOWNSTR,"컨텐츠 다운로드");

		SetText(TEXT_DOWN_LOCATION,"");
		SetText(TEXT_UP_LOCATION,"");
		SetText(TEXT_STATE_WAIT,"");
		SetText(TEXT_STATE_TRANSFERING,"");
		SetText(TEXT_STATE_STOP,"");
		SetText(TEXT_STATE_CANCEL,"");
		SetText(TEXT_STATE_COMPLETED,"");
		SetText(TEXT_STATE_ERROR,"");
		// The two client-open errors cover upload (7057) and download (7058) with different
		// wording. 7059 right after is empty.
		SetText(TEXT_STATE_ERROR_CLIENT_OPEN_UP,"로컬파일 열기실패 - 파일이 사용중이거나 경로가 변경되었습니다.");
		SetText(TEXT_STATE_ERROR_CLIENT_OPEN_DOWN,"로컬파일 열기실패 - 다운로드 경로가 변경되거나 파일이 사용중입니다.");

		SetText(TEXT_STATE_ERROR_CLIENT_DOWN_FILESYSTEM_FILESIZE,"");
		SetText(TEXT_STATE_ERROR_SERVER_UP_OPEN,"서버파일 열기실패.");
		SetText(TEXT_STATE_ERROR_SERVER_UP_OPENING,"파일을 열 수 없습니다. 같은파일을 다른 곳에서 사용중인지 확인해 주십시오. 문제가 지속될경우 파일을 삭제후 다시 업로드 해주시기 바랍니다.");
		SetText(TEXT_STATE_ERROR_SERVER_UP_WRITE,"서버파일 쓰기실패.");
		SetText(TEXT_STATE_ERROR_SERVER_DOWN_OPEN,"파일열기실패. 파일이 지워졌거나 권한이 변경되었습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_DOWN_READ,"서버파일 읽기실패.");
		SetText(TEXT_STATE_ERROR_SERVER_DOWN_FILENOTEXIST,"파일정보없음. 파일이 지워졌거나 권한이 변경되었습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_COPYRIGHTED_HASH_UP,"저작권파일 - 해당 파일은 저작권사/위임사등의 요청에 의해 업로드가 금지된 파일입니다.");
		SetText(TEXT_STATE_ERROR_SERVER_COPYRIGHTED_HASH_DOWN,"저작권파일 - 해당 파일은 저작권사/위임사등의 요청에 의해 다운로드가 금지된 파일입니다.");
		SetText(TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_MUSIC,"음원저작권파일 - 저작권 문제로 전송 할 수 없습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_MOVIE,"영상저작권파일 - 저작권 문제로 전송 할 수 없습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_ETC,"저작권파일 - 저작권 문제로 전송 할 수 없습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_UPDOWN_COPYRIGHTED_DNAZIPFAIL,"");
		SetText(TEXT_STATE_ERROR_SERVER_CPCONTENT_NOTACCESSABLE,"컨텐츠 이용 권한이 없습니다. 결제되지 않았거나, 사용기간 또는 다운로드횟수가 만료됐습니다.");
		SetText(TEXT_STATE_ERROR_SERVER_CPCONTENT_NOTUSABLE,"컨텐츠 이용 권한이 없습니다. 권한이 변경되거나 삭제되었습니다.");
		SetText(TEXT_STATE_ERROR_INVALIDCONTENT,"");

		// Each notify string has no placeholder and is returned exactly as stored.
		SetText(TEXT_NOTIFY_UPDOWN_COMPLETED,"파일전송이 완료되었습니다");
		SetText(TEXT_NOTIFY_UPDOWN_CLOSE,"서버와의 연결이 끊겼습니다");
		SetText(TEXT_NOTIFY_UPDOWN_STOPPED,"파일전송이 중지되었습니다.");
		SetText(TEXT_NOTIFY_UPDOWNLOADING_CLOSE,"파일을 전송중입니다. 프로그램을 종료하시겠습니까?");
		
		// CAPACITYERROR4G (7504) is empty, while its neighbours carry text.
		SetText(TEXT_STORAGEPROXY_DOWNLOCATIONERROR,"다운받을 폴더가 존재하지 않습니다.");
		SetText(TEXT_STORAGEPROXY_FILEUPDOWNLOADING,"파일을 전송중입니다.");
		SetText(TEXT_STORAGEPROXY_FILELOCATIONERROR,"파일경로가 잘못되었습니다");
		SetText(TEXT_STORAGEPROXY_CAPACITYERROR4G,"");
		SetText(TEXT_STORAGEPROXY_CAPACITYERROR,"디스크 용량이 부족합니다.");
		SetText(TEXT_STORAGEPROXY_FILEOPENFAILED,"파일을 열 수 없습니다");

		SetText(TEXT_DLG_UDRULE_FILENAME,"");
		SetText(TEXT_DLG_UDRULE_SERVERFILENAME,"");
		SetText(TEXT_DLG_UDRULE_LOCALFILENAME,"");
		SetText(TEXT_DLG_UDRULE_AFTERUPLOAD,"");
		SetText(TEXT_DLG_UDRULE_AFTERDOWNLOAD,"");
		SetText(TEXT_DLG_UDRULE_OVERWRITE,"");
		SetText(TEXT_DLG_UDRULE_CANCEL,"");
		SetText(TEXT_DLG_UDRULE_APPLY_ALLFILES,"");
		SetText(TEXT_DLG_UDRULE_EXIST_FILE_SERVER,"서버 폴더에 같은이름의 파일이 있습니다");
		SetText(TEXT_DLG_UDRULE_EXIST_FILE_LOCAL,"다운로드 폴더에 같은이름의 파일이 있습니다");

		// The 37000 resource ids were already set to "" earlier, and this second round keeps them
		// empty.
		SetText(TEXT_RESOURCE_DOTUM,"");
		SetText(TEXT_RESOURCE_OK,"");
		SetText(TEXT_RESOURCE_CANCEL,"");
		SetText(TEXT_RESOURCE_ADD,"");
		SetText(TEXT_RESOURCE_DELETE,"");
		SetText(TEXT_RESOURCE_EDIT,"");
		SetText(TEXT_RESOURCE_APPLY,"");
		SetText(TEXT_RESOURCE_CLOSE,"");

		SetText(TEXT_ABOUTDLG_INFORMATION,"");
		
		// Keys 23101 to 23103 written here are the same entries set earlier under the ZFOLDERDLG
		// names. Both writes store "", so the order of the calls does not change what either name
		// returns.
		SetText(TEXT_MAINDLG_COIN,"");
		SetText(TEXT_MAINDLG_POINT,"");
		SetText(TEXT_MAINDLG_CHARGE,"");
		SetText(TEXT_MAINDLG_SERVERTIME,"");
		// These two shutdown labels are the only non-empty texts in the 23100 block.
		SetText(TEXT_MAINDLG_SHUTDOWN_AFTERUPDOWN_SYSTEM,"전송완료시 시스템종료");
		SetText(TEXT_MAINDLG_SHUTDOWN_AFTERUPDOWN_APP,"전송완료시 프로그램종료");
		
		// Stored as a plain literal with no placeholder, so GetText returns it unchanged.
		SetText(TEXT_UPDOWNRULE_MODIFIEDDATE,"2004년 1월 1일 오후 12:11:12 수정됨");
		
		// UPDOWNDLG_START, key 23301, is written here after PROPERTIES_PROPERTIE. Both are "", so
		// the shared entry stays empty.
		SetText(TEXT_UPDOWNDLG_PLAY,"");
		SetText(TEXT_UPDOWNDLG_START,"");
		SetText(TEXT_UPDOWNDLG_ADD,"");
		SetText(TEXT_UPDOWNDLG_FOLDERLOCATION,"");
		SetText(TEXT_UPDOWNDLG_FOLDERCHANGE,"");
		SetText(TEXT_UPDOWNDLG_SELECTALL,"");
		SetText(TEXT_UPDOWNDLG_DELETESELECTED,"");
		SetText(TEXT_UPDOWNDLG_DELETECOMPLETED,"");
		SetText(TEXT_UPDOWNDLG_STOP,"");
		SetText(TEXT_UPDOWNDLG_UPDOWNSTATUS,"");
		SetText(TEXT_UPDOWNDLG_TOTALFILES,"");
		SetText(TEXT_UPDOWNDLG_SPEED,"");
		SetText(TEXT_UPDOWNDLG_LASTTIME,"");
		SetText(TEXT_UPDOWNDLG_REMAINTIME,"");
		
		// The general, upload and download setting labels from here on are set once each, so these
		// strings are final.
		SetText(TEXT_SETTING_GENERAL_AUTOSTARTWINSTARTUP,"윈도우 시작시 자동으로 실행");
		SetText(TEXT_SETTING_GENERAL_WNDTOPMOST,"모든 프로그램보다 상위에 실행");
	
		SetText(TEXT_SETTING_UPLOAD_AUTOSTART,"프로그램 실행시 자동으로 업로드 시작");
		SetText(TEXT_SETTING_UPLOAD_ALARMSOUND,"업로드 완료시 알림소리");
		SetText(TEXT_SETTING_UPLOAD_LISTAUTOSAVE,"프로그램 종료시 업로드 목록 자동저장");
		SetText(TEXT_SETTING_UPLOAD_TOPFOLDERSHARETYPE,"폴더 업로드로 생성되는 최상위 폴더 권한");
		
		SetText(TEXT_SETTING_DOWNLOAD_AUTOSTART,"프로그램 실행시 자동으로 다운로드 시작");
		SetText(TEXT_SETTING_DOWNLOAD_COMPLETEFOLDEROPEN,"다운로드가 완료될때마다 저장폴더 열기");
		SetText(TEXT_SETTING_DOWNLOAD_ASKLOCATION,"다운로드 할 때마다 저장위치 물어보기");
		SetText(TEXT_SETTING_DOWNLOAD_UPDOWNRULE,"저장폴더에 같은 파일명이 있을 경우");
		SetText(TEXT_SETTING_DOWNLOAD_ALARMSOUND,"다운로드 완료시 소리로 알림");
		SetText(TEXT_SETTING_DOWNLOAD_PLAYERSELECT,"");
		
		// IDPWDFIND is overwritten here with the unspaced variant, which is the value GetText
		// returns from now on.
		SetText(TEXT_LOGIN_LOGIN,"");
		SetText(TEXT_LOGIN_MEMBERJOIN,"");
		SetText(TEXT_LOGIN_IDPWDFIND,"아이디/비밀번호찾기");
		
		// Keys 30100 and 30102 written here are shared with MAIN_CONNECT and CONNECT_EXIT. All are
		// "", so 30101 keeps its text and the shared keys stay empty.
		SetText(TEXT_MENU_POPUP_DOWN_EXECUTE,"");
		SetText(TEXT_MENU_POPUP_DOWN_OPENFOLDER,"");
		SetText(TEXT_MENU_POPUP_DOWN_SELECTALL,"");
		SetText(TEXT_MENU_POPUP_DOWN_TRANSFER,"");
		SetText(TEXT_MENU_POPUP_DOWN_LOCATION,"");
		SetText(TEXT_MENU_POPUP_DOWN_DELETE,"");
		SetText(TEXT_MENU_POPUP_DOWN_DELETE_COMPLETED,"");
		SetText(TEXT_MENU_POPUP_DOWN_PAUSE,"");
		
		// Keys 30200, 30201, 30202 and 30204 are shared with the main File menu ids and stay "".
		// 30208 is written only here.
		SetText(TEXT_MENU_POPUP_UP_SELECTALL,"");
		SetText(TEXT_MENU_POPUP_UP_TRANSFER,"");
		SetText(TEXT_MENU_POPUP_UP_DELETE,"");
		SetText(TEXT_MENU_POPUP_UP_DELETE_COMPLETED,"");
		SetText(TEXT_MENU_POPUP_UP_PAUSE,"");
		
		// This replaces the TRAY_RUN text set earlier, leaving 33200 with the same string as
		// 30101.
		SetText(TEXT_MENU_POPUP_TRAY_RUN,"업/다운로드큐 실행");
		SetText(TEXT_MENU_POPUP_TRAY_EXIT,"");
		
		// The constant 1 is returned on every call, since no step in Init can report failure.
		return 1;
	}
}
