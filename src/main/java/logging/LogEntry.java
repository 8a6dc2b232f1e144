/*
 * Holds one log record as public mutable fields that the logging code fills in and reads directly,
 * with no checks.
 */
package logging;

import java.util.List;

/** One log line: its level, priority, time, thread, tags, message and error. */
public final class LogEntry {
    public int priority;
    public int level;
    public long timestamp;
    public String threadName;
    public Throwable throwable;
    public List tags;
    public String message;
}
