/*
 * Implements a zero-argument function reference whose invoke() branches on an integer kind, fixed
 * at construction, and runs one action against the bound receiver. Each branch first casts the
 * receiver to the type it expects. Fragment branches look up a TeamMembersViewModel scoped to the
 * fragment's own store. Most ViewModel branches raise dialogVisible, do their work on
 * Dispatchers.IO, then publish the result and lower the flag on Dispatchers.Main. Kind 28 makes
 * three ordered passes over collections held by its receiver, where the second pass feeds the
 * third through a shared collection, and then runs final checks.
 */
package app.dashboard.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.competition.TeamMembersViewModel
import app.screens.ScreenType
import com.lannovo.biathlonheadcoach.BuildConfig
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.ui.dashboard.DashboardFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bound function reference; [kind] selects which target is invoked on the bound receiver.
 */
class DashboardActionRef : FunctionReferenceImpl, Function0<Any?> {

    /**
     * Chooses the branch that invoke() runs. Either constructor sets it once, and no other code
     * writes it. Kinds 3 and 4 share one body, as do kinds 11, 18 and 21, kinds 14 and 22, and
     * kinds 17, 20 and 24. Any value not matched falls to the last branch.
     */
    @JvmField
    val kind: Int

    /**
     * Passes every piece of reflective metadata to the superclass unchanged. Kind is stored
     * separately and is not checked against name or signature.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Derives both the name and the signature from kind, always with arity 0, flags 0 and
     * TeamMembersViewModel as owner. For example, kind 19 gives the name "onGenerateDbReturned"
     * and the signature "onGenerateDbReturned()V". A kind with no entry in nameOf, such as 5 or
     * 28, gets "returnToPreviousScreen".
     */
    constructor(receiver: Any?, kind: Int) :
        super(0, receiver, TeamMembersViewModel::class.java, nameOf(kind), nameOf(kind) + "()V", 0) {
        this.kind = kind
    }

