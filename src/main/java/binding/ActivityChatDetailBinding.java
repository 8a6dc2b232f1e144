/*
 * Binds the chat detail layout's root and four child views to typed fields, each looked up once by
 * id when bound. inflate builds the root unattached, adds it to the parent if asked, and hands it
 * to bind, which casts every view to its expected type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

public final class ActivityChatDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnBack;
    public final RecyclerView rvMessages;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    private ActivityChatDetailBinding(ConstraintLayout rootView, ImageView btnBack, RecyclerView rvMessages, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvMessages = rvMessages;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityChatDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChatDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand makes bind receive the layout's
        // own root. Attaching during inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatDetailBinding bind(View rootView) {
        // The root cast requires the layout's top element to be a ConstraintLayout. A view of the
        // wrong type at any id fails with ClassCastException.
        return new ActivityChatDetailBinding((ConstraintLayout) rootView,
                (ImageView) find(rootView, R.id.btn_back),
                (RecyclerView) find(rootView, R.id.rv_messages),
                (TextView) find(rootView, R.id.tv_subtitle),
                (TextView) find(rootView, R.id.tv_title));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // Failing here with the resource name points at the missing id, instead of leaving a
            // null field to fail later.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
