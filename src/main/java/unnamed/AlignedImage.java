/*
 * Lays out and draws one Bounded drawable inside this widget, and it reports the drawable's own
 * minimum size as its preferred size and zero as its minimum. draw() calls validate() first, so
 * layout() has already stored the scaled size and the pixel offsets that draw() then reads. When
 * the drawable is a TransformDrawable and the actor is scaled or rotated, that path receives the
 * scale and rotation. Otherwise the scale is folded into the width and height passed to a plain
 * draw.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

/**
 * Widget that sizes its drawable with scaling inside its own bounds and places it by align. layout()
 * computes the size and offsets, and draw uses them.
 */
public class AlignedImage extends Widget {

  public Bounded drawable;
  public Scaling scaling;
  public int align = Align.center;
  /**
   * Drawable size after Scaling.apply, written by layout(); offsetX and offsetY are whole-pixel
   * shifts from the widget's lower-left corner.
   */
  public float drawPrefWidth;
  public float drawPrefHeight;
  public float offsetX;
  public float offsetY;

  public AlignedImage() {
    this((Bounded) null);
  }

  public AlignedImage(Texture atlas) {
    this(new TextureSprite(new TextureRegion(atlas)));
  }

  public AlignedImage(TextureRegion region) {
    this(new TextureSprite(region));
  }

  public AlignedImage(Bounded drawable) {
    this(drawable, Scaling.stretch, Align.center);
  }

  public AlignedImage(Bounded drawable, Scaling scaling, int align) {
    setDrawable(drawable);
    this.scaling = scaling;
    this.align = align;
    // Starts the widget at the drawable's natural size, or 0 by 0 when the drawable is null.
    setSize(getPrefWidth(), getPrefHeight());
  }

  public void setScaling(Scaling scaling) {
    // layout() calls scaling.apply, so a null scaling is refused here; invalidate() makes the next
    // validate() recompute the layout.
    if (scaling == null) throw new IllegalArgumentException("scaling cannot be null.");
    this.scaling = scaling;
    invalidate();
  }

  @Override
  public float getMinWidth() {
    return 0;
  }

  @Override
  public float getMinHeight() {
    return 0;
  }

  // preferred height
  @Override
  public float getPrefHeight() {
    if (drawable != null) return drawable.getMinHeight();
    return 0;
  }

  // preferred width
  @Override
  public float getPrefWidth() {
    if (drawable != null) return drawable.getMinWidth();
    return 0;
  }

  @Override
  public void draw(Batch batch, float parentAlpha) {
    validate();

    Color color = getColor();
    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
    float x = getX();
    float y = getY();
    float scaleX = getScaleX();
    float scaleY = getScaleY();
    if (drawable instanceof TransformDrawable) {
      float rotation = getRotation();
      // Takes this path only when scaled or rotated; subtracting the offsets from the origin keeps
      // the pivot at the widget's origin, not the drawable's corner.
      if (scaleX != 1 || scaleY != 1 || rotation != 0) {
        ((TransformDrawable) drawable).draw(batch, x + offsetX, y + offsetY, getOriginX()
            - offsetX, getOriginY() - offsetY, drawPrefWidth, drawPrefHeight, scaleX,
            scaleY, rotation);
        return;
      }
    }
    if (drawable != null) drawable.draw(batch, x + offsetX, y + offsetY,
        drawPrefWidth * scaleX, drawPrefHeight * scaleY);
  }

  @Override
  public String toString() {
    String name = getName();
    if (name != null) return name;
    name = getClass().getName();
    int dotIndex = name.lastIndexOf('.');
    if (dotIndex != -1) name = name.substring(dotIndex + 1);
    // Anonymous classes have '$' in their names, so those get an "Image " prefix.
    if (name.indexOf('$') != -1) name = "Image " + name;
    return name + ": " + drawable;
  }

  // lays the drawable out inside the widget's bounds
  @Override
  public void layout() {
    // A null drawable leaves the previous size and offsets unchanged.
    if (drawable == null) return;

    float width = drawable.getMinWidth();
    float height = drawable.getMinHeight();
    float rowWidth = getWidth();
    float rowHeight = getHeight();
    // Example: Scaling.fit with a 100x50 drawable in a 200x200 widget scales by min(2, 4) = 2,
    // giving 200x100.
    Vector2 size = scaling.apply(width, height, rowWidth, rowHeight);
    drawPrefWidth = size.x;
    drawPrefHeight = size.y;

    // Left wins over right and top over bottom when both are set; the int cast truncates, so
    // centering 50 inside 101 gives 25.5, stored as 25.
    if ((align & Align.left) != 0)
      offsetX = 0;
    else if ((align & Align.right) != 0)
      offsetX = (int) (rowWidth - drawPrefWidth);
    else
      offsetX = (int) (rowWidth / 2 - drawPrefWidth / 2);
    if ((align & Align.top) != 0)
      offsetY = (int) (rowHeight - drawPrefHeight);
    else if ((align & Align.bottom) != 0)
      offsetY = 0;
    else
      offsetY = (int) (rowHeight / 2 - drawPrefHeight / 2);
  }

  public Bounded getDrawable() {
    return drawable;
  }

  public void setDrawable(Bounded drawable) {
    // The same instance returns early. invalidateHierarchy() is called when the new drawable's size differs from the
    // current preferred size, or when it is null.
    if (this.drawable == drawable) return;
    // getPrefWidth and getPrefHeight still read the old drawable here, because the field is
    // replaced only after this comparison.
    if (drawable != null) {
      if (getPrefWidth() != drawable.getMinWidth()
          || getPrefHeight() != drawable.getMinHeight())
        invalidateHierarchy();
    } else {
      invalidateHierarchy();
    }
    this.drawable = drawable;
  }
}
