/*
 * Tests the keyboard input-method service's panel against a real EditText. keyboard() creates the
 * service and inflates its input view. It gives the service window a token and shows it, points
 * the service's started input connection at the editor, and idles the main looper so the panel's
 * binding is ready. Tests then drive the panel's views with clicks and raw touch events, and read
 * the results from the editor's text, started activities, toasts and the saved tone list. The
 * pending tones in ToneStore are cleared before every test, so each test begins from the same tone
 * set.
 */
package com.taldatra.lianyu.keyboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.deviceid.ToneStore
import app.deviceid.LocalTonesProvider
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import app.api.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import strings.StringTable
import ui.bindings.MainItemBinding
import java.time.Duration

/** E1, E2, E3: the keyboard service's panel, bound to an editor as the system binds it. */
class KeyboardTest : AppTestBase() {

    /**
     * Replaced on every keyboard() call, so each test reads only what the service typed or deleted
     * in its own editor.
     */
    private lateinit var editor: EditText

    /** The chosen tones live in memory as well as in preferences: a fresh process starts without them. */
    @Before
    fun freshProcess() = ToneStore.getPending().clear()

    /** The keyboard with its input view in its shown window and [editor] as the focused editor. */
    private fun keyboard(): MainItemBinding {
        // An EditText needs a context, so a throwaway activity is built and set up to host it.
        editor = EditText(Robolectric.buildActivity(Activity::class.java).setup().get())
        val service = Robolectric.buildService(ChatInputMethodService::class.java).create().get()
        service.setInputView(service.onCreateInputView())
        // setToken is reached through reflection. Without a token the window cannot be shown, and
        // show() must follow this call.
        ReflectionHelpers.callInstanceMethod<Unit>(service.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        service.window.show()
        // The editor's own input connection is stored in the service's started-connection field,
        // so text the service commits or deletes lands in [editor].
        ReflectionHelpers.setField(service, "mStartedInputConnection", editor.onCreateInputConnection(EditorInfo()))
        // Runs the posts queued during creation and showing before the binding is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Fails the test at once if the service has not inflated its binding.
        return service.binding!!
    }

    /**
     * Looked up on each use, so it always reads the current application's clipboard service.
     */
    private val clipboard get() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * The clip has no label; only its plain text matters to the paste button.
     */
    private fun copy(text: String) = clipboard.setPrimaryClip(ClipData.newPlainText(null, text))

    /** [waitUntil] with the main looper's clock moving on, so delayed posts (the typing) run. */
    private fun await(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /** The tone cells of the pager's first page (laid out by hand: the host lays out no input-method window). */
    private fun toneCells(b: MainItemBinding): List<TextView> {
        // The pager fills its adapter asynchronously, so layout waits until it has at least one
        // page.
        await { b.pager.adapter!!.itemCount > 0 }
        // Exactly 1080 px wide and at most 1200 px high. Measuring and laying out makes the pager
        // create its RecyclerView child and the first page's grid.
        b.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
        b.root.layout(0, 0, 1080, b.root.measuredHeight)
        // The pager's first child is its inner RecyclerView, whose first child is page one.
        val grid = (b.pager.getChildAt(0) as RecyclerView).getChildAt(0).findViewById<GridLayout>(R.id.grid_layout)
        // Unused cells stay in the grid but are hidden. Filtering them leaves one cell per chosen
        // tone: 6 by default, 5 after the settings test removes one.
        return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }
    }

    /** Taps paste, then the first tone. */
    private fun pasteAndTapFirstTone(b: MainItemBinding) {
        b.titleView.performClick()
        val tone = toneCells(b)[0]
        // With the default order the first cell is this tone. A different order fails here before
        // any tap happens.
        assertEquals("😊温柔", tone.text.toString())
        tone.performClick()
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next started activity. It
     * returns null when none is queued.
     */
    private fun nextActivity() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun pastedMessageInTheToneTabAndAToneTypeTheReplyIntoTheEditor() {
        TestLogin.login(backend)
        copy("今天好累")
        val b = keyboard()
        // labelView switches the panel to its tone tab before pasting.
        b.labelView.performClick()
        pasteAndTapFirstTone(b)
        // nameView shows the pasted clipboard text.
        assertEquals("今天好累", b.nameView.text.toString())
        // The reply is typed through delayed posts, so the test waits for its closing full stop
        // rather than for the first characters.
        await { editor.text.endsWith("。") }
        assertEquals("轻轻地说：今天好累，因为是你，所以我想说出来。", editor.text.toString())
    }

    @Test
    fun toneTapWithoutLoginOpensLoginAndWithAnEmptyClipboardOnlyToasts() {
        copy("在吗")
        val b = keyboard()
        pasteAndTapFirstTone(b)
        // Without a login, the tone tap opens LoginActivity instead of typing.
        assertEquals(LoginActivity::class.java.name, nextActivity())

        TestLogin.login(backend)
        // Signed in now, but with nothing to paste: the tap only raises a toast and the editor
        // stays empty.
        clipboard.clearPrimaryClip()
        pasteAndTapFirstTone(b)
        await { ShadowToast.getTextOfLatestToast() != null }
        // The expected toast text is read from the string table, not written out here.
        assertEquals(StringTable.decode(-3656726250644146557L), ShadowToast.getTextOfLatestToast())
        assertEquals("", editor.text.toString())
    }

    @Test
    fun theLastFreeReplyIsTypedAndOpensVip() {
        val user = TestLogin.login(backend, "13800000009")
        // The backend's trial count and the saved user's count are both 1, so exactly one free
        // reply remains. Typing it must still finish, and then the purchase screen opens.
        backend.setTrialCount(user.id, 1)
        UserSession.saveUser(user.copy(treecount = 1))
        copy("晚安")
        val b = keyboard()
        pasteAndTapFirstTone(b)
        await { editor.text.endsWith("。") }
        assertEquals(VipPurchaseActivity::class.java.name, nextActivity())
    }

    @Test
    fun keysDeleteRepeatSendClearAndOpenSettings() {
        val b = keyboard()
        editor.setText("一二三四五六七八九十")
        editor.setSelection(editor.length())
        var action = -1
        // Records the action id the editor receives; returning true consumes it.
        editor.setOnEditorActionListener { _, id, _ -> action = id; true }
        // A tap deletes one character; a long press deletes one after the long-press timeout and
        // then one every 50 ms until the finger lifts.
        fun touch(event: Int) = b.arrowView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), event, 0f, 0f, 0))
        // Down then up within the long-press timeout is a tap, so 10 characters become 9.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals("一二三四五六七八九", editor.text.toString())
        touch(MotionEvent.ACTION_DOWN)
        // Holding just past the long-press timeout deletes one: 9 characters become 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout().toLong()))
        assertEquals("一二三四五六七八", editor.text.toString())
        // 120 ms more at one deletion per 50 ms gives two repeats, so 8 becomes 6. After the lift,
        // 500 ms of idling shows the repeat has stopped, still at 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120))
        touch(MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("一二三四五六", editor.text.toString())

        // countView sends IME_ACTION_SEND to the editor.
        b.countView.performClick()
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        // valueView clears the whole editor, not just one character.
        b.valueView.performClick()
        assertEquals("", editor.text.toString())
        // thumbView opens the keyboard settings screen.
        b.thumbView.performClick()
        assertEquals(KeyboardSettingActivity::class.java.name, nextActivity())
    }

