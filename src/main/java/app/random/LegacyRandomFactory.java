/*
 * Serializable concrete subclass of RandomFactory, instantiated as its DEFAULT instance.
 */
package app.random;

import java.io.Serializable;

public final class LegacyRandomFactory extends RandomFactory implements Serializable
{
}
