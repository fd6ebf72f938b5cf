/*
 * Binder stub for the interface descriptor given to the superclass. dispatchTransaction turns each
 * transaction code into a call on an abstract method of MeasurementServiceInterface. Arguments are
 * read from data in the exact order the caller wrote them. After each call, the no-exception
 * header is written to reply and then any result. Codes that are not listed, such as 3 and 8,
 * return false so the transaction is reported as not handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

import java.util.List;

public abstract class MeasurementServiceStub extends DescriptorBinder implements MeasurementServiceInterface {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags) {
        // The read order inside each case is part of the wire contract: changing the order or the
        // type of a read breaks calls from any client that writes the same code.
        switch (id) {
            case 1:
                // Code 1 reads a zzan and then a zzm; code 5 below calls the other logEvent
                // overload, with a zzan followed by two strings.
                logEvent(ParcelUtils.createTyped(data, zzan.CREATOR), ParcelUtils.createTyped(data, zzm.CREATOR));
                // The no-exception header must come before any result, because the caller reads
                // that header from reply first.
                reply.writeNoException();
                return true;
            case 2:
                setUserProperty(ParcelUtils.createTyped(data, zzkq.CREATOR), ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                return true;
            case 4:
                handleMetadata(ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                return true;
            case 5:
                logEvent(ParcelUtils.createTyped(data, zzan.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 6:
                refreshMetadata(ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                return true;
            case 7: {
                // getUserProperties has three overloads, picked by code: 7 takes a zzm and a
                // boolean, 14 takes two strings, a boolean and a zzm, and 15 takes three strings
                // and a boolean.
                List list = getUserProperties(ParcelUtils.createTyped(data, zzm.CREATOR), ParcelUtils.readBoolean(data));
                reply.writeNoException();
                // The returned list is written with writeTypedList, so its elements must be
                // Parcelable.
                reply.writeTypedList(list);
                return true;
            }
            case 9: {
                byte[] bytes = encodeEvent(ParcelUtils.createTyped(data, zzan.CREATOR), data.readString());
                reply.writeNoException();
                // Code 9 returns a byte array, written after the header so the caller reads it
                // second.
                reply.writeByteArray(bytes);
                return true;
            }
            case 10:
                // Code 10 reads a long followed by three strings, in that order.
                recordEntry(data.readLong(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 11: {
                String text = getMetadataString(ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 12:
                // Code 12 reads a zzv and a zzm, while code 13 reads only a zzv and calls the
                // one-argument putEntry overload.
                putEntry(ParcelUtils.createTyped(data, zzv.CREATOR), ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                return true;
            case 13:
                putEntry(ParcelUtils.createTyped(data, zzv.CREATOR));
                reply.writeNoException();
                return true;
            case 14: {
                List list = getUserProperties(data.readString(), data.readString(), ParcelUtils.readBoolean(data), ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 15: {
                List list = getUserProperties(data.readString(), data.readString(), data.readString(), ParcelUtils.readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 16: {
                // getEntries likewise has two forms: code 16 takes two strings and a zzm, and code
                // 17 takes three strings.
                List list = getEntries(data.readString(), data.readString(), ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 17: {
                List list = getEntries(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 18:
                applyMetadata(ParcelUtils.createTyped(data, zzm.CREATOR));
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
