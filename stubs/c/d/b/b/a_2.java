// Stand-in for the engine's texture helpers: placing an atlas source as a region, and quiet closing.
package c.d.b.b;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.IOException;

public class a_2 {
    /** A plain region at x, y on the atlas, of the size of the source's bitmap. */
    public static d.a.e.f.j.b_2 f(d.a.e.f.h.c.a_2 atlas, d.a.e.f.h.c.c.c_2 source, int x, int y, boolean unused) {
        Bitmap bitmap = source.d(Bitmap.Config.ARGB_8888);
        return new d.a.e.f.j.b_2(atlas, x, y, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Closes quietly; null is allowed. */
    public static void c(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
