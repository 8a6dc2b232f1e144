/*
 * Reacts to a returned ParamMap on the launcher. If its status equals a value from the string
 * table, a toast is shown and Main opens. Otherwise a different toast is shown.
 */
package app.agreement

import android.widget.Toast
import strings.StringTable
import app.payment.ParamMap
import com.taldatra.lianyu.ui.launch.LauncherActivity

suspend fun launcherFinishCoroutine(paramMap: ParamMap, activity: LauncherActivity) {
    if (paramMap.status == StringTable.getString(-3656689301040499069L)) {
        val s = StringTable.getString(-3656689322515335549L)
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
        val requestCodeDefault = LauncherActivity.REQUEST_CODE_DEFAULT
        activity.navigateToMain()
    } else {
        val s2 = StringTable.getString(-3656689343990172029L)
        Toast.makeText(activity, s2, Toast.LENGTH_SHORT).show()
    }
    // This refresh runs in both outcomes, including after navigation to Main has started.
    val benefitState = activity.benefitState
    benefitState.refresh()
}
