// Stand-in for the consent SDK's consentable kinds (com.fenmelio.appconsentv3.ui.model.ACConsentableType).
package com.fenmelio.appconsentv3.ui.model

enum class ACConsentableType {
    PURPOSE
}
