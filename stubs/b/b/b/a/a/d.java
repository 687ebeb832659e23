// Stand-in for the ad SDK: the ad request. It shows no ads.
package b.b.b.a.a;

import java.util.HashSet;
import java.util.Set;

/** An ad request; d holds the ids of the test devices. */
public final class d {

    public final Set<String> d = new HashSet<>();

    /** The request's builder: a is the request being built. */
    public static final class a_2 {

        public final d a = new d();

        public d a() {
            return a;
        }
    }
}
