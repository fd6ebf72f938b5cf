/*
 * Keeps queued entries in a RawQueueFile under rootDir and archives it into a sent directory as
 * separate files. archive closes the queue file, copies it into the directory through openOutput,
 * deletes the source, then reopens a queue file at the same path. The other methods list archived
 * files, return a limited batch of them, and delete the ones given.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileQueueStore implements QueueStore {

    public final Context context;

    public RawQueueFile queueFile;
    public final File rootDir;
    public final File file;
    public final String directoryName;
    public File directory;

    /**
     * The sent directory is created at construction, so later listing and archiving assume it
     * exists.
     */
    public FileQueueStore(Context context, File rootDir, String fileName, String sentDirectoryName) throws IOException {
        this.context = context;
        this.rootDir = rootDir;
        this.directoryName = sentDirectoryName;

        file = new File(this.rootDir, fileName);
        queueFile = new RawQueueFile(file);
        ensureDirectory();
    }

    @Override
    public void add(byte[] entry) throws IOException {
        queueFile.add(entry);
    }

    @Override
    public boolean isEmpty() {
        return queueFile.isEmpty();
    }

    @Override
    public List<File> getFiles() {
        return Arrays.asList(directory.listFiles());
    }

    @Override
    public void closeAndDelete() {
        // Close errors are ignored so the file is still deleted.
        try {
            queueFile.close();
        } catch (IOException e) {
            // ignore
        }
        file.delete();
    }

    public final void ensureDirectory() {
        directory = new File(rootDir, directoryName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    @Override
    public int size() {
        return queueFile.size();
    }

    @Override
    public void archive(String filename) throws IOException {
        // The queue file is closed before copying, and openOutput must be overridden for this to
        // succeed, since the base version throws a NullPointerException.
        queueFile.close();
        File sentFile = new File(directory, filename);
        copyFile(file, sentFile);
        // Reopening at the same path lets add keep working after the archive.
        queueFile = new RawQueueFile(file);
    }

    /**
     * The source is deleted only after the copy succeeds, so an I/O error leaves the queued
     * entries in place.
     */
    public final void copyFile(File src, File dst) throws IOException {
        FileInputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = openOutput(dst);
            Streams.copyStream(in, out, new byte[1024]);
        } finally {
            Streams.closeOrLog(in, "Failed to close file input stream");
            Streams.closeOrLog(out, "Failed to close output stream");
        }
        src.delete();
    }

    // Supplied by subclasses.
    public OutputStream openOutput(File dst) {
        throw null;
    }

    @Override
    public List<File> getFilesUpTo(int max) {
        List<File> filesToSend = new ArrayList<>();
        File[] files = directory.listFiles();
        for (File file : files) {
            filesToSend.add(file);
            // The size check runs after adding, so a max of 0 or 1 both return one file when any
            // exist.
            if (filesToSend.size() >= max) {
                break;
            }
        }
        return filesToSend;
    }

    @Override
    public void deleteFiles(List<File> files) {
        for (File f : files) {
            Streams.logDebug(this.context, String.format("deleting sent analytics file %s", f.getName()));
            f.delete();
        }
    }

    @Override
    public boolean hasRoom(int length, int maxEntries) {
        return queueFile.hasSpaceFor(length, maxEntries);
    }


}
