// Stand-in for the engine's pixel format enum.
package d.a.e.f.i;

public enum a_2 {
    RGBA_8888
}
