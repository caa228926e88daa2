/*
 * Holds one content listing entry for a list row, with text fields filled from outside and a
 * helper that extracts a content ID from its web link.
 */
package com.calrinix.gcloud02.storageproxy;

public class DGreenContentItem extends DIListHeader {
    public static final int GREEN_CONTENT_CATEGORY_MOVIE             =0;
    public static final int GREEN_CONTENT_CATEGORY_TV                =10;
    public static final int GREEN_CONTENT_CATEGORY_ADULT             =30; 
    public static final int GREEN_CONTENT_CATEGORY_LECTURE           =40; 
    public static final int GREEN_CONTENT_CATEGORY_ALL_OFFSET 		=100000;
	
	public short       m_iCheckEnable = 0; 

	public String m_strID;
	public String m_strTitle;
	public String m_strMainContentID; 
	public String m_strThumbnailURL;
	public String m_strWebLink;
	public String m_strScreenTime;
	public String m_strGenere;
	public String m_strAdult;
	public String m_strActor;
	public String m_strGrade;
	public String m_strPrice;

	public boolean  IsCompleteFile() {return true;}

	
	public int       m_iImageIndex;
	public int       m_iImgThreadStart = 0;

	public int WebLink_GetContentID(String[] strOutContentID, int[] iOutType)
	{
		// The key is the text after "cid=" up to "&sid=", or to the end if "&sid=" is absent. For
		// example, "x?cid=ab12&sid=3" gives "ab12", and DFileItem._GetContentIDFromWebLinkKey then
		// fills the outputs. If "cid=" is missing, returns 0 without touching them.
		int iFindIndexStart = m_strWebLink.indexOf("cid=");
		int iFindIndexEnd = m_strWebLink.indexOf("&sid="); 
		if(iFindIndexEnd < 0) iFindIndexEnd = m_strWebLink.length();

		if(iFindIndexStart < 0) return 0;

		String strWebLinkKey = m_strWebLink.substring(iFindIndexStart+4, iFindIndexEnd);
		DFileItem._GetContentIDFromWebLinkKey(strWebLinkKey,strOutContentID,iOutType);
		return 1;
	}

	public boolean IsAdultContent() {
		return m_strAdult.equalsIgnoreCase("Y");
	}
}
