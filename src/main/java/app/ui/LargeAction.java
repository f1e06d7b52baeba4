/*
 * Captures twenty-three Function0 values, two Callbacks, an Integer, a boolean and four ints, and
 * when invoked with a Composer passes all of them to AppUtils.showRaceRows in constructor order.
 * There are no branches; invoke's only work is ordering the arguments and preparing the four
 * trailing ints.
 */
package app.ui;

import app.coroutines.AppUtils;
import app.lambda.Composer;
import app.lambda.ComposerHelper;
import functions.Callback;
import functions.Function0;
import functions.Function2;
import lang.Unit;

public final class LargeAction implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;
    public final Function0 sixth;
    public final Function0 seventh;
    public final Function0 eighth;
    public final Function0 ninth;
    public final Function0 tenth;
    public final Function0 eleventh;
    public final Function0 twelfth;
    public final Function0 thirteenth;
    public final Function0 fourteenth;
    public final Function0 fifteenth;
    public final Function0 sixteenth;
    /**
     * A boxed Integer passed to showRaceRows as is, so null reaches it unchanged; it sits between
     * sixteenth and seventeenth in the argument order.
     */
    public final Integer count;
    public final Function0 seventeenth;
    public final Function0 eighteenth;
    public final Function0 nineteenth;
    public final Callback callbackOne;
    public final Function0 twentieth;
    public final Callback callbackTwo;
    public final Function0 twentyFirst;
    public final Function0 twentySecond;
    public final boolean enabled;
    public final Function0 twentyThird;
    /**
     * modeOne to modeFour are the trailing ints; invoke treats each differently, so swapping two
     * changes which one gets its lowest bit set.
     */
    public final int modeOne;
    public final int modeTwo;
    public final int modeThree;
    public final int modeFour;

    /**
     * Parameter order mirrors the field order and the order showRaceRows receives them; the
     * Callbacks follow nineteenth and twentieth.
     */
    public LargeAction(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, Function0 function014, Function0 function015, Function0 function016, Integer num, Function0 function017, Function0 function018, Function0 function019, Callback callback, Function0 function020, Callback callback2, Function0 function021, Function0 function022, boolean z, Function0 function023, int i, int i2, int i3, int i4) {
        this.first = function0;
        this.second = function02;
        this.third = function03;
        this.fourth = function04;
        this.fifth = function05;
        this.sixth = function06;
        this.seventh = function07;
        this.eighth = function08;
        this.ninth = function09;
        this.tenth = function010;
        this.eleventh = function011;
        this.twelfth = function012;
        this.thirteenth = function013;
        this.fourteenth = function014;
        this.fifteenth = function015;
        this.sixteenth = function016;
        this.count = num;
        this.seventeenth = function017;
        this.eighteenth = function018;
        this.nineteenth = function019;
        this.callbackOne = callback;
        this.twentieth = function020;
        this.callbackTwo = callback2;
        this.twentyFirst = function021;
        this.twentySecond = function022;
        this.enabled = z;
        this.twentyThird = function023;
        this.modeOne = i;
        this.modeTwo = i2;
        this.modeThree = i3;
        this.modeFour = i4;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer unboxing run before the call, so wrong argument types
        // throw before showRaceRows starts.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only modeOne gets its lowest bit set before clampInt, e.g. 8 becomes 9; modeTwo and
        // modeThree go through clampInt unchanged, and modeFour is passed without clampInt.
        AppUtils.showRaceRows(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.tenth, this.eleventh, this.twelfth, this.thirteenth, this.fourteenth, this.fifteenth, this.sixteenth, this.count, this.seventeenth, this.eighteenth, this.nineteenth, this.callbackOne, this.twentieth, this.callbackTwo, this.twentyFirst, this.twentySecond, this.enabled, this.twentyThird, composer, ComposerHelper.clampInt(this.modeOne | 1), ComposerHelper.clampInt(this.modeTwo), ComposerHelper.clampInt(this.modeThree), this.modeFour);
        return Unit.INSTANCE;
    }
}
