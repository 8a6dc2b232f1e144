package app.bottomsheet;

/**
 * Wraps one callback (a page callback, or the sheet container that registers itself). The
 * reference is final and set only once.
 */
public final class PageCallbackHolder {
   public final Object callback;

   public PageCallbackHolder(Object callback) {
      this.callback = callback;
   }
}
