package logging;

/**
 * Marker type with no members; Logger.getTree returns its result as this type.
 */
public interface Tree {
}
