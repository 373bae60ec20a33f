/*
 * Pool lifecycle: reset when reused, release when returned, destroy when discarded.
 */
package app.butterfly.fly;

public interface Pooled
{
    int getWingIndex();

    void reset();

    void release();

    void destroy();
}
