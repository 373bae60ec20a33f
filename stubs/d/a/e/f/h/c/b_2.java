// Stand-in for the engine's atlas region factory: makes regions from asset images, reading only their size.
package d.a.e.f.h.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b_2 {
    /** A plain region of the asset's size at x, y on the atlas. */
    public static d.a.e.f.j.b_2 a(a_2 atlas, Context context, String assetPath, int x, int y) {
        BitmapFactory.Options size = readSize(context, assetPath);
        d.a.e.f.j.b_2 region = new d.a.e.f.j.b_2(atlas, x, y, size.outWidth, size.outHeight);
        region.assetPath = assetPath;
        return region;
    }

    /** A tiled region of the asset's size at x, y on the atlas, split into columns by rows. */
    public static d.a.e.f.j.c_2 b(a_2 atlas, Context context, String assetPath, int x, int y, int columns, int rows) {
        BitmapFactory.Options size = readSize(context, assetPath);
        return new d.a.e.f.j.c_2(atlas, x, y, size.outWidth, size.outHeight, columns, rows);
    }

    /** Reads only the image size; a missing asset fails with the path. */
    public static BitmapFactory.Options readSize(Context context, String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in;
        try {
            in = context.getAssets().open(assetPath);
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing asset: " + assetPath, e);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            c.d.b.b.a_2.c(in);
        }
        return options;
    }
}
