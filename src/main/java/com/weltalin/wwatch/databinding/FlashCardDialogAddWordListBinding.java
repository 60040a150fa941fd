/*
 * Keeps typed references to the views of the flash_card_dialog_add_word_list layout, whose root is
 * a NestedScrollView. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks nine child ids in order and either returns a complete instance or throws, naming the
 * first id it did not find. Fields are final and set only in the private constructor.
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
 * 添加词集至词集列表
 */
public final class FlashCardDialogAddWordListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * This is the only field whose id has the pfcaw_ prefix instead of pfcawl_. It uses
     * R.id.pfcaw_set_add_option, the same id that FlashCardDialogAddWordBinding looks up, so this
     * layout must declare that exact id.
     */
    @NonNull
    public final ConstraintLayout pfcawSetAddOption;

    @NonNull
    public final ConstraintLayout pfcawlChoice;

    @NonNull
    public final AppCompatTextView pfcawlChoiceCancel;

    @NonNull
    public final AppCompatTextView pfcawlChoiceSaveAsCardSet;

    @NonNull
    public final TextInputEditText pfcawlSetAddOptionSetName;

    @NonNull
    public final TextInputLayout pfcawlSetAddOptionSetNameLayout;

    @NonNull
    public final RecyclerView pfcawlSetList;

    @NonNull
    public final ConstraintLayout pfcawlSetName;

    @NonNull
    public final AppCompatTextView pfcawlSetNameTitle;

    /**
     * Called only from bind, after every argument has been found.
     */
    private FlashCardDialogAddWordListBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout pfcawSetAddOption, @NonNull ConstraintLayout pfcawlChoice,
            @NonNull AppCompatTextView pfcawlChoiceCancel, @NonNull AppCompatTextView pfcawlChoiceSaveAsCardSet,
            @NonNull TextInputEditText pfcawlSetAddOptionSetName,
            @NonNull TextInputLayout pfcawlSetAddOptionSetNameLayout, @NonNull RecyclerView pfcawlSetList,
            @NonNull ConstraintLayout pfcawlSetName, @NonNull AppCompatTextView pfcawlSetNameTitle) {
        this.rootView = rootView;
        this.pfcawSetAddOption = pfcawSetAddOption;
        this.pfcawlChoice = pfcawlChoice;
        this.pfcawlChoiceCancel = pfcawlChoiceCancel;
        this.pfcawlChoiceSaveAsCardSet = pfcawlChoiceSaveAsCardSet;
        this.pfcawlSetAddOptionSetName = pfcawlSetAddOptionSetName;
        this.pfcawlSetAddOptionSetNameLayout = pfcawlSetAddOptionSetNameLayout;
        this.pfcawlSetList = pfcawlSetList;
        this.pfcawlSetName = pfcawlSetName;
        this.pfcawlSetNameTitle = pfcawlSetNameTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashCardDialogAddWordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashCardDialogAddWordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; attachment is done explicitly below so that LayoutParams
        // still come from parent.
        View root = inflater.inflate(R.layout.flash_card_dialog_add_word_list, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashCardDialogAddWordListBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error message can name the view that failed.
        int id;
        missingId: {
            // Lookups run in this order, and a break at any step skips all the later ones. For
            // example, a missing pfcawl_choice_cancel stops the search at the third step.
            id = R.id.pfcaw_set_add_option;
            ConstraintLayout pfcawSetAddOption = ViewBindings.findChildViewById(rootView, id);
            if (pfcawSetAddOption == null) {
                break missingId;
            }

            id = R.id.pfcawl_choice;
            ConstraintLayout pfcawlChoice = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlChoice == null) {
                break missingId;
            }

            id = R.id.pfcawl_choice_cancel;
            AppCompatTextView pfcawlChoiceCancel = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlChoiceCancel == null) {
                break missingId;
            }

            id = R.id.pfcawl_choice_save_as_card_set;
            AppCompatTextView pfcawlChoiceSaveAsCardSet = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlChoiceSaveAsCardSet == null) {
                break missingId;
            }

            id = R.id.pfcawl_set_add_option_set_name;
            TextInputEditText pfcawlSetAddOptionSetName = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlSetAddOptionSetName == null) {
                break missingId;
            }

            id = R.id.pfcawl_set_add_option_set_name_layout;
            TextInputLayout pfcawlSetAddOptionSetNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlSetAddOptionSetNameLayout == null) {
                break missingId;
            }

            id = R.id.pfcawl_set_list;
            RecyclerView pfcawlSetList = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlSetList == null) {
                break missingId;
            }

            id = R.id.pfcawl_set_name;
            ConstraintLayout pfcawlSetName = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlSetName == null) {
                break missingId;
            }

            id = R.id.pfcawl_set_name_title;
            AppCompatTextView pfcawlSetNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (pfcawlSetNameTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NestedScrollView.
            return new FlashCardDialogAddWordListBinding((NestedScrollView) rootView, pfcawSetAddOption, pfcawlChoice,
                    pfcawlChoiceCancel, pfcawlChoiceSaveAsCardSet, pfcawlSetAddOptionSetName,
                    pfcawlSetAddOptionSetNameLayout, pfcawlSetList, pfcawlSetName, pfcawlSetNameTitle);
        }
        // Builds a message such as "Missing required view with ID: <package>:id/pfcawl_set_list"
        // from the int id that was left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
