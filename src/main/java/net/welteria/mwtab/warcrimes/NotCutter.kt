package net.welteria.mwtab.warcrimes

// Прорежектить лямбду
inline fun serverCode(block: () -> Unit) {

}

/**
 * Never runs block; calling this always throws RuntimeException.
 */
inline fun <T> typedServerCode(block: () -> T): T {
    throw RuntimeException("ноу сервер сайд коде фор ю")
}
