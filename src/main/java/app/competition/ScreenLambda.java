/*
 * Two-argument composable callback that forwards its captured handlers to one of three PersonPanel
 * functions, chosen by switchIndex. A value of 0 calls SeasonRulesSummary, 1 calls
 * showMedalsScreen, and any other value calls PersonSectionContent. The first constructor takes
 * the index for the first two cases, and the second constructor fixes it at 2.
 */
package app.competition;

import S.p_2;

public final class ScreenLambda implements b9.e_2 {
    public final int switchIndex;

    public final b9.a_2 onFirst;
    public final b9.a_2 onSecond;
    public final N8.f_2 onThird;

    public final N8.f_2 lambdaArg;

    public final boolean flag;

    /**
     * defaultsMask is accepted but not stored. onThird and lambdaArg are kept as b9.a_2 values,
     * which cases 0 and 1 cast back to that type.
     */
    public ScreenLambda(b9.a_2 onFirst, b9.a_2 onSecond, b9.a_2 onThird, b9.a_2 lambdaArg, boolean flag, int defaultsMask, int switchIndex) {
        this.switchIndex = switchIndex;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.lambdaArg = lambdaArg;
        this.flag = flag;
    }

    /**
     * Sets up the PersonSectionContent case: onThird holds a b9.e_2, lambdaArg a b9.c_2 and flag
     * the noPerson argument, matching the casts in the default branch.
     */
    public ScreenLambda(b9.a_2 onFirst, b9.e_2 onThird, boolean noPerson, b9.c_2 lambdaArg, b9.a_2 onSecond, int defaultsMask) {
        this.switchIndex = 2;
        this.onFirst = onFirst;
        this.onThird = onThird;
        this.flag = noPerson;
        this.lambdaArg = lambdaArg;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.switchIndex) {
            case 0: {
                p_2 composer = (p_2) o;

                ((Integer) o1).getClass();

                // The int argument is only cast, which throws if it is null or not an Integer. Its
                // value isn't used; a fixed S.d_2.Q(1) is passed instead.
                int changed = S.d_2.Q(1);

                b9.a_2 lambdaArg = (b9.a_2) this.lambdaArg;

                boolean flag = this.flag;

                PersonPanel.SeasonRulesSummary(onFirst, onSecond, (b9.a_2) onThird, lambdaArg, flag, composer, changed);

                return N8.F_2.a;
            }
            case 1: {
                p_2 composer = (p_2) o;

                ((Integer) o1).getClass();

                int changed = S.d_2.Q(1);

                b9.a_2 lambdaArg = (b9.a_2) this.lambdaArg;

                boolean flag = this.flag;

                PersonPanel.showMedalsScreen(onFirst, onSecond, (b9.a_2) onThird, lambdaArg, flag, composer, changed);

                return N8.F_2.a;
            }
            default: {
                p_2 composer = (p_2) o;

                ((Integer) o1).getClass();

                int changed = S.d_2.Q(3073);

                b9.c_2 lambdaArg = (b9.c_2) this.lambdaArg;

                b9.a_2 onSecond = this.onSecond;

                PersonPanel.PersonSectionContent(onFirst, (b9.e_2) onThird, this.flag, lambdaArg, onSecond, composer, changed);

                return N8.F_2.a;
            }
        }
    }
}
