/*
 * Wraps the show-dictionary-data layout, a ConstraintLayout root containing an AppCompatImageView
 * named mpsddBack, a RecyclerView and a ConstraintLayout title bar. inflate produces the view and
 * passes it to bind, which looks up the three children in order and throws with the first missing
 * ID's resource name, so a built binding has no null fields.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_show_dictionary_data
 */
public final class MainPageShowDictionaryDataBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mpsddBack;

    @NonNull
    public final RecyclerView mpsddContent;

    @NonNull
    public final ConstraintLayout mpsddTitleBar;

    @NonNull
    public static MainPageShowDictionaryDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageShowDictionaryDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root rather than parent, with parent still supplying
        // layout params; it is added to parent only when attachToParent is true, which then needs
        // a non-null parent.
        View rootView = inflater.inflate(R.layout.main_page_show_dictionary_data, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageShowDictionaryDataBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id on the lookup that failed: with mpsdd_back found but
        // mpsdd_content missing, the message names mpsdd_content and mpsdd_title_bar is never
        // searched.
        missingId: {
            id = R.id.mpsdd_back;
            AppCompatImageView mpsddBack = ViewBindings.findChildViewById(rootView, id);
            if (mpsddBack == null) {
                break missingId;
            }

            id = R.id.mpsdd_content;
            RecyclerView mpsddContent = ViewBindings.findChildViewById(rootView, id);
            if (mpsddContent == null) {
                break missingId;
            }

            id = R.id.mpsdd_title_bar;
            ConstraintLayout mpsddTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (mpsddTitleBar == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; the title bar is a separate
            // ConstraintLayout found below it.
            return new MainPageShowDictionaryDataBinding((ConstraintLayout) rootView, mpsddBack,
                    mpsddContent, mpsddTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private MainPageShowDictionaryDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mpsddBack, @NonNull RecyclerView mpsddContent,
            @NonNull ConstraintLayout mpsddTitleBar) {
        this.rootView = rootView;
        this.mpsddBack = mpsddBack;
        this.mpsddContent = mpsddContent;
        this.mpsddTitleBar = mpsddTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
