/*
 * Wraps a Context's PackageManager lookups and permission checks, and adds two checks about
 * callers. isPackageOfUid tells whether a package belongs to a uid, choosing its method by SDK
 * level. isCallerInstantApp tells whether the calling process is an instant app.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {

    public final Context context;
    public PackageHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final PackageInfo getSignedPackageInfo(String packageName, int startingFlags, int checkedFlags) throws PackageManager.NameNotFoundException {
        // Always requests the signatures, whatever flags are passed
        return context.getPackageManager().getPackageInfo(packageName, 64);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        // The application info is fetched with flags 0, which is enough to resolve the label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public final String[] getPackagesForUid2(int uid) {
        // PackageManager returns null when no package is known for the uid.
        return context.getPackageManager().getPackagesForUid(uid);
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int uid, String packageName) {
        if (SdkVersions.isAtLeastKitKat()) {
            try {
                ((AppOpsManager)this.context.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            }
            catch(SecurityException unused) {
            }
            return false;
        }

        // Before KitKat the check is a linear scan of the uid's packages; a null package name or
        // no packages gives false.
        String[] allowedPackages = this.context.getPackageManager().getPackagesForUid(uid);
        if(packageName != null && allowedPackages != null) {
            for(int i = 0; i < allowedPackages.length; ++i) {
                if(packageName.equals(allowedPackages[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public int checkCallingPermission(String permission) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the calling process, or for this
        // process when no IPC call is in progress.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPermission2(String permission, String packageName) {
        // Checks by package name rather than by who is calling.
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public boolean isCallerInstantApp() {
        // When the caller is this process, the answer comes from this app's own context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // From Oreo on, the calling uid is mapped to a name and PackageManager is asked about it;
        // below Oreo, or with no name, the answer is false.
        if (SdkVersions.isAtLeastOreo()) {
            String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return this.context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }
}
