package unnamed;

import java.io.File;

/**
 * A file waiting in GlobalVariables' copy queue, and the name it gets.
 */
public class PendingCopy {
    public final File file;
    public final String name;

    public PendingCopy(File file, String name) {
        this.file = file;
        this.name = name;
    }
}
