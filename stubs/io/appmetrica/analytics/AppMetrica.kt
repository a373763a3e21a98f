// Stand-in for the AppMetrica SDK: it keeps its config and sends nothing.
package io.appmetrica.analytics

import android.content.Context

data class AppMetricaConfig(val apiKey: String, val userProfileID: String? = null) {
    fun withUserProfileID(id: String?) = copy(userProfileID = id)

    fun build() = this

    companion object {
        fun newConfigBuilder(apiKey: String) = AppMetricaConfig(apiKey)
    }
}

object AppMetrica {
    var config: AppMetricaConfig? = null
        private set

    fun activate(context: Context, config: AppMetricaConfig) = run { this.config = config }
}
