/*
 * Extends r_2 with a constructor that takes a boolean and two ints and keeps none of them.
 */
package app.ads;

public final class AdRequestFlagsA extends androidx.activity.r_2 {


    public AdRequestFlagsA(boolean z, int i, int i1) {
    }
}
