/*
 * Keeps typed references to the views of the flash_card_flow_set_item layout, whose root is a
 * CardView. The inflate overloads inflate the layout and call bind. bind requires two child ids
 * and throws NullPointerException naming the first one it cannot find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * 词集列表
 */
public final class FlashCardFlowSetItemBinding implements ViewBinding {
    /**
     * Root card view, returned by getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView fcfsiTitle;

    @NonNull
    public final ConstraintLayout fcfsiTitleMain;

    private FlashCardFlowSetItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView fcfsiTitle,
            @NonNull ConstraintLayout fcfsiTitleMain) {
        this.rootView = rootView;
        this.fcfsiTitle = fcfsiTitle;
        this.fcfsiTitleMain = fcfsiTitleMain;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashCardFlowSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashCardFlowSetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so that LayoutParams still come from parent.
        // Attachment, which needs a non-null parent, follows only when requested.
        View root = inflater.inflate(R.layout.flash_card_flow_set_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashCardFlowSetItemBinding bind(@NonNull View rootView) {
        // Stays set to the id whose lookup failed when the labelled block is left early.
        int id;
        missingId: {
            // fcfsi_title is checked first, so if both views are missing, the message names
            // fcfsi_title.
            id = R.id.fcfsi_title;
            AppCompatTextView fcfsiTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcfsiTitle == null) {
                break missingId;
            }

            id = R.id.fcfsi_title_main;
            ConstraintLayout fcfsiTitleMain = ViewBindings.findChildViewById(rootView, id);
            if (fcfsiTitleMain == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a CardView.
            return new FlashCardFlowSetItemBinding((CardView) rootView, fcfsiTitle, fcfsiTitleMain);
        }
        // Produces a message such as "Missing required view with ID:
        // <package>:id/fcfsi_title_main".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
