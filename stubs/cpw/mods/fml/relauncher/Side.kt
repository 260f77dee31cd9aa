// Stand-in for FML 1.7.10.
package cpw.mods.fml.relauncher

enum class Side { CLIENT, SERVER }
