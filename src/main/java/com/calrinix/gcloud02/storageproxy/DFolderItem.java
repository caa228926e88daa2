/*
 * Holds one node of a folder tree as a list row: a plain folder, friend, friend group, club item
 * or special entry, with its server fields, child lists and cached flags. Four static IDs shared
 * by every item mark the user's root, private folder, friend root and CPFriend root. The IsMy/IsIn
 * tests compare the item's own ID or its root ID against those four. The permission, icon and name
 * methods build on those tests plus m_iType. Tree navigation is handed to the attached
 * CMyFolderWnd, with m_hTree as the key.
 */
package com.calrinix.gcloud02.storageproxy;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.view.CMyFolderWnd;

import java.util.Vector;

public class DFolderItem extends DIListHeader implements Cloneable {

	public CMyFolderWnd	m_pMyFolderWnd;

	/**
	 * Shared by every item. While one is still null, each equals test against it returns false.
	 */
	public static String	m_strMyFolderIDS;
	public static String	m_strMyPrivateFolderIDS;
	public static String	m_strMyFriendIDS;
	public static String	m_strCPFriendIDS;

	public int	m_hTree; // Tree Item handle...
	public int	m_hTreeParent; 

	public String m_strFolderID;
	public String m_strName;
	public String m_strDescription;
	public String m_strFolderPath;
	public String m_strCreateDate;
	public String m_strPassword;

	public long	m_i64Size;

	public String	m_strOwnerID;
	public String	m_strOwnerCode;
	public String	m_strTopFolderID;
	public String	m_strRootFolderID;

	public int	m_iType;

	public int	m_iListScrollRestoreIndex = 0;
	public int	m_iListScrollRestoreTop = 0;


	public static final int	FOLDER_GETCHILD_NEWFOLDER = 1;
	public static final int	FOLDER_GETCHILD_COMPLETE = 2;

	public byte	m_iAccessType;
	public byte	m_iAdult;
	public byte	m_iPasswordEnable;
	public byte	m_iFriendState;

	public byte	m_iFriendLevelUp;
	public byte	m_iFriendLevelDown;

	public byte	m_bGetChild; // FOLDER_GETCHILD_*
	/**
	 * Read by the permission checks: a password-enabled top folder in the friend tree is refused
	 * while this is 0.
	 */
	public byte	m_bGetChildResult;

	public byte	m_iShareType;

	public int		m_iLastUpdateDiffMinute; // -1 by default
	public int		m_iNotifyVersionFriend;
	public int		m_iNotifyVersionUser;

	/**
	 * Filled outside this class. clone() shares both vectors with the copy.
	 */
	public Vector<DFolderItem>		m_listSubFolder;
	public Vector<DFileItem>		m_listFile;

	@Override
	public DFolderItem clone() throws CloneNotSupportedException {
		// Object.clone copies fields one by one, so the copy shares the two vectors, the window
		// reference and the strings with this item.
		DFolderItem pClone = (DFolderItem)super.clone();

		return pClone;
	}

	/**
	 * Strings start empty, not null, so the equals calls in the checks below can run on a fresh
	 * item.
	 */
	public DFolderItem() {
		m_iType = 0;
		m_hTree = 0;
		m_hTreeParent = 0;
		m_i64Size = 0;

		m_listSubFolder = new Vector<DFolderItem>();
        m_listFile = new Vector<DFileItem>();

		m_strFolderID = "";
		m_strName = "";
		m_strDescription = "";
		m_strFolderPath = "";
		m_strCreateDate = "";
		m_strOwnerID = "";
		m_strOwnerCode = "";
		m_strTopFolderID		= "";
		m_strRootFolderID		= "";

		m_strPassword = "";

		m_iShareType = 0;

		m_iAccessType = 0;
		m_iAdult = 0;
		m_iPasswordEnable = 0;
		m_iFriendState = 0;

		m_iFriendLevelUp = 0;
		m_iFriendLevelDown = 0;

		m_bGetChild = 0;
		m_bGetChildResult = 0;

		m_iLastUpdateDiffMinute = -1;

		m_iNotifyVersionFriend = 0;
		m_iNotifyVersionUser = 0;
	}

