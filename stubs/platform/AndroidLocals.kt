// Stand-in for androidx.compose.ui.platform.LocalConfiguration under the invented name
// platform.AndroidLocals.
package platform

import android.content.res.Configuration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration

object AndroidLocals {
    @JvmField
    val localConfiguration: ProvidableCompositionLocal<Configuration> = LocalConfiguration
}
