/*
 * Collects package names through addPackage. isInstalled then asks the package manager about each
 * name in the order added and returns true at the first one found. It returns false when none is
 * found or no name was added. Each getInstance call builds a new checker with an empty list and
 * keeps the application context rather than the caller's.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether any of the given packages is installed on the device.
 */
public class PackageChecker {
    private final Context context;
    private final List<String> packages = new ArrayList<>();

    private PackageChecker(Context context) {
        this.context = context;
    }

    public static PackageChecker getInstance(Context context) {
        return new PackageChecker(context.getApplicationContext());
    }

    public void addPackage(String packageName) {
        packages.add(packageName);
    }

    public boolean isInstalled() {
        for (String packageName : packages) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
