/*
 * Groups fixed resource attribute ids into five public static int arrays.
 */
package app.theme;

public abstract class StyleableIds {
    /**
     * The arrays are mutable and shared by every reader, so a write to any element is seen
     * everywhere. appBarAttrs and gridAttrs begin with the same id.
     */
    public static final int[] appBarAttrs = new int[]{16843173, 16843551, 16844359, 2130968674, 2130969321};
    public static final int[] toolbarAttrs = new int[]{2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198};
    public static final int[] cardAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969199, 2130969200, 2130969201, 2130970023};
    public static final int[] textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] gridAttrs = new int[]{16843173, 16844052};
}
