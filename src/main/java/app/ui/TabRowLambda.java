/*
 * Builds one tab per label in a list, marks the tab whose position equals selectedIndex as
 * selected, and wires each tab's click to call onSelect with that position. The two modes run the
 * same loop and differ only in their fixed int keys and in the mode passed to IndexedActionLambda
 * and TabLabelContent. Each tab's click action is kept across calls through the S.p_2 argument and
 * rebuilt only when needed.
 */
package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabRowLambda implements Function2 {
    public final int mode;
    public final List labels;
    public final int selectedIndex;
    public final Function1 onSelect;

    public TabRowLambda(List list, int selectedIndex, Function1 onSelect, int mode) {
        this.mode = mode;
        labels = list;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    S.p_2 composer = (S.p_2) o1;
                    // Nothing changed and skipping is allowed: skip this group
                    if ((((Number) o2).intValue() & 3) == 2 && composer.D()) {
                        composer.R();
                    } else {
                        int index = 0;
                        // Example: labels A, B and C with selectedIndex 1 yield three tabs in
                        // which only B is selected, and a click on C calls onSelect(2).
                        for (Object element : labels) {
                            int nextIndex = index + 1;
                            // index turns negative only after int overflow, that is with more than
                            // Integer.MAX_VALUE labels; then O8.q_2.g0() runs and the loop ends by
                            // throwing.
                            if (index < 0) {
                                O8.q_2.g0();
                                throw null;
                            }
                            // Each element is cast to String, so a non-String label fails with
                            // ClassCastException.
                            String label = (String) element;
                            int selectedIndex = this.selectedIndex;
                            boolean selected = index == selectedIndex;
                            composer.W(2124257159);
                            Function1 onSelect = this.onSelect;
                            // The non-short-circuit | makes both checks run. A new
                            // IndexedActionLambda is made when either returns true or when
                            // composer.M() gives S.l_2.a; otherwise the object from composer.M()
                            // is reused as the click action.
                            boolean changedOrNew = composer.g(onSelect) | composer.e(index);
                            Object action = composer.M();
                            if (changedOrNew || action == S.l_2.a) {
                                action = new IndexedActionLambda(onSelect, index, 0);
                                composer.g0(action);
                            }
                            Function0 onClick = (Function0) action;
                            composer.q(false);
                            // The call receives the selected flag, the click action, fixed
                            // defaults, and label content built from index, selectedIndex and
                            // label under key -1803241200; the final two ints are passed as given.
                            P.b1.a(selected, onClick, null, false, 0L, 0L, a0.i.b(-1803241200, new TabLabelContent(index, selectedIndex, label, 0), composer), composer,
                                    12582912, 124);
                            index = nextIndex;
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    S.p_2 composer = (S.p_2) o1;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.D()) {
                        composer.R();
                    } else {
                        int index = 0;
                        for (Object element : labels) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                O8.q_2.g0();
                                throw null;
                            }
                            String label = (String) element;
                            int selectedIndex = this.selectedIndex;
                            boolean selected = index == selectedIndex;
                            // The steps match mode 0, with this mode's own keys and mode 1 given
                            // to IndexedActionLambda and TabLabelContent.
                            composer.W(2124299847);
                            Function1 onSelect = this.onSelect;
                            boolean changedOrNew = composer.g(onSelect) | composer.e(index);
                            Object action = composer.M();
                            if (changedOrNew || action == S.l_2.a) {
                                action = new IndexedActionLambda(onSelect, index, 1);
                                composer.g0(action);
                            }
                            Function0 onClick = (Function0) action;
                            composer.q(false);
                            P.b1.a(selected, onClick, null, false, 0L, 0L, a0.i.b(1825363665, new TabLabelContent(index, selectedIndex, label, 1), composer), composer,
                                    12582912, 124);
                            index = nextIndex;
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
