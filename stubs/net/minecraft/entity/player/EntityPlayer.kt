// Stand-in for Minecraft 1.7.10.
package net.minecraft.entity.player

import net.minecraft.command.ICommandSender
import net.minecraft.util.IChatComponent

abstract class EntityPlayer(private val name: String) : ICommandSender {
    override fun func_70005_c_() = name
    /**
     * Prints to stdout; Minecraft sends the message to the player's client.
     */
    override fun func_145747_a(message: IChatComponent) = println("$name: $message")
}

class EntityPlayerMP(name: String) : EntityPlayer(name)
