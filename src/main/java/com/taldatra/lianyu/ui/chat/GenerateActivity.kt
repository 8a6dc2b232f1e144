package com.taldatra.lianyu.ui.chat

import app.ui.DarkStatusBarActivity
import chat.GenerateViewModel
import codec.StringDecoder
import com.taldatra.lianyu.R
import databinding.ActivityGenerateBinding
import ext.bindClick
import style.bindStyle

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
    private lateinit var binding: ActivityGenerateBinding
    private val viewModel by viewModels<GenerateViewModel>()

    // Handler for typing animation
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val TYPING_SPEED = 50L // 每个字符的打字间隔时间（毫秒）

        init {
            // 类加载时预先解码
            StringDecoder.decode(-3656675166303127933L)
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
            activity.binding.nameText.text = StringDecoder.decode(-3656674771166136701L)
            activity.binding.contentText.setText(StringDecoder.decode(-3656674831295678845L))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenerateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取模式参数
        val mode = intent.getIntExtra(StringDecoder.decode(-3656673899287775613L), 0)

        // 初始化文本，根据不同模式设置不同的titleText内容
        when (mode) {
            0 -> {
                binding.titleText.text = StringDecoder.decode(-3656673972302219645L)
                binding.countText.text = getString(R.string.found_companions_count, StringDecoder.decode(-3656674023841827197L))
            }
            1 -> {
                binding.titleText.text = StringDecoder.decode(-3656674075381434749L)
                binding.countText.text = getString(R.string.found_companions_count, StringDecoder.decode(-3656674131216009597L))
            }
            2 -> {
                binding.titleText.text = StringDecoder.decode(-3656674187050584445L)
                binding.countText.text = getString(R.string.found_companions_count, StringDecoder.decode(-3656674242885159293L))
            }
        }
        binding.nameText.text = StringDecoder.decode(-3656674298719734141L)

        // 设置点击监听器
        binding.root.bindStyle {
            finish()
        }

        binding.avatarImage.bindClick {
            finish()
        }
        binding.hintText.bindClick {
            // 根据模式跳转到不同的创建页面
            when (mode) {
                0 -> CreateGpActivity.start(this)
                1 -> {
                    // Mode 1 opens the pay page only when matchNum is at least 5 and availableType
                    // is nonzero. availableType 1 picks the couple type and any other nonzero
                    // value picks the normal type. Otherwise it falls through to the chat page, so
                    // matchNum 4 always opens chat.
                    if (viewModel.matchNum>=5){
                        if (viewModel.availableType!=0){
                            var type=PayActivity.ROLE_TYPE_NORMAL
                            if (viewModel.availableType==1){
                                type=PayActivity.ROLE_TYPE_COUPLE
                            }
                            PayActivity.start(this, type)
                            return@bindClick
                        }
                    }
                    ChatActivity.start(this)
                }
                2 -> CreateCoupleActivity.start(this)
                else -> ChatActivity.start(this)
            }
        }
        binding.iconImage.bindClick {
            finish()
        }
        binding.footerView.bindClick {
            SubmitAuthenticationActivity.start(this)
        }

        // 延迟后执行用户数量增加动画
        binding.dividerView.postDelayed({
            // 不同模式的初始值和目标值
            val initialValues = when (mode) {
                0 -> "0" to LocalDataManager.getCount(LocalDataManager.KeyLocalDataCount)
                1 -> "0" to LocalDataManager.getCount(LocalDataManager.KeyLocalDataMatch)
                2 -> "0" to LocalDataManager.getCount(LocalDataManager.KeyLocalDataCP)
                else -> "0" to LocalDataManager.getCount(LocalDataManager.KeyLocalDataMatch)
            }

            val startValue = initialValues.first
            val endValue = initialValues.second

            // The animation always starts from "0", which parses to 0. The target is whatever
            // count is stored for this mode.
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
