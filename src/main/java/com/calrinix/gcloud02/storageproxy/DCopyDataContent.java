/*
 * Carries the parameters of one copy request as public fields: the source owner and user, file or
 * folder identity, board and document location, storage placement and content-provider
 * identifiers. IsInMyPrivateFolder decides privacy from m_iSearchType alone through DFileItem's
 * static check.
 */
package com.calrinix.gcloud02.storageproxy;

//-------------------------------------------------------
public class DCopyDataContent extends DInterfaceHeader
{	
	public final static int COPYTYPE_APP = 0;
	public final static int COPYTYPE_WEBLINK = 1;

	public int  		m_iType;
	
	/**
	 * String fields start as empty strings rather than null, so length and equality checks on an
	 * untouched object do not throw.
	 */
	public String       m_strUserID        = "";
	public String       m_strOwnerCode     = "";
	public String       m_strOwnerID       = "";	
	public int			m_iOriginUserCode;
	
	public int			m_iCopyType;
	public int  		m_iUpDownType;
	
	public int  		m_iSearchType;
	public String       m_strFileID        = "";
	public String       m_strFolderID      = "";
	public String       m_strDestFolderPath      = "";
	public String       m_strCopyFromKey      = "";
	
	public String 		m_strCafeName      = "";
	public String 		m_strBoardCategoryID = "";
    public String 		m_strBoardID       = "";
    public String 		m_strBoardName     = "";
    public String 		m_strDocID         = "";
    public String 		m_strDocName       = "";

    public String       m_strContentID     = "";

    public String  		m_strFileName    = "";	
    public String       m_strFileSize      = "";	
	public String 		m_strNativeFileID  = "";	
	public int  		m_iNativeFileType;
	
	public int  		m_iTransMode;
	public String 		m_strWeblinkSiteKey = "";
	public String  		m_strExt = "";
	/**
	 * The result depends only on m_iSearchType, so set the search type before calling this.
	 */
	public boolean IsInMyPrivateFolder()
	{
    	return DFileItem.IsPrivateFileFromSearchTypeS(m_iSearchType);
	}
	
	public int    	  m_iStorageType;
	public int    	  m_iStoageID;
	public int        m_iStorageGroupID;
	
	public int        m_iContentType;
	public long 	  m_i64CPContentID;
	public int 		  m_iCPContentType;
	public long 	  m_i64CPContentElementID;
	public long 	  m_i64CPContentElementPackageID;
}
