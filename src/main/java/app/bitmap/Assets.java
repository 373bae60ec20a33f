/*
 * Holds static maps keyed by name, and a mode switch that returns one of nine static values of f:
 * modes 0 to 7 each pick their own, and any other mode, negatives included, gets f.n.
 */
package app.bitmap;

import d.a.e.f.f;

import java.util.Map;

public class Assets {
  public static String currentAtlas;
  public static Map<String, d.a.e.f.j.c_2> tiledRegions;
  public static Map<String, d.a.e.f.j.b_2> regions;
  public static Map<String, d.a.e.f.h.c.a_2> atlases;

  public static f getTextureOptions(int mode) {
    switch (mode) {
      case 0:
        return f.f;
      case 1:
        return f.g;
      case 2:
        return f.h;
      case 3:
        return f.i;
      case 4:
        return f.j;
      case 5:
        return f.k;
      case 6:
        return f.l;
      case 7:
        return f.m;
      default:
        return f.n;
    }
  }
}
