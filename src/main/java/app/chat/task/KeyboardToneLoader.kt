/*
 * Fetches every tone on the IO dispatcher, splits it into the tones already pending in ToneStore
 * and the remaining ones, and shows each list in its own RecyclerView. Each list's ToneAdapter
 * gets a DragTouchCallback that holds the opposite list, with mode values 1 and 2, and the title
 * click gets a third callback with 0. Dragging is enabled only on the selected list. Everything
 * after the fetch runs on the caller's dispatcher, since it touches the activity's views.
 */
package app.chat.task

import androidx.recyclerview.widget.ItemTouchHelper

import app.deviceid.ToneStore
import app.deviceid.FetchTonesAction
import app.chat.task.DragTouchCallback
import app.chat.task.ToneDragTouchCallback
import app.network.util.ViewBinder

import com.bumptech.glide.load.data.KeyboardTone
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardToneLoader(
    private val activity: KeyboardSettingActivity
) {

    suspend fun loadTones() {

        val savedTones =
            ToneStore.getPending()

        // 在 IO 线程获取全部音色
        val respmTones =
            withContext(Dispatchers.IO) {
                FetchTonesAction()()
            }

        // ToneStore is read again after the fetch and copied into a new ArrayList, so the adapter
        // edits its own list rather than the store's.
        val selectedTones =
            ArrayList(ToneStore.getPending() as List<KeyboardTone>)

        // Tones are matched with equals, and each fetched tone is checked against the whole
        // selected list, so the cost grows with both list sizes.
        val leftTones =
            respmTones.filter {
                !selectedTones.contains(it)
            } as ArrayList<KeyboardTone>

        // ================= 选中区 =================

        val selectedAdapter =
            ToneAdapter(
                selectedTones,
                DragTouchCallback(
                    leftTones,
                    activity,
                    1
                )
            )

        selectedAdapter.refresh()

        // ================= 可选区 =================

        val toneAdapter =
            ToneAdapter(
                leftTones,
                DragTouchCallback(
                    selectedTones,
                    activity,
                    2
                )
            )

        toneAdapter.refresh()

        // ================= 拖拽 =================

        ItemTouchHelper(
            ToneDragTouchCallback(selectedAdapter)
        ).attachToRecyclerView(
            activity.binding.selectedRecycler
        )

        activity.binding.selectedRecycler.adapter =
            selectedAdapter

        activity.binding.toneRecycler.adapter =
            toneAdapter

        ViewBinder.setOnClick(
            activity.binding.titleText,
            DragTouchCallback(
                selectedTones,
                activity,
                0
            )
        )
    }
}
