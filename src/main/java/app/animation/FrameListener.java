package app.animation;

import app.butterfly.fly.Butterfly;

/**
 * The interface for class that want to receive the status of animation to
 * manipulate their effects with it.
 */
public interface FrameListener {
	/**
	 * Callbacks for start, repeat and end of a butterfly's animation.
	 */
	public void onRepeat(Butterfly butterfly);

	public void onStart(Butterfly butterfly);

	public void onEnd(Butterfly butterfly);
}
