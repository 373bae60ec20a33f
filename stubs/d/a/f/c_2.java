// Stand-in for the engine's scene-populated callback.
package d.a.f;

public interface c_2 {
    void a();
}
