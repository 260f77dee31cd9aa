/*
 * Server-side store of tab-list profile overrides, group defaults, names hidden from the tops and
 * the branch name. It is persisted as pretty-printed JSON in mw_tab_data.json, resolved against
 * the working directory. The fields listed in saved are read and written by reflection. Loading on
 * first access replaces the built-in values below, and a missing file is first created from them.
 */
package net.welteria.mwtab.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import net.welteria.mwtab.base.TabListPlayerEntry
import java.io.File

object ServerDataHandler {

    private val file = File("mw_tab_data.json")
    private val gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Fallback profile for players with no override whose group has no default. It is saved and
     * loaded with the other fields.
     */
    private var profileDefaults = PlayerProfileOverrides("Игрок", 0, 0, 0)

    var branchName = "UNKNOWN_BRANCH"
    var profileOverrides = mutableMapOf(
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
    private var groupDefaults = mutableMapOf(
        "unknown_group" to PlayerProfileOverrides(
            "unknown_group", 0xff0000,0xff0000, 0
        )
    )
    var onlineTopBlock = mutableSetOf<String>()
    var balanceTopBlock = mutableSetOf<String>()

    /**
     * The player's override, or profileDefaults.
     */
    fun getProfileOverride(name: String): PlayerProfileOverrides {
        return profileOverrides[name] ?: profileDefaults
    }

    fun getProfileDisplay(name: String, group: String, vaultPrefix: String): TabListPlayerEntry {
        // A player's own override is used unchanged. Otherwise the group default, or
        // profileDefaults, applies, and a non-blank chat prefix replaces its prefix. For example,
        // unknown_group with prefix "VIP" gives "VIP" in 0xff0000, and with a blank prefix it
        // gives "unknown_group".
        val profile = profileOverrides[name] ?: (groupDefaults[group] ?: profileDefaults).let {
            if (vaultPrefix.isBlank()) it else it.copy(prefix = vaultPrefix)
        }
        return TabListPlayerEntry(name, profile.prefix, profile.prefixColor, profile.nameColor, profile.weight)
    }

    private fun reloadConfigurationAndData() {
        if (!file.exists()) return writeConfigurationAndData()
        val json = JsonParser().parse(file.readText()).asJsonObject
        // Each field is set from the JSON key of the same name, decoded with the field's generic
        // type so maps and sets keep their element types.
        saved.forEach { it.set(this, gson.fromJson(json[it.name], it.genericType)) }
    }

    fun writeConfigurationAndData() {
        // Every saved field is written under its own name, and the whole file is replaced on each
        // call.
        file.writeText(gson.toJson(saved.associate { it.name to it.get(this) }))
    }

    /**
     * This must be declared before the init block, because Kotlin runs initializers in source
     * order. Each name must match a declared field.
     */
    private val saved = "branchName profileDefaults profileOverrides groupDefaults onlineTopBlock balanceTopBlock".split(" ")
        .map { javaClass.getDeclaredField(it).apply { isAccessible = true } }

    init {
        reloadConfigurationAndData()
    }

}

data class PlayerProfileOverrides(val prefix: String, val prefixColor: Int, val nameColor: Int, val weight: Int)
