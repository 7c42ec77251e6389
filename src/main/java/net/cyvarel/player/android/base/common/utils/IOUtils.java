package net.cyvarel.player.android.base.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * File IO utility class.
 *
 */
public class IOUtils {
    private static final String TAG = IOUtils.class.getSimpleName();
    private static final int EOF = -1;
    private static final int BUFFER_SIZE = 1024;
    /**
     * 50 x 1024 x 1024 = 52,428,800 bytes (50 MiB), which fits in an int.
     */
    public static final int SD_PERMIT_FREE_SPACE = 50 * 1024 * 1024;

    /**
     * Delete the files in the directory whose names start with the prefix.<br>
     * @param dir parent directory.
     * @param startsWith prefix of a file name to search.
     */
    public static void deleteDirChildren(File dir, final String startsWith) {
        // Null or non-directory input is a silent no-op.
        if (dir == null || dir.isDirectory() == false) {
            return;
        }

        // Only direct children are matched. A matching subdirectory is removed only if empty,
        // because File.delete does not remove a directory with contents. startsWith must be
        // non-null.
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(startsWith);
            }
        };

        String[] listFile = dir.list(filter);
        for (int i = 0; i < listFile.length; i++) {
            IOUtils.deleteFile(new File(dir, listFile[i]));
        }
    }


    /**
     * Delete files in the same directory files recursively.<br>
     * ディレクトリ内の全てのファイルを削除します。<br>
     * @param dir parent of a directory to delete.
     */
    public static void deleteDirChildren(File dir) {
        // Removes everything below dir but keeps dir itself.
        if (dir == null || dir.isDirectory() == false) {
            return;
        }
        String[] listFile = dir.list();
        for (int i = 0; i < listFile.length; i++) {
            IOUtils.deleteFileRecursive(new File(dir, listFile[i]));
        }
    }

    /**
     * Delete a file or directory.<br>
     * Delete recursively from the child elements if the the deletion object is directory.<br>
     * 対象がディレクトリの場合は、子要素から再帰的に削除します。<br>
     * @param file object to delete.
     * @return true : completed.
     */
    public static boolean deleteFileRecursive(final File file) {
        boolean result = false;
        try {
            // Children go first because File.delete refuses a non-empty directory. The first
            // failure stops the walk and returns false, leaving the remaining entries in place.
            if (file.isDirectory()) {
                for (String child: file.list()) {
                    if (deleteFileRecursive(new File(file, child)) == false) {
                        return false;
                    }
                }
            }
            result = IOUtils.deleteFile(file);
        } catch (Exception e) {
        }
        // Any exception thrown during the walk is swallowed and reported as false.
        return result;
    }


    /**
     * copy byte data from the stream is.<br>
     * Except blocks to close the stream.<br>
     * <p>
     * コピー API 1行に簡略化.<br>
     * @param is the input stream of the copy source.
     * @param os output stream of copy destination.
     * @throws IOException
     */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        // Copies in 1 KiB chunks until read returns -1. Neither stream is closed or flushed, so
        // the caller owns both.
        byte[] b = new byte[BUFFER_SIZE];
        int c = EOF;
        while ((c = is.read(b)) != EOF) {
            os.write(b, 0, c);
        }
    }


    /**
     * close the InputStream or OutputStream or Reader.<br>
     * Disregard the exception.<br>
     * <p>
     * 各種 Stream 閉鎖処理をまとめて共用に.<br>
     * 例外はすべて無視.<br>
     * @param is Close target stream.
     */
    public static void closeQuietly(Closeable is) {
        // A null argument throws NullPointerException inside the try and is swallowed. Callers may
        // therefore pass a stream that was never opened, as writeFileToString does.
        try {
            is.close();
        } catch (Exception e) {
        }
    }

    /**
     * disconnect the specified HttpURLConnection in exception handling.
     * <p>
     * 例外処理除いて HttpURLConnection 切断処理をまとめて.<br>
     * （disconnect は、例外を出さない API）.<br>
     * @param con connection with close target.
     */
    public static void closeQuietly(HttpURLConnection con) {
        // A null connection is tolerated the same way.
        try {
            con.disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * Write char-sequence to file.
     * @param file writing destination of file.
     * @param text text to write.
     */
    public static void writeFileToString(File file, String text) {
        FileOutputStream out = null;
        try {
            // Opening truncates an existing file. The text is encoded with the platform default
            // charset, and any IOException is dropped without logging.
            out = new FileOutputStream(file);
            out.write(text.getBytes());
        } catch (IOException e) {
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Read char-sequence from file.
     * @param in input stream
     * @return text
     */
    public static String readFileToString(InputStream in) {
        StringBuffer sb = new StringBuffer();

        BufferedReader br = null;
        try {
            // Decoded as UTF-8 regardless of the platform default. On a read error the text read
            // so far is returned. The caller keeps ownership of in.
            InputStreamReader inStr = new InputStreamReader(in, "utf8");

            char[] buf = new char[BUFFER_SIZE];
            int n = EOF;
            while (EOF != (n = inStr.read(buf))) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "to text failed", e);
        } finally {
            closeQuietly(br);
        }
        return sb.toString();
    }

    /**
     * Save data for inside this application.
     * @param context Application context.
     * @param filename the storage file name.
     * @param data binary data.
     */
    public static void savePrivate(Context context, String filename, byte[] data) {
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file. Failures are logged and give
            // the caller no signal.
            out = context.openFileOutput(filename, Context.MODE_PRIVATE);
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "save data error", e);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Load data saved inside this application.
     * @param context Application context.
     * @param filename the storage file name.
     * @return binary data, or null if not loaded.
     */
    public static byte[] loadPrivate(Context context, String filename) {
        byte[] bs = null;
        // getFileStreamPath points at the directory openFileInput reads from, so a file never
        // saved returns null without an error log. A failed read also returns null.
        File read = context.getFileStreamPath(filename);
        if (read.exists()) {
            FileInputStream in = null;
            ByteArrayOutputStream bo = null;
            try {
                bo = new ByteArrayOutputStream();
                in = context.openFileInput(filename);
                copy(in, bo); // buffered copy.
                bo.flush();
                bs = bo.toByteArray();
            } catch (Exception e) {
                Log.e(TAG, "load data error", e);
            } finally {
                closeQuietly(in);
                closeQuietly(bo);
            }
        }
        return bs;
    }

    /**
     * Check the media mounted status.
     * @return true: SD card.
     */
    public static boolean isExternalMediaMounted() {
        String storageState = Environment.getExternalStorageState();
        // A read-only mount counts as not mounted, because only MEDIA_MOUNTED is accepted.
        if (storageState.equals(Environment.MEDIA_MOUNTED) == false) {
            Log.w(TAG, "No SD card found.");
            return false;
        }
        return true;
    }

    /**
     * Get the remaining capacity of the specified path (for the internal storage).
     * @param context
     * @return internal storage free space
     */
    public static long getInternalStorageAvailableBytes(Context context) {
        // getDownloadDir creates the directory if it is missing, so this call can write to
        // storage.
        StatFs stat = new StatFs(IOUtils.getDownloadDir(context).toString());
        long blocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        // Both factors are longs, so the product does not overflow int: 4096-byte blocks x
        // 1,000,000 = 4,096,000,000.
        return blockSize * blocks;
    }

    /**
     * Check if space enough to download data into internal storage.
     * @param context
     * @return true : enough.
     */
    public static boolean isReadyInternalStorage(Context context) {
        long availableBytes = getInternalStorageAvailableBytes(context);
        // Requires strictly more than SD_PERMIT_FREE_SPACE; exactly 52,428,800 free bytes returns
        // false.
        if (availableBytes <= IOUtils.SD_PERMIT_FREE_SPACE) {
            Log.w(TAG, "enough free space. : " + availableBytes);
            return false;
        }
        return true;
    }

    /**
     * Alternating visibility of the specified view.<br>
     * If different swap visibility value, give animation on at the same time.<br>
     * visibility: display state, specify an animation resource ID.<br>
     * @param context Context object.
     * @param view Display styling object.
     * @param visibility Represent new View#visibility values.
     * @param onRes If visibility is a visible state, describes the ID of the animation resource.
     * @param offRes If visibility is a hidden state, describes the ID of the animation resource.
     * @param withAnimation Add appearance animation and disappearance animation if true.
     */
    public static void changeVisibility(Context context, View view, final int visibility, final int onRes, final int offRes, final boolean withAnimation) {
        // Visibility already target value.
        if (visibility == view.getVisibility()) {
            return;
        }

        // Any requested value other than VISIBLE ends as GONE, INVISIBLE included. The early
        // return compares against the requested value, so INVISIBLE on a GONE view still runs the
        // hide branch.
        if (visibility == View.VISIBLE) {
            // A resource ID of 0 means no animation even when withAnimation is true. The animation
            // starts before the visibility change.
            if (withAnimation && onRes != 0) {
                Animation anim = AnimationUtils.loadAnimation(context, onRes);
                view.startAnimation(anim);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            if (withAnimation && offRes != 0) {
                Animation anim = AnimationUtils.loadAnimation(context, offRes);
                view.startAnimation(anim);
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Close off quietly a cursor.
     *
     * @param cursor cursor object.
     */
    public static void closeQuietly(Cursor cursor) {
        // A null cursor is skipped, and close failures are ignored.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception ignore) {
                // ignore exception.
            }
        }
    }


    /**
     * Delete a file.
     *
     * @param path Deletion file path.
     */
    public static void deleteFile(String path) {
        // The boolean from deleteFile is discarded, and this line is logged whether or not the
        // file was removed.
        deleteFile(new File(path));
        Log.v(TAG, "file delete complete : " + path);
    }

    /**
     * Delete a file.
     *
     * @param file Deletion file.
     * @return true if the file was deleted.
     */
    public static boolean deleteFile(File file) {
        // Returns false for a non-empty directory; deleteFileRecursive handles those.
        boolean b = file.delete();
        Log.v(TAG, "file deleted : " + file);
        return b;
    }

    /**
     * Returns an content downloading directory.
     *
     * @param context Application's context.
     * @return Folder for download you saved in the internal storage.
     */
    public static File getDownloadDir(Context context) {
        // Hidden ".contents" folder under the app's internal files directory, created on demand.
        File downloadDir = new File(context.getFilesDir(), ".contents");
        if (downloadDir.exists() == false) {
            downloadDir.mkdirs();
        }
        // Runs on every call. It sets the execute bit for all users (ownerOnly false), which on a
        // directory lets others traverse into it.
        downloadDir.setExecutable(true, false);
        return downloadDir;
    }
}
