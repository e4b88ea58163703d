/*
 * Snapshots a list-backed BucketList into plain arrays. Labels and both key lists are copied in
 * order, counts gets one zero per entry, and index starts at 0.
 */
package ads;

import java.util.List;

public final class BucketArrays {
    public final double[] firstKeys;
    public final double[] secondKeys;
    public final String[] labels;
    public final int[] counts;
    public int index;

    public BucketArrays(BucketList bucketList) {
        // Needs a BucketList whose fields are Lists, as built by BucketList(int) with a kind other
        // than 3. With three entries, every array has length 3.
        int size = ((List)bucketList.firstKeys).size();
        labels = (String[]) ((List)bucketList.labels).toArray(new String[size]);
        List firstKeys = (List)bucketList.firstKeys;
        int size2 = firstKeys.size();
        double[] tmp2 = new double[size2];
        for (int i2 = 0; i2 < size2; i2 += 1) {
            tmp2[i2] = ((Double) firstKeys.get(i2)).doubleValue();
        }
        this.firstKeys = tmp2;
        List secondKeys = (List)bucketList.secondKeys;
        int tmp4 = secondKeys.size();
        double[] tmp = new double[tmp4];
        for (int i1 = 0; i1 < tmp4; i1 += 1) {
            tmp[i1] = ((Double) secondKeys.get(i1)).doubleValue();
        }
        this.secondKeys = tmp;
        counts = new int[size];
        index = 0;
    }
}
