// Stand-in for FML 1.7.10.
package cpw.mods.fml.common.gameevent

import net.minecraft.entity.player.EntityPlayer

class PlayerEvent {
    class PlayerLoggedInEvent(val player: EntityPlayer)
    class PlayerLoggedOutEvent(val player: EntityPlayer)
}

class TickEvent {
    enum class Phase { START, END }
    class ServerTickEvent(val phase: Phase)
}
