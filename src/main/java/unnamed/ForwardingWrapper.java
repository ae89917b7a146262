/*
 * Concrete ForwardingBase that hands the given Function2 straight to its base class.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ForwardingWrapper extends ForwardingBase {
   public ForwardingWrapper(Function2 delegate) {
      super(delegate);
   }
}
