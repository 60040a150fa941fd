/*
 * Wraps the dictionary list data view layout, a RelativeLayout holding a WLImageView and two
 * TextViews, and exposes them as final public fields. inflate creates the view and hands it to
 * bind; bind looks up each child in a fixed order and only builds the object once all three are
 * found, so callers can use the fields without null checks.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;
import com.weltalin.wwatch.customViews.WLImageView;

/**
 * View Binding for: R.layout.main_page_settings_download_dictionary_list_data_view
 */
public final class MainPageSettingsDownloadDictionaryListDataViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WLImageView settingsDownloadDictionaryListDataViewBack;

    @NonNull
    public final TextView tvDictionaryDesc;

    @NonNull
    public final TextView tvDictionaryTitle;

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the inflated root while still using parent
        // for its layout params; adding it afterwards attaches it only on request, and parent must
        // be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.main_page_settings_download_dictionary_list_data_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out with id still set to the ID that was
        // not found, skipping the return and reaching the throw below. Lookups run back, desc,
        // title; if both desc and title are missing, only tv_dictionary_desc is reported because
        // the search stops at the first miss.
        missingId: {
            id = R.id.settings_download_dictionary_list_data_view_back;
            WLImageView settingsDownloadDictionaryListDataViewBack = ViewBindings.findChildViewById(rootView, id);
            if (settingsDownloadDictionaryListDataViewBack == null) {
                break missingId;
            }

            id = R.id.tv_dictionary_desc;
            TextView tvDictionaryDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDictionaryDesc == null) {
                break missingId;
            }

            id = R.id.tv_dictionary_title;
            TextView tvDictionaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDictionaryTitle == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a RelativeLayout; another root type throws
            // ClassCastException.
            return new MainPageSettingsDownloadDictionaryListDataViewBinding((RelativeLayout) rootView, settingsDownloadDictionaryListDataViewBack, tvDictionaryDesc, tvDictionaryTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MainPageSettingsDownloadDictionaryListDataViewBinding(@NonNull RelativeLayout rootView,
            @NonNull WLImageView settingsDownloadDictionaryListDataViewBack,
            @NonNull TextView tvDictionaryDesc, @NonNull TextView tvDictionaryTitle) {
        this.rootView = rootView;
        this.settingsDownloadDictionaryListDataViewBack = settingsDownloadDictionaryListDataViewBack;
        this.tvDictionaryDesc = tvDictionaryDesc;
        this.tvDictionaryTitle = tvDictionaryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
