/*
 * Shows a two-tab screen with an embedded video player that plays a bundled raw video. The tab
 * listeners write selectedTab and then call updateTabs, which redraws both tabs' selection,
 * indicators and content groups from that single field. One lazily built ExoPlayer is attached to
 * the player view, given the media item in onCreate, and released in onDestroy. Private extension
 * properties at the end give the binding's fields the names this screen uses.
 */
package com.taldatra.lianyu.ui.mine

import android.net.Uri
import com.taldatra.lianyu.R
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.ui.PlayerView
import androidx.media3.exoplayer.ExoPlayer
import app.ui.DarkStatusBarActivity
import ui.bindings.VideoDetailBinding
import app.network.util.ViewBinder
import strings.StringTable

class HelpCenterActivity : DarkStatusBarActivity() {
    private lateinit var binding: VideoDetailBinding
    /**
     * Built on the first getPlayer() call, so the player view, the media item and the release in
     * onDestroy all use the same instance.
     */
    private val playerLazy: Lazy<ExoPlayer> = lazy { ExoPlayer.Builder(this).build() }
    /**
     * 0 shows tab one; any other value falls into updateTabs' else branch and shows tab two.
     */
    internal var selectedTab = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflate = VideoDetailBinding.inflate(layoutInflater)
        this.binding = inflate
        setContentView(inflate.root)

        ViewBinder.bind(binding.backIcon, View.OnClickListener {
            onBackPressed()
        })
        // Setting selectedTab alone changes no views, so each tab listener calls updateTabs right
        // after it.
        ViewBinder.bind(binding.tabOneSelector, View.OnClickListener {
            selectedTab = 0
            updateTabs()
        })
        ViewBinder.bind(binding.tabTwoSelector, View.OnClickListener {
            selectedTab = 1
            updateTabs()
        })
        ViewBinder.bind(binding.menuItem, View.OnClickListener {
        })
        // The play icon prepares the player and plays (HelpCenterClickHandler's play branch); play()
        // alone leaves a never-prepared player idle.
        ViewBinder.bind(binding.playerIcon, View.OnClickListener {
            app.mine.HelpCenterClickHandler(this, 3)(it)
        })

        binding.playerView.player = getPlayer()

        // The raw video resource's URI, built by media3 from its id (the hidden prefix's token is no
        // URI scheme).
        val parse = RawResourceDataSource.buildRawResourceUri(R.raw.help_video)
        // setMediaItem only queues the item; nothing plays until the play icon's handler runs.
        getPlayer().setMediaItem(MediaItem.fromUri(parse))

        // Run once at creation so the first frame matches the starting selectedTab of 0.
        updateTabs()
    }

    /**
     * Every call sets all six views. For example, selectedTab = 1 selects tab two, shows its icon
     * and group, and hides tab one's, so the two tabs never appear half-switched.
     */
    fun updateTabs() {
        if (selectedTab == 0) {
            binding.tabOneSelector.isSelected = true
            binding.tabTwoSelector.isSelected = false
            binding.tabOneIcon.setVisibility(View.VISIBLE)
            binding.tabTwoIcon.setVisibility(View.GONE)
            binding.tabOneGroup.setVisibility(View.VISIBLE)
            binding.tabTwoGroup.setVisibility(View.GONE)
        } else {
            binding.tabOneSelector.isSelected = false
            binding.tabTwoSelector.isSelected = true
            binding.tabOneIcon.setVisibility(View.GONE)
            binding.tabTwoIcon.setVisibility(View.VISIBLE)
            binding.tabOneGroup.setVisibility(View.GONE)
            binding.tabTwoGroup.setVisibility(View.VISIBLE)
        }
    }

    fun getPlayer(): ExoPlayer {
        return playerLazy.value
    }

    override fun onDestroy() {
        super.onDestroy()
        // Since onCreate has already created the player, this frees that existing instance.
        getPlayer().release()
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}

// The help center's names for VideoDetailBinding's fields (its first constructor, over
// activity_help_center): the title, two tab labels with their indicators and content groups, the
// player and its play icon.
private val VideoDetailBinding.backIcon: ImageView get() = backButton
private val VideoDetailBinding.menuItem: TextView get() = titleText
private val VideoDetailBinding.tabOneSelector: TextView get() = durationText
private val VideoDetailBinding.tabTwoSelector: TextView get() = descriptionText
private val VideoDetailBinding.tabOneIcon: View get() = headerView
private val VideoDetailBinding.tabTwoIcon: View get() = coverView
private val VideoDetailBinding.tabOneGroup: View get() = contentGroup
private val VideoDetailBinding.tabTwoGroup: View get() = footerGroup
private val VideoDetailBinding.playerIcon: View get() = playButton
/**
 * If mediaView is not a PlayerView, this cast throws when onCreate attaches the player.
 */
private val VideoDetailBinding.playerView: PlayerView get() = mediaView as PlayerView