    @Test
    fun toneSettingsMoveTonesReorderAndSaveTheKeyboardsSet() {
        val keyboard = keyboard()
        // The keyboard starts with the six default tones.
        assertEquals(6, toneCells(keyboard).size)
        val activity = Robolectric.buildActivity(KeyboardSettingActivity::class.java).setup().get()
        val chosen = activity.binding.selectedRecycler
        val others = activity.binding.toneRecycler
        // At first all six tones are chosen and the other list is empty.
        await { chosen.adapter?.itemCount == 6 && others.adapter?.itemCount == 0 }
        // A tap moves a tone to the other list, and back.
        chosen.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { chosen.adapter!!.itemCount == 5 && others.adapter!!.itemCount == 1 }
        others.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { chosen.adapter!!.itemCount == 6 && others.adapter!!.itemCount == 0 }
        // Removes the tone at position 1, leaving five chosen tones.
        chosen.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await { chosen.adapter!!.itemCount == 5 }
        // Drag: the item-touch helper's callback moves the first chosen tone onto the second.
        val drag = ReflectionHelpers.getField<ItemTouchHelper.Callback>(chosen.getItemDecorationAt(0), "mCallback")
        // Moving position 0 onto position 1 swaps the first two chosen tones.
        drag.onMove(chosen, chosen.findViewHolderForAdapterPosition(0)!!, chosen.findViewHolderForAdapterPosition(1)!!)
        // titleText saves the chosen list and finishes the activity.
        activity.binding.titleText.performClick()
        assertTrue(activity.isFinishing)
        // The five remaining tones in the order left by the removal and then the swap.
        val saved = listOf("🥰撒娇", "😄幽默", "🤔文艺", "🙂真诚", "😊温柔")
        assertEquals(saved, LocalTonesProvider.instance().map { it.content() })
        // The keyboard panel picks up the saved set asynchronously, so the test polls until it
        // shows five cells.
        await { toneCells(keyboard).size == 5 }
        assertEquals(saved, toneCells(keyboard).map { it.text.toString() })
    }
}
