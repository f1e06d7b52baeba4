/*
 * Holds eleven callbacks plus a content function and forwards them, with a composer, to one of two
 * screen functions; the constructor used fixes which one. The first constructor sets kind 1 and
 * leads to renderConfirmDialog, and the second sets kind 0 and leads to renderSettingsPage. Both
 * paths pass the change mask with its lowest bit set and the forced mask unchanged.
 */
package app.ui;

import app.coroutines.AppUtils;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    public final Function0 first,second,third,fourth,fifth,sixth,seventh,eighth,ninth,tenth,eleventh;
    /**
     * The field is typed as the common Function supertype because it holds a Function0 under kind
     * 1 and a Function1 under kind 0. The invoke method casts it back to match.
     */
    public final Function content;
    public final int changed;
    public final int forceRecompose;

    public ScreenContentLambda2(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, Function0 sixth, Function0 seventh, Function0 eighth, Function0 ninth, Function0 tenth, Function0 eleventh, Function0 content, int changed, int forceRecompose) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.content = content;
        this.changed = changed;
        this.forceRecompose = forceRecompose;
    }

    /**
     * This overload is told apart by its tenth parameter being a Function1. Content comes tenth
     * here, followed by tenth and eleventh, which mirrors the parameter order of
     * renderSettingsPage.
     */
    public ScreenContentLambda2(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, Function0 sixth, Function0 seventh, Function0 eighth, Function0 ninth, Function1 content, Function0 tenth, Function0 eleventh, int changed, int forceRecompose) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.content = content;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.changed = changed;
        this.forceRecompose = forceRecompose;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        S.p_2 composer = (S.p_2) args;

        switch (this.kind) {
            case 0:
                ((Number) args_int).intValue();
                // Content is passed between ninth and tenth, matching the positions of the
                // constructor that set kind 0.
                AppUtils.renderSettingsPage(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, (Function1) this.content, this.tenth, this.eleventh, composer, S.d_2.Q(this.changed | 1), S.d_2.Q(this.forceRecompose));
                break;

            default:
                ((Number) args_int).intValue();
                // Content goes last among the callbacks, after eleventh, matching the constructor
                // that set kind 1.
                AppUtils.renderConfirmDialog(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, this.tenth, this.eleventh, (Function0) this.content, composer, S.d_2.Q(this.changed | 1), S.d_2.Q(this.forceRecompose));
                break;
        }
        return Unit.INSTANCE;
    }
}
