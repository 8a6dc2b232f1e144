/*
 * Holds typed references to the twenty-one views of R.layout.activity_launcher, including paired
 * fields such as price and price2 or icon and icon2, a CountdownView, a FrameLayout and a
 * ConstraintLayout Group. inflate parses the layout, bind finds and casts every id in constructor
 * order, and the private constructor stores the results, so a returned binding has every field
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import cn.iwgang.countdownview.CountdownView;
import com.taldatra.lianyu.R;

public final class ActivityLauncherBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView averagePrice;
    public final TextView averagePrice2;
    public final ConstraintLayout constraintOne;
    public final ConstraintLayout constraintTwo;
    /**
     * countdown is cast to CountdownView from the cn.iwgang countdownview library, so the layout
     * must declare that class at this id.
     */
    public final CountdownView countdown;
    public final TextView firstTab;
    public final TextView secondTab;
    public final FrameLayout frame;
    public final ImageView icon;
    public final ImageView icon2;
    public final ImageView ivHome;
    public final ImageView ivHome2;
    public final TextView label;
    public final LinearLayout layout;
    public final LinearLayout linear;
    /**
     * llTab is a ConstraintLayout Group, a helper that is not drawn itself; visibility set on it
     * is applied to the views it references.
     */
    public final Group llTab;
    public final TextView price;
    public final TextView price2;
    public final TextView text3;
    public final TextView userType;
    public final TextView userType2;

    /**
     * Stores each argument unchanged, one field per found view, with no aliases.
     */
    private ActivityLauncherBinding(ConstraintLayout rootView, TextView averagePrice, TextView averagePrice2, ConstraintLayout constraintOne, ConstraintLayout constraintTwo, CountdownView countdown, TextView firstTab, TextView secondTab, FrameLayout frame, ImageView icon, ImageView icon2, ImageView ivHome, ImageView ivHome2, TextView label, LinearLayout layout, LinearLayout linear, Group llTab, TextView price, TextView price2, TextView text3, TextView userType, TextView userType2) {
        this.rootView = rootView;
        this.averagePrice = averagePrice;
        this.averagePrice2 = averagePrice2;
        this.constraintOne = constraintOne;
        this.constraintTwo = constraintTwo;
        this.countdown = countdown;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.frame = frame;
        this.icon = icon;
        this.icon2 = icon2;
        this.ivHome = ivHome;
        this.ivHome2 = ivHome2;
        this.label = label;
        this.layout = layout;
        this.linear = linear;
        this.llTab = llTab;
        this.price = price;
        this.price2 = price2;
        this.text3 = text3;
        this.userType = userType;
        this.userType2 = userType2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with the parent but with attach false gives the root the parent's layout params.
     * The root is added only when attachToParent is true, and a null parent then throws.
     */
    public static ActivityLauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the constructor's parameter order and stop at the first absent id. Each cast
     * throws ClassCastException if the layout's view at that id has another class; for example,
     * ll_tab must be a Group and countdown a CountdownView.
     */
    public static ActivityLauncherBinding bind(View rootView) {
        return new ActivityLauncherBinding((ConstraintLayout) rootView,
                (TextView) find(rootView, R.id.average_price),
                (TextView) find(rootView, R.id.average_price2),
                (ConstraintLayout) find(rootView, R.id.constraint_one),
                (ConstraintLayout) find(rootView, R.id.constraint_two),
                (CountdownView) find(rootView, R.id.countdown),
                (TextView) find(rootView, R.id.first_tab),
                (TextView) find(rootView, R.id.second_tab),
                (FrameLayout) find(rootView, R.id.frame),
                (ImageView) find(rootView, R.id.icon),
                (ImageView) find(rootView, R.id.icon2),
                (ImageView) find(rootView, R.id.iv_home),
                (ImageView) find(rootView, R.id.iv_home2),
                (TextView) find(rootView, R.id.label),
                (LinearLayout) find(rootView, R.id.layout),
                (LinearLayout) find(rootView, R.id.linear),
                (Group) find(rootView, R.id.ll_tab),
                (TextView) find(rootView, R.id.price),
                (TextView) find(rootView, R.id.price2),
                (TextView) find(rootView, R.id.text3),
                (TextView) find(rootView, R.id.user_type),
                (TextView) find(rootView, R.id.user_type2));
    }

    /**
     * Returns the view or throws NullPointerException with the id's resource name, so no field is
     * ever left null.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
