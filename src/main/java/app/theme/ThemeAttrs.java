/*
 * Exposes one public static array of twelve integer ids in ascending order; the class holds no
 * other state.
 */
package app.theme;

public abstract class ThemeAttrs {

    public static final int[] attrIds = {
            2130968843,
            2130968844,
            2130968933,
            2130968939,
            2130968967,
            2130969037,
            2130969038,
            2130969190,
            2130969523,
            2130969524,
            2130969653,
            2130969672
    };

}
