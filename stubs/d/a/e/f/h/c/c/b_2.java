// Stand-in for the engine's file bitmap source: a texture-atlas source read from an image file.
package d.a.e.f.h.c.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class b_2 extends d.a.e.f.h.d.a_2 implements c_2 {
    public final File file;

    public b_2(File file, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.file = file;
    }

    /** Decodes the file; null when it cannot be decoded. */
    @Override
    public Bitmap d(Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
