/*
 * Holds a user's levels, type and codes and derives permission checks from them: admin and super
 * user thresholds on m_iUserLevel, a test for user type 100, and whether uploading to the private
 * folder is allowed.
 */
package com.calrinix.gcloud02.storageproxy;

public class DUserInfo {
	
	public int m_iLevelUp 		= 0; 
	public String m_strLevelUp; 
	public int m_iLevelDown  	= 0; 
	public String m_strLevelDown; 
	public int m_iPrivateUseLevel = 0; 
	
	public int m_iUserLevel; // 유저 레벨
	public int m_iUserType; // Webhard,Contents,CP 
	public int m_iUserCode; 
	
	/**
	 * Static, so a single value is shared by every DUserInfo instance.
	 */
	public static int 	m_iAdultUser; 	
	public int 		m_iAdultTry; 	
	public String 	m_strUserCode; 	
	public String 	m_strEmail; 	
	
	public boolean IsAdmin() {
		return (m_iUserLevel >= 8) ? true : false;
	}
	public boolean IsAdminSuper() {
		return (m_iUserLevel >= 10) ? true : false;
	}
	public boolean IsAdminDev() {
		return false;
	}
	public boolean IsAdminDevSub() {
		return false;
	}
	public boolean IsAdminDevEx() {
		return false;
	}
	/**
	 * The three dev checks always return false, so only a level of 5 or more makes a super user;
	 * level 8 is also admin, and level 10 is also super admin.
	 */
	public boolean IsSuperUser() {
		if (IsAdminDev() || 
			IsAdminDevSub() ||
			IsAdminDevEx() ||
			m_iUserLevel >= 5)
			return true;
		return false;
	}			
	
	public boolean CPContent_IsCPUser() {
		return CPContent_IsCPUserS(m_iUserType);
	}
	
	static boolean CPContent_IsCPUserS(int iUserType) {
		return 100 == iUserType ? true : false;
	}
	
	public boolean IsMyPrivateFolderUploadableLevelS() {
	    // Super users always pass; others are refused first for private level 2, 3 or 4, so
	    // levelUp 6 with private level 2 still gives false, and otherwise pass with levelUp of at
	    // least 4, levelDown of at least 5, or private level 1.
	    if (!IsSuperUser())
	    {
	        if ((m_iPrivateUseLevel == 2) || 
		    (m_iPrivateUseLevel == 3) ||
		    (m_iPrivateUseLevel == 4))
		    return false;
		    
	        if ((m_iLevelUp >= 4) || 
    	    	(m_iLevelDown >= 5) ||
		    (m_iPrivateUseLevel == 1))
		    return true;
	        else
		    return false;
	    }
	    return true;
	}	

	public int GetPrivateUserLevel() {
		return m_iPrivateUseLevel;
	}

	
}
