// Stand-in for PluginForgery.
package by.fxg.pluginforgery.api.chat

interface IForgeryChat { fun getPrefix(player: String) = "" }

class DefaultForgeryChat : IForgeryChat
