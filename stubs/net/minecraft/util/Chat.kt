// Stand-in for Minecraft 1.7.10.
package net.minecraft.util

interface IChatComponent

class ChatComponentText(private val text: String) : IChatComponent {
    /**
     * Plain text here; Minecraft's toString gives a debug form.
     */
    override fun toString() = text
}
