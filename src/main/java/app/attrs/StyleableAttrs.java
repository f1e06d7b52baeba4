/*
 * Holds constant integer arrays of attribute identifiers, one array per named screen element. The
 * class is abstract and has only static fields, so callers read the arrays directly and never
 * create an instance.
 */
package app.attrs;

public abstract class StyleableAttrs {
    /**
     * Every array in this class lists its values in ascending order. This array reappears, value
     * for value, inside toolbarAttrs and drawerAttrs.
     */
    public static final int[] themeAttrs = {16843247, 16843248, 16843249, 2130969044, 2130969821, 2130969822};
    public static final int[] layoutAttrs = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969037, 2130969038, 2130969039, 2130969043, 2130969589, 2130969650};
    /**
     * Its only value is also the last entry of preferenceAttrs.
     */
    public static final int[] colorAttrs = {2130970030};
    public static final int[] preferenceAttrs = {16842930, 16843256, 2130969106, 2130969107, 2130970030};
    /**
     * Matches the first four entries of preferenceAttrs.
     */
    public static final int[] switchAttrs = {16842930, 16843256, 2130969106, 2130969107};
    public static final int[] viewAttrs = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968670, 2130968672, 2130969030, 2130969033, 2130969091, 2130969093, 2130969205, 2130969252, 2130969257, 2130969286, 2130969317, 2130969329, 2130969604, 2130969632, 2130969715, 2130969735, 2130969756, 2130969820, 2130969967, 2130970048};
    public static final int[] dialogAttrs = {16843239, 2130969280, 2130969605};
    public static final int[] menuAttrs = {16843039, 16843040, 2130969485, 2130969491};
    public static final int[] spinnerAttrs = {16842994, 16843062, 2130968626, 2130969504, 2130969712, 2130969744, 2130970025};
    /**
     * Holds all six values of themeAttrs plus four more, merged in ascending order.
     */
    public static final int[] toolbarAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969044, 2130969821, 2130969822, 2130969830, 2130969831};
    /**
     * Has exactly the same contents as toolbarAttrs.
     */
    public static final int[] drawerAttrs = {16843247, 16843248, 16843249, 16843627, 16843628, 2130969044, 2130969821, 2130969822, 2130969830, 2130969831};
}
