package fonts

import android.net.Uri

/** Stand-in for a font-request result (FontsContractCompat.FontInfo): status and file. */
class UiElement(@JvmField val statusCode: Int, @JvmField val uri: Uri?)
