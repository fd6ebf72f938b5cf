package unnamed;

/**
 * A reader font: its file in the app's assets/fonts folder.
 */
public class FontSetting {
    public final String fileName;

    public FontSetting(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
