package com.calrinix.gcloud02;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;


/**
 * A start, and the next start of the app. The app keeps its state in statics and
 * ends its process on exit; each method after the first has its own @Config, so Robolectric gives
 * it a new sandbox (class loader): the app's statics start anew, as in a new process. gf.dat, the
 * app's stored settings, is carried from one start to the next as the device keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RestartTest {
    static final String UPDATE_TEXT = "새로운 버전의 앱이 있습니다. 업데이트 하시겠습니까?";
    AppHarness app = new AppHarness();

    static File gf() { return new File(RuntimeEnvironment.getApplication().getFilesDir(), CSetting.INIFILENAME); }

    static String setting(String strKey) throws Exception {
        // gf.dat holds one "KEY:value" per line; a missing key gives null.
        for (String s : Files.readAllLines(gf().toPath())) if (s.startsWith(strKey + ":")) return s.substring(strKey.length() + 1);
        return null;
    }

    void must(String text) { if (!app.waitFor(text, 15000)) fail(text + " not shown:\n" + AppHarness.screen()); }

    /** A start with notices (3706) and a newer store version; "later" on the update prompt; login saves ID and encrypted password; exit. */
    @Test
    public void a_firstStart() throws Exception {
        try {
            app.startStubs();
            // Two notices for the stub server to hand out at start.
            Files.write(new File(app.m_DataDir, "notices.txt").toPath(), "1\t서버 점검 안내\n2\t새 기능 안내\n".getBytes("UTF-8"));
            // A store version of 2 makes the first start show the update prompt.
            app.m_Stubs.m_iStoreVersion = 2;
            app.launch();
            app.run(300);
            assertTrue(theApp.Intro_IsShowing());
            must(UPDATE_TEXT);
            // The login view is already in place behind the prompt while the intro shows.
            assertNotNull(AppHarness.byId(R.id.LOGIN_BUTTON_LOGIN));
            app.tap("다음에 알림");
            assertFalse(AppHarness.screen().contains(UPDATE_TEXT));
            // "Later" stores a date of digits; the next start reads it to keep the prompt away.
            assertTrue(setting("KS_APP_UPDATE_NOTIFYDATE").matches("\\d+"));
            app.until(() -> !theApp.Intro_IsShowing(), 15000); // the intro shows for 2 s at least
            assertFalse(theApp.Intro_IsShowing());

            app.login("tester", "1234");
            must("다시보지않기");
            app.tap("확인");
            assertNotNull(AppHarness.byId(R.id.MAINVIEW_MENUITEM_MYFOLDER));
            assertEquals("1", setting("LOGIN_AUTOLOGIN"));
            assertEquals("tester", setting("LOGIN_ID"));
            String strEnc = setting("LOGIN_PWD");
            // The stored password is not the plain text.
            assertNotEquals("1234", strEnc);

            // Two backs from the main view exit the app, which then kills its own process.
            app.back();
            app.back();
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            // A system property outlives the sandbox, unlike the app's statics, so it carries
            // gf.dat to the next method.
            System.setProperty("restart.gf.dat", new String(Files.readAllBytes(gf().toPath()), "UTF-8"));
        } finally {
            app.stop();
        }
    }

    /** The next start logs in by itself with the saved ID and password; "later" keeps the update prompt away. */
    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.nextstart")
    public void b_nextStartAutoLogin() throws Exception {
        // A zero proves this method runs with fresh statics.
        assertEquals("a fresh process", 0, theApp.m_iInitedApp);
        String strSaved = System.getProperty("restart.gf.dat");
        assertNotNull("a_firstStart runs first", strSaved);
        // gf.dat is written before launch, so the app reads the saved login when it starts.
        Files.write(gf().toPath(), strSaved.getBytes("UTF-8"));
        try {
            app.startStubs();
            app.m_Stubs.m_iStoreVersion = 2;
            app.launch();
            must("다시보지않기");
            app.tap("확인");
            assertNotNull(AppHarness.byId(R.id.MAINVIEW_MENUITEM_MYFOLDER));
            assertEquals("tester", theApp.m_MyInfo_textUserID.getText().toString());
            // The coin count comes from the stub server's account.
            assertEquals("500", theApp.m_MyInfo_textCoin.getText().toString());
            assertFalse(AppHarness.screen().contains(UPDATE_TEXT));
        } finally {
            app.stop();
        }
    }

    /** A store version newer than the app's; "update" in the prompt: the activity it started; the app has ended. */
    Intent update() {
        app.m_Stubs.m_iStoreVersion = 3;
        app.launch();
        must(UPDATE_TEXT);
        app.tap("업데이트");
        // After starting the update activity, the app finishes and ends its process.
        assertTrue(app.m_Activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        return shadowOf(app.m_Activity).getNextStartedActivity();
    }

    /** "update" opens the update page. */
    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.update")
    public void c_updateStart() throws Exception {
        try {
            app.startStubs();
            Intent in = update();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            // The update page is served on the stub server's port.
            assertTrue(in.getDataString(), in.getDataString().matches("http://" + AppHarness.HOST + ":\\d+/update\\.html"));
        } finally {
            app.stop();
        }
    }

    /** Direct update (type 30): the APK at the update URL is downloaded and handed to the package installer. */
    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.apk")
    public void d_updateInstall() throws Exception {
        try {
            app.startStubs();
            byte[] apk = "stand-in APK bytes".getBytes("UTF-8");
            Files.write(new File(app.m_DataDir, "gcloud02.apk").toPath(), apk);
            app.m_Stubs.m_iUpdateType = 30;
            // Type 30 with this URL makes the app download the file instead of opening the page.
            app.m_Stubs.m_strUpdateURL = app.m_Stubs.Url("gcloud02.apk");
            Intent in = update();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            assertEquals("application/vnd.android.package-archive", in.getType());
            // The installer intent's data is read through the content resolver and must give back
            // the bytes served.
            try (InputStream is = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(in.getData())) {
                assertArrayEquals(apk, is.readAllBytes());
            }
        } finally {
            app.stop();
        }
    }

    /** Direct update whose URL fails: the update site opens instead. */
    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.apkfail")
    public void e_updateInstallFails() throws Exception {
        try {
            app.startStubs();
            app.m_Stubs.m_iUpdateType = 30;
            app.m_Stubs.m_strUpdateURL = "http://" + AppHarness.HOST + ":1/gcloud02.apk";   // nothing listens there
            Intent in = update();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            // The failed download falls back to the update page.
            assertEquals(app.m_Stubs.Url("update.html"), in.getDataString());
        } finally {
            app.stop();
        }
    }
}
