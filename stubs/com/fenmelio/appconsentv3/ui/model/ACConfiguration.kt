// Stand-in for the consent SDK's configuration (com.fenmelio.appconsentv3.ui.model.ACConfiguration).
package com.fenmelio.appconsentv3.ui.model

import com.fenmelio.appconsentv3.ui.AppConsentTheme

class ACConfiguration private constructor() {
    /**
     * Every setter here drops its argument and build() ignores them, unlike the SDK builder, which
     * keeps them.
     */
    class Builder {
        fun setForceApplyGDPR(forceApplyGDPR: Boolean): Builder = this

        fun setFullScreenMode(fullScreenMode: Boolean): Builder = this

        fun defineAppConsentTheme(appConsentTheme: AppConsentTheme): Builder = this

        fun build(): ACConfiguration = ACConfiguration()
    }
}
