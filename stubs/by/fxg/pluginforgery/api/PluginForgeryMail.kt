// Stand-in for PluginForgery.
package by.fxg.pluginforgery.api

object PluginForgeryMail {
    class PluginEnabled(val service: Any)

    private val listeners = mutableListOf<(PluginEnabled) -> Unit>()
    fun listen(listener: (PluginEnabled) -> Unit) = listeners.add(listener)
    fun send(mail: PluginEnabled) = listeners.forEach { it(mail) }
}
