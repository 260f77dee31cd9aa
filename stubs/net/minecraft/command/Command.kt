// Stand-in for Minecraft 1.7.10.
package net.minecraft.command

import net.minecraft.util.IChatComponent

interface ICommandSender {
    fun func_70005_c_(): String
    fun func_145747_a(message: IChatComponent)
}

interface ICommand {
    fun func_71517_b(): String
    fun func_71518_a(sender: ICommandSender): String
    fun func_71515_b(sender: ICommandSender, args: Array<String>)
}

abstract class CommandBase : ICommand
