// Stand-in for the engine's resources-ready callback.
package d.a.f;

public interface a_2 {
    void a();
}
