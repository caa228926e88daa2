package com.calrinix.gcloud02;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Files shared into the app (SEND / SEND_MULTIPLE) are uploaded after login; Wi-Fi to mobile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    static File file(String name, String data) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data.getBytes());
        return f;
    }

    /**
     * A replacement main activity is built from a share intent: SEND carries one Uri in
     * EXTRA_STREAM, SEND_MULTIPLE a list.
     */
    static GFileMainActivity share(AppHarness app, String action, File... files) {
        Intent in = new Intent(action).setType("*/*");
        ArrayList<Parcelable> list = new ArrayList<>();
        for (File f : files) list.add(Uri.fromFile(f));
        if (Intent.ACTION_SEND.equals(action)) in.putExtra(Intent.EXTRA_STREAM, list.get(0));
        else in.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        if (app.m_Controller != null) app.m_Controller.pause().stop(); // the system pauses the shown one first
        // The harness's controller and activity are replaced, so later harness calls act on the
        // new activity.
        app.m_Controller = Robolectric.buildActivity(GFileMainActivity.class, in).setup();
        return app.m_Activity = app.m_Controller.get();
    }

    /**
     * Name=size of every file in the user's subfolders, in listFiles order with a trailing space,
     * e.g. "two.txt=6 one.txt=10 ".
     */
    static String stored(AppHarness app) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (File d : app.m_Stubs.GetUserDir("tester").listFiles())
            if (d.isDirectory()) for (File f : d.listFiles()) sb.append(f.getName()).append('=').append(f.length()).append(' ');
        return sb.toString();
    }

    /**
     * Sets the active network without a broadcast, so the app sees it only when it next looks.
     */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void change(int type) {
        network(type);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 5100 ms moves the main looper past the receiver's delayed check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100)); // the receiver looks 5 s later
    }

    @Test
    public void shareInAndNetworkChange() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            // Wi-Fi before the first start sets the type the app begins with.
            network(ConnectivityManager.TYPE_WIFI);
            // app not running: two files shared into it wait for the login
            share(app, Intent.ACTION_SEND_MULTIPLE, file("one.txt", "first file"), file("two.txt", "second"));
            app.login("tester", "1234");
            // "first file" is 10 bytes and "second" is 6.
            assertTrue(app.waitFor("one.txt\n10 Byte\n / 10 Byte", 20000));
            assertTrue(AppHarness.screen().contains("업로드\ntwo.txt\n"));
            app.until(() -> stored(app).equals("two.txt=6 one.txt=10 "), 15000);   // the server may still be writing what the app has sent
            assertEquals("two.txt=6 one.txt=10 ", stored(app));
            AppHarness.png("share-share.png");
            app.back();   // the upload window opened over My Folder, not the home grid: back leaves it for the folder
            assertTrue(AppHarness.screen().contains("two.txt\n TXT | 6 Byte"));
            // running: an empty file is not taken, a single SEND is
            share(app, Intent.ACTION_SEND, file("empty.txt", ""));
            app.run(1500);
            assertFalse(AppHarness.screen().contains("empty.txt"));
            // "third one" is 9 bytes.
            share(app, Intent.ACTION_SEND, file("three.txt", "third one"));
            app.until(() -> stored(app).equals("three.txt=9 two.txt=6 one.txt=10 "), 15000);
            assertEquals("three.txt=9 two.txt=6 one.txt=10 ", stored(app));

            // the first broadcast only sets the start type; Wi-Fi to mobile during a download stops it
            change(ConnectivityManager.TYPE_WIFI);
            // 32 << 20 is 33,554,432 bytes, big enough to still be downloading when the network
            // changes.
            long big = app.m_Stubs.AddFile("tester", 0, "big.bin", new byte[32 << 20]);
            // The link's fid is the id the stub returned for big.bin.
            Robolectric.buildActivity(CAndroidShareActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gcloudweblinkf://gcloudweblinkf?addflag=end&fid=" + big))).setup();
            app.waitFor("big.bin", 15000);
            app.tap("전송");
            assertEquals(1, theApp.m_UpDownWnd.UD_IsUpDownloading());
            assertTrue(theApp.m_ProxyFolder.IsConnected());
            change(ConnectivityManager.TYPE_MOBILE);
            assertTrue(AppHarness.screen().contains("네트워크가 모바일상태로 변경되었습니다... 전송을 종료합니다."));
            assertEquals(0, theApp.m_UpDownWnd.UD_IsUpDownloading());
            assertFalse(theApp.m_ProxyFolder.IsConnected());
            AppHarness.png("share-net.png");
            app.tap("OK");
            // Shorter than 33,554,432 bytes means the download was stopped mid-file.
            File part = new File(theApp.m_Setting.m_strDownLoaction, "big.bin");
            long len = part.length();
            assertTrue(len < (32 << 20));
            // The same network type a second time must neither show a message nor touch the
            // partial file.
            change(ConnectivityManager.TYPE_MOBILE); // no change: nothing
            assertFalse(AppHarness.screen().contains("전송을 종료합니다"));
            assertEquals(len, part.length());
            // with [모바일망 변경시 전송중지] off the download goes on over the mobile network
            app.touch("설정");
            // The row tap turns the stop-on-mobile setting off; its saved value becomes "0".
            app.tap(R.id.SETTING_ITEMLAYOUT_3GCHANGENOTIFY);
            assertEquals("0", theApp.m_Setting.GetValue(CSetting.KS_NETWORK, 1, "1", 0));
            change(ConnectivityManager.TYPE_WIFI);
            app.touch("다운로드");
            app.tap("전송");
            Thread.sleep(5500); // a slow line: the download has run for more than 5 s
            change(ConnectivityManager.TYPE_MOBILE);
            assertFalse(AppHarness.screen().contains("전송을 종료합니다"));
            app.until(() -> part.length() >= (32 << 20), 30000);
            // The download going on is announced by the re-send toast, and the file then reaches
            // its full size.
            assertTrue(ShadowToast.showedToast("파일 재전송을 시작합니다."));
            assertEquals(32 << 20, part.length());
        } finally {
            app.stop();
        }
    }
}
