// Stand-in for FML 1.7.10.
package cpw.mods.fml.common.eventhandler

annotation class SubscribeEvent

class EventBus {
    private val listeners = mutableListOf<Any>()
    fun register(listener: Any) = listeners.add(listener)
    /**
     * There are no priorities or cancellation here, unlike FML.
     */
    fun post(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }
}
