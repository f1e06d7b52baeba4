/*
 * Supplies two different UI bodies through one three-argument function, and kind decides which one
 * runs. Kind 0 passes a name text, a title text and action buttons built from a coroutine scope
 * and state into P.t0_2.g. Kind 1 builds a person form. It first attaches a click lambda, then
 * creates one zero-argument provider for each PersonForm argument, and finally calls PersonForm
 * with all of them. Each provider is kept through the getter object and rebuilt only when the
 * inputs it depends on are reported changed. The form branch is split into blocks: each opens with
 * getter.W under a fixed key and closes with getter.q(false) before the next block opens.
 */
package app.ui

import app.data.RunningPersonTeam
import app.form.PersonForm
import app.form.lookupIndex
import app.groups.nextGroupValue
import app.nodes.applyKeyHash
import app.race.ContainsSupplier
import app.race.PersonFormContentLambda
import app.race.ValueSupplier
import app.shared.DefaultAction
import kotlinx.coroutines.CoroutineScope

/**
 * Only the two public constructors call this one, so kind is always 0 or 1, and the else branch of
 * invoke serves kind 1.
 */
class PersonFormContent private constructor(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Slot layout for the form: firstArg is the click callback, secondArg the person, thirdArg the
     * getter shared by both ContainsSupplier providers, and fourthArg the source handed to
     * lookupIndex.
     */
    constructor(
        callback: (Any?) -> Any?,
        person: RunningPersonTeam,
        getA: () -> Any?,
        getB: () -> Any?,
    ) : this(1, callback, person, getA, getB)

    /**
     * Stores title in secondArg and scope and state in thirdArg and fourthArg, which is not the
     * order of the parameters.
     */
    constructor(
        name: String,
        scope: CoroutineScope,
        state: P.E1_2,
        title: String,
    ) : this(0, name, title, scope, state)

    /**
     * first is the scope given to the body, second is the getter used throughout, and third is an
     * int whose bits each branch tests or passes on.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (kind) {
            0 -> {
                val scope = first as P.B1_2
                val getter = second as S.p_2
                val changed = third as Int
                // The name text, the buttons built from scope and state, and the title text go in
                // as the third, fourth and tenth arguments. Each is wrapped by a0.i.b with its own
                // fixed key and the getter, and the changed int is masked and combined with a
                // constant before it is passed last.
                P.t0_2.g(
                    scope,
                    null,
                    a0.i.b(351204569, MessageText(firstArg as String, 0), getter),
                    a0.i.b(-400344584, ActionButtonsLambda(thirdArg as CoroutineScope, fourthArg as P.E1_2, 0), getter),
                    0L,
                    null,
                    null,
                    0.0f,
                    0.0f,
                    a0.i.b(-614672206, MessageText(secondArg as String, 1), getter),
                    getter,
                    changed and 14 or 805309824
                )
            }

            else -> {
                val scope = first as D.c_2
                val getter = second as S.p_2
                val changed = third as Int
                // When this bit test holds and getter.D() returns true, the whole form is skipped
                // and only getter.R() runs.
                if ((changed and 17) == 16 && getter.D()) {
                    getter.R()
                } else {
                    val fill = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0f)
                    getter.W(-1177255087)
                    val callback = firstArg as (Any?) -> Any?
                    val personChanged = getter.g(callback)
                    val person = secondArg as RunningPersonTeam
                    // The infix or on Booleans does not short-circuit, so getter.g and getter.i
                    // are both called on every pass, even when the first already returns true.
                    val firstChanged = personChanged or getter.i(person)
                    var click = getter.M()
                    // A new click lambda is made only when the callback or person changed, or when
                    // the stored value equals S.l_2.a; otherwise the one returned by getter.M() is
                    // reused.
                    if (firstChanged || click == S.l_2.a) {
                        click = PersonFormContentLambda(callback, person, 1)
                        getter.g0(click)
                    }
                    getter.q(false)
                    val clickable = androidx.compose.foundation.a_2.d(fill, false, null, click as () -> Any?, 7)
                    val filled = C.Q_2.a(
                        C.j_2.a,
                        f0.b_2.l,
                        getter,
                        0
                    )
                    // Captured before the setup calls below; after the setters run it is compared
                    // with getter.M(), and it is handed to applyKeyHash.
                    val pendingCompositionLocalRef = getter.P
                    val localsRef = getter.n()
                    val composed = f0.a_2.c(getter, clickable)
                    val initializer = E0.f_2.b
                    getter.a0()
                    // getter.O picks between getter.m with the initializer and getter.j0; the same
                    // flag later also forces the applyKeyHash call.
                    if (getter.O) {
                        getter.m(initializer)
                    } else {
                        getter.j0()
                    }
                    // filled, localsRef and composed are stored one after another under separate
                    // E0.f_2 keys, and applyKeyHash may run between the second and third store.
                    S.d_2.M(getter, E0.f_2.e, filled)
                    S.d_2.M(getter, E0.f_2.d, localsRef)
                    val versionUpdater = E0.f_2.f
                    // applyKeyHash runs when getter.O is true or when getter.M() no longer equals
                    // the value captured in pendingCompositionLocalRef.
                    if (getter.O || !(getter.M() == pendingCompositionLocalRef)) {
                        applyKeyHash(pendingCompositionLocalRef, getter, pendingCompositionLocalRef, versionUpdater)
                    }
                    S.d_2.M(getter, E0.f_2.c, composed)
                    // In each block, the first stored value comes from getter.M() and every later
                    // one comes from nextGroupValue with a new fixed key.
                    getter.W(-282416806)
                    val personInvalidation = getter.i(person)
                    var provider = getter.M()
                    if (personInvalidation || provider == S.l_2.a) {
                        // ValueSupplier is built with the person and a selector: 1 here for fname,
                        // 2 for lname, 3 for order and 0 for snumValue. Each one is rebuilt
                        // whenever getter.i(person) is true.
                        provider = ValueSupplier(person, 1)
                        getter.g0(provider)
                    }
                    val fname = provider as () -> Any?
                    getter.q(false)
                    getter.W(-282414048)
                    val lnameInvalidation = getter.i(person)
                    var lnameProvider = getter.M()
                    if (lnameInvalidation || lnameProvider == S.l_2.a) {
                        lnameProvider = ValueSupplier(person, 2)
                        getter.g0(lnameProvider)
                    }
                    val lname = lnameProvider as () -> Any?
                    var sexProvider = nextGroupValue(getter, false, -282411129)
                    if (sexProvider == S.l_2.a) {
                        sexProvider = DefaultAction(1)
                        getter.g0(sexProvider)
                    }
                    val sex = sexProvider as () -> Any?
                    var yearProvider = nextGroupValue(getter, false, -282408889)
                    if (yearProvider == S.l_2.a) {
                        yearProvider = DefaultAction(1)
                        getter.g0(yearProvider)
                    }
                    val birthYear = yearProvider as () -> Any?
                    getter.q(false)
                    getter.W(-282406750)
                    val orderInvalidation = getter.i(person)
                    var orderProvider = getter.M()
                    if (orderInvalidation || orderProvider == S.l_2.a) {
                        orderProvider = ValueSupplier(person, 3)
                        getter.g0(orderProvider)
                    }
                    val order = orderProvider as () -> Any?
                    var quotaProvider = nextGroupValue(getter, false, -282403800)
                    if (quotaProvider == S.l_2.a) {
                        // quota, country, snumMin and index all get Function0Stub(10), while
                        // federation gets Function0Stub(0).
                        quotaProvider = Function0Stub(10)
                        getter.g0(quotaProvider)
                    }
                    val quota = quotaProvider as () -> Any?
                    var countryProvider = nextGroupValue(getter, false, -282401624)
                    if (countryProvider == S.l_2.a) {
                        countryProvider = Function0Stub(10)
                        getter.g0(countryProvider)
                    }
                    val country = countryProvider as () -> Any?
                    var federationProvider = nextGroupValue(getter, false, -282399513)
                    if (federationProvider == S.l_2.a) {
                        federationProvider = Function0Stub(0)
                        getter.g0(federationProvider)
                    }
                    val federation = federationProvider as () -> Any?
                    getter.q(false)
                    getter.W(-282397233)
                    val callbackChanged = getter.g(thirdArg as () -> Any?)
                    // snumCallback depends on thirdArg as well as on the person, so a change in
                    // either rebuilds it; the club provider below follows the same rule but passes
                    // 0 instead of 1 to ContainsSupplier.
                    val featuresInvalidation = callbackChanged or getter.i(person)
                    var featuresProvider = getter.M()
                    if (featuresInvalidation || featuresProvider == S.l_2.a) {
                        featuresProvider = ContainsSupplier(thirdArg as () -> Any?, person, 1)
                        getter.g0(featuresProvider)
                    }
                    val snumCallback = featuresProvider as () -> Any?
                    var snumEnabledProvider = nextGroupValue(getter, false, -282388761)
                    if (snumEnabledProvider == S.l_2.a) {
                        snumEnabledProvider = DefaultAction(1)
                        getter.g0(snumEnabledProvider)
                    }
                    val snumEnabled = snumEnabledProvider as () -> Any?
                    getter.q(false)
                    getter.W(-282386676)
                    val snumSelectedInvalidation = getter.i(person)
                    var snumSelectedProvider = getter.M()
                    if (snumSelectedInvalidation || snumSelectedProvider == S.l_2.a) {
                        snumSelectedProvider = ValueSupplier(person, 0)
                        getter.g0(snumSelectedProvider)
                    }
                    val snumValue = snumSelectedProvider as () -> Any?
                    var snumMinProvider = nextGroupValue(getter, false, -282383288)
                    if (snumMinProvider == S.l_2.a) {
                        snumMinProvider = Function0Stub(10)
                        getter.g0(snumMinProvider)
                    }
                    val snumMin = snumMinProvider as () -> Any?
                    getter.q(false)
                    getter.W(-282380689)
                    val clubCallbackChanged = getter.g(thirdArg as () -> Any?)
                    val clubInvalidation = clubCallbackChanged or getter.i(person)
                    var clubProvider = getter.M()
                    if (clubInvalidation || clubProvider == S.l_2.a) {
                        clubProvider = ContainsSupplier(thirdArg as () -> Any?, person, 0)
                        getter.g0(clubProvider)
                    }
                    val clubCallback = clubProvider as () -> Any?
                    var clubEnabledProvider = nextGroupValue(getter, false, -282372377)
                    if (clubEnabledProvider == S.l_2.a) {
                        clubEnabledProvider = DefaultAction(1)
                        getter.g0(clubEnabledProvider)
                    }
                    val clubEnabled = clubEnabledProvider as () -> Any?
                    var clubMandatoryProvider = nextGroupValue(getter, false, -282370361)
                    if (clubMandatoryProvider == S.l_2.a) {
                        clubMandatoryProvider = DefaultAction(1)
                        getter.g0(clubMandatoryProvider)
                    }
                    val clubMandatory = clubMandatoryProvider as () -> Any?
                    var clubMinProvider = nextGroupValue(getter, false, -282368121)
                    if (clubMinProvider == S.l_2.a) {
                        clubMinProvider = DefaultAction(1)
                        getter.g0(clubMinProvider)
                    }
                    val clubMin = clubMinProvider as () -> Any?
                    getter.q(false)
                    // club is computed again on every pass from the running person's id and
                    // fourthArg, and no copy of it is stored through the getter.
                    val club = lookupIndex(person.runningPerson.id, fourthArg as () -> Any?)
                    getter.W(-282358137)
                    // count does not depend on the person, so this first value of the block is
                    // replaced only when getter.M() returns S.l_2.a.
                    var countProvider = getter.M()
                    if (countProvider == S.l_2.a) {
                        countProvider = DefaultAction(1)
                        getter.g0(countProvider)
                    }
                    val count = countProvider as () -> Any?
                    var indexProvider = nextGroupValue(getter, false, -282355800)
                    if (indexProvider == S.l_2.a) {
                        indexProvider = Function0Stub(10)
                        getter.g0(indexProvider)
                    }
                    val index = indexProvider as () -> Any?
                    getter.q(false)
                    // The nulls and the false fill slots that this form leaves empty, and the
                    // trailing ints after the getter are fixed values passed straight through.
                    PersonForm(
                        fname,
                        lname,
                        sex,
                        birthYear,
                        order,
                        quota,
                        country,
                        federation,
                        snumCallback,
                        snumEnabled,
                        snumValue,
                        snumMin,
                        clubCallback,
                        clubEnabled,
                        clubMandatory,
                        clubMin,
                        club,
                        count,
                        null,
                        index,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        getter,
                        819662208,
                        818113584,
                        0,
                        133431296
                    )
                    // Runs after PersonForm returns, and it is the only q call in this branch that
                    // is given true.
                    getter.q(true)
                }
            }
        }
    }
}
