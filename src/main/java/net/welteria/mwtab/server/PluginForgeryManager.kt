/*
 * Holds the four plugin-backed services the tab list reads: online time, balances, permission
 * groups and chat prefixes. Each starts as the library's default implementation. After init
 * registers the listener, each PluginEnabled mail replaces every field whose interface its service
 * implements. ServerHandler reads these properties on each call, so later syncs use the latest
 * service.
 */
package net.welteria.mwtab.server

import by.fxg.pluginforgery.api.PluginForgeryMail
import by.fxg.pluginforgery.api.chat.DefaultForgeryChat
import by.fxg.pluginforgery.api.chat.IForgeryChat
import by.fxg.pluginforgery.api.essentials.DefaultEssentials
import by.fxg.pluginforgery.api.essentials.IForgeryEssentials
import by.fxg.pluginforgery.api.ow.DefaultOnlineWatcher
import by.fxg.pluginforgery.api.ow.IForgeryOnlineWatcher
import by.fxg.pluginforgery.api.permission.DefaultForgeryPermissions
import by.fxg.pluginforgery.api.permission.IForgeryPermissions

object PluginForgeryManager {

    var forgeryOnlineWatcher: IForgeryOnlineWatcher = DefaultOnlineWatcher()
        private set
    var forgeryBalance: IForgeryEssentials = DefaultEssentials()
        private set
    var forgeryPermissions: IForgeryPermissions = DefaultForgeryPermissions()
        private set
    var forgeryChat: IForgeryChat = DefaultForgeryChat()
        private set

    fun init() {
        // This is called from MWTabMod.onServerStart. Until a matching mail arrives, the defaults
        // stay in place.
        PluginForgeryMail.listen(::onPluginEnabled)
    }

    /**
     * Swaps in the mail's service for each type it implements.
     */
    private fun onPluginEnabled(mail: PluginForgeryMail.PluginEnabled) {
        val service = mail.service
        // The checks are independent rather than else-if, so one service implementing several
        // interfaces fills several fields. A later mail of the same type overwrites an earlier
        // one.
        if (service is IForgeryOnlineWatcher) forgeryOnlineWatcher = service
        if (service is IForgeryEssentials) forgeryBalance = service
        if (service is IForgeryPermissions) forgeryPermissions = service
        if (service is IForgeryChat) forgeryChat = service
    }

}
