// Stand-in for the Mobile Ads SDK flag reader registry.
package c.d.b.a.e.a;

public class dk2 {
    public static dk2 j = new dk2();

    public final Flags f = new Flags();

    public static class Flags {
        public <T> T a(x<T> flag) {
            return flag.value;
        }
    }
}
