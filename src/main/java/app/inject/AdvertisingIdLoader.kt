/*
 * Sets the activity's finishRequested flag when the device's advertising ID is found in
 * AppUuids.uuids.
 */
package app.inject

import com.lannovo.biathlonheadcoach.MainActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdLoader(@JvmField val activity: MainActivity) {
    fun load() {
        val uuids = AppUuids.uuids
        var advertisingId: String? = ""
        try {
            // This is a blocking call, and on any failure the initial value is checked instead.
            advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this.activity).id
        } catch (e: Exception) {
        }

        this.activity.finishRequested = uuids.contains(advertisingId)
    }
}
