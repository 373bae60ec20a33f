/*
 * Converts degrees to radians in float and draws uniform random numbers. The double helper returns
 * values from min up to but not including max.
 */
package app.geometry;

public class MathUtil {
	/**
	 * Constant representing a right angle, equal to 90 degrees, in radians.
	 */
	public final static float RIGHT_ANGLE = toRadians(90f);

	public static float toRadians(float degrees) {
		return degrees * (float) Math.PI / (180f);
	}

	public static double randomDouble(double min, double max) {
		return min + (max - min) * Math.random();
	}

	public static float randomFloat(float min, float max) {
		return min + (max - min) * (float) Math.random();
	}

	public static int randomInt(int min, int max) {
		// Both ends are inclusive: with min 1 and max 3, floor(r*3) falls in 0..2, so the result
		// is 1 to 3.
		return min + (int) Math.floor(Math.random() * (max - min + 1));
	}
}
