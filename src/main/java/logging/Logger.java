/*
 * Exposes one lazily created shared TreeLogger and fixed-priority shortcuts. Each shortcut
 * forwards to the inherited log(level, priority, tags, throwable, format, args), which TreeLogger
 * overrides.
 */
package logging;

import java.util.List;

public class Logger extends MessageFormatter {
    /**
     * The only cache for the shared tree; getTree reads and fills its volatile field.
     */
    public static final TreeHolder INSTANCE = new TreeHolder();

    // Lazily creates the shared tree with double-checked locking
    public static Logger getTree() {
        TreeHolder holder = INSTANCE;
        if (holder.cachedTree == null) {
            synchronized (holder) {
                // Rechecked under the lock so two threads that both saw null don't each create a
                // tree.
                if (holder.cachedTree == null) {
                    holder.cachedTree = new TreeLogger();
                }
            }
        }
        // The cast succeeds while cachedTree holds a Logger, and getTree only stores a TreeLogger.
        return (Logger) holder.cachedTree;
    }

    /** The shared logger, as callers that name it DefaultLogger ask for it. */
    public static Logger getInstance() {
        return getTree();
    }

    public final void logDefault(String str, Object... modes) {
        // Level 0 with no tags, priority 1, the same as logAssertAt.
        logAssertAt(0, null, str, modes);
    }

    public final void logVerbose(List list, String str, Object... modes) {
        // Priority 2 at level 0.
        log(0, 2, list, null, str, modes);
    }

    public final void logWarnError(List list, String str, Throwable th, Object... modes) {
        // Priority 4 at level 0.
        log(0, 4, list, th, str, modes);
    }

    public final void logInfoAt(int level, List list, String str, Object... modes) {
        log(level, 4, list, null, str, modes);
    }

    public final void logAssertAt(int level, List list, String str, Object... modes) {
        log(level, 1, list, null, str, modes);
    }

    public final void logInfoErrorAt(int level, String str, Throwable ex, Object... modes) {
        log(level, 4, null, ex, str, modes);
    }

    public final void logDebugAt(int level, List list, String str, Object... modes) {
        // Priority 3, unlike the info methods' 4.
        log(level, 3, list, null, str, modes);
    }
}
