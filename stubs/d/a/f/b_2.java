// Stand-in for the engine's scene-created callback: receives the new scene.
package d.a.f;

public interface b_2 {
    void a(d.a.c.c.b_2 scene);
}
