// Stand-in for the engine's audio holder: nothing is played.
package d.a.b.d.i;

public class b_2 {
}
