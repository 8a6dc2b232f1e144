package kotlin.reflect;

import core.FunctionBase;

/**
 * Adds external, infix, inline and operator flags on top of Callable2.
 */
public interface MemberFlags extends Callable2, FunctionBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
