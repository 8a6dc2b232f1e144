package app.build

import android.os.Build
import java.util.Locale

/**
 * Helper for accessing features in [Build].
 */
public object BuildCompat {

    /**
     * Checks if the code is running on a device at least Tiramisu
     */
    public val isAtLeastTiramisu: Boolean
        get() {
            // This also matches an API 32 preview whose codename sorts at or after Tiramisu.
            // Release builds report "REL" and depend on SDK_INT alone.
            return Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 32 && "REL" != Build.VERSION.CODENAME && Build.VERSION.CODENAME.uppercase(
                Locale.ROOT
            ).compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0)
        }

    /**
     * Runs once, when BuildCompat is first accessed.
     */
    init {
        val sdk = Build.VERSION.SDK_INT
        val impl = Impl

        // Extension versions are only available from API 30 on.
        if (sdk >= 30) impl.setExtensionVersion(30)
        if (sdk >= 30) impl.setExtensionVersion(31)
        if (sdk >= 30) impl.setExtensionVersion(33)
        if (sdk >= 30) impl.setExtensionVersion(1000000)
    }
}
