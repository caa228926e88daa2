/*
 * Sends messages and file links into KakaoTalk and KakaoStory through the KakaoLink and StoryLink
 * helpers. When the target app's intent is unavailable, it offers to open the app's store page
 * through a yes/no dialog. The helper-based senders return 1 when the intent is available and a
 * send was attempted, and 0 otherwise. They depend on theApp.m_pActivity, theApp.m_pActivityMain
 * and the signed-in user ID being set. The link variants build a "?cid=" link from the given key.
 */
package com.calrinix.gcloud02.extern;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.widget.CAlertDialogBS;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class KakaoLinkG {


    /**
     * Fires ACTION_SEND with a fixed URI whose bracketed fields are literal text. It returns 1
     * once startActivity returns; if no activity matches, startActivity throws
     * ActivityNotFoundException instead.
     */
    public static int KakaoTalk_MsgSend_Intent(Activity pActivity, String strMsg)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setData(Uri.parse("kakaolink://sendurl?msg=[hahahaha]&url=[url]&appid=[appid]&appver=[appver]&type=[type]&appname=[appname]&apiver=[apiver]"));

        pActivity.startActivity(intent);
        return 1;
    }


    /**
     * The helper is obtained from the main activity but opened on the current one. A failed
     * version lookup is only logged while nRtn still becomes 1, so 1 means the app was available,
     * not that a message went out.
     */
    public static int KakaoTalk_MsgSend(Activity pActivity, String strMsg)
    {
        int nRtn = 0;   //실패

        final KakaoLink kk = KakaoLink.getLink(theApp.m_pActivityMain);

        if(kk.isAvailableIntent())
        {
            try {

                // The version name comes from this app's own package info; if that lookup throws,
                // openKakaoLink is never reached.
                kk.openKakaoLink(theApp.m_pActivity, "www.sharehost.example", strMsg, pActivity.getPackageName(), pActivity.getPackageManager().getPackageInfo(pActivity.getPackageName(), 0).versionName, "GCloud", "UTF-8");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            nRtn = 1;
        }

        return nRtn;
    }

    /**
     * Sends a KakaoTalk app link whose metadata tells the receiver's phone how to run the app
     * (executeurl) or install it (installurl). The Android entry's executeurl is the
     * gcloudweblinkf scheme plus "?cid=" and the key, or an empty string when the key is null.
     * When KakaoTalk is unavailable, it shows the install prompt and returns 0.
     */
    public static int KakaoTalk_WebLinkSend(Activity pActivity, String strFileName, String strWebLinkKey)
    {
        int nRtn = 0;   //실패

        final KakaoLink kk = KakaoLink.getLink(theApp.m_pActivity);
        if(kk.isAvailableIntent())
        {
            try {

                String strGCloudLink = String.format("gcloudweblinkf://gcloudweblinkf");

                String strExecuteLink = "";

                if(strWebLinkKey != null) {
                    strExecuteLink = String.format("%s?cid=%s", strGCloudLink, strWebLinkKey);
                }
                // Each map describes one platform, and the list passes Android first, then iOS, to
                // openKakaoAppLink.
                final ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

                // android
                final Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
                metaInfoAndroid.put("os", "android");
                metaInfoAndroid.put("devicetype", "phone");
                // Hashtable rejects null values, so a null m_strMobileAppUpdateURL throws
                // NullPointerException here, outside the caught exception type.
                metaInfoAndroid.put("installurl", theApp.m_MUI.m_strMobileAppUpdateURL);
                metaInfoAndroid.put("executeurl", strExecuteLink);

                // ios
                final Map<String, String> metaInfoIOS = new Hashtable<String, String>(1);
                metaInfoIOS.put("os", "ios");
                metaInfoIOS.put("devicetype", "phone");
                metaInfoIOS.put("installurl", "your iOS app install url");
                metaInfoIOS.put("executeurl", "kakaoLinkTest://startActivity");

                metaInfoArray.add(metaInfoAndroid);
                metaInfoArray.add(metaInfoIOS);


                String strMsg = "";

                if(strGCloudLink != null)
                    strMsg = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);

                // 설치/실행 URL 메타정보와 함께 앱 링크 전송
                kk.openKakaoAppLink(theApp.m_pActivityMain, "http://www.sharehost.example", strMsg, pActivity.getPackageName(), pActivity.getPackageManager().getPackageInfo(pActivity.getPackageName(), 0).versionName, theApp.APP_NAME_KOR, "UTF-8", metaInfoArray );

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            nRtn = 1;
        }
        else
        {
            // Returns 0 right after showing the prompt; the user's answer arrives later through
            // the dialog's handler.
            KakaoTalk_MaketShow();
        }

        return nRtn;
    }


    /**
     * 앱 미설치 시 마켓으로 이동할지 묻는다
     */

    public static void Kakao_MaketShow(String strMsg, final String strMarketURL)
    {
        // Same flow as CAppShare.App_MaketShow: the store URI opens only when the dialog returns
        // what == 1.
        final CAlertDialogBS adlg = new CAlertDialogBS(theApp.m_pActivity);

        adlg.Init_CAlertDialogBS(null);

        adlg.SetHeaderTitle("알림");
        adlg.SetBodyText(strMsg);

        String strYes = "예";
        String strNo =  "아니오";

        adlg.SetButtonText(strYes, strNo);

        adlg.m_HandlerReturn = new Handler(){
            @Override
            public void handleMessage(Message msg){

                // 1: "예" 버튼
                if(msg.what == 1) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    Uri uri = Uri.parse(strMarketURL);
                    intent.setData(uri);
                    theApp.m_pActivity.startActivity(intent);
                }

                super.handleMessage(msg);
            }
        };

        adlg.Dlg_Show();
    }

    public static void KakaoTalk_MaketShow()
    {
        String strMsg = "카카오톡이 설치되어 있지 않습니다. 지금 설치 하시겠습니까?";
        // Concatenation gives the store details URI for the KakaoTalk package;
        // KakaoStory_MaketShow below does the same for its own package.
        String strMarketURL = "market://details?id=" + "com.kakao.talk";

        Kakao_MaketShow(strMsg, strMarketURL);

        return;
    }
    public static void KakaoStory_MaketShow()
    {
        String strMsg = "카카오스토리가 설치되어 있지 않습니다. 지금 설치 하시겠습니까?";
        String strMarketURL = "market://details?id=" + "com.kakao.story";

        Kakao_MaketShow(strMsg, strMarketURL);

        return;
    }

    /**
     * 카카오스토리
     */
    public static int KakaoStory_WebLinkSend(Activity pActivity, String strFileName, String strWebLinkKey)
    {
        // Posts to KakaoStory through StoryLink: the web link with the key, the file name as
        // title, a sender line as description, and one image URL in a one-element array under
        // "imageurl". With a null key, the link, title and description all stay empty strings.
        int nRtn = 0;   //실패

        final StoryLink kk = StoryLink.getLink(theApp.m_pActivity);
        if(kk.isAvailableIntent()) {
            try {

                // This literal matches CAppShare.m_strShareURL but is separate, so changing one
                // leaves the other as it is.
                String strGCloudLink = String.format("http://update.sharehost.example/GWeblink/index_gcloudlink.asp");

                String strTitle = "";
                String strDesc = "";
                String strExecuteLink = "";

                if(strWebLinkKey != null) {
                    strExecuteLink = String.format("%s?cid=%s", strGCloudLink, strWebLinkKey);
                    // Hashtable forbids null values, so a non-null key with a null strFileName
                    // throws NullPointerException when the title is put.
                    strTitle = strFileName;
                    strDesc = String.format("%s님이 보낸 파일입니다.", theApp.m_Auth.m_strUserID);
                }


                final Map<String, Object> metaInfoAndroid = new Hashtable<String, Object>(1);

                String[] strImageURL = new String[1];
                strImageURL[0] = "http://update.sharehost.example/GWeblink/img/gcloud_icon.png";
                metaInfoAndroid.put("imageurl", strImageURL);
                metaInfoAndroid.put("title", strTitle);
                metaInfoAndroid.put("desc", strDesc);

                String strMsg = "";

                if(strGCloudLink != null)
                    strMsg = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);

                kk.openKakaoLink(theApp.m_pActivityMain, strExecuteLink, pActivity.getPackageName(), pActivity.getPackageManager().getPackageInfo(pActivity.getPackageName(), 0).versionName, theApp.APP_NAME_KOR, "UTF-8", // 첨부메시지 인코딩,
                        metaInfoAndroid);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace(); }
            // As in the other senders, 1 is returned even when the version lookup failed and
            // nothing was opened.
            nRtn = 1;
        }
        else
        {
            KakaoStory_MaketShow();
        }

        return nRtn;
    }

}
