// Stand-in for the engine's scene: the root entity the wallpaper service updates each tick.
package d.a.c.c;

public class b_2 extends d.a.c.a_2 {
    public b_2() {
        super(0, 0);
    }
}
