// Stand-in for FML 1.7.10.
package cpw.mods.fml.common

import cpw.mods.fml.common.eventhandler.EventBus

annotation class Mod(val modid: String, val dependencies: String, val acceptedMinecraftVersions: String, val modLanguageAdapter: String) {
    annotation class EventHandler
}

@Target(AnnotationTarget.FIELD)
annotation class SidedProxy(val clientSide: String, val serverSide: String)

object FMLCommonHandler {
    private val bus = EventBus()
    fun instance() = this
    fun bus() = bus
}
