/*
 * Draws one of seven card, header or help bodies, picked by kind, from maps and callbacks passed
 * in as data and extra. invoke is the only entry point: it casts its three Any? arguments to what
 * the chosen kind expects. For most kinds it calls only composer.R() when the changed flags and
 * composer.D() allow; otherwise it emits rows through PersonPanel and AppUtils helpers. Click
 * actions are read back with composer.M() and rebuilt, then stored with g0, only when composer.g
 * reports a changed input or M() returns the S.l_2.a marker. Kind 1 chooses between a scrolling
 * info surface and a tooltip by comparing the height bound with 96.
 */
package app.competition

import android.util.Log
import app.coroutines.AppUtils
import app.screens.HelpPage
import app.screens.ScreenType
import app.ui.ItemAction
import app.ui.ScreenAction
import app.ui.TextAction
import app.ui.TooltipAction
import app.ui.TooltipAnchor
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Shared body for several composable contents; [kind] selects which one is drawn,
 * [data] and [extra] hold the values that content works on.
 */
class ResultCardContent(
    @JvmField val kind: Int,
    @JvmField val data: Any?,
    @JvmField val extra: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1. The first argument becomes extra, which kind 1 uses for the info content; the
     * second becomes data, which it wraps as the close action. Both parameters are () -> Any?, so
     * swapping the two lambdas at a call site swaps those roles without any type error.
     */
    constructor(extra: () -> Any?, data: () -> Any?) : this(1, data, extra)

    /**
     * Each branch casts scope, composerArg and changedArg to the types its kind expects. A wrong
     * type throws ClassCastException from the as-cast instead of drawing nothing. scope is read
     * only by kinds 1 and 5. The casts to generic Map and lambda types check only the raw class,
     * so wrongly typed values may fail later, where they are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Kinds 0 to 6 each have their own branch. Any other value, for example 7 or -1, falls
        // through to the else branch at the end.
        when (kind) {
            0 -> {
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                // Only composer.R() runs when bits 0x11 of changed equal exactly 16 and
                // composer.D() returns true. For example, changed = 16 gives 16 and 0x11 = 16, so
                // D() decides; changed = 17 gives 17, so the card is always drawn.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // data must be a Map with String? values. Missing keys read as null and are
                    // passed to the line helpers as they are.
                    val stats = data as Map<String, String?>
                    AppUtils.cardHeader(stats, composer, 0)
                    PersonPanel.medalLine(stats.get("MedalsCompetition"), "Competition Medals", composer, 48)
                    PersonPanel.medalLine(stats.get("MedalsAll"), "Total Season Medals", composer, 48)
                    // Paired with the q(false) after the optional cup line, so the pair is opened
                    // and closed whether or not that line is drawn.
                    composer.W(439943868)
                    // The cup points line appears only when the key holds a non-null value. An
                    // absent key and a key mapped to null both leave it out.
                    if (stats.containsKey("CUP_POINTS_COMPETITION") && stats.get("CUP_POINTS_COMPETITION") != null) {
                        PersonPanel.pointsLine(stats.get("CUP_POINTS_COMPETITION"), "Cup", composer, 48)
                    }
                    composer.q(false)
                    PersonPanel.placeLine(stats, "CUP_PLACE", "Total Cup", composer, 432)
                    // extra must be a () -> Any? whose result is a Boolean: true labels the place
                    // "Under 23", false "Under 25". It is invoked on every pass that draws this
                    // kind, and a non-Boolean result throws ClassCastException.
                    PersonPanel.placeLine(
                        stats, "UNDER25_PLACE",
                        if ((extra as () -> Any?).invoke() as Boolean) "Under 23" else "Under 25", composer, 48
                    )
                    PersonPanel.placeLine(stats, "SPRINT_PLACE", "Sprint", composer, 432)
                    PersonPanel.placeLine(stats, "PURSUIT_PLACE", "Pursuit", composer, 432)
                    PersonPanel.placeLine(stats, "INDIV_PLACE", "Individual", composer, 432)
                    PersonPanel.placeLine(stats, "MASS_PLACE", "Mass Start", composer, 432)
                }
            }
            // Kind 1 lays out a full-width column. When the height bound is above 96 it opens a
            // scrolling column with an info surface. It then always adds a bottom row holding the
            // tooltip (bound of 96 or less) and the close button built from data.
            1 -> {
                val constraintsScope = scope as C.v_2
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                // Kind 1 also checks scope. When bits 6 of changed are 0, it ORs in 4 if
                // composer.g(constraintsScope) is true and 2 if not. It then skips only if bits
                // 0x13 equal 18. For example, changed = 0 with g false becomes 2, and 2 and 0x13 =
                // 2, so it draws. changed = 18 already has bit 2 set, stays 18, and skips if D()
                // is true.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(constraintsScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.D()
                ) {
                    composer.R()
                } else {
                    // Runs on every call that does not skip, not just once, so this log line
                    // repeats each time this branch draws.
                    Log.d("BMII", "Max Height is " + Z0.e_2.b(constraintsScope.a()) + " " + Z0.a_2.h(constraintsScope.b))
                    val modifierBase = f0.l_2.b
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                    val columnArrangement = C.j_2.c
                    val columnAlignment = f0.b_2.o
                    // The outer column's policy, key hash, locals and modifier are gathered before
                    // a0 is called. The same sequence of gather, a0, create or j0, then setters
                    // repeats for every row and column below.
                    val columnPolicy = C.w_2.a(columnArrangement, columnAlignment, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = f0.a_2.c(composer, fullWidth)
                    val nodeFactory = E0.f_2.b
                    composer.a0()
                    // When composer.O is true, a node is created with nodeFactory; otherwise j0()
                    // is called. The setters that follow run on both paths.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = E0.f_2.e
                    S.d_2.M(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = E0.f_2.d
                    S.d_2.M(composer, setLocals, locals)
                    val setKeyHash = E0.f_2.f
                    // The key hash setter runs only when O is true or M() returns something other
                    // than keyHash, so an unchanged hash is not passed to m3.q_2.J again.
                    if (composer.O || composer.M() != keyHash) {
                        m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = E0.f_2.c
                    S.d_2.M(composer, setModifier, materialized)
                    // Paired with the q(false) after the surface block, so this pair is balanced
                    // on both the tall and the short path.
                    composer.W(364865812)
                    val maxHeight = constraintsScope.a()
                    val heightLimit = 96f
                    // Float.compare is positive only when maxHeight is above 96. For example, 120
                    // gives 1, 96 gives 0 and 80 gives -1. NaN compares above every number, so a
                    // NaN bound also takes the surface path.
                    val comparison = java.lang.Float.compare(maxHeight, heightLimit)
                    // extra must be a () -> Any?. It is handed to the surface content on the tall
                    // path and to the tooltip anchor on the short path, and the two height tests
                    // never both pass on one call.
                    val onInfo = extra as () -> Any?
                    // Tall enough: show the info surface inside a scrolling column
                    if (comparison > 0) {
                        // Built on a fresh full-width modifier rather than on fullWidth, with
                        // a.a_2.q0(composer) as its second argument.
                        val scrollModifier = a.a_2.V0(
                            androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f),
                            a.a_2.q0(composer)
                        )
                        val innerColumnPolicy = C.w_2.a(columnArrangement, columnAlignment, composer, 0)
                        val innerKeyHash = composer.P
                        val innerLocals = composer.n()
                        val innerMaterialized = f0.a_2.c(composer, scrollModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, setMeasurePolicy, innerColumnPolicy)
                        S.d_2.M(composer, setLocals, innerLocals)
                        if (composer.O || composer.M() != innerKeyHash) {
                            m3.q_2.J(innerKeyHash, composer, innerKeyHash, setKeyHash)
                        }
                        S.d_2.M(composer, setModifier, innerMaterialized)
                        val rowModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 0.0f, 4f, 1
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.a, f0.b_2.l, composer, 0)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = f0.a_2.c(composer, rowModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, setMeasurePolicy, rowPolicy)
                        S.d_2.M(composer, setLocals, rowLocals)
                        if (composer.O || composer.M() != rowKeyHash) {
                            m3.q_2.J(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        S.d_2.M(composer, setModifier, rowMaterialized)
                        val surfaceModifier = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                        // The color is the c field of the value composer.l returns for P.E_2.a. If
                        // that value is not a P.C_2, the cast throws.
                        val surfaceColor = (composer.l(P.E_2.a) as P.C_2).c
                        // SurfaceContent(0, onInfo) supplies the surface's inner content, so the
                        // info lambda reaches the screen here only when the bound is above 96.
                        P.X0_2.a(
                            surfaceModifier, I.e_2.a(8f), surfaceColor, 0L, 0.0f, 0.0f, null,
                            a0.i.b(-1939899676, SurfaceContent(0, onInfo), composer), composer, 12582918, 120
                        )
                        // These two q(true) calls pair with the a0 calls of the row and then of
                        // the scrolling column, innermost first. The outer column's a0 is matched
                        // only at the end of the branch.
                        composer.q(true)
                        composer.q(true)
                    }
                    // Matches W(364865812), after the optional surface block.
                    composer.q(false)
                    val bottomModifier = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                    val bottomPolicy = C.Q_2.a(C.j_2.e, f0.b_2.m, composer, 54)
                    val bottomKeyHash = composer.P
                    val bottomLocals = composer.n()
                    val bottomMaterialized = f0.a_2.c(composer, bottomModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    S.d_2.M(composer, setMeasurePolicy, bottomPolicy)
                    S.d_2.M(composer, setLocals, bottomLocals)
                    if (composer.O || composer.M() != bottomKeyHash) {
                        m3.q_2.J(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
                    }
                    S.d_2.M(composer, setModifier, bottomMaterialized)
                    composer.W(1664879243)
                    // Re-reads constraintsScope.a() instead of reusing maxHeight. With the same
                    // value, this test is the exact complement of the one above, so a bound of
                    // exactly 96 gives the tooltip and no surface.
                    val heightComparison = java.lang.Float.compare(constraintsScope.a(), heightLimit)
                    val emptySlot = S.l_2.a
                    // Too low for the surface: offer the info as a tooltip instead
                    if (heightComparison <= 0) {
                        val tooltipState = P.A1_2.b(composer)
                        var remembered = composer.M()
                        // The CoroutineScope is created only when M() returns the S.l_2.a marker.
                        // It is then wrapped in S.w_2 and stored with g0, and later passes read
                        // the same holder back and unwrap its b field, so every pass uses one
                        // scope.
                        if (remembered === emptySlot) {
                            val coroutineScope: CoroutineScope = S.I_2.g(composer)
                            val scopeHolder = S.w_2(coroutineScope)
                            composer.g0(scopeHolder)
                            remembered = scopeHolder
                        }
                        val tooltipScope: CoroutineScope = (remembered as S.w_2).b
                        // The anchor gets TooltipAnchor kind 2 and the action gets TooltipAction
                        // kind 3. Both receive the same tooltipScope and tooltipState, so they act
                        // on one shared tooltip state.
                        P.A1_2.a(
                            P.x1_2.a(composer),
                            a0.i.b(-1005500160, TooltipAnchor(2, tooltipScope, tooltipState, onInfo), composer),
                            tooltipState, null, false, false,
                            a0.i.b(-1241424038, TooltipAction(tooltipScope, tooltipState, 3), composer),
                            composer, 1572912
                        )
                    }
                    composer.q(false)
                    composer.W(1664960329)
                    // data must be a () -> Any?; it is called through the close button's action.
                    val onClose = data as () -> Any?
                    val closeChanged = composer.g(onClose)
                    var closeAction = composer.M()
                    // ClickAction(7, onClose) is rebuilt only when composer.g reports that onClose
                    // changed or when M() returns the S.l_2.a marker. Otherwise the stored action
                    // is reused, so the button keeps the same instance across passes.
                    if (closeChanged || closeAction === emptySlot) {
                        closeAction = ClickAction(7, onClose)
                        composer.g0(closeAction)
                    }
                    val onCloseClick = closeAction as () -> Any?
                    composer.q(false)
                    // The close button is emitted on every call that draws, after the optional
                    // tooltip, with StaticContent.iconButtonContent as its content.
                    P.t0_2.b(
                        onCloseClick, null, true, null, null, null, null, StaticContent.iconButtonContent,
                        composer, 805306752, 506
                    )
                    // These two q(true) calls pair with the a0 of the bottom row and then with the
                    // a0 of the outer column opened at the start.
                    composer.q(true)
                    composer.q(true)
                }
            }
            // Kind 2 draws a nation header. data must be the nation String and extra the stats
            // map.
            2 -> {
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    composer.W(-13979482)
                    val nation = data as String
                    val nationChanged = composer.g(nation)
                    var headerAction = composer.M()
                    // A new TextAction(nation, 5) is stored only when the nation changed or
                    // nothing is stored yet. While the nation stays the same, the header click
                    // keeps its instance.
                    if (nationChanged || headerAction === S.l_2.a) {
                        headerAction = TextAction(nation, 5)
                        composer.g0(headerAction)
                    }
                    val onHeaderClick = headerAction as () -> Any?
                    composer.q(false)
                    AppUtils.titleButton(onHeaderClick, null, 0L, composer, 0, 6)
                    composer.W(-13977752)
                    // The cast checks for LinkedHashMap specifically, so passing another Map class
                    // such as HashMap throws here.
                    val stats = extra as LinkedHashMap<String, String?>
                    // The points line and the place row are checked separately, each against its
                    // own key holding a non-null value, so either, both or neither may appear.
                    if (stats.containsKey("NationCupAdd") && stats.get("NationCupAdd") != null) {
                        PersonPanel.pointsLine(stats.get("NationCupAdd"), "Nation Cup", composer, 48)
                    }
                    composer.q(false)
                    if (stats.containsKey("NationCupPlace") && stats.get("NationCupPlace") != null) {
                        val centerVertically = f0.b_2.m
                        val rowModifier = a.a_2.g0(
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0f), 8f, 2f
                            ),
                            a.a_2.q0(composer)
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, centerVertically, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        val place = stats.get("NationCupPlace")
                        PersonPanel.placeValue(place ?: "", "Nation Cup", composer, 48)
                        composer.q(true)
                    }
                }
            }
            // Kind 3 draws the member card. data must be a LinkedHashMap of stats. extra must be a
            // () -> Any? returning Boolean, and it is invoked only when UNDER25_PLACE holds a
            // value.
            3 -> {
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val stats = data as LinkedHashMap<String, String?>
                    AppUtils.cardHeader(stats, composer, 0)
                    PersonPanel.statsBlock(stats, composer, 0)
                    composer.W(-392454984)
                    val hasSeasonBest = stats.containsKey("MemberSeasonBest")
                    val modifierBase = f0.l_2.b
                    val centerVertically = f0.b_2.m
                    // The season best row appears only when MemberSeasonBest holds a non-null
                    // value. Its text then depends on CompetitionType and on the best value.
                    if (hasSeasonBest && stats.get("MemberSeasonBest") != null) {
                        val rowModifier = a.a_2.g0(
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 8f, 2f
                            ),
                            a.a_2.q0(composer)
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, centerVertically, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        var competitionType = stats.get("CompetitionType")
                        // A missing or null CompetitionType falls back to "Season" before the text
                        // is built.
                        if (competitionType == null) {
                            competitionType = "Season"
                        }
                        // Capitalize the competition type, then show cup results as season ones
                        val firstChar = k9.j_2.t0(competitionType)
                        // substring(1) throws StringIndexOutOfBoundsException on an empty string,
                        // so a CompetitionType that is present must have at least one character.
                        val rest = competitionType.substring(1)
                        // Locale.ROOT keeps the lowercasing independent of the device locale. For
                        // example, "SEASON" leaves "EASON" as the rest, which becomes "eason"
                        // under any language setting.
                        val restLower = rest.lowercase(Locale.ROOT)
                        val title = k9.q_2.h0(firstChar + restLower, "Cup", "Season")
                        // The values "0" and "999" both mean no previous best and give the Debut
                        // text. Any other value, for example "7", is shown as title + " Best,
                        // Previous Best Place: 7". The comparison is on strings, so "00" does not
                        // count as "0".
                        if (stats.get("MemberSeasonBest") != "0" && stats.get("MemberSeasonBest") != "999") {
                            composer.W(364611217)
                            P.v1_2.b(
                                title + " Best, Previous Best Place: " + stats.get("MemberSeasonBest"), null, 0L, 0L,
                                S0.l_2.g, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038
                            )
                            composer.q(false)
                        } else {
                            composer.W(364496672)
                            P.v1_2.b(
                                title + " Debut", null, 0L, 0L, S0.l_2.g, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 196608, 0, 131038
                            )
                            composer.q(false)
                        }
                        composer.q(true)
                    }
                    composer.q(false)
                    // Each best-place line receives the whole map and its key, so whether a line
                    // appears for an absent or null key is decided inside
                    // PersonPanel.bestPlaceLine.
                    PersonPanel.bestPlaceLine(stats, "MemberRelayBest", "All Time Best Place in Relays", composer, 432)
                    PersonPanel.bestPlaceLine(stats, "MemberMixedRelayBest", "All Time Best Place in Mixed Relays", composer, 432)
                    PersonPanel.bestPlaceLine(stats, "BestOlympPlace", "Best Place at Olympic Games in Career", composer, 432)
                    PersonPanel.bestPlaceLine(stats, "BestPersOlympPlace", "Best Personal Place at Olympic Games in Career", composer, 432)
                    PersonPanel.bestPlaceLine(stats, "BestWorldPlace", "Best Place at World Championships in Career", composer, 432)
                    PersonPanel.bestPlaceLine(
                        stats, "BestPersWorldPlace", "Best Personal Place at World Championships in Career", composer,
                        432
                    )
                    PersonPanel.bestPlaceLine(stats, "BestAllPlace", "Best Place in Career", composer, 432)
                    PersonPanel.bestPlaceLine(stats, "BestPersAllPlace", "Best Personal Place in Career", composer, 432)
                    composer.W(-392385231)
                    // TotalCupAdd here and RaceTypeCupAdd below both produce a line labelled
                    // "World Cup". Only the key that feeds them differs.
                    if (stats.containsKey("TotalCupAdd") && stats.get("TotalCupAdd") != null) {
                        PersonPanel.pointsLine(stats.get("TotalCupAdd"), "World Cup", composer, 48)
                    }
                    composer.q(false)
                    composer.W(-392379292)
                    val hasTotalCupPlace = stats.containsKey("TotalCupPlace")
                    val emptyText = ""
                    if (hasTotalCupPlace && stats.get("TotalCupPlace") != null) {
                        val rowModifier = a.a_2.g0(
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 8f, 2f
                            ),
                            a.a_2.q0(composer)
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, centerVertically, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        val totalPlace = stats.get("TotalCupPlace")
                        PersonPanel.placeValue(totalPlace ?: "", "World Cup", composer, 48)
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.W(-392355867)
                    // This is the only place kind 3 invokes extra. When UNDER25_PLACE has no
                    // value, extra is never called, so its result type matters only for maps that
                    // hold that key.
                    if (stats.containsKey("UNDER25_PLACE") && stats.get("UNDER25_PLACE") != null) {
                        val rowModifier = a.a_2.g0(
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 8f, 2f
                            ),
                            a.a_2.q0(composer)
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, centerVertically, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        val youthPlace = stats.get("UNDER25_PLACE")
                        PersonPanel.placeValue(
                            youthPlace ?: "",
                            if ((extra as () -> Any?).invoke() as Boolean) "Under 23" else "Under 25", composer, 0
                        )
                        composer.q(true)
                    }
                    composer.q(false)
                    composer.W(-392332006)
                    if (stats.containsKey("RaceTypeCupAdd") && stats.get("RaceTypeCupAdd") != null) {
                        PersonPanel.pointsLine(stats.get("RaceTypeCupAdd"), "World Cup", composer, 48)
                    }
                    composer.q(false)
                    // The race row depends only on RaceType. RaceTypeCupPlace may still be null,
                    // and then emptyText is passed as the place.
                    if (stats.containsKey("RaceType") && stats.get("RaceType") != null) {
                        val rowModifier = a.a_2.g0(
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f), 8f, 2f
                            ),
                            a.a_2.q0(composer)
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, centerVertically, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        val raceType = stats.get("RaceType")
                        val raceLabel = if (raceType != null) {
                            // SINGLE_MIXED_RELAY and MIXED_RELAY both map to "Mixed Relay". Any
                            // unlisted value, for example "TEAM", gives an empty label, while the
                            // place is still drawn.
                            when (raceType) {
                                "SPRINT" -> "Sprint"
                                "MASS_START" -> "Mass Start"
                                "SINGLE_MIXED_RELAY" -> "Mixed Relay"
                                "RELAY" -> "Relay"
                                "INDIVIDUAL" -> "Individual"
                                "MIXED_RELAY" -> "Mixed Relay"
                                "PURSUIT" -> "Pursuit"
                                else -> ""
                            }
                        } else {
                            ""
                        }
                        val cupPlace = stats.get("RaceTypeCupPlace")
                        PersonPanel.placeValue(cupPlace ?: emptyText, raceLabel, composer, 0)
                        composer.q(true)
                    }
                }
            }
            // Kind 4 draws a details list. data must be a Map of strings. extra must be a b9.c_2
            // callback, which is wrapped in ItemAction rather than passed straight through.
            4 -> {
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    composer.W(1238471211)
                    val onSelect = extra as b9.c_2
                    val selectChanged = composer.g(onSelect)
                    var selectAction = composer.M()
                    // ItemAction(4, onSelect) is rebuilt only when onSelect changed or nothing is
                    // stored yet. The cast on the next read requires ItemAction to be a b9.c_2.
                    if (selectChanged || selectAction === S.l_2.a) {
                        selectAction = ItemAction(4, onSelect)
                        composer.g0(selectAction)
                    }
                    val onItemSelect = selectAction as b9.c_2
                    composer.q(false)
                    AppUtils.detailsList(data as Map<String, String?>, onItemSelect, composer, 0)
                }
            }
            // Kind 5 has no skip test and always calls P.t0_2.g. scope must be a P.B1_2, data the
            // CoroutineScope and extra the P.E1_2 that TooltipAction kind 4 receives. Only bits
            // 0xe of changed are passed on.
            5 -> {
                val tooltipBoxScope = scope as P.B1_2
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                P.t0_2.g(
                    tooltipBoxScope, null, StaticContent.tooltipTitle,
                    a0.i.b(1232744851, TooltipAction(data as CoroutineScope, extra as P.E1_2, 4), composer),
                    0L, null, null, 0.0f, 0.0f, StaticContent.tooltipText, composer, (changed and 0xe) or 0x30000d80
                )
            }
            6 -> {
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // The help page is chosen by enum ordinal, so reordering or inserting
                    // ScreenType entries changes which screen gets which page without any compile
                    // error.
                    val ordinal = (data as ScreenType).ordinal
                    // Help page that belongs to the current screen
                    val page = when (ordinal) {
                        2 -> HelpPage.SELECT_TEAM
                        4, 14 -> HelpPage.TRAINING_TEAM
                        9, 21, 22 -> HelpPage.SELECT_MEMBERS
                        10 -> HelpPage.PRERACE_PRIORITIES
                        11 -> HelpPage.RACE_PERSON_DETAILS
                        15, 16 -> HelpPage.PRESEASON_TEAM_MEMBERS_REVIEW
                        else -> HelpPage.NONE
                    }
                    // With NONE, nothing is emitted and no help action is stored, so the slot
                    // reads and writes below happen only for screens that have a page.
                    if (page != HelpPage.NONE) {
                        // The icon is 20 wide and as tall as AppUtils.textHeight reports for "S"
                        // with N0.L_2.d. Its height follows that text measure, while its width is
                        // fixed.
                        val iconHeight = AppUtils.textHeight("S", N0.L_2.d, composer)
                        val modifierBase = f0.l_2.b
                        val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierBase, 1.0f)
                        val verticalPadding = 2f
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(
                            fullWidth, 0.0f, verticalPadding, 8f, verticalPadding, 1
                        )
                        val rowPolicy = C.Q_2.a(C.j_2.b, f0.b_2.m, composer, 54)
                        val keyHash = composer.P
                        val locals = composer.n()
                        val materialized = f0.a_2.c(composer, rowModifier)
                        val nodeFactory = E0.f_2.b
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        S.d_2.M(composer, E0.f_2.e, rowPolicy)
                        S.d_2.M(composer, E0.f_2.d, locals)
                        val setKeyHash = E0.f_2.f
                        if (composer.O || composer.M() != keyHash) {
                            m3.q_2.J(keyHash, composer, keyHash, setKeyHash)
                        }
                        S.d_2.M(composer, E0.f_2.c, materialized)
                        val icon: Int? = 2131231694
                        val iconWidth = 20f
                        val iconModifier = androidx.compose.foundation.layout.a_2.f(
                            androidx.compose.foundation.layout.c_2.h(
                                androidx.compose.foundation.layout.c_2.q(modifierBase, iconWidth, iconHeight),
                                iconWidth, iconHeight
                            ),
                            4f
                        )
                        composer.W(-1790329011)
                        val onHelp = extra as b9.c_2
                        // Kotlin's infix or evaluates both sides, so composer.g is called for both
                        // onHelp and page on every pass. A new ScreenAction(onHelp, 7, page) is
                        // stored when either one changed or nothing is stored yet.
                        val helpChanged = composer.g(onHelp) or composer.g(page)
                        var helpAction = composer.M()
                        if (helpChanged || helpAction === S.l_2.a) {
                            helpAction = ScreenAction(onHelp, 7, page)
                            composer.g0(helpAction)
                        }
                        val onIconClick = helpAction as () -> Any?
                        composer.q(false)
                        N2.w_2.b(
                            icon, "", androidx.compose.foundation.a_2.d(iconModifier, false, null, onIconClick, 7), null,
                            null, composer, 54, 4088
                        )
                        // Pairs with the a0 of the help row; the W(-1790329011) pair was already
                        // closed before the icon.
                        composer.q(true)
                    }
                }
            }
            else -> {
                // Reached for any kind other than 0 to 6. data must be a Map of strings and extra
                // a String, which is passed to AppUtils.quotaLine together with the Quotas value.
                val composer = composerArg as S.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    val stats = data as Map<String, String?>
                    AppUtils.cardHeader(stats, composer, 0)
                    // Points and Quotas are read without a key check, so absent keys reach the
                    // helpers as null.
                    AppUtils.cupPointsLine(stats.get("Points"), "Nations Cup", composer, 48)
                    AppUtils.quotaLine(stats.get("Quotas"), extra as String, composer, 0)
                }
            }
        }
        // invoke returns Unit for every kind, so callers cannot tell from the result which branch
        // ran or whether it skipped.
        return Unit
    }
}
