/*
 * Handles two callbacks, chosen by kind: 0 receives the AppConsent, stores it in Utils.appConsent
 * for the ad code, attaches a notice listener and shows the notice; any other kind passes a String
 * to setAdInfo.
 */
package app.inject

import android.util.Log
import com.lannovo.biathlonheadcoach.MainActivity
import com.fenmelio.appconsentv3.AppConsent
import app.net.ApiClient
import com.lannovo.biathlonheadcoach.utils.Utils

class ConsentCallback(@JvmField val activity: MainActivity, @JvmField val kind: Int) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 is given anything but an AppConsent.
                val result = p as AppConsent
                Log.d("Yandex", "initialized with consent ${result.consentGiven()} subject to GDPR: ${result.isSubjectToGDPR()}")
                Utils.appConsent = result
                result.setOnPresentNoticeListener(ApiClient(activity, 23))
                activity.displayConsentNotice(result)
            }

            else -> {
                val notice = p as String
                activity.setAdInfo(notice)
            }
        }
        return Unit
    }
}
