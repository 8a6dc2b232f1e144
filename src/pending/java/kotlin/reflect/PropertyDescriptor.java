package kotlin.reflect;

/**
 * Adds const and lateinit flags to the call and signature methods of Callable2.
 */
public interface PropertyDescriptor extends Callable2 {
    boolean isConst();

    boolean isLateinit();
}
