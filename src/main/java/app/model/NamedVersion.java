/*
 * Immutable name-and-version pair that can be written to a parcel. The version may be given as an
 * int or as a long. getVersion returns the long unless it is -1, and equals, hashCode, toString
 * and the parcel form all use that resolved value. So two objects with different raw fields are
 * equal when their names and resolved versions match.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.ParcelWriter;

import java.util.Arrays;

import common.ObjectUtils;
import parcel.SafeParcelBase;

public final class NamedVersion extends SafeParcelBase {
	public static final Parcelable.Creator<NamedVersion> CREATOR = new NamedVersionCreator();

	public final String name;

	@Deprecated
	public final int version;

	public final long versionLong;

	public NamedVersion(int version, long versionLong, String name) {
		this.name = name;
		this.version = version;
		this.versionLong = versionLong;
	}

	public NamedVersion(String name, long versionLong) {
		this.name = name;
		this.versionLong = versionLong;
		// This constructor sets the int field to -1. getVersion reads it only when versionLong is
		// also -1, so NamedVersion("a", -1) reports -1.
		this.version = -1;
	}

	// Falls back to the int version when no long version was given
	public final long getVersion() {
		long value = this.versionLong;
		return value == -1 ? this.version : value;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof NamedVersion) {
			NamedVersion other = (NamedVersion) obj;
			String str = this.name;
			// Two names match when both are null or when they are equal strings.
			if (((str != null && str.equals(other.name)) || (str == null && other.name == null)) && getVersion() == other.getVersion()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
	}

	@Override
	public final String toString() {
		ObjectUtils.ToStringBuilder builder = new ObjectUtils.ToStringBuilder(this);
		builder.add("name", this.name);
		builder.add("version", Long.valueOf(getVersion()));
		return builder.toString();
	}

	@Override // parcel.SafeParcelBase
	public final void writeToParcel(Parcel dest, int flags) {
		int D = ParcelWriter.beginObjectHeader(dest, 20293);
		ParcelWriter.writeString(dest, 1, this.name);
		ParcelWriter.writeInt(dest, 2, this.version);
		// Field 3 holds the resolved version, so version 5 with versionLong -1 is written as int 5
		// and long 5.
		ParcelWriter.writeLong(dest, 3, getVersion());
		ParcelWriter.finishObjectHeader(dest, D);
	}
}
