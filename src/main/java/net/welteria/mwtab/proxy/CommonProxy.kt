/*
 * Base proxy whose lifecycle hooks stay open for a subclass to extend. Only preInit does work,
 * calling NetworkManager.register() before any later stage can send messages.
 */
package net.welteria.mwtab.proxy

import cpw.mods.fml.common.event.FMLInitializationEvent
import cpw.mods.fml.common.event.FMLPostInitializationEvent
import cpw.mods.fml.common.event.FMLPreInitializationEvent
import net.welteria.mwtab.net.NetworkManager

open class CommonProxy {
    open fun preInit(event: FMLPreInitializationEvent) {
        NetworkManager.register()
    }
    open fun init(event: FMLInitializationEvent) {
    }
    open fun postInit(event: FMLPostInitializationEvent) {
    }
}
