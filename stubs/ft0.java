// Stand-in: OkHttp's Util.immutableList (okhttp3.internal.Util); s(list) = immutableList.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ft0 {
    private ft0() {
    }

    /** An unmodifiable copy: later changes to list do not show in it. */
    public static <T> List<T> s(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
    }
}
