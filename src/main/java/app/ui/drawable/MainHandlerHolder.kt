package app.ui.drawable

import android.os.Handler
import android.os.Looper

// Main-thread handler for drawable callbacks, created on first use
internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }
