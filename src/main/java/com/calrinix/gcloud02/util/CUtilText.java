/*
 * Provides text helpers: cutting around a separator, replacing until nothing changes, parsing a
 * URL query into a map, three email checks and URL encoding. URL_SplitParam builds on
 * Text_GetRightFromSep and String_SplitMap. Email_IsValidFormat2 runs Email_IsValidChar first and
 * then counts with CUtilBS.GetSepCount.
 */
package com.calrinix.gcloud02.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

public class CUtilText
{

	/**
	 * A zero iReverseFind searches for the first match, and any other value searches for the last.
	 * With "a/b/c" and "/", these give "a" and "a/b". When nothing matches, the whole text comes
	 * back and the out index is -1.
	 */
	public static String Text_GetLeftFromSep(String strText, String strSep, int iReverseFind, int[] iOutFindIndex)
	{
		String Text = strText;
		int r;
		if (iReverseFind == 0)
			r = Text.indexOf(strSep);
		else
			r = Text.lastIndexOf(strSep);

		if (iOutFindIndex != null)
			iOutFindIndex[0] = r;

		if (r < 0)
			return Text;

		Text = Text.substring(0, r);
		return Text;
	}

	/**
	 * Skips the separator's full length: "a/b/c" gives "b/c" forward and "c" in reverse. Without a
	 * match, the whole text is returned.
	 */
	public static String Text_GetRightFromSep(String strText, String strSep, int iReverseFind, int[] iOutFindIndex)
	{
		String Text = strText;
		int r, l = strSep.length();

		if (iReverseFind == 0)
			r = Text.indexOf(strSep);
		else
			r = Text.lastIndexOf(strSep);

		if (iOutFindIndex != null)
			iOutFindIndex[0] = r;

		if (r < 0)
			return Text;

		Text = Text.substring(r + l);
		return Text;
	}

	/**
	 * strSep is a regex for split but is appended literally when joining. For example, "10 20 30"
	 * with " " and a count of 2 gives "10 20". A count above the number of parts is clamped to
	 * that number.
	 */
	static public String String_GetStringSplitLeftCount(String strText, String strSep, int iLeftCount)
	{
		String strResult = "";
		if(strText==null || strText.length()<1)
			return strResult;

		String[] listAddr = strText.split(strSep);
		if(iLeftCount > listAddr.length)
			iLeftCount = listAddr.length;
		
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<iLeftCount; i++)
		{
			sb.append(listAddr[i]);

			if(i<iLeftCount-1)
				sb.append(strSep);
		}

		strResult = sb.toString();
		strResult = strResult.trim();
		
		return strResult;
	}
	
	/**
	 * Repeats replace until the text stops changing: "a///b" with "//" replaced by "/" becomes
	 * "a//b" and then "a/b".
	 */
	static public String String_ReplaceAllCheck(String strText, String strTarget, String strReplacement)
	{
		String strTextReplaced = strText;
		String strReplace;
		while (true)
		{
			strReplace = strTextReplaced.replace(strTarget, strReplacement);
			if(strReplace.compareTo(strTextReplaced) == 0)
				break;
			
			strTextReplaced = strReplace;
			
		}		
		
		return strTextReplaced;
	}

	static public int URL_SplitParam(String strURL, HashMap<String, String> mapOutList)
	{
		String strParams;
		int[] iOutFindIndex = new int[1];
		// Takes the text after the last "?", or the whole URL when there is none. For example,
		// "h/p?x=1&y=2" gives x=1 and y=2.
		strParams = CUtilText.Text_GetRightFromSep(strURL.trim(), "?", 1, iOutFindIndex);
		if (strParams == null || strParams.length() < 2)
			return 0;

		String_SplitMap(strParams, "&", "=", mapOutList);

		return 1;
	}

	/**
	 * Both separators are regexes. A piece is skipped unless it splits into exactly two parts, so
	 * "a=b=c" is dropped, and so is "k=" because split drops the trailing empty part. A repeated
	 * key keeps its last value.
	 */
	public static int String_SplitMap(String strString, String strSep, String strSepSub, HashMap<String, String> mapOutList)
	{
		String[] strArray = strString.split(strSep);
		String strLine, strKey, strData;
		String[] strEL;
		for (int i = 0; i < strArray.length; i++)
		{
			strLine = strArray[i];
			strEL = strLine.split(strSepSub);
			if (strEL.length != 2 || mapOutList == null)
				continue;

			strKey = strEL[0].trim();
			strData = strEL[1].trim();
			mapOutList.put(strKey, strData);
		}
		return 1;
	}
	
	
	////////////////////////////////////////////
	//EMAIL
	
	static public boolean Email_IsValidChar(String strEmail)
	{
		boolean bValid = true;
		char cChar;
		int iLength = strEmail.length();
		if (iLength < 1)
			return false;
		
		//are all letter valid
		for(int i=0; i<iLength; i++)
		{
			cChar = strEmail.charAt(i);
			if(		 (cChar>='a' && cChar<='z')
				|| (cChar>='A' && cChar<='Z')
				|| (cChar>='0' && cChar<='9')
				|| (cChar=='.')
				|| (cChar=='@')
				|| (cChar=='-')
			)
				continue;
			
			bValid = false;
			break;
		}

		return bValid;
	}

	static public boolean Email_IsValidFormat(String email)
	{
		if (email == null)
			return false;

		String emailPattern = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
		boolean isOK = Pattern.matches(emailPattern, email.trim());
		return isOK;
	}

	static public boolean Email_IsValidFormat2(String strEmail)
	{
		boolean bResult = false;
		int iCountAt, r;
		
		if(CUtilText.Email_IsValidChar(strEmail) == false)
			return bResult;

		iCountAt = CUtilBS.GetSepCount("@", strEmail);
		if(iCountAt != 1)
			return bResult;
		
		r = strEmail.indexOf('@');

		String strEmailID, strEmailSite;
		String[] strSplit;

		strEmailID = strEmail.substring(0, r);
		strEmailSite = strEmail.substring(r+1);
		
		// The part before '@' must be at least 3 characters long and contain at most two dots,
		// counted by GetSepCount.
		if(strEmailID.length() <= 2)
			return bResult;
		if(CUtilBS.GetSepCount(".", strEmailID)>2)
			return bResult;

		// Dots are turned into ':' because split takes a regex, and a bare "." would match every
		// character.
		strEmailSite = strEmailSite.replace(".", ":");
		
		strSplit = strEmailSite.split(":");
		
		if(strSplit.length <= 1)
			return bResult;
		
		if(strSplit.length >= 5)
			return bResult;
		
		for (int i = 0; i < strSplit.length; i++) 
		{
			if(strSplit[i].length() <= 1)
				return bResult;
		}
		
		return true;
	}

	static public boolean Email_IsValidFormat3(String strEmail)
	{
		if (strEmail == null)
			return false;

		String emailPattern = "[\\w\\~\\-\\.]+@[\\w\\~\\-]+(\\.[\\w\\~\\-]+)+";
		boolean isOK = Pattern.matches(emailPattern, strEmail.trim());
		return isOK;
	}

	//URL
	static public String URL_Encoding(String strText, String strCharSetName)
	{
		String strResultText = null;
		if (strCharSetName == null || strCharSetName.length() < 1)
			strCharSetName = "UTF-8";

		try 
		{
			strResultText = URLEncoder.encode(strText, strCharSetName);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		if (strResultText == null)
			strResultText = "";

		return strResultText;
	}
}
