/*
 * Shows the statistics screen as Compose content hosted in an inflated layout. onCreateView gets a
 * RaceStatsViewModel, inflates dialog_statistics, wraps its root and compose_view in a binding,
 * routes back presses to onCloseView, sets the Compose content, and then calls initOnOpen. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.lannovo.biathlonheadcoach.ui.stats

import app.net.ApiClient
import app.people.RaceStatsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.lannovo.biathlonheadcoach.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StatisticsFragment : Hilt_StatisticsFragment() {

    /**
     * Non-null only while the view exists; the !! uses in onCreateView rely on it being assigned
     * just above them.
     */
    private var binding: ApiClient? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[RaceStatsViewModel::class]
        val view = inflater.inflate(R.layout.dialog_statistics, container, false)
        // Fails at once, naming the missing resource, if the layout has no compose_view.
        val composeView: ComposeView = ViewBindings.findChildViewById(view, R.id.compose_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        binding = ApiClient(view as ConstraintLayout, composeView)

        // Tied to viewLifecycleOwner, so the callback is removed with this view and does not pile
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onCloseView() }
        binding!!.composeView.apply {
            // Disposes the composition with the view tree's lifecycle, which follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                StatisticsScreen(this@StatisticsFragment)
            }
        }
        ViewCompat.requestApplyInsets(binding!!.composeView)
        viewModel.initOnOpen()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept by the fragment.
        binding = null
    }

    /**
     * Close (and back): returns to the screen the statistics were opened from, the dashboard.
     */
    fun onCloseView() {
        findNavController().popBackStack()
    }
}
