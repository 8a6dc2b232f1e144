/*
 * Shows a profile page with an avatar, a name, a two-state sex switch and a VIP card, plus rows
 * whose taps go to click handlers. onCreateView inflates fragment_mine, checks that each expected
 * view id is present, and wraps the views in a SwitchItemBinding. The extension properties at the
 * end give that binding's fields the names the fragment uses, and look up some views by id.
 * setupViews then wires the taps and seeds the switch from UserSession. When the user is logged
 * in, onVisible asks MineViewModel for member info and hands it to bindUserInfo, which overwrites
 * the seeded state. The binding field is the shared state, so onCreateView must run before any
 * other method reads it.
 */
package app.mine

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.base.view.GlideImageView
import com.bumptech.glide.load.data.UserInfo
import com.github.angads25.toggle.widget.LabeledSwitch
import ui.bindings.SwitchItemBinding
import kotlinx.coroutines.launch
import app.api.UserSession
import strings.StringTable
import app.network.util.ViewBinder
import com.taldatra.lianyu.R
// The profile and account pages of this app are the settings page.
import com.taldatra.lianyu.ui.mine.CommonSettingActivity

class UserProfileFragment : BaseFragment() {
    /** The view model's accessor; SexSwitchCoroutine and UserInfoLoader read it as `controller.value`. */
    internal val controller = viewModels<MineViewModel>()
    /**
     * Delegating to controller means viewModel and controller.value are the same lazily created
     * instance, so every reader shares one view model.
     */
    private val viewModel: MineViewModel by controller
    /**
     * Stays null until onCreateView assigns it; every use goes through !!, so any call made before
     * that throws.
     */
    internal var binding: SwitchItemBinding? = null

    internal fun bindUserInfo(userInfo: UserInfo) {
        // 头像
        if (userInfo.userLogoUrl().isNotEmpty()) {
            // An empty logo URL skips the load, so the avatar keeps whatever image it already
            // shows.
            GlideImageView.loadImage(binding!!.avatar, userInfo.userLogoUrl())
        }
        // 昵称为空时由手机号拼接
        binding!!.nameText.text =
            if (userInfo.user_name.isNullOrEmpty()) {
                "${userInfo.phone.substring(0, 3)}${StringTable.resolve(-3656709526041495933L)}${userInfo.phone.substring(7)}"
            } else {
                // A name that is null or empty falls to the branch above; any other name is shown
                // as is.
                userInfo.user_name
            }
        // 男女切换
        binding!!.switchView.setOn(userInfo.sex == 1)
        // One of two strings is chosen by UserSession.isVerified(), independent of the member info
        // passed in.
        binding!!.sexText.text = StringTable.resolve(if (UserSession.isVerified()) -3656709611940841853L else -3656709624825743741L)
        // Restyles the switch for the same sex value so its colours match the state that was just
        // set.
        applySwitchStyle(userInfo.sex)
        // VIP
        if (userInfo.vipstatus == 1) {
            binding!!.vipTitle.text = StringTable.resolve(-3656709637710645629L)
            binding!!.vipTypeText.text = StringTable.resolve(-3656709676365351293L)
            // The badge colours are the app's colour resources (the hidden colour strings' tokens are no colours).
            binding!!.vipTypeText.setTextColor(requireContext().getColor(R.color.color_common_primary_dark))
            binding!!.vipTypeText.setBackgroundResource(R.drawable.bg_vip_badge)
            binding!!.vipDesc.text = StringTable.resolve(-3656709732199926141L)
            // The VIP icon is hidden for members and shown for everyone else, the reverse of what
            // one might expect from the branch order.
            binding!!.vipIcon.visibility = View.GONE
        } else {
            binding!!.vipTitle.text = requireContext().resources.getString(R.string.base_error_data_access)
            binding!!.vipTypeText.text = userInfo.viptype
            binding!!.vipTypeText.setTextColor(requireContext().getColor(R.color.switch_thumb_off))
            binding!!.vipTypeText.setBackgroundResource(R.drawable.bg_vip_badge_non_vip)
            // The description is formatted with the session phone and the fixed number 3 as its
            // two arguments.
            binding!!.vipDesc.text = requireContext().resources.getString(R.string.vip_member_desc_non_vip, UserSession.getPhone(), 3)
            binding!!.vipIcon.visibility = View.VISIBLE
        }
    }

