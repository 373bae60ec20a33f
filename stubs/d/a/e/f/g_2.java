// Stand-in for the engine's texture manager: remembers which textures are loaded.
package d.a.e.f;

import java.util.LinkedHashSet;
import java.util.Set;

public class g_2 {
    public final Set<d_2> loaded = new LinkedHashSet<>();

    /** Loads a texture; returns false if it was loaded already. */
    public boolean a(d_2 texture) {
        return loaded.add(texture);
    }
}
