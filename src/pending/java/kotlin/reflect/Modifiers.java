package kotlin.reflect;

/**
 * Empty marker interface; implementing it adds no methods to a type.
 */
public interface Modifiers {}
