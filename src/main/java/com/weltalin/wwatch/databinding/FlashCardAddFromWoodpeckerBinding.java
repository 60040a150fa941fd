/*
 * Gives typed, non-null access to the views of the flash_card_add_from_woodpecker layout: a
 * ConstraintLayout root holding a title bar (back button with icon, edit area, text) and a content
 * area with image-card and word-card RecyclerViews and their titles. Both inflate overloads build
 * that layout and pass its root to bind. bind finds every child by resource id before it calls the
 * private constructor, so each public field refers to a view under the same root. A layout lacking
 * any of the ten ids makes bind throw instead of returning a partial binding.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * woodpecker 카드를 추가하는 화면 입니다.
 */
public final class FlashCardAddFromWoodpeckerBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a ConstraintLayout. getRoot returns it, and all other
     * fields were found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout fcafwContent;

    @NonNull
    public final RecyclerView fcafwContentImageCardsList; // image_cards 목록

    @NonNull
    public final AppCompatTextView fcafwContentImageCardsTitle;

    @NonNull
    public final RecyclerView fcafwContentWordCardsList; // word_cards 목록

    @NonNull
    public final AppCompatTextView fcafwContentWordCardsTitle;

    @NonNull
    public final ConstraintLayout fcafwTitle;

    @NonNull
    public final ConstraintLayout fcafwTitleBack;

    @NonNull
    public final AppCompatImageView fcafwTitleBackIcon;

    @NonNull
    public final ConstraintLayout fcafwTitleEdit;

    @NonNull
    public final TextView fcafwTitleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private FlashCardAddFromWoodpeckerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fcafwContent,
            @NonNull RecyclerView fcafwContentImageCardsList,
            @NonNull AppCompatTextView fcafwContentImageCardsTitle,
            @NonNull RecyclerView fcafwContentWordCardsList,
            @NonNull AppCompatTextView fcafwContentWordCardsTitle,
            @NonNull ConstraintLayout fcafwTitle, @NonNull ConstraintLayout fcafwTitleBack,
            @NonNull AppCompatImageView fcafwTitleBackIcon,
            @NonNull ConstraintLayout fcafwTitleEdit, @NonNull TextView fcafwTitleText) {
        this.rootView = rootView;
        this.fcafwContent = fcafwContent;
        this.fcafwContentImageCardsList = fcafwContentImageCardsList;
        this.fcafwContentImageCardsTitle = fcafwContentImageCardsTitle;
        this.fcafwContentWordCardsList = fcafwContentWordCardsList;
        this.fcafwContentWordCardsTitle = fcafwContentWordCardsTitle;
        this.fcafwTitle = fcafwTitle;
        this.fcafwTitleBack = fcafwTitleBack;
        this.fcafwTitleBackIcon = fcafwTitleBackIcon;
        this.fcafwTitleEdit = fcafwTitleEdit;
        this.fcafwTitleText = fcafwTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater then ignores the root's layout_* attributes until
     * the view is added to a container.
     */
    @NonNull
    public static FlashCardAddFromWoodpeckerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to LayoutInflater makes it return the layout root rather than the parent,
     * while a non-null parent still supplies layout params. When attachToParent is true, parent
     * must be non-null because addView is called on it directly. bind runs after attaching, so
     * lookups start from the root either way.
     */
    @NonNull
    public static FlashCardAddFromWoodpeckerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flash_card_add_from_woodpecker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ten ids in a fixed order. The first lookup that returns null breaks out of the
     * labeled block with id still set to that resource, which skips the constructor. For example,
     * if fcafw_content is found but fcafw_content_image_cards_list is not, the break comes at the
     * second lookup. The exception then names that id even if later ids are missing too. The cast
     * in the return requires rootView to be a ConstraintLayout.
     */
    @NonNull
    public static FlashCardAddFromWoodpeckerBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.fcafw_content;
            // findChildViewById returns null when no matching view is found. Checking each result
            // before the next id is assigned keeps id pointing at the failed lookup.
            ConstraintLayout fcafwContent = ViewBindings.findChildViewById(rootView, id);
            if (fcafwContent == null) {
                break missingId;
            }

            id = R.id.fcafw_content_image_cards_list;
            RecyclerView fcafwContentImageCardsList = ViewBindings.findChildViewById(rootView, id);
            if (fcafwContentImageCardsList == null) {
                break missingId;
            }

            id = R.id.fcafw_content_image_cards_title;
            AppCompatTextView fcafwContentImageCardsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcafwContentImageCardsTitle == null) {
                break missingId;
            }

            id = R.id.fcafw_content_word_cards_list;
            RecyclerView fcafwContentWordCardsList = ViewBindings.findChildViewById(rootView, id);
            if (fcafwContentWordCardsList == null) {
                break missingId;
            }

            id = R.id.fcafw_content_word_cards_title;
            AppCompatTextView fcafwContentWordCardsTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcafwContentWordCardsTitle == null) {
                break missingId;
            }

            id = R.id.fcafw_title;
            ConstraintLayout fcafwTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcafwTitle == null) {
                break missingId;
            }

            id = R.id.fcafw_title_back;
            ConstraintLayout fcafwTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (fcafwTitleBack == null) {
                break missingId;
            }

            id = R.id.fcafw_title_back_icon;
            AppCompatImageView fcafwTitleBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (fcafwTitleBackIcon == null) {
                break missingId;
            }

            id = R.id.fcafw_title_edit;
            ConstraintLayout fcafwTitleEdit = ViewBindings.findChildViewById(rootView, id);
            if (fcafwTitleEdit == null) {
                break missingId;
            }

            id = R.id.fcafw_title_text;
            TextView fcafwTitleText = ViewBindings.findChildViewById(rootView, id);
            if (fcafwTitleText == null) {
                break missingId;
            }

            return new FlashCardAddFromWoodpeckerBinding((ConstraintLayout) rootView, fcafwContent,
                    fcafwContentImageCardsList, fcafwContentImageCardsTitle,
                    fcafwContentWordCardsList, fcafwContentWordCardsTitle, fcafwTitle,
                    fcafwTitleBack, fcafwTitleBackIcon, fcafwTitleEdit, fcafwTitleText);
        }
        // getResourceName turns the numeric id into package:type/entry form, for example ending in
        // id/fcafw_title_edit, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps bind's @NonNull result true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
