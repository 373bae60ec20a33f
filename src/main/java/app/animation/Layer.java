/*
 * Describes one animated layer: a texture name, an anchor point, a tile flag and a frames array
 * whose length is fixed at construction.
 */
package app.animation;

public class Layer {
	public int index;
	public String texture;
	public float anchorX, anchorY;
	public boolean tile;
	public boolean hasAlpha;
	public Frame[] frames;

	public Layer(int framesCount, int index, String texture,
			float anchorX, float anchorY, boolean tile) {
		this.index = index;
		this.texture = texture;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.tile = tile;
		// Slots start null and hasAlpha starts false, so the caller must fill both.
		frames = new Frame[framesCount];
	}

	/**
	 * Leaves out hasAlpha and the frames.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("Layer index=").append(index);
		s.append(" texture='").append(texture).append("'");
		s.append(" anchorX=").append(anchorX);
		s.append(" anchorY=").append(anchorY);
		s.append(" tile=").append(tile);
		return s.toString();
	}
}
