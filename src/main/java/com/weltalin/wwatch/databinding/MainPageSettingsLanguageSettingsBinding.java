/*
 * Exposes the language settings layout as typed views: a FrameLayout root, three ConstraintLayout
 * views for English, zh_cn and zh_tw, each with its own title and text TextView, three further
 * choose-title TextViews and a RecyclerView. inflate creates the view tree and passes it to bind,
 * which resolves all thirteen children in declaration order and builds the binding only when every
 * one is present. The first ID not found aborts bind with a NullPointerException, so no instance
 * ever holds a null child.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * View Binding for: R.layout.main_page_settings_language_settings
 */
public final class MainPageSettingsLanguageSettingsBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and handed out only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView mpslsChooseEnglishTitle;

    /**
     * Container for the English entry; its title and text TextViews are separate fields, each
     * found by its own ID searched from rootView rather than through this view.
     */
    @NonNull
    public final ConstraintLayout mpslsChoosePronunciationEnglish;

    @NonNull
    public final TextView mpslsChoosePronunciationEnglishText;

    @NonNull
    public final TextView mpslsChoosePronunciationEnglishTitle;

    @NonNull
    public final ConstraintLayout mpslsChoosePronunciationZhCn;

    @NonNull
    public final TextView mpslsChoosePronunciationZhCnText;

    @NonNull
    public final TextView mpslsChoosePronunciationZhCnTitle;

    @NonNull
    public final ConstraintLayout mpslsChoosePronunciationZhTw;

    @NonNull
    public final TextView mpslsChoosePronunciationZhTwText;

    @NonNull
    public final TextView mpslsChoosePronunciationZhTwTitle;

    @NonNull
    public final TextView mpslsChooseZhCnTitle;

    @NonNull
    public final TextView mpslsChooseZhTwTitle;

    /**
     * The only RecyclerView here; the binding stores it without setting an adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView mpslsListPronunciations;

    @NonNull
    public static MainPageSettingsLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is created detached and without
        // a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainPageSettingsLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated root itself; attaching it
        // afterwards keeps that return value while still letting parent supply layout params, so
        // parent must be non-null whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.main_page_settings_language_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MainPageSettingsLanguageSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this block with id left on the failing ID,
        // skipping the constructor call and reaching the throw below. The order of checks decides
        // which name is reported: if both mpsls_choose_english_title and mpsls_list_pronunciations
        // are missing, only the first is named because it is checked first and the search stops
        // there.
        missingId: {
            id = R.id.mpsls_choose_english_title;
            TextView mpslsChooseEnglishTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChooseEnglishTitle == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches below rootView, so these IDs must belong to
            // descendants; its generic result is cast on assignment, so a view of another type
            // under this ID throws ClassCastException.
            id = R.id.mpsls_choose_pronunciation_english;
            ConstraintLayout mpslsChoosePronunciationEnglish = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationEnglish == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_english_text;
            TextView mpslsChoosePronunciationEnglishText = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationEnglishText == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_english_title;
            TextView mpslsChoosePronunciationEnglishTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationEnglishTitle == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_cn;
            ConstraintLayout mpslsChoosePronunciationZhCn = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhCn == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_cn_text;
            TextView mpslsChoosePronunciationZhCnText = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhCnText == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_cn_title;
            TextView mpslsChoosePronunciationZhCnTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhCnTitle == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_tw;
            ConstraintLayout mpslsChoosePronunciationZhTw = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhTw == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_tw_text;
            TextView mpslsChoosePronunciationZhTwText = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhTwText == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_pronunciation_zh_tw_title;
            TextView mpslsChoosePronunciationZhTwTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChoosePronunciationZhTwTitle == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_zh_cn_title;
            TextView mpslsChooseZhCnTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChooseZhCnTitle == null) {
                break missingId;
            }

            id = R.id.mpsls_choose_zh_tw_title;
            TextView mpslsChooseZhTwTitle = ViewBindings.findChildViewById(rootView, id);
            if (mpslsChooseZhTwTitle == null) {
                break missingId;
            }

            // Checked last, so it is reported only when all twelve earlier views were found.
            id = R.id.mpsls_list_pronunciations;
            RecyclerView mpslsListPronunciations = ViewBindings.findChildViewById(rootView, id);
            if (mpslsListPronunciations == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed. Arguments are positional
            // and many share the type TextView, so swapping two here or in the constructor would
            // still compile but bind the wrong views to fields.
            return new MainPageSettingsLanguageSettingsBinding((FrameLayout) rootView,
                    mpslsChooseEnglishTitle, mpslsChoosePronunciationEnglish,
                    mpslsChoosePronunciationEnglishText, mpslsChoosePronunciationEnglishTitle,
                    mpslsChoosePronunciationZhCn, mpslsChoosePronunciationZhCnText,
                    mpslsChoosePronunciationZhCnTitle, mpslsChoosePronunciationZhTw,
                    mpslsChoosePronunciationZhTwText, mpslsChoosePronunciationZhTwTitle,
                    mpslsChooseZhCnTitle, mpslsChooseZhTwTitle, mpslsListPronunciations);
        }
        // getResourceName gives the package-qualified type and entry name, so the message
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private so the only way in is bind, which has already checked every argument for null.
     */
    private MainPageSettingsLanguageSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView mpslsChooseEnglishTitle,
            @NonNull ConstraintLayout mpslsChoosePronunciationEnglish,
            @NonNull TextView mpslsChoosePronunciationEnglishText,
            @NonNull TextView mpslsChoosePronunciationEnglishTitle,
            @NonNull ConstraintLayout mpslsChoosePronunciationZhCn,
            @NonNull TextView mpslsChoosePronunciationZhCnText,
            @NonNull TextView mpslsChoosePronunciationZhCnTitle,
            @NonNull ConstraintLayout mpslsChoosePronunciationZhTw,
            @NonNull TextView mpslsChoosePronunciationZhTwText,
            @NonNull TextView mpslsChoosePronunciationZhTwTitle,
            @NonNull TextView mpslsChooseZhCnTitle, @NonNull TextView mpslsChooseZhTwTitle,
            @NonNull RecyclerView mpslsListPronunciations) {
        this.rootView = rootView;
        this.mpslsChooseEnglishTitle = mpslsChooseEnglishTitle;
        this.mpslsChoosePronunciationEnglish = mpslsChoosePronunciationEnglish;
        this.mpslsChoosePronunciationEnglishText = mpslsChoosePronunciationEnglishText;
        this.mpslsChoosePronunciationEnglishTitle = mpslsChoosePronunciationEnglishTitle;
        this.mpslsChoosePronunciationZhCn = mpslsChoosePronunciationZhCn;
        this.mpslsChoosePronunciationZhCnText = mpslsChoosePronunciationZhCnText;
        this.mpslsChoosePronunciationZhCnTitle = mpslsChoosePronunciationZhCnTitle;
        this.mpslsChoosePronunciationZhTw = mpslsChoosePronunciationZhTw;
        this.mpslsChoosePronunciationZhTwText = mpslsChoosePronunciationZhTwText;
        this.mpslsChoosePronunciationZhTwTitle = mpslsChoosePronunciationZhTwTitle;
        this.mpslsChooseZhCnTitle = mpslsChooseZhCnTitle;
        this.mpslsChooseZhTwTitle = mpslsChooseZhTwTitle;
        this.mpslsListPronunciations = mpslsListPronunciations;
    }

    /**
     * Returns the root with its concrete FrameLayout type, narrowing the View return of
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
