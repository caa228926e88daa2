/*
 * Holds the fixed fields of a packet header and checks its one-byte marker.
 */
package com.calrinix.gcloud02.storageproxy;

public class DPacketHeader
{
	/**
	 * Equals the summed field widths: a 4-byte int, 2-byte short, 1-byte marker and 4-byte key
	 * give 4+2+1+4 = 11.
	 */
	public final static short          PACKET_HEADER_SIZE  = 11;
	
	public int		m_dwBytesTotal;
	public short		m_swCurState;
	public byte 		m_cMAN;
	public int 		m_dwKey;

	public boolean isValidMAN() {
		// Only the bytes 'M', 'A' and 'N' count as valid.
		return (m_cMAN == 'M' || m_cMAN == 'A' || m_cMAN == 'N');
	}
	
	public void  SetHeader(int dwBytesTotal, short swState, byte MAN, int dwKey) {
        m_dwBytesTotal = dwBytesTotal; m_swCurState = swState; m_cMAN = MAN; m_dwKey = dwKey;
    }
}
