package com.calrinix.gcloud02;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -B test -Dtest=AppStart [-Dseconds=8] [-Duser=ID -Dpwd=PASSWORD] [-Dpcconnect].
 * Starts the stub servers on loopback, runs the app, prints the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHarness app = new AppHarness().startStubs();
        try {
            // Whole seconds, 6 by default; each run phase below lasts this long.
            long ms = 1000L * Integer.parseInt(System.getProperty("seconds", "6"));
            if (System.getProperty("pcconnect") != null) { // PC connect on, as Settings leaves it, for stubs/server/PcClient (README)
                // Appended after startStubs has written gf.dat, so the host line stays in the
                // file.
                java.nio.file.Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), CSetting.INIFILENAME).toPath(),
                        "PCCONNECT_USE:1\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
                // Gives external storage a size, free and available block count, so the app finds
                // room there.
                org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 2000000, 1500000, 1500000);
            }
            app.launch();
            app.run(ms);
            String user = System.getProperty("user");
            if (user != null) {
                app.login(user, System.getProperty("pwd", ""));
                // A second run after login, so the screen and the picture show the view the login
                // led to.
                app.run(ms);
            }
            System.out.println("=== screen ===\n" + AppHarness.screen());
            AppHarness.png("screen.png");
        } finally {
            app.stop();
        }
    }
}
