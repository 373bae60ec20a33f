// Stand-in for the engine's texture options: nine distinct filtering/wrapping presets.
package d.a.e.f;

public class f {
    public static final f f = new f(), g = new f(), h = new f(), i = new f(), j = new f(),
            k = new f(), l = new f(), m = new f(), n = new f();
}
