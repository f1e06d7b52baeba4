package app.ui.callbacks

import com.lannovo.biathlonheadcoach.MainActivity

/**
 * Posted when no consent notice is shown (kind 12): ads start right away.
 */
class ActivityRunnable(@JvmField val activity: MainActivity, @JvmField val kind: Int) : Runnable {
    override fun run() {
        activity.initializeYandex(activity)
    }
}
