/*
 * One player's tab-list row, sent to clients as JSON under kind player.
 */
package net.welteria.mwtab.base

data class TabListPlayerEntry(val name: String, val prefix: String, val prefixColor: Int, val nameColor: Int, val weight: Int)
