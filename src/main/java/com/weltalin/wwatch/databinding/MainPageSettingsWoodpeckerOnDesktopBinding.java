/*
 * Binds the woodpecker-on-desktop settings layout: a ConstraintLayout root with one
 * AppCompatImageView and three AppCompatTextViews. inflate builds the tree and hands it to bind,
 * which resolves the image, the description text, the trial text and the button text by ID in that
 * order. Construction happens only after all four are found; the first missing ID ends bind with a
 * NullPointerException naming it.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_settings_woodpecker_on_desktop
 */
public final class MainPageSettingsWoodpeckerOnDesktopBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mpswodDescriptionImage;

    @NonNull
    public final AppCompatTextView mpswodDescriptionText;

    @NonNull
    public final AppCompatTextView mpswodWoodpeckerTools7Trial;

    @NonNull
    public final AppCompatTextView mpswodWoodpeckerToolsButton;

    @NonNull
    public static MainPageSettingsWoodpeckerOnDesktopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsWoodpeckerOnDesktopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new root instead of parent while still taking layout
        // params from parent; the root is attached afterwards only on request, which needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.main_page_settings_woodpecker_on_desktop, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsWoodpeckerOnDesktopBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id set to that ID, skipping the return; for example, if
        // the image is present but the description text is not, the error names
        // mpswod_description_text, and the two later views are never searched.
        missingId: {
            id = R.id.mpswod_description_image;
            AppCompatImageView mpswodDescriptionImage = ViewBindings.findChildViewById(rootView, id);
            if (mpswodDescriptionImage == null) {
                break missingId;
            }

            id = R.id.mpswod_description_text;
            AppCompatTextView mpswodDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (mpswodDescriptionText == null) {
                break missingId;
            }

            // Each result is cast on assignment to the declared type, so a view of another class
            // under this ID throws ClassCastException rather than returning null.
            id = R.id.mpswod_woodpecker_tools_7_trial;
            AppCompatTextView mpswodWoodpeckerTools7Trial = ViewBindings.findChildViewById(rootView, id);
            if (mpswodWoodpeckerTools7Trial == null) {
                break missingId;
            }

            id = R.id.mpswod_woodpecker_tools_button;
            AppCompatTextView mpswodWoodpeckerToolsButton = ViewBindings.findChildViewById(rootView, id);
            if (mpswodWoodpeckerToolsButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new MainPageSettingsWoodpeckerOnDesktopBinding((ConstraintLayout) rootView,
                    mpswodDescriptionImage, mpswodDescriptionText, mpswodWoodpeckerTools7Trial,
                    mpswodWoodpeckerToolsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind with all views already verified non-null.
     */
    private MainPageSettingsWoodpeckerOnDesktopBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mpswodDescriptionImage,
            @NonNull AppCompatTextView mpswodDescriptionText,
            @NonNull AppCompatTextView mpswodWoodpeckerTools7Trial,
            @NonNull AppCompatTextView mpswodWoodpeckerToolsButton) {
        this.rootView = rootView;
        this.mpswodDescriptionImage = mpswodDescriptionImage;
        this.mpswodDescriptionText = mpswodDescriptionText;
        this.mpswodWoodpeckerTools7Trial = mpswodWoodpeckerTools7Trial;
        this.mpswodWoodpeckerToolsButton = mpswodWoodpeckerToolsButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
