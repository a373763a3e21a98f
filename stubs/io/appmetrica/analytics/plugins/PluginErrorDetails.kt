// Stand-in for AppMetrica's plugin error report.
package io.appmetrica.analytics.plugins

class PluginErrorDetails
