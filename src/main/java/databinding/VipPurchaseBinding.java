/*
 * Binds R.layout.activity_vip_purchase. inflate inflates the layout, adds it to a parent if asked,
 * and calls bind. bind looks up each child by id through find and passes them to the private
 * constructor in a fixed order. The views are an agreement check and its label, close, help and
 * restore controls, the purchase button, and three plan cards with user-type, price,
 * average-month-price and percent texts. A missing id throws inside find before any object is
 * built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.taldatra.lianyu.R;

/**
 * Every field is public final and set once in the constructor. Callers read the fields directly
 * instead of calling findViewById again.
 */
public final class VipPurchaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CheckedTextView agreeCheck;
    /** The same CheckedTextView as agreeCheck. */
    public final CheckedTextView checkBox;
    public final TextView agreeLabel;
    public final ImageView closeButton;
    public final ImageView helpIcon;
    public final TextView restoreText;
    public final TextView purchaseButton;
    public final ConstraintLayout planOne;
    public final ConstraintLayout planTwo;
    public final ConstraintLayout planThree;
    public final TextView firstUserTypeText;
    public final TextView firstPriceText;
    public final TextView firstAverageMonthPriceText;
    public final TextView firstPercentText;
    public final TextView firstDescriptionText;
    public final TextView secondUserTypeText;
    public final TextView secondPriceText;
    public final TextView secondAverageMonthPriceText;
    public final TextView secondPercentText;
    public final TextView secondDescriptionText;
    public final TextView thirdUserTypeText;
    public final TextView thirdPriceText;
    public final TextView thirdAverageMonthPriceText;
    public final TextView thirdPercentText;

    /**
     * The parameter order must match the argument order in bind exactly. Most parameters are
     * TextView, so swapping two of them still compiles and binds the wrong view.
     */
    private VipPurchaseBinding(ConstraintLayout rootView, CheckedTextView agreeCheck, TextView agreeLabel, ImageView closeButton, ImageView helpIcon, TextView restoreText, TextView purchaseButton, ConstraintLayout planOne, ConstraintLayout planTwo, ConstraintLayout planThree, TextView firstUserTypeText, TextView firstPriceText, TextView firstAverageMonthPriceText, TextView firstPercentText, TextView firstDescriptionText, TextView secondUserTypeText, TextView secondPriceText, TextView secondAverageMonthPriceText, TextView secondPercentText, TextView secondDescriptionText, TextView thirdUserTypeText, TextView thirdPriceText, TextView thirdAverageMonthPriceText, TextView thirdPercentText) {
        this.rootView = rootView;
        this.agreeCheck = agreeCheck;
        // No second id is looked up for this field: it is filled from the parameter found under
        // R.id.agree_check.
        this.checkBox = agreeCheck;
        this.agreeLabel = agreeLabel;
        this.closeButton = closeButton;
        this.helpIcon = helpIcon;
        this.restoreText = restoreText;
        this.purchaseButton = purchaseButton;
        this.planOne = planOne;
        this.planTwo = planTwo;
        this.planThree = planThree;
        this.firstUserTypeText = firstUserTypeText;
        this.firstPriceText = firstPriceText;
        this.firstAverageMonthPriceText = firstAverageMonthPriceText;
        this.firstPercentText = firstPercentText;
        this.firstDescriptionText = firstDescriptionText;
        this.secondUserTypeText = secondUserTypeText;
        this.secondPriceText = secondPriceText;
        this.secondAverageMonthPriceText = secondAverageMonthPriceText;
        this.secondPercentText = secondPercentText;
        this.secondDescriptionText = secondDescriptionText;
        this.thirdUserTypeText = thirdUserTypeText;
        this.thirdPriceText = thirdPriceText;
        this.thirdAverageMonthPriceText = thirdAverageMonthPriceText;
        this.thirdPercentText = thirdPercentText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent until it is added
     * somewhere.
     */
    public static VipPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root. A given parent only
        // supplies layout params, and the view is added to it by hand below.
        View root = inflater.inflate(R.layout.activity_vip_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipPurchaseBinding bind(View rootView) {
        // The root must be a ConstraintLayout, and each view found must have the type it is cast
        // to. Lookups run in argument order, so the first missing id stops the whole bind.
        return new VipPurchaseBinding((ConstraintLayout) rootView,
                (CheckedTextView) find(rootView, R.id.agree_check),
                (TextView) find(rootView, R.id.agree_label),
                (ImageView) find(rootView, R.id.close_button),
                (ImageView) find(rootView, R.id.help_icon),
                (TextView) find(rootView, R.id.restore_text),
                (TextView) find(rootView, R.id.purchase_button),
                (ConstraintLayout) find(rootView, R.id.plan_one),
                (ConstraintLayout) find(rootView, R.id.plan_two),
                (ConstraintLayout) find(rootView, R.id.plan_three),
                (TextView) find(rootView, R.id.first_user_type_text),
                (TextView) find(rootView, R.id.first_price_text),
                (TextView) find(rootView, R.id.first_average_month_price_text),
                (TextView) find(rootView, R.id.first_percent_text),
                (TextView) find(rootView, R.id.first_description_text),
                (TextView) find(rootView, R.id.second_user_type_text),
                (TextView) find(rootView, R.id.second_price_text),
                (TextView) find(rootView, R.id.second_average_month_price_text),
                (TextView) find(rootView, R.id.second_percent_text),
                (TextView) find(rootView, R.id.second_description_text),
                (TextView) find(rootView, R.id.third_user_type_text),
                (TextView) find(rootView, R.id.third_price_text),
                (TextView) find(rootView, R.id.third_average_month_price_text),
                (TextView) find(rootView, R.id.third_percent_text));
    }

    /**
     * Looks up a required view under rootView. A null result becomes a NullPointerException whose
     * message carries getResourceName's package:type/entry form of the id.
     */
    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
