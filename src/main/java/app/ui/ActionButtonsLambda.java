/*
 * Draws one of eight action controls, picked by caseIndex: cases 0, 2, 4, 6 and the default pass a
 * label lambda to P.t0_2.h, and cases 1, 3 and 5 pass a clickable drawable to N2.w_2.b. Every
 * branch follows the same path. It casts the first argument to the composer and may stop early on
 * the changed bits. Otherwise it fetches a stored CoroutineLauncher from the composer, rebuilding
 * it only when the scope or viewModel check reports a change or nothing usable is stored. That
 * launcher, built from the shared scope and viewModel plus a number for the branch, becomes the
 * click action.
 */
package app.ui;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import app.competition.SetupComposables;
import app.race.ComposableKeys;
import kotlinx.coroutines.CoroutineScope;

/**
 * Instances hold only final fields, so the same scope and viewModel feed every launcher this
 * object builds.
 */
public final class ActionButtonsLambda implements b9.e_2 {
    /**
     * Picks the branch in invoke. Values 0 through 6 have their own cases, and every other value,
     * negative or from 7 upward, goes to the default branch.
     */
    public final int caseIndex;
    public final CoroutineScope scope;
    public final P.E1_2 viewModel;

    /**
     * Arguments come in the order scope, viewModel, caseIndex, which differs from the field order,
     * and none of them is checked for null here.
     */
    public ActionButtonsLambda(CoroutineScope scope, P.E1_2 viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        // Each branch returns N8.F_2.a whether it stopped early or built its control, so callers
        // see the same value on both paths.
        switch (this.caseIndex) {
            case 0: {
                S.p_2 composer = (S.p_2) value;
                // R is called in place of building only when the low two bits of changed are
                // exactly 2 and D() returns true, and && means D() runs only in that first case.
                // For example, changed 6 gives 6 & 3 = 2 and reaches D(), while changed 7 gives 3
                // and always builds.
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(469695669);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    // The non-short-circuit | makes composer.i run for the model even when the
                    // scope check already returned true, so both checks happen on every build.
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    // A new CoroutineLauncher is made and handed to g0 only when a check reported
                    // a change or M() returned S.l_2.a. Otherwise the object M() returned is
                    // reused, so the click action stays the same instance across passes.
                    if (changedAny || rememberedValue == S.l_2.a) {
                        // The last constructor argument matches this branch: cases 0 to 6 pass
                        // their own number, and the default branch passes 7.
                        rememberedValue = new CoroutineLauncher(scope, model, 0);
                        composer.g0(rememberedValue);
                    }
                    // The cast throws ClassCastException if the value obtained from M() is not a
                    // b9.a_2.
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    // Reading ComposeLambdaHolder.footerLambda triggers initialization of that
                    // class the first time any of its fields is read, which builds all fourteen of
                    // its lambdas at once.
                    P.t0_2.h(action, null, false, null, null, null, ComposeLambdaHolder.footerLambda, composer, 805306368, 510);
                }
                return N8.F_2.a;
            }
            case 1: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    C0.J_2 tint = C0.h_2.a;
                    f0.l_2 companion = f0.l_2.b;
                    // The same 20 goes to both size calls. The resulting modifier is then wrapped
                    // by foundation a_2.d with the launcher as its action.
                    float size = 20;
                    f0.o_2 sizedModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(companion, size), size);
                    composer.W(1936932595);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 1);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    f0.o_2 clickableModifier = androidx.compose.foundation.a_2.d(sizedModifier, false, null, action, 7);
                    // Cases 1 and 3 pass the same drawable id. Case 1 supplies a tint and null for
                    // the filter, while case 3 supplies both.
                    N2.w_2.b(2131231694, "", clickableModifier, tint, null, composer, 1572918, 4024);
                }
                return N8.F_2.a;
            }
            case 2: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(1500369366);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 2);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    P.t0_2.h(action, null, false, null, null, null, SetupComposables.setupButtonLabel, composer, 805306368, 510);
                }
                return N8.F_2.a;
            }
            case 3: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    C0.J_2 tint = C0.h_2.a;
                    // Padding is applied first and the two size-24 calls wrap the padded modifier,
                    // so reordering these calls changes what the size applies to.
                    f0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.l(f0.l_2.b, 0.0f, 0.0f, 8, 0.0f, 11);
                    float size = 24;
                    f0.o_2 sizedModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(paddedModifier, size), size);
                    composer.W(-317043564);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 3);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    f0.o_2 clickableModifier = androidx.compose.foundation.a_2.d(sizedModifier, false, null, action, 7);
                    // The color is read from the composer each time this branch builds, so it
                    // follows whatever P.E_2.a currently provides.
                    long color = ((P.C_2) composer.l(P.E_2.a)).c;
                    // On API level 29 and above the platform filter comes from m0.n_2.a.a. Below
                    // that, an android.graphics.PorterDuffColorFilter is built from the converted
                    // color and mode code 5. The same color and code 5 also go to m0.m_2 itself.
                    m0.m_2 colorFilter = new m0.m_2(color, 5,
                            Build.VERSION.SDK_INT >= 29 ? m0.n_2.a.a(color, 5)
                                    : new PorterDuffColorFilter(m0.L_2.w(color), m0.L_2.z(5)));
                    N2.w_2.b(2131231694, "", clickableModifier, tint, colorFilter, composer, 1572918, 3768);
                }
                return N8.F_2.a;
            }
            case 4: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(-1461194922);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 4);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    P.t0_2.h(action, null, false, null, null, null, SetupComposables.setupSecondaryButtonLabel, composer, 805306368, 510);
                }
                return N8.F_2.a;
            }
            case 5: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    // Unlike cases 1 and 3, the drawable id here is boxed as an Integer and
                    // N2.w_2.b gets null for both tint and filter.
                    Integer iconRes = 2131231077;
                    f0.l_2 companion = f0.l_2.b;
                    float size = 20;
                    f0.o_2 sizedModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.p(companion, size), size);
                    composer.W(-955653212);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 5);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    N2.w_2.b(iconRes, "", androidx.compose.foundation.a_2.d(sizedModifier, false, null, action, 7), null, null, composer, 54, 4088);
                }
                return N8.F_2.a;
            }
            case 6: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(-668994525);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 6);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    P.t0_2.h(action, null, false, null, null, null, ComposableKeys.raceButtonLabel, composer, 805306368, 510);
                }
                return N8.F_2.a;
            }
            // Reached for caseIndex 7 and for every value outside 0 to 6. All of them pass 7 to
            // the launcher, so an out-of-range index acts exactly like 7.
            default: {
                S.p_2 composer = (S.p_2) value;
                if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    composer.W(-668935101);
                    CoroutineScope scope = this.scope;
                    boolean scopeChanged = composer.i(scope);
                    P.E1_2 model = this.viewModel;
                    boolean changedAny = scopeChanged | composer.i(model);
                    Object rememberedValue = composer.M();
                    if (changedAny || rememberedValue == S.l_2.a) {
                        rememberedValue = new CoroutineLauncher(scope, model, 7);
                        composer.g0(rememberedValue);
                    }
                    b9.a_2 action = (b9.a_2) rememberedValue;
                    composer.q(false);
                    P.t0_2.h(action, null, false, null, null, null, ComposableKeys.raceSecondaryButtonLabel, composer, 805306368, 510);
                }
                return N8.F_2.a;
            }
        }
    }
}
