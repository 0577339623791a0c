/*
 * Rebuilds a zzd from a SafeParcel-encoded parcel. It reads tagged fields in any order up to the
 * object's end offset, and any field that is absent keeps its default. It then calls zzd's
 * non-public constructor through reflection. Unknown field ids are skipped rather than rejected,
 * so a parcel with extra fields still decodes.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.location.zzd;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.reflect.Constructor;
import java.util.List;

public final class FeatureInfoCreator implements Parcelable.Creator<zzd> {
    @Override
    public zzd createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the absolute end position of this object, and that position
        // bounds the field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // These are the defaults when a field is absent: an empty list for features, zero for the
        // three ints, and null for the strings and the nested zzd.
        List features = AbstractImmutableList.of();
        int versionCode = 0;
        int totalFeatureCount = 0;
        int inspectedPackagesCount = 0;
        String hostPackageName = null;
        String owningPackageName = null;
        String attributionTag = null;
        zzd applicationInfo = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    totalFeatureCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    hostPackageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    owningPackageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    inspectedPackagesCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // Field 7 is itself a zzd, decoded recursively through zzd.CREATOR.
                    applicationInfo = SafeParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception unless the reads stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);

        // Constructor order differs from field ids: attributionTag (6) is passed before
        // inspectedPackagesCount (5). The library keeps the constructor package-private.
        try {
            Constructor<zzd> constructor = zzd.class.getDeclaredConstructor(int.class, int.class, String.class, String.class, String.class, int.class, List.class, zzd.class);
            constructor.setAccessible(true);
            return constructor.newInstance(versionCode, totalFeatureCount, hostPackageName, owningPackageName, attributionTag, inspectedPackagesCount, features, applicationInfo);
        } catch (ReflectiveOperationException exception) {
            // Any reflection failure becomes unchecked, for example NoSuchMethodException when no
            // constructor matches these eight parameter types.
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public zzd[] newArray(int size) {
        return new zzd[size];
    }
}
