/*
 * Concrete ForwardingBase that hands the given BinaryFunction straight to its base class.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {
   public ForwardingWrapper(BinaryFunction delegate) {
      super(delegate);
   }
}
