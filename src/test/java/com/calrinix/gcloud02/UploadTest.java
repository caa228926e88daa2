package com.calrinix.gcloud02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.widget.CFilePickerBSActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Uploads from My Folder's upload menu through the file picker; exists rule resume (7002) and overwrite (7001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest {
    /** The uploaded file on the server once it has n bytes: the app ends an upload when all is sent, the server may still be writing. */
    static byte[] stubFile(AppHarness app, String name, int n) throws Exception {
        // The stub's copy sits in the user's folder 7000000000001001, as in SavedListTest.
        File f = new File(app.m_Stubs.GetUserDir("tester"), "7000000000001001/" + name);
        app.until(() -> f.length() == n, 15000);
        return Files.readAllBytes(f.toPath());
    }

    /** Upload menu, file explorer, the picker activity: ticks the named rows (or taps the given buttons), OK. */
    static void pick(AppHarness app, Object... taps) {
        assertTrue(app.menu("업로드"));
        app.tap(R.id.MYFOLDER_UPLOAD_MENUITEM_EXPLORER);
        // Robolectric does not launch started activities, so the picker is built from the intent
        // the explorer item started.
        ActivityController<CFilePickerBSActivity> pc = Robolectric.buildActivity(CFilePickerBSActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        app.run(300);
        // Integers are view ids to tap, Strings are row names to tick.
        for (Object t : taps) if (t instanceof Integer) app.tap((Integer) t); else app.tapRow((String) t);
        app.tap(R.id.FILEPICKER_BUTTON_OK);
        // The picker is torn down after OK so it does not linger into the next pick.
        pc.pause().stop().destroy();
    }

    /**
     * True when there are exactly n rows, all at state 5 and none still transferring.
     */
    static boolean done(int n) {
        if (theApp.m_UpWnd.m_UpDownListAdapter.m_VectorUpDown.size() != n) return false;
        for (DFileListKey k : theApp.m_UpWnd.m_UpDownListAdapter.m_VectorUpDown) if (k.m_iState != 5) return false;
        return theApp.m_UpWnd.UD_IsUpDownloading() == 0;
    }

    @Test
    public void upload() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            File ext = Environment.getExternalStorageDirectory();
            byte[] up1 = DownloadTest.data(300000, 1), up2 = DownloadTest.data(150000, 2), up3 = DownloadTest.data(200000, 3);
            Files.write(new File(ext, "up1.bin").toPath(), up1);
            Files.write(new File(ext, "up2.jpg").toPath(), up2);
            Files.write(new File(ext, "up3.txt").toPath(), up3);
            Files.write(new File(ext, "up4.txt").toPath(), up3);
            // 100,000 zero bytes are already on the server, so the default resume rule sends up1
            // only from offset 100,000. want1 below is up1 with its first 100,000 bytes zeroed.
            app.m_Stubs.AddFile("tester", 0, "up1.bin", new byte[100000]);   // a third of up1 is there already
            // 400,000 other bytes, which the overwrite rule replaces with up3's 200,000.
            app.m_Stubs.AddFile("tester", 0, "up3.txt", DownloadTest.data(400000, 9));   // another up3.txt
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000); app.tap("확인");
            app.tap("내폴더"); app.waitFor("개인폴더", 15000);

            pick(app, "up1.bin", "up2.jpg");
            assertTrue(app.until(() -> done(2), 30000));
            String s = AppHarness.screen();
            // 300,000 / 1024 = 292.97 is shown as "293.0 KB", and 150,000 / 1024 = 146.48 as
            // "146.5 KB".
            assertTrue(s, s.contains("up1.bin") && s.contains(" / 293.0 KB") && s.contains(" / 146.5 KB"));
            byte[] want1 = up1.clone(); Arrays.fill(want1, 0, 100000, (byte) 0);
            assertArrayEquals("resumed from the server's 100000 bytes", want1, stubFile(app, "up1.bin", want1.length));
            assertArrayEquals(up2, stubFile(app, "up2.jpg", up2.length));

            theApp.m_Setting.SetValue(CSetting.KS_UP, CSetting.KS_UP_EXISTFILE_RULE, "2", 1);   // existing files: overwrite
            app.back();
            // up4.txt ticked, then select all and none: it stays unticked when up2.jpg is ticked and unticked
            pick(app, "up4.txt", R.id.FILEPICKER_BUTTON_SELECTALL, R.id.FILEPICKER_BUTTON_SELECTALL, "up2.jpg", "up2.jpg", "up3.txt");
            assertTrue(app.until(() -> done(3), 30000));
            assertArrayEquals("overwritten", up3, stubFile(app, "up3.txt", up3.length));
            // select all and delete in the upload list: the rows go, the phone's own files stay
            app.tap(theApp.m_UpWnd.m_btnFileManage);
            app.tapItem("다중선택");
            app.touch("전체선택");
            app.touch("삭제");
            app.tap("삭제");
            assertTrue(theApp.m_UpWnd.m_UpDownListAdapter.m_VectorUpDown.isEmpty());
            // Deleting rows leaves the phone's source files in place.
            assertTrue(new File(ext, "up1.bin").exists() && new File(ext, "up2.jpg").exists() && new File(ext, "up3.txt").exists());
            app.back();   // leaves select mode
            app.back();
            // 200,000 / 1024 = 195.31 KB, the overwritten size, not the old 400,000.
            assertTrue(app.waitFor("TXT | 195.31 KB", 15000));   // the folder reloaded: up3.txt has its new size
            s = AppHarness.screen();
            // The folder lists the files in name order.
            assertTrue(s, s.indexOf("up1.bin") < s.indexOf("up2.jpg") && s.indexOf("up2.jpg") < s.indexOf("up3.txt"));
        } finally { app.stop(); }
    }
}
