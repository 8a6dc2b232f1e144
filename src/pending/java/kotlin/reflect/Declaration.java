package kotlin.reflect;

/**
 * Marker type with no members of its own; it only inherits getAnnotations.
 */
public interface Declaration extends Annotated {}
