/*
 * Mutable holder whose volatile field lets Logger.getTree publish the shared tree safely.
 */
package logging;

public final class TreeHolder {
    public volatile Object cachedTree;
}
