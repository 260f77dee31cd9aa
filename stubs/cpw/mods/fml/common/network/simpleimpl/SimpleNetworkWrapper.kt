// Stand-in for FML 1.7.10.
package cpw.mods.fml.common.network.simpleimpl

import cpw.mods.fml.relauncher.Side
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.server.DedicatedServer

interface IMessage {
    fun fromBytes(buf: ByteBuf)
    fun toBytes(buf: ByteBuf)
}

interface IMessageHandler<REQ, REPLY> {
    fun onMessage(message: REQ, ctx: MessageContext): REPLY
}

class MessageContext

class SimpleNetworkWrapper {
    private lateinit var handler: IMessageHandler<IMessage, *>

    fun registerMessage(handler: Class<*>, message: Class<*>, discriminator: Int, side: Side) {
        this.handler = handler.newInstance() as IMessageHandler<IMessage, *>
    }

    /**
     * Encodes, decodes and handles the message at once in-process with a printed log, where FML
     * sends it to the client's connection.
     */
    fun sendTo(message: IMessage, player: EntityPlayerMP) {
        val buf = Unpooled.buffer().also(message::toBytes)
        val received = message.javaClass.newInstance().also { it.fromBytes(buf) }
        println("${player.func_70005_c_()} <- $received")
        handler.onMessage(received, MessageContext())
    }

    fun sendToAll(message: IMessage) = DedicatedServer.players.values.forEach { sendTo(message, it) }
}
