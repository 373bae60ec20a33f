/*
 * Builds a fully transparent bitmap of the size given at construction, reading the inherited
 * fields c_4 and d_4 as width and height.
 */
package app.bitmap;

import android.graphics.Bitmap;

public class BlankTexture extends d.a.e.f.h.d.a_2 implements d.a.e.f.h.c.c.c_2 {

  public BlankTexture(int width, int height) {
    super(0, 0, width, height);
  }

  @Override
  public Bitmap d(Bitmap.Config config) {
    int width = c_4;
    int height = d_4;

    int[] colors = new int[width * height];

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        colors[x + y * width] = 0x00000000; // Transparent pixels.
      }
    }

    // Zero width or height makes createBitmap throw.
    return Bitmap.createBitmap(colors, width, height, config);
  }
}
