/*
 * Signals a buffer error with a numeric code and text; only code in this package can create it.
 */
package com.calrinix.gcloud02.storageproxy;

import java.io.IOException;

public class DSocketBufferException extends IOException {
    int m_iErrorCode;
    String m_strError;
    
    DSocketBufferException(int iErrorCode, String strError) {
    		m_iErrorCode = iErrorCode;
    		m_strError = strError;
    }
    
	
}