	/**
	 * Each call builds a new DPacketKey holding this item and its tree key, and returns the string
	 * key theApp gives for it.
	 */
	public String GetPacketKey() {
		DPacketKey pPK = new DPacketKey();
        pPK.m_strTreeKey        = GetTreeKey();
		pPK.m_Object = this;

		return theApp.PacketKey_AddObjectStrKey(pPK);
	}
	public String GetTreeKey() {
		// The key is the decimal form of the tree handle, and GetTreeKeyFromStr reads it back:
		// handle 42 gives "42", which reads back as 42.
		return String.format("%d", m_hTree);
	}
	public static int GetTreeKeyFromStr(String strKey) {
		// Non-numeric or null input throws NumberFormatException.
		int i64Key = Integer.valueOf(strKey);
		return i64Key;
	}

	public boolean IsCompleteItem() {
		return FOLDER_GETCHILD_COMPLETE == m_bGetChild;
	}

	public boolean IsFriendType() {
		return m_iType == DPacket.FOLDER_TYPE_FRIEND || m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND;
	}

	public boolean Friend_IsSanctionUser() {
		return m_iFriendState == 2; // sanctioned friend state
	}

	public int IsFolderType() {
		return m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER 
				|| m_iType == DPacket.FOLDER_TYPE_FRIEND 
				|| m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND
                || m_iType == DPacket.FOLDER_TYPE_CLUB_MAIN
                || m_iType == DPacket.FOLDER_TYPE_CLUB_CLUB
                || m_iType == DPacket.FOLDER_TYPE_CLUB_BOARD
				? 1 : 0;
	}

