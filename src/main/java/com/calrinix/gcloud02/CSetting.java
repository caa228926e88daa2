/*
 * Keeps the app's settings as two layers: a cache of string values indexed by group number and
 * item number, and a HashMap keyed by item name that CUtilBS loads from and saves to a file using
 * ':' and newline separators. InitSetting must run first, because it fills the group and item
 * names that every other method indexes by, then loads the file and works out the download
 * location. GetValue and SetValue work on the cache and reach the map through GetString and
 * SetString, while SaveSetting copies every named cached value into the map and writes it once.
 * The download-location methods turn a storage type (0 device, 1 micro SD) into a path ending in
 * /GFile/DOWN and push changes to open windows through theApp.
 */
package com.calrinix.gcloud02;

import android.os.Environment;

import com.calrinix.gcloud02.util.CExternalStorageBS;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilBS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CSetting {
    /**
     * Ignores strMain and always returns 0 (SETTING_TYPE_LOCAL), so every lookup through SetString
     * and GetString lands on the local map whatever group name is passed.
     */
    public int Setting_GetSettingTypeFromMainValue(String strMain) {
        return 0;
    }

    /**
     * Ignores iSettingType and returns the local map, so callers passing SETTING_TYPE_USER also
     * read and write m_mapSettingLocal.
     */
    public HashMap<String, String> Setting_GetMap(int iSettingType) {
        return m_mapSettingLocal;
    }

    /**
     * Ignores iSettingType, so every caller, LoadSettingUser included, gets
     * m_strSettingFullFileNameLocal.
     */
    public String Setting_GetSettingFileName(int iSettingType) {
        return m_strSettingFullFileNameLocal;
    }

    /**
     * Bare file name handed to CUtilBS; InitSetting uses it for both the local and the user file
     * name.
     */
    public static final String INIFILENAME = "gf.dat";
    /**
     * Counter consumed by each group constant below during static initialization, in declaration
     * order: KS_APP gets 0, KS_LOGIN 1 and so on through KS_PCCONNECT 7 and _MAIN_END 8, leaving
     * it at 9; moving or inserting a group declaration renumbers the groups after it.
     */
    public static int iEC = 0;
    public static final int KS_APP_FIRSTEXEC = 0;							//<현재는 쓰이지 않음>
    public static final int KS_APP_UPDATE_NOTIFYDATE = 1;				//<현재는 쓰이지 않음>
    public static final int KS_APP_SERVER_HOST = 2;						//set: the host that replaces the servers' names and addresses
    public static final int _APP_END = 3;
    public static final int KS_APP = iEC++;

    public static final int KS_LOGIN_SAVEID = 0;
    public static final int KS_LOGIN_SAVEPWD = 1;
    public static final int KS_LOGIN_AUTOLOGIN = 2;
    public static final int KS_LOGIN_ID = 3;
    public static final int KS_LOGIN_PWD = 4;
    public static final int _LOGIN_END = 5;
    public static final int KS_LOGIN = iEC++;

    public static final int KS_GENERAL_TOPMOSTWINDOW = 0;
    public static final int KS_GENERAL_START_WINDOWSTARTUP = 1;
    public static final int KS_GENERAL_SAVE_WINDOWPOS = 2;
    public static final int _GENREAL_END = 3;
    public static final int KS_GENERAL = iEC++;

    public static final int KS_MYFOLDER_SORTTYPE = 0;
    public static final int KS_MYFOLDER_SORTORDER = 1;
    public static final int _MYFOLDER_END = 2;
    public static final int KS_MYFOLDER = iEC++;

    public static final int KS_DOWN_LOCATION = 0;							//<현재는 쓰이지 않음>
    public static final int KS_DOWN_LOCATION_SDTYPE = 1;
    public static final int KS_DOWN_AUTOSTART = 2;							//<현재는 쓰이지 않음>
    public static final int KS_DOWN_COMPLETE_RULE = 3;						//<현재는 쓰이지 않음>
    /**
     * Download item numbers are declared out of order but together cover 0 through 12 with no
     * gaps; each is the second index into the name and value arrays.
     */
    public static final int KS_DOWN_EXISTFILE_RULE = 5;
    public static final int KS_DOWN_COMPLETE_OPENFOLDER = 7;
    public static final int KS_DOWN_MOVIEPLAYER_USE = 9;
    public static final int KS_DOWN_MOVIEPLAYER_LOCATION = 10;
    public static final int KS_DOWN_TRANSMODE = 4;							//<현재는 쓰이지 않음>
    public static final int KS_DOWN_SORTTYPE = 11;
    public static final int KS_DOWN_SORTORDER = 12;
    public static final int KS_DOWN_NOTIFY_SOUND = 6;
    public static final int KS_DOWN_ADD_ASKLOCATION = 8;
    public static final int _DOWN_END = 12;
    public static final int KS_DOWN = iEC++;

    public static final int KS_UP_AUTOSTART = 0;
    public static final int KS_UP_EXISTFILE_RULE = 1;
    public static final int KS_UP_NOTIFY_SOUND = 2;
    public static final int KS_UP_COMPLETE_RULE = 3;
    public static final int KS_UP_DEFLOCALFOLDER = 4;
    public static final int KS_UP_FOLDER_SHARETYPE = 5;
    public static final int _UP_END = 6;
    public static final int KS_UP = iEC++;

    public static final int KS_NETWORK_CELLNETNOTIFY = 0;
    public static final int KS_NETWORK_CELLCHANGENOTIFY = 1;
    public static final int KS_NETWORK_DOWN_CELLNETUSE = 2;
    public static final int _NETWORK_END = 3;
    public static final int KS_NETWORK = iEC++;

    public static final int KS_PCCONNECT_USE = 0;
    public static final int _PCCONNECT_END = 1;
    public static final int KS_PCCONNECT = iEC++;

    /**
     * One past the last group number, so MAX_MAIN is 8 and sizes the first array dimension.
     */
    public static final int _MAIN_END = iEC++;
    public static final int MAX_MAIN = _MAIN_END;

    /**
     * Item slots per group; an item number of 30 or more throws ArrayIndexOutOfBoundsException in
     * GetValue and SetValue.
     */
    public static final int MAX_SUB = 30;


    public final int SETTING_TYPE_LOCAL = 0;							//전역하게 동작하는 설정.
    public final int SETTING_TYPE_USER = 1;								//사용자별로 동작하는 설정.
    /**
     * Set only by DownLocation_SDTypeLoad; it is empty when the chosen storage reports no base
     * path.
     */
    public String m_strDownLoaction;									// 다운로드 저장장소의 최종 경로.

    public String m_strMainName[];			//[대분류]
    public String m_strSubName[][];		//대분류별 세부. <키값-이름>
    /**
     * GetValue and SetValue read and write here; values reach the map only through a saving
     * SetValue, SetString or SaveSetting.
     */
    public String m_strSubValue[][];	//[대분류][세부]<값>.

    public String m_strSettingFullFileNameUser;
    public String m_strSettingFullFileNameLocal;
    /**
     * Keyed by item name alone; the group name never becomes part of the key.
     */
    public HashMap<String, String> m_mapSettingLocal = null;
    public HashMap<String, String> m_mapSettingUser = null;
    public String m_strAppCurrentDirectory;
    public String m_strAppFirstExec;

    /**
     * Holds 0 or 1 after DownLocation_SDTypeLoad, which maps every other stored value to 0.
     */
    public int m_iDownLocationSDType;


    /**
     * Allocates the 8 by 30 name and value arrays with every slot null; the names stay null until
     * InitSetting fills them.
     */
    public CSetting() {
        m_strMainName = new String[MAX_MAIN];
        m_strSubName = new String[MAX_MAIN][MAX_SUB];
        m_strSubValue = new String[MAX_MAIN][MAX_SUB];

        m_mapSettingLocal = new HashMap<String, String>();
        m_mapSettingUser = new HashMap<String, String>();
    }

    /**
     * Fills the names, sets the file names, loads the stored values and validates the download
     * location; it always returns 1.
     */
    public int InitSetting() {
        //<설정파일 이름>
        m_strMainName[KS_APP] = "GF_APP";
        m_strMainName[KS_LOGIN] = "GF_LOGIN";
        m_strMainName[KS_GENERAL] = "GF_GENERAL";
        m_strMainName[KS_MYFOLDER] = "KS_MYFOLDER";
        m_strMainName[KS_DOWN] = "GF_DOWNLOAD";
        m_strMainName[KS_UP] = "GF_UPLOAD";
        // KS_PCCONNECT gets no group name; group names only reach
        // Setting_GetSettingTypeFromMainValue, which ignores them, so its lookups still work by
        // item name.
        m_strMainName[KS_NETWORK] = "GF_NETWORK";

        //<각 설정 그룹별 설정값 이름>
        m_strSubName[KS_APP][0] = "APP_FIRSTEXEC";
        m_strSubName[KS_APP][1] = "KS_APP_UPDATE_NOTIFYDATE";
        m_strSubName[KS_APP][KS_APP_SERVER_HOST] = "APP_SERVER_HOST";

        m_strSubName[KS_LOGIN][KS_LOGIN_SAVEID] = "LOGIN_SAVEID";
        m_strSubName[KS_LOGIN][KS_LOGIN_SAVEPWD] = "LOGIN_SAVEPWD";
        m_strSubName[KS_LOGIN][KS_LOGIN_AUTOLOGIN] = "LOGIN_AUTOLOGIN";
        m_strSubName[KS_LOGIN][KS_LOGIN_ID] = "LOGIN_ID";
        m_strSubName[KS_LOGIN][KS_LOGIN_PWD] = "LOGIN_PWD";

        m_strSubName[KS_GENERAL][KS_GENERAL_TOPMOSTWINDOW] = "GENERAL_TOPMOSTWINDOW";
        m_strSubName[KS_GENERAL][KS_GENERAL_START_WINDOWSTARTUP] = "GENERAL_START_WINDOWSTARTUP";
        m_strSubName[KS_GENERAL][KS_GENERAL_SAVE_WINDOWPOS] = "GENERAL_SAVE_WINDOWPOS";

        m_strSubName[KS_MYFOLDER][KS_MYFOLDER_SORTTYPE] = "KS_MYFOLDER_SORTTYPE";
        m_strSubName[KS_MYFOLDER][KS_MYFOLDER_SORTORDER] = "KS_MYFOLDER_SORTORDER";

        m_strSubName[KS_DOWN][KS_DOWN_LOCATION] = "DOWN_LOCATION";
        m_strSubName[KS_DOWN][KS_DOWN_LOCATION_SDTYPE] = "DOWN_LOCATION_SDTYPE";
        m_strSubName[KS_DOWN][KS_DOWN_AUTOSTART] = "DOWN_AUTOSTART";
        m_strSubName[KS_DOWN][KS_DOWN_COMPLETE_RULE] = "DOWN_COMPLETE_RULE";
        m_strSubName[KS_DOWN][KS_DOWN_TRANSMODE] = "DOWN_TRANSMODE";
        m_strSubName[KS_DOWN][KS_DOWN_MOVIEPLAYER_USE] = "DOWN_MOVIEPLAYER_USE";
        m_strSubName[KS_DOWN][KS_DOWN_MOVIEPLAYER_LOCATION] = "DOWN_MOVIEPLAYER_LOCATION";
        m_strSubName[KS_DOWN][KS_DOWN_SORTTYPE] = "KS_DOWN_SORTTYPE";
        m_strSubName[KS_DOWN][KS_DOWN_SORTORDER] = "KS_DOWN_SORTORDER";

        m_strSubName[KS_DOWN][KS_DOWN_EXISTFILE_RULE] = "DOWN_EXISTFILE_RULE";
        m_strSubName[KS_DOWN][KS_DOWN_NOTIFY_SOUND] = "DOWN_NOTIFY_SOUND";
        m_strSubName[KS_DOWN][KS_DOWN_COMPLETE_OPENFOLDER] = "DOWN_COMPLETE_OPENFOLDER";
        m_strSubName[KS_DOWN][KS_DOWN_ADD_ASKLOCATION] = "DOWN_ADD_ASKLOCATION";

        m_strSubName[KS_UP][KS_UP_AUTOSTART] = "UP_AUTOSTART";
        m_strSubName[KS_UP][KS_UP_EXISTFILE_RULE] = "UP_EXISTFILE_RULE";
        m_strSubName[KS_UP][KS_UP_NOTIFY_SOUND] = "UP_NOTIFY_SOUND";
        m_strSubName[KS_UP][KS_UP_COMPLETE_RULE] = "UP_COMPLETE_RULE";
        m_strSubName[KS_UP][KS_UP_DEFLOCALFOLDER] = "UP_DEFLOCALFOLDER";
        m_strSubName[KS_UP][KS_UP_FOLDER_SHARETYPE] = "UP_FOLDER_SHARETYPE";

        m_strSubName[KS_NETWORK][KS_NETWORK_CELLNETNOTIFY] = "NETWORK_CELLNETNOTIFY";
        m_strSubName[KS_NETWORK][KS_NETWORK_CELLCHANGENOTIFY] = "NETWORK_CELLCHANGENOTIFY";
        m_strSubName[KS_NETWORK][KS_NETWORK_DOWN_CELLNETUSE] = "NETWORK_DOWN_CELLNETUSE";

        m_strSubName[KS_PCCONNECT][KS_PCCONNECT_USE] = "PCCONNECT_USE";


        File fsRoot = Environment.getRootDirectory(); 	//"/system"
        File fsData = Environment.getDataDirectory(); 	//"/data"
        String strRoot = fsRoot.getAbsolutePath();
        String strData = fsData.getAbsolutePath();

        File fExtDir = Environment.getExternalStorageDirectory();
        String strExtDir = fExtDir.getAbsolutePath();

        // The activity's files directory is kept in m_strAppCurrentDirectory; the settings file
        // names below are bare names, not paths built from it.
        String strDocumentDir = theApp.m_pActivity.getFilesDir().getAbsolutePath();

        m_strAppCurrentDirectory = strDocumentDir;
        m_strSettingFullFileNameLocal = INIFILENAME;
        m_strSettingFullFileNameUser = INIFILENAME;


        //<설정파일 읽기>
        LoadSettingLocal();

        //<세부사항 디렉토리등에 대한, 로컬 의존적인 처리를 위함>
        DownLocation_SDTypeLoad();
        // The load must come before DownLocation_SDTypeLoad so the stored type is already in the
        // map; the check then tests the type just derived and falls back to device storage if the
        // SD card is missing.
        DownLocation_SDTypeValidCheck();

        return 1;
    }

    public void DownLocation_SDTypeLoad() {
        // Reads through theApp.m_Setting with reload, so the value comes from that object's map,
        // with "0" as the default when the entry is absent or "null".
        String strDownLocation_SDType = theApp.m_Setting.GetValue(KS_DOWN, KS_DOWN_LOCATION_SDTYPE, "0", 1);
        int iDownLocation_SDType = CUtilBS.Number_ToInt(strDownLocation_SDType);

        // 1: SD카드, 그 외에는 0(단말 저장소)
        if (1 == iDownLocation_SDType) {
            m_iDownLocationSDType = iDownLocation_SDType;
            // Passing false means no failure toast appears here; an unavailable card gives an
            // empty path.
            m_strDownLoaction = DownLocation_GetLocationPathFromSDType(m_iDownLocationSDType, false);
        }
        else {
            // Any stored value other than 1, for example "2" or "0", ends up as device storage 0.
            m_iDownLocationSDType = 0;
            m_strDownLoaction = DownLocation_GetLocationPathFromSDType(m_iDownLocationSDType, false);
        }
    }

    /**
     * bForceEntireChange > 0 asks the up/down list to move all its entries to the new location,
     * and bDisplayInfo > 0 shows toasts; both flags are tested with > 0, so negative values count
     * as off.
     */
    public void DownLocation_SetSDType(int iSDType, int bForceEntireChange, int bDisplayInfo) {
        m_iDownLocationSDType = iSDType;

        String strDownLocation_SDType = CUtilBS.Int_ToStr(iSDType);
        // Save flag 1 writes the map and the whole settings file immediately, before the reload
        // below.
        SetValue(KS_DOWN, KS_DOWN_LOCATION_SDTYPE, strDownLocation_SDType, 1);

        // Derives the field and path again from the stored value, so afterwards
        // m_iDownLocationSDType is 0 or 1 even if iSDType was another number.
        DownLocation_SDTypeLoad();

        //<현재의 설정창이 동작중이라면...>
        if (theApp.m_SettingWnd != null) {
            // Only a settings window that has been created is refreshed.
            if (theApp.m_SettingWnd.IsCreated()) {

                theApp.m_SettingWnd.Update_DownSDType();
            }
        }

        //<현재의 전역적인 변수(다운로드 저장장소의 위치 등)를 변경이 되었음을 알려야할 대상에 모두 알린다>
        if (theApp.m_UpDownWnd != null) {
            if (theApp.m_UpDownWnd.m_listUpDown != null) {
                theApp.m_UpDownWnd.m_listUpDown.List_SetDownLocation(m_strDownLoaction, bForceEntireChange);
            }
        }

        String strSDTypeName = CExternalStorageBS.GetDeviceNameFromSDType(m_iDownLocationSDType);
        String strMsg = String.format("다운로드 저장위치가 '%s' 로 변경되었습니다.",
                strSDTypeName);

        boolean bHasUpDownList = (theApp.m_UpDownWnd != null) && (theApp.m_UpDownWnd.m_listUpDown != null);

        //<전체 아이템의 상태가 변경됨에도 불구하고...현재는 SD카드타입은 사용안되는상황>
        if ((bForceEntireChange > 0) &&
                (0 == m_iDownLocationSDType) &&
                !DownLocation_IsUsableSDType(1)) {
            // Reached when a forced change lands on device storage while the SD card is unusable;
            // if items are waiting, the message adds that every unfinished file was moved to the
            // new location.
            if (bHasUpDownList && theApp.m_UpDownWnd.m_listUpDown.List_GetItemWaitCount() > 0) {
                strMsg += "\r\n전송이 완료되지 않은 모든 파일의 저장위치가 변경 되었습니다.";
            }
        } else {
            // In every other case, waiting items get a note that files already in transfer keep
            // their old location.
            if (bHasUpDownList && theApp.m_UpDownWnd.m_listUpDown.List_GetItemWaitCount() > 0) {
                strMsg += "\r\n전송중인 파일은 저장위치가 변경되지 않습니다.";
            }
        }

        if (bDisplayInfo > 0) {
            // Admin developer accounts also see the raw path as a toast before the message.
            if (theApp.m_UserInfo.IsAdminDev() == true) {
                CUtilAN.ToastShowUp(m_strDownLoaction, 0, 1);
            }
            CUtilAN.ToastShowUp(strMsg, 0, 1);
        }
    }

    /**
     * Maps 1 to the micro SD directory and 0 to device storage; any other type gives an empty
     * base. Example: base /sdcard gives /sdcard/GFile/DOWN, while a null or empty base gives "",
     * which callers treat as unusable.
     */
    public String DownLocation_GetLocationPathFromSDType(int iSDType, boolean bShowToastFailed) {
        String strBasePath = "";
        if (1 == iSDType) {
            strBasePath = CExternalStorageBS.GetMicroSDCardDirectory(true, bShowToastFailed);
        } else if (0 == iSDType) {
            strBasePath = CExternalStorageBS.GetDeviceSDCardDirectory();
        }


        //<각각의 단말, 용도별 디렉토리 별로 사용하는 디렉토리..>
        String strFinalLocation = "";
        if ((strBasePath != null) && (strBasePath.length() >= 1)) {
            strFinalLocation = strBasePath + "/GFile/DOWN";
        }
        return strFinalLocation;
    }

    /**
     * Appends to the list without clearing it, SD card path first and device path second, skipping
     * any that is unavailable; with no SD card only the device entry is added.
     */
    public void DownLocation_GetLocationPathList(ArrayList<String> astrListing) {
        //<MICRO SD카드에 대한 경로를 가져온다>
        String strLocation = DownLocation_GetLocationPathFromSDType(1, false);
        if (strLocation != null && strLocation.length() > 0) {
            astrListing.add(strLocation);
        }

        //<DEVICE 저장소에 대한 경로를 가져온다>
        strLocation = DownLocation_GetLocationPathFromSDType(0, false);
        if (strLocation != null && strLocation.length() > 0) {
            astrListing.add(strLocation);
        }

    }

    //<단말 저장소(0), SD카드(1) 등에 대한 사용가능여부를 체크한다>
    public boolean DownLocation_IsUsableSDType(int iSDType) {
        // Usable means the path is non-empty, so a type other than 0 or 1 is never usable.
        String strLocation = DownLocation_GetLocationPathFromSDType(iSDType, false);
        if (strLocation != null && strLocation.length() > 0) {
            return true;
        }

        return false;
    }

    //<다운로드 저장위치가 SD카드로 지정되었는데, SD카드가 제거된 경우 등...>
    public void DownLocation_SDTypeValidCheck() {
        // Acts only when the saved type is 1 and the card gives no path; unavailable device
        // storage is not handled here.
        if ((DownLocation_IsUsableSDType(m_iDownLocationSDType) == false) && (1 == m_iDownLocationSDType)) {
            // The names are taken before the switch, because DownLocation_SetSDType changes
            // m_iDownLocationSDType to 0.
            String strSDTypeNameCur = CExternalStorageBS.GetDeviceNameFromSDType(m_iDownLocationSDType);
            String strSDTypeNameNew = CExternalStorageBS.GetDeviceNameFromSDType(0);

            String strMsg = String.format("다운로드 경로로 설정된 '%s' 를 인식할 수 없습니다.\r\n" +
                    "다운로드 경로가 '%s' 로 변경되었습니다.", strSDTypeNameCur, strSDTypeNameNew);

            // Force flag 1 moves all list entries; display flag 0 suppresses its toasts, because
            // the message box below reports the change.
            DownLocation_SetSDType(0, 1, 0);

            CUtilAN.AfxMessageBox(strMsg);
        }
    }


    /**
     * Reads the file into the map, then calls GetValue with reload for each item so the cache
     * holds either the file value or the listed default; the returned values are discarded.
     */
    public int LoadSettingLocal() {
        String strSettingFileFullName = Setting_GetSettingFileName(SETTING_TYPE_LOCAL);
        HashMap<String, String> mapSetting = Setting_GetMap(SETTING_TYPE_LOCAL);
        CUtilBS.Setting_LoadSettingFileA(theApp.m_pActivity,
                strSettingFileFullName, ":", "\n", mapSetting);

        GetValue(KS_APP, KS_APP_FIRSTEXEC, "1", 1);
        GetValue(KS_APP, KS_APP_UPDATE_NOTIFYDATE, "", 1);
        GetValue(KS_APP, KS_APP_SERVER_HOST, "", 1);

        GetValue(KS_LOGIN, KS_LOGIN_SAVEID, "1", 1);
        GetValue(KS_LOGIN, KS_LOGIN_SAVEPWD, "0", 1);
        GetValue(KS_LOGIN, KS_LOGIN_AUTOLOGIN, "0", 1);
        GetValue(KS_LOGIN, KS_LOGIN_ID, "", 1);
        GetValue(KS_LOGIN, KS_LOGIN_PWD, "", 1);

        GetValue(KS_GENERAL, KS_GENERAL_TOPMOSTWINDOW, "0", 1);
        GetValue(KS_GENERAL, KS_GENERAL_START_WINDOWSTARTUP, "0", 1);
        GetValue(KS_GENERAL, KS_GENERAL_SAVE_WINDOWPOS, "", 1);

        GetValue(KS_MYFOLDER, KS_MYFOLDER_SORTTYPE, "0", 1);
        GetValue(KS_MYFOLDER, KS_MYFOLDER_SORTORDER, "0", 1);

        // The default is whatever m_strDownLoaction holds at call time; within InitSetting,
        // DownLocation_SDTypeLoad has not yet set it, so a missing entry caches null.
        GetValue(KS_DOWN, KS_DOWN_LOCATION, m_strDownLoaction, 1);
        GetValue(KS_DOWN, KS_DOWN_LOCATION_SDTYPE, "0", 1);
        GetValue(KS_DOWN, KS_DOWN_AUTOSTART, "1", 1);
        GetValue(KS_DOWN, KS_DOWN_COMPLETE_RULE, "0", 1);
        GetValue(KS_DOWN, KS_DOWN_TRANSMODE, "2", 1);

        GetValue(KS_DOWN, KS_DOWN_MOVIEPLAYER_USE, "0", 1);
        GetValue(KS_DOWN, KS_DOWN_MOVIEPLAYER_LOCATION, "", 1);
        GetValue(KS_DOWN, KS_DOWN_SORTTYPE, "1", 1);
        GetValue(KS_DOWN, KS_DOWN_SORTORDER, "1", 1);

        GetValue(KS_DOWN, KS_DOWN_COMPLETE_OPENFOLDER, "0", 1);
        GetValue(KS_DOWN, KS_DOWN_ADD_ASKLOCATION, "1", 1);
        GetValue(KS_DOWN, KS_DOWN_EXISTFILE_RULE, "1", 1);
        GetValue(KS_DOWN, KS_DOWN_NOTIFY_SOUND, "1", 1);

        GetValue(KS_UP, KS_UP_AUTOSTART, "1", 1);
        GetValue(KS_UP, KS_UP_EXISTFILE_RULE, "0", 1);
        GetValue(KS_UP, KS_UP_NOTIFY_SOUND, "1", 1);
        GetValue(KS_UP, KS_UP_COMPLETE_RULE, "0", 1);
        GetValue(KS_UP, KS_UP_DEFLOCALFOLDER, "", 1);
        GetValue(KS_UP, KS_UP_FOLDER_SHARETYPE, "0", 1);

        GetValue(KS_NETWORK, KS_NETWORK_CELLNETNOTIFY, "1", 1);
        GetValue(KS_NETWORK, KS_NETWORK_CELLCHANGENOTIFY, "1", 1);
        GetValue(KS_NETWORK, KS_NETWORK_DOWN_CELLNETUSE, "1", 1);

        GetValue(KS_PCCONNECT, KS_PCCONNECT_USE, "0", 1);


        return 1;
    }

    /**
     * Builds a name such as "st" + "u1" + ".dat" = "stu1.dat" into m_strSettingFullFileNameUser,
     * but the load goes through Setting_GetSettingFileName and Setting_GetMap, which return the
     * local file name and the local map.
     */
    public int LoadSettingUser(String strUserName) {
        m_strSettingFullFileNameUser = "st" + strUserName + ".dat";

        String strSettingFileFullName = Setting_GetSettingFileName(SETTING_TYPE_USER);
        HashMap<String, String> mapSetting = Setting_GetMap(SETTING_TYPE_USER);
        CUtilBS.Setting_LoadSettingFileA(theApp.m_pActivity,
                strSettingFileFullName, ":", "\n", mapSetting);

        return 1;
    }



    /**
     * Copies every cache slot that has a non-empty item name into the map and writes the file
     * once; unnamed slots are skipped. Cached nulls, such as items never loaded, replace the map's
     * values, so the cache must already have been filled by LoadSettingLocal.
     */
    public int SaveSetting() {

        // The first-exec flag is cleared on every save, so after the first save KS_APP_FIRSTEXEC
        // reads "0".
        m_strSubValue[KS_APP][KS_APP_FIRSTEXEC] = "0";

        for (int i = 0; i < MAX_MAIN; i++) {
            for (int j = 0; j < MAX_SUB; j++) {
                if (!(m_strSubName[i][j] != null && m_strSubName[i][j].length() > 0))
                    continue;
                // Save flag 0 puts off the file write until the single write below.
                SetString(m_strMainName[i], m_strSubName[i][j], m_strSubValue[i][j], 0);
            }
        }

        String strSettingFileFullName = Setting_GetSettingFileName(SETTING_TYPE_LOCAL);
        HashMap<String, String> mapSetting = Setting_GetMap(SETTING_TYPE_LOCAL);

        if ((strSettingFileFullName != null) && (mapSetting != null)) {
            CUtilBS.Setting_SaveSettingFileA(theApp.m_pActivity,
                    strSettingFileFullName, ":", "\n", mapSetting);
        }


        return 1;
    }



    public int ApplySetting() {
        return 1;
    }


    //대분류,세부구분,설정값
    public int SetString(String strMain, String strSub, String strValue, int bSetValueSave) {
        int iSettingType = Setting_GetSettingTypeFromMainValue(strMain);
        String strSettingFileFullName = Setting_GetSettingFileName(iSettingType);
        HashMap<String, String> mapSetting = Setting_GetMap(iSettingType);

        //<새로운 값을 다시 설정>
        mapSetting.remove(strSub);
        mapSetting.put(strSub, strValue);

        if (bSetValueSave > 0) {
            CUtilBS.Setting_SaveSettingFileA(theApp.m_pActivity,
                    strSettingFileFullName, ":", "\n", mapSetting);
        }
        return 1;
    }


    /**
     * A missing key and the literal string "null" both give back strDefaultValue.
     */
    public String GetString(String strMain, String strSub, String strDefaultValue) {
        int iSettingType = Setting_GetSettingTypeFromMainValue(strMain);
        HashMap<String, String> mapSetting = Setting_GetMap(iSettingType);

        String strValue = mapSetting.get(strSub);
        if (strValue == null || strValue.equals("null")) {
            strValue = strDefaultValue;
        }
        return strValue;
    }

    /**
     * Always updates the cache; the map and the file change only when bSetValueSave > 0, otherwise
     * the value waits for SaveSetting.
     */
    public void SetValue(int iSubIndex, int iSubIndex2, String strValue, int bSetValueSave) {
        m_strSubValue[iSubIndex][iSubIndex2] = strValue;
        if (bSetValueSave > 0) {
            SetString(m_strMainName[iSubIndex], m_strSubName[iSubIndex][iSubIndex2], strValue, bSetValueSave);
        }
    }

    /**
     * With bLoadValue > 0 the cache is refreshed from the map first; otherwise the cached value is
     * returned as is, with null or "null" replaced by strDefault without updating the cache.
     */
    public String GetValue(int iSubIndex, int iSubIndex2, String strDefault, int bLoadValue) {
        //<bLoadValue > 0 이면 설정 맵에서 값을 다시 읽어온다>
        if (bLoadValue > 0) {
            m_strSubValue[iSubIndex][iSubIndex2] = GetString(m_strMainName[iSubIndex], m_strSubName[iSubIndex][iSubIndex2], strDefault);
        }

        String strValue = m_strSubValue[iSubIndex][iSubIndex2];
        if (strValue == null || strValue.equals("null")) {
            strValue = strDefault;
        }
        return strValue;
    }

}
