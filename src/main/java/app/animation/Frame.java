/*
 * Holds one keyframe of an animation layer: a type code plus position, scale, rotation and alpha.
 * Its toString prints every field except type.
 */
package app.animation;

public class Frame {
	public int type;
	public float x, y, scaleX, scaleY;
	public float rotation;
	/**
	 * Defaults to opaque for frames made with the type-only constructor.
	 */
	public float alpha = 1f;

	public Frame(int type, float x, float y, float scaleX, float scaleY,
			float rotation, float alpha) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.alpha = alpha;
	}

	/**
	 * Position, scale and rotation are left at 0.
	 */
	public Frame(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("Frame x=").append(x);
		s.append(" y=").append(y);
		s.append(" scaleX=").append(scaleX);
		s.append(" scaleY=").append(scaleY);
		s.append(" rotation=").append(rotation);
		s.append(" alpha=").append(alpha);
		return s.toString();
	}
}
