// Stand-in for Play services' ads identifier client (com.google.android.gms.ads.identifier.AdvertisingIdClient): no id.
package com.google.android.gms.ads.identifier

import android.content.Context

class AdvertisingIdClient private constructor() {
    class Info(val id: String?)

    companion object {
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info = Info(null)
    }
}
