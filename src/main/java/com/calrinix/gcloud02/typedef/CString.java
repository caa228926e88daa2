/*
 * Declares a class holding a single package-visible String field.
 */
package com.calrinix.gcloud02.typedef;

public class CString {
	
	String m_String;
}
