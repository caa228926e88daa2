package com.calrinix.gcloud02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One run of the app, as a user goes through it: no server, login, the home grid, coin and banner, help and charge, reconnect, logout, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {
    AppHarness app = new AppHarness();

    void must(String text) { if (!app.waitFor(text, 15000)) fail(text + " not shown:\n" + AppHarness.screen()); }

    /** The page the app last sent the browser to. */
    String browsed() {
        app.until(() -> shadowOf(app.m_Activity).peekNextStartedActivity() != null, 15000);
        Intent in = shadowOf(app.m_Activity).getNextStartedActivity();
        assertNotNull("no browser opened", in);
        assertEquals(Intent.ACTION_VIEW, in.getAction());
        return in.getDataString();
    }

    String gf() throws Exception {
        return new String(Files.readAllBytes(new File(app.m_Activity.getFilesDir(), CSetting.INIFILENAME).toPath()), "UTF-8");
    }

    @Test
    public void shell() throws Exception {
        // no server answers: the app says so and still shows its login view
        AppHarness.pointAtLoopback();
        app.launch();
        must("서버에 연결할 수 없습니다.");
        app.tap("OK");
        // each text keeps its own id: none is overwritten by a later text with the same number
        assertEquals("서버에 연결할 수 없습니다...|업/다운로드큐 실행|파일 다운로드|이 폴더를 공유하지 않음|사용자권한변경|",
            String.join("|", CTextRes.GetText(CTextRes.TEXT_ZFOLDER_UPDATECONNECTERROR2), CTextRes.GetText(CTextRes.TEXT_MENU_MAIN_CONNECT_UPDOWNEXEC),
                CTextRes.GetText(CTextRes.TEXT_MENU_MAIN_FILE_FILEDOWNLOAD), CTextRes.GetText(CTextRes.TEXT_PROPERTIESSHARE_SHARENO),
                CTextRes.GetText(CTextRes.TEXT_PROPERTIESSHAREEDIT_AUTHCHANGE), CTextRes.GetText(CTextRes.TEXT_ZFOLDERDLG_CAPACITYUSE)));
        assertNotNull(AppHarness.byId(R.id.LOGIN_BUTTON_LOGIN));
        try {
            app.startStubs();
            long iDocs = app.m_Stubs.AddFolder("tester", 0, "Docs", 1);
            app.m_Stubs.AddFolder("tester", iDocs, "Sub", 0);
            app.m_Stubs.AddFile("tester", 0, "a.txt", new byte[3000]);

            // an empty ID is caught by the login view; a wrong password gets the server's message
            app.login(" ", "1234");
            must("아이디를 입력해 주십시오.");
            app.tap("OK");
            app.login("tester", "12345");
            must("패스워드가 잘못되었습니다.");
            app.tap("OK");
            assertTrue(AppHarness.byId(R.id.LOGIN_BUTTON_LOGIN).isEnabled());
            app.login("tester", "1234");
            must("다시보지않기");
            app.tap("확인");
            assertNotNull(AppHarness.byId(R.id.MAINVIEW_MENUITEM_MYFOLDER));
            // coin pushed (2300) in the my-info bar; the init info (4120) banner page loaded
            assertEquals("500", theApp.m_MyInfo_textCoin.getText().toString());
            app.until(() -> String.valueOf(shadowOf((WebView) app.m_Activity.findViewById(R.id.MAINVIEW_BANNER)).getLastLoadedUrl()).endsWith("/banner.html"), 15000);
            String strBanner = shadowOf((WebView) app.m_Activity.findViewById(R.id.MAINVIEW_BANNER)).getLastLoadedUrl();
            assertTrue(strBanner, strBanner.startsWith("http://" + AppHarness.HOST) && strBanner.endsWith("/banner.html"));

            // help guide and coin charge (header, my-info bar) open the browser with the 4020 token
            app.tap(R.id.MAINVIEW_MENUITEM_GUIDE);
            assertTrue(browsed().matches("http://m\\.cloudstore\\.example/AutoAppLogin\\.php\\?id=tester&pwd=[0-9a-f]+&url=gcloude_guide\\.html"));
            app.tap(R.id.MAINVIEW_HEADER_RIGHTBUTTON);
            assertTrue(browsed().endsWith("&url=charge.html"));
            app.tap(R.id.MAIN_MYINFO_BUTTON_COIN_CHARGE);
            assertTrue(browsed().endsWith("&url=charge.html"));

            // My Folder (3003/3101): grid button, a subfolder, back steps back
            app.tap(R.id.MAINVIEW_MENUITEM_MYFOLDER);
            must("Docs");
            must("a.txt");
            app.tapRow("Docs");
            must("Sub");
            app.back();
            must("a.txt");
            app.back();
            assertNotNull(AppHarness.byId(R.id.MAINVIEW_MENUITEM_SETTING));
            // the bottom toolbar's tabs
            app.tap(R.id.MAINVIEW_MENUITEM_MYFRIEND);
            must("friend1");
            must("그룹/친구가 없습니다");   // the list too, before the next tab
            app.touch("검색");
            must("파일검색");
            app.touch("다운로드");
            must("다운로드된 파일이 없습니다");
            app.touch("내친구");
            must("friend1");
            must("그룹/친구가 없습니다");
            // the friend-recommend tab posts the token to AppRecommend.html in CWebFrameWnd
            app.touch("친구추천");
            must("로딩중...");
            assertEquals("http://m.cloudstore.example/AutoAppLogin.php", theApp.m_WebFrameWnd.m_strWebURL);
            assertTrue(theApp.m_WebFrameWnd.m_strPostData.matches("id=tester&pwd=[0-9a-f]+&url=AppRecommend\\.html"));
            // coin, point, capacity (3301) and private-folder use (3704) in Settings; Settings' charge button
            app.touch("설정");
            must("환경설정");
            must("1,200");
            must("2 KB");
            must(" / 10 GB");
            must("0 일");   // the private folder not opened
            app.tap(R.id.SETTINGG_ITEM_COIN_BUTTON_CHARGE);
            assertTrue(browsed().endsWith("&url=charge.html"));
            app.touch("내폴더");
            must("a.txt");

            // the folder connection drops; the app connects and logs in again by itself
            Thread.sleep(3500); // a drop within 3 s of connecting is not retried
            app.m_Stubs.Drop(6);
            app.m_Stubs.AddFolder("tester", 0, "Later", 0);
            assertTrue(app.until(() -> theApp.m_iLoginStatus != theApp.LOGIN_STATUS_OK, 15000));   // the app has seen the drop
            assertFalse(theApp.m_ProxyFolder.IsConnected());
            app.until(() -> theApp.m_iLoginStatus == theApp.LOGIN_STATUS_OK, 20000);
            assertTrue(app.menu("새로고침"));
            must("Later");
            app.m_Stubs.Drop(6);   // a drop within 3 s of connecting is not retried
            must("네트워크 연결이 종료되었습니다.");
            app.tap("OK");

            // log out from Settings: login view, nothing kept for auto-login; then another user
            app.touch("설정");
            app.tap(R.id.SETTING_ITEM_BUTTON_LOGOUT);
            assertNotNull(AppHarness.byId(R.id.LOGIN_BUTTON_LOGIN));
            assertEquals("", AppHarness.findEdit(AppHarness.byId(R.id.LOGIN_ID)).getText().toString());
            assertTrue(gf().contains("LOGIN_AUTOLOGIN:0\n") && gf().contains("LOGIN_PWD:\n"));
            app.login("friend1", "abcd1");
            app.until(() -> "100".contentEquals(theApp.m_MyInfo_textCoin.getText()), 15000);
            assertEquals("100", theApp.m_MyInfo_textCoin.getText().toString());
            assertEquals("friend1", theApp.m_MyInfo_textUserID.getText().toString());
            app.tap(R.id.MAINVIEW_MENUITEM_DOWNLOAD);
            must("다운로드된 파일이 없습니다");
            app.back();
            app.tap(R.id.MAINVIEW_MENUITEM_SETTING);
            must("300");
            must("0 일");

            // back on home twice within 2 s exits
            app.back();
            assertNotNull(AppHarness.byId(R.id.MAINVIEW_MENUITEM_SETTING));
            app.back();
            assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
            assertFalse(app.m_Activity.isFinishing());
            app.back();
            assertTrue(app.m_Activity.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            app.stop();
        }
    }
}
