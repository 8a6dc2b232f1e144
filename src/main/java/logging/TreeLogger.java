/*
 * Turns each log call into a LogEntry only when LoggerRegistry holds at least one tree. The entry
 * gets the time, level, priority, thread name, throwable, merged tags and formatted message, and
 * then both registries' trees are visited.
 */
package logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.event.LogTree;

public final class TreeLogger extends Logger {
    @Override
    public final void log(int falseFirst, int truthyFirst, List truthySecond, Throwable throwable,
                          String format, Object... format2) {
        // With both registries empty the call returns at once, skipping formatting and tag
        // merging.
        if (!LoggerRegistry.trees.isEmpty() || !LoggerRegistry.treesByTag.isEmpty()) {
            LogEntry logEntry = new LogEntry();
            logEntry.priority = 1;
            logEntry.level = 0;
            logEntry.timestamp = System.currentTimeMillis();
            logEntry.timestamp = System.currentTimeMillis();
            logEntry.level = falseFirst;
            logEntry.priority = truthyFirst;

            logEntry.threadName = Thread.currentThread().getName();
            logEntry.throwable = throwable;
            ArrayList tags = threadTags;
            // Extra tags go after the thread tags in a new list, leaving threadTags unchanged;
            // e.g. [a] plus [b] gives [a, b].
            if (truthySecond != null && truthySecond.size() > 0) {
                ArrayList deques = new ArrayList<>();
                deques.addAll(tags);
                deques.addAll(truthySecond);
                tags = deques;
            }
            // Without extra tags the entry shares the threadTags list itself, not a copy.
            logEntry.tags = tags;
            logEntry.message = MessageFormatter.format(format, format2);

            if (!LoggerRegistry.trees.isEmpty()) {
                // CopyOnWriteArraySet iterates a snapshot, so trees added or removed meanwhile
                // don't affect this loop.
                for (LogTree tree : (CopyOnWriteArraySet<LogTree>) LoggerRegistry.trees) {
                    tree.getClass();
                }
            }
            // The map's values view is weakly consistent, so concurrent changes never throw here.
            for (LogTree tree : (Collection<LogTree>) LoggerRegistry.treesByTag.values()) {
                tree.getClass();
            }
        }
    }
}
