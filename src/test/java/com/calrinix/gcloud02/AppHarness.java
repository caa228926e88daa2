package com.calrinix.gcloud02;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServers;

/** Runs the app as a user would under Robolectric: stub servers on loopback, taps, screen text. */
public class AppHarness {
    public StubServers m_Stubs;
    public File m_DataDir;
    public ActivityController<GFileMainActivity> m_Controller;
    public GFileMainActivity m_Activity;

    /** Starts the stubs (once per JVM: the app's state is static) and points the app at them. */
    public AppHarness startStubs() throws Exception {
        // A new temporary directory on every start, so stub files from one test never carry into
        // another.
        m_DataDir = Files.createTempDirectory("gcloud-stub").toFile();
        m_Stubs = StubServers.start(m_DataDir, HOST);
        // This runs after the stubs are up, so gf.dat gets the host they actually listen on.
        pointAtLoopback();
        return this;
    }

    /** The loopback address the stubs listen on (another 127.x lets runs go side by side). */
    public static final String HOST = System.getProperty("stub.host", "127.0.0.1");

    /** Points the app at the stubs (gf.dat) and creates the manifest's provider, as Android does when the app's process starts and Robolectric does not. */
    public static void pointAtLoopback() throws Exception {
        // The direct-update path hands the installer a content URI under this authority, and
        // d_updateInstall reads the APK back through it.
        Robolectric.setupContentProvider(com.calrinix.gcloud02.util.CUtilAN.APK_Provider.class, "com.calrinix.gcloud02.apk");
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), CSetting.INIFILENAME);
        String s = f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
        // The host line is appended only once, so calling this again in the same JVM does not grow
        // gf.dat. An earlier APP_SERVER_HOST line stays in place ahead of it.
        if (!s.contains("APP_SERVER_HOST:" + HOST))
            Files.write(f.toPath(), (s + "APP_SERVER_HOST:" + HOST + "\n").getBytes("UTF-8"));
    }

    public AppHarness launch() {
        m_Controller = Robolectric.buildActivity(GFileMainActivity.class).setup();
        m_Activity = m_Controller.get();
        return this;
    }

    public void stop() {
        if (m_Stubs != null) m_Stubs.stop();
    }

    /** Runs the main looper for ms, in short steps with real sleeps, while servers answer. */
    public void run(long ms) {
        // This uses the wall clock, not looper time, because the stubs answer on real threads.
        // Each step advances the looper's clock by 50 ms and sleeps 20 ms so the servers get time
        // to answer.
        long end = System.currentTimeMillis() + ms;
        // A do-while, so even an ms of 0 runs one step.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until text shows on the screen, or ms pass. */
    public boolean waitFor(String text, long ms) { return until(() -> screen().contains(text), ms); }

    /** A condition on the screen, the app or the stubs' data. */
    public interface Cond { boolean holds() throws Exception; }

    /** Runs the looper until cond holds, or ms pass; a cond that throws (a file the stub writes just then) is tried again. */
    public boolean until(Cond cond, long ms) {
        // Each failed check runs the looper for another 100 ms. Exceptions from cond are dropped
        // until time is up.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; run(100))
            try { if (cond.holds()) return true; } catch (Exception e) { }
        // One last check after the deadline. If it throws, the test fails with that exception as
        // the cause.
        try { return cond.holds(); } catch (Exception e) { throw new AssertionError(e); }
    }

    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            // WindowManagerGlobal is hidden API, so it is reached by reflection. Its mViews list
            // holds each window's root in the order the windows were added, so dialogs come after
            // the activity.
            Class<?> c = Class.forName("android.view.WindowManagerGlobal");
            Object g = c.getMethod("getInstance").invoke(null);
            Field f = c.getDeclaredField("mViews");
            f.setAccessible(true);
            // A copy, so callers can go through it while windows open or close.
            return new ArrayList<>((List<View>) f.get(g));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void collect(View v, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children are
        // collected.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Every visible view of every window, topmost window last. */
    public static List<View> views() {
        List<View> out = new ArrayList<>();
        for (View r : roots()) collect(r, out);
        return out;
    }

    /** The texts shown, one a line; buttons as [text]. */
    public static String screen() {
        StringBuilder sb = new StringBuilder();
        for (View v : views()) {
            // Buttons are TextViews too; they are bracketed below.
            if (!(v instanceof TextView)) continue;
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) continue;
            sb.append(v instanceof android.widget.Button ? "[" + t + "]" : t.toString()).append('\n');
        }
        return sb.toString();
    }

    /** The topmost visible view showing text (exactly), or null. */
    public static TextView find(String text) {
        List<View> vs = views();
        // This searches from the end, because views() lists the topmost window last. A dialog's
        // view therefore wins over a view with the same text beneath it.
        for (int i = vs.size() - 1; i >= 0; i--) {
            View v = vs.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        }
        return null;
    }

    /** The topmost visible view with this id, or null. */
    public static View byId(int id) {
        List<View> vs = views();
        for (int i = vs.size() - 1; i >= 0; i--) if (vs.get(i).getId() == id) return vs.get(i);
        return null;
    }

    public void tap(View v) {
        // The screen text in the message shows what was there to tap instead.
        if (v == null) throw new AssertionError("nothing to tap on:\n" + screen());
        v.performClick();
        run(300);
    }

    /**
     * If the wait runs out, find returns null and tap fails with the screen text.
     */
    public void tap(String text) { until(() -> find(text) != null, 15000); tap(find(text)); }

    public void tap(int id) { until(() -> byId(id) != null, 15000); tap(byId(id)); }

    public void type(int id, String text) {
        View v = byId(id);
        if (v == null) throw new AssertionError("no field " + id + ":\n" + screen());
        // When the id names a container, the first EditText inside it is used.
        EditText e = v instanceof EditText ? (EditText) v : findEdit(v);
        e.setText(text);
    }

    static EditText findEdit(View v) {
        List<View> out = new ArrayList<>();
        collect(v, out);
        for (View x : out) if (x instanceof EditText) return (EditText) x;
        throw new AssertionError("no EditText in " + v);
    }

    public void login(String user, String pwd) {
        until(() -> byId(R.id.LOGIN_BUTTON_LOGIN) != null, 20000);   // the login view comes with the notice server's answer
        type(R.id.LOGIN_ID, user);
        type(R.id.LOGIN_PWD, pwd);
        tap(R.id.LOGIN_BUTTON_LOGIN);
    }

    /** Draws the activity's window with the other windows (dialogs) centred over it into a PNG. */
    public static void png(String name) throws Exception {
        File file = new File(System.getProperty("build.dir", "target"), name);
        List<View> rs = roots();
        // The first root, the activity's window, sets the picture size. It is at least 1x1 because
        // a window not yet laid out has size 0.
        View base = rs.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        for (View r : rs) {
            if (r.getVisibility() != View.VISIBLE) continue;
            c.save();
            // Centres each window over the base window; the base itself gets an offset of 0.
            c.translate((bmp.getWidth() - r.getWidth()) / 2f, (bmp.getHeight() - r.getHeight()) / 2f);
            r.draw(c);
            c.restore();
        }
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** Menu key, then the item with this title; false when the menu does not offer it. */
    public boolean menu(String title) {
        // A fresh menu on every call, created and prepared as the activity does on the menu key.
        // Titles must match exactly.
        org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(m_Activity);
        m_Activity.onCreateOptionsMenu(m);
        if (!m_Activity.onPrepareOptionsMenu(m)) return false;
        for (int i = 0; i < m.size(); i++)
            if (title.contentEquals(m.getItem(i).getTitle())) {
                m_Activity.onOptionsItemSelected(m.getItem(i));
                run(300);
                return true;
            }
        return false;
    }

    /** Taps the list row (AdapterView item) that shows text, as a finger tap on the row does. */
    public void tapRow(String text) {
        View[] r = new View[1];
        until(() -> {   // a row that comes with a server's answer
            // Climbs from the text view up to the AdapterView's direct child, which is the row.
            // r[0] carries the row out of the lambda.
            for (r[0] = find(text); r[0] != null && !(r[0].getParent() instanceof android.widget.AdapterView); ) r[0] = r[0].getParent() instanceof View ? (View) r[0].getParent() : null;
            return r[0] != null;
        }, 15000);
        View v = r[0];
        if (v == null) throw new AssertionError("no row " + text + ":\n" + screen());
        android.widget.AdapterView<?> a = (android.widget.AdapterView<?>) v.getParent();
        int pos = a.getPositionForView(v);
        // Calls the list's item listener with the row's own position and id, as a touch on the row
        // does.
        a.performItemClick(v, pos, a.getItemIdAtPosition(pos));
        run(300);
    }

    /** The back key, pressed and released. */
    public void back() {
        m_Activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        m_Activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        run(300);
    }

    /** Taps the view showing text, or the nearest view around it that takes taps (tool bar and popup items). */
    public void tapItem(String text) {
        View v = until(() -> find(text) != null, 15000) ? find(text) : null;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        tap(v);
    }

    /** A finger tap (touch down and up) at the centre of the topmost view showing text, through its window (views that act on touches). */
    public void touch(String text) {
        View v = until(() -> find(text) != null, 15000) ? find(text) : null;
        if (v == null) throw new AssertionError("nothing to touch: " + text + "\n" + screen());
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // The centre in window coordinates, which is what the root view's dispatchTouchEvent
        // takes.
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        // Both events share one down time, so together they make one tap rather than two.
        long t = android.os.SystemClock.uptimeMillis();
        for (int a : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP })
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, a, x, y, 0));
        run(300);
    }

    /** The stub's stored entry (folders.txt line) of a user's folder or file name, or "". */
    public String stored(String user, String name) throws Exception {
        // Fields are tab-separated and the name is the fourth. A line with fewer fields throws,
        // and until tries again.
        for (String l : Files.readAllLines(new File(m_Stubs.GetUserDir(user), "folders.txt").toPath()))
            if (l.split("\t")[3].equals(name)) return l;
        return "";
    }
}
