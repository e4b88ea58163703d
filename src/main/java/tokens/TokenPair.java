/*
 * Parcelable pair of strings. writeToParcel writes key under field id 1 and value under id 2, and
 * CREATOR rebuilds the pair through TokenPairCreator.
 */
package tokens;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.c3_2;

import parcel.ParcelableBase;

public final class TokenPair extends ParcelableBase {

    public static final Parcelable.Creator<TokenPair> CREATOR = new TokenPairCreator();
    public final String key;
    public final String value;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = c3_2.D(parcel, 20293);
        c3_2.x(parcel, 1, this.key);
        c3_2.x(parcel, 2, this.value);
        c3_2.J(parcel, start);
    }

    public TokenPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
