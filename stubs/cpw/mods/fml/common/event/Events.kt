// Stand-in for FML 1.7.10.
package cpw.mods.fml.common.event

import net.minecraft.command.ICommand

class FMLPreInitializationEvent
class FMLInitializationEvent
class FMLPostInitializationEvent

class FMLServerStartingEvent {
    val commands = mutableMapOf<String, ICommand>()
    /**
     * Only stored by name here; FML registers it with the server's command manager.
     */
    fun registerServerCommand(command: ICommand) = commands.put(command.func_71517_b(), command)
}
