// Stand-in for the engine's bitmap texture-atlas source interface: produces the source's bitmap.
package d.a.e.f.h.c.c;

import android.graphics.Bitmap;

public interface c_2 {
    Bitmap d(Bitmap.Config config);
}
