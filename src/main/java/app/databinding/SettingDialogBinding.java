/*
 * Keeps the setting dialog's root layout, confirm text and input field as fixed references, and
 * returns the root as the ViewBinding root.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Over layout/setting_dialog; SettingActionHandler looks the views up and passes them in.
 */
public final class SettingDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvConfirm;
    public final EditText etInput;

    /**
     * The views are stored exactly as passed in, with no lookup or null check, so callers must
     * pass the views of the same inflated dialog.
     */
    public SettingDialogBinding(ConstraintLayout rootView, TextView tvConfirm, EditText etInput) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.etInput = etInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