    /** 男女切换样式 */
    fun applySwitchStyle(sex: Int) {
        // The labels are reset on every call, so this method also works as the switch's first-time
        // setup.
        binding!!.switchView.setLabelOn(StringTable.resolve(-3656709414372346237L))
        binding!!.switchView.setLabelOff(StringTable.resolve(-3656709422962280829L))
        // For sex 1 the off colour is female and the on colour is male; for any other value the
        // off colour is the neutral thumb and the on colour is female. The border is transparent
        // in both cases.
        if (sex == 1) {
            binding!!.switchView.setColorOff(requireContext().getColor(R.color.switch_thumb_female))
            binding!!.switchView.setColorBorder(requireContext().getColor(android.R.color.transparent))
            binding!!.switchView.setColorOn(requireContext().getColor(R.color.switch_thumb_male))
        } else {
            binding!!.switchView.setColorOff(requireContext().getColor(R.color.switch_thumb_off))
            binding!!.switchView.setColorBorder(requireContext().getColor(android.R.color.transparent))
            binding!!.switchView.setColorOn(requireContext().getColor(R.color.switch_thumb_female))
        }
    }

    override fun setupViews(view: View) {
        // Menu rows (MenuClickHandler): name = login, divider2 = feedback, row1 = keyboard guide,
        // row2 = my courses, row3 = VIP, row4 = help, row5 = settings, version text = about.
        ViewBinder.bind(binding!!.rootView) { }
        ViewBinder.bind(binding!!.nameText) { onProfileClick(it) }
        ViewBinder.bind(binding!!.divider2) { onFeedbackClick(it) }
        ViewBinder.bind(binding!!.row4) { onHelpCenterClick(it) }
        ViewBinder.bind(binding!!.labelView) { onAboutClick(it) }
        // The switch flips the sex (kind 0); the status text turns the bubble on or off (kind 1).
        ViewBinder.bind(binding!!.switchView, KeyboardToggleClick(this, 0))
        ViewBinder.bind(binding!!.statusText, KeyboardToggleClick(this, 1))
        // Seeds the switch from the locally stored sex so the page has a state before the member
        // info arrives; bindUserInfo later replaces it with the server value.
        binding!!.switchView.setOn(UserSession.getSex() == 1)
        applySwitchStyle(UserSession.getSex())
        binding!!.switchView.isEnabled = true
        // Tapping row1Label opens CommonSettingActivity (the settings page).
        ViewBinder.bind(binding!!.row1Label) {
            startActivity(Intent(requireContext(), CommonSettingActivity::class.java))
        }
        ViewBinder.bind(binding!!.row5) { onCommonSettingClick(it) }
        ViewBinder.bind(binding!!.row2) { onCourseListClick(it) }
        // Tapping the sex text opens CommonSettingActivity (the settings page, with sign-out).
        ViewBinder.bind(binding!!.sexText) {
            startActivity(Intent(requireContext(), CommonSettingActivity::class.java))
        }
        ViewBinder.bind(binding!!.row3) { onVipPurchaseClick(it) }
        ViewBinder.bind(binding!!.row1) { onKeyboardGuideClick(it) }
    }

