package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ParcelableSettingCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelableSize = ParcelReader.validateObjectHeader(parcel);
		boolean enabled = false;
		int startId = 0;
		int endId = 0;
		String label = null;
		while (parcel.dataPosition() < parcelableSize) {
			int header = parcel.readInt();
			switch ((char) header) {
				case '\u0001':
					enabled = ParcelReader.readBoolean(parcel, header);
					break;
				case '\u0002':
					label = ParcelReader.createString(parcel, header);
					break;
				case '\u0003':
					startId = ParcelReader.readInt(parcel, header);
					break;
				case '\u0004':
					endId = ParcelReader.readInt(parcel, header);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, header);
					break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, parcelableSize);
		return new ParcelableSetting(label, enabled, startId, endId);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ParcelableSetting[size];
	}
}
