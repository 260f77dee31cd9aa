/*
 * Client tab state shared through the companion: rows by player name and the latest JSON for each
 * other packet kind.
 */
package net.welteria.mwtab.proxy

import net.welteria.mwtab.base.TabListPlayerEntry

class ClientProxy : CommonProxy() {
    companion object {
        val rows = mutableMapOf<String, TabListPlayerEntry>()
        val last = mutableMapOf<String, String>()
    }
}
