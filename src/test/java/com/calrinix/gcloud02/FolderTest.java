/*
 * Drives My Folder through a Robolectric app on a 320x800 dp screen. It seeds the tester account's
 * folders and files through the harness's stub server and logs in, then browses, refreshes,
 * creates folders, edits them, deletes in multi-select mode and sorts. After each step it checks
 * both the rendered screen text and the server's stored records. Each section starts from the
 * state the previous one leaves: Docs is renamed Documents, and 사진 is deleted before sorting. The
 * finally block stops the harness even when an assertion fails.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Browse, create a folder, edit a folder, delete through select mode, sort, in My Folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class FolderTest {
    /**
     * Assigned at the start of the test and read inside the polling lambdas passed to until.
     */
    AppHarness app;


    /**
     * True when each text appears on screen no later than the next one, compared by first
     * occurrence. An absent later text also fails, since its -1 sits below any found position.
     * With one argument it returns true without looking at the screen.
     */
    static boolean order(String... texts) {
        String s = AppHarness.screen();
        for (int i = 1; i < texts.length; i++) if (s.indexOf(texts[i - 1]) < 0 || s.indexOf(texts[i - 1]) > s.indexOf(texts[i])) return false;
        return true;
    }


    @Test
    public void folders() throws Exception {
        app = new AppHarness().startStubs();
        try {
            long photo = app.m_Stubs.AddFolder("tester", 0, "사진", 1);
            long docs = app.m_Stubs.AddFolder("tester", 0, "Docs", 0);
            app.m_Stubs.AddFolder("tester", photo, "여행", 0);
            app.m_Stubs.AddFile("tester", 0, "zz.txt", new byte[10]);
            app.m_Stubs.AddFile("tester", 0, "aa.mp3", new byte[5000]);
            app.m_Stubs.AddFile("tester", 0, "mm.jpg", new byte[100]);
            app.m_Stubs.AddFile("tester", photo, "b.jpg", new byte[300]);
            app.launch();
            app.login("tester", "1234");
            // A notice with a confirm button appears after login and must be dismissed before the
            // home grid takes taps.
            app.waitFor("[확인]", 20000); app.tap("확인");
            app.tap("내폴더");

            // root, a sub-folder, back to the parent, an empty folder, refresh
            assertTrue(app.until(() -> order("개인폴더", "Docs", "사진", "aa.mp3", "mm.jpg", "zz.txt"), 15000));
            AppHarness.png("folder-root.png");
            app.tapRow("사진"); app.waitFor("b.jpg\n JPG", 15000);
            String s = AppHarness.screen();
            // The root's zz.txt must be gone, so the sub-folder's list replaced the root's rather
            // than adding to it.
            assertTrue(s, s.contains("여행") && s.contains("b.jpg\n JPG | 300 Byte | 90일") && !s.contains("zz.txt"));
            app.back();
            assertTrue(app.until(() -> order("Docs", "사진", "aa.mp3"), 15000));
            app.tapRow("Docs");
            assertTrue(app.waitFor("파일이 없습니다", 15000));
            // The file is added on the server after the folder was listed, so it shows only after
            // the explicit refresh.
            app.m_Stubs.AddFile("tester", docs, "new.pdf", new byte[1000]);
            assertTrue(app.menu("새로고침"));
            assertTrue(app.waitFor("new.pdf\n PDF | 1000 Byte", 15000));
            assertFalse(AppHarness.screen().contains("파일이 없습니다"));
            app.back(); app.waitFor("개인폴더", 15000);

            // two folders made; an empty name and a taken name are refused
            assertTrue(app.menu("폴더생성"));
            assertTrue(AppHarness.screen().contains(" 폴더 생성"));
            // OK with an empty name is refused with a message dialog that must be closed before
            // typing.
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(AppHarness.screen().contains("폴더명을 입력해주십시오."));
            app.tap("OK");
            app.type(R.id.MYFOLDER_FOLDEREDIT_NAME, "음악");
            // the view's state saved and restored (as on rotation): each field keeps its own text
            View edit = AppHarness.byId(R.id.MYFOLDER_FOLDEREDIT_NAME).getRootView();
            SparseArray<Parcelable> state = new SparseArray<>();
            edit.saveHierarchyState(state);
            edit.restoreHierarchyState(state);
            assertEquals("음악", AppHarness.findEdit(AppHarness.byId(R.id.MYFOLDER_FOLDEREDIT_NAME)).getText().toString());
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor("음악", 15000));
            assertTrue(app.menu("폴더생성"));
            app.type(R.id.MYFOLDER_FOLDEREDIT_NAME, "영화");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor("영화", 15000));
            // Stored records are tab-separated; folder records start with D, and the new folder's
            // record must carry that exact value in the field before its name.
            assertTrue(app.stored("tester", "음악").startsWith("D\t") && app.stored("tester", "영화").startsWith("D\t") && app.stored("tester", "영화").contains("\t7000000000001001\t영화\t"));
            assertTrue(app.menu("폴더생성"));
            app.type(R.id.MYFOLDER_FOLDEREDIT_NAME, "Docs");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            // Docs already exists in the root, so creating it again is refused.
            assertTrue(app.waitFor("같은 이름의 파일(폴더)가 존재합니다.", 15000));
            app.tap("OK");

            // name and description; share, adult and password on; a too long password refused
            assertTrue(app.menu("다중선택"));
            app.tapRow("Docs");
            app.touch("속성&편집");
            s = AppHarness.screen();
            assertTrue(s, s.contains(" 폴더 편집") && s.contains("Docs") && !s.contains("비밀번호"));
            app.type(R.id.MYFOLDER_FOLDEREDIT_NAME, "Documents");
            app.type(R.id.MYFOLDER_FOLDEREDIT_DESCRIPTION, "내 문서");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_CHECK_SHARETYPE);
            app.tap(R.id.MYFOLDER_FOLDEREDIT_CHECK_ADULT);
            // The password row is hidden until the share and adult boxes are ticked.
            assertTrue(AppHarness.screen().contains("비밀번호"));
            // 33 characters, one over the 32-character limit the app enforces.
            app.type(R.id.MYFOLDER_FOLDEREDIT_PASSWORD, "012345678901234567890123456789012");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor("폴더암호는 32자 이내여야 합니다.", 15000));
            app.tap("OK");
            app.type(R.id.MYFOLDER_FOLDEREDIT_PASSWORD, "pw12");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor("Documents", 15000));
            // Polled, because the server's record is updated after the dialog closes. The record
            // holds the kept id, the new name, the description, the password and three flag
            // fields.
            assertTrue(app.until(() -> app.stored("tester", "Documents").matches("D\t" + docs + "\t7000000000001001\tDocuments\t내 문서\tpw12\t1\t0\t1\t.*"), 15000));
            AppHarness.png("folder-edited.png");
            // and the adult toggle off again for 사진
            assertTrue(app.menu("다중선택"));
            app.tapRow("사진");
            app.touch("속성&편집");
            // Ticking adult twice leaves it as it was; only the share toggle changes the record.
            app.tap(R.id.MYFOLDER_FOLDEREDIT_CHECK_ADULT);
            app.tap(R.id.MYFOLDER_FOLDEREDIT_CHECK_ADULT);
            app.tap(R.id.MYFOLDER_FOLDEREDIT_CHECK_SHARETYPE);
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.until(() -> app.stored("tester", "사진").matches("D\t" + photo + "\t7000000000001001\t사진\t\t\t0\t0\t0\t.*"), 15000));

            // a folder (with its content) and two files deleted; cancel first keeps them
            assertTrue(app.menu("다중선택"));
            app.tapRow("사진"); app.tapRow("aa.mp3"); app.tapRow("mm.jpg");
            app.touch("삭제");
            // The confirmation counts the selected rows: one folder and two files give 3.
            assertTrue(AppHarness.screen().contains("선택하신 3개 항목을 삭제하시겠습니까?"));
            app.tap("취소");
            assertTrue(app.stored("tester", "사진").length() > 0);
            app.touch("삭제");
            app.tap("삭제");
            // (?s) lets . span the screen's newlines. The poll's result is not asserted here
            // because the next check tests each name on its own.
            app.until(() -> !AppHarness.screen().matches("(?s).*(사진|aa\\.mp3|mm\\.jpg).*"), 15000);
            s = AppHarness.screen();
            assertTrue(s, !s.contains("사진") && !s.contains("aa.mp3") && !s.contains("mm.jpg") && s.contains("zz.txt"));
            // stored gives an empty string for a name with no record, so the sub-folder 여행 and its
            // file b.jpg went with 사진.
            for (String n : new String[] { "사진", "여행", "b.jpg", "aa.mp3", "mm.jpg" }) assertEquals(n, "", app.stored("tester", n));
            assertTrue(app.stored("tester", "zz.txt").length() > 0);
            app.back();

            // sort popup: size, size again (reverse), name
            app.m_Stubs.AddFile("tester", 0, "bb.doc", new byte[5000]);
            app.m_Stubs.AddFile("tester", 0, "cc.png", new byte[50]);
            assertTrue(app.menu("새로고침"));
            assertTrue(app.waitFor("cc.png", 15000));
            app.tap(theApp.m_MyFolderWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            // Each sort key shows its direction arrow; name order is the current one.
            assertTrue(AppHarness.screen().contains("정렬선택\n이름순\n▼\n수정일순\n▲\n크기순\n▲\n종류순\n▲"));
            AppHarness.png("folder-sort.png");
            app.tapItem("크기순");
            assertTrue(order("zz.txt", "cc.png", "bb.doc"));
            app.tap(theApp.m_MyFolderWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            // Picking the current key again reverses it, giving 5000, 50, 10.
            app.tapItem("크기순");
            assertTrue(order("bb.doc", "cc.png", "zz.txt"));
            app.tap(theApp.m_MyFolderWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            app.tapItem("이름순");
            assertTrue(order("Documents", "영화", "음악", "bb.doc", "cc.png", "zz.txt"));
            app.tap(theApp.m_MyFolderWnd.m_btnFileManage);
            app.tapItem("파일정렬");
            app.tapItem("이름순");
            // Reversing name order reverses folders and files separately; folders still come
            // first.
            assertTrue(order("음악", "영화", "Documents", "zz.txt", "cc.png", "bb.doc"));
        } finally { app.stop(); }
    }
}
