package com.lannovo.biathlonheadcoach

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Root of the Hilt graph. Open, so that an application class of a build variant may extend it.
 */
@HiltAndroidApp(Application::class)
open class BiathlonHCApplication : Hilt_BiathlonHCApplication()
