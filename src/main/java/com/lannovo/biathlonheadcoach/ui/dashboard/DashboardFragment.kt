package com.lannovo.biathlonheadcoach.ui.dashboard

import F0.D0_2
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import app.dao.RaceRepository
import app.competition.DashboardContent
import app.competition.DashboardMenuProvider
import app.competition.TeamMembersViewModel
import databinding.DashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader

@AndroidEntryPoint()
class DashboardFragment : Fragment() {
  /**
   * This is null after onDestroyView, and the binding getter throws if it is used then.
   */
  private
      var _binding: DashboardBinding? = null

  private
      val binding: DashboardBinding
    get() = _binding!!

  private var screenReady = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    val viewModel =
      ViewModelProvider(this)[TeamMembersViewModel::class.java]
    Log.d(TAG, "Dashboard onCreateView")
    _binding = DashboardBinding.inflate(inflater, container, false)
    val view = binding.root
    val myComposeView = binding.composeView
    val currentScreen = arguments?.getString("currentScreen")
    val nextScreen = arguments?.getString("nextScreen")
    // This is null, not false, when the fragment has no arguments bundle.
    val raceFailed = arguments?.getBoolean("raceFailed", false)

    // Bound to the view lifecycle, so the provider is removed when this view is destroyed.
    requireActivity().addMenuProvider(

      DashboardMenuProvider(
        this, viewModel
      ), viewLifecycleOwner
    )

    // These listeners live on the activity's fragment manager and last as long as the activity;
    // registering again under the same key replaces the earlier one.
    requireActivity().supportFragmentManager
      .setFragmentResultListener(
        "raceFailed", requireActivity()
      ) { _, b: Bundle -> viewModel.onRaceFailedUpdate(this, b) }

    requireActivity().supportFragmentManager
      .setFragmentResultListener(
        "returnFromRace", requireActivity()
      ) { _, b: Bundle -> viewModel.onReturnFromRace(this, b) }

    Log.d(YA_TAG, "Subscribe to adLoadedResult " + this.requireActivity())
    requireActivity().supportFragmentManager
      .setFragmentResultListener(
        "adLoadedResult", requireActivity()
      ) { _, b: Bundle -> viewModel.onAdLoadedResultUpdate(this, b) }

    // back presses are ignored on this screen
    requireActivity().onBackPressedDispatcher.addCallback(
      this
    ) { }

    screenReady = false

    try {
      viewModel.selectedCountry =
        requireContext().packageManager
          .getPackageInfo(requireContext().packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    myComposeView.setViewCompositionStrategy(
      D0_2.c
    )

    myComposeView.setContent {
      DashboardContent(
        viewModel, this
      )
    }

    // CONFIG_CHANGED is only set in onSaveInstanceState, so a null or false value means a first
    // creation.
    val isRecreation = savedInstanceState?.getBoolean(CONFIG_CHANGED, false)
    Log.d(TAG, "isRecreation = $isRecreation")
    if (isRecreation != true) {
      viewModel.viewModelScope.launch {
        viewModel.onCreateRoutine(raceFailed, currentScreen, nextScreen)
      }
      // This runs on IO alongside onCreateRoutine, and the two have no fixed order.
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.loadPersonInfo()
      }
    } else {
      viewModel.viewModelScope.launch {
        viewModel.configChangeRestore()
      }
    }
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
    Log.d(YA_TAG, "Dashboard onDestroyView")
    screenReady = false
    requireActivity().supportFragmentManager.f(
      "returnFromRace"
    )
    requireActivity().supportFragmentManager.f("adLoadedResult")
    requireActivity().supportFragmentManager.f("raceFailed")
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    intent: Intent?
  ) {
    // Nothing is written if pendingRaceName is null, the asset named by initDbName is missing, or
    // the output stream could not be opened.
    if (requestCode == 202401 && resultCode == Activity.RESULT_OK) {
      val viewModel =
        ViewModelProvider(this)[TeamMembersViewModel::class.java]
      val uri = intent?.data ?: return
      val context = requireActivity()
      val resolver = requireActivity().contentResolver
      val oup = resolver.openOutputStream(uri)
      viewModel.pendingRaceName?.let { raceName ->
        val fileName: String = viewModel.repository.initDbName(raceName)
        val fileList: Array<String>? = context.assets.list("")
        if (fileList != null && fileList.contains(fileName) && oup != null) {
          val ins = context.assets.open(fileName)
          RaceRepository.copyStream(ins, oup)
          ins.close()
          oup.close()
        }
      }
    } else if (requestCode == 202402 && resultCode == Activity.RESULT_OK) {
      val viewModel =
        ViewModelProvider(this)[TeamMembersViewModel::class.java]
      val uri = intent?.data ?: return
      val sb = StringBuilder()
      val resolver = requireActivity().contentResolver
      resolver.openInputStream(uri)?.use { ins ->
        BufferedReader(InputStreamReader(ins)).use { br ->
          var line: String? = br.readLine()
          while (line != null) {
            sb.append("$line\n")
            line = br.readLine()
          }
        }
      }
      val fileContent = sb.toString()
      // The context is taken on the calling thread, because requireContext would throw if the
      // fragment were detached by the time the IO job runs.
      val context = requireContext()
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.copyCustomDatabase(
          context, fileContent
        )
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // On recreation this flag makes onCreateView restore the screen instead of running first-time
    // loading again.
    outState.putBoolean(CONFIG_CHANGED, true)
  }

  companion object {
    private val TAG = "BHCLOG"
    private val YA_TAG = "Yandex"
    private val CONFIG_CHANGED : String = "config_changed"
  }
}
