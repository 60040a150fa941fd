/*
 * Keeps typed references to the views of the flash_card_dialog_add_word layout, whose root is a
 * NestedScrollView, so dialog code can reach each view without looking it up again. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds the sixteen required child
 * views in a fixed order and builds an instance only if every lookup succeeds. Callers can also
 * call bind directly on a view they inflated themselves, as long as its root is a
 * NestedScrollView. All fields are final, so an instance never changes after it is built.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weltalin.wwatch.R;

/**
 * 添加单词至词集列表弹窗
 */
public final class FlashCardDialogAddWordBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It stays private and is exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Every public field below is non-null in practice, because bind calls the constructor only
     * after each lookup has returned a view.
     */
    @NonNull
    public final ConstraintLayout pfcawCardName;

    @NonNull
    public final AppCompatTextView pfcawCardNameText;

    @NonNull
    public final AppCompatTextView pfcawCardNameTitle;

    @NonNull
    public final ConstraintLayout pfcawChoice;

    @NonNull
    public final AppCompatTextView pfcawChoiceCancel;

    @NonNull
    public final AppCompatTextView pfcawChoiceSaveAsCardSet;

    @NonNull
    public final ConstraintLayout pfcawSetAddMain;

    @NonNull
    public final ConstraintLayout pfcawSetAddOption;

    @NonNull
    public final TextInputEditText pfcawSetAddOptionSetName;

    @NonNull
    public final TextInputLayout pfcawSetAddOptionSetNameLayout;

    @NonNull
    public final RecyclerView pfcawSetList;

    @NonNull
    public final ConstraintLayout pfcawSetName;

    @NonNull
    public final AppCompatTextView pfcawSetNameTitle;

    @NonNull
    public final ConstraintLayout pfcawSource;

    @NonNull
    public final AppCompatTextView pfcawSourceText;

    @NonNull
    public final AppCompatTextView pfcawSourceTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument.
     */
    private FlashCardDialogAddWordBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout pfcawCardName,
            @NonNull AppCompatTextView pfcawCardNameText, @NonNull AppCompatTextView pfcawCardNameTitle,
            @NonNull ConstraintLayout pfcawChoice, @NonNull AppCompatTextView pfcawChoiceCancel,
            @NonNull AppCompatTextView pfcawChoiceSaveAsCardSet, @NonNull ConstraintLayout pfcawSetAddMain,
            @NonNull ConstraintLayout pfcawSetAddOption, @NonNull TextInputEditText pfcawSetAddOptionSetName,
            @NonNull TextInputLayout pfcawSetAddOptionSetNameLayout, @NonNull RecyclerView pfcawSetList,
            @NonNull ConstraintLayout pfcawSetName, @NonNull AppCompatTextView pfcawSetNameTitle,
            @NonNull ConstraintLayout pfcawSource, @NonNull AppCompatTextView pfcawSourceText,
            @NonNull AppCompatTextView pfcawSourceTitle) {
        this.rootView = rootView;
        this.pfcawCardName = pfcawCardName;
        this.pfcawCardNameText = pfcawCardNameText;
        this.pfcawCardNameTitle = pfcawCardNameTitle;
        this.pfcawChoice = pfcawChoice;
        this.pfcawChoiceCancel = pfcawChoiceCancel;
        this.pfcawChoiceSaveAsCardSet = pfcawChoiceSaveAsCardSet;
        this.pfcawSetAddMain = pfcawSetAddMain;
        this.pfcawSetAddOption = pfcawSetAddOption;
        this.pfcawSetAddOptionSetName = pfcawSetAddOptionSetName;
        this.pfcawSetAddOptionSetNameLayout = pfcawSetAddOptionSetNameLayout;
        this.pfcawSetList = pfcawSetList;
        this.pfcawSetName = pfcawSetName;
        this.pfcawSetNameTitle = pfcawSetNameTitle;
        this.pfcawSource = pfcawSource;
        this.pfcawSourceText = pfcawSourceText;
        this.pfcawSourceTitle = pfcawSourceTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same view that bind received, cast to NestedScrollView; this is the view the
        // caller attaches or shows.
        return rootView;
    }

    @NonNull
    public static FlashCardDialogAddWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes get no LayoutParams from a parent,
        // which fits when the caller adds the view itself, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashCardDialogAddWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attach is false, so the inflater can build LayoutParams from
        // the parent while attachment waits for the explicit addView below.
        View root = inflater.inflate(R.layout.flash_card_dialog_add_word, parent, false);
        // If attachToParent is true, parent must not be null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a view is missing, the exception comes after
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FlashCardDialogAddWordBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so after a failed lookup it identifies the
        // missing view.
        int id;
        // Each break leaves the labelled block, skips the return and reaches the exception. Only
        // the first missing id in this order is reported, even when several are absent.
        missingId: {
            id = R.id.pfcaw_card_name;
            ConstraintLayout pfcawCardName = ViewBindings.findChildViewById(rootView, id);
            if (pfcawCardName == null) {
                break missingId;
            }

            id = R.id.pfcaw_card_name_text;
            AppCompatTextView pfcawCardNameText = ViewBindings.findChildViewById(rootView, id);
            if (pfcawCardNameText == null) {
                break missingId;
            }

            id = R.id.pfcaw_card_name_title;
            AppCompatTextView pfcawCardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcawCardNameTitle == null) {
                break missingId;
            }

            id = R.id.pfcaw_choice;
            ConstraintLayout pfcawChoice = ViewBindings.findChildViewById(rootView, id);
            if (pfcawChoice == null) {
                break missingId;
            }

            id = R.id.pfcaw_choice_cancel;
            AppCompatTextView pfcawChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (pfcawChoiceCancel == null) {
                break missingId;
            }

            id = R.id.pfcaw_choice_save_as_card_set;
            AppCompatTextView pfcawChoiceSaveAsCardSet = ViewBindings.findChildViewById(rootView, id);
            if (pfcawChoiceSaveAsCardSet == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_add_main;
            ConstraintLayout pfcawSetAddMain = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddMain == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_add_option;
            ConstraintLayout pfcawSetAddOption = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddOption == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_add_option_set_name;
            TextInputEditText pfcawSetAddOptionSetName = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddOptionSetName == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_add_option_set_name_layout;
            TextInputLayout pfcawSetAddOptionSetNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddOptionSetNameLayout == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_list;
            RecyclerView pfcawSetList = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetList == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_name;
            ConstraintLayout pfcawSetName = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetName == null) {
                break missingId;
            }

            id = R.id.pfcaw_set_name_title;
            AppCompatTextView pfcawSetNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetNameTitle == null) {
                break missingId;
            }

            id = R.id.pfcaw_source;
            ConstraintLayout pfcawSource = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSource == null) {
                break missingId;
            }

            id = R.id.pfcaw_source_text;
            AppCompatTextView pfcawSourceText = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSourceText == null) {
                break missingId;
            }

            id = R.id.pfcaw_source_title;
            AppCompatTextView pfcawSourceTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSourceTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a NestedScrollView. A child
            // whose id matches but whose class differs fails earlier, with ClassCastException at
            // its own assignment.
            return new FlashCardDialogAddWordBinding((NestedScrollView) rootView, pfcawCardName, pfcawCardNameText,
                    pfcawCardNameTitle, pfcawChoice, pfcawChoiceCancel, pfcawChoiceSaveAsCardSet, pfcawSetAddMain,
                    pfcawSetAddOption, pfcawSetAddOptionSetName, pfcawSetAddOptionSetNameLayout, pfcawSetList,
                    pfcawSetName, pfcawSetNameTitle, pfcawSource, pfcawSourceText, pfcawSourceTitle);
        }
        // getResourceName turns the int id into its full resource name. For example, if only
        // pfcaw_source is missing, the first thirteen lookups succeed and the message reads
        // "Missing required view with ID: <package>:id/pfcaw_source".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
