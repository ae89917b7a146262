/*
 * Holds a NodeSource and returns a new SourceCursor over it on each newCursor call.
 */
package unnamed;

public final class SourceHolder extends CursorSource {
  public final NodeSource source;

  public SourceHolder(NodeSource source) {
    this.source = source;
  }

  /**
   * Equality is by identity only, yet two holders of one source hash alike, which the hashCode
   * contract allows.
   */
  @Override
  public final boolean equals(Object obj) {
    return obj == this;
  }

  @Override
  public final CursorNode newCursor() {
    return new SourceCursor(this.source);
  }

  @Override
  public final int hashCode() {
    return this.source.hashCode();
  }
}
