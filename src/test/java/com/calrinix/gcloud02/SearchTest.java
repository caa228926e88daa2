package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.widget.ListView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Search from the search bar with paging and blocked words, sort, select all, download, file view (download, add friend). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    static void search(AppHarness app, String text) {
        app.type(R.id.SEARCHBAR_SEARCHTEXT, text);
        app.tap(R.id.SEARCHBAR_SEARCHBUTTON);
    }

    @Test
    public void searchAndResults() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            long d = app.m_Stubs.AddFolder("friend1", 0, "share", 1);
            // 33 files of 100 to 132 bytes (movie00 to movie32), more than one page of 30, so the
            // search has to page.
            for (int i = 0; i < 33; i++) app.m_Stubs.AddFile("friend1", d, String.format("movie%02d.avi", i), new byte[100 + i]);
            // The folder flag here is 0, unlike "share"; the counts of 30 and 33 below require
            // that movie99.avi is never found.
            app.m_Stubs.AddFile("friend1", app.m_Stubs.AddFolder("friend1", 0, "closed", 0), "movie99.avi", new byte[10]);
            app.m_Stubs.SetBlockedWord("성인", "ADT");
            app.m_Stubs.SetBlockedWord("저작물", "CPR");
            app.launch();
            app.login("tester", "1234");
            assertTrue(app.waitFor("[확인]", 20000));
            app.tap("확인");

            // a one-letter keyword is refused with the app's message, nothing is asked
            search(app, "m");
            assertTrue(AppHarness.screen().contains("검색은 영문 3자, 한글 2자 이상이어야 합니다"));
            app.tap("OK");
            search(app, "nothing");
            assertTrue(app.until(() -> "검색결과가 존재하지 않습니다".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // blocked words (3172 tells the category, 3173 refuses): the message the category ("ADT" or other) chooses
            search(app, "성인movie");
            assertTrue(app.until(() -> "해당단어는 검색이 금지된 단어입니다.".equals(ShadowToast.getTextOfLatestToast()), 15000));
            search(app, "movie 저작물");
            assertTrue(app.until(() -> "해당단어는 저작권사/위임사의 요청에 의해 검색이 금지된 단어입니다.".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // 3172 then 3173: the first page of 30 shared files; the unshared file is not found
            search(app, "movie");
            assertTrue(app.waitFor("movie29.avi", 15000));
            ListView lv = theApp.m_SearchWnd.m_listViewSearch;
            assertEquals(30, lv.getCount());
            // movie29.avi is 100 + 29 = 129 bytes.
            assertTrue(AppHarness.screen().contains(" AVI | 129 Byte | 90일"));
            // scrolled to its end, the list loads the next page
            lv.setSelection(lv.getCount() - 1);
            app.until(() -> lv.getCount() == 33, 15000);
            assertEquals(33, lv.getCount());

            // sort by size (ascending, then descending on a second pick)
            app.tap(theApp.m_SearchWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            app.tapItem("크기순");
            lv.setSelection(0);
            app.run(300);
            String s = AppHarness.screen();
            // Ascending by size: movie00 (100 B) comes before movie01 (101 B).
            assertTrue(s, s.indexOf("movie00.avi") >= 0 && s.indexOf("movie00.avi") < s.indexOf("movie01.avi"));
            app.tap(theApp.m_SearchWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            // Picking the same sort a second time reverses it, so movie32 (132 B) is at the top.
            app.tapItem("크기순");
            lv.setSelection(0);
            app.run(300);
            assertTrue(AppHarness.screen().contains("movie32.avi"));

            // a result opens in the file view: add its owner as a friend (stored by the server), twice
            app.tapRow("movie32.avi");
            // The file view shows the owner and the folder path /share.
            assertTrue(AppHarness.screen().contains("friend1\n위치\n/share\n"));
            app.tap("친구추가");
            assertTrue(app.waitFor("추가할 친구의 아이디를 입력하세요.", 15000));
            app.tap("추가");
            // The added friend is checked in the stub's stored friends file for tester, not on
            // screen.
            assertTrue(app.until(() -> new String(Files.readAllBytes(new File(app.m_Stubs.GetUserDir("tester"), "friends.txt").toPath()), "UTF-8").trim().endsWith("1002"), 15000));
            app.tap("친구추가");
            assertTrue(app.waitFor("추가할 친구의 아이디를 입력하세요.", 15000));
            app.tap("추가");
            // The second add of the same friend is refused with the already-exists toast.
            assertTrue(app.until(() -> "친구가 이미 존재합니다.".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // download from the file view: the transfer window with that file queued
            app.tap("다운로드");
            app.until(() -> theApp.m_UpDownWnd.m_UpDownListAdapter.getCount() == 1, 15000);
            assertEquals(1, theApp.m_UpDownWnd.m_UpDownListAdapter.getCount());
            assertTrue(AppHarness.screen().contains("movie32.avi"));

            // select mode, select all, download: all 33 queued
            app.touch("검색");
            app.tap(theApp.m_SearchWnd.m_btnFileManage);
            app.tapItem("다중선택");
            app.touch("전체선택");
            // Select all covers all 33 only because both pages were loaded by the scroll above.
            assertEquals(33, theApp.m_SearchWnd.m_listSearch.GetSelectedCount());
            app.touch("다운로드");
            app.until(() -> theApp.m_UpDownWnd.m_UpDownListAdapter.getCount() == 33, 15000);
            assertEquals(33, theApp.m_UpDownWnd.m_UpDownListAdapter.getCount());
            // The screen is expected to show the download tab with its title.
            assertTrue(AppHarness.screen().contains("홈\n다운로드\n"));
        } finally {
            app.stop();
        }
    }
}
