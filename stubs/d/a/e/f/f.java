// Stand-in for the engine's texture options: nine distinct filtering/wrapping presets.
package d.a.e.f;

public class f {
    public static final f f = new f(0), g = new f(1), h = new f(2), i = new f(3), j = new f(4),
            k = new f(5), l = new f(6), m = new f(7), n = new f(8);

    public final int id;

    public f(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TextureOptions#" + id;
    }
}
