/*
 * Admin chat command /mwtab that edits per-player tab-list overrides and the names hidden from the
 * online and balance tops. Each subcommand checks its arguments and prints its own usage line on
 * failure. Otherwise it writes through ServerDataHandler, saves the whole data file, and pushes
 * the change to clients via ServerHandler.
 */
package net.welteria.mwtab.server

import net.minecraft.command.CommandBase
import net.minecraft.command.ICommandSender
import net.minecraft.util.ChatComponentText

object MWTabAdminCommand : CommandBase() {

    override fun func_71517_b() = "mwtab"

    override fun func_71518_a(sender: ICommandSender) = "/mwtab"

    /**
     * Runs a subcommand; otherwise shows the categories' help.
     */
    override fun func_71515_b(sender: ICommandSender, args: Array<String>) {
        when (args.getOrNull(0)) {
            "color" -> processColor(sender, args)
            "prefix" -> processPrefix(sender, args)
            "weight" -> processWeight(sender, args)
            "top" -> processTop(sender, args)
            else -> mapOf("color" to "цвета", "prefix" to "префикс", "weight" to "вес", "top" to "топы").forEach { sender.say(categoryHelp(it.key, it.value)) }
        }
    }

    private fun processColor(sender: ICommandSender, args: Array<String>) {
        // Arguments after the name are parsed as hex, and ones that fail to parse are dropped, so
        // exactly two must parse. For example, "color Bob ff0000 00ff00" sets a red prefix and a
        // green name, while "color Bob ff0000 zz" shows usage.
        val colors = args.drop(2).mapNotNull { it.toIntOrNull(16) }
        if (colors.size != 2) return sender.say(commandHelp("color", "<ник> <hex> <hex>"))
        update(sender, args[1]) { it.copy(prefixColor = colors[0], nameColor = colors[1]) }
    }

    private fun processPrefix(sender: ICommandSender, args: Array<String>) {
        // Everything after the name is joined with single spaces, so a prefix can contain several
        // words.
        if (args.size < 3) return sender.say(commandHelp("prefix", "<ник> <текст>"))
        update(sender, args[1]) { it.copy(prefix = args.drop(2).joinToString(" ")) }
    }

    private fun processWeight(sender: ICommandSender, args: Array<String>) {
        // A non-null third argument implies at least three arguments, so args[1] below is always
        // present.
        val weight = args.getOrNull(2)?.toIntOrNull() ?: return sender.say(commandHelp("weight", "<ник> <число>"))
        update(sender, args[1]) { it.copy(weight = weight) }
    }

    private fun processTop(sender: ICommandSender, args: Array<String>){
        val block = mapOf("online" to ServerDataHandler.onlineTopBlock, "balance" to ServerDataHandler.balanceTopBlock)[args.getOrNull(1)]
        val name = args.getOrNull(2)
        if (block == null || name == null) return sender.say(commandHelp("top", "<online|balance> <ник>"))
        // This toggles the name: add returns false when the name is already hidden, and then it is
        // removed instead, so each call flips the state.
        if (!block.add(name)) block.remove(name)
        ServerDataHandler.writeConfigurationAndData()
        ServerHandler.syncTopsGlobal()
        // The reply reports the new state: hidden if the name is now in the set, otherwise back in
        // the top.
        sender.say("§a$name: ${if (name in block) "скрыт" else "в топе"}")
    }

    private fun update(sender: ICommandSender, name: String, change: (PlayerProfileOverrides) -> PlayerProfileOverrides) {
        // This starts from the player's override, or from profileDefaults when none exists. A
        // first edit therefore creates an entry that copies the defaults' other fields.
        ServerDataHandler.profileOverrides[name] = change(ServerDataHandler.getProfileOverride(name))
        ServerDataHandler.writeConfigurationAndData()
        // Only a player currently in ServerHandler.players, under exactly the typed name, gets an
        // immediate broadcast. Others get the new profile when addPlayer runs at their next login.
        ServerHandler.players[name]?.let { ServerHandler.refreshProfile(it) }
        sender.say("§aГотово")
    }

    private fun ICommandSender.say(msg: String) = func_145747_a(ChatComponentText(msg))

    private fun categoryHelp(cat: String, msg: String) = "§9/mwtab §6[$cat] §e- §b$msg"
    private fun commandHelp(cmd: String, msg: String) = "§9/mwtab §6$cmd §e- §b$msg"
}
