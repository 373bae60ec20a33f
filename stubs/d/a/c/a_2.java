// Stand-in for the engine's entity: a positioned node with children, updated by T().
package d.a.c;

import java.util.ArrayList;
import java.util.List;

// No field may be named b, c or d: subclasses use the packages b.*, c.* and d.* by full name.
public class a_2 implements b_2 {
    /** Position. */
    public float k, l;
    /** Scale. */
    public float x = 1, y = 1;
    /** Rotation in degrees. */
    public float s;
    /** Colour; its field d is the alpha. */
    public d.a.g.a_2 j = new d.a.g.a_2();
    /** Visible. */
    public boolean c_4 = true;
    /** Ignore update: when true the parent's T() skips this entity. */
    public boolean d_4;
    public boolean f_3;
    /** Z-index. */
    public int g;
    /** Dirty flags. */
    public boolean H, I;
    /** Rotation, scale and skew centres and their copies; kept but unused. */
    public float m, n, o, p, t, u, v, w, z, A, B, C, D, E, F, G;
    public final List<a_2> children = new ArrayList<>();
    public a_2 parent;

    public a_2(float x, float y) {
        this.k = x;
        this.l = y;
    }

    /** Attaches a child, taking it from any previous parent. */
    public void O(a_2 child) {
        if (child.parent != null)
            child.P();
        child.parent = this;
        children.add(child);
    }

    /** Detaches this entity from its parent; false if it had none. */
    public boolean P() {
        if (parent == null)
            return false;
        parent.children.remove(this);
        parent = null;
        return true;
    }

    /** Whether this entity has a parent. */
    public boolean R() {
        return parent != null;
    }

    /** Disposes: drops the children and detaches from the parent. */
    public void g() {
        for (a_2 child : children)
            child.parent = null;
        children.clear();
        P();
    }

    /** Updates the children that do not ignore updates; children added meanwhile are updated too. */
    public void T(float dt) {
        for (int i = 0; i < children.size(); i++) {
            a_2 child = children.get(i);
            if (!child.d_4)
                child.T(dt);
        }
    }

    public void X(float x, float y) {
        k = x;
        l = y;
    }

    @Override
    public Object N() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {
        c_4 = visible;
    }

    @Override
    public boolean isVisible() {
        return c_4;
    }

    @Override
    public void d(float alpha) {
        j.d = alpha;
    }

    @Override
    public void C(float x) {
        k = x;
    }

    @Override
    public void u(float y) {
        l = y;
    }

    @Override
    public void q(float scaleX) {
        x = scaleX;
        H = true;
        I = true;
    }

    @Override
    public void z(float scaleY) {
        y = scaleY;
        H = true;
        I = true;
    }

    @Override
    public void n(float rotation) {
        s = rotation;
        H = true;
        I = true;
    }

    @Override
    public float y() {
        return s;
    }

    public float getWidth() {
        return 0;
    }

    public float getHeight() {
        return 0;
    }
}
