/*
 * Renders one menu list item through AppUtils.itemRow with content and entry; variant 0 passes 64
 * as the last argument, and any other variant passes 0.
 */
package app.competition

import app.coroutines.AppUtils
import app.data.MenuEntry
import lazylist.ItemScope
import runtime.ComposeWriter

class ListItemContent2(
    @JvmField val content: () -> Any?,
    @JvmField val entry: MenuEntry,
    @JvmField val variant: Int
) : (ItemScope, ComposeWriter, Int) -> Unit {

    override fun invoke(scope: ItemScope, composer: ComposeWriter, flags: Int) {
        when (variant) {
            0 -> {
                // Skips only when bit 4 of flags is set, bit 0 is clear and the composer allows
                // skipping; flags 17 masks to 17, not 16, so it composes.
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppUtils.itemRow(content, entry, composer, 64)
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    AppUtils.itemRow(content, entry, composer, 0)
                }
            }
        }
    }
}
