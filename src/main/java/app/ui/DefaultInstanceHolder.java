/*
 * Holds one shared, stateless instance created when the class loads.
 */
package app.ui;

public final class DefaultInstanceHolder {
   public static final DefaultInstanceHolder DEFAULT_INSTANCE = new DefaultInstanceHolder();
}
