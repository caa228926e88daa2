/*
 * Drives uploads for friend1 against the stub, into the 업로드 folder. First the private folder is
 * refused, then opened by the stub, with its info screen checked each time. Uploads go through the
 * file picker, the image, video and audio album pickers and an outside chooser, then the upload
 * folder changes while a large file is held. After each step done(n) counts finished rows, so n
 * grows by the files that step adds. The stub's folders.txt is then checked through stored().
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.view.GPrivateFolderInfoActivity;
import com.calrinix.gcloud02.widget.CFilePickerBSActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.Media;

/** The private folder (not opened, then opened) and uploads into the open sub-folder through the file picker, the image, video and audio album pickers and another app's chooser; the upload folder changed for waiting files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class FolderUploadTest {
    /**
     * Set at the start of upload() and read by the helpers below.
     */
    AppHarness app;


    /**
     * Equality, not at least: an extra finished row, such as the refused mp3, makes it fail.
     * UD_IsUpDownloading() == 0 also requires that nothing is still running.
     */
    boolean done(int n) {
        int c = 0;
        for (DFileListKey k : theApp.m_UpWnd.m_UpDownListAdapter.m_VectorUpDown) if (k.m_iState == 5) c++;
        return c == n && theApp.m_UpWnd.UD_IsUpDownloading() == 0;
    }

    void waitDone(int n) {
        // Waits up to 30 s, then asserts with the screen text as the message.
        app.until(() -> done(n), 30000);
        assertTrue(AppHarness.screen(), done(n));
    }

    void uploadMenu(int item) {
        // Backs out of the upload window when it is showing, then expects the upload menu to open
        // and taps the entry with this id.
        if (theApp.UpWnd_IsVisible()) app.back();
        assertTrue(app.menu("업로드"));
        assertTrue(AppHarness.screen().contains("파일 업로드"));
        app.tap(item);
    }

    @Test
    public void upload() throws Exception {
        app = new AppHarness().startStubs();
        try {
            // 업로드 receives the uploads; 다른곳 becomes the upload folder near the end.
            long up = app.m_Stubs.AddFolder("friend1", 0, "업로드", 0), other = app.m_Stubs.AddFolder("friend1", 0, "다른곳", 0);
            File sd = android.os.Environment.getExternalStorageDirectory();
            // Each file's size is 500 plus the length of its string, e.g. 525 bytes for the p1.jpg
            // entry; Media registers it under the kind before the colon.
            for (String s : new String[] { "images:DCIM/Camera/p1.jpg", "images:DCIM/Camera/p2.png", "images:Pictures/x.jpg", "video:DCIM/Camera/v1.mp4", "audio:Music/a1.m4a" }) {
                File f = new File(sd, s.split(":")[1]);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), new byte[500 + s.length()]);
                Media.Add(s.split(":")[0], f);
            }
            Files.write(new File(sd, "memo.txt").toPath(), "memo text".getBytes());
            Files.write(new File(sd, "song.mp3").toPath(), new byte[3000]);
            Files.write(new File(sd, "a_wait.txt").toPath(), "waiting".getBytes());
            // 40 << 20 = 41,943,040 bytes, large enough at the slowed pace to be still under way
            // when it is stopped.
            Files.write(new File(sd, "zz_big.bin").toPath(), new byte[40 << 20]);
            Robolectric.setupContentProvider(Media.class, "media");
            app.launch();
            app.login("friend1", "abcd1");
            app.waitFor("[확인]", 20000); app.tap("확인");
            app.tap("내폴더");

            // a user whose private folder is not opened is refused it; its info screen says so
            app.tapRow("개인폴더");
            assertTrue(AppHarness.screen().contains("개인폴더 접근 권한이 없습니다."));
            app.tap("OK");
            app.tapItem("상세");
            // The 상세 item starts the info activity; Robolectric only records the intent, so the
            // test builds the activity from it.
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<GPrivateFolderInfoActivity> info = Robolectric.buildActivity(GPrivateFolderInfoActivity.class, in).setup();
            String s = AppHarness.screen();
            assertTrue(s, s.contains("현재 friend1님의\n개인폴더 이용현황입니다.") && s.contains("미사용") && s.contains("개인폴더 결제 후 이용할 수 있습니다."));
            AppHarness.png("folder-privateinfo.png");
            app.tap(R.id.INFO_VIEW_TOP_BUTTON_CLOSE);
            assertTrue(info.get().isFinishing());
            info.pause().stop().destroy();
            // opened by the test's own call (standing for a payment): the server tells the app (3704); the info screen shows the subscription
            app.m_Stubs.SetPrivateFolder("friend1", 1, 12, "20301231235900");
            // The app learns of the change from the server, so the test waits for the app's state.
            app.until(() -> theApp.m_PrivateuseInfo.m_iIsOpened == 1, 15000);
            app.tapItem("상세");
            info = Robolectric.buildActivity(GPrivateFolderInfoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            // Example: on a device in UTC, 20301231235900 parses as 23:59 UTC and shows as
            // 2031.01.01 08:59 in Seoul time.
            java.text.SimpleDateFormat kst = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm");   // the end date, read in the device's zone, shown in Korea's
            kst.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Seoul"));
            assertNotNull(AppHarness.find("사용"));
            assertNotNull(AppHarness.find("1TB"));
            assertNotNull(AppHarness.screen(), AppHarness.find(kst.format(new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse("20301231235900"))));
            info.pause().stop().destroy();

            // file picker: two files into the open sub-folder; the mp3 the app refuses to upload
            app.tapRow("업로드"); app.waitFor("파일이 없습니다", 15000);
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_EXPLORER);
            ActivityController<CFilePickerBSActivity> pc = Robolectric.buildActivity(CFilePickerBSActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            app.tapRow("memo.txt"); app.tapRow("song.mp3");
            app.tap(R.id.FILEPICKER_BUTTON_OK);
            assertTrue(pc.get().isFinishing());
            pc.pause().stop().destroy();
            // Dismisses the refusal of song.mp3; only memo.txt uploads, hence waitDone(1).
            app.tap("OK");   // the refused mp3
            waitDone(1);
            // The memo's entry starts with F and has 업로드's id as parent.
            assertTrue(app.stored("friend1", "memo.txt").startsWith("F\t1002000003\t" + up + "\tmemo.txt"));
            assertEquals("", app.stored("friend1", "song.mp3"));

            // image album: the Camera album, all of it
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_IMAGE);
            s = AppHarness.screen();
            // 3 images in all: Camera holds p1.jpg and p2.png, Pictures holds x.jpg.
            assertTrue(s, s.contains("이미지 앨범 (3)") && s.contains("Camera\n2") && s.contains("Pictures\n1"));
            app.tapRow("Camera");
            app.tap(R.id.NAVBAR_BTN_SELECTALL);
            assertTrue(AppHarness.screen().contains("Camera (2)\n[전체해제]\n2"));
            app.tap(R.id.CTRL_IMAGEPICKER_BTN_NEXT);
            // 1 earlier + the 2 Camera images = 3.
            waitDone(3);
            // video album, one video; audio album: nothing picked first, then one
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_VIDEO);
            app.tapRow("전체보기"); app.tapRow("v1.mp4");
            app.tap(R.id.CTRL_IMAGEPICKER_BTN_NEXT);
            waitDone(4);
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_AUDIO);
            app.tapRow("전체보기");
            // With nothing picked, next only shows a toast and starts no upload, so the count
            // stays at 4 until a1.m4a.
            app.tap(R.id.CTRL_IMAGEPICKER_BTN_NEXT);
            assertEquals("파일이 선택되지 않았습니다.", ShadowToast.getTextOfLatestToast());
            app.tapRow("a1.m4a");
            app.tap(R.id.CTRL_IMAGEPICKER_BTN_NEXT);
            waitDone(5);
            // another app's chooser answers with a media store item
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_OUTEXPLORER);
            ShadowActivity.IntentForResult ir = shadowOf(app.m_Activity).getNextStartedActivityForResult();
            // The app wraps a GET_CONTENT intent in a chooser, and the inner intent travels as its
            // EXTRA_INTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) ir.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            shadowOf(app.m_Activity).receiveResult(ir.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
            // The sixth file can only be x.jpg, the one image not taken from the Camera album, as
            // the loop below checks.
            waitDone(6);
            s = AppHarness.screen();
            for (String n : new String[] { "memo.txt", "p1.jpg", "p2.png", "v1.mp4", "a1.m4a", "x.jpg" }) {
                assertTrue(s, s.contains(n));
                assertTrue(n, app.stored("friend1", n).startsWith("F\t") && app.stored("friend1", n).contains("\t" + up + "\t" + n + "\t"));
            }
            AppHarness.png("folder-upload.png");
            // the chooser answers with a file that is not there: refused with a message
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_OUTEXPLORER);
            // A file URI to a missing file brings a refusal message and adds no row.
            shadowOf(app.m_Activity).receiveResult(shadowOf(app.m_Activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(sd, "none.txt"))));
            assertTrue(app.waitFor("업로드 가능한 파일이 아닙니다.", 5000));
            app.tap("OK");

            // the upload folder changed while a big file is under way (held with its row button, so that it does not end first): the waiting file goes to the new folder
            app.m_Stubs.m_iPaceMs = 20;
            uploadMenu(R.id.MYFOLDER_UPLOAD_MENUITEM_EXPLORER);
            pc = Robolectric.buildActivity(CFilePickerBSActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            app.tapRow("a_wait.txt"); app.tapRow("zz_big.bin");
            app.tap(R.id.FILEPICKER_BUTTON_OK);
            pc.pause().stop().destroy();
            // The same stop helper works on the upload window: it waits for bytes, taps the row
            // button and waits for state 3.
            DownloadTest.stop(app, theApp.m_UpWnd, "zz_big.bin");
            app.tap(R.id.UPDOWN_ROOTVIEW_BUTTON_UPFOLDERCHANGE);
            assertTrue(AppHarness.screen().contains("업로드 폴더 선택"));
            app.tapRow("다른곳"); app.waitFor("내폴더\n다른곳", 15000);
            app.tap(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
            assertTrue(AppHarness.screen().contains("[ 선택경로: 내폴더/다른곳 ]"));
            AppHarness.png("folder-upfolder.png");
            app.tap("예");
            app.tap(DownloadTest.row("zz_big.bin").findViewById(R.id.UPDOWN_LISTITEM_BUTTON));   // resumed
            // 6 + a_wait.txt + zz_big.bin = 8.
            waitDone(8);
            // The held file keeps its first folder, while the one still waiting goes to 다른곳.
            assertTrue(app.stored("friend1", "zz_big.bin").contains("\t" + up + "\tzz_big.bin\t"));
            assertTrue(app.stored("friend1", "a_wait.txt").contains("\t" + other + "\ta_wait.txt\t"));
        } finally { app.stop(); }
    }
}
