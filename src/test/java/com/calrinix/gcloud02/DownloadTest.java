/*
 * Downloads three files picked in select mode through the stub servers, stops the largest with its
 * row button and resumes it. It then checks the transfer list: no second queueing, opening a
 * finished file, sorting by size, and deleting by long press and by select all. The static helpers
 * read the transfer window's adapter list directly (name, state, bytes moved) while the harness
 * taps the screen. FolderUploadTest reuses them on its upload window.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrinix.gcloud02.storageproxy.DFileListKey;
import com.calrinix.gcloud02.view.CUpDownWnd;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Stop/resume of downloads, list editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    /**
     * Byte i is i*31 + seed + i/977, cut to a byte. The i/977 term shifts the pattern every 977
     * bytes, so a resume that rejoins at a wrong offset, even a multiple of 256, gives bytes that
     * differ.
     */
    static byte[] data(int n, int seed) { byte[] b = new byte[n]; for (int i = 0; i < n; i++) b[i] = (byte) (i * 31 + seed + i / 977); return b; }

    /** The transfer list row showing name. */
    static View row(String name) {
        // Climbs from the text up to the view whose parent is the ListView, that is the whole row,
        // so the row's button can be found with findViewById.
        View v = AppHarness.find(name);
        while (v != null && !(v.getParent() instanceof android.widget.ListView)) v = (View) v.getParent();
        return v;
    }

    static DFileListKey item(CUpDownWnd w, String name) {
        for (DFileListKey k : w.m_UpDownListAdapter.m_VectorUpDown) if (k.m_strFileName.equals(name)) return k;
        return null;
    }

    static String names(CUpDownWnd w) {
        StringBuilder sb = new StringBuilder();
        // State 5 prints the bare name and any other state adds its number, e.g. "a.bin b.jpg
        // big.bin(3)" while big.bin is stopped.
        for (DFileListKey k : w.m_UpDownListAdapter.m_VectorUpDown) sb.append(k.m_strFileName).append(k.m_iState == 5 ? " " : "(" + k.m_iState + ") ");
        return sb.toString().trim();
    }

    /** Once name moves, taps its row button and waits until it stops (state 3). */
    static void stop(AppHarness app, CUpDownWnd w, String name) {
        // Waits, for up to 1000 short looper runs, until the row exists and has moved bytes, so
        // the button stops a running transfer and not one still waiting.
        for (int i = 0; i < 1000 && (item(w, name) == null || item(w, name).m_i64TranByte == 0); i++) app.run(10);
        row(name).findViewById(R.id.UPDOWN_LISTITEM_BUTTON).performClick();
        // item() may still be null at first; until() retries a condition that throws.
        app.until(() -> item(w, name).m_iState == 3, 15000);
        assertEquals(3, item(w, name).m_iState);
    }

    static void waitNames(AppHarness app, String want) {
        // until() first and assertEquals after, so a timeout fails with the actual list in its
        // message.
        app.until(() -> names(theApp.m_UpDownWnd).equals(want), 30000);
        assertEquals(want, names(theApp.m_UpDownWnd));
    }

    static byte[] local(String name) throws Exception { return Files.readAllBytes(new File(theApp.m_Setting.m_strDownLoaction, name).toPath()); }

    @Test
    public void download() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            byte[] a = data(300000, 1), b = data(200000, 2), big = data(12000000, 5);
            app.m_Stubs.AddFile("tester", 0, "a.bin", a);
            app.m_Stubs.AddFile("tester", 0, "b.jpg", b);
            app.m_Stubs.AddFile("tester", 0, "big.bin", big);
            app.m_Stubs.m_iPaceMs = 20;   // so that big.bin is still under way when its row button stops it
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000); app.tap("확인");

            // stop big.bin with its row button, then resume it from the local size
            app.tap("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("다중선택"));
            app.tapRow("big.bin"); app.tapRow("a.bin"); app.tapRow("b.jpg");
            app.touch("다운로드");
            stop(app, theApp.m_UpDownWnd, "big.bin");
            // A partial file on disk, more than 0 bytes and less than the full size, shows that
            // the stop left a point to resume from.
            long part = new File(theApp.m_Setting.m_strDownLoaction, "big.bin").length();
            assertTrue("" + part, part > 0 && part < big.length);
            app.tap(row("big.bin").findViewById(R.id.UPDOWN_LISTITEM_BUTTON));
            // The same button resumes; all three rows must end in state 5, with big.bin whole.
            waitNames(app, "a.bin b.jpg big.bin");
            assertArrayEquals(big, local("big.bin")); assertArrayEquals(a, local("a.bin"));
            // a.bin again is not queued twice
            app.touch("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("다중선택"));
            app.tapRow("a.bin");
            app.touch("다운로드");
            // Selecting a.bin again leaves the list exactly as it was.
            waitNames(app, "a.bin b.jpg big.bin");

            // a finished download opens with ACTION_VIEW
            app.tap(row("b.jpg"));
            Intent in = shadowOf(app.m_Activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            assertEquals("image/*", in.getType());
            assertEquals(new File(theApp.m_Setting.m_strDownLoaction, "b.jpg").getPath(), in.getData().getPath());
            // sort by size through the navigation bar popup
            app.tap(theApp.m_UpDownWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            app.tapItem("크기순");
            // Sizes of 200000, 300000 and 12000000 bytes give this order.
            assertEquals("b.jpg a.bin big.bin", names(theApp.m_UpDownWnd));
            // long press b.jpg: select mode with b.jpg checked; tick a.bin too; delete
            View r = row("b.jpg");
            long t = SystemClock.uptimeMillis();
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // Running the looper 1300 ms between down and up lets the long-press timeout pass, so
            // the app takes this as a long press and not a tap.
            app.run(1300);
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 10, 10, 0));
            app.tap(row("a.bin"));
            app.touch("삭제");
            assertTrue(app.waitFor("선택하신 2개 항목을 삭제하시겠습니까?", 15000));
            app.tap("삭제");
            assertEquals("big.bin", names(theApp.m_UpDownWnd));
            assertFalse(new File(theApp.m_Setting.m_strDownLoaction, "b.jpg").exists());
            app.back();   // leaves select mode
            // select mode from the popup: delete with nothing ticked does nothing; select all, delete
            app.tap(theApp.m_UpDownWnd.m_btnFileManage);
            app.tapItem("다중선택");
            app.touch("삭제");
            // With nothing ticked, delete shows no confirmation.
            assertFalse(AppHarness.screen().contains("삭제하시겠습니까"));
            app.touch("전체선택");
            app.touch("삭제");
            app.tap("삭제");
            assertTrue(app.waitFor("다운로드된 파일이 없습니다", 15000));
            // Deleting every row also empties the download directory on disk.
            assertEquals(0, new File(theApp.m_Setting.m_strDownLoaction).list().length);
        } finally { app.stop(); }
    }
}
