/*
 * Holds typed references to the keyboard tone settings views, whose root is a LinearLayout.
 * inflate parses the layout and passes the root to bind, bind finds four ids and casts them, and
 * the private constructor stores them. Callers therefore get either a complete binding or an
 * exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

/** The keyboard tone settings screen's views (layout {@code activity_keyboard_setting}). */
public final class ActivityKeyboardSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    /** Back. */
    public final ImageView imageView;
    /** Save. */
    public final TextView titleText;
    /** The chosen tones, in keyboard order. */
    public final RecyclerView selectedRecycler;
    /** The tones not chosen. */
    public final RecyclerView toneRecycler;

    private ActivityKeyboardSettingBinding(LinearLayout rootView, ImageView imageView, TextView titleText,
            RecyclerView selectedRecycler, RecyclerView toneRecycler) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.selectedRecycler = selectedRecycler;
        this.toneRecycler = toneRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityKeyboardSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching, which gives it the parent's layout
     * params, and is added afterwards only when attachToParent is true; a null parent then throws.
     */
    public static ActivityKeyboardSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_keyboard_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Field names differ from the ids: iv_back feeds imageView, tv_save feeds titleText,
     * rv_selected_tones feeds selectedRecycler and rv_tones feeds toneRecycler.
     */
    public static ActivityKeyboardSettingBinding bind(View rootView) {
        return new ActivityKeyboardSettingBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.iv_back),
                (TextView) find(rootView, R.id.tv_save),
                (RecyclerView) find(rootView, R.id.rv_selected_tones),
                (RecyclerView) find(rootView, R.id.rv_tones));
    }

    /**
     * Reports a missing id by its resource name in a NullPointerException.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
