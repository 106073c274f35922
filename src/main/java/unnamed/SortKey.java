package unnamed;

/**
 * Sort key ordering by item kind, then item weight, then the two filter modes and the two wraps by
 * code. A null item or null field counts as 0.
 */
public class SortKey<T extends SortItem>
  implements Comparable<SortKey<T>>
{
  public T item;
  public ParticleAtlas.FilterMode firstLink;
  public ParticleAtlas.FilterMode secondLink;
  public ParticleAtlas.Wrap firstTag;
  public ParticleAtlas.Wrap secondTag;

  public SortKey()
  {
  }

  public SortKey(T item) {
    this(item, null, null, null, null);
  }

  public SortKey(T item, ParticleAtlas.FilterMode firstLink, ParticleAtlas.FilterMode secondLink, ParticleAtlas.Wrap firstTag, ParticleAtlas.Wrap secondTag)
  {
    this.item = null;
    assign(item, firstLink, secondLink, firstTag, secondTag);
  }

  /**
   * Two keys holding distinct items of equal kind and weight can compare as 0 here while equals,
   * which tests item identity, returns false.
   */
  public int compareTo(SortKey<T> other)
  {
    if (this == other) {
      return 0;
    }

    int thisKind = this.item == null ? 0 : this.item.kind;
    int otherKind = other.item == null ? 0 : other.item.kind;

    if (thisKind != otherKind) {
      return thisKind - otherKind;
    }

    int thisWeight = this.item == null ? 0 : this.item.weight();

    int otherWeight = other.item == null ? 0 : other.item.weight();

    if (thisWeight != otherWeight) {
      return thisWeight - otherWeight;
    }

    if (this.firstLink != other.firstLink) {
      return (this.firstLink == null ? 0 : this.firstLink.code()) - (other.firstLink == null ? 0 : other.firstLink.code());
    }
    if (this.secondLink != other.secondLink) {
      return (this.secondLink == null ? 0 : this.secondLink.code()) - (other.secondLink == null ? 0 : other.secondLink.code());
    }
    if (this.firstTag != other.firstTag) {
      return (this.firstTag == null ? 0 : this.firstTag.code()) - (other.firstTag == null ? 0 : other.firstTag.code());
    }
    if (this.secondTag != other.secondTag) {
      return (this.secondTag == null ? 0 : this.secondTag.code()) - (other.secondTag == null ? 0 : other.secondTag.code());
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
    // The item is matched by reference, so keys holding equal but distinct items are unequal.
    return (key.item == this.item) && (key.firstLink == this.firstLink) && (key.secondLink == this.secondLink) && (key.firstTag == this.firstTag) && (key.secondTag == this.secondTag);
  }

  public int hashCode() {
    // Accumulates in a long with factor 811 per field; the return folds the upper 32 bits into the
    // lower before truncating to int.
    long hash = ((this.item == null ? 0 : this.item.kind) * 811L + (this.item == null ? 0 : this.item.weight())) * 811L;

    hash = (hash + (this.firstLink == null ? 0 : this.firstLink.code())) * 811L;

    hash = (hash + (this.secondLink == null ? 0 : this.secondLink.code())) * 811L;

    hash = (hash + (this.firstTag == null ? 0 : this.firstTag.code())) * 811L;

    hash = hash + (this.secondTag == null ? 0 : this.secondTag.code());

    return (int)(hash >> 32 ^ hash);
  }

  public void assign(T item, ParticleAtlas.FilterMode firstLink, ParticleAtlas.FilterMode secondLink, ParticleAtlas.Wrap firstTag, ParticleAtlas.Wrap secondTag)
  {
    this.item = item;
    this.firstLink = firstLink;
    this.secondLink = secondLink;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
  }

  public <V extends T> void copyFrom(SortKey<V> other)
  {
    this.item = other.item;
    this.firstLink = other.firstLink;
    this.secondLink = other.secondLink;
    this.firstTag = other.firstTag;
    this.secondTag = other.secondTag;
  }
}
