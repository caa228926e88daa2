package com.calrinix.gcloud02.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.calrinix.gcloud02.storageproxy.CFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Static helpers in the style of the Win32 client: timing, message pump, number, size, date and
 * file texts, the login password encoding and the key:value settings file. m_pActivity and
 * m_pActivityMain are set by theApp.InitApp.
 */
public class CUtilBS
{
	public static Activity m_pActivity;
	public static Activity m_pActivityMain;

	static public void AfxMessageBox(String strMsg)
	{
		CUtilAN.AfxMessageBox(strMsg);
	}

/////////////////////////////////////////////////////////
// TIME, MESSAGE PUMP
/////////////////////////////////////////////////////////
	static public void Sleep(int iMilliSec)
	{
		// The interrupt flag is set again so callers can see it; the sleep may then end early.
		try { Thread.sleep(iMilliSec); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
	}

	/** Monotonic milliseconds (since boot, like GetTickCount64). */
	static public long GetTickCount64()
	{
		// This is for measuring spans only; it is not wall-clock time.
		return System.nanoTime() / 1000000L;
	}

	/**
	 * These reflection handles are cached on the first pump. Only the main thread reaches them.
	 */
	static Field m_fQueueMessages, m_fMessageNext;
	static Method m_mQueueNext;

	/**
	 * Dispatches the main looper's messages that are due now, then returns; does nothing off the
	 * main thread. MessageQueue.next() blocks when nothing is due, so the queue head (behind a
	 * sync barrier: the first asynchronous message) is checked first under the queue's lock.
	 */
	static public void PumpMessagePeek()
	{
		Looper pLooper = Looper.myLooper();
		if (pLooper == null || pLooper != Looper.getMainLooper()) return;
		MessageQueue pQueue = pLooper.getQueue();
		while (true) {
			Message pMsg;
			try {
				// These are hidden platform members. If they are missing or blocked, the exception
				// below ends the pump without dispatching anything.
				if (m_mQueueNext == null) {
					m_fQueueMessages = MessageQueue.class.getDeclaredField("mMessages");
					m_fQueueMessages.setAccessible(true);
					m_fMessageNext = Message.class.getDeclaredField("next");
					m_fMessageNext.setAccessible(true);
					Method mNext = MessageQueue.class.getDeclaredMethod("next");
					mNext.setAccessible(true);
					m_mQueueNext = mNext;
				}
				// The lock stops other threads changing the list between the check and next().
				// next() takes the same lock again, which Java allows.
				synchronized (pQueue) {
					pMsg = (Message) m_fQueueMessages.get(pQueue);
					// A null target marks a sync barrier. Only asynchronous messages behind it can
					// be delivered, and next() returns that one.
					if (pMsg != null && pMsg.getTarget() == null) {
						do pMsg = (Message) m_fMessageNext.get(pMsg); while (pMsg != null && !pMsg.isAsynchronous());
					}
					// Message.when uses the uptimeMillis clock. A head that is not due yet would
					// make next() block.
					if (pMsg == null || pMsg.getWhen() > SystemClock.uptimeMillis()) return;
					pMsg = (Message) m_mQueueNext.invoke(pQueue);
				}
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
				return;
			}
			if (pMsg == null) return;
			// The handler may pump again from inside here. The loop repeats until nothing is due.
			pMsg.getTarget().dispatchMessage(pMsg);
		}
	}

	static public String Time_GetDateTimeString(Date date)
	{
		// A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
		// the device time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
	}

	/** "2024-01-05 12:00:00" -> "2024-01-05". */
	static public String Time_GetDateStringTrim(String strDateTime)
	{
		String strTrim = strDateTime.trim();
		int iFind = strTrim.indexOf(' ');
		return (iFind < 0) ? strTrim : strTrim.substring(0, iFind);
	}

/////////////////////////////////////////////////////////
// NUMBER, STRING
/////////////////////////////////////////////////////////
	static final String[] m_strByteUnit = { "Byte", "KB", "MB", "GB", "TB" };

	/** 1536 -> "1.50 KB"; dOutValue[0] gets the value in that unit. iType 0: unit chosen by size. */
	static public String GetByteToKBorMega(long i64Byte, int iType, double[] dOutValue)
	{
		return GetByteToUnitStr(i64Byte, dOutValue, "%.2f %s");
	}

	/** 1536 -> "1.5 KB". */
	static public String GetByteToKBorMegaShort(long i64Byte, int iType, double[] dOutValue)
	{
		return GetByteToUnitStr(i64Byte, dOutValue, "%.1f %s");
	}

	static String GetByteToUnitStr(long i64Byte, double[] dOutValue, String strFormat)
	{
		double dValue = i64Byte;
		int iUnit = 0;
		// The loop stops at TB, so larger sizes stay in TB: 2^50 bytes gives "1024.00 TB".
		while (dValue >= 1024. && iUnit < m_strByteUnit.length - 1) { dValue /= 1024.; iUnit++; }
		if (dOutValue != null) dOutValue[0] = dValue;
		// Bytes are printed as a whole number: 1023 gives "1023 Byte", and negative sizes stay in
		// Byte.
		if (iUnit == 0) return String.format(Locale.US, "%d %s", i64Byte, m_strByteUnit[0]);
		return String.format(Locale.US, strFormat, dValue, m_strByteUnit[iUnit]);
	}

	/** Size in KB rounded up with thousands commas: 1536 -> "2 KB". */
	static public String GetFileSizeStrKB(long i64Byte)
	{
		// Adding 1023 rounds up: 1 byte gives "1 KB" and 0 gives "0 KB".
		return String.format(Locale.US, "%,d KB", (i64Byte + 1023) / 1024);
	}

	static public String GetFileSizeStrKB(String strByte)
	{
		return GetFileSizeStrKB(Number_ToInt64(strByte));
	}

	/** "1234567" -> "1,234,567"; a text that is no number comes back as it is. */
	static public String Number_GetNumberString(String strNumber)
	{
		// A leading sign is accepted: "-1234" gives "-1,234". A null input comes back as null
		// through the catch.
		try { return String.format(Locale.US, "%,d", Long.parseLong(strNumber.trim())); }
		catch (Exception e) { return strNumber; }
	}

	static public String Number_GetNumberStringInt(int iNumber)
	{
		return String.format(Locale.US, "%,d", iNumber);
	}

	/** Version code digits joined by dots: "123" -> "1.2.3". */
	static public String Number_GetVersionString(String strVersion)
	{
		StringBuilder sb = new StringBuilder();
		// Every character gets a dot, so "10" gives "1.0" and "" gives "".
		for (int i = 0; i < strVersion.length(); i++) {
			if (i > 0) sb.append('.');
			sb.append(strVersion.charAt(i));
		}
		return sb.toString();
	}

	static public boolean Number_IsNumberString(String strNumber)
	{
		// Only ASCII digits pass, with no sign and no spaces.
		return strNumber != null && strNumber.length() > 0 && strNumber.matches("[0-9]+");
	}

	/** 0 on bad input. */
	static public int Number_ToInt(String strNumber)
	{
		try { return Integer.parseInt(strNumber.trim()); } catch (Exception e) { return 0; }
	}

	/** 0 on bad input. */
	static public long Number_ToInt64(String strNumber)
	{
		try { return Long.parseLong(strNumber.trim()); } catch (Exception e) { return 0; }
	}

	static public String Int_ToStr(int iValue)
	{
		return String.valueOf(iValue);
	}

	static public boolean String_IsEmpty(String strText)
	{
		return strText == null || strText.length() == 0;
	}

	/** Number of literal occurrences of strSep in strText. */
	static public int GetSepCount(String strSep, String strText)
	{
		int iCount = 0;
		if (strText == null || strSep == null || strSep.length() == 0) return 0;
		// The search resumes after each match, so matches do not overlap: "aa" in "aaa" counts 1.
		for (int i = strText.indexOf(strSep); i >= 0; i = strText.indexOf(strSep, i + strSep.length())) iCount++;
		return iCount;
	}

	/** iCount random digits, the first not 0. */
	static public String Random_GetRandomKeyNum(int iCount)
	{
		Random pRandom = new Random();
		StringBuilder sb = new StringBuilder();
		// The first digit is 1 to 9 so the number keeps iCount digits. An iCount of 0 or less
		// gives "".
		for (int i = 0; i < iCount; i++) sb.append((char) ('0' + ((i == 0) ? 1 + pRandom.nextInt(9) : pRandom.nextInt(10))));
		return sb.toString();
	}

	/**
	 * Login password encoding (packet 37): the first iLen characters as KSC5601 bytes; byte i
	 * becomes two lower-case hex digits of (byte ^ ((i * 7 + 0x5A) & 0xFF)).
	 */
	static public String EnCodeStrEnc(String strPwd, int iLen)
	{
		byte[] pbData;
		// iLen must lie between 0 and the length of strPwd, else substring throws. The fallback
		// uses the platform charset.
		try { pbData = strPwd.substring(0, iLen).getBytes(CTypeDef.STRENCTYPE); }
		catch (Exception e) { pbData = strPwd.substring(0, iLen).getBytes(); }
		StringBuilder sb = new StringBuilder();
		// For example, byte 0x41 at i 0 is XORed with 0x5A, which gives "1b"; at i 1 the mask is
		// 0x61. A two-byte character yields four hex digits.
		for (int i = 0; i < pbData.length; i++) sb.append(String.format("%02x", ((pbData[i] & 0xFF) ^ ((i * 7 + 0x5A) & 0xFF))));
		return sb.toString();
	}

/////////////////////////////////////////////////////////
// FILE, FOLDER
/////////////////////////////////////////////////////////
	static public boolean IsFile(String strFileName)
	{
		return CUtilStorage.IsFile(strFileName);
	}

	static public boolean IsFolder(String strFileName)
	{
		return CUtilStorage.IsFolder(strFileName);
	}

	static public long File_GetFileSize(String strFileName)
	{
		return new File(strFileName).length();
	}

	static public String File_GetLastModifiedDate(File file)
	{
		return Time_GetDateTimeString(new Date(file.lastModified()));
	}

	static public String File_GetLastModifiedDate(String strFileName)
	{
		return File_GetLastModifiedDate(new File(strFileName));
	}

	/** "a/b.mp3" -> ".MP3"; "" without extension. */
	static public String File_GetFileExt(String strFileName)
	{
		int iDot = strFileName.lastIndexOf('.');
		// A dot before the last slash belongs to a folder: "a.b/c" gives "". ".bashrc" gives
		// ".BASHRC".
		if (iDot < 0 || iDot < strFileName.lastIndexOf('/')) return "";
		return strFileName.substring(iDot).toUpperCase(Locale.US);
	}

	/** "a/b.mp3" -> "a/b". */
	static public String GetFileNameSplit(String strFileName)
	{
		int iDot = strFileName.lastIndexOf('.');
		// A dot before the last slash is kept, as in File_GetFileExt.
		if (iDot < 0 || iDot < strFileName.lastIndexOf('/')) return strFileName;
		return strFileName.substring(0, iDot);
	}

	/** "/a/b/c.txt" -> "/a/b". */
	static public String Folder_GetPathInFileName(String strFullFileName)
	{
		int iFind = strFullFileName.lastIndexOf('/');
		// Without a slash this gives "", and "/a" also gives "".
		return (iFind < 0) ? "" : strFullFileName.substring(0, iFind);
	}

	/** Drops trailing "/": "/a/b/" -> "/a/b". */
	static public String Folder_GetAbsoluteFolderName(String strFolder)
	{
		while (strFolder.endsWith("/")) strFolder = strFolder.substring(0, strFolder.length() - 1);
		// A root "/" comes back as "".
		return strFolder;
	}

	/** Makes the folder with its parents; true also when it exists. */
	static public boolean Folder_AutoPathMake(String strFolder)
	{
		return new CFile().CreateDirectory(strFolder);
	}

/////////////////////////////////////////////////////////
// SETTING FILE (app private file, one key<kvSep>value per line)
/////////////////////////////////////////////////////////
	/** Adds the file's pairs to mapOut (split at the first strSepKV); returns their count, 0 without file. */
	static public int Setting_LoadSettingFileA(Context pContext, String strFileName, String strSepKV, String strSepLine, HashMap<String, String> mapOut)
	{
		int iCount = 0;
		try {
			// A missing file throws FileNotFoundException, which is caught below, so 0 is
			// returned.
			InputStream pIn = pContext.openFileInput(strFileName);
			ByteArrayOutputStream pBuf = new ByteArrayOutputStream();
			byte[] pbRead = new byte[4096];
			for (int n; (n = pIn.read(pbRead)) > 0; ) pBuf.write(pbRead, 0, n);
			pIn.close();
			// Pattern.quote makes the separator literal even with characters such as "|". split
			// drops trailing empty lines.
			for (String strLine : pBuf.toString("UTF-8").split(Pattern.quote(strSepLine))) {
				// The split is at the first separator, so a value may contain it.
				int iFind = strLine.indexOf(strSepKV);
				if (iFind < 0) continue;
				// A repeated key overwrites the earlier value but is still counted.
				mapOut.put(strLine.substring(0, iFind), strLine.substring(iFind + strSepKV.length()));
				iCount++;
			}
		} catch (Exception e) {
		}
		return iCount;
	}

	/** Writes all pairs of mapIn (a null value as "null"); returns 1, 0 on failure. */
	static public int Setting_SaveSettingFileA(Context pContext, String strFileName, String strSepKV, String strSepLine, HashMap<String, String> mapIn)
	{
		StringBuilder sb = new StringBuilder();
		// HashMap order is unspecified, so the line order can change between saves.
		for (Map.Entry<String, String> pEntry : mapIn.entrySet())
			sb.append(pEntry.getKey()).append(strSepKV).append(pEntry.getValue()).append(strSepLine);
		try {
			// MODE_PRIVATE replaces the whole file. A key or value that contains a separator does
			// not read back the same.
			OutputStream pOut = pContext.openFileOutput(strFileName, Context.MODE_PRIVATE);
			pOut.write(sb.toString().getBytes("UTF-8"));
			pOut.close();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
}
