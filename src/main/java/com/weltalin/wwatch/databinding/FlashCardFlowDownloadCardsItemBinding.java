/*
 * Keeps typed references to the views of the flash_card_flow_download_cards_item layout, whose
 * root is a CardView. The inflate overloads inflate it and call bind. bind needs three child ids
 * and throws NullPointerException naming the first one it cannot find.
 */
package com.weltalin.wwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltalin.wwatch.R;

/**
 * 词集下载列表项
 */
public final class FlashCardFlowDownloadCardsItemBinding implements ViewBinding {
    /**
     * Root card view, returned by getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout fcfdciItem;

    @NonNull
    public final AppCompatImageView fcfdciItemImage;

    @NonNull
    public final TextView fcfdciItemText;

    private FlashCardFlowDownloadCardsItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout fcfdciItem,
            @NonNull AppCompatImageView fcfdciItemImage, @NonNull TextView fcfdciItemText) {
        this.rootView = rootView;
        this.fcfdciItem = fcfdciItem;
        this.fcfdciItemImage = fcfdciItemImage;
        this.fcfdciItemText = fcfdciItemText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlashCardFlowDownloadCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlashCardFlowDownloadCardsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams for the card, but the card is attached only by the
        // explicit addView that follows.
        View root = inflater.inflate(R.layout.flash_card_flow_download_cards_item, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlashCardFlowDownloadCardsItemBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so a failure can be reported by name.
        int id;
        missingId: {
            // If fcfdci_item is missing, the two later lookups are skipped and the error names
            // fcfdci_item.
            id = R.id.fcfdci_item;
            ConstraintLayout fcfdciItem = ViewBindings.findChildViewById(rootView, id);
            if (fcfdciItem == null) {
                break missingId;
            }

            id = R.id.fcfdci_item_image;
            AppCompatImageView fcfdciItemImage = ViewBindings.findChildViewById(rootView, id);
            if (fcfdciItemImage == null) {
                break missingId;
            }

            id = R.id.fcfdci_item_text;
            TextView fcfdciItemText = ViewBindings.findChildViewById(rootView, id);
            if (fcfdciItemText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new FlashCardFlowDownloadCardsItemBinding((CardView) rootView, fcfdciItem, fcfdciItemImage,
                    fcfdciItemText);
        }
        // Resolves the failing id to a name such as "<package>:id/fcfdci_item_text" for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
