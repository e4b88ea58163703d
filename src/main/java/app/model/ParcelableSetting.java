/*
 * Parcelable setting with a label, an enabled flag and start and end indexes, written as fields 1
 * to 4 of a safe-parcel object. The public constructor turns ids into indexes through
 * WidgetRegistry. The package constructor keeps its values as given, so indexes that were written
 * come back unchanged.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ParcelWriter;

import parcel.SafeParcelBase;
import widgets.WidgetRegistry;

public final class ParcelableSetting extends SafeParcelBase {
    public static final Parcelable.Creator<ParcelableSetting> CREATOR = new ParcelableSettingCreator();
    public final String label;
    public final boolean enabled;
    public final int startIndex;
    public final int endIndex;

    public ParcelableSetting(int startId, int endId, String label, boolean enabled) {
        this.enabled = enabled;
        this.label = label;
        // Each index is one less than the value WidgetRegistry resolves; for example, a resolved 3
        // is stored as 2.
        this.startIndex = WidgetRegistry.resolveStart(startId) - 1;
        this.endIndex = WidgetRegistry.resolveEnd(endId) - 1;
    }

    /** For ParcelableSettingCreator: the indexes read back are stored as they were written. */
    ParcelableSetting(String label, boolean enabled, int startIndex, int endIndex) {
        this.label = label;
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override // parcel.SafeParcelBase
    public final void writeToParcel(Parcel dest, int flags) {
        int D = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeBoolean(dest, 1, this.enabled);
        ParcelWriter.writeString(dest, 2, this.label);
        ParcelWriter.writeInt(dest, 3, this.startIndex);
        ParcelWriter.writeInt(dest, 4, this.endIndex);
        ParcelWriter.finishObjectHeader(dest, D);
    }
}
