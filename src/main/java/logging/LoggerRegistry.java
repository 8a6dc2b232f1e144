/*
 * Shared registries of trees: a concurrent set and a concurrent map whose values TreeLogger
 * iterates.
 */
package logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class LoggerRegistry {
    public static final CopyOnWriteArraySet trees = new CopyOnWriteArraySet<>();
    public static final ConcurrentHashMap treesByTag = new ConcurrentHashMap<>();
}
