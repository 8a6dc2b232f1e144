/*
 * Holds a static Boolean flag, set to false during class initialization after three string-table
 * lookups.
 */
package app.core;

import strings.StringTable;

public abstract class Config
{
    public static final Boolean enabled;

    static {
        StringTable.lookup(-3656759442151410045L);
        StringTable.lookup(-3656759515165854077L);
        StringTable.lookup(-3656759549525592445L);
        enabled = Boolean.FALSE;
    }
}
