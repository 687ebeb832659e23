// Stand-in for the ad SDK: ad sizes. It shows no ads.
package b.b.b.a.a;

/** An ad size; f is the standard banner. */
public final class e {

    public static final e f = new e();
}
