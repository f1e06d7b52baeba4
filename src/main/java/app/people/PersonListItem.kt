/*
 * Renders one lazy-list row as a full-width clickable column that holds a PersonCard. Each run
 * builds or reuses remembered callback objects, each keyed on the constructor values it captures,
 * so PersonCard gets the same instances while those values stay the same. The click handler and
 * the card callbacks capture the repository, viewModel, seasonIndex, position, the three
 * MutableState holders and state in various combinations. Every start/end group pair must stay
 * balanced and in the same order, because remembered slots are matched by their position across
 * recompositions.
 */
package app.people

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.data.RaceHistoryItem
import app.lambda.ConstantAction
import app.lambda.IndexAction
import app.lambda.PairAction
import app.model.Achievement
import app.ui.lambda.EmptyAction
import app.ui.person.PersonCard

/**
 * Holds the values one row needs and is invoked as the row content with the item scope, the
 * composer and change flags.
 */
class PersonListItem(
    private val repository: RaceHistoryItem, 
    private val viewModel: RaceStatsViewModel, 
    private val seasonIndex: Int, 
    private val position: Int, 
    private val onSelect: MutableState<Any?>, 
    private val onRetry: MutableState<Any?>, 
    private val onExpand: MutableState<Any?>, 
    private val state: Achievement
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // When the flag test passes and the composer reports it may skip, the row keeps its
        // previous content and none of the body below runs.
        if ((flags and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A fraction of 1.0 makes the column take the full width offered by the list.
            var modifier = Modifier.fillMaxWidth(1.0f)
            
            // Each replaceable group wraps one remembered value so its slot stays fixed even if
            // code around it changes.
            composer.startReplaceableGroup(2132735423)
            val repoChanged = composer.changedInstance(repository)
            val vmChanged = composer.changedInstance(viewModel)
            var onSelectLambda = composer.rememberedValue()
            
            // Composer.Empty means nothing was stored yet, which is true on first composition;
            // later the action is rebuilt only when repository or viewModel is a different
            // instance, for example a new viewModel makes vmChanged true and stores a fresh
            // PairAction.
            if (repoChanged || vmChanged || onSelectLambda == Composer.Empty) {
                onSelectLambda = PairAction(15, repository, viewModel)
                composer.updateRememberedValue(onSelectLambda)
            }
            composer.endReplaceableGroup()
            // The cast is needed because rememberedValue returns Any?, and the whole column
            // becomes the click target.
            modifier = modifier.clickable(onClick = onSelectLambda as () -> Unit)

            // Column layout node with the default arrangement and alignment
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The key hash, composition locals and materialized modifier are collected before the
            // node is opened, because the updater below writes them into it.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Opens a layout node that must be closed by the endNode call after PersonCard, so the
            // card's content becomes this column's children.
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the node already in the tree
            // is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Each set call writes to the node when it is new or when the value differs from the
            // last one written.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            updater.set(materialized, ComposeUiNode.SetModifier)

            composer.startReplaceableGroup(1866242444)
            // changed compares the Int by value, while changedInstance, used for object keys here,
            // compares by reference.
            val seasonIndexChanged = composer.changed(seasonIndex)
            var seasonIndexAction = composer.rememberedValue()
            if (seasonIndexChanged || seasonIndexAction == Composer.Empty) {
                seasonIndexAction = IndexAction(seasonIndex, 16)
                composer.updateRememberedValue(seasonIndexAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866245049)
            val historyChanged3 = composer.changedInstance(repository)
            var historyAction3 = composer.rememberedValue()
            if (historyChanged3 || historyAction3 == Composer.Empty) {
                historyAction3 = RepositoryAction(repository, 3)
                composer.updateRememberedValue(historyAction3)
            }
            composer.endReplaceableGroup()
            // Actions with no keys are created once on first composition and then kept for as long
            // as the row stays composed.
            composer.startReplaceableGroup(1866250925)
            var firstEmptyAction = composer.rememberedValue()
            if (firstEmptyAction == Composer.Empty) {
                firstEmptyAction = EmptyAction(1)
                composer.updateRememberedValue(firstEmptyAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1866253549)
            var secondEmptyAction = composer.rememberedValue()
            if (secondEmptyAction == Composer.Empty) {
                secondEmptyAction = EmptyAction(1)
                composer.updateRememberedValue(secondEmptyAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866256302)
            // Non-short-circuit or is used so all three changed calls run every time; with || a
            // true first result would skip the later calls and misalign the slots they read.
            val positionChanged = composer.changedInstance(repository) or
                composer.changed(position) or
                composer.changed(onSelect)
            var positionAction = composer.rememberedValue()
            if (positionChanged || positionAction == Composer.Empty) {
                positionAction = IndexStateAction(position, onSelect, repository)
                composer.updateRememberedValue(positionAction)
            }
            composer.endReplaceableGroup()
            // Like the other keyless actions, these three ConstantAction objects are separate
            // instances, each stored in its own group.
            composer.startReplaceableGroup(1866266766)
            var firstConstantAction = composer.rememberedValue()
            if (firstConstantAction == Composer.Empty) {
                firstConstantAction = ConstantAction(10)
                composer.updateRememberedValue(firstConstantAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1866269326)
            var secondConstantAction = composer.rememberedValue()
            if (secondConstantAction == Composer.Empty) {
                secondConstantAction = ConstantAction(10)
                composer.updateRememberedValue(secondConstantAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866271825)
            // Uses the same seasonIndex key as the earlier group but stores a separate IndexAction
            // with a different second argument.
            val indexChanged15 = composer.changed(seasonIndex)
            var indexAction15 = composer.rememberedValue()
            if (indexChanged15 || indexAction15 == Composer.Empty) {
                indexAction15 = IndexAction(seasonIndex, 15)
                composer.updateRememberedValue(indexAction15)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1866274414)
            var thirdConstantAction = composer.rememberedValue()
            if (thirdConstantAction == Composer.Empty) {
                thirdConstantAction = ConstantAction(10)
                composer.updateRememberedValue(thirdConstantAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866277134)
            // The three RepositoryAction groups below differ only in the number passed, and each
            // is rebuilt when a different repository instance arrives.
            val historyChanged0 = composer.changedInstance(repository)
            var historyAction0 = composer.rememberedValue()
            if (historyChanged0 || historyAction0 == Composer.Empty) {
                historyAction0 = RepositoryAction(repository, 0)
                composer.updateRememberedValue(historyAction0)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866280629)
            val historyChanged1 = composer.changedInstance(repository)
            var historyAction1 = composer.rememberedValue()
            if (historyChanged1 || historyAction1 == Composer.Empty) {
                historyAction1 = RepositoryAction(repository, 1)
                composer.updateRememberedValue(historyAction1)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866284540)
            // Rebuilt when either the repository instance or the onRetry holder changes; again or
            // keeps both checks running.
            val retryChanged0 = composer.changedInstance(repository) or composer.changed(onRetry)
            var retryAction0 = composer.rememberedValue()
            if (retryChanged0 || retryAction0 == Composer.Empty) {
                retryAction0 = StateRepositoryAction(0, onRetry, repository)
                composer.updateRememberedValue(retryAction0)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866288796)
            val retryChanged1 = composer.changedInstance(repository) or composer.changed(onRetry)
            var retryAction1 = composer.rememberedValue()
            if (retryChanged1 || retryAction1 == Composer.Empty) {
                retryAction1 = StateRepositoryAction(1, onRetry, repository)
                composer.updateRememberedValue(retryAction1)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1866292749)
            var thirdEmptyAction = composer.rememberedValue()
            if (thirdEmptyAction == Composer.Empty) {
                thirdEmptyAction = EmptyAction(1)
                composer.updateRememberedValue(thirdEmptyAction)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1866293357)
            var fourthEmptyAction = composer.rememberedValue()
            if (fourthEmptyAction == Composer.Empty) {
                fourthEmptyAction = EmptyAction(1)
                composer.updateRememberedValue(fourthEmptyAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866296058)
            val historyChanged2 = composer.changedInstance(repository)
            var historyAction2 = composer.rememberedValue()
            if (historyChanged2 || historyAction2 == Composer.Empty) {
                historyAction2 = RepositoryAction(repository, 2)
                composer.updateRememberedValue(historyAction2)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866303117)
            var fifthEmptyAction = composer.rememberedValue()
            if (fifthEmptyAction == Composer.Empty) {
                fifthEmptyAction = EmptyAction(1)
                composer.updateRememberedValue(fifthEmptyAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866305981)
            // Depends only on onExpand, so a new repository or viewModel does not replace this
            // action.
            val expandChanged = composer.changed(onExpand)
            var expandAction = composer.rememberedValue()
            if (expandChanged || expandAction == Composer.Empty) {
                expandAction = StateAction(onExpand, 7)
                composer.updateRememberedValue(expandAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866313137)
            // Tracks both repository and state by reference, so replacing either one yields a new
            // PairAction.
            val achievementChanged = composer.changedInstance(repository) or composer.changedInstance(state)
            var achievementAction = composer.rememberedValue()
            if (achievementChanged || achievementAction == Composer.Empty) {
                achievementAction = PairAction(16, repository, state)
                composer.updateRememberedValue(achievementAction)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1866319140)
            val vmChangedForCard = composer.changedInstance(viewModel)
            var loadPersonCard = composer.rememberedValue()
            if (vmChangedForCard || loadPersonCard == Composer.Empty) {
                // Storing the bound reference keeps one function instance per viewModel instead of
                // creating a new one on every recomposition.
                loadPersonCard = viewModel::onLoadPersonCard
                composer.updateRememberedValue(loadPersonCard)
            }
            composer.endReplaceableGroup()

            // Arguments are positional and many share the type () -> Unit, so swapping two still
            // compiles but wires a callback to the wrong slot; the order must follow PersonCard's
            // parameter list.
            PersonCard(
                seasonIndexAction as () -> Unit,
                historyAction3 as () -> Unit,
                firstEmptyAction as () -> Unit,
                secondEmptyAction as () -> Unit,
                positionAction as () -> Unit,
                firstConstantAction as () -> Unit,
                secondConstantAction as () -> Unit,
                indexAction15 as () -> Unit,
                thirdConstantAction as () -> Unit,
                historyAction0 as () -> Unit,
                historyAction1 as () -> Unit,
                retryAction0 as () -> Unit,
                retryAction1 as () -> Unit,
                thirdEmptyAction as () -> Unit,
                fourthEmptyAction as () -> Unit,
                historyAction2 as () -> Unit,
                0,
                fifthEmptyAction as () -> Unit,
                null,
                expandAction as () -> Unit,
                null,
                achievementAction as () -> Unit,
                loadPersonCard as (Int) -> Unit,
                null,
                null,
                false,
                null,
                composer,
                102436224,
                14183424,
                0,
                127139840
            )
            // Closes the node opened by startReusableNode; removing it would leave the composer's
            // node stack unbalanced.
            composer.endNode()
        }
    }
}
