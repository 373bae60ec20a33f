// Stand-in for the Mobile Ads SDK object wrapper.
package c.d.b.a.c;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
