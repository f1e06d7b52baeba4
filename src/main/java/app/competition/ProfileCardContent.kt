/*
 * Lays out a profile screen for one PersonTeam and picks the tree by device orientation. In
 * landscape, a half-width pager column sits beside a box that holds the stats panel and a bottom
 * save button. In portrait, the header, a pager row and a stats row are stacked in one padded
 * column. Every layout node is emitted by the same steps: build the policy, key hash, locals and
 * materialized modifier, start a reusable node, create or reuse it, then push those four values
 * before its children. Handlers are remembered in replace groups and rebuilt only when their
 * listed inputs change.
 */
@file:OptIn(InternalComposeApi::class)

package app.competition

import com.lannovo.biathlonheadcoach.R
import actions.IndexedAction
import android.content.res.Configuration
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.coroutines.AppUtils
import app.data.PersonTeam
import app.race2.NodeKeys
import androidx.compose.foundation.layout.Arrangement
import arrangement.BoxPolicies
import androidx.compose.foundation.layout.ColumnScope as ColumnContext
import arrangement.ColumnPolicies
import arrangement.RowPolicies
import composition.ComposableLambdas
import groups.GroupEnds
import helpers.Analytics
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import node.NodeOps
import pager.PagerStates
import paging.PagerView
import androidx.compose.material3.ColorScheme as ColorPalette
import palette.ThemeLocals
import androidx.compose.ui.platform.LocalConfiguration
import resources.StringResources
import androidx.compose.runtime.Composer as ComposeWriter
import androidx.compose.runtime.State as StateValue
import runtime.Updaters
import shared.FlagProvider
import shared.IndexedProvider
import stats.StatsConfig

/**
 * The four MutableDoubleState fields and entries feed the stats panel and are handed to
 * ProfileValuesUpdater and SaveProfileAction; entries must hold a List.
 */
