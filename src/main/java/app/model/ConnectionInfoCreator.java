package app.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int parcelableSize = ParcelReader.validateObjectHeader(parcel);
		String str = null;
		IBinder iBinder = null;
		boolean firstFlag = false;
		boolean secondFlag = false;
		while (parcel.dataPosition() < parcelableSize) {
			int readInt = parcel.readInt();
			switch ((char) readInt) {
				case '\u0001':
					str = ParcelReader.createString(parcel, readInt);
					break;
				case '\u0002':
					iBinder = ParcelReader.readIBinder(parcel, readInt);
					break;
				case '\u0003':
					firstFlag = ParcelReader.readBoolean(parcel, readInt);
					break;
				case '\u0004':
					secondFlag = ParcelReader.readBoolean(parcel, readInt);
					break;
				default:
					ParcelReader.skipUnknownField(parcel, readInt);
					break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, parcelableSize);
		return new ConnectionInfo(str, iBinder, firstFlag, secondFlag);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ConnectionInfo[size];
	}
}
