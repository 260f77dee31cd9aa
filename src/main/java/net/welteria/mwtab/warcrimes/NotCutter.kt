package net.welteria.mwtab.warcrimes

// Прорежектить лямбду
inline fun serverCode(block: () -> Unit) {
    block()
}

/**
 * Runs block and returns its value.
 */
inline fun <T> typedServerCode(block: () -> T): T {
    return block()
}
