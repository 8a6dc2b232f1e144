package kotlin.reflect;

/**
 * Declares nothing itself; all flags and call methods come from MemberFlags.
 */
public interface Member extends MemberFlags {}
