package app.ui.drawable

import S.T_2
import S.d_2
import S.s0_2
import Z0.k_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.ParcelableSnapshotMutableState
import com.bumptech.glide.e_2
import kotlin.math.roundToInt
import m0.m_2
import r0.b_2

/**
 * A painter which draws an Android [Drawable].
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : b_2(), s0_2 {
    val drawInvalidateTick: ParcelableSnapshotMutableState<Int> = d_2.F(0, T_2.h)

    // Falls back to the unspecified size when the drawable reports no intrinsic size
    val drawableIntrinsicSize: ParcelableSnapshotMutableState<l0.e_2> = d_2.F(
        l0.e_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                e_2.d(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                9205357640488583168L
            },
        ),
        T_2.h,
    )

    val callback: Lazy<Drawable.Callback> = lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                // Bump the tick so the next draw picks up the change
                drawInvalidateTick.value = drawInvalidateTick.value + 1
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // Drawable schedule times use uptimeMillis, which is the clock postAtTime expects.
                // The runnables run on the main thread.
                mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(alpha: Float): Boolean {
        // Alpha goes from 0..1 to 0..255. For example, 0.5 gives 127.5, which rounds to 128.
        // Out-of-range input is clamped.
        drawable.alpha = (alpha * 0xFF).roundToInt().coerceIn(0x00, 0xFF)
        return true
    }

    override fun b() {
        with(drawable) {
            // Drawable keeps its callback only weakly, so the lazy instance held here keeps it
            // alive. It is attached before setVisible so that invalidations from the restart bump
            // the tick.
            callback = this@DrawablePainter.callback.value
            setVisible(/* visible = */ true, /* restart = */ true)
            (this as? Animatable)?.start()
        }
    }

    // Observe when the Drawable abandons (i.e. becomes unused by the composition).
    override fun c() = d()

    // Observe when the Drawable forgets (i.e. becomes removed from the composition).
    override fun d() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(/* visible = */ false, /* restart = */ false)
        // Detaching the callback stops further invalidations from reaching this painter.
        drawable.callback = null
    }

    override fun e(colorFilter: m_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun f(layoutDirection: k_2) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                // Ordinal 0 maps to LTR and 1 maps to RTL. Any other value throws.
                0 -> View.LAYOUT_DIRECTION_LTR
                1 -> View.LAYOUT_DIRECTION_RTL
                else -> throw NoWhenBranchMatchedException()
            },
        )
    }

    override fun h(): Long = drawableIntrinsicSize.value.a_5

    override fun o0.d_2.i() {
        val canvas = Y().v()

        // Ensure we read this state so that we recompose when it changes
        @Suppress("UNUSED_EXPRESSION")
        drawInvalidateTick.value

        // Bounds follow the current draw size on every draw, rounded. For example, 10.6 x 20.4
        // becomes 11 x 20.
        drawable.setBounds(
            /* left = */ 0,
            /* top = */ 0,
            /* right = */ l0.e_2.d(g()).roundToInt(),
            /* bottom = */ l0.e_2.b(g()).roundToInt(),
        )

        // h() runs in finally, so it pairs with m() even when draw throws.
        try {
            canvas.m()
            drawable.draw(m0.e_2.a(canvas))
        } finally {
            canvas.h()
        }
    }
}
