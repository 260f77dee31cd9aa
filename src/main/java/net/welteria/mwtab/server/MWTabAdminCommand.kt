package net.welteria.mwtab.server

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender

object MWTabAdminCommand : CommandBase() {

    override fun func_71517_b() = "mwtab"

    override fun func_71518_a(sender: ICommandSender) = "/mwtab"

    /**
     * Execute is empty, so every argument list, including an empty one, is accepted and ignored.
     */
    override fun func_71515_b(sender: ICommandSender, args: Array<String>) {
    }

    private fun processColor(sender: ICommandSender, args: Array<String>) {

    }

    private fun processPrefix(sender: ICommandSender, args: Array<String>) {

    }

    private fun processWeight(sender: ICommandSender, args: Array<String>) {

    }

    private fun processTop(sender: ICommandSender, args: Array<String>){

    }

    /**
     * The section-sign codes colour the help line: blue command, gold category, yellow dash, aqua
     * text.
     */
    private fun categoryHelp(cat: String, msg: String) = "§9/mwtab §6[$cat] §e- §b$msg"
    private fun commandHelp(cmd: String, msg: String) = "§9/mwtab §6$cmd §e- §b$msg"
}
