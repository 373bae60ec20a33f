// Stand-in for the Mobile Ads SDK adapter creator (plain holder).
package c.d.b.a.e.a;

public class va {
}
