/*
 * Forms a composite key from a GL texture, two filters and two wraps, for use in sorted or hashed
 * collections. compareTo, equals and hashCode each read the same five values, with null read as 0
 * where a number is needed. assign and copyFrom overwrite all five fields, letting one instance be
 * refilled in place.
 */
package unnamed;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;

/**
 * Sort key ordering by item target, then item handle, then the two filter modes and the two wraps by
 * code. A null item or null field counts as 0.
 */
public class SortKey<T extends GLTexture>
  implements Comparable<SortKey<T>>
{
  /**
   * equals compares this by identity, while compareTo and hashCode use its glTarget and texture
   * handle.
   */
  public T item;
  public Texture.TextureFilter firstLink;
  public Texture.TextureFilter secondLink;
  public Texture.TextureWrap firstTag;
  public Texture.TextureWrap secondTag;

  public SortKey()
  {
  }

  public SortKey(T item) {
    this(item, null, null, null, null);
  }

  public SortKey(T item, Texture.TextureFilter firstLink, Texture.TextureFilter secondLink, Texture.TextureWrap firstTag, Texture.TextureWrap secondTag)
  {
    this.item = null;
    assign(item, firstLink, secondLink, firstTag, secondTag);
  }

  /**
   * Two keys holding distinct items of equal target and handle can compare as 0 here while equals,
   * which tests item identity, returns false.
   */
  public int compareTo(SortKey<T> other)
  {
    if (this == other) {
      return 0;
    }

    int thisTarget = this.item == null ? 0 : this.item.glTarget;
    int otherTarget = other.item == null ? 0 : other.item.glTarget;

    if (thisTarget != otherTarget) {
      // Target decides first. For targets 5 and 3 the result is 2, so the first key sorts later.
      return thisTarget - otherTarget;
    }

    int thisHandle = this.item == null ? 0 : this.item.getTextureObjectHandle();

    int otherHandle = other.item == null ? 0 : other.item.getTextureObjectHandle();

    if (thisHandle != otherHandle) {
      return thisHandle - otherHandle;
    }

    // The filter and wrap fields are enum constants, so a reference mismatch means the constants
    // differ. Their GL enum values, with null as 0, then give the order.
    if (this.firstLink != other.firstLink) {
      return (this.firstLink == null ? 0 : this.firstLink.getGLEnum()) - (other.firstLink == null ? 0 : other.firstLink.getGLEnum());
    }
    if (this.secondLink != other.secondLink) {
      return (this.secondLink == null ? 0 : this.secondLink.getGLEnum()) - (other.secondLink == null ? 0 : other.secondLink.getGLEnum());
    }
    if (this.firstTag != other.firstTag) {
      return (this.firstTag == null ? 0 : this.firstTag.getGLEnum()) - (other.firstTag == null ? 0 : other.firstTag.getGLEnum());
    }
    if (this.secondTag != other.secondTag) {
      return (this.secondTag == null ? 0 : this.secondTag.getGLEnum()) - (other.secondTag == null ? 0 : other.secondTag.getGLEnum());
    }
    return 0;
  }

  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SortKey)) {
      return false;
    }

    SortKey key = (SortKey)obj;
    // Every field, item included, is compared by reference.
    return (key.item == this.item) && (key.firstLink == this.firstLink) && (key.secondLink == this.secondLink) && (key.firstTag == this.firstTag) && (key.secondTag == this.secondTag);
  }

  public int hashCode() {
    // Accumulates target, handle and the four GL enums in order, multiplying by 811 between steps.
    // When every value is null or zero the hash is 0.
    long hash = ((this.item == null ? 0 : this.item.glTarget) * 811L + (this.item == null ? 0 : this.item.getTextureObjectHandle())) * 811L;

    hash = (hash + (this.firstLink == null ? 0 : this.firstLink.getGLEnum())) * 811L;

    hash = (hash + (this.secondLink == null ? 0 : this.secondLink.getGLEnum())) * 811L;

    hash = (hash + (this.firstTag == null ? 0 : this.firstTag.getGLEnum())) * 811L;

    hash = hash + (this.secondTag == null ? 0 : this.secondTag.getGLEnum());

    // XORs the high 32 bits into the low ones before truncating to int, so bits from all steps
    // affect the result.
    return (int)(hash >> 32 ^ hash);
  }

  public void assign(T item, Texture.TextureFilter firstLink, Texture.TextureFilter secondLink, Texture.TextureWrap firstTag, Texture.TextureWrap secondTag)
  {
    this.item = item;
    this.firstLink = firstLink;
    this.secondLink = secondLink;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
  }

  /**
   * Accepts a key over any subtype of T. The item reference is shared, not copied.
   */
  public <V extends T> void copyFrom(SortKey<V> other)
  {
    this.item = other.item;
    this.firstLink = other.firstLink;
    this.secondLink = other.secondLink;
    this.firstTag = other.firstTag;
    this.secondTag = other.secondTag;
  }
}