    /**
     * Sets the base class's initialized flag. It fetches only for a logged-in user; otherwise the
     * page keeps the state that setupViews gave it.
     */
    override fun onVisible() {
        initialized = true
        if (UserSession.isLoggedIn()) {
            // The coroutine lives in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            lifecycleScope.launch {
                // Only onSuccess is given, so a failed fetch leaves the page unchanged.
                viewModel.getMemberInfo(
                    onSuccess = { userInfo: UserInfo ->
                        bindUserInfo(userInfo)
                    },
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Its resolved text is the prefix of every missing-view message below, followed by the
        // resource name of the id that was not found.
        val rawText = -3656764011996612989L

        // Inflates without attaching (attachToRoot false); the fragment machinery adds the
        // returned view to the container.
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        val titleText = view.findViewById<TextView>(R.id.mine_title)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.mine_title)}")
        val divider1 = view.findViewById<View>(R.id.divider1)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.divider1)}")
        val divider2 = view.findViewById<View>(R.id.divider2)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.divider2)}")
        val divider3 = view.findViewById<View>(R.id.divider3)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.divider3)}")
        val row1 = view.findViewById<ConstraintLayout>(R.id.cl_row1)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_row1)}")
        val row2 = view.findViewById<ConstraintLayout>(R.id.cl_row2)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_row2)}")
        val row3 = view.findViewById<ConstraintLayout>(R.id.cl_row3)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_row3)}")
        val row4 = view.findViewById<ConstraintLayout>(R.id.cl_row4)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_row4)}")
        val row5 = view.findViewById<ConstraintLayout>(R.id.cl_row5)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_row5)}")
        // The views whose results are not kept are still checked here, so a layout without them
        // fails at once and not later, when an extension property looks them up with !!.
        view.findViewById<ConstraintLayout>(R.id.cl_vip)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.cl_vip)}")
        view.findViewById<ImageView>(R.id.iv_arrow1)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_arrow1)}")
        view.findViewById<ImageView>(R.id.iv_arrow2)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_arrow2)}")
        view.findViewById<ImageView>(R.id.iv_row3)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_row3)}")
        view.findViewById<ImageView>(R.id.iv_row4)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_row4)}")
        view.findViewById<ImageView>(R.id.iv_row5)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_row5)}")
        view.findViewById<ImageView>(R.id.iv_vip_bg)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_vip_bg)}")
        val avatarView = view.findViewById<GlideImageView>(R.id.iv_avatar)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_avatar)}")
        view.findViewById<ImageView>(R.id.iv_vip_icon)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.iv_vip_icon)}")
        val sexSwitch = view.findViewById<LabeledSwitch>(R.id.switch_sex)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.switch_sex)}")
        view.findViewById<TextView>(R.id.tv_name)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_name)}")
        view.findViewById<TextView>(R.id.tv_row1_label)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_row1_label)}")
        view.findViewById<TextView>(R.id.tv_row3)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_row3)}")
        view.findViewById<TextView>(R.id.tv_row4)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_row4)}")
        view.findViewById<TextView>(R.id.tv_row5)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_row5)}")
        view.findViewById<TextView>(R.id.tv_sex)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_sex)}")
        val statusText = view.findViewById<TextView>(R.id.tv_status)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_status)}")
        val versionText = view.findViewById<TextView>(R.id.tv_version)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_version)}")
        val vipDescText = view.findViewById<TextView>(R.id.tv_vip_desc)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_vip_desc)}")
        val vipTitleText = view.findViewById<TextView>(R.id.tv_vip_title)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_vip_title)}")
        val vipTypeText = view.findViewById<TextView>(R.id.tv_vip_type)
            ?: throw NullPointerException("${StringTable.resolve(rawText)}${view.resources.getResourceName(R.id.tv_vip_type)}")

        // The arguments are positional, and the extension properties below rely on which field
        // each view lands in. Reordering them changes what, for example, row1 or vipTitle returns.
        // The cast requires fragment_mine's root to be a ConstraintLayout.
        binding = SwitchItemBinding(
            view as ConstraintLayout,
            titleText, divider1, divider2, divider3,
            row1, row2, row3, row4, row5,
            avatarView, sexSwitch,
            statusText, versionText, vipDescText, vipTitleText, vipTypeText
        )
        // root is the parent of the view kept as contentLayout (cl_row1), so cl_row1 must sit
        // directly under the inflated root for the fragment to return that root.
        return binding!!.root
    }
}

// The profile's names for SwitchItemBinding's fields (its second constructor, over fragment_mine);
// views the binding does not keep are looked up from the root by their ids.
internal val SwitchItemBinding.root: ConstraintLayout get() = contentLayout.parent as ConstraintLayout
/**
 * The same object as root, typed as View for ViewBinder.bind.
 */
internal val SwitchItemBinding.rootView: View get() = root
/**
 * These casts throw if the views held in footerView or extraView are not of these types;
 * onCreateView passes a GlideImageView and a LabeledSwitch.
 */
internal val SwitchItemBinding.avatar: GlideImageView get() = footerView as GlideImageView
internal val SwitchItemBinding.switchView: LabeledSwitch get() = extraView as LabeledSwitch
/**
 * Looks the view up again on each access and throws through !! if the id is absent.
 */
internal val SwitchItemBinding.nameText: TextView get() = root.findViewById<TextView>(R.id.tv_name)!!
internal val SwitchItemBinding.sexText: TextView get() = root.findViewById<TextView>(R.id.tv_sex)!!
internal val SwitchItemBinding.row1Label: TextView get() = root.findViewById<TextView>(R.id.tv_row1_label)!!
internal val SwitchItemBinding.vipIcon: ImageView get() = root.findViewById<ImageView>(R.id.iv_vip_icon)!!
/**
 * These fields map straight to binding fields with no lookup, so they are only as correct as the
 * argument order in onCreateView.
 */
internal val SwitchItemBinding.vipTitle: TextView get() = hintView
internal val SwitchItemBinding.vipTypeText: TextView get() = descriptionView
internal val SwitchItemBinding.vipDesc: TextView get() = valueView
internal val SwitchItemBinding.statusText: TextView get() = subtitleView
internal val SwitchItemBinding.divider2: View get() = imageView
internal val SwitchItemBinding.row1: ConstraintLayout get() = contentLayout
internal val SwitchItemBinding.row2: ConstraintLayout get() = headerLayout
/**
 * The binding keeps these rows under other field names; each cast assumes the field holds the
 * ConstraintLayout passed for that row.
 */
internal val SwitchItemBinding.row3: ConstraintLayout get() = statusView as ConstraintLayout
internal val SwitchItemBinding.row4: ConstraintLayout get() = noteView as ConstraintLayout
internal val SwitchItemBinding.row5: ConstraintLayout get() = countdownView as ConstraintLayout
