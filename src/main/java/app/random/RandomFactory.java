package app.random;

import app.platform.SdkVersion;

import random.ThreadLocalRandomSource;

public abstract class RandomFactory
{
    /**
     * This runs before current is assigned, so current is still null while DEFAULT is constructed.
     */
    public static final LegacyRandomFactory DEFAULT = new LegacyRandomFactory();
    public static final RandomSource current;

    static {
        // Below API 34 use RandomProvider; otherwise, or when the SDK level is unknown, ThreadLocalRandomSource.
        final Integer sdkInt = SdkVersion.sdkInt;
        current = (sdkInt != null && sdkInt < 34) ? new RandomProvider() : new ThreadLocalRandomSource();
    }
}
