/*
 * Builds the ktor HTTP client's configuration blocks as one function class, where kind picks which
 * setting invoke applies. Each companion instance is fixed to one kind and expects the matching
 * plugin or engine config object. The engine instance hands the ssl instance to the Android engine
 * as its sslManager, so the ssl instance then runs on each HTTPS connection.
 */
package unnamed

import com.fenmelio.appconsent.core.api.TLSSocketFactory
import com.fenmelio.appconsent.core.util.Utils
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import kotlin.jvm.internal.Lambda
import javax.net.ssl.HttpsURLConnection

class ClientConfigurator(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(arity), Function1<Any, Unit> {

    /**
     * Casts p1 to the type the chosen branch expects, so a mismatched argument throws
     * ClassCastException; every kind outside 0 to 5 falls to the engine branch.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                //config log to none
                val config = p1 as Logging.Config
                config.logger = Logger.DEFAULT
                config.level = LogLevel.NONE
            }

            1 -> {
                //config user agent
                val config = p1 as UserAgent.Config
                config.agent = Utils.userAgent
            }

            2 -> {
                //config default request
                val builder = p1 as DefaultRequest.DefaultRequestBuilder
                builder.header("Client-Origin", Utils.clientOrigin)
            }

            3 -> {
                //configure request, connect and socket timeouts
                val delay = 8000L
                val configuration = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                configuration.requestTimeoutMillis = delay
                configuration.connectTimeoutMillis = delay
                configuration.socketTimeoutMillis = delay
            }

            4 -> {
                //max send count
                val config = p1 as HttpSend.Config
                // A call that needs more than 3 sends, for example through repeated redirects,
                // fails inside HttpSend.
                config.maxSendCount = 3
            }

            5 -> {
                //use the TLS socket factory on each connection
                val httpsURLConnection = p1 as HttpsURLConnection
                // A new factory is created for each connection rather than shared between
                // connections.
                httpsURLConnection.sslSocketFactory = TLSSocketFactory()
            }

            else -> {
                //install the SSL manager on the engine
                val engine = p1 as AndroidEngineConfig
                // Installs the kind 5 instance, which the engine then calls with each
                // HttpsURLConnection it opens.
                engine.sslManager = ssl
            }
        }
    }


    companion object {
        /**
         * Every instance has arity 1, and its kind alone decides which branch invoke runs.
         */
        @JvmField
        val logging = ClientConfigurator(1, 0)
        @JvmField
        val userAgent = ClientConfigurator(1, 1)
        @JvmField
        val defaultRequest = ClientConfigurator(1, 2)
        @JvmField
        val timeout = ClientConfigurator(1, 3)
        @JvmField
        val httpSend = ClientConfigurator(1, 4)
        @JvmField
        val ssl = ClientConfigurator(1, 5)
        @JvmField
        val engine = ClientConfigurator(1, 6)
    }
}
