package com.calrinix.gcloud02.util;

import android.os.Environment;

import java.io.File;

/** The device's own storage (SD type 0) and a removable micro SD card (SD type 1). */
public class CExternalStorageBS
{
	static public String GetDeviceSDCardDirectory()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * The root of a mounted removable card, or "" when there is none (or, with bWritable, none
	 * that can be written). bShowToastFailed shows a toast when "" is returned.
	 */
	static public String GetMicroSDCardDirectory(boolean bWritable, boolean bShowToastFailed)
	{
		// The first entry is the primary storage and each further entry is another volume; an
		// entry is null while its volume is unavailable.
		File[] files = CUtilAN.m_pActivity.getExternalFilesDirs(null);
		for (File f : files) {
			if (f == null || !Environment.isExternalStorageRemovable(f)) continue;
			String strState = Environment.getExternalStorageState(f);
			// Only mounted volumes pass, and a read-only mount passes only when bWritable is
			// false.
			if (!Environment.MEDIA_MOUNTED.equals(strState) && (bWritable || !Environment.MEDIA_MOUNTED_READ_ONLY.equals(strState))) continue;
			// f is the app's folder on the card: <card>/Android/data/<package>/files
			String strPath = f.getAbsolutePath();
			int i = strPath.indexOf("/Android/data/");
			// With i > 0 the path is cut only when the marker follows a real prefix; otherwise it
			// is kept whole.
			if (i > 0) strPath = strPath.substring(0, i);
			// Writability is tested on the card root, not on the app folder.
			if (bWritable && !CUtilStorage.STORAGE_IsWritable(strPath)) continue;
			return strPath;
		}
		if (bShowToastFailed) CUtilAN.ToastShort("외장 메모리카드를 인식할 수 없습니다.");
		return "";
	}

	//<단말 저장소(0), SD카드(1)>
	static public String GetDeviceNameFromSDType(int iSDType)
	{
		if (1 == iSDType) return "SD카드";
		if (0 == iSDType) return "단말 저장소";
		return "";
	}
}
