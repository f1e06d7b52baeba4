/*
 * Renders the contents of dialog buttons and one list item, picking the composable body by the
 * integer index each instance holds. Most indices draw a fixed label through buttonLabel. Index 10
 * reads its label from a string resource, and index 6 emits a full-width layout node holding an
 * actions panel wired to eighteen remembered callbacks. Each body casts its three untyped
 * arguments to a scope, a Composer and an Int flag word, and may skip to the group end before
 * emitting anything. The companion holds one shared instance per index from 0 to 11, so callers
 * pick content by choosing an instance.
 */
package app.competition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.actions.ActionLambda as IndexedHandler
import app.compose.ComposerGroups as GroupHelper
import app.coroutines.AppUtils as ItemForm
import app.layout.LayoutSupport as KeyHashHelper
import app.node.NodeFactories
import app.ui.LazyIndexLambda as IndexedCallback
import resources.StringResources

/**
 * Three-argument function object matching the scope, composer and changed-flags shape of a
 * composable content lambda; index is fixed at construction and chooses the branch in invoke.
 */
class DialogButtonContent(@JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerObject: Any?, changed: Any?): Any? {
        // Any index not listed, including 11, negatives and values above 11, falls to the else
        // branch and shows "Upload Data File".
        when (this.index) {
            0, 1, 2, 4, 7, 8, 9 -> buttonLabel(scope, composerObject, changed, "Close")
            3 -> buttonLabel(scope, composerObject, changed, "Save Database")
            5 -> buttonLabel(scope, composerObject, changed, "Generate Custom DB")
            6 -> dataItemContent(scope, composerObject, changed)
            10 -> {
                scope as RowScope
                val composer = composerObject as Composer
                val changedFlags = (changed as Number).toInt()
                // Skips only when bit 0x10 is set and bit 0x01 is clear: changed = 0x10 gives 16
                // and may skip, while 0x11 gives 17 and always re-emits the label.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Label text comes from a string resource
                    P.v1_2.b(StringResources.get(2132017474, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
            }
            else -> buttonLabel(scope, composerObject, changed, "Upload Data File")
        }
        // Always yields Unit, whichever branch ran, so callers cannot tell the branches apart by
        // the result.
        return Unit
    }

    /**
     * Shared body for every fixed-text label; the scope cast throws if the caller passes anything
     * but a RowScope.
     */
    private fun buttonLabel(scope: Any?, composerObject: Any?, changed: Any?, text: String) {
        scope as RowScope
        val composer = composerObject as Composer
        val changedFlags = (changed as Number).toInt()
        // Skip when nothing changed since the last composition
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            P.v1_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    /**
     * The cast inside cached is unchecked, so a remembered slot holding a non-function value fails
     * only when it is cast, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun dataItemContent(scope: Any?, composerObject: Any?, changed: Any?) {
        scope as LazyItemScope
        val composer = composerObject as Composer
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The fraction 1.0f makes the node span the whole width the lazy item offers.
        val modifier = Modifier.fillMaxWidth(1.0f)
        val measurePolicy = C.Q_2.a(Arrangement.Start, Alignment.Top, composer, 0)
        val keyHash = S.d_2.x(composer)
        val localMap = composer.currentCompositionLocalMap
        // Materializing against this composer resolves the modifier before it is stored on the
        // node.
        val materializedModifier = composer.materialize(modifier)
        val nodeFactory = NodeFactories.create
        // Emit the layout node, creating it when inserting
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        S.d_2.M(composer, NodeFactories.setMeasurePolicy, measurePolicy)
        S.d_2.M(composer, NodeFactories.setLocals, localMap)
        val setKeyHash = NodeFactories.setKeyHash
        // The key hash is reapplied only on insertion or when the remembered value differs from
        // the current hash, so an unchanged hash costs no write.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        S.d_2.M(composer, NodeFactories.setModifier, materializedModifier)

        // Composer.Empty marks a slot with nothing remembered yet. cached compares against it by
        // identity, so the factory runs at most once per slot.
        val empty = Composer.Empty
        // Returns the remembered callback, storing a new one on first composition
        fun cached(value: Any?, create: () -> Any): () -> Unit {
            var result = value
            if (result === empty) {
                result = create()
                composer.updateRememberedValue(result)
            }
            // Returns the stored object unchanged on later compositions, so the panel receives the
            // same callback instances each time.
            return result as () -> Unit
        }

        // The replace group wraps all the remembered lookups, so their slot positions stay stable
        // across recompositions.
        composer.startReplaceGroup(-1836874560)
        // The first lookup reads composer.rememberedValue() directly, while each later one goes
        // through GroupHelper.restartGroup with its own key. Keep the eighteen calls in this order
        // between startReplaceGroup and endReplaceGroup.
        val callback1 = cached(composer.rememberedValue()) { IndexedHandler(1) }
        val callback2 = cached(GroupHelper.restartGroup(composer, false, -1836873314)) { IndexedCallback(20) }
        val callback3 = cached(GroupHelper.restartGroup(composer, false, -1836872128)) { IndexedHandler(1) }
        val callback4 = cached(GroupHelper.restartGroup(composer, false, -1836870784)) { IndexedHandler(1) }
        val callback5 = cached(GroupHelper.restartGroup(composer, false, -1836869568)) { IndexedHandler(1) }
        val callback6 = cached(GroupHelper.restartGroup(composer, false, -1836868351)) { IndexedCallback(10) }
        val callback7 = cached(GroupHelper.restartGroup(composer, false, -1836867072)) { IndexedCallback(0) }
        val callback8 = cached(GroupHelper.restartGroup(composer, false, -1836865887)) { IndexedCallback(10) }
        val callback9 = cached(GroupHelper.restartGroup(composer, false, -1836864671)) { IndexedCallback(10) }
        val callback10 = cached(GroupHelper.restartGroup(composer, false, -1836861472)) { IndexedHandler(1) }
        val callback11 = cached(GroupHelper.restartGroup(composer, false, -1836860320)) { IndexedHandler(1) }
        val callback12 = cached(GroupHelper.restartGroup(composer, false, -1836858975)) { IndexedCallback(10) }
        val callback13 = cached(GroupHelper.restartGroup(composer, false, -1836857471)) { IndexedCallback(10) }
        val callback14 = cached(GroupHelper.restartGroup(composer, false, -1836856224)) { IndexedHandler(1) }
        val callback15 = cached(GroupHelper.restartGroup(composer, false, -1836855106)) { IndexedCallback(19) }
        val callback16 = cached(GroupHelper.restartGroup(composer, false, -1836853824)) { IndexedHandler(1) }
        val callback17 = cached(GroupHelper.restartGroup(composer, false, -1836851618)) { IndexedHandler(1) }
        val callback18 = cached(GroupHelper.restartGroup(composer, false, -1836850241)) { IndexedCallback(10) }
        // Closes the group opened before the first lookup. An early return between the two calls
        // would leave it unbalanced.
        composer.endReplaceGroup()
        // The callbacks fill positions 1 to 16, 18 and 20 of this call, and the other callback
        // positions receive null. The trailing integers are passed unchanged.
        ItemForm.actionsPanel(callback1, callback2, callback3, callback4, callback5, callback6, callback7, callback8,
            callback9, callback10, callback11, callback12, callback13, callback14, callback15, callback16,
            null, callback17, null, callback18, null, null, null, null, null, false, null, composer, 920350134,
            819686838, 0, 133431296)
        // Closes the node opened by startReusableNode. The skip path returns before that call, so
        // it never opens a node it would need to close.
        composer.endNode()
    }

    companion object {
        @JvmField
        val closeTextButtonA: DialogButtonContent = DialogButtonContent(0)
        @JvmField
        val closeTextButtonB: DialogButtonContent = DialogButtonContent(1)
        @JvmField
        val closeTextButtonC: DialogButtonContent = DialogButtonContent(2)
        @JvmField
        val saveDatabaseButton: DialogButtonContent = DialogButtonContent(3)
        @JvmField
        val closeTextButtonD: DialogButtonContent = DialogButtonContent(4)
        @JvmField
        val generateCustomDbButton: DialogButtonContent = DialogButtonContent(5)
        /**
         * Index 6 routes to the private dataItemContent method, whose scope cast needs a
         * LazyItemScope rather than a RowScope.
         */
        @JvmField
        val dataItemContent: DialogButtonContent = DialogButtonContent(6)
        @JvmField
        val closeTextButtonE: DialogButtonContent = DialogButtonContent(7)
        @JvmField
        val closeTextButtonF: DialogButtonContent = DialogButtonContent(8)
        @JvmField
        val closeTextButtonG: DialogButtonContent = DialogButtonContent(9)
        @JvmField
        val localizedButtonText: DialogButtonContent = DialogButtonContent(10)
        /**
         * Index 11 has no case of its own in invoke and is served by the else branch.
         */
        @JvmField
        val uploadDataFileButton: DialogButtonContent = DialogButtonContent(11)
    }
}
