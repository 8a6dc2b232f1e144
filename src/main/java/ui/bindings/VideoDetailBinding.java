package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.base.view.GlideImageView;

// Holds the views of two layouts that share this field set; each constructor fills it from one of them.
public final class VideoDetailBinding {
    public final ImageView backButton;

    public final View contentGroup;

    public final View coverView;

    public final TextView descriptionText;

    public final TextView durationText;

    public final View footerGroup;

    public final View headerView;

    /**
     * Holds a PlayerView from one constructor and a GlideImageView from the other, so check the
     * type before using player or image calls.
     */
    public final View mediaView;

    public final View playButton;

    public final TextView titleText;

    /**
     * The root argument is not kept. contentGroup and footerGroup are Group helpers here, not
     * containers.
     */
    public VideoDetailBinding(ConstraintLayout root, ImageView backButton, TextView titleText, ImageView headerView, Group contentGroup, Group footerGroup, ImageView playButton, ImageView coverView, PlayerView mediaView, TextView durationText, TextView descriptionText) {
        this.backButton = backButton;
        this.titleText = titleText;
        this.headerView = headerView;
        this.contentGroup = contentGroup;
        this.footerGroup = footerGroup;
        this.playButton = playButton;
        this.coverView = coverView;
        this.mediaView = mediaView;
        this.durationText = durationText;
        this.descriptionText = descriptionText;
    }

    /**
     * The first argument, the root layout, is stored as headerView. contentGroup, footerGroup,
     * playButton and coverView are ConstraintLayouts here.
     */
    public VideoDetailBinding(ConstraintLayout headerView, ImageView backButton, TextView titleText, TextView durationText, ConstraintLayout contentGroup, ConstraintLayout footerGroup, ConstraintLayout playButton, ConstraintLayout coverView, GlideImageView mediaView, TextView descriptionText) {
        this.headerView = headerView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.durationText = durationText;
        this.contentGroup = contentGroup;
        this.footerGroup = footerGroup;
        this.playButton = playButton;
        this.coverView = coverView;
        this.mediaView = mediaView;
        this.descriptionText = descriptionText;
    }
}
