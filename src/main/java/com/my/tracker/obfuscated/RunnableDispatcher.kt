/*
 * Runs one action chosen by an integer code, pairing a target object with the code at
 * construction. Codes 0 to 28 each have their own branch, and any other code takes the last one.
 * run casts data to the type its code expects and calls the matching static or instance method.
 * Code 18 alone holds inline logic: it lays out a semantics host's view, compares each node's text
 * with snapshots from the previous pass, reports changed text, then replaces the snapshots and the
 * saved root.
 */
package com.my.tracker.obfuscated

import capture.SemanticsHost

import collections.ListUtils

import com.chartboost.sdk.impl.u1_2
import com.chartboost.sdk.impl.u7_2
import com.chartboost.sdk.impl.w5_2
import com.chartboost.sdk.impl.x1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.my.tracker.recsys.OfferRequest
import com.fenmelio.appconsentv3.ui.AppConsentActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.yandex.mobile.ads.mediation.unityads.uat

import core.Holder

import errors.ErrorHelpers

import io.appmetrica.analytics.impl.h2_2
import io.appmetrica.analytics.impl.m1_2

import platform.NodeEntry
import platform.NodeSnapshot

import semantics.SemanticsProps

import widget.LayoutView

class RunnableDispatcher(@JvmField val data: Any, @JvmField val type: Int)
    : Runnable
{
    override fun run() {
        // A data object that does not match the cast for its code throws ClassCastException when
        // run, not at construction; type 8 with anything but an initialization listener fails
        // here.
        when (type)
        {
            0 -> p_2.l(data as p_2)
            1 -> OfferRequest.c(data as OfferRequest)
            2 -> AppConsentActivity.h(data as AppConsentActivity)
            3 -> UnityAdsImplementation.a(data as IUnityAdsTokenListener)
            4 -> BiddingBaseManager.c(data as BiddingBaseManager)
            5 -> ShowOperationState.a(data as ShowOperationState)
            6 -> BannerView.a(data as BannerView)
            7 -> ScarBannerContainer.a(data as ScarBannerContainer)
            8 -> (data as IUnityAdsInitializationListener).onInitializationComplete()
            9 -> com.vungle.ads.l_2.b(data as com.vungle.ads.internal.executor.f_2)
            10 -> com.vungle.ads.w_2.b(data as com.vungle.ads.w_2)
            11 -> com.vungle.ads.internal.k_2.a(data as Holder<*>)
            12 -> com.vungle.ads.internal.load.c_2.a(data as com.vungle.ads.internal.load.c_2)
            13 -> com.vungle.ads.internal.util.a_2.a(data as com.vungle.ads.internal.util.a_2)
            14 -> uat.b(data as uat)
            15 -> InMobiUnifiedIdService.a(data as InMobiUserDataModel)
            16 -> InMobiUnifiedIdService.b(data as InMobiUnifiedIdInterface)
            17 -> LevelPlayNativeAd.c(data as LevelPlayNativeAd)
            18 -> {
                with(data as SemanticsHost) {
                    // When the host is disabled nothing happens, so previous snapshots,
                    // previousRoot and checkingForChanges stay as they were.
                    if (isEnabled()) {
                        val hostView = view
                        // Called before the comparisons so they read the tree as it stands after
                        // measureAndLayout.
                        hostView.measureAndLayout(true)

                        // Both comparisons read previousRoot, which is replaced only at the end of
                        // this branch, so they see the root saved by the last completed pass.
                        compareRemoved(hostView.semanticsOwner.rootNode(), previousRoot)
                        compareAdded(hostView.semanticsOwner.rootNode(), previousRoot)

                        val table = currentNodes()
                        val keys = table.keys
                        val metadata = table.metadata
                        // This is the index of the last metadata word scanned; with fewer than two
                        // words it is negative and the whole scan is skipped.
                        val last0 = metadata.size - 2
                        val previous = previousNodes

                        // Walks the occupied slots of the table; each metadata word holds eight control bytes
                        if (last0 >= 0) {
                            var slot0 = 0
                            while (true) {
                                var slotBits0 = metadata[slot0]
                                // A word is skipped only when every one of its bytes has the high
                                // bit set and the lowest bit clear; any other word is checked byte
                                // by byte below.
                                if ((slotBits0.inv() shl 7) and slotBits0 and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // For every word before last0 this gives 8, and at last0 it
                                    // gives 7: slot0 1 and last0 2 give inv(-1) = 0, ushr 31 = 0,
                                    // so 8, while slot0 2 gives inv(0) = -1, ushr 31 = 1, so 7.
                                    val numFull = 8 - ((slot0 - last0).inv() ushr 31)
                                    for (idx in 0 until numFull) {
                                        // Only the lowest byte is tested, and a value below 128
                                        // marks a slot whose key is read; the shift further down
                                        // brings the next byte into place.
                                        if (slotBits0 and 0xFFL < 128L) {
                                            // Each word covers eight slots, so word 2, byte 3 maps
                                            // to key index 2 * 8 + 3 = 19.
                                            val id = keys[(slot0 shl 3) + idx]
                                            // A null snapshot means the id was absent when
                                            // previous was last filled, so the node is handled as
                                            // new and all its text is reported.
                                            val oldCopy = previous.get(id) as NodeSnapshot?
                                            val entry = table.get(id) as NodeEntry?
                                            val node = entry?.node
                                            // A key in the table with no node breaks the table's
                                            // invariant; the explicit throw after the helper stops
                                            // execution even if that helper returns.
                                            if (node == null) {
                                                ErrorHelpers.throwWithMessage("no value for specified key")
                                                throw NullPointerException()
                                            }
                                            val config = node.config
                                            val nodeId = node.id
                                            val props = config.props

                                            if (oldCopy == null) {
                                                for (item in config) {
                                                    val key = item.key
                                                    val textKey = SemanticsProps.text
                                                    if (key == textKey) {
                                                        // When the text list is missing, the nullable
                                                        // toString sends the string "null".
                                                        val list = props.get(textKey) as List<*>?
                                                        sendTextChanged(
                                                            nodeId,
                                                            (if (list != null) ListUtils.firstElement(list) else null).toString()
                                                        )
                                                    }
                                                }
                                            } else {
                                                for (item in config) {
                                                    val key = item.key
                                                    val textKey = SemanticsProps.text
                                                    if (key == textKey) {
                                                        // Only the values ListUtils.firstElement returns for
                                                        // the old and new lists are compared, using equals,
                                                        // so a change limited to later elements is not
                                                        // reported.
                                                        val oldList = oldCopy.config.props.get(textKey) as List<*>?
                                                        val oldText = if (oldList != null) ListUtils.firstElement(oldList) else null
                                                        val newList = props.get(textKey) as List<*>?
                                                        val newText = if (newList != null) ListUtils.firstElement(newList) else null

                                                        if (oldText != newText) {
                                                            sendTextChanged(nodeId, newText.toString())
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        slotBits0 = slotBits0 shr 8
                                    }
                                    // A word scanned with fewer than 8 bytes is the last one and
                                    // ends the loop; a last word that the mask test skipped is
                                    // stopped by the slot0 == last0 check instead.
                                    if (numFull != 8) {
                                        break
                                    }
                                }
                                if (slot0 == last0) {
                                    break
                                }
                                slot0 += 1
                            }
                        }
                        // Clearing must come after the comparison, which reads previous, and
                        // before the refill, so ids no longer in the table keep no stale snapshot.
                        previous.clear()
                        val table1 = currentNodes()
                        val keys1 = table1.keys
                        val values1 = table1.values
                        val metadata1 = table1.metadata
                        val last1 = metadata1.size - 2
                        // Snapshots every current node into the previous-nodes table
                        if (last1 >= 0) {
                            var slot = 0
                            while (true) {
                                var slotBits = metadata1[slot]
                                if ((slotBits.inv() shl 7) and slotBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // Same count as the first scan: 8 bytes per word, and 7 at the
                                    // word at last1.
                                    val limit = 8 - ((slot - last1).inv() ushr 31)
                                    for (i in 0 until limit) {
                                        if (slotBits and 0xFFL < 128L) {
                                            val slotIdx = (slot shl 3) + i
                                            val key = keys1[slotIdx]
                                            // Occupied values are cast without a null check,
                                            // unlike the comparison pass, which checks each node
                                            // before use.
                                            val value = values1[slotIdx] as NodeEntry
                                            // Each snapshot stores the node together with the
                                            // table that currentNodes() returns at this point.
                                            previous.set(key, NodeSnapshot(value.node, currentNodes()))
                                        }
                                        slotBits = slotBits shr 8
                                    }
                                    if (limit != 8) {
                                        break
                                    }
                                }
                                if (slot == last1) {
                                    break
                                }
                                slot += 1
                            }
                        }
                        // previousRoot is replaced last so that the next run's compareRemoved and
                        // compareAdded work from this pass's root; checkingForChanges is cleared
                        // only after both the tables and the root are updated.
                        previousRoot = NodeSnapshot(hostView.semanticsOwner.rootNode(), currentNodes())
                        checkingForChanges = false
                    }
                }
            }
            19 -> (data as LayoutView).requestLayout()
            20 -> (data as io.appmetrica.analytics.impl.e_2).a()
            21 -> h2_2.a(data as h2_2)
            // Code 22 passes the data itself, cast to an array, to the static m1_2.a, while code
            // 23 calls e on an m1_2 instance.
            22 -> m1_2.a(data as Array<Any?>)
            23 -> (data as m1_2).e()
            24 -> (data as io.appmetrica.analytics.impl.p0_2).q()
            25 -> com.chartboost.sdk.impl.a_2.a(data as com.chartboost.sdk.impl.a_2)
            26 -> (data as u1_2).c()
            27 -> u7_2.a(data as u7_2)
            // Code 28 is the last listed code; any other value, negative values included, reaches
            // the else branch, and its data must be an x1_2.
            28 -> w5_2.a(data as w5_2)
            else -> x1_2.a(data as x1_2)
        }
    }
}
