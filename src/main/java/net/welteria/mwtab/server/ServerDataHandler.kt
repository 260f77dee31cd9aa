package net.welteria.mwtab.server

import net.welteria.mwtab.base.TabListPlayerEntry
import java.io.File

object ServerDataHandler {

    /**
     * Relative path, so the file is resolved against the server's working directory.
     */
    private val file = File("mw_tab_data.json")

    /**
     * Fallback profile with zero colours and zero weight for players without an override.
     */
    private var profileDefaults = PlayerProfileOverrides("Игрок", 0, 0, 0)

    var branchName = "UNKNOWN_BRANCH"
    /**
     * Keys are player names; the values hold a prefix, two colours and a weight, where a higher
     * weight is presumably sorted first.
     */
    private var profileOverrides = mutableMapOf(
        "PlayerOne" to PlayerProfileOverrides(
            "Кошконяшка:3",
        0xd57fd7,0xd57fd7, 500
        ),
        "PlayerTwo" to PlayerProfileOverrides(
            "Хорошая девочка:3",
        0xd57fd7,0xd57fd7, 500
        ),
        "PlayerThree" to PlayerProfileOverrides(
            "Арбузер",
            0x000000, 0x000000, 1000
        )
    )
    /**
     * Per-group fallback; red colours make a missing group stand out in the tab list.
     */
    private var groupDefaults = mutableMapOf(
        "unknown_group" to PlayerProfileOverrides(
            "unknown_group", 0xff0000,0xff0000, 0
        )
    )
    /**
     * Names in these sets are excluded from the online and balance tops.
     */
    var onlineTopBlock = mutableSetOf<String>()
    var balanceTopBlock = mutableSetOf<String>()

    /**
     * Throws on every call, so callers must not reach it on this side.
     */
    fun getProfileOverride(name: String): PlayerProfileOverrides {
        throw RuntimeException("ноу сервер сайд коде фор ю")
    }

    fun getProfileDisplay(name: String, group: String, vaultPrefix: String): TabListPlayerEntry {
        throw RuntimeException("ноу сервер сайд коде фор ю")
    }

    private fun reloadConfigurationAndData() {

    }

    fun writeConfigurationAndData() {

    }

}
