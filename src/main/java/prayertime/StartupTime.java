/*
 * Immutable value holding three startup clock readings, exposed through the BaseStartupTime
 * getters. equals accepts any BaseStartupTime and compares all three readings through its getters.
 * hashCode mixes the same three values, so equal objects hash alike.
 */
package prayertime;

public final class StartupTime extends BaseStartupTime {
    public final long elapsedRealtime;
    public final long epochMillis;
    public final long uptimeMillis;

    /**
     * The parameter order is epoch, elapsed, uptime, which differs from the order the fields are
     * declared in.
     */
    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override // prayertime.BaseStartupTime
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override // prayertime.BaseStartupTime
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override // prayertime.BaseStartupTime
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BaseStartupTime) {
            BaseStartupTime other = (BaseStartupTime) obj;
            return this.epochMillis == other.getEpochMillis() && this.elapsedRealtime == other.getElapsedRealtime() && this.uptimeMillis == other.getUptimeMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XOR with its own upper 32 bits. Starting from the epoch
        // part XORed with 1000003, each step multiplies by 1000003 and XORs in the next part,
        // elapsed and then uptime.
        return ((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtime + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
