/*
 * Package-private record of one part of a content item, with its hash, size and package id.
 */
package com.calrinix.gcloud02.storageproxy;

public class DCPContentElement {

	long m_i64CPContentElementID;
	byte m_iState;
	int m_iElementType;
	long m_i64CPUserFileID;
	short m_iHashType;		///< 해시타입
	String m_strHash;			///< 해시
	long m_i64Size;
	long m_i64CPContentID;
	
	long m_i64CPContentElementPackageID; ////< 패키지 id..
	
	String m_strName;

	DCPContentElement() {}

	/**
	 * Removes the 100000 MAINNUM offset once through DCPContent, so element type 100300 reads as
	 * 300.
	 */
	int CPContent_GetElementType()
	{
		return DCPContent.CPContent_GetContentTypeS(m_iElementType);
	}
	long CPContent_GetContentID()
	{
		return DCPContent.CPContent_GetContentIDS(m_i64CPContentID);
	}
}
