// Stand-in for PluginForgery.
package by.fxg.pluginforgery.api.ow

class OnlineRecordTop(val name: String, val time: Long)

interface IForgeryOnlineWatcher { fun getOnlineTop(): List<OnlineRecordTop> = emptyList() }

class DefaultOnlineWatcher : IForgeryOnlineWatcher
