// Stand-in for the engine's colour: red, green, blue and alpha from 0 to 1.
package d.a.g;

public class a_2 {
    public float a = 1;
    public float b = 1;
    public float c = 1;
    /** Alpha. */
    public float d = 1;

    public void b(float red, float green, float blue, float alpha) {
        a = red;
        b = green;
        c = blue;
        d = alpha;
    }
}
