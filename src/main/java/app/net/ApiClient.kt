/*
 * Holds a value and a kind tag and acts as a listener for consent notice results. The error and
 * given callbacks both log, then cast the value to MainActivity and pass it to
 * MainActivity.onConsentResolved.
 */
package app.net

import android.util.Log
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenmelio.appconsentv3.ui.listener.OnPresentNoticeListener
import com.lannovo.biathlonheadcoach.MainActivity
import com.lannovo.biathlonheadcoach.utils.Utils

class ApiClient(
    @JvmField val value: Any?,
    @JvmField val kind: Int
): OnPresentNoticeListener {

    /**
     * Ignores the layout and stores the ComposeView with kind 28.
     */
    constructor(context: ConstraintLayout, c: ComposeView): this(c, 28)

    /**
     * The statistics layout's ComposeView (kind 28).
     */
    val composeView: ComposeView
        get() = value as ComposeView

    override fun presentConsentError(error: Throwable) {
        Log.d("Yandex", "presentConsentError")
        MainActivity.onConsentResolved(value as MainActivity)
    }

    override fun presentConsentGiven() {
        Log.d("Yandex", "presentConsentGiven ")
        // Falls back to false when Utils.appConsent is null; the value is only logged.
        val consentValue = Utils.appConsent?.consentGiven() ?: false
        Log.d("Yandex", "consent value is $consentValue")

        MainActivity.onConsentResolved(value as MainActivity)
    }
}
