/*
 * Inflates or wraps the download-dictionary list layout and holds typed references to its
 * LinearLayout root and the one LinearLayout child it requires. Both inflate overloads end in
 * bind, which looks up that child by ID and throws if it is absent, so every instance holds
 * non-null views.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_settings_download_dictionary_list
 */
public final class MainPageSettingsDownloadDictionaryListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout settingsDownloadDictionaryMainListScrollView;

    @NonNull
    public static MainPageSettingsDownloadDictionaryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is created detached and without
        // a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false keeps the parent's layout params while making inflate return
        // the new root instead of the parent; the root is then attached by hand, so parent must be
        // non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.main_page_settings_download_dictionary_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListBinding bind(@NonNull View rootView) {
        int id = R.id.settings_download_dictionary_main_list_scroll_view;
        LinearLayout settingsDownloadDictionaryMainListScrollView = ViewBindings.findChildViewById(rootView, id);
        if (settingsDownloadDictionaryMainListScrollView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message carries the package-qualified resource name of the missing ID rather
            // than its raw integer.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MainPageSettingsDownloadDictionaryListBinding((LinearLayout) rootView, settingsDownloadDictionaryMainListScrollView);
    }

    private MainPageSettingsDownloadDictionaryListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout settingsDownloadDictionaryMainListScrollView) {
        this.rootView = rootView;
        this.settingsDownloadDictionaryMainListScrollView = settingsDownloadDictionaryMainListScrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
