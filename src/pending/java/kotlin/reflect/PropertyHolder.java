package kotlin.reflect;

import functions.Action;

/**
 * Property view that also exposes its current value, its delegate and its getter.
 */
public interface PropertyHolder extends PropertyDescriptor, Action {
    Object get();

    Object getDelegate();

    PropertyAccessor getGetter();
}
