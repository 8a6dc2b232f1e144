package app.core;

import app.callback.Action;

/**
 * Holds a reference to an Action.
 */
public class Wrapper
{
    public final Action source;

    /**
     * The reference is fixed at construction, and null is not rejected.
     */
    public Wrapper(Action source) {
        this.source = source;
    }
}
