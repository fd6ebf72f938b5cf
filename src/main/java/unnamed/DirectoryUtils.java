package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public final class DirectoryUtils {

    public interface Callback {
        void onResult(boolean isDirectory);
    }

    private DirectoryUtils() {
    }

    /**
     * Creates the directory and any missing parents; true when it is a directory afterwards.
     */
    public static boolean ensureDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Creates the directory, then hands the result to the callback in a later turn of the main
     * thread.
     */
    public static void ensureDirectoryWithCallback(File dir, Callback callback) {
        boolean isDirectory = ensureDirectory(dir);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(isDirectory));
    }
}
