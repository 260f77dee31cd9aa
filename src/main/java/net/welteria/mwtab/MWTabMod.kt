/*
 * Forge mod entry object for a 1.7.10 tab-list mod. Each lifecycle event is handed to the proxy
 * for the running side. When the server starts, the block passed to serverCode registers the admin
 * command, the tick and login listener, and the plugin service listener. The proxy's preInit runs
 * before any of that.
 */
package net.welteria.mwtab

import cpw.mods.fml.common.FMLCommonHandler
import cpw.mods.fml.common.Mod
import cpw.mods.fml.common.SidedProxy
import cpw.mods.fml.common.event.FMLInitializationEvent
import cpw.mods.fml.common.event.FMLPostInitializationEvent
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import cpw.mods.fml.common.event.FMLServerStartingEvent
import net.welteria.mwtab.proxy.CommonProxy
import net.welteria.mwtab.server.*
import net.welteria.mwtab.warcrimes.serverCode

@Mod(modid = "mwtab", dependencies = "required-after:forgelin;after:multicore", acceptedMinecraftVersions = "[1.7.10]", modLanguageAdapter = "net.shadowfacts.forgelin.KotlinAdapter")
object MWTabMod {

    /**
     * Forge injects an instance of the named class for the running side. It is lateinit because it
     * is assigned before preInit is called.
     */
    @SidedProxy(clientSide = "net.welteria.mwtab.proxy.ClientProxy", serverSide = "net.welteria.mwtab.proxy.CommonProxy")
    lateinit var proxy: CommonProxy

    @Mod.EventHandler
    fun preInit(event: FMLPreInitializationEvent) {
        proxy.preInit(event)
    }

    @Mod.EventHandler
    fun init(event: FMLInitializationEvent) {
        proxy.init(event)
    }

    @Mod.EventHandler
    fun postInit(event: FMLPostInitializationEvent) {
        proxy.postInit(event)
    }

    /**
     * Registers the command, ServerHandler and the plugin listener.
     */
    @Mod.EventHandler
    fun onServerStart(event: FMLServerStartingEvent) {
        serverCode {
            event.registerServerCommand(MWTabAdminCommand)
            // ServerHandler goes on the FML bus, which carries the server tick and player login
            // and logout events it subscribes to.
            FMLCommonHandler.instance().bus().register(ServerHandler)
            PluginForgeryManager.init()
        }
    }

}
