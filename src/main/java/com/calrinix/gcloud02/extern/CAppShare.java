/*
 * Builds share links from a base address plus a link key and hands them to other apps through
 * Android intents. The link can go to a system chooser, to a specific installed app found by
 * activity name or package, or to the Line, Twitter or Facebook web share pages opened in the
 * browser. Every sender reads the current activity and the user ID from the shared theApp state,
 * so theApp.m_pActivity must be set before any call. App_MaketShow is a separate yes/no dialog
 * that opens a store URI when confirmed.
 */
package com.calrinix.gcloud02.extern;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calrinix.gcloud02.theApp;
import com.calrinix.gcloud02.util.CUtilAN;
import com.calrinix.gcloud02.util.CUtilText;
import com.calrinix.gcloud02.widget.CAlertDialogBS;

import java.util.List;

public class CAppShare {

    /**
     * Base address for the generated links: the senders here append "?cid=" and the key, so key
     * "abc" gives base + "?cid=abc". It is a public mutable static, so changing it affects every
     * later share from this class.
     */
    public static String m_strShareURL = String.format("http://update.sharehost.example/GWeblink/index_gcloudlink.asp");

    /**
     * Shows a confirmation dialog with strMsg and opens strMarketURL with ACTION_VIEW only when
     * the dialog reports the affirmative button (what == 1); any other reply just falls through to
     * the default handling.
     */
    public static void App_MaketShow(String strMsg, final String strMarketURL)
    {
        final CAlertDialogBS adlg = new CAlertDialogBS(theApp.m_pActivity);

        adlg.Init_CAlertDialogBS(null);

        adlg.SetHeaderTitle("알림");
        adlg.SetBodyText(strMsg);

        String strYes = "예";
        String strNo =  "아니오";

        adlg.SetButtonText(strYes, strNo);

        // The dialog posts its result to this handler, so the store launch happens after Dlg_Show
        // has already returned, on the thread whose looper created the handler.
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

    /**
     * 안드로이드 공유하기
     */

    public static void Activity_Share_SendChooser(String strFileName, String strWebLinkKey) {
        // Only a null key stops the share; an empty key still goes through and yields a link
        // ending in "cid=".
        if (strWebLinkKey == null) {
            return;

        }

        String strExecuteLink = String.format("%s?cid=%s",m_strShareURL, strWebLinkKey );

        String strTitle = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);

        // 제목 대신 링크를 그대로 보낸다
        strTitle = strExecuteLink;
        String strText = strExecuteLink;


        // A plain-text ACTION_SEND wrapped in createChooser lets the user pick any app that
        // accepts text. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the chosen app's activity from
        // this task when the task is reset.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_SUBJECT, strTitle);
        intent.putExtra(Intent.EXTRA_TEXT, strText);
        theApp.m_pActivity.startActivity(Intent.createChooser(intent, "공유하기"));
    }


    /**
     * Sends the title and link straight to installed text-share activities. A non-empty strAppName
     * takes precedence and is matched as a substring of the activity class name. Otherwise
     * strAppPackageName is compared to the package case-insensitively. If both are null or empty,
     * nothing matches and nothing is sent. Every matching entry starts an activity, not only the
     * first.
     */
    public static void Activity_Share_SendWithName(String strAppName, String strAppPackageName, String strFileName, String strWebLinkKey){

        String strExecuteLink = String.format("%s?cid=%s",m_strShareURL, strWebLinkKey );

        String strTitle = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);
        String strText = strExecuteLink;


        // This intent first serves as the query for activities that handle plain-text sharing; its
        // EXTRA_TEXT is replaced with the real link before any launch.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Content to share");

        final List<ResolveInfo> activityList = theApp.m_pActivity.getPackageManager().queryIntentActivities(sendIntent, 0);
        for(ResolveInfo app: activityList)
        {
            boolean bFindApp = false;
            if(strAppName != null && strAppName.length() > 0) {
                if (app.activityInfo.name.contains(strAppName))
                {
                    bFindApp = true;
                }
            }else if(strAppPackageName != null && strAppPackageName.length() > 0)
            {
                if ( app.activityInfo.packageName.equalsIgnoreCase(strAppPackageName))
                {
                    bFindApp = true;
                }
            }

            if(true == bFindApp) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // The same intent object is reused across matches, so each match replaces the
                // component and re-puts the extras before starting. NEW_TASK runs the target in
                // its own task.
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.setComponent(name);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, strTitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, strText);

                theApp.m_pActivity.startActivity(sendIntent);
            }
        }

    }

    /**
     * 라인 공유하기
     */
    public static void Line_Web_Send(String strFileName, String strWebLinkKey) {

        String strExecuteLink = String.format("%s?cid=%s",m_strShareURL, strWebLinkKey );

        String strTitle = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);
        String strEncodeText = CUtilText.URL_Encoding(strTitle, "UTF-8");
        // The doubled %% survive formatting as literal %0D%0A (CR LF), so the link and the
        // URL-encoded title land on separate lines of the message. The link itself is inserted
        // unencoded.
        String sharerUrl = String.format("http://line.naver.jp/R/msg/text/?%%0D%%0A%s%%0D%%0A%s", strExecuteLink, strEncodeText);

        // have the browser invoke Line
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        theApp.m_pActivity.startActivity(intent);

    }

    /**
     * 트위터 웹 공유하기
     */
    public static void Twitter_Web_Send(String strFileName, String strWebLinkKey) {
        String strExecuteLink = String.format("%s?cid=%s",m_strShareURL, strWebLinkKey );
        String strTitle = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);
        String strEncodeText = CUtilText.URL_Encoding(strTitle, "UTF-8");
        // Only the title is URL-encoded, for the text parameter; the link goes into the url
        // parameter as built.
        String sharerUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s", strEncodeText, strExecuteLink);
        // have the browser invoke Twitter
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        theApp.m_pActivity.startActivity(intent);
    }

    public boolean Twitter_App_IsInstalled()
    {
        return true;
    }


    /**
     * 페이스북 웹 공유하기
     */
    public static void FaceBook_Web_Send(String strFileName, String strWebLinkKey) {
        String strExecuteLink = String.format("%s?cid=%s",m_strShareURL, strWebLinkKey );
        String strTitle = String.format("%s님이 보낸 파일입니다.\r\n[%s]", theApp.m_Auth.m_strUserID, strFileName);
        // This sharer receives just the link in its u parameter, appended unencoded.
        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + strExecuteLink;
        // have the browser invoke Facebook

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        theApp.m_pActivity.startActivity(intent);

    }

    //
    // 페이스북 타겟 선택 앱 공유하기
    //
    public static void FaceBook_Send_TargetOnly(){

        // Looks among text-share activities for the first whose class name contains "facebook"
        // (case-sensitive), sends it fixed literal subject and text, then stops. If none is found,
        // nothing happens.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Content to share");

        final List<ResolveInfo> activityList = theApp.m_pActivity.getPackageManager().queryIntentActivities(sendIntent, 0);

        boolean bFacebook = false;

        for(ResolveInfo app: activityList)
        {
            if (app.activityInfo.name.contains("facebook"))
            {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.setComponent(name);
                String title = "타이틀";
                String text = "메세지 혹은 URL";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);


                theApp.m_pActivity.startActivity(sendIntent);

                bFacebook = true;
                break;
            }
        }
    }

    public boolean FaceBook_App_IsInstalled()
    {
        // Decides installation solely by the one package name given here, looked up through
        // CUtilAN.
        return CUtilAN.App_Package_IsInstalledFromPackageName("com.facebook.katana");
    }

}
