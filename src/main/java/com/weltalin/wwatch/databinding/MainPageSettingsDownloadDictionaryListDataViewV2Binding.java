/*
 * Binds the v2 list data view layout: a LinearLayout root with a LinearLayout list and a TextView
 * title found by ID. bind checks the list first, then the title, and builds the binding only when
 * both exist; otherwise it throws naming the first ID it could not find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_settings_download_dictionary_list_data_view_v2
 */
public final class MainPageSettingsDownloadDictionaryListDataViewV2Binding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mpsddldvDictionaryList;

    @NonNull
    public final TextView mpsddldvLanguageTitle;

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false gets back the new root rather than parent, while
        // still using parent for layout params; it is then added manually when asked, so parent
        // must be non-null in that case.
        View rootView = inflater.inflate(R.layout.main_page_settings_download_dictionary_list_data_view_v2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsDownloadDictionaryListDataViewV2Binding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding that ID, so the throw after the block reports
        // it; for example a missing list yields the mpsddldv_dictionary_list name even if the
        // title is missing too.
        missingId: {
            id = R.id.mpsddldv_dictionary_list;
            LinearLayout mpsddldvDictionaryList = ViewBindings.findChildViewById(rootView, id);
            if (mpsddldvDictionaryList == null) {
                break missingId;
            }

            id = R.id.mpsddldv_language_title;
            TextView mpsddldvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpsddldvLanguageTitle == null) {
                break missingId;
            }

            // Casting requires the layout's root to be a LinearLayout.
            return new MainPageSettingsDownloadDictionaryListDataViewV2Binding((LinearLayout) rootView, mpsddldvDictionaryList, mpsddldvLanguageTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MainPageSettingsDownloadDictionaryListDataViewV2Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mpsddldvDictionaryList, @NonNull TextView mpsddldvLanguageTitle) {
        this.rootView = rootView;
        this.mpsddldvDictionaryList = mpsddldvDictionaryList;
        this.mpsddldvLanguageTitle = mpsddldvLanguageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
