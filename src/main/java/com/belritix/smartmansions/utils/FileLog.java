/*
 * Sends each log call to logcat and, after open has named a file, also appends a timestamped line
 * with any stack trace to that file. open sets the shared static state (file, lowest level, size
 * limit) and write reads it. Both are synchronized on the class, so lines from different threads
 * do not interleave. Before open, or below the chosen level, only logcat gets the message.
 */
package com.belritix.smartmansions.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and, once opened, also appends to a log file. The file is restarted when it
 * grows past the size given to open.
 */
public final class FileLog {

    private static File sLogFile;
    /**
     * Defaults to VERBOSE, but no file line is written until open has set sLogFile.
     */
    private static int sLevel = Log.VERBOSE;
    /**
     * A value of zero or less turns the size check off.
     */
    private static long sMaxBytes;

    private FileLog() {
    }

    /**
     * @param path     log file path
     * @param level    lowest level written to the file (Log.VERBOSE ... Log.ERROR)
     * @param maxBytes size after which the file is started again
     * @param append   keep what an earlier run wrote
     */
    public static synchronized void open(String path, int level, int maxBytes, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            createDirectory(parent.getAbsolutePath());
        }
        // Without append, the old file is removed so this run starts with an empty file.
        if (!append && file.exists()) {
            file.delete();
        }
        sLogFile = file;
        sLevel = level;
        sMaxBytes = maxBytes;
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write(Log.INFO, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        write(Log.ERROR, tag, msg, tr);
    }

    private static synchronized void write(int level, String tag, String msg, Throwable tr) {
        if (sLogFile == null || level < sLevel) {
            return;
        }
        // The size is checked before writing, so the file can grow one line past the limit before
        // it is restarted.
        if (sMaxBytes > 0 && sLogFile.length() > sMaxBytes) {
            sLogFile.delete();
        }
        StringBuilder line = new StringBuilder();
        // Log.VERBOSE through Log.ERROR are 2 through 6, so level minus VERBOSE picks V, D, I, W
        // or E. For example, ERROR gives 6 - 2 = 4, which is 'E'. The clamp keeps any other level
        // inside the five letters.
        line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append("VDIWE".charAt(Math.max(0, Math.min(4, level - Log.VERBOSE))))
                .append('/').append(tag).append(": ").append(msg).append('\n');
        if (tr != null) {
            StringWriter sw = new StringWriter();
            tr.printStackTrace(new PrintWriter(sw));
            line.append(sw).append('\n');
        }
        // A new writer in append mode is opened for each line, which also recreates the file after
        // the size check has deleted it.
        try (FileWriter writer = new FileWriter(sLogFile, true)) {
            writer.write(line.toString());
        } catch (IOException e) {
            // A failed write is only reported to logcat, so logging never throws to the caller.
            Log.w("FileLog", "log file write failed: " + e.getMessage());
        }
    }
}