    public String   GetFolderTypeName() {
        String  strTypeName = "";

        // Only these three types get a label; every other type gives an empty string.
        if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER)  strTypeName = "폴더";
        if(m_iType == DPacket.FOLDER_TYPE_FRIEND)       strTypeName = "친구";
        if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) strTypeName = "친구그룹";

        return strTypeName;
    }

	public int IsFileFolderType() {
		return m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER ? 1 : 0;
	}

	public boolean IsFriendGroup() {
		return m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND;
	}

	public int IsFriend() {
		return m_iType == DPacket.FOLDER_TYPE_FRIEND ? 1 : 0;
	}

	/**
	 * The check follows the requested iAccessType, and any other
	 * value returns false.
	 */
	public boolean IsAccessable(int iAccessType, int iUpDownable) {
		boolean bReturn = false;
		
		if(iAccessType == DPacket.PRIVATECODE_ACCESS_R) {
			bReturn = IsReadableFolder(iUpDownable);
		}
		else if(iAccessType == DPacket.PRIVATECODE_ACCESS_W) {
			bReturn = IsWritableFolder(iUpDownable);
		}
		else if(iAccessType == DPacket.PRIVATECODE_ACCESS_F) {
			// The delete check runs with 0 here, so the private folder is not refused by this
			// path.
			bReturn = IsDeleteableFolder(0);
		}

		return bReturn;
	}

	/**
	 * Checks run in this order. The total entry is refused. In the friend tree, friend and group
	 * nodes are refused, and a top file folder needs access type at least W, the adult flag
	 * matched by the user, and a non-zero m_bGetChildResult if it has a password. Anything under
	 * the CPFriend root is refused. After that, only file folders pass.
	 */
	public boolean IsUploadableFolder() {
        if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false;

        if(IsInMyFriend()) {
            if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return false;
            if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return false;

            if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
                if(IsTopFolder()) {
                    if(m_iAccessType < DPacket.PRIVATECODE_ACCESS_W) return false;
                    if(m_iAdult > 0              && DUserInfo.m_iAdultUser == 0) return false;
                    if(m_iPasswordEnable > 0 && m_bGetChildResult == 0)  return false;
                }
            }
        }
        else if(IsInCPFriend()) {
             return false;
        }

        if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) return true;


		return false;
	}

	/**
	 * Uses the same gates as IsUploadableFolder, except that friend groups in the friend tree pass
	 * and the CPFriend root is not tested.
	 */
	public boolean IsWritableFolder(int bUpload) {
		boolean bReturn = false;

		if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) {
			return false;
		}
        else if(IsInMyFriend()) {
            if(m_iType == DPacket.FOLDER_TYPE_FRIEND) {
                return false;
            }
            else if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) {
                return true;
            }
            else if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
                if(IsTopFolder()) {
                    if(m_iAccessType < DPacket.PRIVATECODE_ACCESS_W) return false;
                    if(m_iAdult > 0              && DUserInfo.m_iAdultUser == 0) return false;
                    if(m_iPasswordEnable > 0 && m_bGetChildResult == 0)  return false;
                }
            }
		}

		if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
			return true;
		}



		return bReturn;
	}

	
	/**
	 * Works like the upload check, but both roots are refused first, friend groups pass and a top
	 * folder needs access type F.
	 */
	public boolean IsRenamebleFolder() {
        if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false;

		if(IsMyRootFolder()) return false;
		if(IsFriendRootFolder()) return false;

        if(IsInMyFriend()) {
            if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return false;
            if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return true; 

            if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
                if(IsTopFolder()) {
                    if(m_iAccessType < DPacket.PRIVATECODE_ACCESS_F) return false;
                    if(m_iAdult > 0              && DUserInfo.m_iAdultUser == 0) return false;
                    if(m_iPasswordEnable > 0 && m_bGetChildResult == 0)  return false;
                }
            }
		}
        else if(IsInCPFriend()) {
            return false;
		}

		if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) return true;


		return false;
	}

	/**
	 * Package-private. Roots and anything in the user's own tree can be edited in view; in the
	 * friend tree only friend groups can.
	 */
	boolean IsEditViewableFolder() {
        if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false;

		if(IsMyRootFolder()) return true;
		if(IsFriendRootFolder()) return true;

		if(IsInMyFolder()) {
			return true;
		}
        else if(IsInMyFriend()) {
            if(m_iType == DPacket.FOLDER_TYPE_FRIEND)							return false;
            if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND)					return true;
            if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER)						return false;
        }
        else if(IsInCPFriend()) {
            return false;
        }
		return false;
	}

	public boolean IsReadableFolder(int bDownload) {
		boolean bReturn = false;

		if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false;

		// With bDownload > 0, roots and friend or group nodes are refused at once. Otherwise,
		// friend and group nodes in the friend tree count as readable.
		if(bDownload > 0) {
			if(IsMyRootFolder()) return false;
			if(IsFriendRootFolder()) return false;

            if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return false;
            if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return false; 
		}

        if(IsInMyFriend()) {
			if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return true;
			if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return true;

            if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
                if(IsTopFolder()) {
                    // A shared top folder needs access type at least R to be read.
                    if(m_iAccessType < DPacket.PRIVATECODE_ACCESS_R) return false;
                    if(m_iAdult > 0              && DUserInfo.m_iAdultUser == 0) return false;
                    if(m_iPasswordEnable > 0 && m_bGetChildResult == 0)  return false;
                }
            }
        }

		if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
			return true;
		}

		return bReturn;
	}

	/**
	 * iState is compared with the chars 'X' and 'C'. In the friend tree a friend returns true, and
	 * a file folder is refused if it is a top folder or iState is 'X'. Outside the friend tree,
	 * 'C' returns false and any other state returns true. For example, a folder in the user's own
	 * tree gives false for 'C' and true for 'X'.
	 */
	public boolean IsCopyableFolder(int iState) {
		if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false; // total
		if(IsMyRootFolder()) return false; // Root
		if(IsFriendRootFolder()) return false; // Root

		if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return false; // Group
		if(IsInMyFriend()) {
			if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return true;
			if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return false; // Group

			if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER)
			{
				if(IsTopFolder() || iState == 'X') return false;
				else return true;
			}
			return true;
		}
		if(iState == 'C') { // copy.
			return false;
		}

		return true;
	}

	public boolean IsDeleteableFolder(int iCheckOneFolder) {
		boolean bReturn = false;

		if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false; // total
		if(IsMyRootFolder()) return false; // Root
		// With iCheckOneFolder > 0 the user's private folder is also refused.
		if(iCheckOneFolder > 0 && IsMyPrivateFolder()) return false; // myPrivateFolder
		if(IsFriendRootFolder()) return false; // Root

		if(IsInMyFriend()) {
			if(m_iType == DPacket.FOLDER_TYPE_FRIEND) return true;
			if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) return true;

            if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
                if(IsTopFolder()) {
                    // Deleting a shared top folder needs access type F.
                    if(m_iAccessType < DPacket.PRIVATECODE_ACCESS_F) return false;

                    if(m_iAdult > 0              && DUserInfo.m_iAdultUser == 0) return false;
                    if(m_iPasswordEnable > 0 && m_bGetChildResult == 0)  return false;
                }
            }
        }


		if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
			return true;
		}


		return bReturn;
	}

	/**
	 * Returns 1 only for friend and friend-group nodes inside the friend tree.
	 */
	public int IsDescriptionEditlabel() {
        if(IsInMyFriend() && (m_iType == DPacket.FOLDER_TYPE_FRIEND || m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND))
			return 1;
		return 0;
	}

	public boolean IsServerFolder() {
		if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) return false;
		return true;
	}

	public boolean IsTopFolder() {
		// A top folder is a file folder whose own ID equals its top folder ID.
		if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER && m_strFolderID.equals(m_strTopFolderID)) return true;
		return false;
	}

	public boolean IsMyRootFolder() {
		return m_strFolderID.equals(m_strMyFolderIDS);
	}
	public boolean IsInMyFolder() {
		// Membership uses the root folder ID, while IsMyRootFolder uses the item's own ID.
		return m_strRootFolderID.equals(m_strMyFolderIDS);
	}
	public String GetRootFolderID() {
		return GetRootFolderIDS(m_strOwnerCode);
	}
	public static String GetRootFolderIDS(String strOwnerCode) {
		// The owner code must be a decimal int. For example, code "7" gives FOLDER_ROOT_ID_MAX +
		// 7, written in decimal.
		int iOwnerCode = Integer.valueOf(strOwnerCode);
		long i64RootFolderID = DPacket.FOLDER_ROOT_ID_MAX + iOwnerCode;
		String strRootID = String.format("%d", i64RootFolderID);
		return strRootID;
	}

	public boolean IsMyPrivateFolder() {
		return m_strFolderID.equals(m_strMyPrivateFolderIDS);
	}
	public boolean IsInMyPrivateFolder() {
		// Private-folder membership is decided by the top folder ID, not the root ID.
		return m_strTopFolderID.equals(m_strMyPrivateFolderIDS);
	}
	public String GetMyPrivateFolderID() {
		return GetMyPrivateFolderIDS(m_strOwnerCode);
	}
	public static String GetMyPrivateFolderIDS(String strOwnerCode) {
		int iOwnerCode = Integer.valueOf(strOwnerCode);
		long i64RootFolderID = DPacket.FOLDER_MYPRIVATE_ID_MAX + iOwnerCode;
		String strRootID = String.format("%d", i64RootFolderID);
		return strRootID;
	}


	public boolean IsFriendRootFolder() {
		return m_strFolderID.equals(m_strMyFriendIDS);
	}
	public boolean IsInMyFriend() {
		return m_strRootFolderID.equals(m_strMyFriendIDS);
	}
	public String GetRootFriendID() {
		return GetRootFriendIDS(m_strOwnerCode);
	}
	public static String GetRootFriendIDS(String strOwnerCode) {
		// The owner code is not used: every owner gets FOLDER_ID_FRIEND.
		return DPacket.FOLDER_ID_FRIEND;
	}

	public boolean IsCPFriendRootFolder() {
		return m_strFolderID.equals(m_strCPFriendIDS);
	}
	public boolean IsInCPFriend() {
		return m_strRootFolderID.equals(m_strCPFriendIDS);
	}
	public String GetRootCPFriendID() {
		return GetRootCPFriendIDS(m_strOwnerCode);
	}
	public static String GetRootCPFriendIDS(String strOwnerCode) {
		return DPacket.FOLDER_ID_CPFRIEND;
	}
	/**
	 * ICON_LEVEL_GOLD, ICON_FOLDER_MYPRIVATEFOLDER and ICON_CPCONTENT all share index 0.
	 */
	public static final int ICON_LEVEL_GOLD    = 0; // For FriendLevel
	
	public static final int ICON_FOLDER_MYPRIVATEFOLDER = 0;
	public static final int ICON_FOLDER        = 1;
	public static final int ICON_FOLDER_SHARE  = 2;
	public static final int ICON_FOLDER_PWD        = 3;
	public static final int ICON_FOLDER_ADULT_PWD  = 4;
	public static final int ICON_FOLDER_ADULT  = 5;

	public static final int ICON_FRIEND        = 6;
	public static final int ICON_FRIENDSANCTION    = 7; // 제재회원
	public static final int ICON_FRIEND_GROUP  = 8; // For FriendGroup
    public static final int ICON_CPCONTENT        = 0;
	public static final int ICON_CPFRIEND_ROOT        = 26;
	public static final int ICON_CPFRIEND              = 28;
	public static final int ICON_FRIENDROOT        = 16;
	public static final int ICON_FRIEND_DESCRIPTION	= 20;
	public static final int ICON_FOLDER_DISABLE        = 14;
	public static final int ICON_FOLDER_UP             = 30;
	public static final int ICON_FOLDER_ROOT           = 102;
	public static final int ICON_TOTAL     = 100;
	public static final int ICON_CLUB_MAIN     = 32;
	public static final int ICON_CLUB_CLUB     = 34;
	public static final int ICON_CLUB_BOARD    = 36;

	/**
	 * Starts from ICON_FOLDER and picks by m_iType; a hard-disk item other than the total entry,
	 * and any unlisted type, keep that default. For a shared top file folder, a sanctioned state
	 * wins first (ICON_FOLDER_DISABLE). Then the adult and password flags choose: share > 0, adult
	 * > 0 and password 0 give ICON_FOLDER_ADULT, which is 5.
	 */
	public int GetIconIndex() {
		int iIconIndex = ICON_FOLDER;
		if(m_iType == DPacket.FOLDER_TYPE_HARDDISK) {
			if(m_strFolderID.equals(DPacket.FOLDER_ID_TOTAL)) iIconIndex = ICON_TOTAL;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_FILE_FOLDER) {
			if(IsMyRootFolder()) {
				iIconIndex = ICON_FOLDER_ROOT;
			}
			else
			{
				if(IsInMyPrivateFolder()) iIconIndex = ICON_FOLDER_MYPRIVATEFOLDER;
				else {
                    if(m_strFolderID.equals(m_strTopFolderID)) {
						if(Friend_IsSanctionUser())	iIconIndex = ICON_FOLDER_DISABLE;
						else {
							if(m_iShareType > 0){
								if(m_iAdult > 0) {
									if(m_iPasswordEnable > 0) {
										iIconIndex = ICON_FOLDER_ADULT_PWD;
									}
									else {
										iIconIndex = ICON_FOLDER_ADULT;
									}
								}
								else {
									if(m_iPasswordEnable > 0)		iIconIndex = ICON_FOLDER_PWD;
									else			iIconIndex = ICON_FOLDER_SHARE;
								}
							}
							else iIconIndex = ICON_FOLDER;
						}
					}
					else {
						iIconIndex = ICON_FOLDER;
					}
				}
			}
		}
		else if(m_iType == DPacket.FOLDER_TYPE_GROUP_FRIEND) {
			if(IsFriendRootFolder()) {
				iIconIndex = ICON_FRIENDROOT;
			}
			else iIconIndex = ICON_FRIEND_GROUP;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_FRIEND)	{
				// CPFriend membership is tested before the sanction state, so a sanctioned
				// CPFriend still gets ICON_CPFRIEND.
				if(IsInCPFriend()) iIconIndex = ICON_CPFRIEND;
				else if(Friend_IsSanctionUser())	iIconIndex = ICON_FRIENDSANCTION;
				else iIconIndex = ICON_FRIEND;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_CPCONTENT)	{
			iIconIndex = ICON_CPFRIEND_ROOT;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_FOLDER_UP)	{
			iIconIndex = ICON_FOLDER_UP;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_CLUB_MAIN) {
			iIconIndex = ICON_CLUB_MAIN;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_CLUB_CLUB) {
			iIconIndex = ICON_CLUB_CLUB;
		}
		else if(m_iType == DPacket.FOLDER_TYPE_CLUB_BOARD) {
			iIconIndex = ICON_CLUB_BOARD;
		}
		
		return iIconIndex;
	}
	
	/**
	 * bLocalName > 0 returns the UI names for the root and private folders, otherwise the protocol
	 * names. Any other folder returns m_strName either way.
	 */
	public String GetName(int bLocalName) {
		
		if(bLocalName > 0) {
			if(IsMyRootFolder()) return DPacket.FOLDER_NAME_MY; 
			else if(IsMyPrivateFolder()) return DPacket.FOLDER_MYPRIVATE_NAME_UI;
			else return m_strName;
		}
		else {
			if(IsMyRootFolder()) return DPacket.FOLDER_ROOT_NAME;
			else if(IsMyPrivateFolder()) return DPacket.FOLDER_MYPRIVATE_NAME;
			else return m_strName;
		}
	}



	public static boolean IsValidNameLenGroup(String strText) {
		
		// Lengths count UTF-16 chars via String.length(): 25 chars pass and 26 fail.
		if(strText.length() > 25) return false;

		return true;
	}

	public static boolean IsValidNameLenGroupDescription(String strText) {
		
		if(strText.length() > 32) return false;

		return true;
	}

	public static boolean IsValidNameLenFriendDescription(String strText) {
		
		if(strText.length() > 16) return false;

		return true;
	}

	public static int GetMaxNameLen()
    {
        return 260;
    }

    /**
     * iOutError may be null. Only index 0 is written, and only on failure, so a caller should
     * preset it. For example, an empty name gives false with -210, 261 chars gives false with
     * -208, and 260 chars pass.
     */
    public static boolean IsValidNameLen(String strText, int[] iOutError)
	{
		boolean		bReturn = false;
		int iLen = strText.length();

        if(iLen == 0)
        {
			if(iOutError != null) iOutError[0] = -210; // empty name
        }
        else if(iLen > GetMaxNameLen())
        {
			if(iOutError != null) iOutError[0] = -208; // name too long
        }
        else
        {
			bReturn = true;
        }

		return bReturn;
	}


	public static boolean IsValidDescriptionLen(String strText) {
		if(strText.length() > 128) return false;
		return true;
	}


	public static int IsValidPasswordLen(String strText) {
        // Returns an int flag rather than a boolean: 1 for up to 32 chars, 0 beyond that.
        int bReturn = 0; 

		if(strText.length() > 32) bReturn = 0;
		else bReturn = 1;

		return bReturn;
	}


	public DFolderItem FS_GetTopFolderItem() {
		// Tree lookups go through the attached window using m_hTree; with no window attached they
		// return null or 0.
		return null == m_pMyFolderWnd ? null : m_pMyFolderWnd.FS_GetTopFolderItem(m_hTree);
	}

	public int	FS_GetParentItem() {
		return null == m_pMyFolderWnd ? 0 : m_pMyFolderWnd.FS_GetParentItem(m_hTree);
	}

	public DFolderItem FS_GetParentItemData() {
		return null == m_pMyFolderWnd ? null : m_pMyFolderWnd.FS_GetParentItemData(m_hTree);
	}

	public int FS_GetFolderPath(int bLocalName, String[] strOutPath) {
		// Requires m_pMyFolderWnd to be non-null, unlike the three lookups above.
		return m_pMyFolderWnd.FS_GetFolderPath(m_hTree, bLocalName, strOutPath);
	}
}
