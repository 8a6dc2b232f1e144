package app.ui;

import results.ResultUtils;

public final class DefaultInstanceHolder extends ResultUtils {
   /**
    * One shared instance. The class adds no state of its own.
    */
   public static final DefaultInstanceHolder DEFAULT_INSTANCE = new DefaultInstanceHolder();
}
