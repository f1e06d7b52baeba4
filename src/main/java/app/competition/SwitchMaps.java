/*
 * A static initializer builds integer tables that map an enum ordinal to a small case number, so a
 * switch can branch on that number. Each slot is filled inside its own try that catches
 * NoSuchFieldError, so a failed entry leaves that slot at 0 and class loading continues. Only the
 * DisplayMode and ActionType tables are published as fields.
 */
package app.competition;

import androidx.lifecycle.f0_2;
import types.ActionType;
import types.DisplayMode;
import types.ScreenType;
import types.StartOption;

/** Ordinal lookup tables for switches over the enums of the types package. */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$types$DisplayMode;
    public static final int[] $SwitchMap$types$ActionType;

    static {
        // Each array is sized from values().length, so every ordinal of the enum is a valid index.
        // Slots that are not assigned stay 0, which differs from every assigned number, since
        // those run from 1 to 5.
        int[] displayModeMap = new int[DisplayMode.values().length];
        try {
            displayModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$DisplayMode = displayModeMap;
        // ActionType gets four entries, numbered 1 to 4 in assignment order; for example, the
        // constant whose ordinal is 7 maps to 2.
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType none = ActionType.NONE;
            actionTypeMap[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType none = ActionType.NONE;
            actionTypeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType none = ActionType.NONE;
            actionTypeMap[8] = 4;
        } catch (NoSuchFieldError e) {}
        int[] startOptionMap = new int[StartOption.values().length];
        try {
            startOptionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StartOption newGame = StartOption.NEW_GAME;
            startOptionMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StartOption newGame = StartOption.NEW_GAME;
            startOptionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] screenTypeMap = new int[ScreenType.values().length];
        try {
            screenTypeMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            f0_2 companion = ScreenType.Companion;
            screenTypeMap[14] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            f0_2 companion = ScreenType.Companion;
            screenTypeMap[10] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            f0_2 companion = ScreenType.Companion;
            screenTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            f0_2 companion = ScreenType.Companion;
            screenTypeMap[13] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$ActionType = actionTypeMap;
    }
}
