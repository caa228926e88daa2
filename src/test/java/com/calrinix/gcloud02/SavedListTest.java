/*
 * Checks that stopped and waiting transfers survive an app restart, with the two tests run in name
 * order. a_save queues two downloads and two uploads, stops the large one in each list, and backs
 * out of the app. It then stores the saved lists gfd.ls and gfu.ls, Base64-encoded, and the stub
 * server's data directory in System properties. b_restore, in a fresh sandbox, writes those lists
 * back and restarts the stubs on the same directory. It then logs in, checks that the rows return
 * with their states, resumes them, and compares every finished file byte for byte.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.os.Environment;

import com.calrinix.gcloud02.storageproxy.DFileListKey;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServers;

/** Waiting transfers are saved (gfu.ls, gfd.ls) and come back after a restart (a fresh sandbox: fresh statics) and login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavedListTest {
    /**
     * Lists the window's rows in adapter order as "name state", e.g. "[w1.bin 3, w2.bin 0]", so
     * one string comparison checks both order and state.
     */
    static String states(com.calrinix.gcloud02.view.CUpDownWnd w) {
        java.util.List<String> l = new java.util.ArrayList<String>();
        for (DFileListKey k : w.m_UpDownListAdapter.m_VectorUpDown) l.add(k.m_strFileName + " " + k.m_iState);
        return l.toString();
    }
    /**
     * The saved transfer lists live in the application's internal files directory, which this
     * resolves against.
     */
    static File files(String n) { return new File(RuntimeEnvironment.getApplication().getFilesDir(), n); }

    static void login(AppHarness app) {
        app.launch();
        app.login("tester", "1234");
        // Waits up to 20 s for the dialog shown after login, then dismisses it.
        app.waitFor("[확인]", 20000); app.tap("확인");
    }

    @Test
    public void a_save() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            app.m_Stubs.AddFile("tester", 0, "w1.bin", DownloadTest.data(12000000, 11));
            app.m_Stubs.AddFile("tester", 0, "w2.bin", DownloadTest.data(200000, 12));
            // Pacing the stub server gives the 12 MB files time to be stopped before they finish.
            app.m_Stubs.m_iPaceMs = 20;   // so that the big files are still under way when their row buttons stop them
            File ext = Environment.getExternalStorageDirectory();
            Files.write(new File(ext, "u1.txt").toPath(), DownloadTest.data(100000, 14));
            Files.write(new File(ext, "u2.bin").toPath(), DownloadTest.data(12000000, 13));
            login(app);
            app.touch("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("다중선택"));
            app.tapRow("w1.bin"); app.tapRow("w2.bin");
            app.touch("다운로드");
            DownloadTest.stop(app, theApp.m_UpDownWnd, "w1.bin");
            // The stopped row reads 3 and the untouched row stays 0.
            assertEquals("[w1.bin 3, w2.bin 0]", states(theApp.m_UpDownWnd));
            app.touch("내폴더"); app.waitFor("개인폴더", 15000);
            UploadTest.pick(app, "u1.txt", "u2.bin");
            DownloadTest.stop(app, theApp.m_UpWnd, "u2.bin");
            assertEquals("[u2.bin 3, u1.txt 0]", states(theApp.m_UpWnd));
            // At most five back presses, ending early once the activity is finishing, so a screen
            // that never exits fails the next assertion rather than looping.
            for (int i = 0; i < 5 && !app.m_Activity.isFinishing(); i++) app.back();   // back until the app exits
            assertTrue(app.m_Activity.isFinishing());
            // System properties carry the saved lists to b_restore, whose sandbox starts with
            // fresh statics; Base64 turns the bytes into a property string.
            System.setProperty("savedList.gfd", Base64.getEncoder().encodeToString(Files.readAllBytes(files("gfd.ls").toPath())));
            System.setProperty("savedList.gfu", Base64.getEncoder().encodeToString(Files.readAllBytes(files("gfu.ls").toPath())));
            // Keeping the stub directory lets the restarted server still hold the files and the
            // partial upload.
            System.setProperty("savedList.stub", app.m_DataDir.getPath());
        } finally { app.stop(); }
    }

    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.restart")
    public void b_restore() throws Exception {
        // The lists must be in place before the app launches so it loads them at startup.
        Files.write(files("gfd.ls").toPath(), Base64.getDecoder().decode(System.getProperty("savedList.gfd")));
        Files.write(files("gfu.ls").toPath(), Base64.getDecoder().decode(System.getProperty("savedList.gfu")));
        AppHarness app = new AppHarness();
        app.m_DataDir = new File(System.getProperty("savedList.stub"));
        // The stubs start on the old directory rather than through startStubs, so the server state
        // written by a_save is kept.
        app.m_Stubs = StubServers.start(app.m_DataDir, AppHarness.HOST);
        AppHarness.pointAtLoopback();
        try {
            login(app);
            app.touch("다운로드"); app.waitFor("w2.bin", 15000);
            assertEquals("[w1.bin 3, w2.bin 0]", states(theApp.m_UpDownWnd));
            app.tap(DownloadTest.row("w1.bin").findViewById(R.id.UPDOWN_LISTITEM_BUTTON));   // resume; w2.bin follows
            app.until(() -> states(theApp.m_UpDownWnd).equals("[w1.bin 5, w2.bin 5]"), 30000);
            assertEquals("[w1.bin 5, w2.bin 5]", states(theApp.m_UpDownWnd));
            // Each downloaded file must equal the server's stored copy of the same name.
            for (DFileListKey k : theApp.m_UpDownWnd.m_UpDownListAdapter.m_VectorUpDown)
                assertArrayEquals(k.m_strFileName, Files.readAllBytes(new File(app.m_Stubs.GetUserDir("tester"), "7000000000001001/" + k.m_strFileName).toPath()),
                        Files.readAllBytes(new File(k.ToFullFileName()).toPath()));
            app.touch("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("업로드창보기"));
            assertEquals("[u2.bin 3, u1.txt 0]", states(theApp.m_UpWnd));
            // Tapping the stopped row's button resumes it, and the waiting row follows.
            app.tap(DownloadTest.row("u2.bin").findViewById(R.id.UPDOWN_LISTITEM_BUTTON));   // resume from the server's size
            app.until(() -> states(theApp.m_UpWnd).equals("[u2.bin 5, u1.txt 5]"), 30000);
            assertEquals("[u2.bin 5, u1.txt 5]", states(theApp.m_UpWnd));
            for (DFileListKey k : theApp.m_UpWnd.m_UpDownListAdapter.m_VectorUpDown) {
                // Each uploaded source file is compared with the stub's copy of the same length.
                byte[] local = Files.readAllBytes(new File(k.m_strFullFileName).toPath());
                assertArrayEquals(k.m_strFileName, local, UploadTest.stubFile(app, k.m_strFileName, local.length));
            }
        } finally { app.stop(); }
    }
}
