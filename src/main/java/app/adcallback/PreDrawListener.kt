/*
 * Handles a view's pre-draw pass in one of four ways picked by mode: three modes return whatever a
 * static handler decides, while mode 1 trims a TextView to the lines that fit.
 */
package app.adcallback

import android.view.ViewTreeObserver
import com.chartboost.sdk.impl.y7_2
import com.inmobi.media.d3_2
import com.vungle.ads.internal.g_2
import config.Constants
import ui.medals.MedalsUtils
import text.TextViewState
import widget.TextView2

class PreDrawListener(val target: Any?, val mode: Int) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        var result = true
        when (mode) {
            0 -> return d3_2.a(target as d3_2?)
            1 -> {
                val state = target as TextViewState
                if (state.enabled) {
                    val textView = state.textView as TextView2
                    // The usable height excludes compound padding. The layout line at that bottom
                    // edge gives a first count, which is raised by one when getTextLineHeight for
                    // one more line still fits.
                    val height = textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom
                    var lineCount = if (textView.layout == null) 0 else textView.layout.getLineForVertical(height)
                    val nextLineCount = lineCount + 1
                    if (height >= MedalsUtils.getTextLineHeight(textView, nextLineCount)) {
                        lineCount = nextLineCount
                    }
                    // If fewer lines fit than the text has, maxLines shrinks and false cancels
                    // this draw; otherwise the listener removes itself so it stops running.
                    if (lineCount > 0 && lineCount < textView.lineCount) {
                        Constants.value
                        textView.maxLines = lineCount
                        result = false
                    } else if (state.preDrawListener as PreDrawListener? != null) {
                        textView.viewTreeObserver.removeOnPreDrawListener(state.preDrawListener as PreDrawListener)
                        state.preDrawListener = null
                    }
                }
                return result
            }
            2 -> return g_2.a(target as g_2?)
            else -> return y7_2.f(target as y7_2?)
        }
    }
}
