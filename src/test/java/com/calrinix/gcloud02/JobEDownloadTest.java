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

/** E2 download (files, a folder through 3107, paid content against the unpaid billing stand-in), E3 stop/resume, E4 list editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobEDownloadTest {
    static byte[] data(int n, int seed) { byte[] b = new byte[n]; for (int i = 0; i < n; i++) b[i] = (byte) (i * 31 + seed + i / 977); return b; }

    /** The transfer list row showing name. */
    static View row(String name) {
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
        for (DFileListKey k : w.m_UpDownListAdapter.m_VectorUpDown) sb.append(k.m_strFileName).append(k.m_iState == 5 ? " " : "(" + k.m_iState + ") ");
        return sb.toString().trim();
    }

    /** Once name moves, taps its row button and waits until it stops (state 3). */
    static void stop(AppHarness app, CUpDownWnd w, String name) {
        for (int i = 0; i < 1000 && (item(w, name) == null || item(w, name).m_i64TranByte == 0); i++) app.run(10);
        row(name).findViewById(R.id.UPDOWN_LISTITEM_BUTTON).performClick();
        app.until(() -> item(w, name).m_iState == 3, 15000);
        assertEquals(3, item(w, name).m_iState);
    }

    static void waitNames(AppHarness app, String want) {
        app.until(() -> names(theApp.m_UpDownWnd).equals(want), 30000);
        assertEquals(want, names(theApp.m_UpDownWnd));
    }

    static byte[] local(String name) throws Exception { return Files.readAllBytes(new File(theApp.m_Setting.m_strDownLoaction, name).toPath()); }

    @Test
    public void download() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            byte[] a = data(300000, 1), b = data(200000, 2), c = data(100000, 3), d = data(150000, 4), big = data(12000000, 5), pdf = data(200000, 7);
            app.m_Stubs.AddFile("tester", 0, "a.bin", a);
            app.m_Stubs.AddFile("tester", 0, "b.jpg", b);
            long docs = app.m_Stubs.AddFolder("tester", 0, "Docs", 0);
            app.m_Stubs.AddFile("tester", docs, "c.txt", c);
            app.m_Stubs.AddFile("tester", app.m_Stubs.AddFolder("tester", docs, "Sub", 0), "d.bin", d);
            app.m_Stubs.AddFile("tester", 0, "big.bin", big);
            long cp = app.m_Stubs.AddFile("friend2", app.m_Stubs.AddFolder("friend2", 0, "lectures", 1), "toeic1.pdf", pdf);
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000); app.tap("확인");

            // E2: two files and a folder (its files come through 3107) from My Folder's select mode
            app.tap("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("다중선택"));
            app.tapRow("a.bin"); app.tapRow("b.jpg"); app.tapRow("Docs");
            app.touch("다운로드");
            waitNames(app, "c.txt d.bin a.bin b.jpg");
            assertTrue(theApp.m_Setting.m_strDownLoaction.endsWith("/GFile/DOWN"));
            assertArrayEquals(a, local("a.bin")); assertArrayEquals(b, local("b.jpg"));
            assertArrayEquals(c, local("c.txt")); assertArrayEquals(d, local("d.bin"));

            // E3: stop big.bin with its row button, then resume it from the local size; a.bin again is not queued twice
            app.touch("내폴더"); app.waitFor("개인폴더", 15000);
            assertTrue(app.menu("다중선택"));
            app.tapRow("big.bin"); app.tapRow("a.bin");
            app.touch("다운로드");
            stop(app, theApp.m_UpDownWnd, "big.bin");
            long part = new File(theApp.m_Setting.m_strDownLoaction, "big.bin").length();
            assertTrue("" + part, part > 0 && part < big.length);
            app.tap(row("big.bin").findViewById(R.id.UPDOWN_LISTITEM_BUTTON));
            waitNames(app, "big.bin c.txt d.bin a.bin b.jpg");
            assertArrayEquals(big, local("big.bin"));

            // E4: a finished download opens with ACTION_VIEW
            app.tap(row("b.jpg"));
            Intent in = shadowOf(app.m_Activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, in.getAction());
            assertEquals("image/*", in.getType());
            assertEquals(new File(theApp.m_Setting.m_strDownLoaction, "b.jpg").getPath(), in.getData().getPath());
            // sort by size through the navigation bar popup
            app.tap(theApp.m_UpDownWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            app.tapItem("크기순");
            assertEquals("c.txt d.bin b.jpg a.bin big.bin", names(theApp.m_UpDownWnd));
            // long press c.txt: select mode with c.txt checked; tick d.bin too; delete
            View r = row("c.txt");
            long t = SystemClock.uptimeMillis();
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            app.run(1300);
            r.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 10, 10, 0));
            app.tap(row("d.bin"));
            app.touch("삭제");
            assertTrue(app.waitFor("선택하신 2개 항목을 삭제하시겠습니까?", 15000));
            app.tap("삭제");
            assertEquals("b.jpg a.bin big.bin", names(theApp.m_UpDownWnd));
            assertFalse(new File(theApp.m_Setting.m_strDownLoaction, "c.txt").exists());
            app.back();   // leaves select mode
            // select mode from the popup: delete with nothing ticked does nothing; select all, delete
            app.tap(theApp.m_UpDownWnd.m_btnFileManage);
            app.tapItem("다중선택");
            app.touch("삭제");
            assertFalse(AppHarness.screen().contains("삭제하시겠습니까"));
            app.touch("전체선택");
            app.touch("삭제");
            app.tap("삭제");
            assertTrue(app.waitFor("다운로드된 파일이 없습니다", 15000));
            assertEquals(0, new File(theApp.m_Setting.m_strDownLoaction).list().length);
            app.back();

            // E2: paid content (recommended content, 5332/5333): the billing stand-in answers unpaid, nothing is downloaded
            app.back();
            for (int pass = 0; pass < 2; pass++) {
                app.tap("파일추천");
                if (pass == 0) app.tap("OK");   // the first category is empty
                app.touch("토익강좌");
                app.tapRow("toeic1.pdf"); app.waitFor(" 제휴 | PDF", 15000);
                app.tap("전체선택");
                app.tap("       다 운 로 드       ");
                if (pass == 1) break;
                assertTrue(app.waitFor("결제되지 않은 콘텐츠입니다", 15000));
                app.tap("OK");
                assertEquals("", names(theApp.m_UpDownWnd));
                app.m_Stubs.SetPayment("tester", cp);   // the test's own payment
                app.back();
            }
            waitNames(app, "toeic1.pdf");
            assertArrayEquals(pdf, local("toeic1.pdf"));
        } finally { app.stop(); }
    }
}
