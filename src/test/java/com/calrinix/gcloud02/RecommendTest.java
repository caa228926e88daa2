package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Recommended content by category with paging; a green content item, its files and their download (paid content). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTest {
    /**
     * The download button's label, spaces included, because tap() matches it exactly.
     */
    static final String DOWN = "       다 운 로 드       ";

    @Test
    public void recommendAndGreenContent() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            long d = app.m_Stubs.AddFolder("friend1", 0, "movies", 1);
            // 33 files in one folder: three more than the first page's 30 rows.
            for (int i = 0; i < 33; i++) app.m_Stubs.AddFile("friend1", d, String.format("movie%02d.avi", i), new byte[100 + i]);
            long d2 = app.m_Stubs.AddFolder("friend2", 0, "lectures", 1);
            app.m_Stubs.AddFile("friend2", d2, "toeic1.pdf", new byte[300]);
            long t2 = app.m_Stubs.AddFile("friend2", d2, "toeic2.pdf", new byte[400]);
            app.launch();
            app.login("tester", "1234");
            assertTrue(app.waitFor("[확인]", 20000));
            app.tap("확인");
            app.until(() -> theApp.m_MyFolderWnd.m_pFolderMy.IsCompleteItem(), 15000);   // My Folder's first list, which sets the shared title bar

            // the home grid's recommend button shows the recommended content, movies first (15501)
            app.tap("파일추천");
            assertTrue(app.waitFor("movie00.avi", 15000));
            assertTrue(app.waitFor("추천컨텐츠\n[영화]\n[TV방송]\n[토익강좌]", 15000));
            ListView lv = theApp.m_ContentRecWnd.m_pListView;
            assertEquals(30, lv.getCount());
            // Scrolling to the last row loads the next page: 30 + 3 = 33.
            lv.setSelection(lv.getCount() - 1);
            app.until(() -> theApp.m_ContentRecWnd.m_pListView.getCount() == 33, 15000);
            assertEquals(33, theApp.m_ContentRecWnd.m_pListView.getCount());
            app.touch("토익강좌");
            assertTrue(app.waitFor("toeic2.pdf", 15000));
            assertEquals(2, theApp.m_ContentRecWnd.m_pListView.getCount());
            app.touch("TV방송");
            // The TV category has no content, so the app shows a no-result dialog.
            assertTrue(app.waitFor("검색결과가 존재하지 않습니다", 15000));
            app.tap("OK");

            // a row opens its green content view (15503) with its file list
            app.tapRow("toeic1.pdf");
            assertTrue(app.waitFor("가격: 100 코인", 15000));
            assertTrue(app.waitFor(" 제휴 | PDF | 300 Byte | 100원", 15000));
            app.tap(DOWN);
            assertEquals("nothing checked, nothing queued", 0, theApp.m_UpDownWnd.m_UpDownListAdapter.getCount());
            app.back();
            assertTrue(app.waitFor("[성인]\ntoeic1.pdf\n", 15000));
            app.tapRow("toeic1.pdf");
            assertTrue(app.waitFor(" 제휴 | PDF | 300 Byte | 100원", 15000));
            // Every file is checked this time, so the download reaches the payment check.
            app.tap("전체선택");
            app.tap(DOWN);
            // paid content: the billing stand-in answers unpaid, the app says so and downloads nothing
            assertTrue(app.waitFor("결제되지 않은 콘텐츠입니다.", 15000));
            assertEquals(0, theApp.m_UpDownWnd.m_UpDownListAdapter.getCount());
            app.tap("OK");

            // once paid (the test's own call), the checked file is queued in the transfer window
            app.m_Stubs.SetPayment("tester", t2);
            app.back();
            app.tap("파일추천");
            app.tapRow("toeic2.pdf");
            assertTrue(app.waitFor(" 제휴 | PDF | 400 Byte | 100원", 15000));
            // Checks the file row of this content's list.
            app.tap(R.id.GREENCONTENT_LISTITEM_LEFT_CHECKBOX);
            app.tap(DOWN);
            // The file appears under downloads in the transfer window.
            assertTrue(app.waitFor("홈\n다운로드\ntoeic2.pdf\n", 15000));
            assertEquals(1, theApp.m_UpDownWnd.m_UpDownListAdapter.getCount());
        } finally {
            app.stop();
        }
    }
}
