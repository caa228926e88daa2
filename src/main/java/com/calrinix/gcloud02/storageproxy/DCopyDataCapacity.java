/*
 * Plain capacity totals for one user id, with no logic.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCopyDataCapacity {
	
	public long  m_i64CapacityTotal;
	public long  m_i64CapacityUse; 
	public long  m_i64CapacityMyPrivate;
	public String		m_strUserID = "";
	
}
