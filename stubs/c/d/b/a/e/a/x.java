// Stand-in for a Mobile Ads SDK flag holding a default value.
package c.d.b.a.e.a;

public class x<T> {
    public final String name;
    public final T defaultValue;
    /** Current value (starts at the default; tests may change it). */
    public T value;

    public x(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }
}
