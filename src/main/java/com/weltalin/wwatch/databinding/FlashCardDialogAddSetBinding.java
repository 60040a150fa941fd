/*
 * Gives typed, non-null access to the views of the flash_card_dialog_add_set layout: a CardView
 * root containing a set-name section, whose text field is wrapped in a TextInputLayout, and a
 * choice row with cancel and save-as-card-set text views. inflate builds the layout and hands its
 * root to bind. bind looks up the eight ids before constructing the binding and throws on the
 * first one it cannot find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalin.wwatch.R;

/**
 * 새로운 카드세트를 만들기 위한 레이아웃
 */
public final class FlashCardDialogAddSetBinding implements ViewBinding {
    /**
     * The root passed to bind, stored as a CardView and returned by getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout fcdasChoice;
    @NonNull
    public final AppCompatTextView fcdasChoiceCancel;
    @NonNull
    public final AppCompatTextView fcdasChoiceSaveAsCardSet;
    /**
     * The name is typed into this edit field. The TextInputLayout in the next field wraps it and
     * handles hint and error display, so reading the name and flagging a problem use different
     * references.
     */
    @NonNull
    public final TextInputEditText fcdasSetAddOptionSetName;
    @NonNull
    public final TextInputLayout fcdasSetAddOptionSetNameLayout;
    @NonNull
    public final ConstraintLayout fcdasSetName;
    @NonNull
    public final AppCompatTextView fcdasSetNameTitle;
    @NonNull
    public final ConstraintLayout pfcawSetAddOption;

    /**
     * Reachable only through bind, which null-checks every argument first.
     */
    private FlashCardDialogAddSetBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout fcdasChoice,
            @NonNull AppCompatTextView fcdasChoiceCancel,
            @NonNull AppCompatTextView fcdasChoiceSaveAsCardSet,
            @NonNull TextInputEditText fcdasSetAddOptionSetName,
            @NonNull TextInputLayout fcdasSetAddOptionSetNameLayout,
            @NonNull ConstraintLayout fcdasSetName,
            @NonNull AppCompatTextView fcdasSetNameTitle,
            @NonNull ConstraintLayout pfcawSetAddOption) {
        this.rootView = rootView;
        this.fcdasChoice = fcdasChoice;
        this.fcdasChoiceCancel = fcdasChoiceCancel;
        this.fcdasChoiceSaveAsCardSet = fcdasChoiceSaveAsCardSet;
        this.fcdasSetAddOptionSetName = fcdasSetAddOptionSetName;
        this.fcdasSetAddOptionSetNameLayout = fcdasSetAddOptionSetNameLayout;
        this.fcdasSetName = fcdasSetName;
        this.fcdasSetNameTitle = fcdasSetNameTitle;
        this.pfcawSetAddOption = pfcawSetAddOption;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes stay unapplied until it is added to a
     * container.
     */
    @NonNull
    public static FlashCardDialogAddSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate always passes false to LayoutInflater so that the root, not the parent, comes back
     * for bind. When attachToParent is true, parent must be non-null because addView is called on
     * it without a check.
     */
    @NonNull
    public static FlashCardDialogAddSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flash_card_dialog_add_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the eight ids in order, with pfcaw_set_add_option looked up last. The first null
     * result breaks out of the labeled block and skips the constructor. For example, if
     * fcdas_choice_cancel is missing, the break comes at the second lookup and the message names
     * that id. rootView must be a CardView for the cast in the return.
     */
    @NonNull
    public static FlashCardDialogAddSetBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.fcdas_choice;
            ConstraintLayout fcdasChoice = ViewBindings.findChildViewById(rootView, id);
            if (fcdasChoice == null) {
                break missingId;
            }

            id = R.id.fcdas_choice_cancel;
            AppCompatTextView fcdasChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (fcdasChoiceCancel == null) {
                break missingId;
            }

            id = R.id.fcdas_choice_save_as_card_set;
            AppCompatTextView fcdasChoiceSaveAsCardSet = ViewBindings.findChildViewById(rootView, id);
            if (fcdasChoiceSaveAsCardSet == null) {
                break missingId;
            }

            id = R.id.fcdas_set_add_option_set_name;
            TextInputEditText fcdasSetAddOptionSetName = ViewBindings.findChildViewById(rootView, id);
            if (fcdasSetAddOptionSetName == null) {
                break missingId;
            }

            id = R.id.fcdas_set_add_option_set_name_layout;
            TextInputLayout fcdasSetAddOptionSetNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (fcdasSetAddOptionSetNameLayout == null) {
                break missingId;
            }

            id = R.id.fcdas_set_name;
            ConstraintLayout fcdasSetName = ViewBindings.findChildViewById(rootView, id);
            if (fcdasSetName == null) {
                break missingId;
            }

            id = R.id.fcdas_set_name_title;
            AppCompatTextView fcdasSetNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (fcdasSetNameTitle == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_add_option;
            ConstraintLayout pfcawSetAddOption = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddOption == null) {
                break missingId;
            }

            // Reached only after all eight lookups return non-null views.
            return new FlashCardDialogAddSetBinding((CardView) rootView, fcdasChoice,
                    fcdasChoiceCancel, fcdasChoiceSaveAsCardSet, fcdasSetAddOptionSetName,
                    fcdasSetAddOptionSetNameLayout, fcdasSetName, fcdasSetNameTitle,
                    pfcawSetAddOption);
        }
        // Converts the failed id into a package:type/entry name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
