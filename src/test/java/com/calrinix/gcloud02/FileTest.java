/*
 * Exercises My Folder against the stub: file details and their size text, renames with bad and
 * empty names, and descriptions edited from the file view and from select mode. It also cuts files
 * and folders into another folder through the picker, tries two moves that are refused, moves
 * items back to the root and downloads a folder and files. Each change on screen is checked
 * against the stub's folders.txt through stored(), whose tab-separated lines hold the parent id,
 * the name and the description.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** File details, rename a file and edit its description, move files and folders through the folder picker, download files and folders, in My Folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h800dp")
public class FileTest {
    /**
     * Set by files() and read by cut(), so cut() only works inside that test.
     */
    AppHarness app;



    /** Select mode, rows checked, then cut; the picker opens at the root. */
    void cut(String... rows) {
        // Each row must be in the list on screen, since tapRow waits for it to show.
        assertTrue(app.menu("다중선택"));
        for (String r : rows) app.tapRow(r);
        app.touch("잘라내기");
        assertTrue(AppHarness.screen().contains("복사 위치 선택"));
    }

    @Test
    public void files() throws Exception {
        app = new AppHarness().startStubs();
        try {
            // The parent id the stub stores for items at tester's top level; the checks of moves
            // to the root compare against it.
            long root = 7000000000001001L;
            long photo = app.m_Stubs.AddFolder("tester", 0, "사진", 1);
            long docs = app.m_Stubs.AddFolder("tester", 0, "Docs", 0);
            long trip = app.m_Stubs.AddFolder("tester", photo, "여행", 0);
            // t1.txt lies inside 여행, so moving 여행 can be checked to carry its content along.
            app.m_Stubs.AddFile("tester", trip, "t1.txt", "trip note".getBytes());
            app.m_Stubs.AddFile("tester", photo, "b.jpg", new byte[300]);
            app.m_Stubs.AddFile("tester", photo, "c.jpg", new byte[70000]);
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000); app.tap("확인");
            app.tap("내폴더");
            app.tapRow("사진");

            // details of two files
            app.tapRow("c.jpg");
            String s = AppHarness.screen();
            // 70000 bytes / 1024 = 68.359..., shown as 68.36 KB next to the exact count.
            assertTrue(s, s.contains(" 파일 다운로드\nc.jpg\n위치\n내폴더/사진\n크기\n68.36 KB (70,000 Bytes)") && s.contains("상태\n정상\n다운로드수\n0"));
            app.back();
            app.tapRow("b.jpg");
            s = AppHarness.screen();
            // Under 1 KB the size shows in bytes, as 300 Byte.
            assertTrue(s, s.contains("b.jpg\n위치\n내폴더/사진\n크기\n300 Byte (300 Bytes)") && s.contains("남은기간\n90 일") && s.contains("[편집]\n[삭제]"));
            AppHarness.png("folder-fileview.png");

            // from the file view: a bad name refused, then a new name and a description
            app.tap(R.id.MYFOLDERFILE_BUTTON_RENAME);
            assertTrue(AppHarness.screen().contains(" 파일 편집\n파일명\nb.jpg"));
            app.type(R.id.MYFOLDER_FILEEDIT_TITLE, "b?.jpg");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(AppHarness.screen().contains("/,\\,:,*,?,<,>,| 등은 파일(폴더)이름에 포함할 수 없습니다."));
            app.tap("OK");
            app.type(R.id.MYFOLDER_FILEEDIT_TITLE, "");   // an empty name: the message names a file
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor("파일명을 입력해주십시오.", 5000));
            app.tap("OK");
            app.type(R.id.MYFOLDER_FILEEDIT_TITLE, "바다.jpg");
            app.type(R.id.MYFOLDER_FILEEDIT_DESCRIPTION, "여름 바다");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.waitFor(" 파일 다운로드\n바다.jpg", 15000));
            // The stub's entry now has the photo folder as parent, the new name and the
            // description; until() retries while the stub writes its file.
            assertTrue(app.until(() -> app.stored("tester", "바다.jpg").contains("\t" + photo + "\t바다.jpg\t여름 바다\t"), 15000));
            // The rename keeps the 300 bytes under the photo folder's directory.
            assertTrue(new File(app.m_Stubs.GetUserDir("tester"), photo + "/바다.jpg").length() == 300);
            app.back();
            // and from select mode: the other file's description only
            assertTrue(app.menu("다중선택"));
            app.tapRow("c.jpg");
            app.touch("속성&편집");
            app.type(R.id.MYFOLDER_FILEEDIT_DESCRIPTION, "산");
            app.tap(R.id.MYFOLDER_FOLDEREDIT_BUTTON_OK);
            assertTrue(app.until(() -> app.stored("tester", "c.jpg").contains("\t" + photo + "\tc.jpg\t산\t"), 15000));
            s = AppHarness.screen();
            // The list row shows the type and the size under the new name.
            assertTrue(s, s.contains("바다.jpg\n JPG | 300 Byte") && s.contains("c.jpg"));

            // a file and a folder cut and pasted into Docs through the picker
            cut("바다.jpg", "여행");
            // In the picker a tap opens Docs, and the path line then shows 홈, 내폴더 and Docs.
            app.tapRow("Docs");
            assertTrue(app.waitFor("복사 위치 선택\n홈\n내폴더\nDocs", 15000));
            AppHarness.png("folder-picker.png");
            app.tap(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
            app.waitFor("사진\nc.jpg", 15000);
            assertTrue(app.stored("tester", "바다.jpg").contains("\t" + docs + "\t바다.jpg\t") && app.stored("tester", "여행").contains("\t" + docs + "\t여행\t"));
            // t1.txt still has 여행 as parent, so moving the folder carried its content.
            assertTrue(app.stored("tester", "t1.txt").contains("\t" + trip + "\tt1.txt\t"));
            s = AppHarness.screen();
            assertTrue(s, s.contains("사진\nc.jpg") && !s.contains("바다.jpg"));
            // into the folder they are in, and a folder into its own sub-folder: refused
            app.back();
            app.tapRow("Docs"); app.waitFor("바다.jpg", 15000);
            cut("바다.jpg");
            app.tapRow("Docs"); app.waitFor("복사 위치 선택\n홈\n내폴더\nDocs", 15000);
            app.tap(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
            // Pasting into the folder the file already sits in is refused.
            assertTrue(app.waitFor("복사,이동할 수 없습니다.", 15000));
            app.tap("OK");
            app.back(); app.waitFor("개인폴더", 15000);
            cut("Docs");
            app.tapRow("Docs");
            // The picker's path shows ... for the levels in between.
            app.tapRow("여행"); app.waitFor("내폴더\n...\n여행", 15000);
            app.tap(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
            assertTrue(app.waitFor("하위폴더에는 복사,이동이 되지 않습니다.", 15000));
            app.tap("OK");
            // After the refusal Docs still sits at the root.
            assertTrue(app.stored("tester", "Docs").contains("\t" + root + "\tDocs\t"));
            // back to the root
            app.tapRow("Docs"); app.waitFor("바다.jpg", 15000);
            cut("바다.jpg", "여행");
            // Selecting straight away pastes at the picker's starting point, the root.
            app.tap(R.id.MYFOLDERPICKER_ROOTVIEW_BUTTON_SELECT);
            app.waitFor("사진\n폴더\n여행\n폴더\n바다.jpg", 15000);
            assertTrue(app.stored("tester", "바다.jpg").contains("\t" + root + "\t바다.jpg\t") && app.stored("tester", "여행").contains("\t" + root + "\t여행\t"));
            s = AppHarness.screen();   // the list shows the root they went to
            assertTrue(s, s.contains("개인폴더") && s.contains("여행") && s.contains("바다.jpg"));

            // a folder and a file from select mode, a file from its file view
            assertTrue(app.menu("다중선택"));
            app.tapRow("여행"); app.tapRow("바다.jpg");
            app.touch("다운로드");
            // t1.txt, the folder's file, shows in the transfer window: a folder download fetches
            // the files inside it.
            assertTrue(app.waitFor("다운로드\nt1.txt", 15000));   // the transfer window shows them
            app.touch("내폴더");
            app.tapRow("사진");
            app.tapRow("c.jpg");
            app.tap(R.id.MYFOLDERFILE_BUTTON_DOWNLOAD);
            // Waits for three finished rows (t1.txt, 바다.jpg and c.jpg) with nothing still under
            // way.
            app.until(() -> theApp.m_UpDownWnd.m_UpDownListAdapter.m_VectorUpDown.stream().filter(k -> k.m_iState == 5).count() == 3 && theApp.m_UpDownWnd.UD_IsUpDownloading() == 0, 20000);
            s = AppHarness.screen();
            assertTrue(s, s.contains("다운로드\nc.jpg") && s.contains("t1.txt") && s.contains("바다.jpg"));
            AppHarness.png("folder-download.png");
            // Downloads land under GFile/DOWN on the external storage.
            File down = new File(android.os.Environment.getExternalStorageDirectory(), "GFile/DOWN");
            assertEquals("trip note", new String(Files.readAllBytes(new File(down, "t1.txt").toPath())));
            assertEquals(300, new File(down, "바다.jpg").length());
            assertEquals(70000, new File(down, "c.jpg").length());
        } finally { app.stop(); }
    }
}
