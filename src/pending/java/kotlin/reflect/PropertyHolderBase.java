package kotlin.reflect;

import functions.UnaryFunction;

/**
 * Declares nothing itself; it joins PropertyDescriptor and UnaryFunction into one type.
 */
public interface PropertyHolderBase extends PropertyDescriptor, UnaryFunction {}
