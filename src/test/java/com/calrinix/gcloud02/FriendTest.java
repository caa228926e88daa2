/*
 * Drives the friend tab through one scripted session against the stub server. It seeds friend1's
 * shared folders and logs in as tester, then adds groups and friends, browses a friend's folders
 * (one behind a password), edits an alias, moves and copies a friend between groups, and renames
 * and deletes. Each step is checked twice: on screen through AppHarness, and in tester's
 * friends.txt as the stub server writes it. Later steps act on groups and friends made earlier, so
 * the steps cannot be reordered or run alone.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The My Friend tab, as tester runs its steps one after the other (the app's state is static). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendTest {
    /**
     * Created in friendJobs, and every helper below reads it, so the helpers only work after
     * startStubs has run.
     */
    AppHarness app;

    /**
     * Reads the file as UTF-8 so the Korean group names and aliases match; each record is a line
     * of tab-separated fields.
     */
    String friends() throws Exception {
        return new String(Files.readAllBytes(new File(app.m_Stubs.GetUserDir("tester"), "friends.txt").toPath()), "UTF-8");
    }

    /**
     * Polls for up to 15 s, and on a timeout it puts the whole screen dump in the failure message.
     */
    void see(String text) { if (!app.waitFor(text, 15000)) fail(text + " not on:\n" + AppHarness.screen()); }

    /**
     * Needed because rows vanish only after an asynchronous reload, so an immediate contains check
     * could still see them.
     */
    void gone(String text) { if (!app.until(() -> !AppHarness.screen().contains(text), 15000)) fail(text + " still on:\n" + AppHarness.screen()); }

    void toast(String text) {
        // The result of until is ignored on purpose, so a timeout ends in assertEquals and its
        // expected-versus-actual message.
        app.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Multi-select, tick the rows, then the edit tool bar's button. */
    void select(String button, String... rows) {
        // menu returns false when the item is missing, so the test fails here rather than at a
        // later tap on the wrong screen.
        assertTrue(app.menu("다중선택"));
        // In multi-select mode a tapped row is ticked instead of opened.
        for (String r : rows) app.tapRow(r);
        app.touch(button);
    }

    /** The paste picker: open the group (null: stay at the friend root), then 선택. */
    void pick(String group) {
        see("복사 위치 선택");
        // Waiting for the breadcrumb with the group name makes sure 선택 pastes into the opened
        // group and not into the root.
        if (group != null) { app.tapRow(group); see("내폴더\n" + group); }
        app.tap("선택");
    }

    @Test
    public void friendJobs() throws Exception {
        app = new AppHarness().startStubs();
        try {
            // AddFolder returns the new folder's id, which is the parent for the files below.
            // Later checks expect folders added with last argument 1 to be listed and 개인, added
            // with 0, to be hidden.
            long f = app.m_Stubs.AddFolder("friend1", 0, "여행사진", 1);
            app.m_Stubs.AddFile("friend1", f, "제주.jpg", new byte[300]);
            app.m_Stubs.AddFile("friend1", f, "부산.jpg", new byte[200]);
            app.m_Stubs.AddFolder("friend1", f, "2023", 0);
            long p = app.m_Stubs.AddFolder("friend1", 0, "비밀", 1);
            // 7777 is the right password later; 1111 is used as the wrong one.
            app.m_Stubs.SetFolderPassword("friend1", p, "7777");
            app.m_Stubs.AddFile("friend1", p, "일기.txt", new byte[50]);
            app.m_Stubs.AddFolder("friend1", 0, "개인", 0);
            app.launch();
            app.login("tester", "1234");
            assertTrue(app.waitFor("[확인]", 20000));
            app.tap("확인");
            app.tap("내친구");
            // Needs an empty friend list at the start.
            see("그룹/친구가 없습니다");

            // add groups (CMyFriendGroupAdd -> 3201); an empty name is CMyFriendGroupAdd's own message
            assertTrue(app.menu("그룹추가"));
            // Tapping 추가 with the name empty must raise the dialog, and OK dismisses it before the
            // name is typed.
            app.tap("추가");
            see("그룹 이름을 입력해 주십시오.");
            app.tap("OK");
            app.type(R.id.MYFRIENDGROUPADD_EDIT_GROUPNAME, "학교친구");
            app.type(R.id.MYFRIENDGROUPADD_EDIT_GROUP_DESCRIPTION, "고등학교");
            app.tap("추가");
            see("그룹 | 고등학교");
            toast("그룹이 생성 되었습니다.");
            app.menu("그룹추가");
            app.type(R.id.MYFRIENDGROUPADD_EDIT_GROUPNAME, "회사동료");
            app.tap("추가");
            see("회사동료");

            // the ticker rolls the recommendations of 3708; a tap adds that friend (here: to the friend root)
            assertTrue(app.waitFor("[ friend1 ]", 15000));
            assertTrue(app.waitFor("[ friend2 ]", 15000));
            app.tapItem("[ friend2 ]");
            see("친구추가");
            // The add dialog is prefilled with the id of the tapped ticker entry.
            assertEquals("friend2", ((android.widget.EditText) AppHarness.byId(R.id.MYFRIENDADD_EDIT_FRIENDID)).getText().toString());
            app.tap("추가");
            toast("친구 추가가 완료 되었습니다.");
            // The root friend's record carries -1 in its group field.
            assertTrue(friends().contains("\t-1\t\t\t\t0\t0\t0\t0\t0\t"));

            // add a friend in a group (menu -> CMyFriendAdd -> 3204); once more: -511
            app.tapRow("학교친구");
            see("친구가 없습니다");
            assertTrue(app.menu("친구추가"));
            app.type(R.id.MYFRIENDADD_EDIT_FRIENDID, "friend1");
            app.type(R.id.MYFRIENDADD_EDIT_FRIENDDESCRIPTION, "철수");
            app.tap("추가");
            see("친구  | 500 Byte | 철수");
            app.menu("친구추가");
            app.type(R.id.MYFRIENDADD_EDIT_FRIENDID, "friend1");
            app.tap("추가");
            toast("친구가 이미 존재합니다.");
            app.menu("친구추가");
            app.type(R.id.MYFRIENDADD_EDIT_FRIENDID, "nobody9");
            app.tap("추가");
            // An unknown id raises a dialog that needs OK, unlike the duplicate case, which shows
            // only a toast.
            see("존재하지 않는 아이디입니다.");
            app.tap("OK");
            String s = friends();
            // The group id is captured as \1 and must equal the friend record's group field, which
            // places friend1 in 학교친구; 1002 is friend1's trailing field.
            assertTrue(s, s.matches("(?s)G\t(\\d+)\t0\t학교친구\t고등학교\t.*R\t\\d+\t\\1\t\t철수\t.*\t1002\n"));

            // browse: the friend root and a group as the server lists them (3221, 3222)
            app.back();
            // The newlines match friend2 as a whole list row, not the ticker's "[ friend2 ]".
            see("\nfriend2\n");
            assertTrue(app.menu("새로고침"));
            // Gives the refresh 1.5 s to reload the list from the server before the rows are
            // checked.
            app.run(1500);
            see("friend2");
            see("학교친구");
            see("회사동료");
            AppHarness.png("friend-friends.png");
            app.tapRow("학교친구");
            see("friend1");
            gone("\nfriend2\n");

            // a friend's shared folders and files (3003, 3101); a password folder asks for it
            app.tapRow("friend1");
            see("여행사진");
            see("비밀");
            gone("개인");
            app.tapRow("여행사진");
            see("제주.jpg");
            see("부산.jpg");
            see("2023");
            app.back();
            app.tapRow("비밀");
            see("폴더 암호 입력");
            AppHarness.png("friend-password.png");
            app.type(R.id.MYFOLDERPWD_EDITTEXT_FOLDERPWD, "1111");
            app.tap("확인");
            // The wrong password only shows the error, and the folder's files stay hidden.
            see("폴더암호가 맞지 않습니다.");
            app.tap("OK");
            gone("일기.txt");
            app.tapRow("비밀");
            app.type(R.id.MYFOLDERPWD_EDITTEXT_FOLDERPWD, "7777");
            app.tap("확인");
            see("일기.txt");
            app.back();
            see("여행사진");
            app.back();
            see("friend1");

            // a friend's alias (3208)
            select("속성&편집", "friend1");
            see("친구편집");
            app.type(R.id.MYFRIENDADD_EDIT_FRIENDDESCRIPTION, "영희");
            app.tap("확인");
            see("| 영희");
            assertTrue(friends().contains("\t영희\t"));

            // move to another group, copy back (3206); again: the server's -511
            select("잘라내기", "friend1");
            pick("회사동료");
            toast("1개의 친구가 이동 되었습니다.");
            // After the cut, the alias must no longer appear in 학교친구.
            gone("영희");
            app.back();
            app.tapRow("회사동료");
            see("| 영희");
            select("복사", "friend1");
            pick("회사동료");
            see("복사,이동할 수 없습니다.");
            app.tap("OK");
            select("복사", "friend1");
            pick("학교친구");
            toast("1개의 친구가 복사 되었습니다.");
            // friend1 is already in 학교친구 after the first copy, so a second copy raises a dialog
            // here rather than a toast.
            select("복사", "friend1");
            pick("학교친구");
            see("친구가 이미 존재합니다.");
            app.tap("OK");
            s = friends();
            // \1 and \2 capture the two group ids; the regex needs an 영희 record in each group, in
            // the order the file lists them.
            assertTrue(s, s.matches("(?s)G\t(\\d+)\t0\t학교친구\t.*G\t(\\d+)\t0\t회사동료\t.*R\t\\d+\t\\2\t\t영희\t.*R\t\\d+\t\\1\t\t영희\t.*"));

            // rename a group (3203), delete a group and a friend (3202, 3205)
            app.back();
            see("회사동료");
            select("속성&편집", "회사동료");
            see("그룹이름편집");
            app.type(R.id.MYFRIENDGROUPADD_EDIT_GROUPNAME, "직장동료");
            app.tap("확인");
            see("직장동료");
            gone("회사동료");
            // A group and a friend are deleted together, so the confirmation counts 2 items.
            select("삭제", "학교친구", "friend2");
            see("선택하신 2개 항목을 삭제하시겠습니까?");
            app.tap("삭제");
            gone("학교친구");
            gone("\nfriend2\n");
            s = friends();
            // \t1003\n is friend2's record; its absence shows the root friend was deleted along
            // with the group line.
            assertTrue(s, s.contains("\t직장동료\t") && !s.contains("학교친구") && !s.contains("\t1003\n"));
        } finally {
            // Runs in finally so the harness is stopped even when an assertion fails.
            app.stop();
        }
    }
}
