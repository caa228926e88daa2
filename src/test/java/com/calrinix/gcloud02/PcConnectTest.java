/*
 * Turns Settings' PC connect on and talks to the phone's own server through PcClient over a real
 * socket: login, folder creation and listing, upload, download with offset and cancel, rename,
 * copy, move and delete. It compares the result codes and the files left on the emulated external
 * storage. Turning the setting off must end the session with a shutdown message, clear the server
 * object, persist the setting off and stop listening. isOpen reads /proc/self/fd, so it only works
 * on a host that has that Linux directory.
 */
package com.calrinix.gcloud02;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import stubs.PcClient;

/** Settings' PC connect starts the phone's server; a PC client logs in and uses its requests; off stops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PcConnectTest {
    /** Whether this process holds the file open. */
    static boolean isOpen(File f) throws Exception {
        // Each entry is a symbolic link to the file a descriptor has open. Both sides are resolved
        // paths, so the canonical form of the file is compared.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    if (Files.readSymbolicLink(fd).toString().equals(f.getCanonicalPath())) return true;
                } catch (IOException e) {   // closed meanwhile
                }
            }
        }
        // No open descriptor pointed at the file.
        return false;
    }

    @Test
    public void pcConnect() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            File sd = Environment.getExternalStorageDirectory();
            // ShadowStatFs reports 4096-byte blocks, so total is 2000000 × 4096 and use is
            // (2000000 − 1500000) × 4096, as checked after the first listing.
            ShadowStatFs.registerStats(sd, 2000000, 1500000, 1500000);
            app.launch();
            app.login("tester", "1234");
            app.waitFor("[확인]", 20000);
            app.tap("확인");
            app.tap("설정");
            app.tapItem("PC 연결 사용");
            // the network is mobile: the app's own notice, and the server starts all the same
            assertTrue(app.waitFor("WIFI 네트워크 환경에서만 사용이 가능합니다.", 15000));
            app.tap("OK");
            app.until(() -> app.m_Stubs.m_mapPcConnect.containsKey("tester"), 15000);
            String strAddr = app.m_Stubs.m_mapPcConnect.get("tester");
            // The app reports "host:port"; for "host:33205" the text after the first colon parses
            // to 33205.
            int port = Integer.parseInt(strAddr.substring(strAddr.indexOf(':') + 1));
            assertTrue(strAddr, port >= 33200 && port <= 33229);
            assertTrue(Files.readString(new File(app.m_Activity.getFilesDir(), "gf.dat").toPath()).contains("PCCONNECT_USE:1"));

            // A wrong password makes the phone close the connection, which Login reports as false.
            try (PcClient bad = new PcClient(AppHarness.HOST, port)) {
                assertFalse(bad.Login("tester", "12345"));
            }
            // Seed 1 makes the data repeatable. One million bytes take 16 upload blocks of 64 KiB,
            // so the client waits for acks after blocks 4, 8, 12 and 16.
            byte[] data = new byte[1000000];
            new Random(1).nextBytes(data);
            try (PcClient pc = new PcClient(AppHarness.HOST, port)) {
                assertTrue(pc.Login("tester", "1234"));
                assertEquals(1, pc.MakeFolder("::SDCARD", "PC"));
                assertEquals(1, pc.MakeFolder("::SDCARD", "PC2"));
                Map<String, Long> list = pc.List("::SDCARD");
                String root = pc.m_strPathRes, dir = root + "/PC";
                assertEquals(sd.getPath(), root);
                assertTrue(list.toString(), list.containsKey("PC/") && list.containsKey("PC2/"));
                assertTrue(pc.m_lCapTotal == 2000000L * 4096 && pc.m_lCapUse == 500000L * 4096);
                assertEquals(1, pc.Upload(dir, "a.bin", data, 7000));
                // Rule 7000 only creates, so a second upload of the same name is refused.
                assertEquals(-1, pc.Upload(dir, "a.bin", data, 7000));  // exists: the phone says so
                assertEquals(1, pc.Upload(dir, "b.txt", "hello".getBytes(), 7000));
                list = pc.List(dir);
                assertEquals(Long.valueOf(1000000), list.get("a.bin"));
                assertEquals(Long.valueOf(5), list.get("b.txt"));
                assertArrayEquals(data, pc.Download(dir, "a.bin", 0, -1));
                // An offset of 1000 returns the remaining 999000 bytes.
                assertArrayEquals(Arrays.copyOfRange(data, 1000, data.length), pc.Download(dir, "a.bin", 1000, -1));
                // A limit of one block cancels the transfer after one 786432-byte block of the
                // 1000000-byte file.
                assertEquals(768 * 1024, pc.Download(dir, "a.bin", 0, 1).length);  // cancelled after one block
                assertNull(pc.Download(dir, "none.bin", 0, -1));
                assertEquals(1, pc.Rename(false, dir, "b.txt", "c.txt"));
                assertEquals(1, pc.Rename(true, root, "PC2", "PC3"));
                // Rule 5 overwrites. The repeat with rule 9 skips the existing target and still
                // reports 1.
                assertEquals(1, pc.Copy(false, dir, "a.bin", root + "/PC3", false, 5));
                assertEquals(1, pc.Copy(false, dir, "a.bin", root + "/PC3", false, 9));  // exists: skipped
                // A move of PC3 into PC, so its copied a.bin ends up under PC/PC3 and the root's
                // PC3 disappears.
                assertEquals(1, pc.Copy(true, root, "PC3", dir, true, 5));
                assertArrayEquals(data, Files.readAllBytes(new File(sd, "PC/PC3/a.bin").toPath()));
                assertFalse(new File(sd, "PC3").exists());
                // a file copied onto a folder of its name fails and leaves the source closed
                assertTrue(new File(sd, "PC/x/a.bin").mkdirs());
                assertEquals(-10263, pc.Copy(false, dir, "a.bin", dir + "/x", false, 5));
                assertFalse(isOpen(new File(sd, "PC/a.bin")));
                // a folder that is not there is an error, not a dead connection
                assertEquals(0, pc.Copy(true, root, "none", dir, false, 5));
                assertEquals(1, pc.Delete(false, dir, "c.txt"));
                assertEquals(-10251, pc.Delete(false, dir, "c.txt"));
                assertEquals(1, pc.Delete(true, root, "PC"));
                assertFalse(new File(sd, "PC").exists());
                assertEquals(-10201, pc.Delete(true, root, "PC"));

                // Tapping the setting again turns PC connect off; the connected client receives
                // the phone's 15899 message.
                app.tapItem("PC 연결 사용");
                assertEquals("연결이 종료되었습니다.", pc.WaitShutdown());
            }
            assertNull(theApp.m_ServerCon);
            assertTrue(Files.readString(new File(app.m_Activity.getFilesDir(), "gf.dat").toPath()).contains("PCCONNECT_USE:0"));
            // Opening the connection must throw; reaching the body means the port still accepts.
            try (PcClient late = new PcClient(AppHarness.HOST, port)) {
                fail("still listening");
            } catch (ConnectException e) {
            }
        } finally {
            // Stops the server in case the test failed before turning the setting off, so later
            // tests find the port closed.
            theApp.ZF_Mobile_ServerStop();
            app.stop();
        }
    }
}
