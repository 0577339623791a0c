/*
 * Decodes a zzg from a SafeParcel-encoded parcel. Only field 1, a Status, is read; other field ids
 * are skipped, and reading stops at the end offset given by the object header.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzg;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator<zzg> {
    @Override
    public zzg createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Stays null if the parcel has no field 1, in which case zzg is built with a null status.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception unless reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzg(status);
    }

    @Override
    public zzg[] newArray(int size) {
        return new zzg[size];
    }
}
