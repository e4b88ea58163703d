/*
 * Carries a WorkManager WorkerParameters' id, input Data, tags, runtime extras, run attempt count
 * and generation across a Parcel. One constructor takes the values from a WorkerParameters, and
 * writeToParcel writes them out. For the Data and the extras, writeToParcel hands off to
 * ParcelableData and ParcelableRuntimeExtras. The Parcel constructor decodes that same stream
 * inline, in write order. Reading and writing must therefore keep the same field order and layout,
 * or every later field is misread.
 */
package app.work.parcel;

import android.annotation.SuppressLint;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Parcelable form of {@link WorkerParameters}.
 */
@SuppressLint("BanParcelableUsage")
public final class WorkRequestParcel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances, and it forwards to the Parcel constructor.
     */
    public static final Creator<WorkRequestParcel> CREATOR = new Creator<WorkRequestParcel>() {

        @Override
        public WorkRequestParcel createFromParcel(Parcel source) {
            return new WorkRequestParcel(source);
        }

        @Override
        public WorkRequestParcel[] newArray(int size) {
            return new WorkRequestParcel[size];
        }
    };
    /**
     * Unique identifier of the work.
     */
    public final UUID workId;

    /**
     * This object contains a map corresponding to the input payload of a {@link WorkRequestParcel}.
     */
    public final Data inputData;
    /**
     * tags corresponding to this {@link WorkRequestParcel}.
     */
    public final HashSet<String> tags;
    /**
     * Runtime extras of the worker.
     */
    public final WorkerParameters.RuntimeExtras runtimeExtras;
    public final int runAttemptCount;
    public final int generation;

    /**
     * The fields take the same Data, tag set and extras objects held by parameters, so nothing is
     * copied and later changes to that set show through.
     */
    public WorkRequestParcel(final WorkerParameters parameters) {
        workId = parameters.a;
        inputData = parameters.b;
        tags = parameters.c;
        runtimeExtras = parameters.d;
        runAttemptCount = parameters.e;
        generation = parameters.k;
    }

    public WorkRequestParcel(final Parcel source) {
        // UUID.fromString throws if the string is null or not a UUID, so the id must be the first
        // value in the parcel.
        workId = UUID.fromString(source.readString());
        // Each of the mapSize entries is a type byte, then its value, then its key string.
        int mapSize = source.readInt();
        //inputData
        Map<String, Object> values = new HashMap<>();
        for (int index = 0; index < mapSize; index++) {
            byte type = source.readByte();
            Object object = null;
            switch (type) {
                case 0:
                    // Type 0 carries no value bytes and stores a null value under its key.
                    break;

                case 1:
                    // A boolean is written as an int, where 1 means true and any other value means
                    // false.
                    object = (source.readInt() == 1);
                    break;

                case 2:
                    object = source.readByte();
                    break;

                case 3:
                    object = source.readInt();
                    break;

                case 4:
                    object = source.readLong();
                    break;

                case 5:
                    object = source.readFloat();
                    break;

                case 6:
                    object = source.readDouble();
                    break;

                case 7:
                    object = source.readString();
                    break;

                case 8:
                    // Primitive arrays are boxed, for example boolean[] to Boolean[], because Data
                    // holds boxed arrays.
                    object = Data.convertPrimitiveBooleanArray(source.createBooleanArray());
                    break;

                case 9:
                    object = Data.convertPrimitiveByteArray(source.createByteArray());
                    break;

                case 10:
                    object = Data.convertPrimitiveIntArray(source.createIntArray());
                    break;

                case 11:
                    object = Data.convertPrimitiveLongArray(source.createLongArray());
                    break;

                case 12:
                    object = Data.convertPrimitiveFloatArray(source.createFloatArray());
                    break;

                case 13:
                    object = Data.convertPrimitiveDoubleArray(source.createDoubleArray());
                    break;

                case 14:
                    object = source.createStringArray();
                    break;

                default:
                    // An unknown tag aborts the read, because the size of its value is unknown and
                    // the rest of the parcel can no longer be located.
                    throw new IllegalStateException("Unsupported type " + type);
            }
            // The key follows its value; if a key repeats, the later entry replaces the earlier
            // one in the map.
            values.put(source.readString(), object);
        }

        inputData = new Data(values);

        // Tags travel as a list, and any duplicates collapse when they go into the set.
        tags = new HashSet<>(source.createStringArrayList());

        ClassLoader classLoader = ParcelableRuntimeExtras.class.getClassLoader();
        //extras.network
        Network network = source.readInt() == 1 ? (Network) source.readParcelable(classLoader) : null;

        //extras.triggeredContentUris
        List<Uri> uris = null;
        // Each optional extra starts with an int flag, where 1 means a value follows.
        if (source.readInt() == 1) {
            Parcelable array[] = source.readParcelableArray(classLoader);
            uris = new ArrayList<>(array.length);
            for (Parcelable item : array) {
                // Each array element is cast to Uri, so a parcelable of any other type throws
                // ClassCastException.
                uris.add((Uri) item);
            }
        }

        //extras.triggeredContentAuthorities
        List<String> arrayList = null;
        if (source.readInt() == 1) {
            arrayList = source.createStringArrayList();
        }

        WorkerParameters.RuntimeExtras extras = new WorkerParameters.RuntimeExtras();
        // The extras are always read, which keeps the parcel position aligned, but network is kept
        // only on API 28 and above and the URIs and authorities only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            extras.network = network;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (uris != null) {
                extras.triggeredContentUris = uris;
            }
            if (arrayList != null) {
                extras.triggeredContentAuthorities = arrayList;
            }
        }

        runtimeExtras = extras;
        runAttemptCount = source.readInt();
        generation = source.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workId.toString());

        //write to parcel
        ParcelableData parcel = new ParcelableData(inputData);
        // ParcelableData must emit the count, type, value and key layout that the Parcel
        // constructor parses.
        parcel.writeToParcel(dest, flags);

        // The list order follows HashSet iteration, which does not matter because the reader puts
        // it back into a set.
        dest.writeStringList(new ArrayList<>(tags));

        //write to parcel
        ParcelableRuntimeExtras extrasParcel = new ParcelableRuntimeExtras(runtimeExtras);
        // ParcelableRuntimeExtras must write the three flag-prefixed extras in network, URIs,
        // authorities order.
        extrasParcel.writeToParcel(dest, flags);

        // The two counters come last, after the extras, in the same order the Parcel constructor
        // reads them.
        dest.writeInt(runAttemptCount);

        dest.writeInt(generation);
    }
}
