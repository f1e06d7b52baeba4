/*
 * Holds one ComposableLambda, built once at class load, around DefaultContentLambda.INSTANCE.
 */
package app.people;

import a0.ComposableLambda;

public abstract class ThemeDefaults {
    public static final ComposableLambda defaultTheme;

    static {
        defaultTheme = new ComposableLambda(-583248196, DefaultContentLambda.INSTANCE, false);
    }
}
