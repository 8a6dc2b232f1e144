package kotlin.reflect;

/**
 * Only getAnnotations comes through, since Modifiers declares no methods at all.
 */
public interface FunctionDescriptor extends Modifiers, Annotated {}
