// Stand-in for the engine's entity interface: the members used on animation parts.
package d.a.c;

public interface b_2 {
    /** User data; null when none was set. */
    Object N();

    void setVisible(boolean visible);

    boolean isVisible();

    /** Sets the alpha. */
    void d(float alpha);

    /** Sets x. */
    void C(float x);

    /** Sets y. */
    void u(float y);

    /** Sets the x scale. */
    void q(float scaleX);

    /** Sets the y scale. */
    void z(float scaleY);

    /** Sets the rotation. */
    void n(float rotation);

    /** Returns the rotation. */
    float y();
}
