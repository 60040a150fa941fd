/*
 * Holds typed references to the views of the main_page_dictionary_set_item layout: the root
 * ConstraintLayout and sixteen required children of three kinds, ConstraintLayout,
 * AppCompatTextView and AppCompatImageView. Inflation hands the root to bind. bind looks up the
 * children one by one in a fixed order and stops at the first one that is absent. It reports that
 * view's resource name in a NullPointerException. Only when all sixteen are found does it call the
 * private constructor, so a returned holder never carries a null field.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * Callers read the public final fields directly; each is set once in the constructor and never
 * reassigned.
 */
public final class MainPageDictionarySetItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout mpdsiBottom;
    @NonNull
    public final ConstraintLayout mpdsiCardNum;
    @NonNull
    public final AppCompatTextView mpdsiCardNumCardText;
    @NonNull
    public final AppCompatTextView mpdsiCardNumNumberText;
    @NonNull
    public final ConstraintLayout mpdsiCheckBox;
    @NonNull
    public final AppCompatImageView mpdsiCheckBoxImage;
    @NonNull
    public final ConstraintLayout mpdsiContent;
    @NonNull
    public final ConstraintLayout mpdsiFromDownload;
    @NonNull
    public final AppCompatTextView mpdsiFromDownloadFromWoodpecker;
    @NonNull
    public final AppCompatTextView mpdsiFromDownloadLanguage;
    @NonNull
    public final ConstraintLayout mpdsiLastTitle;
    @NonNull
    public final AppCompatImageView mpdsiLastTitleImage;
    @NonNull
    public final AppCompatTextView mpdsiLastTitleText;
    @NonNull
    public final ConstraintLayout mpdsiTitle;
    @NonNull
    public final AppCompatImageView mpdsiTitleImage;
    @NonNull
    public final AppCompatTextView mpdsiTitleText;

    /**
     * Argument order must match the lookup order in bind; each argument arrives already checked
     * non-null.
     */
    private MainPageDictionarySetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mpdsiBottom, @NonNull ConstraintLayout mpdsiCardNum, @NonNull AppCompatTextView mpdsiCardNumCardText, @NonNull AppCompatTextView mpdsiCardNumNumberText, @NonNull ConstraintLayout mpdsiCheckBox, @NonNull AppCompatImageView mpdsiCheckBoxImage, @NonNull ConstraintLayout mpdsiContent, @NonNull ConstraintLayout mpdsiFromDownload, @NonNull AppCompatTextView mpdsiFromDownloadFromWoodpecker, @NonNull AppCompatTextView mpdsiFromDownloadLanguage, @NonNull ConstraintLayout mpdsiLastTitle, @NonNull AppCompatImageView mpdsiLastTitleImage, @NonNull AppCompatTextView mpdsiLastTitleText, @NonNull ConstraintLayout mpdsiTitle, @NonNull AppCompatImageView mpdsiTitleImage, @NonNull AppCompatTextView mpdsiTitleText) {
        this.rootView = rootView;
        this.mpdsiBottom = mpdsiBottom;
        this.mpdsiCardNum = mpdsiCardNum;
        this.mpdsiCardNumCardText = mpdsiCardNumCardText;
        this.mpdsiCardNumNumberText = mpdsiCardNumNumberText;
        this.mpdsiCheckBox = mpdsiCheckBox;
        this.mpdsiCheckBoxImage = mpdsiCheckBoxImage;
        this.mpdsiContent = mpdsiContent;
        this.mpdsiFromDownload = mpdsiFromDownload;
        this.mpdsiFromDownloadFromWoodpecker = mpdsiFromDownloadFromWoodpecker;
        this.mpdsiFromDownloadLanguage = mpdsiFromDownloadLanguage;
        this.mpdsiLastTitle = mpdsiLastTitle;
        this.mpdsiLastTitleImage = mpdsiLastTitleImage;
        this.mpdsiLastTitleText = mpdsiLastTitleText;
        this.mpdsiTitle = mpdsiTitle;
        this.mpdsiTitleImage = mpdsiTitleImage;
        this.mpdsiTitleText = mpdsiTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received as its view argument, cast to its
        // concrete type.
        return this.rootView;
    }

    @NonNull
    public static MainPageDictionarySetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container; the root is left unattached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageDictionarySetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build fitting layout
        // params. The explicit addView below then attaches the view, which fails if attachToParent
        // is true while parent is null.
        View root = inflater.inflate(R.layout.main_page_dictionary_set_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MainPageDictionarySetItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged when that lookup fails. Code that falls
        // out of the nested ifs therefore still knows which view was missing.
        int id = R.id.mpdsi_bottom;
        // The explicit cast means a view with this id but of another class throws
        // ClassCastException instead of yielding null.
        ConstraintLayout mpdsiBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Each found view opens the next nested check, so lookups stop at the first null. For
        // example, if mpdsi_bottom through mpdsi_content are present but mpdsi_from_download is
        // not, the eighth lookup fails, id stays R.id.mpdsi_from_download, and the remaining eight
        // lookups never run.
        if (mpdsiBottom != null) {
            id = R.id.mpdsi_card_num;
            ConstraintLayout mpdsiCardNum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mpdsiCardNum != null) {
                id = R.id.mpdsi_card_num_card_text;
                AppCompatTextView mpdsiCardNumCardText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (mpdsiCardNumCardText != null) {
                    id = R.id.mpdsi_card_num_number_text;
                    AppCompatTextView mpdsiCardNumNumberText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (mpdsiCardNumNumberText != null) {
                        id = R.id.mpdsi_check_box;
                        ConstraintLayout mpdsiCheckBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (mpdsiCheckBox != null) {
                            id = R.id.mpdsi_check_box_image;
                            AppCompatImageView mpdsiCheckBoxImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (mpdsiCheckBoxImage != null) {
                                id = R.id.mpdsi_content;
                                ConstraintLayout mpdsiContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (mpdsiContent != null) {
                                    id = R.id.mpdsi_from_download;
                                    ConstraintLayout mpdsiFromDownload = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (mpdsiFromDownload != null) {
                                        // The lookups after this point continue the same pattern;
                                        // a null at any depth skips straight past every enclosing
                                        // if to the throw at the end.
                                        id = R.id.mpdsi_from_download_from_woodpecker;
                                        AppCompatTextView mpdsiFromDownloadFromWoodpecker = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (mpdsiFromDownloadFromWoodpecker != null) {
                                            id = R.id.mpdsi_from_download_language;
                                            AppCompatTextView mpdsiFromDownloadLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (mpdsiFromDownloadLanguage != null) {
                                                id = R.id.mpdsi_last_title;
                                                ConstraintLayout mpdsiLastTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (mpdsiLastTitle != null) {
                                                    id = R.id.mpdsi_last_title_image;
                                                    AppCompatImageView mpdsiLastTitleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (mpdsiLastTitleImage != null) {
                                                        id = R.id.mpdsi_last_title_text;
                                                        AppCompatTextView mpdsiLastTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (mpdsiLastTitleText != null) {
                                                            id = R.id.mpdsi_title;
                                                            ConstraintLayout mpdsiTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (mpdsiTitle != null) {
                                                                id = R.id.mpdsi_title_image;
                                                                AppCompatImageView mpdsiTitleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (mpdsiTitleImage != null) {
                                                                    id = R.id.mpdsi_title_text;
                                                                    AppCompatTextView mpdsiTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (mpdsiTitleText != null) {
                                                                        // Only reached when all sixteen lookups succeed. The
                                                                        // cast requires the layout root itself to be a
                                                                        // ConstraintLayout.
                                                                        return new MainPageDictionarySetItemBinding((ConstraintLayout) rootView, mpdsiBottom, mpdsiCardNum, mpdsiCardNumCardText, mpdsiCardNumNumberText, mpdsiCheckBox, mpdsiCheckBoxImage, mpdsiContent, mpdsiFromDownload, mpdsiFromDownloadFromWoodpecker, mpdsiFromDownloadLanguage, mpdsiLastTitle, mpdsiLastTitleImage, mpdsiLastTitleText, mpdsiTitle, mpdsiTitleImage, mpdsiTitleText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null. getResourceName turns the numeric id held
        // at that moment into its full resource name. If only the last view is missing, the
        // message therefore ends in mpdsi_title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
