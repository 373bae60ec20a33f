// Stand-in for the engine's vertex buffer: there is no renderer, so it does nothing.
package d.a.e.g;

public class c_2 {
    public void a() {
    }
}
