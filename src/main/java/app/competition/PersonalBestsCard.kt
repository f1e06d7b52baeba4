/*
 * Turns a string-keyed results map into a sequence of composer calls whose shape is chosen by
 * variant when the object is invoked as a three-argument function. Every branch first tests flags
 * and may return early, then hands the map to AppUtils.renderResultSummary. Variants 1 and 2 then
 * call renderMedalCareerKeys, and variant 0 adds one row built from the "Expected" value. Any
 * other variant adds a "Previous Best Place" row followed by up to four fixed-label rows, one for
 * each all-time best key with a non-null value.
 */
package app.competition

import app.coroutines.AppUtils
import app.race2.ViewUtils
import java.util.LinkedHashMap

/**
 * results supplies the values read by key ("Expected", "Before" and the four all-time best keys);
 * variant picks the branch in invoke, where 0, 1 and 2 have their own cases and every other value,
 * negatives included, falls to the else case.
 */
class PersonalBestsCard(
    val results: LinkedHashMap<String, Any?>,
    val variant: Int,
) : (C.z_2, S.p_2, Int) -> Unit {

    /**
     * scope is never read in this method; composer receives every call, and flags is only used for
     * the early-return test at the top of each branch.
     */
    override fun invoke(scope: C.z_2, composer: S.p_2, flags: Int) {

            when (this.variant) {
                0 -> {
                    // Worked example: flags = 16 gives flags and 17 = 16, so composer.D() is asked
                    // and, if it returns true, composer.R() is called and nothing else runs; flags
                    // = 17 or 0 gives 17 or 0, so the branch always continues.
                    if (flags and 17 == 16 && composer.D()) {
                        composer.R()
                        return
                    }
                    // The summary call receives the same map and 0, and is made before any
                    // row-specific composer calls.
                    AppUtils.renderResultSummary(this.results, composer, 0)
                    // The same modifier chain, built from f0.l_2.b with 1.0f, 8f and 2f, is
                    // rebuilt for every row in this class, and f0.a_2.c later combines it with
                    // composer.
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.e(
                            f0.l_2.b,
                            1.0f
                        ), 8f, 2f
                    )
                    val arrangement = C.j_2.b
                    // The measure policy comes from arrangement C.j_2.b and alignment f0.b_2.m
                    // with the fixed int 54; the else branch computes the same pair once and
                    // reuses it for all five of its rows.
                    val measurePolicy = C.Q_2.a(
                        arrangement,
                        f0.b_2.m,
                        composer,
                        54
                    )
                    // setHash is read before composer.n() and f0.a_2.c run, so the later
                    // composer.M() comparison checks the value captured at this point.
                    val setHash = composer.P
                    val compositionScope = composer.n()
                    val contentModifier = f0.a_2.c(composer, modifier)
                    val factory = E0.f_2.b

                    // Every composer.a0() in this class is closed by a composer.q(true) in the
                    // same branch after the row's text call; between them composer.m(factory) is
                    // called when composer.O is true and composer.j0() otherwise.
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }

                    // The three S.d_2.M calls pass measurePolicy, compositionScope and
                    // contentModifier together with E0.f_2.e, E0.f_2.d and E0.f_2.c respectively,
                    // and the key-hash check sits between the second and third.
                    S.d_2.M(
                        composer,
                        E0.f_2.e,
                        measurePolicy
                    )
                    S.d_2.M(
                        composer,
                        E0.f_2.d,
                        compositionScope
                    )
                    val setHash2 = E0.f_2.f
                    // ViewUtils.updateCompositeKeyHash runs only when composer.O is true or
                    // composer.M() no longer equals the setHash captured above; setHash is passed
                    // in both the first and third positions.
                    if (composer.O || composer.M() != setHash) {
                        ViewUtils.updateCompositeKeyHash(setHash, composer, setHash, setHash2)
                    }
                    S.d_2.M(
                        composer,
                        E0.f_2.c,
                        contentModifier
                    )
                    // The label is built by string concatenation, so Expected = 3 yields "Expected
                    // Place: 3" and a missing or null entry yields "Expected Place: null"; the
                    // other arguments match the "Previous Best Place" call exactly.
                    P.v1_2.b(
                        "Expected Place: " + this.results.get("Expected"),
                        null,
                        0L,
                        0L,
                        null,
                        (0L),
                        null,
                        (0L),
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                    composer.q(true)
                }

                // Variants 1 and 2 make the same calls, summary first and then
                // renderMedalCareerKeys with the same map and 0, with no rows of their own.
                1 -> {
                    if (flags and 17 == 16 && composer.D()) {
                        composer.R()
                        return
                    }
                    AppUtils.renderResultSummary(this.results, composer, 0)
                    renderMedalCareerKeys(this.results, composer, 0)
                }

                // Same body as variant 1, so both values produce identical calls.
                2 -> {
                    if (flags and 17 == 16 && composer.D()) {
                        composer.R()
                        return
                    }
                    AppUtils.renderResultSummary(this.results, composer, 0)
                    renderMedalCareerKeys(this.results, composer, 0)
                }

                else -> {
                    // The else branch serves every variant other than 0, 1 and 2, for example 3 or
                    // -1, and uses the same flags test as the others.
                    if (flags and 17 == 16 && composer.D()) {
                        composer.R()
                        return
                    }
                    AppUtils.renderResultSummary(this.results, composer, 0)
                    // alignment and arrangement are computed once here and reused by all five rows
                    // below, whereas variant 0 builds its own.
                    val alignment = f0.b_2.m
                    val arrangement = C.j_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.e(
                            f0.l_2.b,
                            1.0f
                        ), 8f, 2f
                    )
                    val measurePolicy = C.Q_2.a(
                        arrangement,
                        alignment,
                        composer,
                        54
                    )
                    // Each row in this branch captures its own setHash, so this value is not
                    // reused by the optional rows.
                    val setHash = composer.P
                    val compositionScope = composer.n()
                    val contentModifier = f0.a_2.c(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(E0.f_2.b)
                    } else {
                        composer.j0()
                    }

                    S.d_2.M(
                        composer,
                        E0.f_2.e,
                        measurePolicy
                    )
                    S.d_2.M(
                        composer,
                        E0.f_2.d,
                        compositionScope
                    )
                    if (composer.O || composer.M() != setHash) {
                        ViewUtils.updateCompositeKeyHash(
                            setHash,
                            composer,
                            setHash,
                            E0.f_2.f
                        )
                    }
                    S.d_2.M(
                        composer,
                        E0.f_2.c,
                        contentModifier
                    )
                    // Reads "Before" the same way variant 0 reads "Expected": a map holding Before
                    // = 12 gives "Previous Best Place: 12", and an absent key gives "Previous Best
                    // Place: null".
                    P.v1_2.b(
                        "Previous Best Place: " + this.results.get("Before"),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                    // This q(true) closes the "Previous Best Place" row before the first
                    // composer.W group opens.
                    composer.q(true)

                    // One extra row for each all-time best that is present in the results
                    composer.W(-1398757165)
                    // The block runs only when the key exists with a non-null value, so
                    // {AlltimePersBest=null} and a map without the key both skip it; the stored
                    // value never reaches the text, only the fixed label does.
                    if (this.results.containsKey("AlltimePersBest") && this.results.get("AlltimePersBest") != null) {
                        val modifier1 = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                f0.l_2.b,
                                1.0f
                            ), 8f, 2f
                        )
                        val measurePolicy1 = C.Q_2.a(
                            arrangement,
                            alignment,
                            composer,
                            54
                        )
                        val setHash1 = composer.P
                        val compositionScope1 = composer.n()
                        val contentModifier1 = f0.a_2.c(composer, modifier1)
                        composer.a0()
                        if (composer.O) {
                            composer.m(E0.f_2.b)
                        } else {
                            composer.j0()
                        }

                        S.d_2.M(
                            composer,
                            E0.f_2.e,
                            measurePolicy1
                        )
                        S.d_2.M(
                            composer,
                            E0.f_2.d,
                            compositionScope1
                        )
                        if (composer.O || composer.M() != setHash1) {
                            ViewUtils.updateCompositeKeyHash(
                                setHash1,
                                composer,
                                setHash1,
                                E0.f_2.f
                            )
                        }
                        S.d_2.M(
                            composer,
                            E0.f_2.c,
                            contentModifier1
                        )
                        // The heading rows differ from the place rows in the fifth argument,
                        // S0.l_2.g instead of null, and in the trailing 196614, 0, 131038 instead
                        // of 0, 0, 131070.
                        P.v1_2.b(
                            "All Time Personal Best",
                            null,
                            0L,
                            0L,
                            S0.l_2.g,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            196614,
                            0,
                            131038
                        )
                        composer.q(true)
                    }
                    // composer.q(false) runs whether or not the block above ran, so each
                    // composer.W(...) call has exactly one matching q(false).
                    composer.q(false)

                    composer.W(-1398740452)
                    // Same test and calls as the personal best row; String keys match
                    // case-sensitively, so "AlltimePersBest" and the "AllTime..." relay keys must
                    // be spelled exactly as stored.
                    if (this.results.containsKey("AllTimeMixedRelayBest") && this.results.get("AllTimeMixedRelayBest") != null) {
                        val modifier2 = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                f0.l_2.b,
                                1.0f
                            ), 8f, 2f
                        )
                        val measurePolicy2 = C.Q_2.a(
                            arrangement,
                            alignment,
                            composer,
                            54
                        )
                        val setHash2 = composer.P
                        val compositionScope2 = composer.n()
                        val contentModifier2 = f0.a_2.c(composer, modifier2)
                        composer.a0()
                        if (composer.O) {
                            composer.m(E0.f_2.b)
                        } else {
                            composer.j0()
                        }

                        S.d_2.M(
                            composer,
                            E0.f_2.e,
                            measurePolicy2
                        )
                        S.d_2.M(
                            composer,
                            E0.f_2.d,
                            compositionScope2
                        )
                        if (composer.O || composer.M() != setHash2) {
                            ViewUtils.updateCompositeKeyHash(
                                setHash2,
                                composer,
                                setHash2,
                                E0.f_2.f
                            )
                        }
                        S.d_2.M(
                            composer,
                            E0.f_2.c,
                            contentModifier2
                        )
                        P.v1_2.b(
                            "All Time Mixed Relay Best",
                            null,
                            0L,
                            0L,
                            S0.l_2.g,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            196614,
                            0,
                            131038
                        )
                        composer.q(true)
                    }
                    composer.q(false)

                    composer.W(-1398723460)
                    // The four optional rows keep the order personal best, mixed, women, men
                    // whatever the map's insertion order, because the checks run in sequence.
                    if (this.results.containsKey("AllTimeWomenRelayBest") && this.results.get("AllTimeWomenRelayBest") != null) {
                        val modifier3 = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                f0.l_2.b,
                                1.0f
                            ), 8f, 2f
                        )
                        val measurePolicy3 = C.Q_2.a(
                            arrangement,
                            alignment,
                            composer,
                            54
                        )
                        val setHash3 = composer.P
                        val compositionScope3 = composer.n()
                        val contentModifier3 = f0.a_2.c(composer, modifier3)
                        composer.a0()
                        if (composer.O) {
                            composer.m(E0.f_2.b)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, measurePolicy3)
                        S.d_2.M(composer, E0.f_2.d, compositionScope3)
                        if (composer.O || composer.M() != setHash3) {
                            ViewUtils.updateCompositeKeyHash(
                                setHash3,
                                composer,
                                setHash3,
                                E0.f_2.f
                            )
                        }
                        S.d_2.M(
                            composer,
                            E0.f_2.c,
                            contentModifier3
                        )
                        P.v1_2.b(
                            "All Time Women Relay Best",
                            null,
                            0L,
                            0L,
                            S0.l_2.g,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            196614,
                            0,
                            131038
                        )
                        composer.q(true)
                    }
                    composer.q(false)

                    // Unlike the three literal group keys above, this group key is computed from
                    // the key string with String.hashCode on each call.
                    composer.W("AllTimeMenRelayBest".hashCode())
                    // Last of the four optional rows; with all four keys holding non-null values,
                    // the else branch produces five rows after the summary.
                    if (this.results.containsKey("AllTimeMenRelayBest") && this.results.get("AllTimeMenRelayBest") != null) {
                        val modifier4 = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                f0.l_2.b,
                                1.0f
                            ), 8f, 2f
                        )
                        val measurePolicy4 = C.Q_2.a(
                            arrangement,
                            alignment,
                            composer,
                            54
                        )
                        val setHash4 = composer.P
                        val compositionScope4 = composer.n()
                        val contentModifier4 = f0.a_2.c(composer, modifier4)
                        composer.a0()
                        if (composer.O) {
                            composer.m(E0.f_2.b)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, measurePolicy4)
                        S.d_2.M(composer, E0.f_2.d, compositionScope4)
                        if (composer.O || composer.M() != setHash4) {
                            ViewUtils.updateCompositeKeyHash(
                                setHash4,
                                composer,
                                setHash4,
                                E0.f_2.f
                            )
                        }
                        S.d_2.M(
                            composer,
                            E0.f_2.c,
                            contentModifier4
                        )
                        P.v1_2.b(
                            "All Time Men Relay Best",
                            null,
                            0L,
                            0L,
                            S0.l_2.g,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            196614,
                            0,
                            131038
                        )
                        composer.q(true)
                    }
                    // Closes the men relay group; this is the last call of the else branch and of
                    // invoke.
                    composer.q(false)
                }
            }

    }
}
