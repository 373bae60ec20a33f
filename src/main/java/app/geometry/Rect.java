/*
 * Keeps an axis-aligned rectangle as center, size, half height and four corner points that
 * setBounds recomputes in place, with larger y on the top corners.
 */
package app.geometry;

/**
 * Helps to make different math computings with ease.
 */
public class Rect {

	public float centerX, centerY;
	public float width, height;
	public float halfHeight;

	public final Point topLeft, topRight, bottomRight, bottomLeft;

	public Rect() {
		topLeft = new Point();
		topRight = new Point();
		bottomRight = new Point();
		bottomLeft = new Point();
	}

	/**
	 * Only setBounds applies these, so set them before calling it.
	 */
	public float offsetX, offsetY;

	public void setBounds(float centerX, float centerY, float width, float height) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;

		float halfWidth = width * 0.5f;
		halfHeight = height * 0.5f;

		// Example: center (10,10), size 4 by 2 and offset (1,0) give x from 7 to 11 and y from 9
		// to 11.
		float minX = centerX - halfWidth - offsetX;
		float maxX = centerX + halfWidth - offsetX;
		float minY = centerY - halfHeight - offsetY;
		float maxY = centerY + halfHeight - offsetY;

		topLeft.x = minX;
		topLeft.y = maxY;
		topRight.x = maxX;
		topRight.y = maxY;
		bottomRight.x = maxX;
		bottomRight.y = minY;
		bottomLeft.x = minX;
		bottomLeft.y = minY;
	}

	@Override
	public String toString() {
		return "Rect: (_centerX=" + centerX + "; _centerY=" + centerY
				+ "; _width=" + width + "; _height=" + height + ")";
	}
}
