/*
 * Keeps typed references to the views of the flash_card_download layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass it to bind. bind finds six
 * child views and returns an instance only if all of them exist; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * 词集下载列表
 */
public final class FlashCardDownloadBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot; bind casts the supplied view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fcdList;

    @NonNull
    public final ConstraintLayout fcdTitle;

    @NonNull
    public final ConstraintLayout fcdTitleBack;

    @NonNull
    public final AppCompatImageView fcdTitleBackIcon;

    @NonNull
    public final ConstraintLayout fcdTitleEdit;

    @NonNull
    public final TextView fcdTitleText;

    /**
     * Private; bind is the only caller, and it has already found each argument.
     */
    private FlashCardDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView fcdList,
            @NonNull ConstraintLayout fcdTitle, @NonNull ConstraintLayout fcdTitleBack,
            @NonNull AppCompatImageView fcdTitleBackIcon, @NonNull ConstraintLayout fcdTitleEdit,
            @NonNull TextView fcdTitleText) {
        this.rootView = rootView;
        this.fcdList = fcdList;
        this.fcdTitle = fcdTitle;
        this.fcdTitleBack = fcdTitleBack;
        this.fcdTitleBackIcon = fcdTitleBackIcon;
        this.fcdTitleEdit = fcdTitleEdit;
        this.fcdTitleText = fcdTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashCardDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and the view is not attached; the caller is responsible for placing
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashCardDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater; when attachToParent is true it happens in the
        // next step instead, which requires a non-null parent.
        View root = inflater.inflate(R.layout.flash_card_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashCardDownloadBinding bind(@NonNull View rootView) {
        // After a failed lookup, id still holds the id that was being searched for.
        int id;
        missingId: {
            // The order matters only for reporting: if both fcd_title_back and fcd_title_text are
            // missing, the message names fcd_title_back, because it is checked first.
            id = R.id.fcd_list;
            RecyclerView fcdList = ViewBindings.findChildViewById(rootView, id);
            if (fcdList == null) {
                break missingId;
            }

            id = R.id.fcd_title;
            ConstraintLayout fcdTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcdTitle == null) {
                break missingId;
            }

            id = R.id.fcd_title_back;
            ConstraintLayout fcdTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (fcdTitleBack == null) {
                break missingId;
            }

            id = R.id.fcd_title_back_icon;
            AppCompatImageView fcdTitleBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (fcdTitleBackIcon == null) {
                break missingId;
            }

            id = R.id.fcd_title_edit;
            ConstraintLayout fcdTitleEdit = ViewBindings.findChildViewById(rootView, id);
            if (fcdTitleEdit == null) {
                break missingId;
            }

            id = R.id.fcd_title_text;
            TextView fcdTitleText = ViewBindings.findChildViewById(rootView, id);
            if (fcdTitleText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new FlashCardDownloadBinding((ConstraintLayout) rootView, fcdList, fcdTitle, fcdTitleBack,
                    fcdTitleBackIcon, fcdTitleEdit, fcdTitleText);
        }
        // Turns the int id into its resource name, for example "<package>:id/fcd_list", and throws
        // with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
