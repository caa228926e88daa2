// Stand-in for the Kakao link SDK's KakaoLink, which no registry serves (see README, "Stand-ins").
package com.calrinix.gcloud02.extern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Small stand-in for the Kakao link SDK's KakaoLink, which no registry serves: hands a message to
 * KakaoTalk ("com.kakao.talk") as a kakaolink://sendurl intent.
 */
public class KakaoLink {

	static final String KAKAOTALK_PACKAGE = "com.kakao.talk";

	private final Context m_pContext;

	private KakaoLink(Context context) {
		m_pContext = context;
	}

	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context);
	}

	/** True when KakaoTalk is installed. */
	public boolean isAvailableIntent() {
		return IsInstalled(m_pContext, KAKAOTALK_PACKAGE);
	}

	public void openKakaoLink(Activity activity, String url, String message, String appId, String appVer, String appName, String encoding) {
		Send(activity, KAKAOTALK_PACKAGE, "kakaolink://sendurl?type=link&url=" + Encode(url, encoding) + "&msg=" + Encode(message, encoding)
				+ "&appid=" + Encode(appId, encoding) + "&appver=" + Encode(appVer, encoding) + "&appname=" + Encode(appName, encoding));
	}

	public void openKakaoAppLink(Activity activity, String url, String message, String appId, String appVer, String appName, String encoding, ArrayList<Map<String, String>> metaInfoArray) {
		String strMetaInfo = "";
		try { strMetaInfo = new JSONObject().put("metainfo", new JSONArray(metaInfoArray)).toString(); } catch (Exception e) { e.printStackTrace(); }
		Send(activity, KAKAOTALK_PACKAGE, "kakaolink://sendurl?type=app&url=" + Encode(url, encoding) + "&msg=" + Encode(message, encoding)
				+ "&appid=" + Encode(appId, encoding) + "&appver=" + Encode(appVer, encoding) + "&appname=" + Encode(appName, encoding)
				+ "&metainfo=" + Encode(strMetaInfo, encoding));
	}

	static boolean IsInstalled(Context context, String strPackage) {
		try {
			context.getPackageManager().getPackageInfo(strPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	static void Send(Activity activity, String strPackage, String strUri) {
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(strUri));
		intent.setPackage(strPackage);
		activity.startActivity(intent);
	}

	static String Encode(String strText, String encoding) {
		try {
			return URLEncoder.encode(strText == null ? "" : strText, encoding);
		} catch (Exception e) {
			return "";
		}
	}
}
