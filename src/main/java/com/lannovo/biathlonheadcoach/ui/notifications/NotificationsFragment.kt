/*
 * Shows a notifications screen: each onCreateView gets a fragment-scoped NotificationsViewModel,
 * inflates the binding and copies every emission of the view model's text into the text view. The
 * binding is cleared in onDestroyView, so the fragment keeps no view reference while it has no
 * view.
 */
package com.lannovo.biathlonheadcoach.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationsBinding
import viewmodel.NotificationsViewModel

@AndroidEntryPoint
class NotificationsFragment : Fragment() {

    private var _binding: NotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container.
        _binding = NotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val textView: TextView = binding.textNotifications
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        notificationsViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
