// Stand-in for ZBar's Image (me.dm7.barcodescanner:zbar, whose native decoder the JVM can't load): a picture's
// pixels in a named format; "RGB4" (ARGB ints) converts to "Y800" (one luminance byte a pixel).
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] bytes;
    int[] ints;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(byte[] data) {
        bytes = data;
        ints = null;
    }

    public void setData(int[] data) {
        ints = data;
        bytes = null;
    }

    public Image convert(String toFormat) {
        if (!"Y800".equals(toFormat) || !"RGB4".equals(format) || ints == null) {
            throw new UnsupportedOperationException("convert " + format + " to " + toFormat);
        }
        byte[] gray = new byte[width * height];
        for (int i = 0; i < gray.length; i++) {
            int p = ints[i];
            gray[i] = (byte) ((((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 150 + (p & 0xff) * 29) >> 8);
        }
        Image image = new Image(width, height, toFormat);
        image.setData(gray);
        return image;
    }
}
