/*
 * Serves a temporary copy of stubs/data through ContentServer and gives the tests helpers around
 * it. start copies the folder tree once and then launches the server, and stop shuts down only the
 * server. write edits the copied files, and waitFor pumps the Robolectric main looper while it
 * polls a condition. The static data path and server handle are shared by every test in the JVM,
 * so edits made through write survive a stop and a later start. freshDatabases swaps the app's
 * database singletons so that a test does not read state written by an earlier one.
 */
package com.cyberix.rahihijaziurducalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyberix.rahihijaziurducalender.database.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.database.AppDatabase2;
import stubserver.ContentServer;

/**
 * Runs the stand-in content server (stubs/server) for the tests, on a copy of stubs/data that a
 * test may change, and waits for the app's network answers on the main looper.
 */
public final class StubServer {
    /**
     * Non-null while the server runs; stop clears it so the next start relaunches the server on
     * the same data folder.
     */
    private static ContentServer server;
    /**
     * Set on the first start and never cleared, so the copy and any edits made by write outlive
     * stop.
     */
    private static Path data;

    /** Starts the server once (again after stop) and returns its data folder. */
    public static synchronized Path start() throws Exception {
        // Copies only once per JVM; later starts reuse the existing copy.
        if (data == null) {
            data = Files.createTempDirectory("stubdata");
            Path from = Path.of("stubs/data");
            try (Stream<Path> files = Files.walk(from)) {
                // Files.walk visits a directory before its contents, so a parent is created before
                // any file is copied into it. Casting the method reference to Iterable allows a
                // for-each loop, so the IOException from copy can propagate.
                for (Path p : (Iterable<Path>) files::iterator) {
                    // The walk's root relativizes to itself and resolves to data, which already
                    // exists, so createDirectories does nothing for it.
                    Path to = data.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // Checked apart from data so that a start after stop relaunches the server without
        // recopying.
        if (server == null) {
            server = ContentServer.start(data);
        }
        return data;
    }

    /** Gives a test fresh app databases (a new AppDatabase2, Room reopened on first use); returns the application. */
    public static Application freshDatabases() {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the shared static instance with a new one, so rows written by an earlier test
        // in the same JVM are not read here.
        AppDatabase2.instance = new AppDatabase2(app);
        AppDatabase.instance = null;
        return app;
    }

    /**
     * Synchronized like start, so a stop cannot interleave with start's null checks; the data
     * folder is kept.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Replaces one file of the served data. */
    public static void write(String file, String content) throws IOException {
        // Resolves against the copied folder, so start must have run before this, since data is
        // null until then.
        Files.writeString(data.resolve(file), content);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Absolute deadline in wall-clock milliseconds.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idle runs every task queued on the main looper, so results posted back by background
            // work are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Checked after the condition, so a condition that holds at the deadline still passes,
            // and with millis 0 the looper is idled once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Gives background threads time to progress before the next idle.
            Thread.sleep(50);
        }
    }
}
