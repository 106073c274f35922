package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Something with position, size and origin that draws into a rectangle.
 */
public interface Bounded {
	public float getX ();

	public float getY ();

	public float getWidth ();

	public float getHeight ();
	
	public void draw(Batch batch, float x, float y, float w, float h);
	
	public float getOriginX ();

	public float getOriginY ();

	/** The minimum width: the size an image gives the drawable by default. */
	public default float getMinWidth () {
		return getWidth();
	}

	/** The minimum height. */
	public default float getMinHeight () {
		return getHeight();
	}
}
