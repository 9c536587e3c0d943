/*
 * Runs DownloadService under Robolectric against a StandInServer on port 8765 and checks what its
 * DownloadResultReceiver is sent. The download helper builds the service intent and runs the
 * service's start once. It then pumps the main looper until a finished or error code arrives or 20
 * seconds pass, because the receiver's callbacks are posted to the main looper and only run while
 * it is idled. The first test expects the listed files unpacked, the zip gone and a running code
 * carrying the list position. The second serves a sample zip with zeroed bytes and expects an
 * error with no finished code.
 */
package com.belritix.smartmansions.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TourDownloadJobTest {

    private StandInServer server;

    @After
    public void stopServer() {
        // A test that throws before it creates the server leaves this null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void downloadsAndUnzipsTheSampleTourReportingToItsReceiver() throws Exception {
        server = new StandInServer(new File("src/main/standin-data"));
        // The port must match the one in the URL that download puts in the intent.
        server.start(8765);
        File content = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(content, "download/SampleTour.zip");
        final List<Bundle> results = new ArrayList<>();
        List<Integer> codes = download(zip, results);

        // The last code is the one that ended the wait loop; because download passes 2 as
        // filepositioninlist, the final bundle must carry that same position.
        assertEquals(DownloadService.STATUS_FINISHED, (int) codes.get(codes.size() - 1));
        assertEquals(2, results.get(results.size() - 1).getInt("filepositioninlist"));
        assertTrue(codes.contains(DownloadService.STATUS_RUNNING));
        // codes and results are appended together in the receiver, so the index of the first
        // running code also picks that callback's bundle.
        Bundle progress = results.get(codes.indexOf(DownloadService.STATUS_RUNNING));
        assertEquals(2, progress.getInt("filepositioninlist", -1));
        assertTrue(new File(content, "SampleTour/SampleTour.sqlite").isFile());
        assertTrue(new File(content, "SampleTour/waypoints.txt").isFile());
        // savepath is the files dir, so the tour unpacks to SampleTour beside the download folder,
        // and the zip itself must no longer exist.
        assertFalse(zip.exists());
    }

    /** A zip whose data is damaged on the way ends in an error result, not in a finished one. */
    @Test
    public void aDamagedZipIsReportedAsAnError() throws Exception {
        File tours = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tours");
        tours.mkdirs();
        byte[] bytes = Files.readAllBytes(new File("src/main/assets/SampleTour.zip").toPath());
        // Zeroes 280 bytes, indexes 120 to 399, and keeps the file length, so the served file
        // differs from the sample only in content.
        Arrays.fill(bytes, 120, 400, (byte) 0);
        Files.write(new File(tours, "SampleTour.zip").toPath(), bytes);
        // The tours folder holding the damaged copy is passed to the server next to the usual data
        // folder.
        server = new StandInServer(new File("src/main/standin-data"), tours);
        server.start(8765);
        List<Integer> codes = download(new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/SampleTour.zip"), new ArrayList<>());

        assertEquals(DownloadService.STATUS_ERROR, (int) codes.get(codes.size() - 1));
        assertFalse(codes.contains(DownloadService.STATUS_FINISHED));
    }

    /** Downloads the sample tour's URL into zip through DownloadService, until it reports finished or error. */
    private static List<Integer> download(File zip, final List<Bundle> results) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        File content = app.getFilesDir();
        // The zip's folder may not exist yet in a fresh files dir, so it is created before the
        // path is handed to the service.
        zip.getParentFile().mkdirs();
        final List<Integer> codes = new ArrayList<>();
        DownloadResultReceiver receiver = new DownloadResultReceiver(new Handler(Looper.getMainLooper()));
        receiver.setReceiver(new DownloadResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
                results.add(resultData);
            }
        });
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("fileftpurl", "http://127.0.0.1:8765/tours/SampleTour.zip");
        intent.putExtra("receiver", receiver);
        intent.putExtra("filepath", zip.getAbsolutePath());
        intent.putExtra("filepositioninlist", 2);
        intent.putExtra("savepath", content.getAbsolutePath());
        // Robolectric does not run started services by itself; create followed by startCommand
        // with flags 0 and start id 1 drives the service's start path directly.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // If neither code arrives within 20 seconds, the collected codes are returned anyway; an
        // empty list then makes the caller's codes.get(codes.size() - 1) throw.
        long end = System.currentTimeMillis() + 20000;
        while (!codes.contains(DownloadService.STATUS_FINISHED) && !codes.contains(DownloadService.STATUS_ERROR)
                && System.currentTimeMillis() < end) {
            // Each idle runs any receiver callbacks already posted, and the 20 ms sleep keeps the
            // loop from spinning between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return codes;
    }
}
