package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import com.calrinix.gcloud02.widget.CCheckButtonBS;

/** The settings screen and its toggles across a restart of the app, the download location. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    AppHarness app;

    @Test
    public void a_settings() throws Exception {
        app = new AppHarness().startStubs();
        try {
            // device storage, and a removable card as the app finds it (a mounted removable external files dir)
            File dev = Environment.getExternalStorageDirectory();
            File sdApp = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
            // The card root is the external files dir cut before "/Android/", e.g.
            // "<root>/Android/data/<pkg>/files" gives "<root>".
            File sd = new File(sdApp.getPath().substring(0, sdApp.getPath().indexOf("/Android/")));
            // Only a removable, mounted external files dir is offered as the SD card.
            ShadowEnvironment.setExternalStorageRemovable(sdApp, true);
            ShadowEnvironment.setExternalStorageState(sdApp, Environment.MEDIA_MOUNTED);
            // With ShadowStatFs's 4096-byte blocks: 2,000,000 blocks is 7.63 GB in total, and
            // (2,000,000 − 1,500,000) × 4096 B shows as 1.91 GB used.
            ShadowStatFs.registerStats(dev, 2000000, 1500000, 1500000);
            ShadowStatFs.registerStats(sd, 1000000, 250000, 250000);
            app.m_Stubs.AddFile("tester", 0, "a.txt", new byte[3000]);
            // "card" is 4 bytes, which is the size download() waits for.
            app.m_Stubs.AddFile("tester", 0, "b.txt", "card".getBytes());
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000);
            app.tap("확인");
            app.tap("설정");
            String[] want = { "(tester)", "500", "1,200", "2 KB", " / 10 GB", "현재버전", "최신버전의 앱이 설치되어 있습니다.", "단말 저장소", "1.91 GB", " / 7.63 GB" };
            // Wait until every value is on screen, then assert each one so a failure names the
            // missing value and dumps the screen.
            app.until(() -> java.util.Arrays.stream(want).allMatch(AppHarness.screen()::contains), 15000);
            String s = AppHarness.screen();
            for (String t : want) assertTrue(t + " in\n" + s, s.contains(t));

            // toggles: a row tap, a tap on the box itself, and PC connect (its Wi-Fi-only notice: PcConnectTest)
            app.tapItem("3G 다운로드 알림");
            app.tap(R.id.SETTINGG_ITEM_3GCHANGENOTIFY_CHECKBOX);
            app.tapItem("PC 연결 사용");
            // The PC-connect notice has to be dismissed before the next tap.
            app.waitFor("[OK]", 15000);
            app.tap("OK");
            assertTrue(gf().contains("NETWORK_CELLNETNOTIFY:0") && gf().contains("NETWORK_CELLCHANGENOTIFY:0") && gf().contains("PCCONNECT_USE:1"));

            // a download to device storage, then the SD card chosen, and the next download lands there
            download("a.txt", new File(dev, "GFile/DOWN/a.txt"), 3000);
            assertEquals(3000, new File(dev, "GFile/DOWN/a.txt").length());
            app.touch("설정");
            app.tapItem("저장위치");
            assertTrue(AppHarness.screen().contains("내장메모리\n외장메모리"));
            app.tapItem("외장메모리");
            assertEquals("다운로드 저장위치가 'SD카드' 로 변경되었습니다.", ShadowToast.getTextOfLatestToast());
            assertTrue(AppHarness.screen().contains("SD카드\n2.86 GB\n / 3.81 GB"));
            download("b.txt", new File(sd, "GFile/DOWN/b.txt"), 4);
            assertEquals("card", Files.readString(new File(sd, "GFile/DOWN/b.txt").toPath()));
            // The second download goes only to the card.
            assertFalse(new File(dev, "GFile/DOWN/b.txt").exists());

            assertTrue(gf().contains("DOWN_LOCATION_SDTYPE:1"));
            // The settings file is passed to b_nextStart, which runs in a new sandbox.
            System.setProperty("settings.gf.dat", gf());
        } finally {
            theApp.ZF_Mobile_ServerStop();
            app.stop();
        }
    }

    /** The next start (a new sandbox, as in a new process) with the card taken out: the toggles come back from gf.dat; the app falls back to device storage and says so. */
    @Test
    @Config(instrumentedPackages = "com.calrinix.gcloud02.nextstart")
    public void b_nextStart() throws Exception {
        String strSaved = System.getProperty("settings.gf.dat");
        // Fails with a plain message when this test is run without a_settings.
        assertNotNull("a_settings runs first", strSaved);
        // Written before launch so the app reads the saved toggles and the SD location at start.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), CSetting.INIFILENAME).toPath(), strSaved.getBytes("UTF-8"));
        app = new AppHarness().startStubs();
        try {
            File sdApp = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
            ShadowEnvironment.setExternalStorageRemovable(sdApp, true);
            // With the card removed, the app must fall back to device storage.
            ShadowEnvironment.setExternalStorageState(sdApp, Environment.MEDIA_REMOVED);
            app.launch();
            assertTrue(app.waitFor("다운로드 경로로 설정된 'SD카드' 를 인식할 수 없습니다.", 15000));
            app.tap("OK");
            assertTrue(app.waitFor("[설정]", 20000));   // logged in by itself
            app.touch("설정");
            assertFalse(((CCheckButtonBS) AppHarness.byId(R.id.SETTINGG_ITEM_3GNOTIFY_CHECKBOX)).isChecked());
            assertFalse(((CCheckButtonBS) AppHarness.byId(R.id.SETTINGG_ITEM_3GCHANGENOTIFY_CHECKBOX)).isChecked());
            assertTrue(((CCheckButtonBS) AppHarness.byId(R.id.SETTINGG_ITEM_PCCONNECT_USE_CHECKBOX)).isChecked());
            // The fallback to 0 is kept both in memory and in gf.dat.
            assertEquals(0, theApp.m_Setting.m_iDownLocationSDType);
            assertTrue(gf().contains("DOWN_LOCATION_SDTYPE:0"));
            app.tapItem("저장위치");
            assertEquals("외장 메모리카드를 인식할 수 없습니다.", ShadowToast.getTextOfLatestToast());
            // Without a card, only internal memory is offered as a location.
            assertTrue(AppHarness.screen().contains("다운로드 위치\n내장메모리\n"));
            assertFalse(AppHarness.screen().contains("외장메모리"));
        } finally {
            theApp.ZF_Mobile_ServerStop();
            app.stop();
        }
    }

    /**
     * Read anew on each call, so it shows what the app last wrote.
     */
    String gf() throws Exception {
        return Files.readString(new File(app.m_Activity.getFilesDir(), CSetting.INIFILENAME).toPath());
    }

    /** My Folder, the file's view, its download button; waits until the file is there. */
    void download(String name, File to, long size) {
        app.touch("내폴더");
        app.tapRow(name);
        app.tap(R.id.MYFOLDERFILE_BUTTON_DOWNLOAD);
        // Waits on length only, for up to 15 s, and does not fail; callers assert afterwards.
        app.until(() -> to.length() >= size, 15000);
    }
}
