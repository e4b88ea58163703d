/*
 * Extends r_2 with a constructor that takes a boolean and two ints and keeps none of them.
 */
package app.ads;

public final class AdRequestFlagsC extends androidx.activity.r_2 {

    public AdRequestFlagsC(boolean z, int i, int i1) {
    }


}
