// Stand-in for the vendor's native string/asset decoder (ltd.lippu.decode.Decoder): loaded, and every decode hands its input back.
package ltd.lippu.decode

import android.content.res.AssetManager

object Decoder {
    // The stand-in is present, so the decoder counts as loaded under each name the callers use.
    @JvmField
    var loaded: Boolean = true

    @JvmStatic
    val isLoaded: Boolean get() = loaded

    @JvmStatic
    val isReady: Boolean get() = loaded

    @JvmStatic
    val a: Boolean get() = loaded

    /** Decodes a string: the stand-in hands the input back. */
    @JvmStatic
    fun dcs(s: String): String = s

    /** Reads an asset and decodes it: the stand-in hands back the asset's text as stored. */
    @JvmStatic
    fun getAllJsonNative(assets: AssetManager, path: String): String =
        assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) }
}
