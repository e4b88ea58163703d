/*
 * Reuses three Object fields for roles picked by kind. BucketList(int) with a kind other than 3
 * makes parallel lists kept ordered by insertSorted. Kind 1 installs an engine into its holder
 * when h is called, and kind 2 prints a name and a chain of linked values. Kind 3 pairs a
 * measurement object with its copy and deep-copies them in clone. Methods cast the fields to their
 * kind's types, so a mismatched call throws ClassCastException.
 */
package ads;

import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.ads.nf1;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.z20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adcore.LinkedNode;

public final class BucketList implements z20 {
    public Object firstKeys;
    public final Object labels;
    public Object secondKeys;
    /**
     * 1, 2 and 3 are set by the other constructors; BucketList(int) stores any value it is given.
     */
    public final int kind;

    public BucketList(int kind) {
        this.kind = kind;
        if(kind != 3) {
            labels = new ArrayList<String>();
            firstKeys = new ArrayList<Double>();
            secondKeys = new ArrayList<Double>();
            return;
        }
        this.firstKeys = new com.google.android.gms.internal.measurement.a_2("", 0L, null);
        this.secondKeys = new com.google.android.gms.internal.measurement.a_2("", 0L, null);
        this.labels = new ArrayList();
    }
    /**
     * Adds a given label under the right position of an already sorted sequence.
     *
     * @param label  the future label of the element
     * @param value1 the value of the first key
     * @param value2 the value of the second key
     */
    public final void insertSorted(String label, double value1, double value2) {
        // value1 is stored in secondKeys and value2 in firstKeys. The scan stops at the first
        // entry whose secondKeys value exceeds value1, or equals it with a larger firstKeys value,
        // so an equal pair goes after the existing ones. With secondKeys [1.0, 2.0] and firstKeys
        // [5.0, 3.0], inserting (2.0, 1.0) stops at index 1.
        int i;
        List<String> labels = (List<String>)this.labels;
        for (i = 0; i < labels.size(); i++) {
            double firstValue = ((Double) ((List)secondKeys).get(i)).doubleValue();
            double secondValue = ((Double) ((List)firstKeys).get(i)).doubleValue();
            if (value1 < firstValue || (firstValue == value1 && value2 < secondValue)) {
                break;
            }
        }
        labels.add(i, label);
        ((List<Double>)secondKeys).add(i, Double.valueOf(value1));
        ((List<Double>)firstKeys).add(i, Double.valueOf(value2));
    }

    public BucketList(cs holder, bs engine, gf1 builder) {
        kind = 1;
        secondKeys = holder;
        labels = engine;
        firstKeys = builder;
    }

    public BucketList(com.google.android.gms.internal.measurement.a_2 source) { 
        kind = 3;
        this.firstKeys = source;
        secondKeys = source.clone();
        labels = new ArrayList();
    }

    public BucketList(String str) {
        kind = 2;
        secondKeys = firstKeys = new LinkedNode(0);
        labels = str;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Kind 3 builds a new instance from a clone of firstKeys, whose constructor clones it
        // again for secondKeys. It then clones every entry of labels into the new list.
        if(kind == 3) {
            BucketList BucketList = new BucketList(((com.google.android.gms.internal.measurement.a_2)firstKeys).clone());
            for (com.google.android.gms.internal.measurement.a_2 entry : (List<com.google.android.gms.internal.measurement.a_2>)labels) {
                ((List)BucketList.labels).add(entry.clone());
            }
            return BucketList;
        } else {
            return super.clone();
        }
    }

    @Override // com.google.android.gms.internal.ads.z20
    public final void h(Object o) {
        nr engineResult = (nr) o;
        // Under the holder's lock a, this resets g and calls j() on any previous engine that
        // differs, before replacing it. Only when the uk.d flag and listener e are both set does
        // it mark the builder with p0(true) and send builder.n().
        synchronized (((cs)secondKeys).a) {
            ((cs)secondKeys).g = 0;
            if (((cs)secondKeys).f != null && ((bs)labels) != ((cs)secondKeys).f) {
                AdsLog.logVerbose("New JS engine is loaded, marking previous one as destroyable.");
                ((cs)secondKeys).f.j();
            }
            ((cs)secondKeys).f = (bs)labels;
            uk flag = uk.d;
            if (((Boolean)flag.d()).booleanValue()) {
                nf1 listener = ((cs)secondKeys).e;
                if (listener != null) {
                    gf1 builder = (gf1)firstKeys;
                    builder.p0(true);
                    listener.b(builder.n());
                }
            }
        }
    }

    @Override
    public final String toString() {
        if(kind == 2) {
            // Skips the head node that both key fields start at, and the separator is empty before
            // the first value and ", " after it. An array value is wrapped, passed to
            // Arrays.deepToString, and its outer brackets cut, so int[]{1, 2} prints as [1, 2].
            StringBuilder sb = new StringBuilder(32);
            sb.append((String)labels);
            sb.append('{');
            String str = "";
            for (LinkedNode linkedNode = ((LinkedNode)((LinkedNode)firstKeys).next); linkedNode != null; linkedNode = (LinkedNode)linkedNode.next) {
                Object obj = linkedNode.value;
                sb.append(str);
                if (obj == null || !obj.getClass().isArray()) {
                    sb.append(obj);
                } else {
                    String deepToString = Arrays.deepToString(new Object[]{obj});
                    sb.append(deepToString, 1, deepToString.length() - 1);
                }
                str = ", ";
            }
            sb.append('}');
            return sb.toString();
        } else {
            return super.toString();
        }
    }
}
