/*
 * Holds the arguments for one of two ranking screens and, when invoked with a Composer and an
 * Integer, forwards them to AppUtils.showRankingGrid when mode is 0 or AppUtils.showRankingBoard
 * otherwise. Each constructor fixes mode and fills the shared fields with different types, and
 * invoke casts them back according to mode, so the mode a constructor sets always matches the
 * casts that read its fields.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Function0;
import functions.Function2;
import data.ItemStatus;
import lang.Unit;

public final class ComposedAction implements Function2 {
    public final int mode;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    /**
     * Holds an ItemStatus in mode 0 and a String in mode 1; invoke casts it to match.
     */
    public final Object config;
    public final boolean flag;
    /**
     * Holds a Function0 in mode 0 and a String in mode 1.
     */
    public final Object fifth;
    public final boolean flag2;
    public final int index;
    public final int count;

    public ComposedAction(Function0 function0, Function0 function02, Function0 function03, Function0 function04, ItemStatus itemStatus, boolean z, Function0 function05, boolean z2, int i, int i2) {
        this.mode = 0;
        this.first = function0;
        this.second = function02;
        this.third = function03;
        this.fourth = function04;
        this.config = itemStatus;
        this.flag = z;
        this.fifth = function05;
        this.flag2 = z2;
        this.index = i;
        this.count = i2;
    }

    /**
     * Fills the fields in a different order than the mode-0 constructor: the first String goes to
     * fifth, the third function to third and the second String to config.
     */
    public ComposedAction(Function0 function0, Function0 function02, String str, boolean z, Function0 function03, boolean z2, String str2, Function0 function04, int i, int i2) {
        this.mode = 1;
        this.first = function0;
        this.second = function02;
        this.fifth = str;
        this.flag = z;
        this.third = function03;
        this.flag2 = z2;
        this.config = str2;
        this.fourth = function04;
        this.index = i;
        this.count = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the second argument to Integer and unboxes it, so anything but a
        // non-null Integer throws. Both branches pass index with its lowest bit set, e.g. 6
        // becomes 7 and 7 stays 7, and pass count unchanged.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUtils.showRankingGrid(this.first, this.second, this.third, this.fourth, (ItemStatus) this.config, this.flag, (Function0) this.fifth, this.flag2, composer, ComposerHelper.clampInt(this.index | 1), this.count);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUtils.showRankingBoard(this.first, this.second, (String) this.fifth, this.flag, this.third, this.flag2, (String) this.config, this.fourth, composer2, ComposerHelper.clampInt(this.index | 1), this.count);
                return Unit.INSTANCE;
        }
    }
}
