// Stand-in for the Kakao link SDK's StoryLink, which no registry serves (see README, "Stand-ins").
package com.calrinix.gcloud02.extern;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * Small stand-in for the Kakao link SDK's StoryLink, which no registry serves: hands a post to
 * KakaoStory ("com.kakao.story") as a storylink://posting intent.
 */
public class StoryLink {

	static final String KAKAOSTORY_PACKAGE = "com.kakao.story";

	private final Context m_pContext;

	private StoryLink(Context context) {
		m_pContext = context;
	}

	public static StoryLink getLink(Context context) {
		return new StoryLink(context);
	}

	/** True when KakaoStory is installed. */
	public boolean isAvailableIntent() {
		return KakaoLink.IsInstalled(m_pContext, KAKAOSTORY_PACKAGE);
	}

	public void openKakaoLink(Activity activity, String post, String appId, String appVer, String appName, String encoding, Map<String, Object> urlInfo) {
		KakaoLink.Send(activity, KAKAOSTORY_PACKAGE, "storylink://posting?post=" + KakaoLink.Encode(post, encoding)
				+ "&appid=" + KakaoLink.Encode(appId, encoding) + "&appver=" + KakaoLink.Encode(appVer, encoding)
				+ "&appname=" + KakaoLink.Encode(appName, encoding) + "&urlinfo=" + KakaoLink.Encode(new JSONObject(urlInfo).toString(), encoding));
	}
}
