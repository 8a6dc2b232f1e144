package kotlin.reflect;

import java.util.List;
import java.util.Map;

/**
 * Base of the property and member views: call takes positional arguments, callBy a map.
 */
public interface Callable2 extends Annotated {
    Object call(Object... objArr);

    Object callBy(Map map);

    List getParameters();

    Declaration getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
