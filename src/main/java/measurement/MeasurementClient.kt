package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

class MeasurementClient(context: Context) {
    private val mMeasurementManager: MeasurementManager =
        context.getSystemService(
            MeasurementManager::class.java
        )

    /**
     * The executor lambda runs each platform callback directly on whichever thread delivers it,
     * with no thread switch.
     */
    suspend fun registerSource(sourceUri: Uri, inputEvent: InputEvent?) {
        // Suspends until ContinuationReceiver resumes the coroutine; the Any result is discarded,
        // so the function returns Unit.
        suspendCancellableCoroutine<Any> { c ->
            mMeasurementManager.registerSource(
                sourceUri,
                inputEvent,
                { obj: Runnable -> obj.run() },
                ContinuationReceiver(c)
            )
        }
    }

    suspend fun registerTrigger(trigger: Uri) {
        // Suspends like registerSource, running the callback inline and discarding the result.
        suspendCancellableCoroutine<Any> { c ->
            mMeasurementManager.registerTrigger(trigger, { obj: Runnable -> obj.run() }, ContinuationReceiver(c))
        }
    }

    // The platform request cannot be built in this build, so the call always fails.
    suspend fun registerWebSource(request: WebSourceRegistrationRequest) = suspendCancellableCoroutine<Any> {
        MeasurementRequests.newWebSourceRequest()
        throw NullPointerException()
    }

    // The platform request cannot be built in this build, so the call always fails.
    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) = suspendCancellableCoroutine<Any> {
        MeasurementRequests.newWebTriggerRequest()
        throw NullPointerException()
    }

    // The platform request cannot be built in this build, so the call always fails.
    suspend fun deleteRegistrations(deletionRequest: DeletionRequest) = suspendCancellableCoroutine<Any> {
        MeasurementRequests.newDeletionRequest()
        throw NullPointerException()
    }

    /**
     * Suspends until the platform reports the status, then returns that Int to the caller.
     */
    suspend fun getMeasurementApiStatus() = suspendCancellableCoroutine<Int> { c ->
        mMeasurementManager.getMeasurementApiStatus(
            { obj: Runnable -> obj.run() }, ContinuationReceiver(c))
    }
}
