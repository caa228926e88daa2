/*
 * Opens the link activity on gcloudweblinkf URIs and checks the file links the file view shares
 * out. open builds the activity from a query, and link wraps it in the lifecycle the system gives
 * a running app. The single test covers four kinds of link: a cold start that logs in and queues a
 * file, fid lists, addflag batching and a broken cid. It then covers friend-add links and a link
 * for another account. Last, each share button's intent must carry a cid that decodes back to the
 * file's id, and that link, fed back in, queues the file again. key and cid encode and decode
 * through DFileItem, so the checks compare ids and not encoded keys.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.calrinix.gcloud02.extern.CAppShare;
import com.calrinix.gcloud02.storageproxy.DFileItem;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** gcloudweblinkf:// links into CAndroidShareActivity; a file link shared out from the file view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkTest {

    /**
     * The query is appended unescaped, so callers must pass valid query text; setup takes the
     * activity through create, start and resume.
     */
    static ActivityController<CAndroidShareActivity> open(String query) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("gcloudweblinkf://gcloudweblinkf?" + query));
        return Robolectric.buildActivity(CAndroidShareActivity.class, in).setup();
    }

    /** The link handled as the system does: the app's activity pauses and stops while the link activity runs, finishes and is destroyed, then comes back. */
    static void link(AppHarness app, String query) {
        app.m_Controller.pause();
        ActivityController<CAndroidShareActivity> c = open(query);
        app.m_Controller.stop();
        // Lets the link activity handle its query and finish before the assertion checks
        // isFinishing.
        app.run(1500);
        assertTrue(c.get().isFinishing());
        c.pause();
        // Brings the main activity back to resumed, so the screen read after this comes from it.
        app.m_Controller.restart().resume();
        c.stop().destroy();
        app.run(500);
    }

    /**
     * Builds a file link key in the same form that the share buttons put in cid.
     */
    static String key(long id) { return DFileItem._GetWebLinkKeyS(DFileItem.TYPE_FILE, "" + id); }

    /** The content id a shared cid key stands for, as the app reads it back. */
    static String cid(String url) {
        // One-element arrays serve as out parameters; a positive return means the key decoded, and
        // the url is the failure message.
        String[] id = new String[1];
        assertTrue(url, DFileItem._GetContentIDFromWebLinkKey(Uri.parse(url).getQueryParameter("cid"), id, new int[1]) > 0);
        return id[0];
    }

    @Test
    public void linksInAndShareOut() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        Application ctx = RuntimeEnvironment.getApplication();
        try {
            // AddFile returns the file's id; its content is 10 bytes, which the download check
            // below relies on.
            long a = app.m_Stubs.AddFile("tester", 0, "alpha.txt", "alpha-data".getBytes());
            // app not running: the link starts it, logs in with dk/vo and queues the cid file
            ActivityController<CAndroidShareActivity> sa = open("dk=tester&vo=1234&cid=" + key(a));
            app.run(500);
            // Robolectric records started activities without launching them, so the main activity
            // is built by hand from the captured intent.
            Intent main = shadowOf(sa.get()).getNextStartedActivity();
            assertEquals(GFileMainActivity.class.getName(), main.getComponent().getClassName());
            // Replaces the harness's activity, so later taps and screen reads target the one the
            // link started.
            app.m_Controller = Robolectric.buildActivity(GFileMainActivity.class, main).setup();
            app.m_Activity = app.m_Controller.get();
            assertTrue(app.waitFor("alpha.txt", 15000));
            assertEquals("tester", theApp.m_Auth.m_strUserID);
            assertTrue(sa.get().isFinishing());
            sa.pause().stop().destroy();
            app.tap("확인");
            app.tap("전송");
            // The result is ignored so a timeout fails on assertEquals; 10 is the length of
            // "alpha-data".
            app.until(() -> new File(theApp.m_Setting.m_strDownLoaction, "alpha.txt").length() == 10, 15000);
            assertEquals(10, new File(theApp.m_Setting.m_strDownLoaction, "alpha.txt").length());
            AppHarness.png("share-link.png");

            // running: a fid list (a non-number skipped) is queued at addflag=end
            long b = app.m_Stubs.AddFile("tester", 0, "beta.txt", "beta".getBytes());
            long c = app.m_Stubs.AddFile("tester", 0, "gamma.txt", "gamma-data".getBytes());
            // In the list "b:x1:c", x1 is not a number and is skipped, so only beta and gamma are
            // queued.
            link(app, "fid=" + b + ":x1:" + c + "&sid=blog&addflag=end");
            // "0 Byte / 4 Byte" is a queued row with nothing sent yet out of beta's 4 bytes.
            assertTrue(app.waitFor("beta.txt\n0 Byte\n / 4 Byte", 15000));
            assertTrue(AppHarness.screen().contains("gamma.txt\n0 Byte\n / 10 Byte"));
            // a fid list without addflag is queued at once
            long zeta = app.m_Stubs.AddFile("tester", 0, "zeta.txt", "zeta".getBytes());
            link(app, "fid=" + zeta);
            assertTrue(app.waitFor("zeta.txt\n0 Byte\n / 4 Byte", 15000));
            // cid links gathered from addflag=start to addflag=end; a broken key adds nothing
            long d = app.m_Stubs.AddFile("tester", 0, "delta.txt", "delta".getBytes());
            long e = app.m_Stubs.AddFile("tester", 0, "epsilon.txt", "epsilon".getBytes());
            link(app, "cid=" + key(d) + "&addflag=start");
            // A link flagged start holds delta back until a link flagged end arrives.
            assertFalse(AppHarness.screen().contains("delta.txt"));
            link(app, "cid=" + key(e) + "&addflag=end");
            assertTrue(app.until(() -> AppHarness.screen().contains("delta.txt") && AppHarness.screen().contains("epsilon.txt"), 15000));
            String before = AppHarness.screen();
            // The broken key must leave the screen unchanged, text for text.
            link(app, "cid=12ab");
            assertEquals(before, AppHarness.screen());

            // friends by link: one add dialog each
            link(app, "fuseridlist=friend1:friend2&addfrom=1");
            app.tap("추가");
            app.tap("추가");
            // Waits for two records; 1002 and 1003 are friend1's and friend2's trailing fields.
            app.until(() -> Files.readAllLines(new File(app.m_Stubs.GetUserDir("tester"), "friends.txt").toPath()).size() == 2, 15000);
            String fr = new String(Files.readAllBytes(new File(app.m_Stubs.GetUserDir("tester"), "friends.txt").toPath()));
            assertTrue(fr, fr.contains("\t1002\n") && fr.contains("\t1003\n"));

            // a link for another account while logged in: asked first; "no" leaves the login as is
            ActivityController<CAndroidShareActivity> other = open("dk=friend1&vo=abcd1&cid=" + key(c));
            assertTrue(app.waitFor("다른 아이디로 로그인 중입니다", 15000));
            app.tap("아니요");
            assertTrue(other.get().isFinishing());
            other.pause().stop().destroy();
            assertEquals("tester", theApp.m_Auth.m_strUserID);

            // the file view of abc.txt shares its link
            long z = app.m_Stubs.AddFile("tester", 0, "abc.txt", "abc-12345".getBytes());
            while (shadowOf(ctx).getNextStartedActivity() != null) ;
            app.touch("내폴더");
            assertTrue(app.menu("새로고침"));
            app.tapRow("abc.txt");
            assertTrue(AppHarness.screen().contains("[카카오톡]\n[카카오스토리]\n[페이스북]\n[트위터]\n[라인]\n[기타]"));
            AppHarness.png("share-fileview.png");
            // With no KakaoTalk package installed, the tap shows the install offer and starts
            // nothing.
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_KAKAOTALK);   // KakaoTalk not installed: market offer
            assertTrue(AppHarness.screen().contains("카카오톡이 설치되어 있지 않습니다"));
            assertNull(shadowOf(ctx).getNextStartedActivity());
            app.tap("아니오");
            // Registering both packages with the shadow package manager makes the app treat them
            // as installed.
            for (String pkg : new String[] { "com.kakao.talk", "com.kakao.story" }) {
                PackageInfo pi = new PackageInfo();
                pi.packageName = pkg;
                shadowOf(ctx.getPackageManager()).installPackage(pi);
            }
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_KAKAOTALK);
            Intent in = shadowOf(ctx).getNextStartedActivity();
            assertEquals("tester님이 보낸 파일입니다.\r\n[abc.txt]", in.getData().getQueryParameter("msg"));
            // executeurl is the link a recipient opens; it is kept for the replay at the end.
            String exec = new JSONObject(in.getData().getQueryParameter("metainfo")).getJSONArray("metainfo").getJSONObject(0).getString("executeurl");
            assertTrue(exec.startsWith("gcloudweblinkf://gcloudweblinkf?cid="));
            assertEquals("" + z, cid(exec));
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_KAKAOSTORY);
            in = shadowOf(ctx).getNextStartedActivity();
            assertEquals("" + z, cid(in.getData().getQueryParameter("post")));
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_FACEBOOK);
            in = shadowOf(ctx).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            String u = in.getDataString();
            assertTrue(u.startsWith("https://www.facebook.com/sharer/sharer.php?u=" + CAppShare.m_strShareURL + "?cid="));
            // The text after "?u=" is the share URL whose cid query is decoded.
            assertEquals("" + z, cid(u.substring(u.indexOf("?u=") + 3)));
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_TWITTER);
            in = shadowOf(ctx).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            assertTrue(in.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
            assertEquals("" + z, cid(in.getData().getQueryParameter("url")));
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_LINE);
            in = shadowOf(ctx).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            assertTrue(in.getDataString().startsWith("http://line.naver.jp/R/msg/text/?%0D%0A" + CAppShare.m_strShareURL + "?cid="));
            app.tap(R.id.MYFOLDERFILE_BUTTON_SEND_SNS_ETC);
            in = shadowOf(ctx).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, in.getAction());
            // The chooser wraps a plain-text ACTION_SEND whose text is the share link.
            Intent send = in.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("" + z, cid(send.getStringExtra(Intent.EXTRA_TEXT)));
            // the KakaoTalk link, opened on a phone with the app, queues the file again
            link(app, exec.substring(exec.indexOf('?') + 1));
            assertTrue(app.waitFor("abc.txt\n0 Byte\n / 9 Byte", 15000));
            // the link declined above is not used by a logout: the login view shows
            app.touch("설정");
            app.tap(R.id.SETTING_ITEM_BUTTON_LOGOUT);
            // The login button proves the logout reached the login view and did not log in again.
            assertNotNull(AppHarness.byId(R.id.LOGIN_BUTTON_LOGIN));
        } finally {
            // Stops the harness even when an assertion above fails.
            app.stop();
        }
    }
}
