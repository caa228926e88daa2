/*
 * Holds a keyword with its IDs and level; all fields are package-private.
 */
package com.calrinix.gcloud02.storageproxy;

public class DMSKeyword {
	int m_iID;
	String m_strKeyword;
	int m_iKeywordID;
	int m_iKeywordLevel;
}
