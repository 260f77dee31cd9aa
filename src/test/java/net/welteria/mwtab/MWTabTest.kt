/*
 * Runs the mod end to end through the stub DedicatedServer: tests feed it console-style lines and
 * capture the "name <- kind body" line printed for each delivered packet. They check that log, the
 * ClientProxy maps and ServerDataHandler or its mw_tab_data.json file. All tests share one server
 * and one data handler, so state carries over between them.
 */
package net.welteria.mwtab

import by.fxg.pluginforgery.api.PluginForgeryMail
import net.minecraft.server.DedicatedServer
import net.welteria.mwtab.proxy.ClientProxy
import net.welteria.mwtab.server.*
import net.welteria.mwtab.warcrimes.*
import java.io.*
import kotlin.test.*

class MWTabTest {
    private val data = ServerDataHandler

    // Redirects System.out only while the lines run, so the result holds just what they printed.
    private fun out(vararg lines: String) = ByteArrayOutputStream().also {
        val old = System.out
        System.setOut(PrintStream(it))
        lines.forEach(DedicatedServer::run)
        System.setOut(old)
    }.toString()

    @Test fun start() {
        assertTrue("Ann <- player" in out("join Ann") && "[top]" in out("/mwtab"))
    }

    @Test fun serverCode() {
        var ran = false
        serverCode { ran = true }
        assertTrue(ran && typedServerCode { true })
    }

    @Test fun rows() {
        // Expected: an override wins for its name; an unknown group makes the third argument the
        // prefix with name color 0xff0000; admin with a blank one gives Игрок.
        data.profileOverrides["Ov"] = PlayerProfileOverrides("o", 1, 2, 3)
        assertEquals("o", data.getProfileDisplay("Ov", "", "vip").prefix)
        assertEquals("vip" to 0xff0000, data.getProfileDisplay("X", "unknown_group", "vip").run { prefix to nameColor })
        assertEquals("Игрок", data.getProfileDisplay("X", "admin", " ").prefix)
    }

    @Test fun dataFile() {
        val reload = data.javaClass.getDeclaredMethod("reloadConfigurationAndData").apply { isAccessible = true }
        File("mw_tab_data.json").delete()
        reload.invoke(data)
        data.onlineTopBlock = mutableSetOf("Lost")
        reload.invoke(data)
        assertTrue("Lost" !in data.onlineTopBlock && "unknown_group" in File("mw_tab_data.json").readText())
    }

    @Test fun joinAndLeave() {
        // Each joiner should get rows of players already online and send them its own; leaving
        // sends leave with the quoted name to the rest.
        val log = out("join A1", "join B1", "leave B1")
        assertTrue("B1 <- player {\"name\":\"A1\"" in log && "A1 <- player {\"name\":\"B1\"" in log)
        assertTrue("A1 <- leave \"B1\"" in log && "B1" !in ClientProxy.rows)
    }

    @Test fun ticks() {
        val log = out("join Tick", "tick 1200")
        // Counts occurrences by splitting; 1200 ticks at 50 ms each take about a minute and should
        // give 60 metrics and 2 tops packets.
        assertEquals(listOf(60, 2), listOf("metrics", "tops").map { log.split("Tick <- $it").size - 1 })
    }

    @Test fun tops() {
        // Online times step by 7,380,000 ms, i.e. 2 h 3 min, so T10 shows 20ч 30м; balance 11.7
        // rounds to 12 and 1.7 to 2; blocked names drop out.
        repeat(12) { out("online T$it ${it * 7380000}", "balance T$it ${it + 0.7}") }
        data.onlineTopBlock.add("T11")
        data.balanceTopBlock.add("T10")
        out("join Top")
        val tops = ClientProxy.last["tops"]!!
        assertTrue("\"online\":{\"T10\":\"20ч 30м\",\"T9\"" in tops && "\"T1\":\"2ч 3м\"},\"balance\":{\"T11\":\"12\",\"T9\"" in tops && tops.endsWith("1\":\"2\"}}"))
    }

    @Test fun pluginMail() {
        PluginForgeryMail.send(PluginForgeryMail.PluginEnabled(Any()))
        assertSame<Any>(DedicatedServer, PluginForgeryManager.forgeryChat)
    }

    @Test fun command() {
        data.profileOverrides.remove("Cmd")
        out("join Cmd", "/mwtab weight Cmd 42")
        assertTrue(ClientProxy.rows["Cmd"]!!.weight == 42 && "\"weight\": 42" in File("mw_tab_data.json").readText())
        out("/mwtab top balance Cmd")
        // A second top call should unblock Cmd again, and an invalid color call should print a
        // line with §6color and store no override.
        assertTrue("Cmd" in data.balanceTopBlock && "§6color" in out("/mwtab top balance Cmd", "/mwtab color Bad ff zz"))
        assertTrue("Cmd" !in data.balanceTopBlock && "Bad" !in data.profileOverrides)
    }
}
