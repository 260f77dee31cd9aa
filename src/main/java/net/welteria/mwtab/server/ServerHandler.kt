package net.welteria.mwtab.server

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.PlayerEvent
import cpw.mods.fml.common.gameevent.TickEvent
import net.minecraft.entity.player.EntityPlayerMP
import net.welteria.mwtab.base.TabListPlayerEntry
import by.fxg.pluginforgery.api.ow.OnlineRecordTop
import by.fxg.pluginforgery.api.essentials.BaltopEntry
import java.text.DecimalFormat
import java.util.Comparator

object ServerHandler {

    /**
     * Zero fraction digits, so a balance of 1234.56 is shown rounded as "1,235" in the default
     * locale.
     */
    private val balanceFormat = DecimalFormat().apply {
        maximumFractionDigits = 0
    }

    /**
     * The tick counter and lastTick hold state between server ticks for the metrics and periodic
     * syncs.
     */
    private var tick = 0
    private var lastTick = 0.0

    @SubscribeEvent
    fun onPlayerJoin(event: PlayerEvent.PlayerLoggedInEvent) {
    }

    @SubscribeEvent
    fun onPlayerLeave(event: PlayerEvent.PlayerLoggedOutEvent) {
    }

    @SubscribeEvent
    fun onTick(event: TickEvent.ServerTickEvent) {
    }

    fun refreshProfile(player: EntityPlayerMP) {
    }

    fun syncTopsGlobal() {
    }

    private fun syncTopsToOne(to: EntityPlayerMP) {

    }

    private fun syncServerMetrics(msSinceLastTick: Double) {
    }

    private fun addPlayer(player: EntityPlayerMP) {
    }

    private fun removePlayer(player: EntityPlayerMP) {
    }

    private fun timeConvert(time: Long): String {
        throw RuntimeException("ноу сервер сайд коде фор ю")
    }

    private fun getProfileForPlayer(player: EntityPlayerMP): TabListPlayerEntry {
        throw RuntimeException("ноу сервер сайд коде фор ю")
    }

    /**
     * The unused type parameter T does not affect the comparator; every compare call throws.
     */
    private class SyncTopsGlobalOnlineComparator<T> : Comparator<OnlineRecordTop> {
        override fun compare(a: OnlineRecordTop, b: OnlineRecordTop): Int {
            throw RuntimeException("ноу сервер сайд коде фор ю")
        }
    }

    private class SyncTopsGlobalBalanceComparator<T> : Comparator<BaltopEntry> {
        override fun compare(a: BaltopEntry, b: BaltopEntry): Int {
            throw RuntimeException("ноу сервер сайд коде фор ю")
        }
    }

    private class SyncTopsToOneOnlineComparator<T> : Comparator<OnlineRecordTop> {
        override fun compare(a: OnlineRecordTop, b: OnlineRecordTop): Int {
            throw RuntimeException("ноу сервер сайд коде фор ю")
        }
    }

    private class SyncTopsToOneBalanceComparator<T> : Comparator<BaltopEntry> {
        override fun compare(a: BaltopEntry, b: BaltopEntry): Int {
            throw RuntimeException("ноу сервер сайд коде фор ю")
        }
    }

}
