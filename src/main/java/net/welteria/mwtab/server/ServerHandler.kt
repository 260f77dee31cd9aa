/*
 * Server event listener that tracks online players and pushes tab-list data to clients through
 * NetworkManager. On login, the newcomer is sent every existing profile, its own profile is
 * broadcast, and it is sent the tops. On logout, a leave message is broadcast. Every 20 ticks
 * metrics are broadcast and every 1200 ticks the tops are, and the admin command calls
 * refreshProfile and syncTopsGlobal after its edits. Profiles combine the group and chat prefix
 * from PluginForgeryManager with ServerDataHandler's overrides.
 */
package net.welteria.mwtab.server

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.PlayerEvent
import cpw.mods.fml.common.gameevent.TickEvent
import net.minecraft.entity.player.EntityPlayerMP
import net.welteria.mwtab.base.TabListPlayerEntry
import net.welteria.mwtab.net.NetworkManager
import by.fxg.pluginforgery.api.ow.OnlineRecordTop
import by.fxg.pluginforgery.api.essentials.BaltopEntry
import java.text.DecimalFormat
import java.util.Comparator

object ServerHandler {

    /**
     * Only fractions are dropped, with DecimalFormat's default half-even rounding. Grouping
     * follows the default locale, so 1234.5 becomes "1,234" under an English locale.
     */
    private val balanceFormat = DecimalFormat().apply {
        maximumFractionDigits = 0
    }

    private var tick = 0
    /**
     * Holds the time in milliseconds at the previous end of tick. It starts at 0, so the first
     * delta is not a tick duration, but that tick is not the 20th and is never reported.
     */
    private var lastTick = 0.0

    /**
     * Online players keyed by name, kept in step with login and logout. MWTabAdminCommand looks
     * players up here.
     */
    val players = mutableMapOf<String, EntityPlayerMP>()

    @SubscribeEvent
    fun onPlayerJoin(event: PlayerEvent.PlayerLoggedInEvent) {
        addPlayer(event.player as EntityPlayerMP)
    }

    @SubscribeEvent
    fun onPlayerLeave(event: PlayerEvent.PlayerLoggedOutEvent) {
        removePlayer(event.player as EntityPlayerMP)
    }

    @SubscribeEvent
    fun onTick(event: TickEvent.ServerTickEvent) {
        // Only the END phase counts, so tick advances once per server tick.
        if (event.phase != TickEvent.Phase.END) return
        tick++
        val msSinceLastTick = System.nanoTime() / 1e6 - lastTick
        // Adding the delta sets lastTick to the current time, so the next delta spans exactly one
        // tick.
        lastTick += msSinceLastTick
        // The metric is the single latest tick's duration, not an average over the 20 ticks.
        if (tick % 20 == 0) syncServerMetrics(msSinceLastTick)
        if (tick % 1200 == 0) syncTopsGlobal()
    }

    fun refreshProfile(player: EntityPlayerMP) {
        NetworkManager.sendToAll("player", getProfileForPlayer(player))
    }

    fun syncTopsGlobal() {
        NetworkManager.sendToAll("tops", tops(SyncTopsGlobalOnlineComparator(), SyncTopsGlobalBalanceComparator()))
    }

    private fun syncTopsToOne(to: EntityPlayerMP) {
        NetworkManager.sendTo(to, "tops", tops(SyncTopsToOneOnlineComparator(), SyncTopsToOneBalanceComparator()))
    }

    /**
     * Builds the tops payload. For each top, hidden names are removed, the rest is sorted
     * descending with the given comparator, the first ten are kept, and each name maps to
     * formatted text. associate keeps insertion order, so the maps arrive ranked.
     */
    private fun tops(online: Comparator<OnlineRecordTop>, balance: Comparator<BaltopEntry>) = mapOf(
        "branchName" to ServerDataHandler.branchName,
        "online" to PluginForgeryManager.forgeryOnlineWatcher.getOnlineTop().filter { it.name !in ServerDataHandler.onlineTopBlock }.sortedWith(online).take(10).associate { it.name to timeConvert(it.time) },
        "balance" to PluginForgeryManager.forgeryBalance.getBaltop().filter { it.name !in ServerDataHandler.balanceTopBlock }.sortedWith(balance).take(10).associate { it.name to balanceFormat.format(it.balance) })

    private fun syncServerMetrics(msSinceLastTick: Double) {
        // TPS is capped at 20. A 40 ms tick gives 1000 / 40 = 25, which is reported as 20, while a
        // 100 ms tick gives 10.
        NetworkManager.sendToAll("metrics", mapOf("ms" to msSinceLastTick, "tps" to minOf(20.0, 1000 / msSinceLastTick)))
    }

    private fun addPlayer(player: EntityPlayerMP) {
        // Existing players are sent before the newcomer is added, so the newcomer gets its own
        // profile only through the broadcast below.
        players.values.forEach { NetworkManager.sendTo(player, "player", getProfileForPlayer(it)) }
        players[player.func_70005_c_()] = player
        refreshProfile(player)
        syncTopsToOne(player)
    }

    private fun removePlayer(player: EntityPlayerMP) {
        players.remove(player.func_70005_c_())
        // Clients are told only the name, the same key that players uses.
        NetworkManager.sendToAll("leave", player.func_70005_c_())
    }

    private fun timeConvert(time: Long): String {
        // Converts milliseconds to hours and the remaining minutes, truncating seconds. For
        // example, 5,400,000 ms gives "1ч 30м".
        return "${time / 3600000}ч ${time / 60000 % 60}м"
    }

    private fun getProfileForPlayer(player: EntityPlayerMP): TabListPlayerEntry {
        val name = player.func_70005_c_()
        // Players without a group use unknown_group, which has its own default in
        // ServerDataHandler.
        val group = PluginForgeryManager.forgeryPermissions.getGroup(name) ?: "unknown_group"
        return ServerDataHandler.getProfileDisplay(name, group, PluginForgeryManager.forgeryChat.getPrefix(name))
    }

    /**
     * Longest first.
     */
    private class SyncTopsGlobalOnlineComparator : Comparator<OnlineRecordTop> {
        override fun compare(a: OnlineRecordTop, b: OnlineRecordTop): Int {
            return b.time.compareTo(a.time)
        }
    }

    /**
     * Highest balance first.
     */
    private class SyncTopsGlobalBalanceComparator : Comparator<BaltopEntry> {
        override fun compare(a: BaltopEntry, b: BaltopEntry): Int {
            return b.balance.compareTo(a.balance)
        }
    }

    /**
     * Same ordering as the global online comparator, with the longest time first.
     */
    private class SyncTopsToOneOnlineComparator : Comparator<OnlineRecordTop> {
        override fun compare(a: OnlineRecordTop, b: OnlineRecordTop): Int {
            return b.time.compareTo(a.time)
        }
    }

    /**
     * Same ordering as the global balance comparator, with the highest balance first.
     */
    private class SyncTopsToOneBalanceComparator : Comparator<BaltopEntry> {
        override fun compare(a: BaltopEntry, b: BaltopEntry): Int {
            return b.balance.compareTo(a.balance)
        }
    }

}
