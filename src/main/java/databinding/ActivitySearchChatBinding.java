/*
 * Wraps the search chat screen's views, which its caller finds: it stores eleven passed views plus
 * aliases that share the same objects. Two views, the answer and copy TextViews, are looked up
 * here from the root instead of being passed. getRoot returns the root ConstraintLayout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Over layout/activity_search_chat; SearchChatActivity looks the views up and passes them in.
 */
public final class ActivitySearchChatBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivSearchChatLeft;
    public final TextView tvSearchChatLeft;
    public final ImageView ivSearchChatRight;
    public final TextView tvSearchChatRight;
    public final LinearLayout linearSearchChatRight;
    public final ConstraintLayout clSearchBanner;
    public final ConstraintLayout clSearchRecommend;
    public final EditText etSearchChat;
    public final Flow flowHotTags;
    public final TextView tvSearchChatRefresh;
    public final TextView tvSearchChatSearch;
    /** The same ConstraintLayout as clSearchRecommend: the hot tags and their Flow live in it. */
    public final ConstraintLayout clHotTags;
    /** The same EditText as etSearchChat. */
    public final EditText editInput;
    /** The same EditText as etSearchChat. */
    public final EditText etSearch;
    /** The answer to the query (tv_search_answer). */
    public final TextView hintText;
    /** Copies the answer (tv_search_copy). */
    public final TextView copyView;
    /** The same TextView as tvSearchChatLeft: the banner text. */
    public final TextView tvSearchTips;

    /**
     * The constructor is public and does not check its arguments, so any null passed in is stored
     * as is.
     */
    public ActivitySearchChatBinding(ConstraintLayout rootView, ImageView ivSearchChatLeft, TextView tvSearchChatLeft, ImageView ivSearchChatRight, TextView tvSearchChatRight, LinearLayout linearSearchChatRight, ConstraintLayout clSearchBanner, ConstraintLayout clSearchRecommend, EditText etSearchChat, Flow flowHotTags, TextView tvSearchChatRefresh, TextView tvSearchChatSearch) {
        this.rootView = rootView;
        this.ivSearchChatLeft = ivSearchChatLeft;
        this.tvSearchChatLeft = tvSearchChatLeft;
        this.ivSearchChatRight = ivSearchChatRight;
        this.tvSearchChatRight = tvSearchChatRight;
        this.linearSearchChatRight = linearSearchChatRight;
        this.clSearchBanner = clSearchBanner;
        this.clSearchRecommend = clSearchRecommend;
        this.etSearchChat = etSearchChat;
        this.flowHotTags = flowHotTags;
        this.tvSearchChatRefresh = tvSearchChatRefresh;
        this.tvSearchChatSearch = tvSearchChatSearch;
        // clHotTags, editInput, etSearch and tvSearchTips get the same references as
        // clSearchRecommend, etSearchChat and tvSearchChatLeft, so changes made through an alias
        // reach the same views.
        this.clHotTags = clSearchRecommend;
        this.editInput = etSearchChat;
        this.etSearch = etSearchChat;
        // Unlike the passed views, these two come from findViewById on rootView and its
        // descendants. That call returns null when an id is absent, so hintText and copyView can
        // be null, and nothing here checks them.
        this.hintText = rootView.findViewById(com.taldatra.lianyu.R.id.tv_search_answer);
        this.copyView = rootView.findViewById(com.taldatra.lianyu.R.id.tv_search_copy);
        this.tvSearchTips = tvSearchChatLeft;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
