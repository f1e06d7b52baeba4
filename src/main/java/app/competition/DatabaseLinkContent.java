/*
 * Renders a clickable line of text that points the user to a custom version of the database, as a
 * two-argument callback taking a composer and an int. The two branches, chosen by switchIndex,
 * differ only in their group keys, in the CallbackLambda variant (8 or 9) that wraps onClick, and
 * in which color field (p or j) of the P.C_2 value from composer.l(P.E_2.a) styles the word
 * "Link". Each branch builds a click handler, attaches it to the modifier from
 * androidx.compose.foundation.layout.a_2.h, builds the styled text and passes both to P.v1_2.c.
 */
package app.competition;

import S.p_2;

/**
 * A switchIndex of 0 selects the first branch, and any other value selects the second.
 */
public final class DatabaseLinkContent implements b9.e_2 {
    public final int switchIndex;
    public final b9.a_2 onClick;

    public DatabaseLinkContent(int switchIndex, b9.a_2 onClick) {
        this.switchIndex = switchIndex;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.switchIndex) {
            case 0: {
                p_2 composer = (p_2) o;

                // The body runs unless the low two bits of the int argument equal 2 and
                // composer.D() is true. For example, 6 (binary 110) masks to 2, so D() decides,
                // while 5 masks to 1 and always runs the body.
                if ((((Number) o1).intValue() & 3) != 2 || !composer.D()) {
                    f0.o_2 modifier = androidx.compose.foundation.layout.a_2.h(f0.l_2.b, 4);

                    composer.W(1500316531);

                    b9.a_2 onClick = this.onClick;

                    boolean changed = composer.g(onClick);

                    Object value = composer.M();

                    // A new CallbackLambda is built and handed to composer.g0 only when composer.g
                    // reports true for onClick or composer.M returns the S.l_2.a marker. Otherwise
                    // the object from composer.M is reused as the click handler.
                    if (changed || value == S.l_2.a) {
                        value = new CallbackLambda(8, onClick);
                        composer.g0(value);
                    }

                    composer.q(false);

                    b9.a_2 onClick1 = (b9.a_2) value;

                    f0.o_2 modifier2 = androidx.compose.foundation.a_2.d(modifier, false, null, onClick1, 7);
                    composer.W(1500321573);

                    N0.c_2 builder = new N0.c_2();

                    builder.c("You can create your own custom version of the database. See more here: ");
                    builder.f(new N0.C_2(0L, 0L, S0.l_2.g, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));

                    int styleIndex = builder.f(new N0.C_2(((P.C_2) composer.l(P.E_2.a)).p, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));

                    // The builder.e call with styleIndex sits in finally, so it follows the
                    // builder.f call that returned that index even if appending "Link" throws.
                    try {
                        builder.c("Link");
                    } finally {
                        builder.e(styleIndex);
                    }

                    builder.d();

                    N0.f_2 text = builder.g();

                    composer.q(false);

                    P.v1_2.c(text, modifier2, 0L, 0L, null, 0L, 0L, 2, false, 0, 0, null, null, null, composer, 0, 48, 260092);
                } else {
                    composer.R();
                }

                return N8.F_2.a;
            }
            default: {
                p_2 composer = (p_2) o;

                if ((((Number) o1).intValue() & 3) != 2 || !composer.D()) {
                    f0.o_2 modifier = androidx.compose.foundation.layout.a_2.h(f0.l_2.b, 4);

                    composer.W(1500381147);

                    b9.a_2 onClick = this.onClick;

                    boolean changed = composer.g(onClick);

                    Object value = composer.M();

                    if (changed || value == S.l_2.a) {
                        // This follows the same steps as case 0, but uses CallbackLambda variant 9
                        // and color field j for the link.
                        value = new CallbackLambda(9, onClick);
                        composer.g0(value);
                    }

                    composer.q(false);

                    b9.a_2 onClick1 = (b9.a_2) value;

                    f0.o_2 modifier2 = androidx.compose.foundation.a_2.d(modifier, false, null, onClick1, 7);
                    composer.W(1500386594);

                    N0.c_2 builder = new N0.c_2();

                    builder.c("You can create your own custom version of the database. See more here: ");
                    builder.f(new N0.C_2(0L, 0L, S0.l_2.g, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));

                    int styleIndex = builder.f(new N0.C_2(((P.C_2) composer.l(P.E_2.a)).j, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));

                    try {
                        builder.c("Link");
                    } finally {
                        builder.e(styleIndex);
                    }

                    builder.d();

                    N0.f_2 text = builder.g();

                    composer.q(false);

                    P.v1_2.c(text, modifier2, 0L, 0L, null, 0L, 0L, 2, false, 0, 0, null, null, null, composer, 0, 48, 260092);
                } else {
                    composer.R();
                }

                return N8.F_2.a;
            }
        }
    }
}
