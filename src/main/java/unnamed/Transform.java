/*
 * Holds a 2x3 affine matrix with rows (scaleX, skewX, translateX) and (skewY, scaleY, translateY)
 * and an implied third row 0 0 1, which toString prints. multiply, setRotationScale and translate
 * all change this instance in place and return it for chaining.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import java.io.Serializable;

public final class Transform
  implements Serializable
{
  public float scaleX = 1.0F;
  public float skewX = 0.0F;
  public float translateX = 0.0F;

  public float skewY = 0.0F;
  public float scaleY = 1.0F;
  public float translateY = 0.0F;

  /**
   * Computes other times this, so the result applies this first and then other. Every product
   * reads the old values, which are only written back afterwards.
   */
  public Transform multiply(Transform other)
  {
    float newScaleX = other.scaleX * this.scaleX + other.skewX * this.skewY;
    float newSkewX = other.scaleX * this.skewX + other.skewX * this.scaleY;
    float newTranslateX = other.scaleX * this.translateX + other.skewX * this.translateY + other.translateX;
    float newSkewY = other.skewY * this.scaleX + other.scaleY * this.skewY;
    float newScaleY = other.skewY * this.skewX + other.scaleY * this.scaleY;
    float newTranslateY = other.skewY * this.translateX + other.scaleY * this.translateY + other.translateY;

    this.scaleX = newScaleX;
    this.skewX = newSkewX;
    this.translateX = newTranslateX;
    this.skewY = newSkewY;
    this.scaleY = newScaleY;
    this.translateY = newTranslateY;
    return this;
  }

  /**
   * The angle goes to MathUtils.sin and cos, so it is in radians, and an angle of 0 skips the trig
   * calls. The result is rotation times scale, with scaling applied before rotating.
   */
  public Transform setRotationScale(float x, float y, float angle, float sx, float sy)
  {
    this.translateX = x;
    this.translateY = y;
    if (angle == 0.0F) {
      this.scaleX = sx;
      this.skewX = 0.0F;
      this.skewY = 0.0F;
      this.scaleY = sy;
    } else {
      float sin = MathUtils.sin(angle);
      float cos = MathUtils.cos(angle);
      this.scaleX = (cos * sx);
      this.skewX = (-sin * sy);
      this.skewY = (sin * sx);
      this.scaleY = (cos * sy);
    }
    return this;
  }

  public Transform translate(float x, float y) {
    // The offset is given in local axes. With scaleX 2 and no skew, translate(3, 0) adds 6 to
    // translateX.
    this.translateX += this.scaleX * x + this.skewX * y;
    this.translateY += this.skewY * x + this.scaleY * y;
    return this;
  }

  public java.lang.String toString() {
    return "[" + this.scaleX + "|" + this.skewX + "|" + this.translateX + "]\n" + "[" + this.skewY + "|" + this.scaleY + "|" + this.translateY + "]\n" + "[" + 0.0F + "|" + 0.0F + "|" + 1.0F + "]";
  }
}
