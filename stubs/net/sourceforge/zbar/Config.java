// Stand-in for ZBar's Config (me.dm7.barcodescanner:zbar, whose native decoder the JVM can't load): the settings ScannerFragment sets.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 256;
    public static final int Y_DENSITY = 257;
}
