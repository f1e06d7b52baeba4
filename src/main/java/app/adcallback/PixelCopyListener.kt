/*
 * Hands the PixelCopy result code, with the two values captured at construction, to C9_2.a.
 */
package app.adcallback

import android.view.PixelCopy
import com.inmobi.media.C9_2
import kotlin.jvm.internal.F_2

class PixelCopyListener(
    val view: F_2,
    val helper: C9_2
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        C9_2.a(view, helper, copyResult)
    }
}
