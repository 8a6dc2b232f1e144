package kotlin.reflect;

import functions.Action;

/**
 * Accessor type; declares nothing beyond what Member and Action provide.
 */
public interface PropertyAccessor extends Member, Action {}