    /**
     * Only kinds 0 and 2 can return something other than Unit. Kind 0 may also return null. A
     * receiver whose type differs from the cast in the chosen branch causes a ClassCastException
     * before any work is done.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each platform call is gated on the API level that introduced it. Below level 29,
                // this branch makes no call and returns null.
                val v = receiver as View
                if (Build.VERSION.SDK_INT >= 30) {
                    I0.h_2.a(
                        v,
                        View.IMPORTANT_FOR_CONTENT_CAPTURE_YES,
                    )
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val session: ContentCaptureSession =
                        I0.g_2.a(v)
                            ?: return null
                    // The result of this call is passed back to the caller as is.
                    return I0.e_2(session, v)
                }
                return null
            }

            1 -> {
                val v = receiver as F0.u_2
                // The view is left untouched unless it is focused itself or holds a focused
                // descendant.
                if (v.isFocused() || v.hasFocus()) {
                    v.clearFocus()
                }
                return Unit
            }

            2 -> {
                // The receiver's result is returned unchanged rather than replaced with Unit.
                return (receiver as F0.u_2).x()
            }

            in 3..4 -> {
                (receiver as c.A_2).f()
                // Kinds 3 and 4 both reach this line after the same single call.
                return Unit
            }

            5 -> {
                (receiver as DashboardFragment).run {
                    Log.d("Yandex", "Call prepare Rewarded Ad")
                    // The bundle carries one pair, adType set to "Reward".
                    val bundle = D9.d_2.e(Pair("adType", "Reward"))
                    // The bundle is handed to the activity's fragment manager under the key
                    // "prepareAd".
                    requireActivity().supportFragmentManager.b0(bundle, "prepareAd")
                }
                return Unit
            }

            6 -> {
                (receiver as DashboardFragment).run {
                    // Order matters here: the task moves back, then the activity finishes, then
                    // exit(0) stops the process. exit() does not return normally, so the return
                    // after this block is not reached.
                    requireActivity().moveTaskToBack(true)
                    requireActivity().finish()
                    Runtime.getRuntime().exit(0)
                }
                return Unit
            }

            7 -> {
                (receiver as DashboardFragment).run {
                    // A ViewModelProvider built on this fragment's own viewModelStore returns the
                    // same instance each time the store is the same. Kinds 7, 8 and 9 therefore
                    // share state with every other user of that store.
                    val viewModel: TeamMembersViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(TeamMembersViewModel::class)
                    viewModel.launchRewardedAd(requireContext(), "", "Version_25.04.05-s25", true)
                }
                return Unit
            }

            8 -> {
                (receiver as DashboardFragment).run {
                    val viewModel: TeamMembersViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(TeamMembersViewModel::class)
                    // The value returned by hasAgeFeature is discarded. Only its side effects
                    // matter to this branch.
                    viewModel.hasAgeFeature(requireContext())
                }
                return Unit
            }

            9 -> {
                (receiver as DashboardFragment).run {
                    // The flag is set before the destination check. So after the first call, later
                    // calls do nothing even if that first check failed.
                    if (!screenReady) {
                        screenReady = true
                        // The navigation steps run only when this chain yields R.id.mainDashboard.
                        // A null from f() fails the comparison and skips them.
                        if (a.b_2.q(this).f()?.j == R.id.mainDashboard) {
                            Log.d("BHCLOG", "Navigate to Race")

                            val viewModel: TeamMembersViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(TeamMembersViewModel::class)
                            // The three fragment-manager calls on the keys "runRaceFragment" and
                            // "adLoadedResultForRace" run before the j call and before the restore
                            // bundle is sent. Keep this order when changing the sequence.
                            requireActivity().supportFragmentManager.f("runRaceFragment")
                            requireActivity().supportFragmentManager.e("adLoadedResultForRace")
                            requireActivity().supportFragmentManager.f("adLoadedResultForRace")
                            a.b_2.q(this).j(R.id.raceFragment)
                            // The bundle passed under "runRaceFragment" has raceParam set to
                            // "restore".
                            val racePausedBundle = D9.d_2.e(Pair("raceParam", "restore"))
                            requireActivity().supportFragmentManager.b0(racePausedBundle, "runRaceFragment")
                            // The three flags are reset by direct assignment to value after
                            // navigation has been requested.
                            viewModel.warningVisible.value = false
                            viewModel.dialogVisible.value = false
                            viewModel.saving.value = false
                        }
                    }
                }
                return Unit
            }

            10 -> {
                (receiver as DashboardFragment).run {
                    // ACTION_VIEW with an https URI is handed to whichever activity resolves it.
                    // startActivity throws ActivityNotFoundException if none does.
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/docs/use-custom-athletes-database/")))
                }
                return Unit
            }

            11 -> {
                (receiver as TeamMembersViewModel).returnToPreviousScreen()
                return Unit
            }

            12 -> {
                (receiver as TeamMembersViewModel).run {
                    // The flag is raised synchronously, before the coroutine is even scheduled. It
                    // stays true while the IO work runs.
                    dialogVisible.update { true }
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("POINTSWTF25", "load cup table coroutine")
                        }

                        // The cup tables are computed on the IO dispatcher from site, with null as
                        // the second argument.
                        val mappedTables = calculateRacePointsUseCase.calculateRaceCupTables(site, null)

                        // The result is assigned and the flag lowered together, on the main
                        // dispatcher, after the IO computation finishes.
                        withContext(Dispatchers.Main) {
                            competitionSummaryData = mappedTables
                            dialogVisible.value = false
                        }
                    }
                }
                return Unit
            }

            13 -> {
                (receiver as TeamMembersViewModel).run {
                    dialogVisible.update { true }
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("POINTSWTF25", "CO summary coroutine")
                        }

                        // Kind 13 has the same shape as kind 12 but calls the summary variant with
                        // four null arguments. Both kinds write competitionSummaryData, so
                        // whichever finishes last wins.
                        val mappedTables =
                            calculateRacePointsUseCase.calculateCompetitionSummaryTables(
                                site,
                                null,
                                null,
                                null,
                                null
                            )

                        withContext(Dispatchers.Main) {
                            competitionSummaryData = mappedTables
                            dialogVisible.value = false
                        }
                    }
                }
                return Unit
            }

            14 -> {
                (receiver as TeamMembersViewModel).run {
                    // Kinds 14 and 22 both clear selectedCompetition to null, with no coroutine
                    // involved.
                    selectedCompetition.update { null }
                }
                return Unit
            }

            15 -> {
                (receiver as TeamMembersViewModel).run {
                    dialogVisible.update { true }
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("POINTSWTF25", "RC reset coroutine")
                        }

                        // The result is a map that is indexed below by the dashboard's
                        // selected-date value.
                        val competitionsBySeason = calculateRacePointsUseCase.resetCompetitionCoupon()
                        if (BuildConfig.DEBUG) {
                            Log.d(
                                "POINTSWTF25",
                                "reset coupon ${dashboardModifierBridge.dashboardSelectedDate.value}"
                            )
                        }

                        // The selected date is read again here as the map key. If the map has no
                        // entry for it, no coupon data is assigned and dialogVisible is cleared.
                        competitionsBySeason[dashboardModifierBridge.dashboardSelectedDate.value]?.let { files ->
                            val sortedFiles = files.sortedByDescending { it.name }
                            if (BuildConfig.DEBUG) {
                                Log.d("POINTSWTF25", "COUPONSIZE${sortedFiles.size}")
                            }

                            val mappedCoupons =
                                calculateRacePointsUseCase.resetCompetitionCouponTable(sortedFiles)

                            withContext(Dispatchers.Main) {
                                // Kind 15 writes competitionCouponData. Kind 26 runs the same
                                // steps but writes raceCouponData.
                                competitionCouponData = mappedCoupons
                                dialogVisible.value = false
                            }
                        } ?: withContext(Dispatchers.Main) { dialogVisible.value = false }
                    }
                }
                return Unit
            }

            16 -> {
                with(receiver as TeamMembersViewModel) {
                    // The current screen is set first. The next screen comes from
                    // resolveScreenType, or falls back to TEAM_MEMBERS_WOMEN when that returns
                    // null.
                    setCurrentScreenType(ScreenType.TRAINING_TEAM_MEMBERS_WOMEN)
                    setNextScreenType(
                        resolveScreenType(ScreenType.TRAINING_TEAM_MEMBERS_WOMEN)
                            ?: ScreenType.TEAM_MEMBERS_WOMEN
                    )
                }
                return Unit
            }

            17 -> {
                (receiver as TeamMembersViewModel).onGenerateCustomDb()
                return Unit
            }

            18 -> {
                (receiver as TeamMembersViewModel).returnToPreviousScreen()
                return Unit
            }

            19 -> {
                (receiver as TeamMembersViewModel).run {
                    // Unlike kinds 12, 13, 15, 26 and 27, this branch never raises dialogVisible.
                    // It only lowers it, inside the callback.
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("BUTTONACT", "onGenerateDbReturned: on io scope")
                        }

                        // The callback first hands the dataset to onGenerateDatabaseReturnResult,
                        // then lowers dialogVisible, in that order.
                        site.generateDatabase(
                            requestUseCase = requestUseCase,
                            attemptsUseCase = attemptsUseCase,
                            databaseRepository = databaseRepository
                        ) { dataset ->
                            onGenerateDatabaseReturnResult(dataset)
                            dialogVisible.value = false
                        }
                    }
                }
                return Unit
            }

            20 -> {
                (receiver as TeamMembersViewModel).onGenerateCustomDb()
                return Unit
            }

            21 -> {
                (receiver as TeamMembersViewModel).returnToPreviousScreen()
                return Unit
            }

            22 -> {
                (receiver as TeamMembersViewModel).run {
                    selectedCompetition.update { null }
                }
                return Unit
            }

            23 -> {
                (receiver as TeamMembersViewModel).run {
                    // The new value negates loadingRaceFlow.value, not loadingRace's own current
                    // value. For example, if loadingRaceFlow holds false, loadingRace becomes
                    // true.
                    loadingRace.update { !loadingRaceFlow.value }
                }
                return Unit
            }

            24 -> {
                (receiver as TeamMembersViewModel).onGenerateCustomDb()
                return Unit
            }

            25 -> {
                (receiver as TeamMembersViewModel).run {
                    // Only selectedSeason is cleared. Competition selection is left as it is.
                    selectedSeason.update { null }
                }
                return Unit
            }

            26 -> {
                (receiver as TeamMembersViewModel).run {
                    dialogVisible.update { true }
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("POINTSWTF25", "RC reset coroutine")
                        }

                        val competitionsBySeason = calculateRacePointsUseCase.resetCompetitionCoupon()
                        if (BuildConfig.DEBUG) {
                            Log.d(
                                "POINTSWTF25",
                                "reset coupon ${dashboardModifierBridge.dashboardSelectedDate.value}"
                            )
                        }

                        // If the map has no entry for the selected date, nothing is assigned and
                        // only the flag is lowered, as in kind 15.
                        competitionsBySeason[dashboardModifierBridge.dashboardSelectedDate.value]?.let { files ->
                            val sortedFiles = files.sortedByDescending { it.name }
                            if (BuildConfig.DEBUG) {
                                Log.d("POINTSWTF25", "COUPONSIZE${sortedFiles.size}")
                            }

                            val mappedCoupons =
                                calculateRacePointsUseCase.resetCompetitionCouponTable(sortedFiles)

                            withContext(Dispatchers.Main) {
                                // This is the only difference from kind 15: the sorted coupons go
                                // to raceCouponData.
                                raceCouponData = mappedCoupons
                                dialogVisible.value = false
                            }
                        } ?: withContext(Dispatchers.Main) { dialogVisible.value = false }
                    }
                }
                return Unit
            }

            27 -> {
                (receiver as TeamMembersViewModel).run {
                    dialogVisible.update { true }
                    viewModelScope.launch(Dispatchers.IO) {
                        if (BuildConfig.DEBUG) {
                            Log.d("POINTSWTF25", "race summary coroutine")
                        }

                        // loadingRace.value is read on the IO dispatcher when this line runs. A
                        // kind 23 toggle that lands before this point changes the argument.
                        val mappedTables =
                            calculateRacePointsUseCase.calculateRaceSummaryTables(
                                site,
                                null,
                                loadingRace.value,
                            )

                        withContext(Dispatchers.Main) {
                            raceSummaryAllData = mappedTables
                            dialogVisible.value = false
                        }
                    }
                }
                return Unit
            }

            28 -> {
                // Captured once and used both for unattached event nodes in pass 2 and by the
                // final branch's comparison type.
                val inactive = k0.q_2.Inactive
                val manager = receiver as k0.e_2

                // Pass 1: collect focus targets reachable from the invalidated properties nodes.
                val propertiesNodes = manager.e
                // Each collection is read through two arrays: b holds the elements and a holds the
                // packed metadata words.
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // The scan covers words 0 to size - 2. If the metadata array has fewer than two
                // words, this index is negative and the whole pass is skipped.
                val propertiesLastIndex = propertiesMetadata.size - 2
                // Pass 1 adds nodes to this collection, pass 2 tests membership against it, and
                // pass 3 iterates it.
                val targetNodes = manager.c
                if (propertiesLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = propertiesMetadata[i]
                        // Skip metadata groups that contain no occupied slot.
                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every group before the last. For the last group, i
                            // equals propertiesLastIndex, the inverse of 0 is -1, and -1 ushr 31
                            // is 1, so count is 7.
                            val count = 8 - ((i - propertiesLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte under 128, meaning its high bit is clear, marks an
                                // occupied slot. Shifting the word right by 8 after each slot
                                // brings the next slot's byte down.
                                if ((word and 0xFFL) < 128L) {
                                    // The slot index is group times 8 plus position: group 2,
                                    // position 3 gives element 19.
                                    val node = propertiesElements[(i shl 3) + j] as k0.l_2 as f0.n_2
                                    val self = node.b
                                    // Nodes whose o is false are skipped entirely in this pass.
                                    // Pass 2 instead sets such event nodes to inactive.
                                    if (self.o) {
                                        var current: f0.n_2? = self
                                        var stack: U.d_2? = null
                                        // Every k0.r_2 met on the walk is added to targetNodes. A
                                        // node flagged with 0x400 that is also an E0.j_2 is
                                        // expanded through its q chain, following h links.
                                        while (current != null) {
                                            if (current is k0.r_2) {
                                                targetNodes.a(current)
                                            } else if ((current.d and 0x400) != 0 && current is E0.j_2) {
                                                var delegate: f0.n_2? = current.q
                                                var delegateCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.d and 0x400) != 0) {
                                                        delegateCount++
                                                        if (delegateCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = U.d_2(arrayOfNulls<f0.n_2>(16))
                                                            }
                                                            // When a second flagged delegate appears, the one
                                                            // already chosen as current is pushed too, so all of
                                                            // them are processed from the stack.
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.h
                                                }
                                                // With exactly one flagged delegate, continue skips
                                                // the Y7 call, so that delegate is handled on the
                                                // next iteration.
                                                if (delegateCount == 1) {
                                                    continue
                                                }
                                            }
                                            // The walk goes on with whatever this call returns and
                                            // ends when it returns null.
                                            current = Y7.b_2.h(stack)
                                        }

                                        val root = node.b
                                        if (!root.o) {
                                            // A root whose o is false stops the whole invoke()
                                            // with this exception. Later passes and the manager's
                                            // callback do not run.
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // The branch stack starts from the root's first child h.
                                        // When there is none, it is seeded through Y7.b_2.b with
                                        // the root.
                                        val branches = U.d_2(arrayOfNulls<f0.n_2>(16))
                                        val child = root.h
                                        if (child == null) {
                                            Y7.b_2.b(branches, root)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            // Removing index d - 1 takes the last entry pushed, so
                                            // branches are explored depth-first.
                                            val popped = branches.n(branches.d - 1) as f0.n_2
                                            // A popped node without bit 0x400 in f is not walked
                                            // itself. It is only passed to Y7.b_2.b, and the loop
                                            // pops again.
                                            if ((popped.f and 0x400) == 0) {
                                                Y7.b_2.b(branches, popped)
                                                continue
                                            }
                                            var branch: f0.n_2? = popped
                                            while (branch != null) {
                                                // Along a sibling chain linked by h, the first node
                                                // with bit 0x400 in d gets the same target
                                                // collection and delegate expansion as the root walk
                                                // above.
                                                if ((branch.d and 0x400) != 0) {
                                                    var branchStack: U.d_2? = null
                                                    while (branch != null) {
                                                        if (branch is k0.r_2) {
                                                            targetNodes.a(branch)
                                                        } else if ((branch.d and 0x400) != 0 && branch is E0.j_2) {
                                                            var delegate: f0.n_2? = branch.q
                                                            var delegateCount = 0
                                                            while (delegate != null) {
                                                                if ((delegate.d and 0x400) != 0) {
                                                                    delegateCount++
                                                                    if (delegateCount == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = U.d_2(arrayOfNulls<f0.n_2>(16))
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.b(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.h
                                                            }
                                                            if (delegateCount == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = Y7.b_2.h(branchStack)
                                                    }
                                                    // After the first flagged sibling has been expanded,
                                                    // the rest of that sibling chain is not visited from
                                                    // here.
                                                    break
                                                }
                                                branch = branch.h
                                            }
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            // Only the last group has a count other than 8, so this ends the scan
                            // after the last group that passes the mask test.
                            if (count != 8) break
                        }
                        // Ends the scan at the last group even when the mask test skipped that
                        // group.
                        if (i == propertiesLastIndex) break
                        i++
                    }
                }
                // b() is called once pass 1 ends. The final checks call g() on this same
                // collection.
                propertiesNodes.b()

                // Pass 2: refresh the state of every invalidated event node.
                val eventNodes = manager.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastIndex = eventMetadata.size - 2
                // Pass 2 fills this collection, pass 3 reads it, and then it is passed to b().
                val changedTargets = manager.f
                if (eventLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = eventMetadata[i]
                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - eventLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    // An element that is not a k0.c_2 fails this cast and aborts
                                    // the rest of the passes.
                                    val eventNode = eventElements[(i shl 3) + j] as k0.c_2
                                    val node = eventNode as f0.n_2
                                    val self = node.b
                                    // An event node whose o is false gets the inactive state at
                                    // once and is not walked.
                                    if (!self.o) {
                                        eventNode.t(inactive)
                                    } else {
                                        // These four values are reset for each event node and
                                        // decide below which state it receives.
                                        var hasMultipleTargets = false
                                        var lastTarget: k0.r_2? = null
                                        var stack: U.d_2? = null
                                        var noneChanged = true
                                        var current: f0.n_2? = self
                                        while (current != null) {
                                            if (current is k0.r_2) {
                                                val target = current
                                                if (lastTarget != null) {
                                                    // Seeing a second target, at any depth, marks the
                                                    // node as having several targets.
                                                    hasMultipleTargets = true
                                                }
                                                // A target that pass 1 placed in targetNodes is
                                                // recorded in changedTargets, and the node then
                                                // keeps its current state.
                                                if (targetNodes.c(target)) {
                                                    changedTargets.a(target)
                                                    noneChanged = false
                                                }
                                                lastTarget = target
                                            } else if ((current.d and 0x400) != 0 && current is E0.j_2) {
                                                var delegate: f0.n_2? = current.q
                                                var delegateCount = 0
                                                while (delegate != null) {
                                                    if ((delegate.d and 0x400) != 0) {
                                                        delegateCount++
                                                        if (delegateCount == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = U.d_2(arrayOfNulls<f0.n_2>(16))
                                                            }
                                                            if (current != null) {
                                                                stack.b(current)
                                                                current = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.h
                                                }
                                                if (delegateCount == 1) {
                                                    continue
                                                }
                                            }
                                            current = Y7.b_2.h(stack)
                                        }

                                        val root = node.b
                                        if (!root.o) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = U.d_2(arrayOfNulls<f0.n_2>(16))
                                        val child = root.h
                                        if (child == null) {
                                            Y7.b_2.b(branches, root)
                                        } else {
                                            branches.b(child)
                                        }
                                        while (branches.l()) {
                                            val popped = branches.n(branches.d - 1) as f0.n_2
                                            // Same rule as pass 1: a popped node without bit 0x400
                                            // in f is only handed to Y7.b_2.b.
                                            if ((popped.f and 0x400) == 0) {
                                                Y7.b_2.b(branches, popped)
                                            } else {
                                                var branch: f0.n_2? = popped
                                                while (branch != null) {
                                                    if ((branch.d and 0x400) != 0) {
                                                        var branchStack: U.d_2? = null
                                                        while (branch != null) {
                                                            if (branch is k0.r_2) {
                                                                val target = branch
                                                                if (lastTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.c(target)) {
                                                                    changedTargets.a(target)
                                                                    noneChanged = false
                                                                }
                                                                lastTarget = target
                                                            } else if ((branch.d and 0x400) != 0 && branch is E0.j_2) {
                                                                var delegate: f0.n_2? = branch.q
                                                                var delegateCount = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.d and 0x400) != 0) {
                                                                        delegateCount++
                                                                        if (delegateCount == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = U.d_2(arrayOfNulls<f0.n_2>(16))
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.b(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.h
                                                                }
                                                                if (delegateCount == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = Y7.b_2.h(branchStack)
                                                        }
                                                        // As in pass 1, only the first flagged node in each
                                                        // sibling chain is expanded.
                                                        break
                                                    }
                                                    branch = branch.h
                                                }
                                            }
                                        }
                                        // A state is set only when none of the node's targets was
                                        // in targetNodes. Several targets give
                                        // k0.d_2.o(eventNode), one target gives that target's
                                        // w0(), and none gives inactive. For example, a single
                                        // target that is not in targetNodes passes its own w0()
                                        // value.
                                        if (noneChanged) {
                                            eventNode.t(
                                                if (hasMultipleTargets) {
                                                    k0.d_2.o(eventNode)
                                                } else if (lastTarget != null) {
                                                    lastTarget.w0()
                                                } else {
                                                    inactive
                                                }
                                            )
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (count != 8) break
                        }
                        if (i == eventLastIndex) break
                        i++
                    }
                }
                eventNodes.b()

                // Pass 3: re-evaluate the attached targets and notify the ones whose state changed.
                val targetElements = targetNodes.b
                val targetMetadata = targetNodes.a
                val targetLastIndex = targetMetadata.size - 2
                if (targetLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var word = targetMetadata[i]
                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - targetLastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((word and 0xFFL) < 128L) {
                                    val target = targetElements[(i shl 3) + j] as k0.r_2
                                    // Targets whose o is false are skipped, so z0 is not called on
                                    // them.
                                    if (target.o) {
                                        // The state is read before z0 runs so that it can be
                                        // compared with the state after z0.
                                        val previousState = target.w0()
                                        target.z0()
                                        // k0.d_2.A is called when z0 changed w0(), or when pass 2
                                        // recorded the target. For example, an unchanged state
                                        // still triggers the call if the target is in
                                        // changedTargets.
                                        if (previousState != target.w0() || changedTargets.c(target)) {
                                            k0.d_2.A(target)
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (count != 8) break
                        }
                        if (i == targetLastIndex) break
                        i++
                    }
                }
                // Both target collections get b() before the manager's b callback is invoked.
                targetNodes.b()
                changedTargets.b()
                manager.b.invoke()

                // Each of these calls throws.
                if (!propertiesNodes.g()) {
                    N9.d_2.e0("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    N9.d_2.e0("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.g()) {
                    N9.d_2.e0("Unprocessed FocusTarget nodes")
                }
                return Unit
            }

            else -> {
                // Reached for every kind not matched above, which means 29 and up, or any negative
                // value.
                val fm = receiver as androidx.compose.ui.focus.b_2
                // fm.c is invoked only when fm.f reports the Inactive state. Otherwise nothing
                // happens.
                if (fm.f.w0() == k0.q_2.Inactive) {
                    fm.c.invoke()
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * Used only by the secondary constructor. Kinds 12 to 27 have their own entries, some of
         * which share a name, and every other kind maps to "returnToPreviousScreen".
         */
        private fun nameOf(kind: Int): String = when (kind) {
            12 -> "onCompetitionSummaryNext"
            13 -> "onCompetitionSummaryTeamNext"
            14 -> "closePersonCard"
            15 -> "onSeasonSummaryNext"
            16 -> "onWarnedScreenNext"
            17 -> "onGenerateCustomDb"
            18 -> "returnToPreviousScreen"
            19 -> "onGenerateDbReturned"
            20 -> "onGenerateCustomDb"
            21 -> "returnToPreviousScreen"
            22 -> "closePersonCard"
            23 -> "onShowCupStat"
            24 -> "onGenerateCustomDb"
            25 -> "closeTeamCard"
            26 -> "onRaceSummaryAllNext"
            27 -> "onRaceSummaryTeamNext"
            else -> "returnToPreviousScreen"
        }
    }
}
