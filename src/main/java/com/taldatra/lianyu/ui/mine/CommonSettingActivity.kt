/*
 * Runs the account settings screen: it inflates the settings layout, loads the member's info
 * through MineViewModel and shows the name and avatar, then wires each row to an action. The
 * avatar row launches a picker whose picture is copied into the cache, uploaded off the main
 * thread, then followed by a fresh info load. Other rows hand a numeric code to
 * SettingActionHandler or open AboutActivity. The extension properties at the end give
 * VideoDetailBinding's fields the names this screen uses.
 */
package com.taldatra.lianyu.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import ui.bindings.VideoDetailBinding
import app.bottomsheet.BottomSheetContainer
import mine.ResultContract
import app.mine.MineViewModel
import app.mine.SettingActionHandler
import app.mine.uploadFileCoroutine
import app.ui.DarkStatusBarActivity
import app.network.util.launchGuarded
import views.onClick
import com.base.view.GlideImageView
import com.bumptech.glide.load.data.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CommonSettingActivity : DarkStatusBarActivity() {
    /** The open nickname sheet, or null; SettingActionHandler sets and dismisses it. */
    internal var registry: BottomSheetContainer? = null
    /**
     * Set in onCreate; every click handler and showUser read it, so any access before then throws.
     */
    lateinit var binding: VideoDetailBinding
    /**
     * viewModel delegates to this lazy, so both resolve to the same MineViewModel instance.
     */
    val viewModelLazy = viewModels<MineViewModel>()
    private val viewModel: MineViewModel by viewModelLazy
    /** Picks the new avatar picture; the avatar row launches it. */
    private val avatarPicker: ActivityResultLauncher<Unit>

    /**
     * A null uri means nothing was picked, so no upload starts.
     */
    init {
        // Registered at construction, before the activity reaches STARTED
        avatarPicker = registerForActivityResult(ResultContract(0)) { uri ->
            if (uri != null) lifecycleScope.launchGuarded { uploadAvatar(uri) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoDetailBinding.inflateSetting(layoutInflater)
        setContentView(binding.root)

        // The info arrives asynchronously; showUser runs only from the success callback, after
        // binding is set.
        lifecycleScope.launchGuarded {
            viewModel.getMemberInfo(onSuccess = { showUser(it) })
        }

        binding.firstItemLayout.onClick {
            avatarPicker.launch(Unit)
        }

        binding.backImage.onClick {
            finish()
        }

        binding.secondItemLayout.onClick {
            // A new handler is built on each click; the code passed selects which setting action
            // runs.
            SettingActionHandler(this, 1)(it)
        }

        binding.thirdItemLayout.onClick {
            SettingActionHandler(this, 2)(it)
        }

        binding.fourthItemLayout.onClick {
            startActivity(Intent(this, AboutActivity::class.java))
        }

        // Log out (confirm: ClickDispatcher 2)
        binding.firstActionText.onClick {
            SettingActionHandler(this, 4)(it)
        }

        // Sign out and restart (confirm: DismissRestartAction)
        binding.secondActionText.onClick {
            SettingActionHandler(this, 3)(it)
        }
    }

    /** Shows the user's nickname and avatar. */
    private fun showUser(user: UserInfo) {
        // Falls back to the phone number when the user has no name.
        binding.textView.text = user.user_name ?: user.phone
        GlideImageView.loadImage(binding.avatar, user.userLogoUrl())
    }

    /** Copies the picked picture to the cache, uploads it (`/user/upload_avatar`), then shows the refreshed user. */
    private suspend fun uploadAvatar(uri: Uri) {
        // A fixed name, so each upload overwrites the previous copy.
        val file = File(cacheDir, "avatar.jpg")
        withContext(Dispatchers.IO) {
            // Copying and uploading both run on the IO dispatcher; a null stream from the resolver
            // throws here and stops the upload.
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            uploadFileCoroutine(file)
        }
        // Runs back on the lifecycle scope's main dispatcher once the IO block finishes, so
        // showUser updates views there.
        viewModel.getMemberInfo(onSuccess = { showUser(it) })
    }
}

// The settings page's names for VideoDetailBinding's fields (its second constructor, over
// activity_common_setting).
internal val VideoDetailBinding.contentView: ConstraintLayout get() = headerView as ConstraintLayout
internal val VideoDetailBinding.backImage: ImageView get() = backButton
internal val VideoDetailBinding.textView: TextView get() = titleText
/**
 * The cast throws ClassCastException if the inflated mediaView is not a GlideImageView.
 */
internal val VideoDetailBinding.avatar: GlideImageView get() = mediaView as GlideImageView
internal val VideoDetailBinding.firstItemLayout: View get() = contentGroup
internal val VideoDetailBinding.secondItemLayout: View get() = footerGroup
internal val VideoDetailBinding.thirdItemLayout: View get() = playButton
internal val VideoDetailBinding.fourthItemLayout: View get() = coverView
/**
 * These two text rows are the log-out and sign-out-and-restart actions wired above.
 */
internal val VideoDetailBinding.firstActionText: TextView get() = durationText
internal val VideoDetailBinding.secondActionText: TextView get() = descriptionText
