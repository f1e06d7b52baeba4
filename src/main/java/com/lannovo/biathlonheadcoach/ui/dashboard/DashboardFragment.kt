package com.lannovo.biathlonheadcoach.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.competition.DashboardContent
import app.competition.DashboardMenuProvider
import app.competition.TeamMembersViewModel
import app.competition.applyRaceSettings
import app.competition.configChangeRestore
import app.competition.copyCustomDatabase
import app.competition.exportGame
import app.competition.loadGame
import app.competition.loadPersonInfo
import app.competition.onAdLoadedResultUpdate
import app.competition.onCreateRoutine
import app.competition.onRaceFailedUpdate
import app.competition.onReturnFromRace
import app.competition.restoreGame
import app.competition.upgradeDatabase
import com.lannovo.biathlonheadcoach.R
import com.lannovo.biathlonheadcoach.data.enums.DashScreenType
import com.lannovo.biathlonheadcoach.databinding.DashboardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedReader
import java.io.InputStreamReader

@AndroidEntryPoint(Fragment::class)
class DashboardFragment : Hilt_DashboardFragment() {
  /**
   * This is null after onDestroyView, and the binding getter throws if it is used then.
   */
  private
      var _binding: DashboardBinding? = null

  private
      val binding: DashboardBinding
    get() = _binding!!

  var screenReady = false

