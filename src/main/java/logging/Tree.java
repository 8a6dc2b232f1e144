package logging;

/**
 * Marker type with no members; every Logger (through MessageFormatter) is one.
 */
public interface Tree {
}
