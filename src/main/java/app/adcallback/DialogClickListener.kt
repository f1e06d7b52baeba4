/*
 * Turns a dialog button click into a call to one of three static handlers chosen by mode. It casts
 * the two untyped payloads to that handler's types and passes them on with the dialog and the
 * button index.
 */
package app.adcallback

import android.content.DialogInterface
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import com.inmobi.media.wa
import com.fenmelio.appconsentv3.ui.ui.privacy.PrivacyPolicyActivity
import kotlin.jvm.internal.F_2

class DialogClickListener(val mode: Int, val first: Any?, val second: Any?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            // Modes 0 and 1 take a geolocation callback and a string, while every other mode takes
            // an F_2 and an SslErrorHandler.
            0 -> return wa.a(
                (first) as GeolocationPermissions.Callback?,
                (second) as String?,
                dialog,
                which
            )
            1 -> return wa.b(
                (first) as GeolocationPermissions.Callback?,
                (second) as String?,
                dialog,
                which
            )
            else -> return PrivacyPolicyActivity.Companion.c(
                (first) as F_2?,
                (second) as SslErrorHandler?,
                dialog,
                which
            )
        }
    }
}
