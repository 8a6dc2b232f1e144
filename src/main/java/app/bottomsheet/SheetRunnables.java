/*
 * Groups small Runnable classes behind a private constructor, so the holder itself is never
 * created. Each runnable carries a kind code and a target object.
 */
package app.bottomsheet;

/** Small runnables the sheet classes post. */
public final class SheetRunnables {
    private SheetRunnables() {
    }

    /** Posted after a page change (kind 20, target the BottomSheetPageCallback); the sheet needs no further work then. */
    public static final class DelayedRunnable implements Runnable {
        public final int kind;
        public final Object target;

        public DelayedRunnable(int kind, Object target) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public void run() {
        }
    }
}
