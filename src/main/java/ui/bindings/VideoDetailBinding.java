/*
 * Binds the views of two layouts to one set of final fields. Each static factory inflates its
 * layout without a parent, looks up every child by ID through find, and casts each view to the
 * class its constructor expects. It then stores the inflated root, which getRoot returns. The
 * position of each lookup in the argument list decides which field gets the view, which is why IDs
 * and field names differ. A missing ID stops binding with an exception instead of leaving a field
 * null.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.base.view.GlideImageView;
import com.taldatra.lianyu.R;

// Holds the views of two layouts that share this field set; each constructor fills it from one of them.
public final class VideoDetailBinding {
    /** The inflated root; the inflate factories below set it. */
    private View root;

    public final ImageView backButton;

    public final View contentGroup;

    public final View coverView;

    public final TextView descriptionText;

    public final TextView durationText;

    public final View footerGroup;

    public final View headerView;

    public final View mediaView;

    public final View playButton;

    public final TextView titleText;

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

    /**
     * Returns null for a binding made by calling a constructor directly, because only the two
     * factories assign root.
     */
    public View getRoot() {
        return root;
    }

    /** The help center (layout activity_help_center, first constructor). */
    public static VideoDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view, not yet
        // attached, for the caller to place.
        View root = inflater.inflate(R.layout.activity_help_center, null, false);
        // Arguments follow constructor order, so for example menu_item goes to titleText,
        // tab_one_icon to headerView, player_icon to playButton and tab_one_selector to
        // durationText. A view of another class makes its cast throw ClassCastException.
        VideoDetailBinding binding = new VideoDetailBinding((ConstraintLayout) root,
                (ImageView) find(root, R.id.back_icon), (TextView) find(root, R.id.menu_item),
                (ImageView) find(root, R.id.tab_one_icon), (Group) find(root, R.id.tab_one_group),
                (Group) find(root, R.id.tab_two_group), (ImageView) find(root, R.id.player_icon),
                (ImageView) find(root, R.id.tab_two_icon), (PlayerView) find(root, R.id.player_view),
                (TextView) find(root, R.id.tab_one_selector), (TextView) find(root, R.id.tab_two_selector));
        // The constructor keeps no root, so this assignment is what makes getRoot work for this
        // binding.
        binding.root = root;
        return binding;
    }

    /** The settings page (layout activity_common_setting, second constructor). */
    public static VideoDetailBinding inflateSetting(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_common_setting, null, false);
        // Maps back_image to backButton, text_view to titleText and first_action_text to
        // durationText. The four item layouts go in order to contentGroup, footerGroup, playButton
        // and coverView. avatar_image goes to mediaView and second_action_text to descriptionText.
        VideoDetailBinding binding = new VideoDetailBinding((ConstraintLayout) root,
                (ImageView) find(root, R.id.back_image), (TextView) find(root, R.id.text_view),
                (TextView) find(root, R.id.first_action_text), (ConstraintLayout) find(root, R.id.first_item_layout),
                (ConstraintLayout) find(root, R.id.second_item_layout), (ConstraintLayout) find(root, R.id.third_item_layout),
                (ConstraintLayout) find(root, R.id.fourth_item_layout), (GlideImageView) find(root, R.id.avatar_image),
                (TextView) find(root, R.id.second_action_text));
        binding.root = root;
        return binding;
    }

    private static View find(View rootView, int id) {
        // Searches rootView and its descendants, so a null result means this layout has no view
        // with that ID.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message gives the ID's resource name rather than its number, so the missing view
            // can be found in the layout.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
