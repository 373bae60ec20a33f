// Stand-in for a Mobile Ads SDK flag holding a value.
package c.d.b.a.e.a;

public class x<T> {
    public T value;

    public x(T value) {
        this.value = value;
    }
}
