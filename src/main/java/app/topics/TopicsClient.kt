/*
 * Wraps a TopicsService so that topic requests run asynchronously and come back as a TopicsFuture.
 * The companion builds a client from a Context, picking a TopicsManagerService setting by the
 * reported extension version, or returns no client.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import app.topics.api.TopicsManagerService
import app.topics.api.TopicsRequest
import app.topics.api.TopicsService
import app.topics.future.TopicsFuture
import app.topics.sdk.AdServicesExtensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsClient(val service: TopicsService) {
    /**
     * Each call starts the service request in a fresh Main-dispatcher scope and returns it wrapped
     * as a future.
     */
    fun fetchTopics(request: TopicsRequest): TopicsFuture = CoroutineScope(Dispatchers.Main)
        .async { service.fetchTopics(request) }
        .asFuture()

    companion object {
        @JvmStatic
        fun fromContext(context: Context): TopicsClient? = when {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Below Android R the version counts as 0, so no branch matches and the result is
                // null. Version 5 or above passes 1, and exactly 4 passes 0.
                AdServicesExtensions.extensionVersion()
            } else 0) >= 5 ->
                TopicsManagerService(
                    context.getSystemService(TopicsManager::class.java),
                    1,
                )
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AdServicesExtensions.extensionVersion()
            } else 0) == 4 ->
                TopicsManagerService(
                    context.getSystemService(TopicsManager::class.java),
                    0,
                )
            else -> null
        }?.let(::TopicsClient)
    }
}
