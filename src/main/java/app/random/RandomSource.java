package app.random;

import java.util.Random;

/**
 * Random source backed by a java.util.Random.
 */
public abstract class RandomSource extends RandomFactory
{
    /**
     * Subclasses decide which Random instance callers receive.
     */
    public abstract Random currentRandom();
}
