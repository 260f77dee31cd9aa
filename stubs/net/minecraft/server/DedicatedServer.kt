// Stand-in for the dedicated server and a plugin (host program).
package net.minecraft.server

import by.fxg.pluginforgery.api.PluginForgeryMail
import by.fxg.pluginforgery.api.chat.*
import by.fxg.pluginforgery.api.essentials.*
import by.fxg.pluginforgery.api.ow.*
import by.fxg.pluginforgery.api.permission.*
import cpw.mods.fml.common.FMLCommonHandler
import cpw.mods.fml.common.event.*
import cpw.mods.fml.common.gameevent.*
import net.minecraft.entity.player.EntityPlayerMP
import net.welteria.mwtab.MWTabMod
import net.welteria.mwtab.proxy.CommonProxy

/**
 * Unlike Minecraft's class, a single object that starts the mod on first use. Its run method takes
 * text lines that fire login, logout and tick events, set plugin data or run registered commands.
 */
object DedicatedServer : IForgeryOnlineWatcher, IForgeryEssentials, IForgeryPermissions, IForgeryChat {
    val players = linkedMapOf<String, EntityPlayerMP>()
    private val starting = FMLServerStartingEvent()
    private val console = EntityPlayerMP("Server")
    private val data = linkedMapOf<String, String>()

    init {
        MWTabMod.proxy = CommonProxy()
        MWTabMod.preInit(FMLPreInitializationEvent())
        MWTabMod.init(FMLInitializationEvent())
        MWTabMod.postInit(FMLPostInitializationEvent())
        MWTabMod.onServerStart(starting)
        PluginForgeryMail.send(PluginForgeryMail.PluginEnabled(this))
    }

    fun run(line: String) {
        val words = line.split(" ")
        val bus = FMLCommonHandler.instance().bus()
        when (words[0]) {
            "join" -> bus.post(PlayerEvent.PlayerLoggedInEvent(EntityPlayerMP(words[1]).also { players[words[1]] = it }))
            "leave" -> players.remove(words[1])?.let { bus.post(PlayerEvent.PlayerLoggedOutEvent(it)) }
            "tick" -> repeat(words[1].toInt()) { Thread.sleep(50); TickEvent.Phase.values().forEach { bus.post(TickEvent.ServerTickEvent(it)) } }
            "online", "balance", "group", "chatprefix" -> data["${words[0]} ${words[1]}"] = words.drop(2).joinToString(" ")
            else -> starting.commands[words[0].drop(1)]?.func_71515_b(console, words.drop(1).toTypedArray())
        }
    }

    private fun top(kind: String) = data.filterKeys { it.startsWith(kind) }.mapKeys { it.key.substringAfter(' ') }

    override fun getOnlineTop() = top("online").map { OnlineRecordTop(it.key, it.value.toLong()) }
    override fun getBaltop() = top("balance").map { BaltopEntry(it.key, it.value.toDouble()) }
    override fun getGroup(player: String) = data["group $player"]
    override fun getPrefix(player: String) = data["chatprefix $player"] ?: ""
}

fun main() = generateSequence(::readLine).forEach(DedicatedServer::run)
