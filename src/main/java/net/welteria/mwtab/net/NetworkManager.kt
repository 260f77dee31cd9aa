/*
 * Moves tab data from server to client on one FML channel: the server turns any object into Gson
 * JSON inside a TabPacket tagged with a kind. The client handler then files it into ClientProxy's
 * maps. Kind player adds or replaces a row by name, and leave removes one by its JSON-quoted name.
 * Any other kind keeps only its latest raw JSON in ClientProxy.last.
 */
package net.welteria.mwtab.net

import com.google.gson.Gson
import cpw.mods.fml.common.network.NetworkRegistry
import cpw.mods.fml.common.network.simpleimpl.*
import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf
import net.minecraft.entity.player.EntityPlayerMP
import net.welteria.mwtab.base.TabListPlayerEntry
import net.welteria.mwtab.proxy.ClientProxy

object NetworkManager {
    private val gson = Gson()
    private val channel = NetworkRegistry.INSTANCE.newSimpleChannel("mwtab")

    fun register() = channel.registerMessage(TabPacketHandler::class.java, TabPacket::class.java, 0, Side.CLIENT)
    fun sendTo(player: EntityPlayerMP, kind: String, body: Any) = channel.sendTo(TabPacket(kind, gson.toJson(body)), player)
    fun sendToAll(kind: String, body: Any) = channel.sendToAll(TabPacket(kind, gson.toJson(body)))

    class TabPacketHandler : IMessageHandler<TabPacket, IMessage?> {
        override fun onMessage(message: TabPacket, ctx: MessageContext): IMessage? {
            when (message.kind) {
                "player" -> gson.fromJson(message.body, TabListPlayerEntry::class.java).let { ClientProxy.rows[it.name] = it }
                "leave" -> ClientProxy.rows.remove(gson.fromJson(message.body, String::class.java))
                else -> ClientProxy.last[message.kind] = message.body
            }
            return null
        }
    }
}

/**
 * The empty defaults give the no-argument constructor that creates a packet before fromBytes fills
 * it.
 */
class TabPacket(var kind: String = "", var body: String = "") : IMessage {
    override fun toString() = "$kind $body"
    override fun toBytes(buf: ByteBuf) { buf.writeBytes(toString().toByteArray()) }
    /**
     * Splits at the first space only, so a kind must not contain spaces while a body may.
     */
    override fun fromBytes(buf: ByteBuf) { buf.toString(Charsets.UTF_8).split(" ", limit = 2).let { kind = it[0]; body = it[1] } }
}
