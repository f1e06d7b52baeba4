package app.race

import app.model.ListEntry

/**
 * Returns one value of the held entry, or the held number, depending on [kind].
 */
class ThemeValueSelector(
    val holder: Pair<ListEntry?, Int?>,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val drawTheme: Any?
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind == 2) {
                    // Only this path does not throw when holder.first is null.
                    drawTheme = this.holder.second
                } else {
                    drawTheme = this.holder.first!!.summary
                }
            } else {
                drawTheme = this.holder.first!!.subtitle
            }
        } else {
            drawTheme = this.holder.first!!.title
        }
        return drawTheme
    }
}
