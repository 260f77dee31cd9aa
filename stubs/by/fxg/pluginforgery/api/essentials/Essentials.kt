// Stand-in for PluginForgery.
package by.fxg.pluginforgery.api.essentials

class BaltopEntry(val name: String, val balance: Double)

interface IForgeryEssentials { fun getBaltop(): List<BaltopEntry> = emptyList() }

class DefaultEssentials : IForgeryEssentials
