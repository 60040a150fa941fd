/*
 * Gives typed access to the export-history settings layout: a RelativeLayout root holding a Button
 * and a TextView. inflate creates the view and passes it to bind, which resolves both children by
 * ID and throws NullPointerException with the resource name of the first one missing, so a built
 * binding always has both views.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_settings_export_history
 */
public final class MainPageSettingsExportHistoryBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button mpsehBuyButton;

    @NonNull
    public final TextView mpsehTitle;

    @NonNull
    public static MainPageSettingsExportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsExportHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes inflate return the new root, not parent; parent still supplies layout
        // params, and the root is attached only when attachToParent is true, which needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.main_page_settings_export_history, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsExportHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is checked before the title, so when both are absent the error names
            // mpseh_buy_button.
            id = R.id.mpseh_buy_button;
            Button mpsehBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (mpsehBuyButton == null) {
                break missingId;
            }

            id = R.id.mpseh_title;
            TextView mpsehTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpsehTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new MainPageSettingsExportHistoryBinding((RelativeLayout) rootView, mpsehBuyButton,
                    mpsehTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MainPageSettingsExportHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull Button mpsehBuyButton, @NonNull TextView mpsehTitle) {
        this.rootView = rootView;
        this.mpsehBuyButton = mpsehBuyButton;
        this.mpsehTitle = mpsehTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
