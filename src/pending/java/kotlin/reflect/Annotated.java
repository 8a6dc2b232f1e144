package kotlin.reflect;

import java.util.List;

/**
 * Raw List, so the signature does not fix the element type returned.
 */
public interface Annotated {
    List getAnnotations();
}
