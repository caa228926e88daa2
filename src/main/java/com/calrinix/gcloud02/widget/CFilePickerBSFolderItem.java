package com.calrinix.gcloud02.widget;

/**
 * Folder row used by the picker tree; the constructor sets the type to folder and clears the tree
 * handles and child-search flags.
 */
public class CFilePickerBSFolderItem extends CFilePickerBSFileItem
{
	public static final int ICON_FOLDER				= 0;
	/**
	 * Equals 102, above ICON_TOTAL (100), so it cannot clash with the range that starts at
	 * ICON_LEVEL_GOLD.
	 */
	public static final int ICON_FOLDER_ROOT		= 100+2;

	public static final int ICON_LEVEL_GOLD			= 0;
	public static final int ICON_TOTAL				= 100;

	public String m_strTopFolderID = "";
	public String m_strRootFolderID = "";

	public int m_hTree;
	public int m_hTreeParent;
	public byte m_bGetChild; // 추가등록된 아이템에 대한 자식폴더에 대한 실제 탐색 여부!
	public byte m_bGetChildSuccess; // 추가등록된 아이템의 자식폴더가 있는 폴더인지에 대한 여부!
	
	/**
	 * These static strings are shared by every folder item and start as null.
	 */
	public static String m_strMyFolderIDS;
	public static String m_strMyFriendIDS; //Share 대상자 리스트
	public static String m_strCPFriendIDS; //Share 대상자 리스트 복사본

	public CFilePickerBSFolderItem()
	{
		m_iType = TYPE_FOLDER;
		m_hTree = 0;
		m_hTreeParent = 0;
		m_bGetChild = 0;
		m_bGetChildSuccess = 0;
	}

}
