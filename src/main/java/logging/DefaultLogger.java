/*
 * Forwards every log call unchanged to the shared tree, so formatting and output happen there. The
 * two debug calls log at level 0 with no tags, either with a format and argument array or with a
 * bare message.
 */
package logging;

import java.util.List;

/** A logger that hands its entries to the shared tree (Logger.getTree), with debug shorthands. */
public class DefaultLogger extends Logger {
    @Override
    public void log(int level, int priority, List tags, Throwable throwable, String format, Object... args) {
        getTree().log(level, priority, tags, throwable, format, args);
    }

    public final void debug(String message, Object[] args) {
        logDebugAt(0, null, message, args);
    }

    public final void debugMessage(String message) {
        logDebugAt(0, null, message);
    }
}
