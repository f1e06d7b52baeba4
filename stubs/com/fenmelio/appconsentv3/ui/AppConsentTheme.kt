// Stand-in for the consent SDK's notice theme (com.fenmelio.appconsentv3.ui.AppConsentTheme).
package com.fenmelio.appconsentv3.ui

import android.content.Context

class AppConsentTheme private constructor() {
    class Builder(context: Context) {
        fun build(): AppConsentTheme = AppConsentTheme()
    }
}
