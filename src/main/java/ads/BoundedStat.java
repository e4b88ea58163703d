/*
 * Immutable record of a named statistic with a minimum and maximum bound, a percent and a count,
 * with value-based equals, hashCode and toString.
 */
package ads;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class BoundedStat {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public BoundedStat(String str, double d, double d2, double d3, int i) {
        this.name = str;
        this.minBound = d;
        this.maxBound = d2;
        this.percent = d3;
        this.count = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof BoundedStat)) {
            return false;
        }
        BoundedStat other = (BoundedStat) obj;
        String str = this.name;
        String str2 = other.name;
        // Objects.equal treats two null names as equal.
        if (!Objects.equal(str, str2)) {
            return false;
        }
        // Bounds are compared with !=, so a NaN bound never matches and 0.0 equals -0.0. Percent
        // uses Double.compare, where NaN equals NaN and 0.0 differs from -0.0.
        if (this.maxBound != other.maxBound || this.minBound != other.minBound) {
            return false;
        }
        return this.count == other.count && Double.compare(this.percent, other.percent) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same five fields that equals compares, boxing each number.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    @Override // java.lang.Object
    public final String toString() {
        Objects.ToStringHelper builder = Objects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("minBound", this.minBound);
        builder.add("maxBound", this.maxBound);
        builder.add("percent", this.percent);
        builder.add("count", this.count);
        return builder.toString();
    }
}
