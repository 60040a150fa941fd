/*
 * Gives typed, non-null access to the views of the flash_card_dialog_add_folder layout: a CardView
 * root with a folder-name input section, a description input section, and a choice row holding
 * cancel and OK text views. inflate builds the layout and hands its root to bind. bind looks up
 * all eleven child ids and only then runs the private constructor. If any id is absent, bind
 * throws and names the first missing one, so a binding either has every field set or does not
 * exist.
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
 * 폴더 이름과 설명을 입력하여 폴더를 추가하는 dialog custom layout
 */
public final class FlashCardDialogAddFolderBinding implements ViewBinding {
    /**
     * The CardView root given to bind and returned by getRoot. Callers that need the whole dialog
     * content use this view, not the inner ConstraintLayouts.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout pfcafChoice;
    @NonNull
    public final AppCompatTextView pfcafChoiceCancel;
    @NonNull
    public final AppCompatTextView pfcafChoiceOk;

    @NonNull
    public final ConstraintLayout pfcafDescription;
    /**
     * Each input section exposes both the TextInputEditText, where the entered text lives, and its
     * wrapping TextInputLayout, which carries Material hint and error display. Code that reads
     * input and code that shows errors therefore use different fields.
     */
    @NonNull
    public final TextInputEditText pfcafDescriptionText;
    @NonNull
    public final TextInputLayout pfcafDescriptionTextLayout;
    @NonNull
    public final AppCompatTextView pfcafDescriptionTitle;

    @NonNull
    public final ConstraintLayout pfcafFolderName;
    @NonNull
    public final TextInputEditText pfcafFolderNameText;
    @NonNull
    public final TextInputLayout pfcafFolderNameTextLayout;
    @NonNull
    public final AppCompatTextView pfcafFolderNameTitle;

    /**
     * Only bind calls this, after confirming each argument is non-null. The fields are final, so
     * they never change after construction.
     */
    private FlashCardDialogAddFolderBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout pfcafChoice, @NonNull AppCompatTextView pfcafChoiceCancel,
            @NonNull AppCompatTextView pfcafChoiceOk,
            @NonNull ConstraintLayout pfcafDescription,
            @NonNull TextInputEditText pfcafDescriptionText,
            @NonNull TextInputLayout pfcafDescriptionTextLayout,
            @NonNull AppCompatTextView pfcafDescriptionTitle,
            @NonNull ConstraintLayout pfcafFolderName,
            @NonNull TextInputEditText pfcafFolderNameText,
            @NonNull TextInputLayout pfcafFolderNameTextLayout,
            @NonNull AppCompatTextView pfcafFolderNameTitle) {
        this.rootView = rootView;
        this.pfcafChoice = pfcafChoice;
        this.pfcafChoiceCancel = pfcafChoiceCancel;
        this.pfcafChoiceOk = pfcafChoiceOk;
        this.pfcafDescription = pfcafDescription;
        this.pfcafDescriptionText = pfcafDescriptionText;
        this.pfcafDescriptionTextLayout = pfcafDescriptionTextLayout;
        this.pfcafDescriptionTitle = pfcafDescriptionTitle;
        this.pfcafFolderName = pfcafFolderName;
        this.pfcafFolderNameText = pfcafFolderNameText;
        this.pfcafFolderNameTextLayout = pfcafFolderNameTextLayout;
        this.pfcafFolderNameTitle = pfcafFolderNameTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the CardView root's layout_* attributes are not applied until it is
     * placed in a container, such as a dialog.
     */
    @NonNull
    public static FlashCardDialogAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater is always told not to attach, so it returns the root itself. The parent
     * argument only provides layout params. Attaching is done here afterwards, and it needs a
     * non-null parent whenever attachToParent is true, since addView is called on it without a
     * check.
     */
    @NonNull
    public static FlashCardDialogAddFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.flash_card_dialog_add_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in order: the choice row, then description, then folder name. A null result
     * breaks out of the labeled block and leaves the constructor unreached. For example, if the
     * first five views exist but pfcaf_description_text_layout does not, the sixth lookup breaks.
     * The message names that id even if later ones are also missing. rootView must be a CardView,
     * or the cast in the return fails.
     */
    @NonNull
    public static FlashCardDialogAddFolderBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id that was not found.
        int id;
        missingId: {
            id = R.id.pfcaf_choice;
            // id is assigned just before each lookup, so after a break it holds exactly the id
            // that failed.
            ConstraintLayout pfcafChoice = ViewBindings.findChildViewById(rootView, id);
            if (pfcafChoice == null) {
                break missingId;
            }

            id = R.id.pfcaf_choice_cancel;
            AppCompatTextView pfcafChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (pfcafChoiceCancel == null) {
                break missingId;
            }

            id = R.id.pfcaf_choice_ok;
            AppCompatTextView pfcafChoiceOk = ViewBindings.findChildViewById(rootView, id);
            if (pfcafChoiceOk == null) {
                break missingId;
            }

            id = R.id.pfcaf_description;
            ConstraintLayout pfcafDescription = ViewBindings.findChildViewById(rootView, id);
            if (pfcafDescription == null) {
                break missingId;
            }

            id = R.id.pfcaf_description_text;
            TextInputEditText pfcafDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (pfcafDescriptionText == null) {
                break missingId;
            }

            id = R.id.pfcaf_description_text_layout;
            TextInputLayout pfcafDescriptionTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (pfcafDescriptionTextLayout == null) {
                break missingId;
            }

            id = R.id.pfcaf_description_title;
            AppCompatTextView pfcafDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcafDescriptionTitle == null) {
                break missingId;
            }

            id = R.id.pfcaf_folder_name;
            ConstraintLayout pfcafFolderName = ViewBindings.findChildViewById(rootView, id);
            if (pfcafFolderName == null) {
                break missingId;
            }

            id = R.id.pfcaf_folder_name_text;
            TextInputEditText pfcafFolderNameText = ViewBindings.findChildViewById(rootView, id);
            if (pfcafFolderNameText == null) {
                break missingId;
            }

            id = R.id.pfcaf_folder_name_text_layout;
            TextInputLayout pfcafFolderNameTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (pfcafFolderNameTextLayout == null) {
                break missingId;
            }

            id = R.id.pfcaf_folder_name_title;
            AppCompatTextView pfcafFolderNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcafFolderNameTitle == null) {
                break missingId;
            }

            // The cast to CardView gives getRoot its typed return.
            return new FlashCardDialogAddFolderBinding((CardView) rootView, pfcafChoice,
                    pfcafChoiceCancel, pfcafChoiceOk, pfcafDescription, pfcafDescriptionText,
                    pfcafDescriptionTextLayout, pfcafDescriptionTitle, pfcafFolderName,
                    pfcafFolderNameText, pfcafFolderNameTextLayout, pfcafFolderNameTitle);
        }
        // getResourceName yields a package:type/entry name, for example one ending in
        // id/pfcaf_folder_name_title, which is clearer than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