  /**
   * Set by the first onStartRace, so a race is started at most once per dashboard view; the view
   * that comes back from a race starts the next one.
   */
  private var raceStartHandled = false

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
      viewLifecycleOwner
    ) { }

    screenReady = false
    raceStartHandled = false

    try {
      viewModel.appVersionName =
        requireContext().packageManager
          .getPackageInfo(requireContext().packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    myComposeView.setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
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
    requireActivity().supportFragmentManager.clearFragmentResultListener(
      "returnFromRace"
    )
    requireActivity().supportFragmentManager.clearFragmentResultListener("adLoadedResult")
    requireActivity().supportFragmentManager.clearFragmentResultListener("raceFailed")
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    intent: Intent?
  ) {
    // Nothing is written if pendingRaceName is null, the asset initdb-<name>.txt is missing, or
    // the output stream could not be opened.
    if (requestCode == 202401 && resultCode == Activity.RESULT_OK) {
      val viewModel =
        ViewModelProvider(this)[TeamMembersViewModel::class.java]
      val uri = intent?.data ?: return
      val context = requireActivity()
      val resolver = requireActivity().contentResolver
      resolver.openOutputStream(uri)?.use { oup ->
        viewModel.pendingRaceNameFlow.value?.let { raceName ->
          viewModel.repository.copyFileAssetContent(context, raceName, oup)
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

  /**
   * Resumes a race that was running: navigates to the race and asks it to restore.
   */
  fun onNavigateToRace() {
    // screenReady is set before the destination check, so the block runs at most once. If the
    // first call is not on the dashboard, later calls do not retry.
    if (!screenReady) {
      screenReady = true
      // Navigation happens only when the current destination is the dashboard; a null
      // destination skips it.
      if (findNavController().currentDestination?.id == R.id.dashboardFragment) {
        Log.d(TAG, "Navigate to Race")
        val viewModel: TeamMembersViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[TeamMembersViewModel::class.java]
        requireActivity().supportFragmentManager.clearFragmentResultListener("runRaceFragment")
        requireActivity().supportFragmentManager.clearFragmentResult("adLoadedResultForRace")
        requireActivity().supportFragmentManager.clearFragmentResultListener("adLoadedResultForRace")
        findNavController().navigate(R.id.raceFragment)
        // After navigating to raceFragment, the restore request is sent under the runRaceFragment
        // key, and then the three view-model flags are reset to false.
        requireActivity().supportFragmentManager.setFragmentResult("runRaceFragment", bundleOf("raceParam" to "restore"))
        viewModel.warningVisible.value = false
        viewModel.dialogVisible.value = false
        viewModel.saving.value = false
      }
    }
  }

  fun onGenerateNewGame(name: String, initGame: String, isNewGame: Boolean) {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    // The slots hand their overwrite answer third; a new game always starts from the picked base
    // and keeps the current game under name (startGame's last argument is notSaveCurrent).
    viewModel.startGame(requireContext(), name, initGame, false)
  }

  fun onRestoreGame(name: String, initGame: String, isNewGame: Boolean) {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    val context = requireContext()
    // The load screen hands the picked saved game second (LoadGameAction's gameId).
    viewModel.viewModelScope.launch {
      viewModel.restoreGame(context, initGame)
    }
  }

  fun onSaveCurrentGame(name: String) {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    // The context is read before launch, because requireContext throws if the fragment is
    // detached by the time the coroutine runs.
    val context = requireContext()
    viewModel.viewModelScope.launch {
      viewModel.loadGame(context, name)
    }
  }

  /**
   * Starts the next race with the pre-race settings (id=value entries), once per dashboard view and
   * only from the dashboard destination. An empty map starts the race with skipRace = true.
   */
  fun onStartRace(settings: Map<*, *>) {
    // The flag is set before the destination check, so a call made from another destination
    // still uses up the view's single start.
    if (!raceStartHandled) {
      raceStartHandled = true
      val destination = findNavController().currentDestination
      if (destination != null && destination.id == R.id.dashboardFragment) {
        val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
        viewModel.dialogVisible.value = true
        // Entries are joined as key=value pairs, e.g. {a=1, b=2} becomes "a=1,b=2".
        val settingsText = settings.entries.joinToString(",")
        viewModel.savedStateHandle["PRE_RACE_SETTINGS"] = settingsText
        // runBlocking holds the calling thread until applyRaceSettings finishes, so the screens
        // below are only set once the settings are in place.
        runBlocking {
          viewModel.applyRaceSettings(settingsText)
        }
        viewModel.setCurrentScreenType(DashScreenType.RACE)
        viewModel.setNextScreenType(DashScreenType.RACE_SUMMARY_ALL)
        viewModel.dialogVisible.value = false
        val skipRace = settings.isEmpty()
        requireActivity().supportFragmentManager.clearFragmentResultListener("runRaceFragment")
        requireActivity().supportFragmentManager.clearFragmentResult("adLoadedResultForRace")
        requireActivity().supportFragmentManager.clearFragmentResultListener("adLoadedResultForRace")
        findNavController().navigate(R.id.action_dashboardFragment_to_raceFragment)
        // This result is sent after navigating, carrying raceParam "start" and the skipRace flag.
        requireActivity().supportFragmentManager.setFragmentResult(
          "runRaceFragment",
          bundleOf("raceParam" to "start", "skipRace" to skipRace)
        )
        viewModel.warningVisible.value = false
        viewModel.dialogVisible.value = false
        viewModel.saving.value = false
      }
    }
  }

  fun onSaveCustomDatabase(name: String) {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    val context = requireContext()
    // Unlike saving a game, the export runs on Dispatchers.IO.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.exportGame(context, name)
    }
  }

  fun onOpenHelpCustomDatabase() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/docs/use-custom-athletes-database/")))
  }

  /**
   * Asks the activity for the coin ad; the screen that asked is not passed on.
   */
  fun showAdReward(screenType: DashScreenType) {
    requireActivity().supportFragmentManager.setFragmentResult("loadAd", bundleOf("adKey" to "GetCoin"))
  }

  fun prepareRewardedAd() {
    Log.d(YA_TAG, "Call prepare Rewarded Ad")
    requireActivity().supportFragmentManager.setFragmentResult("prepareAd", bundleOf("adType" to "Reward"))
  }

  /**
   * Leaves the app: the task moves to the back and the activity finishes before the process ends.
   */
  fun onDbNotInitialized() {
    requireActivity().moveTaskToBack(true)
    requireActivity().finish()
    Runtime.getRuntime().exit(0)
  }

  /**
   * Starts a new game from the bundled base database.
   */
  fun onResetGame() {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    viewModel.startGame(requireContext(), "", "Version_25.04.05-s25", false)
  }

  fun onUpgradeDatabase() {
    val viewModel = ViewModelProvider(this)[TeamMembersViewModel::class.java]
    val context = requireContext()
    viewModel.viewModelScope.launch {
      viewModel.upgradeDatabase(context)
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
