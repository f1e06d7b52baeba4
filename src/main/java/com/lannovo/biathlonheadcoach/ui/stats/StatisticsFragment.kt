package com.lannovo.biathlonheadcoach.ui.stats

import managers.ComponentContextWrapper
import managers.GeneratedComponentManager
import util.CursorUtil
import holders.GeneratedComponentManagerHolder
import callbacks.BackPressCallback
import app.coroutines.AppUtils
import app.net.ApiClient
import app.people.LoadSeasonsJob
import stats.Penalty
import app.people.RaceStatsViewModel
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lannovo.biathlonheadcoach.R
import helpers.RoomHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import checks.Checks
import insets.ViewCompatHelper
import views.ViewFinder

class StatisticsFragment : Fragment(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: GeneratedComponentManager? = null
    private val componentContextLock = Any()
    private var componentContext: ComponentContextWrapper? = null
    private var disableGetContext = false

    // Creates the component manager once, guarded by double-checked locking
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentContextLock) {
                if (componentManager == null) {
                    componentManager = GeneratedComponentManager(this)
                }
            }
        }
        // The !! cannot fail here, because the block above assigns the manager and nothing clears
        // it.
        return componentManager!!.generatedComponent()
    }

    private fun ensureComponentManager() {
        if (componentContext == null) {
            // Created once per fragment. disableGetContext is computed from the same base context
            // and stays fixed afterwards.
            componentContext = ComponentContextWrapper(super.getContext(), this)
            disableGetContext = CursorUtil.isMissingMethod(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Null is returned only while detached and disableGetContext is false. Otherwise callers
        // get the wrapper, never the raw base context.
        return if ((super.getContext() == null) && !disableGetContext) null
        else {
            ensureComponentManager()
            componentContext
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the default factory, so RaceStatsViewModel below is created through it.
        return AppUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        inject()
    }

    private var binding: ApiClient? = null
    private var injected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[RaceStatsViewModel::class]
        val view = inflater.inflate(R.layout.dialog_statistics, container, false)
        // A layout without compose_view fails fast, and the error names the resource.
        val composeView: ComposeView = ViewFinder.findChildViewById(R.id.compose_view, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        // Holds the views only between onCreateView and onDestroyView.
        binding = ApiClient(view as ConstraintLayout, composeView)

        RoomHelper.addCallback(requireActivity().onBackPressedDispatcher, this, BackPressCallback(
            this, 9
        ))
        binding!!.composeView.apply {
            // Disposes the composition with the view tree lifecycle, so a recreated view starts a
            // fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                StatisticsScreen(this@StatisticsFragment)
            }
        }
        ViewCompatHelper.requestApplyInsets(binding!!.composeView)
        // Runs in viewModelScope on the IO dispatcher, so loading outlives a destroyed view. It is
        // launched again on every onCreateView.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = LoadSeasonsJob(viewModel, null))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view tree is not kept alive.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        val contextWrapper = ComponentContextWrapper(defaultInflater, this)
        // Views inflated by this fragment receive the wrapper as their context.
        return defaultInflater.cloneInContext(contextWrapper)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = componentContext
        // Re-attaching is allowed only when the existing wrapper resolves to the same activity.
        // Otherwise this throws.
        Checks.checkState(
            currentContext == null || GeneratedComponentManager.findActivity(currentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        inject()
    }

    protected fun inject() {
        // Both onAttach overloads call inject, and this flag makes it take effect once.
        if (!injected) {
            injected = true
            // The generated component must be this fragment's injector
            (generatedComponent() as Penalty)
        }
    }
}
