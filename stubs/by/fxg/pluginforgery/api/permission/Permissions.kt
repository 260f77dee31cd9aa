// Stand-in for PluginForgery.
package by.fxg.pluginforgery.api.permission

interface IForgeryPermissions { fun getGroup(player: String): String? = null }

class DefaultForgeryPermissions : IForgeryPermissions
