package com.taldatra.lianyu.ui.chat

import app.api.UserSession
import app.chat.ChatClickAction
import app.chat.GenerateClickHandler
import app.chat.task.ChatTaskRunnable
import app.ui.DarkStatusBarActivity
import viewmodel.ScreenViewModel as GenerateViewModel
import strings.StringTable
import com.taldatra.lianyu.R
import databinding.ActivityGenerateBinding
import app.network.util.bindClick
import kotlin.jvm.internal.Ref

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.activity.viewModels

/**
 * 支持三种模式（0、1、2）
 */
class GenerateActivity : DarkStatusBarActivity() {

    private var isStarted = false
    lateinit var binding: ActivityGenerateBinding
    val viewModel: Lazy<GenerateViewModel> = viewModels()

    /** Set by ChatClickAction while a reply is requested and typed; SuggestionRefresh clears it. */
    var isGenerating = false

    // Handler for typing animation
    val mainHandler = Handler(Looper.getMainLooper())
    /** The typing handler, under the name ChatClickAction uses. */
    val handler: Handler get() = mainHandler

    companion object {
        private const val TYPING_SPEED = 50L // 每个字符的打字间隔时间（毫秒）

        init {
            // 类加载时预先解码
            StringTable.decode(-3656675166303127933L)
        }

        // 逐字显示文本的打字动画
        fun initAndShowAnimation(activity: GenerateActivity, fullText: String) {
            var currentIndex = 0

            // 每次打印一个字符，然后延迟后再打印下一个字符
            fun typeNextCharacter() {
                // Empty text appends nothing and schedules nothing.
                if (currentIndex < fullText.length) {
                    // 打印当前字符
                    activity.binding.contentText.append(fullText.substring(currentIndex, currentIndex + 1))
                    currentIndex++

                    // 如果还有更多字符，延迟后继续打印下一个字符
                    if (currentIndex < fullText.length) {
                        activity.mainHandler.postDelayed({
                            typeNextCharacter()
                        }, TYPING_SPEED)
                    }
                }
            }

            // 启动第一个字符的打印
            typeNextCharacter()
        }
        // 初始化各种文本
        fun initTexts(activity: GenerateActivity) {
            activity.binding.nameText.text = StringTable.decode(-3656674771166136701L)
            activity.binding.contentText.setText(StringTable.decode(-3656674831295678845L))
        }

        /** The typing interval, which GenerateClickHandler reads before closing the screen. */
        val animationSpec: Long get() = TYPING_SPEED

        /** Clears the previous reply before a new one is requested. */
        fun prepareGeneration(activity: GenerateActivity) {
            activity.binding.contentText.setText("")
        }

        /** Starts typing [text] into the cleared content field, one ChatTaskRunnable step per character. */
        fun typeNextCharacter(ref: Ref.ObjectRef<Runnable>, text: String, activity: GenerateActivity) {
            activity.binding.contentText.setText("")
            ref.element = ChatTaskRunnable(ref, text, activity, 13)
            activity.mainHandler.post(ref.element)
        }

        /** One typing step (run by ChatTaskRunnable): appends the next character of [text], then posts [ref]'s step again while characters remain. */
        fun applyText(ref: Ref.ObjectRef<*>, text: String, activity: GenerateActivity) {
            val shown = activity.binding.contentText.length()
            if (shown < text.length) {
                activity.binding.contentText.append(text.substring(shown, shown + 1))
                if (shown + 1 < text.length) {
                    activity.mainHandler.postDelayed(ref.element as Runnable, TYPING_SPEED)
                }
            }
        }

        /** Opens the generate screen in [mode] 0, 1 or 2 (app/deviceid/DeviceIdStub writes the extra). */
        fun open(context: android.content.Context, mode: Int) = app.deviceid.DeviceIdStub.startGenerateActivity(context, mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取模式参数
        val mode = intent.getIntExtra(StringTable.decode(-3656683824957196669L), 0)

        // 初始化文本，根据不同模式设置不同的titleText内容
        when (mode) {
            0 -> {
                binding.titleText.text = StringTable.decode(-3656673972302219645L)
                binding.countText.text = getString(R.string.found_companions_count, StringTable.decode(-3656674023841827197L))
            }
            1 -> {
                binding.titleText.text = StringTable.decode(-3656674075381434749L)
                binding.countText.text = getString(R.string.found_companions_count, StringTable.decode(-3656674131216009597L))
            }
            2 -> {
                binding.titleText.text = StringTable.decode(-3656674187050584445L)
                binding.countText.text = getString(R.string.found_companions_count, StringTable.decode(-3656674242885159293L))
            }
        }
        binding.nameText.text = StringTable.decode(-3656674298719734141L)

        // 设置点击监听器
        binding.root.bindClick {
            finish()
        }

        binding.avatarImage.bindClick {
            finish()
        }
        // 生成：按模式请求回复（输入为空、次数不足时由 ChatClickAction 提示或打开会员页）
        binding.hintText.bindClick(ChatClickAction(mode, 0, this))
        binding.iconImage.bindClick {
            finish()
        }
        // 复制生成的回复
        binding.footerView.bindClick(GenerateClickHandler(this, 0))

        // 延迟后执行用户数量增加动画
        binding.dividerView.postDelayed({
            // 不同模式的初始值和目标值
            val initialValues = when (mode) {
                0 -> "0" to UserSession.remaining().toString()
                1 -> "0" to UserSession.remaining().toString()
                2 -> "0" to UserSession.remaining().toString()
                else -> "0" to UserSession.remaining().toString()
            }

            val startValue = initialValues.first
            val endValue = initialValues.second

            // The animation always starts from "0", which parses to 0. The target is the user's
            // remaining generation count.
            val animator = ValueAnimator.ofInt(startValue.toInt(), endValue.toInt())
            // Each frame rewrites countText with the same format string used above, so the mode's
            // initial count text is replaced as soon as the animation starts.
            animator.duration = 2000  // 设置动画时长
            animator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                binding.countText.text = getString(R.string.found_companions_count, animatedValue.toString())
            }
            animator.start()
        }, 100)
    }
}
