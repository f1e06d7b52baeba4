package app.competition

import callbacks.IndexedCallback
import forms.ItemForm
import groups.GroupHelper
import handlers.IndexedHandler
import keyhash.KeyHashHelper

/**
 * One function type serves every dialog button body, and index picks the content. The companion
 * holds one shared instance per index 0–11, so instances carry no state beyond index.
 */
class DialogButtonContent(@JvmField val index: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerObject: Any?, changed: Any?): Any? {
        when (this.index) {
            // Seven indices share the "Close" label; any index not matched below, including 11 and
            // anything outside 0–10, falls to "Upload Data File".
            0, 1, 2, 4, 7, 8, 9 -> buttonLabel(scope, composerObject, changed, "Close")
            3 -> buttonLabel(scope, composerObject, changed, "Save Database")
            5 -> buttonLabel(scope, composerObject, changed, "Generate Custom DB")
            6 -> dataItemContent(scope, composerObject, changed)
            10 -> {
                scope as C.U_2
                val composer = composerObject as S.p_2
                val changedFlags = (changed as Number).toInt()
                // Same change check as buttonLabel, kept separate because this label is looked up
                // each time rather than passed in as fixed text.
                if ((changedFlags and 0x11) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // Label text comes from a string resource
                    P.v1_2.b(w5.u0_2.O(2132017474, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070)
                }
            }
            else -> buttonLabel(scope, composerObject, changed, "Upload Data File")
        }
        // Always returns Unit, whichever branch ran.
        return Unit
    }

    private fun buttonLabel(scope: Any?, composerObject: Any?, changed: Any?, text: String) {
        scope as C.U_2
        val composer = composerObject as S.p_2
        val changedFlags = (changed as Number).toInt()
        // Skip when nothing changed since the last composition
        if ((changedFlags and 0x11) == 16 && composer.D()) {
            composer.R()
        } else {
            P.v1_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun dataItemContent(scope: Any?, composerObject: Any?, changed: Any?) {
        scope as D.c_2
        val composer = composerObject as S.p_2
        val changedFlags = (changed as Number).toInt()
        if ((changedFlags and 0x11) == 16 && composer.D()) {
            composer.R()
            return
        }
        val modifier = androidx.compose.foundation.layout.c_2.e(f0.l_2.b, 1.0f)
        val measurePolicy = C.Q_2.a(C.j_2.a, f0.b_2.l, composer, 0)
        val keyHash = composer.P
        val localMap = composer.n()
        val materializedModifier = f0.a_2.c(composer, modifier)
        val nodeFactory = E0.f_2.b
        // Emit the layout node, creating it when inserting
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        S.d_2.M(composer, E0.f_2.e, measurePolicy)
        S.d_2.M(composer, E0.f_2.d, localMap)
        val setKeyHash = E0.f_2.f
        // Written only for a new node or when the stored hash differs, so an unchanged hash costs
        // no write.
        if (composer.O || composer.M() != keyHash) {
            KeyHashHelper.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        S.d_2.M(composer, E0.f_2.c, materializedModifier)

        val empty = S.l_2.a
        // Returns the remembered callback, storing a new one on first composition
        fun cached(value: Any?, create: () -> Any): () -> Unit {
            var result = value
            // Identity check against the shared empty marker, so a new callback is created and
            // stored only when the slot holds that marker. Otherwise the stored callback is
            // reused.
            if (result === empty) {
                result = create()
                composer.g0(result)
            }
            return result as () -> Unit
        }

        composer.W(-1836874560)
        // The first lookup reads composer.M() directly, while each later one goes through
        // GroupHelper.nextRemembered with its own key. Keep the eighteen calls in this order
        // between W and q(false).
        val callback1 = cached(composer.M()) { IndexedHandler(1) }
        val callback2 = cached(GroupHelper.nextRemembered(composer, false, -1836873314)) { IndexedCallback(20) }
        val callback3 = cached(GroupHelper.nextRemembered(composer, false, -1836872128)) { IndexedHandler(1) }
        val callback4 = cached(GroupHelper.nextRemembered(composer, false, -1836870784)) { IndexedHandler(1) }
        val callback5 = cached(GroupHelper.nextRemembered(composer, false, -1836869568)) { IndexedHandler(1) }
        val callback6 = cached(GroupHelper.nextRemembered(composer, false, -1836868351)) { IndexedCallback(10) }
        val callback7 = cached(GroupHelper.nextRemembered(composer, false, -1836867072)) { IndexedCallback(0) }
        val callback8 = cached(GroupHelper.nextRemembered(composer, false, -1836865887)) { IndexedCallback(10) }
        val callback9 = cached(GroupHelper.nextRemembered(composer, false, -1836864671)) { IndexedCallback(10) }
        val callback10 = cached(GroupHelper.nextRemembered(composer, false, -1836861472)) { IndexedHandler(1) }
        val callback11 = cached(GroupHelper.nextRemembered(composer, false, -1836860320)) { IndexedHandler(1) }
        val callback12 = cached(GroupHelper.nextRemembered(composer, false, -1836858975)) { IndexedCallback(10) }
        val callback13 = cached(GroupHelper.nextRemembered(composer, false, -1836857471)) { IndexedCallback(10) }
        val callback14 = cached(GroupHelper.nextRemembered(composer, false, -1836856224)) { IndexedHandler(1) }
        val callback15 = cached(GroupHelper.nextRemembered(composer, false, -1836855106)) { IndexedCallback(19) }
        val callback16 = cached(GroupHelper.nextRemembered(composer, false, -1836853824)) { IndexedHandler(1) }
        val callback17 = cached(GroupHelper.nextRemembered(composer, false, -1836851618)) { IndexedHandler(1) }
        val callback18 = cached(GroupHelper.nextRemembered(composer, false, -1836850241)) { IndexedCallback(10) }
        composer.q(false)
        // Arguments are positional: callback17 and callback18 sit between fixed nulls, and the
        // trailing integers follow that layout.
        ItemForm.render(callback1, callback2, callback3, callback4, callback5, callback6, callback7, callback8,
            callback9, callback10, callback11, callback12, callback13, callback14, callback15, callback16,
            null, callback17, null, callback18, null, null, null, null, null, false, null, composer, 920350134,
            819686838, 0, 133431296)
        composer.q(true)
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
        @JvmField
        val uploadDataFileButton: DialogButtonContent = DialogButtonContent(11)
    }
}
