/*
 * Gives loggers a log hook that does nothing by default, a per-logger list of tags, and a static
 * formatter that fills "{}" placeholders from left to right.
 */
package logging;

import java.util.ArrayList;
import java.util.List;

/** The base of the loggers: the one log call they implement, the tags of every entry, and the "{}" message format. */
public abstract class MessageFormatter implements Tree {
    /** Tags put on every entry logged through this logger. */
    protected final ArrayList threadTags = new ArrayList<>();

    /** Logs one entry; does nothing here (TreeLogger hands entries to the registered trees). */
    public void log(int level, int priority, List tags, Throwable throwable, String format, Object... args) {
    }

    /** Replaces each "{}" in [format] with the next argument, in order. */
    public static String format(String format, Object... args) {
        // A null format gives null rather than an empty string.
        if (format == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int index = 0;
        int at;
        // The loop stops when the arguments or the placeholders run out. For example, "a{}b{}"
        // with the one argument "x" appends "a" and then "x", leaving start at 3, so the tail
        // "b{}" is kept as written and the result is "axb{}". A null args array returns the whole
        // format unchanged, and arguments beyond the last placeholder are ignored.
        while (args != null && index < args.length && (at = format.indexOf("{}", start)) >= 0) {
            // This copies the text between placeholders; a null argument is appended as "null".
            builder.append(format, start, at).append(args[index++]);
            start = at + 2;
        }
        return builder.append(format.substring(start)).toString();
    }
}
