package com.calrinix.gcloud02.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static Android helpers. m_pActivity and m_pActivityMain are set by theApp.InitApp. Boxes and
 * toasts may be called from worker threads, so they run on the main thread.
 */
public class CUtilAN
{
	public static Activity m_pActivity;
	public static Activity m_pActivityMain;

	static void RunOnMain(Runnable r)
	{
		// On the main thread it runs at once, in order with the caller's own UI work; any other
		// thread posts it.
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else new Handler(Looper.getMainLooper()).post(r);
	}

/////////////////////////////////////////////////////////
// MESSAGE
/////////////////////////////////////////////////////////
	/** Shows strMsg in a dialog that does not block; without a live activity it is only logged. */
	static public void AfxMessageBox(final String strMsg)
	{
		Log.i("AfxMessageBox", "" + strMsg);
		RunOnMain(new Runnable() { public void run() {
			Activity pActivity = m_pActivity;
			// A dialog shown on a finishing activity can throw, so the message is dropped here and
			// only the log above keeps it.
			if (pActivity == null || pActivity.isFinishing()) return;
			new AlertDialog.Builder(pActivity).setMessage(strMsg).setPositiveButton(android.R.string.ok, null).show();
		}});
	}

	static void Toast_Show(final String strMsg, final int iDuration, final boolean bUp, final int iYOffsetDP)
	{
		Log.i("Toast", "" + strMsg);
		RunOnMain(new Runnable() { public void run() {
			// m_pActivity is read when the runnable runs, which can be later than the request.
			if (m_pActivity == null) return;
			Toast t = Toast.makeText(m_pActivity, strMsg, iDuration);
			if (bUp) t.setGravity(Gravity.CENTER, 0, Dimen_DPToPixel(iYOffsetDP));
			t.show();
		}});
	}
	static public void ToastShort(String strMsg) { Toast_Show(strMsg, Toast.LENGTH_SHORT, false, 0); }
	static public void ToastShow(String strMsg) { Toast_Show(strMsg, Toast.LENGTH_LONG, false, 0); }
	/** Shown at the screen centre moved by iYOffset dp; iLong > 0 shows it long. */
	static public void ToastShowUp(String strMsg, int iYOffset, int iLong) { Toast_Show(strMsg, iLong > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, true, iYOffset); }

/////////////////////////////////////////////////////////
// DIMEN, COLOR
/////////////////////////////////////////////////////////
	static public int Dimen_DPToPixel(float fDP)
	{
		// The +0.5f rounds positive values to the nearest pixel: 10 dp at density 2.625 is 26.25,
		// which gives 26. A negative value is cut toward zero after the add: -10 dp gives -25.
		return (int)(fDP * m_pActivity.getResources().getDisplayMetrics().density + 0.5f);
	}
	static public float Dimen_PixelToDP(float fPixel)
	{
		return fPixel / m_pActivity.getResources().getDisplayMetrics().density;
	}
	static public DisplayMetrics Display_GetDisplayMatrix()
	{
		DisplayMetrics dm = new DisplayMetrics();
		m_pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	static public int Color_GetColorIntFromResource(int iResColor) { return CUtilRes.Color_GetColor(iResColor); }
	/** "#AARRGGBB" */
	static public String Color_GetColorStrFromResource(int iResColor) { return String.format("#%08X", CUtilRes.Color_GetColor(iResColor)); }

/////////////////////////////////////////////////////////
// DRAWABLE, BITMAP
/////////////////////////////////////////////////////////
	static StateListDrawable StateListDrawable_MakeD(Drawable drawNormal, Drawable drawPressed, boolean bFocused)
	{
		StateListDrawable sld = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches, so the empty set, which
		// matches every state, must come last.
		sld.addState(new int[] { android.R.attr.state_pressed }, drawPressed);
		if (bFocused) sld.addState(new int[] { android.R.attr.state_focused }, drawPressed);
		sld.addState(new int[] {}, drawNormal);
		return sld;
	}
	static Drawable GetDrawable(int iResID) { return m_pActivity.getResources().getDrawable(iResID); }
	/** Pressed shows iResPressed, every other state iResNormal. */
	static public StateListDrawable StateListDrawable_Make(int iResNormal, int iResPressed)
	{
		return StateListDrawable_MakeD(GetDrawable(iResNormal), GetDrawable(iResPressed), false);
	}
	/** As StateListDrawable_Make; a focused edit box shows iResPressed too. */
	static public StateListDrawable StateListDrawable_MakeEditView(int iResNormal, int iResPressed)
	{
		return StateListDrawable_MakeD(GetDrawable(iResNormal), GetDrawable(iResPressed), true);
	}
	static public StateListDrawable StateListDrawable_Make_LayoutColorInt(int iClrNormal, int iClrPressed)
	{
		return StateListDrawable_MakeD(new ColorDrawable(iClrNormal), new ColorDrawable(iClrPressed), false);
	}
	/** Colors as "#RRGGBB" or "#AARRGGBB". */
	static public StateListDrawable StateListDrawable_Make_LayoutColor(String strClrNormal, String strClrPressed)
	{
		return StateListDrawable_Make_LayoutColorInt(android.graphics.Color.parseColor(strClrNormal), android.graphics.Color.parseColor(strClrPressed));
	}
	/** Resource 0 (as list rows pass for the normal state) stands for no colour. */
	static public StateListDrawable StateListDrawable_Make_LayoutColorRes(int iResClrNormal, int iResClrPressed)
	{
		// A colour of 0 has alpha 0, so the normal state is fully transparent.
		return StateListDrawable_Make_LayoutColorInt(iResClrNormal == 0 ? 0 : CUtilRes.Color_GetColor(iResClrNormal), CUtilRes.Color_GetColor(iResClrPressed));
	}
	static public StateListDrawable StateListDrawable_Make_LayoutDrawableAndColor(int iResDrawableNormal, int iResClrPressed)
	{
		return StateListDrawable_MakeD(GetDrawable(iResDrawableNormal), new ColorDrawable(CUtilRes.Color_GetColor(iResClrPressed)), false);
	}

	/** Loads the file scaled to iWidth pixels wide (aspect kept); null on failure. */
	static public Bitmap Bitmap_LoadBitmapFromFile_ScaleWidth(String strFileName, int iWidth, boolean bFilter)
	{
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(strFileName, opt);
			// A decode of the bounds only reads the size without the pixels. A width or height of
			// 0 or less means the file could not be read.
			if (opt.outWidth <= 0 || opt.outHeight <= 0 || iWidth <= 0) return null;
			int iSample = 1;
			while (opt.outWidth / (iSample * 2) >= iWidth) iSample *= 2;
			opt = new BitmapFactory.Options();
			opt.inSampleSize = iSample;
			Bitmap bm = BitmapFactory.decodeFile(strFileName, opt);
			if (bm == null) return null;
			// The long product avoids int overflow. Math.max keeps at least 1 row: 1000x3 scaled
			// to 100 wide would give 0.3.
			int iHeight = Math.max(1, (int)((long)bm.getHeight() * iWidth / bm.getWidth()));
			return Bitmap.createScaledBitmap(bm, iWidth, iHeight, bFilter);
		} catch (Throwable e) {
			return null;
		}
	}
	static public Bitmap Bitmap_LoadBitmapFromResource(int iResID)
	{
		return BitmapFactory.decodeResource(m_pActivity.getResources(), iResID);
	}
	/** Downloads and decodes with inSampleSize iSample; null on any failure (also on the main thread, where network is refused). */
	static public Bitmap Bitmap_LoadmageFromURL_Resize(String strURL, int iSample)
	{
		InputStream is = null;
		try {
			is = new URL(strURL).openStream();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The decoder treats values below 1 as 1 and rounds other values down to a power of
			// two.
			opt.inSampleSize = iSample;
			// The result is null when the data is not an image the decoder knows.
			return BitmapFactory.decodeStream(is, null, opt);
		} catch (Throwable e) {
			return null;
		} finally {
			try { if (is != null) is.close(); } catch (Exception e) {}
		}
	}
	/** null on failure */
	static public Drawable Drawable_LoadDrawableFromURL(String strURL)
	{
		InputStream is = null;
		try {
			is = new URL(strURL).openStream();
			return Drawable.createFromStream(is, "src");
		} catch (Throwable e) {
			return null;
		} finally {
			try { if (is != null) is.close(); } catch (Exception e) {}
		}
	}

/////////////////////////////////////////////////////////
// APP, DEVICE
/////////////////////////////////////////////////////////
	static public int Version_GetVersionCode()
	{
		try {
			return m_pActivity.getPackageManager().getPackageInfo(m_pActivity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives version 0.
			return 0;
		}
	}
	/**
	 * Since Android 8 this value differs per app signing key and per user.
	 */
	static public String Device_GetDeviceIDUnique() { return Settings.Secure.getString(m_pActivity.getContentResolver(), Settings.Secure.ANDROID_ID); }
	static public String Device_GetDeviceModel() { return Build.MODEL; }
	static public String Device_GetDeviceBrandModel() { return Build.BRAND + " " + Build.MODEL; }
	static public boolean App_Package_IsInstalledFromPackageName(String strPackageName)
	{
		try {
			m_pActivity.getPackageManager().getPackageInfo(strPackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** iOrientation is an ActivityInfo.SCREEN_ORIENTATION_* value (-1 unspecified, 1 portrait). */
	static public void Activity_SetOrientation(int iOrientation) { m_pActivity.setRequestedOrientation(iOrientation); }
	/** 1 when the system auto-rotates the screen, else 0. */
	static public int SystemSetting_GetAutoRotationState()
	{
		return Settings.System.getInt(m_pActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
	}
	/** Opens the system file chooser; GFileMainActivity.onActivityResult uploads the picked file. objFilter is unused (callers pass null). */
	static public void Activity_GetOpenFileName(Object objFilter)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// The chooser is started from the main activity so that its onActivityResult gets the
		// pick; the request code is 0.
		m_pActivityMain.startActivityForResult(Intent.createChooser(intent, null), 0);
	}

	static public void ExitProcessAndroid(int iExitCode)
	{
		if (m_pActivityMain != null) m_pActivityMain.finish();
		// finish only asks for the activity to close. The process is killed right after, so its
		// later lifecycle callbacks may not run.
		Process.killProcess(Process.myPid());
	}
	static public void ExitProcessJava(int iExitCode) { System.exit(iExitCode); }
	/** ActivityManager.restartPackage no longer stops the caller's own package, so the process ends as ExitProcessAndroid. */
	static public void ExitProcessRestartPackage() { ExitProcessAndroid(0); }

	static final String APK_MIMETYPE = "application/vnd.android.package-archive";

	/** The APK APK_Install_FromWeb downloads, in the app's cache folder. */
	static File APK_GetFile() { return new File(APK_Provider.s_Context.getCacheDir(), "update.apk"); }

	/**
	 * Downloads the APK at strURL into the app's storage on a worker thread, which the caller (on
	 * the main thread) waits for, and hands it to the package installer. 1 when the installer is
	 * started; 0 or less when the download or the start fails.
	 */
	static public int APK_Install_FromWeb(final String strURL)
	{
		final File file = APK_GetFile();
		// This is a one-element array so the worker can set the result. It stays -1 on a non-200
		// response, on an I/O error and on interruption.
		final int[] iResult = { -1 };
		Thread th = new Thread() { public void run() {
			try {
				HttpURLConnection con = (HttpURLConnection)new URL(strURL).openConnection();
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK) return;
				try (InputStream is = con.getInputStream(); OutputStream os = new FileOutputStream(file)) {
					byte[] buf = new byte[64 * 1024];
					for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
				}
				iResult[0] = 1;
			} catch (Exception e) {
				Log.i("APK_Install_FromWeb", "" + e);
			}
		}};
		th.start();
		// join blocks the caller for the whole download. On interrupt, -1 is returned at once
		// while the worker keeps running.
		try { th.join(); } catch (InterruptedException e) { return -1; }
		// A failed download's partial file is removed.
		if (iResult[0] <= 0) { file.delete(); return iResult[0]; }
		try {
			// Before Android 7 the installer takes only a file: URI (of a file others may read); from then on a file: URI may not leave the app.
			Uri uri = Uri.fromFile(file);
			// The URI resolves only if APK_Provider is registered under this authority. Its path
			// is not used, since openFile always serves APK_GetFile.
			if (Build.VERSION.SDK_INT >= 24) uri = Uri.parse("content://" + m_pActivity.getPackageName() + ".apk/" + file.getName());
			else file.setReadable(true, false);
			Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_MIMETYPE);
			// The flag lets the installer read the content: URI through APK_Provider.
			m_pActivity.startActivity(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
			return 1;
		} catch (Exception e) {
			return -1;
		}
	}
	/** Removes the APK an earlier run downloaded (called at start, before any activity is set here). */
	static public void APK_Install_Clear() { APK_GetFile().delete(); }

	/**
	 * Serves the APK APK_Install_FromWeb downloaded to the package installer (content://PACKAGE.apk/…,
	 * read permission granted by the intent). Created as the app's process starts, it also gives
	 * APK_Install_Clear the app's storage.
	 */
	public static class APK_Provider extends ContentProvider
	{
		static Context s_Context;
		/**
		 * Providers are created before Application.onCreate, so s_Context is set before
		 * APK_Install_Clear runs at start.
		 */
		@Override public boolean onCreate() { s_Context = getContext(); return true; }
		@Override public ParcelFileDescriptor openFile(Uri uri, String strMode) throws FileNotFoundException
		{
			// Whatever the URI, the same file is served read-only. FileNotFoundException is thrown
			// once it is deleted.
			return ParcelFileDescriptor.open(APK_GetFile(), ParcelFileDescriptor.MODE_READ_ONLY);
		}
		@Override public String getType(Uri uri) { return APK_MIMETYPE; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

/////////////////////////////////////////////////////////
// KEYBOARD
/////////////////////////////////////////////////////////
	static public void KeyBoard_Hide(View v)
	{
		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/** v may be a layout holding the focused editor (CEditTextBS): the focused view inside it gets the keyboard. */
	static public void KeyBoard_Show(View v)
	{
		View vFocus = v.findFocus();
		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not made by the user, so the system may decline it;
		// the view should have focus.
		imm.showSoftInput(vFocus != null ? vFocus : v, InputMethodManager.SHOW_IMPLICIT);
	}

/////////////////////////////////////////////////////////
// NETWORK
/////////////////////////////////////////////////////////
	/** 0 not connected, 3 Wi-Fi, 1 any other (mobile) network. */
	static public int NETWORK_GetNetworkType()
	{
		ConnectivityManager cm = (ConnectivityManager)m_pActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = (cm == null) ? null : cm.getActiveNetworkInfo();
		// Only a network that is connected counts, not one still connecting.
		if (ni == null || !ni.isConnected()) return 0;
		return NETWORK_GetNetworkTypeFromConnectivityType(ni.getType());
	}
	/** ConnectivityManager.TYPE_* to the NETWORK_GetNetworkType numbers. */
	static public int NETWORK_GetNetworkTypeFromConnectivityType(int iConnectivityType)
	{
		// Every type except Wi-Fi, such as Ethernet, gives 1.
		return (iConnectivityType == ConnectivityManager.TYPE_WIFI) ? 3 : 1;
	}
	/** The name put before "망" in messages. */
	static public String NETWORK_GetNetworkNameStrFromType(int iNetworkType)
	{
		if (iNetworkType == 3) return "WiFi";
		// Any positive type other than 3 is named mobile.
		if (iNetworkType > 0) return "모바일";
		return "";
	}

/////////////////////////////////////////////////////////
// MEDIA SCAN
/////////////////////////////////////////////////////////
	/** Adds or updates the file in the media store. */
	static public void MediaScanFile_Start(String strFullFileName)
	{
		// The scan runs asynchronously and reports nothing back, since both the MIME type and the
		// callback are null.
		MediaScannerConnection.scanFile(m_pActivity.getApplicationContext(), new String[] { strFullFileName }, null, null);
	}
	/** Called after the file is gone or renamed: on current Android, scanning a missing path removes its media store entry. */
	static public void MediaScanFile_Delete(String strFullFileName) { MediaScanFile_Start(strFullFileName); }
	/** Rescans the whole external storage. */
	static public void MediaScannAll_Start() { MediaScanFile_Start(Environment.getExternalStorageDirectory().getAbsolutePath()); }
}
