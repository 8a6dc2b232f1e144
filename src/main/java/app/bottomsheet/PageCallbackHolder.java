package app.bottomsheet;

/**
 * Wraps one page callback. The reference is final and set only once.
 */
public final class PageCallbackHolder {
   public final BottomSheetPageCallback callback;

   public PageCallbackHolder(BottomSheetPageCallback callback) {
      this.callback = callback;
   }
}