class ProfileCardContent(
    @JvmField val personTeam: PersonTeam,
    @JvmField val firstRef: Function<*>,
    @JvmField val secondRef: Function<*>,
    @JvmField val selection: Int?,
    @JvmField val firstState: StateValue<*>,
    @JvmField val secondState: StateValue<*>,
    @JvmField val thirdRef: Function<*>,
    @JvmField val fourthRef: Function<*>,
    @JvmField val fifthRef: Function<*>,
    @JvmField val sixthRef: Function<*>,
    @JvmField val enabled: Boolean,
    @JvmField val primaryAction: () -> Any?,
    @JvmField val secondaryAction: () -> Any?,
    @JvmField val tertiaryAction: () -> Any?,
    @JvmField val thirdState: StateValue<*>,
    @JvmField val saveAction: (Any?, Any?) -> Any?,
    @JvmField val saveFlag: Boolean,
    @JvmField val targetValue: Double?,
    @JvmField val statsConfig: StatsConfig,
    @JvmField val firstValue: MutableDoubleState,
    @JvmField val secondValue: MutableDoubleState,
    @JvmField val thirdValue: MutableDoubleState,
    @JvmField val fourthValue: MutableDoubleState,
    @JvmField val entries: StateValue<*>
) : (ColumnContext, ComposeWriter, Int) -> Unit {

    /**
     * The column calls this with change bits in flags; when bit 4 is set, bit 0 is clear and the
     * composer can skip, the whole body is skipped, and otherwise exactly one of the two branches
     * runs.
     */
    override fun invoke(scope: ColumnContext, composer: ComposeWriter, flags: Int) {
        // Nothing changed since the last composition
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading LocalConfiguration through consume subscribes this body to configuration
            // changes, so rotating the device recomposes it and switches the branch.
            val orientation = composer.consume(LocalConfiguration).orientation
            // Composer.Empty is the sentinel rememberedValue returns for a slot never written;
            // each remember block below compares against it so its value is built once.
            val empty = ComposeWriter.Empty
            val columnAlignment = Alignment.Start
            val rowAlignment = Alignment.Top
            val modifier = Modifier
            val personTeam = this.personTeam
            val sixthRef = sixthRef
            val fifthRef = fifthRef
            val fourthRef = fourthRef
            val thirdRef = this.thirdRef
            val secondRef = secondRef
            val firstRef = firstRef
            val entries = entries
            val team = personTeam.team
            val person = personTeam.person
            // The two branches open replace groups with different keys, so switching orientation
            // drops one branch's slots and nodes instead of reusing them for the other layout.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                composer.startReplaceGroup(-37626459)
                val fillMaxSize: Modifier = Modifier.fillMaxSize()
                // The outer row is full size with start arrangement and top alignment; its two
                // children are the pager column and the stats box.
                val rowPolicy = RowPolicies.rowPolicy(Arrangement.Start, rowAlignment, composer, 0)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(fillMaxSize)
                // One factory serves every node in this branch; createNode runs only while
                // inserting, and on later compositions useNode walks the existing node instead.
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // For each node, the measure policy, locals, key hash and modifier are pushed in
                // this same order in both branches.
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                Updaters.update(composer, setMeasurePolicy, rowPolicy)
                val setLocalMap = NodeOps.setLocalMap
                Updaters.update(composer, setLocalMap, rowLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                // The composite key hash is written only on first insertion or when it differs
                // from the remembered value, so unchanged nodes skip that write.
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    NodeKeys.updateCompositeKey(rowHash, composer, rowHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                Updaters.update(composer, setModifier, rowModifier)
                // In a Row, fillMaxWidth(0.5f) takes half the row's maximum width: a 1000 px row
                // gives the pager column 500 px, and fillMaxHeight(1.0f) takes the full height.
                val pagerColumnModifier = modifier.fillMaxHeight(1.0f).fillMaxWidth(0.5f)
                val columnArrangement = Arrangement.Top
                val pagerColumnPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer, 0)
                val pagerColumnHash = composer.compoundKeyHash
                val pagerColumnLocals = composer.currentCompositionLocalMap
                val pagerColumnMaterialized = composer.materialize(pagerColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, pagerColumnPolicy)
                Updaters.update(composer, setLocalMap, pagerColumnLocals)
                if (composer.inserting || composer.rememberedValue() != pagerColumnHash) {
                    NodeKeys.updateCompositeKey(pagerColumnHash, composer, pagerColumnHash, setKeyHash)
                }
                Updaters.update(composer, setModifier, pagerColumnMaterialized)
                val headerText = team.country.name
                // The header gets the person name and the team's country name; the theme's primary
                // color is passed as the packed Long value of the Compose Color, and the cast
                // throws if the local does not hold a ColorScheme.
                AppUtils.header(0, (composer.consume(ThemeLocals.localColors) as ColorPalette).primary.value.toLong(), composer, person.name, headerText, false)
                composer.startReplaceGroup(900083956)
                // The page-count provider is remembered with no keys, so one IndexedProvider(18)
                // instance lives as long as this group and PagerStates.rememberState reads it.
                var pageCountProvider = composer.rememberedValue()
                if (pageCountProvider == empty) {
                    pageCountProvider = IndexedProvider(18)
                    composer.updateRememberedValue(pageCountProvider)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = pageCountProvider as () -> Any?
                composer.endReplaceGroup()
                // The same pager state object goes to pagerDots and to PagerView.show, so both act
                // on one state.
                val pagerState = PagerStates.rememberState(pageCount, composer, 384)
                AppUtils.pagerDots(pagerState, composer, 0)
                val secondaryAction = this.secondaryAction
                val selection = selection
                val firstState = firstState
                val secondState = this.secondState
                val enabled = this.enabled
                val primaryAction = this.primaryAction
                val tertiaryAction = this.tertiaryAction
                val thirdState = this.thirdState
                // Each page is drawn by ProfilePageContent, wrapped by ComposableLambdas.remember
                // under its own key; this branch passes 0 as its last argument and the portrait
                // branch passes 1.
                PagerView.show(pagerState, null, null, null, 0.0f, null, null, false, null, null,
                        ComposableLambdas.remember(1250041396, ProfilePageContent(personTeam, firstRef, secondRef, selection, firstState, secondState, thirdRef, fourthRef, fifthRef, sixthRef, enabled, primaryAction, secondaryAction, tertiaryAction, thirdState, 0), composer),
                        composer, 0)
                // This endNode closes the pager column only; the outer row stays open, so the box
                // below becomes its second child.
                composer.endNode()
                // After the half-width column, the Row measures this unweighted box against the
                // remaining width, so fillMaxWidth(1.0f) gives it the other 500 px of a 1000 px
                // row.
                val boxModifier = modifier.fillMaxHeight(1.0f).fillMaxWidth(1.0f)
                // The box places its children from the top-start corner, and its children are
                // emitted in order: the stats column first, then the bottom button.
                val boxPolicy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, boxPolicy)
                Updaters.update(composer, setLocalMap, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    NodeKeys.updateCompositeKey(boxHash, composer, boxHash, setKeyHash)
                }
                Updaters.update(composer, setModifier, boxMaterialized)
                // Padding comes before fillMaxSize, so the column fills the box minus a 48 dp
                // bottom strip: an 800 dp tall box leaves 752 dp for the stats column.
                val statsColumnModifier = modifier.padding(bottom = 48.dp).then(fillMaxSize)
                val statsColumnPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer, 0)
                val statsColumnHash = composer.compoundKeyHash
                val statsColumnLocals = composer.currentCompositionLocalMap
                val statsColumnMaterialized = composer.materialize(statsColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, statsColumnPolicy)
                Updaters.update(composer, setLocalMap, statsColumnLocals)
                if (composer.inserting || composer.rememberedValue() != statsColumnHash) {
                    NodeKeys.updateCompositeKey(statsColumnHash, composer, statsColumnHash, setKeyHash)
                }
                Updaters.update(composer, setModifier, statsColumnMaterialized)
                // Reading doubleValue from the four states during composition makes this body
                // recompose when any of them changes; statsPanel gets the plain doubles.
                val firstValue = this.firstValue
                val first = firstValue.doubleValue
                val secondValue = this.secondValue
                val second = secondValue.doubleValue
                val thirdValue = thirdValue
                val third = thirdValue.doubleValue
                val fourthValue = this.fourthValue
                val fourth = fourthValue.doubleValue
                // entries must hold a List, or this cast throws a ClassCastException.
                val values = entries.value as List<*>
                composer.startReplaceGroup(-1029841279)
                // ProfileValuesUpdater is remembered without keys and holds the four state objects
                // and entries themselves, not the doubles read above.
                var updater = composer.rememberedValue()
                if (updater == empty) {
                    updater = ProfileValuesUpdater(firstValue, secondValue, thirdValue, fourthValue, entries, 0)
                    composer.updateRememberedValue(updater)
                }
                @Suppress("UNCHECKED_CAST")
                val onValuesChange = updater as (Any?, Any?) -> Any?
                composer.endReplaceGroup()
                StatsPanels.statsPanel(targetValue, statsConfig, first, second, third, fourth, values, onValuesChange, primaryAction, composer, 12582912)
                composer.endNode()
                composer.startReplaceGroup(900193394)
                val saveAction = this.saveAction
                // The non-short-circuit or makes every changed call run on each composition;
                // changed reads and updates a slot, so skipping one would shift the slots of the
                // calls after it.
                val saveInputsChanged = composer.changedInstance(saveAction) or composer.changed(personTeam)
                val saveFlag = this.saveFlag
                val saveChanged = saveInputsChanged or composer.changed(saveFlag)
                var saveHandler = composer.rememberedValue()
                // The save handler is rebuilt when the saveAction instance, personTeam or saveFlag
                // changes; for example, flipping saveFlag from false to true stores a new
                // SaveProfileAction on that pass.
                if (saveChanged || saveHandler == empty) {
                    saveHandler = SaveProfileAction(saveAction, personTeam, saveFlag, firstValue, secondValue, thirdValue, fourthValue, 1)
                    composer.updateRememberedValue(saveHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onSave = saveHandler as () -> Any?
                composer.endReplaceGroup()
                composer.startReplaceGroup(900217177)
                // The toggle handler depends only on enabled, so a new FlagProvider is stored
                // whenever enabled flips.
                val enabledChanged = composer.changed(enabled)
                var toggleHandler = composer.rememberedValue()
                if (enabledChanged || toggleHandler == empty) {
                    toggleHandler = FlagProvider(enabled, 9)
                    composer.updateRememberedValue(toggleHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onToggle = toggleHandler as () -> Any?
                composer.endReplaceGroup()
                // The button label is resolved from the profile_save string resource through the
                // composer.
                val buttonText = StringResources.get(R.string.profile_save, composer)
                composer.startReplaceGroup(900223917)
                // IndexedAction(29) is remembered with no keys, so bottomButton gets the same
                // handler instance on every recomposition.
                var extraHandler = composer.rememberedValue()
                if (extraHandler == empty) {
                    extraHandler = IndexedAction(29)
                    composer.updateRememberedValue(extraHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onExtra = extraHandler as () -> Any?
                composer.endReplaceGroup()
                // The bottom button is emitted as the box's second child, after the stats column,
                // and receives onSave, onToggle and onExtra.
                AppUtils.bottomButton(onSave, onToggle, buttonText, false, onExtra, false, null, null, composer, 27648, 224)
                // This method has no matching endNode or endReplaceGroup for the box, the outer
                // row or the replace group opened at the start of the branch; this call comes
                // after the last child of all of them.
                GroupEnds.endAll(composer, true, true, false)
            } else {
                // Portrait keeps everything in one column: the header, then two rows that split
                // the height left after the header.
                composer.startReplaceGroup(-32451567)
                // The outer column carries the padding and then fillMaxSize, so the header, pager
                // row and stats row all sit inside one padded column.
                val outerModifier = modifier.padding(bottom = 32.dp)
                        .then(Modifier.fillMaxSize())
                val columnArrangement = Arrangement.Top
                val outerPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer, 0)
                val outerHash = composer.compoundKeyHash
                val outerLocals = composer.currentCompositionLocalMap
                val outerMaterialized = composer.materialize(outerModifier)
                // One factory and one set of setters serve all four nodes of this branch: the
                // outer column, the pager row, the pager column and the stats row.
                val factory = NodeOps.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                Updaters.update(composer, setMeasurePolicy, outerPolicy)
                val setLocalMap = NodeOps.setLocalMap
                Updaters.update(composer, setLocalMap, outerLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    NodeKeys.updateCompositeKey(outerHash, composer, outerHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                Updaters.update(composer, setModifier, outerMaterialized)
                // weight is available only inside a ColumnScope, so the incoming scope supplies
                // it; the rows carrying it are still measured by the outer column emitted here.
                val columnScope = scope
                val headerText = team.country.name
                AppUtils.header(0, (composer.consume(ThemeLocals.localColors) as ColorPalette).primary.value.toLong(), composer, person.name, headerText, false)
                // Both rows carry weight(0.5f), so they split the height left after the unweighted
                // header: a 1000 px column with a 200 px header gives each row 400 px.
                val pagerRowModifier = with(columnScope) { modifier.weight(0.5f) }
                val rowArrangement = Arrangement.Start
                val pagerRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 0)
                val pagerRowHash = composer.compoundKeyHash
                val pagerRowLocals = composer.currentCompositionLocalMap
                val pagerRowMaterialized = composer.materialize(pagerRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, pagerRowPolicy)
                Updaters.update(composer, setLocalMap, pagerRowLocals)
                if (composer.inserting || composer.rememberedValue() != pagerRowHash) {
                    NodeKeys.updateCompositeKey(pagerRowHash, composer, pagerRowHash, setKeyHash)
                }
                Updaters.update(composer, setModifier, pagerRowMaterialized)
                // Inside the pager row, this column takes the row's full width, unlike the half
                // width used in landscape.
                val pagerColumnModifier = modifier.fillMaxWidth(1.0f)
                val pagerColumnPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer, 0)
                val pagerColumnHash = composer.compoundKeyHash
                val pagerColumnLocals = composer.currentCompositionLocalMap
                val pagerColumnMaterialized = composer.materialize(pagerColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, pagerColumnPolicy)
                Updaters.update(composer, setLocalMap, pagerColumnLocals)
                if (composer.inserting || composer.rememberedValue() != pagerColumnHash) {
                    NodeKeys.updateCompositeKey(pagerColumnHash, composer, pagerColumnHash, setKeyHash)
                }
                // Sets the column modifier, opens the replace group and returns the remembered value
                var pageCountProvider = Analytics.applyThenRemember(composer, pagerColumnMaterialized, setModifier, -1029758853)
                // As in landscape, one IndexedProvider(18) is created on first composition only;
                // applyThenRemember opened the replace group, so endReplaceGroup below closes it.
                if (pageCountProvider == empty) {
                    pageCountProvider = IndexedProvider(18)
                    composer.updateRememberedValue(pageCountProvider)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = pageCountProvider as () -> Any?
                composer.endReplaceGroup()
                val pagerState = PagerStates.rememberState(pageCount, composer, 384)
                AppUtils.pagerDots(pagerState, composer, 0)
                val secondaryAction = this.secondaryAction
                val selection = selection
                val firstState = firstState
                val secondState = this.secondState
                val enabled = this.enabled
                val primaryAction = this.primaryAction
                val tertiaryAction = this.tertiaryAction
                val thirdState = this.thirdState
                PagerView.show(pagerState, null, null, null, 0.0f, null, null, false, null, null,
                        ComposableLambdas.remember(-2001561579, ProfilePageContent(personTeam, firstRef, secondRef, selection, firstState, secondState, thirdRef, fourthRef, fifthRef, sixthRef, enabled, primaryAction, secondaryAction, tertiaryAction, thirdState, 1), composer),
                        composer, 0)
                // These two calls close the pager column and then the pager row, so the stats row
                // is emitted as the outer column's next child.
                composer.endNode()
                composer.endNode()
                val statsRowModifier = with(columnScope) { modifier.weight(0.5f) }
                val statsRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 0)
                val statsRowHash = composer.compoundKeyHash
                val statsRowLocals = composer.currentCompositionLocalMap
                val statsRowMaterialized = composer.materialize(statsRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, setMeasurePolicy, statsRowPolicy)
                Updaters.update(composer, setLocalMap, statsRowLocals)
                if (composer.inserting || composer.rememberedValue() != statsRowHash) {
                    NodeKeys.updateCompositeKey(statsRowHash, composer, statsRowHash, setKeyHash)
                }
                Updaters.update(composer, setModifier, statsRowMaterialized)
                // The stats row reads the same four states and entries as the landscape stats
                // column, but its updater sits in its own replace group under a different key.
                val firstValue = this.firstValue
                val first = firstValue.doubleValue
                val secondValue = this.secondValue
                val second = secondValue.doubleValue
                val thirdValue = thirdValue
                val third = thirdValue.doubleValue
                val fourthValue = this.fourthValue
                val fourth = fourthValue.doubleValue
                val values = entries.value as List<*>
                composer.startReplaceGroup(900330666)
                var updater = composer.rememberedValue()
                if (updater == empty) {
                    updater = ProfileValuesUpdater(firstValue, secondValue, thirdValue, fourthValue, entries, 1)
                    composer.updateRememberedValue(updater)
                }
                @Suppress("UNCHECKED_CAST")
                val onValuesChange = updater as (Any?, Any?) -> Any?
                composer.endReplaceGroup()
                StatsPanels.statsPanel(targetValue, statsConfig, first, second, third, fourth, values, onValuesChange, primaryAction, composer, 12582912)
                // The stats row, the outer column and the branch replace group stay open until
                // this call; portrait emits no bottom button.
                GroupEnds.endAll(composer, true, true, false)
            }
        }
    }
}
