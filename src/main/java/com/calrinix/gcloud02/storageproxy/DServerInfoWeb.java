/*
 * Holds a single URL string field that the constructor initialises to empty.
 */
package com.calrinix.gcloud02.storageproxy;

public class DServerInfoWeb {
	
	public String m_strURLFriendAddMain; 

	public DServerInfoWeb() {
		m_strURLFriendAddMain = ""; 
	}

}
