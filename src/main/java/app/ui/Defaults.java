/*
 * Builds one shared S.x_2 from M2.e_2(3) when the class loads.
 */
package app.ui;

public abstract class Defaults {
    public static final S.x_2 statsLocal;

    static {
        M2.e_2 factory = new M2.e_2(3);
        statsLocal = new S.x_2(factory);
    }
}
