/*
 * Parcelable value pairing a label with an integer count. writeToParcel writes label under field
 * id 1 and count under id 2, the ids that CREATOR, a TokenCountCreator, matches when reading back.
 */
package tokens;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.c3_2;

import parcel.ParcelableBase;

public final class TokenCount extends ParcelableBase {

    public static final Parcelable.Creator<TokenCount> CREATOR = new TokenCountCreator();
    public final int count;
    public final String label;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c3_2.D(parcel, 20293);
        c3_2.x(parcel, 1, this.label);
        c3_2.u(parcel, 2, this.count);
        c3_2.J(parcel, start);
    }

    public TokenCount(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
