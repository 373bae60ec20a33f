/*
 * A mutable 2D point that starts at the origin.
 */
package app.geometry;

public class Point {
	public float x = 0, y = 0;

	@Override
	public String toString() {
		return "Point (x=" + x + "; y=" + y + ")";
	}
}
