/*
 * Client-side binder proxy for the remote interface named in the constructor, turning each method
 * call into one Parcel transaction. Every method follows the same steps: obtain a request parcel
 * from the base class, write the arguments in a fixed order, then transact with a numeric code.
 * Methods without a result use transactVoid; the others use transactForResult, read the reply,
 * recycle it and return what was read. The write order and the code in each method must match what
 * the receiving side reads, or it reads the wrong fields.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends RemoteServiceProxyBase implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder remote) {
        // The descriptor string is passed to the base class together with the binder.
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(zzan event, zzm app) {
        // Code 1 sends the event first and the app second.
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, event);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        transactVoid(1, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void resetData(zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        transactVoid(6, obtainAndWriteInterfaceToken);
    }

    @Override
    public final String getAppInstanceId(zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        // transactForResult returns the reply parcel, which this method owns and must recycle.
        Parcel transactAndReadException = transactForResult(11, obtainAndWriteInterfaceToken);
        // The string is read before recycle, because a recycled parcel goes back to a pool and
        // must not be read again.
        String readString = transactAndReadException.readString();
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final void updateAppMetadata(zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        // Code 4 sends only the app, like code 6 above.
        transactVoid(4, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setUserProperty(zzkq userMeta, zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, userMeta);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        // Code 2 sends the user property first, then the app.
        transactVoid(2, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void logEventWithParams(zzan event, String appVitals, String caller) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, event);
        obtainAndWriteInterfaceToken.writeString(appVitals);
        // Code 5 writes the event parcelable followed by two plain strings, in that order.
        obtainAndWriteInterfaceToken.writeString(caller);
        transactVoid(5, obtainAndWriteInterfaceToken);
    }

    @Override
    public final List<zzkq> getUserProperties(zzm app, boolean includeIgnored) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        // The boolean goes after the app, and the reply of code 7 is a typed list.
        ParcelUtils.writeBoolean(obtainAndWriteInterfaceToken, includeIgnored);
        Parcel transactAndReadException = transactForResult(7, obtainAndWriteInterfaceToken);
        // Each list element is rebuilt through zzkq.CREATOR.
        ArrayList<zzkq> createTypedArrayList = transactAndReadException.createTypedArrayList(zzkq.CREATOR);
        transactAndReadException.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventBatch(zzan event, String packageName) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, event);
        obtainAndWriteInterfaceToken.writeString(packageName);
        Parcel transactAndReadException = transactForResult(9, obtainAndWriteInterfaceToken);
        // createByteArray reads a length-prefixed array, giving null when the sender wrote a null
        // array.
        byte[] createByteArray = transactAndReadException.createByteArray();
        transactAndReadException.recycle();
        return createByteArray;
    }

    @Override
    public final void logEventTimestamp(long currentTime, String appId, String bundleName, String screenName) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        // Code 10 sends only primitives and strings: the long, then three strings.
        obtainAndWriteInterfaceToken.writeLong(currentTime);
        obtainAndWriteInterfaceToken.writeString(appId);
        obtainAndWriteInterfaceToken.writeString(bundleName);
        obtainAndWriteInterfaceToken.writeString(screenName);
        transactVoid(10, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setConditionalProperty(zzv item, zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, item);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        transactVoid(12, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void clearConditionalProperty(zzv item) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, item);
        // Code 13 takes only the conditional property and no app.
        transactVoid(13, obtainAndWriteInterfaceToken);
    }

    @Override
    public final List<zzkq> getUserPropertiesByName(String packageName, String ampVersion, boolean includeExperiments, zzm metaInfo) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        obtainAndWriteInterfaceToken.writeString(packageName);
        obtainAndWriteInterfaceToken.writeString(ampVersion);
        ParcelUtils.writeBoolean(obtainAndWriteInterfaceToken, includeExperiments);
        // Unlike the other methods, code 14 writes the app parcelable last, after both strings and
        // the boolean.
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, metaInfo);
        Parcel transactAndReadException = transactForResult(14, obtainAndWriteInterfaceToken);
        ArrayList<zzkq> createTypedArrayList = transactAndReadException.createTypedArrayList(zzkq.CREATOR);
        transactAndReadException.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzkq> getUserPropertiesByOrigin(String packageName, String key, String logDate, boolean ignorePios) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        obtainAndWriteInterfaceToken.writeString(packageName);
        obtainAndWriteInterfaceToken.writeString(key);
        obtainAndWriteInterfaceToken.writeString(logDate);
        ParcelUtils.writeBoolean(obtainAndWriteInterfaceToken, ignorePios);
        // Code 15 returns the same kind of list as code 14 but sends no app parcelable.
        Parcel transactAndReadException = transactForResult(15, obtainAndWriteInterfaceToken);
        ArrayList<zzkq> createTypedArrayList = transactAndReadException.createTypedArrayList(zzkq.CREATOR);
        transactAndReadException.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzv> getConditionalPropertiesByOrigin(String packageName, String startTime, String resultCode) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        obtainAndWriteInterfaceToken.writeString(packageName);
        obtainAndWriteInterfaceToken.writeString(startTime);
        obtainAndWriteInterfaceToken.writeString(resultCode);
        // Conditional property lists are rebuilt through zzv.CREATOR; this method uses code 17 and
        // the next one 16.
        Parcel transactAndReadException = transactForResult(17, obtainAndWriteInterfaceToken);
        ArrayList<zzv> createTypedArrayList = transactAndReadException.createTypedArrayList(zzv.CREATOR);
        transactAndReadException.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<zzv> getConditionalProperties(String packageName, String unitId, zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        obtainAndWriteInterfaceToken.writeString(packageName);
        obtainAndWriteInterfaceToken.writeString(unitId);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        Parcel transactAndReadException = transactForResult(16, obtainAndWriteInterfaceToken);
        ArrayList<zzv> createTypedArrayList = transactAndReadException.createTypedArrayList(zzv.CREATOR);
        transactAndReadException.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void queueAppInstall(zzm app) {
        Parcel obtainAndWriteInterfaceToken = obtainRequest();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, app);
        // Code 18 reads no reply data.
        transactVoid(18, obtainAndWriteInterfaceToken);
    }
}
