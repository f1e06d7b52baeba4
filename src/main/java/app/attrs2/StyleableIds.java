/*
 * Declares two constant arrays of integer attribute ids as public static fields, with no logic of
 * their own.
 */
package app.attrs2;

public abstract class StyleableIds {
    public static final int[] attrIds = {
            2130969320, 2130969800
    };

    public static final int[] styleableAttrIds = {
            16842931, 2130969333, 2130969334, 2130969335, 2130969384, 2130969394, 2130969395
    };
}
