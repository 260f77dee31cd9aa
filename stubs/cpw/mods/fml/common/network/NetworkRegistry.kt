// Stand-in for FML 1.7.10.
package cpw.mods.fml.common.network

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper

enum class NetworkRegistry {
    INSTANCE;
    /**
     * The name is ignored here, unlike FML.
     */
    fun newSimpleChannel(name: String) = SimpleNetworkWrapper()
}
