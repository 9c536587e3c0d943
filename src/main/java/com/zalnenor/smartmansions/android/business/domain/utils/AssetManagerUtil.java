/*
 * Manages content files in app storage: copies zip files out of the app's bundled assets, unpacks
 * them, deletes files and folders, and reports existence and sizes. copyAssets runs copyFile, then
 * unzip, then deleteFile on the copied zip, all relative to contentStoragePath. That path is
 * shared state, and copyAssets defaults it to the internal files folder when it is unset. The
 * name-based existence and size checks strip the extension, so they test the unpacked folder
 * rather than the zip. copyMansionAssets, unzipMansionAssets and the callback form of deleteFile
 * run this work on AsyncTask background threads and report completion through a GuiCallback on the
 * main thread.
 */
package com.zalnenor.smartmansions.android.business.domain.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.zalnenor.smartmansions.android.business.domain.utils.callback.GuiCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetManagerUtil {

    public static final String LOG_TAG = AssetManagerUtil.class.getSimpleName();
    private static final int BUFFER_SIZE = 1024;
    private final Context context;
    /**
     * Base folder for copied and unpacked content. It is null until set, and copyAssets fills it
     * with the app's internal files directory on first use.
     */
    private String contentStoragePath;

    @Inject
    public AssetManagerUtil(Context context) {
        this.context = context;
    }

    public String getContentStoragePath() {
        return contentStoragePath;
    }

    public void setContentStoragePath(String contentPath) {
        this.contentStoragePath = contentPath;
    }

    /**
     * copy matching assets to the content storage path and unzip them
     *
     * @param a_assetpath       source asset path to copy files from
     * @param a_destinationpath name of the asset file to copy and unzip
     */
    public void copyAssets(String a_assetpath, String a_destinationpath) {
        Log.d(LOG_TAG, "copyAssets from assetPath:" + a_assetpath + " assetFileName :" + a_destinationpath);

        Log.d(LOG_TAG, "copyAssets debugging mContentStoragePath = " + contentStoragePath);

        final AssetManager assetManager = context.getAssets();
        // initialize mContentStoragePath , incase it is null
        if (contentStoragePath == null) {
            contentStoragePath = context.getFilesDir().getAbsolutePath();
        }
        // Stays null if listing fails, and the check below turns that into an early return.
        String[] files = null;
        try {
            // list returns names only, without the a_assetpath prefix, so open below adds the
            // prefix back for files below the asset root.
            files = assetManager.list(a_assetpath);
        } catch (IOException e) {
            Log.e(LOG_TAG, "IOException while listing files" + e.getMessage());
        }

        // need to return if files are null to avoid other operations
        if (files == null) {
            Log.d(LOG_TAG, "files are null, return do not run copy/unzip");
            return;
        }

        for (final String filename : files) {
            try {
                // continue with process only if file name is equal to expected name and file do not exist
                // both check are needed because once we complete copy+unzip at that time we delete zip file
                if (filename.contains(a_destinationpath) && !exists(contentStoragePath, filename)) {
                    Log.d(LOG_TAG, "file not exist , start copy and unzip file");
                    final InputStream in = assetManager.open(TextUtils.isEmpty(a_assetpath) ? filename : a_assetpath + "/" + filename);

                    // The zip is written under its own name into the storage folder, for example
                    // <storage>/tour.zip, and unpacked into that same folder. It is expected to
                    // produce <storage>/tour, which the exists check looks for on the next run.
                    final File outFile = new File(contentStoragePath, filename);
                    final OutputStream out = new FileOutputStream(outFile);
                    copyFile(in, out);
                    Log.d(LOG_TAG, "copyFile complete, start unzip now");
                    // start unzip process
                    unzip(outFile.getAbsolutePath(), contentStoragePath, null);
                    Log.d(LOG_TAG, "unzip complete");
                    in.close();
                    out.flush();
                    out.close();
                } else {
                    Log.d(LOG_TAG, "file already exist skip copy");
                }
            } catch (Exception a_exception) {
                Log.e(LOG_TAG, "Exception while copy and unzip operation " + a_exception.getMessage());
            } finally {
                // Runs for every matching name, including names skipped because the unpacked
                // folder exists and ones that failed midway, so the copied zip is removed in each
                // case.
                if (filename.contains(a_destinationpath)) {
                    deleteFile(contentStoragePath, filename);
                }
            }
        }
    }

    /**
     * delete file from the directory
     */
    public boolean deleteFile(String a_path, String a_fileName) {
        Log.d(LOG_TAG, "delete called for path:" + a_path + "& fileName :" + a_fileName);
        final File fileToBeDeleted = new File(a_path, a_fileName);
        boolean deleted = false;
        if (fileToBeDeleted.exists()) {
            // rename first and then delete recursively
            File to = new File(a_path + "/" + System.currentTimeMillis());
            // The target is named after the current time in milliseconds, in the same folder. If
            // renameTo fails, the target does not exist, so deleteRecursive returns false and the
            // original stays in place.
            boolean result = fileToBeDeleted.renameTo(to);
            deleted = deleteRecursive(to);
            Log.d(LOG_TAG, "delete status for :" + fileToBeDeleted.getAbsolutePath() + " is -" + deleted + " renamed = " + result);
        }
        return deleted;
    }


    /**
     * Runs the single-path delete on a background AsyncTask and passes its result to
     * callback.onSuccess on the main thread; onError is never used.
     */
    public void deleteFile(String a_path, GuiCallback<Boolean> callback) {
        DeleteFileAsyncTask task = new DeleteFileAsyncTask(callback, a_path);
        task.execute();
    }

    /**
     * delete file from the directory
     */
    public boolean deleteFile(String a_path) {
        Log.d(LOG_TAG, "delete called for a_Path:" + a_path);
        final File fileToBeDeleted = new File(a_path);
        boolean deleted = false;
        // Unlike the two-name form, this deletes in place without renaming first; a missing path
        // returns false.
        if (fileToBeDeleted.exists()) {
            deleted = deleteRecursive(fileToBeDeleted);
            Log.d(LOG_TAG, "delete status for :" + fileToBeDeleted.getAbsolutePath() + " is -" + deleted);
        }
        return deleted;
    }

    /**
     * check if given path already exist
     */
    public boolean exists(String a_path) {
        Log.d(LOG_TAG, "exists called for a_Path:" + a_path);
        // A null or empty path counts as absent instead of reaching new File, which throws on
        // null.
        if (TextUtils.isEmpty(a_path)) {
            return false;
        }
        final File temp = new File(a_path);
        return temp.isDirectory() || temp.exists();
    }

    /**
     * check if file already exists
     */
    public boolean exists(String a_path, String a_fileName) {
        // check if passed file name has extension, if it has just remove
        if (a_fileName.indexOf(".") != -1) {
            // Cuts at the first dot, so "tour.zip" and "tour.v2.zip" both check <path>/tour.
            a_fileName = a_fileName.substring(0, a_fileName.indexOf("."));
        }
        Log.d(LOG_TAG, "exists called for path = " + a_path + "and name :" + a_fileName);
        final File temp = new File(a_path + "/" + a_fileName);
        if (temp.isDirectory()) {
            return true;
        }
        return temp.exists();
    }

    /**
     * get content size
     *
     * @param a_path     full path to the content
     * @param a_fileName file name for content
     */
    public long getContentSize(String a_path, String a_fileName) {
        // Same extension stripping as exists; a directory is sized by the total of its contents.
        if (a_fileName.indexOf(".") != -1) {
            a_fileName = a_fileName.substring(0, a_fileName.indexOf("."));
        }
        Log.d(LOG_TAG, "getContentSize called for a_Path:" + a_path + " a_FileName :" + a_fileName);
        final File temp = new File(a_path + "/" + a_fileName);
        return sizeOf(temp);
    }

    /**
     * A plain file adds its length, and File.length gives 0 for a missing file. A folder adds up
     * its children recursively and skips any folder whose listing returns null.
     */
    private long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        final File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /**
     * get content size
     *
     * @param a_path full path to the content
     */
    public long getContentSize(String a_path) {
        Log.d(LOG_TAG, "getContentSize called for a_Path:" + a_path);
        // No recursion here, so a directory is not summed the way the two-argument form sums it.
        return new File(a_path).length();
    }

    /**
     * Copies to end of stream in 1024-byte chunks; neither stream is closed here, so the caller
     * owns both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * note this is used internally and should be called within AsyncTask
     *
     * @throws IOException
     */
    private void unzip(String a_inputFile, String a_destinationFileName, final GuiCallback<String> a_progressCallback) throws IOException {
        Log.d(LOG_TAG, "unzip called for file :" + a_inputFile);
        ZipInputStream zin = new ZipInputStream(new FileInputStream(a_inputFile));
        // Opened only to count entries for progress reporting; the entries themselves are read
        // from zin.
        ZipFile zipFile = new ZipFile(a_inputFile);
        // number of entries, used to report unzip progress
        long entries = zipFile.size();
        long unzipCount = 0;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                ZipEntry ze = zin.getNextEntry();
                if (ze == null) {
                    break;
                }
                String filename = a_destinationFileName + "/" + ze.getName();
                // skip entries that would resolve outside the destination directory
                String destinationDir = new File(a_destinationFileName).getCanonicalPath() + File.separator;
                // Example: destination /data/files and entry "../x" resolve to /data/x, which
                // lacks the /data/files/ prefix and is skipped. The trailing separator also stops
                // a sibling such as /data/files2 from matching.
                if (!new File(filename).getCanonicalPath().startsWith(destinationDir)) {
                    Log.d(LOG_TAG, "skipping zip entry outside destination: " + ze.getName());
                    // Skipped entries are not counted, so the final progress count can be lower
                    // than entries.
                    continue;
                }
                // get full directory
                if (ze.isDirectory()) {
                    File unzipFile = new File(filename);
                    Log.d(LOG_TAG, "unzip file: " + unzipFile.getName());
                    if (!unzipFile.isDirectory()) {
                        final boolean result = unzipFile.mkdirs();
                        Log.d(LOG_TAG, "unzip file is directory, created result - " + result);
                    }
                } else {
                    Log.d(LOG_TAG, "file is not directory write file");
                    // Overwrites existing files; missing parent folders are created first.
                    final File parentDir = new File(filename).getParentFile();
                    if (parentDir != null && !parentDir.isDirectory()) {
                        parentDir.mkdirs();
                    }
                    try (FileOutputStream fout = new FileOutputStream(filename, false)) {
                        // Reads only the current entry's bytes; read returns -1 at the end of the
                        // entry, which ends the loop.
                        for (int c = zin.read(buffer); c > 0; c = zin.read(buffer)) {
                            fout.write(buffer, 0, c);
                        }
                        zin.closeEntry();
                    }
                }
                if (a_progressCallback != null) {
                    // Called on whatever thread runs unzip; from unzipMansionAssets that is the
                    // AsyncTask background thread, not the main thread.
                    a_progressCallback.onProgress(++unzipCount, entries);
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Exception while unzip operation " + e.getMessage());
            // Rethrown so that callers see the failure; the finally block still closes zin.
            throw e;
        } finally {
            zin.close();
        }
    }

    public void copyMansionAssets(final GuiCallback<String> callback, final String path,
                                  final String fileName) {
        // copyAssets handles its own per-file errors, so onSuccess is called with an empty string
        // even when nothing was copied.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                copyAssets(path, fileName);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                callback.onSuccess("");
            }
        }.execute();
    }

    public void unzipMansionAssets(final GuiCallback<String> guiCallback,
                                   final String path,
                                   final String destinationFileName) {
        AsyncTask<Void, Long, String> task = new AsyncTask<Void, Long, String>() {
            // Carries a failure from the background thread to onPostExecute, which runs on the
            // main thread.
            private Exception unzipFailure;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                try {
                    long start = System.currentTimeMillis();
                    Log.d(LOG_TAG, "FileUnzip start at :" + start);
                    unzip(path, destinationFileName, guiCallback);
                    long unzipEnd = System.currentTimeMillis();
                    Log.d(LOG_TAG, "FileUnzip end at :" + unzipEnd + " time taken :" + (unzipEnd - start) / 1000 + " seconds");
                } catch (Exception exception) {
                    Log.d(LOG_TAG, "FileUnzip failed :" + exception.toString());
                    unzipFailure = exception;
                }
                // Returned on failure too; onPostExecute chooses success or error based on
                // unzipFailure.
                return destinationFileName;
            }

            @Override
            protected void onPostExecute(String destinationFile) {
                super.onPostExecute(destinationFile);

                long start = System.currentTimeMillis();
                Log.d(LOG_TAG, "FileDelete start at :" + start);
                // The input zip is deleted on the main thread whether or not unzip succeeded,
                // before the callback learns the result.
                boolean deleteResult = deleteFile(path);
                long deleteEnd = System.currentTimeMillis();
                Log.d(LOG_TAG, "FileDelete end at :" + deleteEnd + " time taken :" + (deleteEnd - start) / 1000 + " seconds");
                Log.d(LOG_TAG, "File delete status for :" + path + " is -" + deleteResult);
                if (unzipFailure != null) {
                    guiCallback.onError(unzipFailure);
                } else {
                    guiCallback.onSuccess(destinationFile);
                }

            }
        };
        task.execute();
    }

    /**
     * Children are removed first because File.delete fails on a non-empty folder. Only the
     * top-level result is returned, so a failed child shows up as a failed parent delete.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Runs the single-path deleteFile off the main thread and hands its boolean to the callback on
     * the main thread.
     */
    private class DeleteFileAsyncTask extends AsyncTask<Void, Void, Boolean> {
        GuiCallback<Boolean> callback;
        String path;

        public DeleteFileAsyncTask(GuiCallback<Boolean> callback, String path) {
            this.callback = callback;
            this.path = path;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return deleteFile(path);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            callback.onSuccess(aBoolean);
        }
    }

}
