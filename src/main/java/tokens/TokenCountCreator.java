/*
 * Rebuilds a TokenCount from a parcel by reading field headers until it reaches the end position
 * that ParcelReader.readHeader returns, then checking that end.
 */
package tokens;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class TokenCountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String label = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id: 1 fills label, 2 fills count, and
            // any other id is skipped. Absent fields leave label null and count 0.
            char fieldId = (char) header;
            if (fieldId == 1) {
                label = ParcelReader.readString(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                count = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new TokenCount(label, count);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenCount[size];
    }
}
