/*
 * Loads drawable resources or path strings into image views through Glide, and tints views. The
 * overloads without a context parameter use the view's own context. Only the overload with an
 * explicit context skips loading when that context is null.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.graphics.PorterDuff
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

object ControllerImage
{
    fun setImage(context: Context?, imageView: AppCompatImageView, drawableResource: Int)
    {
        if (context == null)
        {
            return
        }
        Glide.with(context)
            .load(drawableResource)
            .into(imageView)
    }

    fun setImage(imageView: AppCompatImageView, drawableResource: Int)
    {
        setImage(imageView.context, imageView, drawableResource)
    }

    /**
     * Loads an image from a URL or a file path.
     */
    fun setImage(imageView: AppCompatImageView, imagePath: String)
    {
        Glide.with(imageView.context)
            .load(imagePath)
            .into(imageView)
    }

    fun changeColor(imageView: AppCompatImageView, nColor: Int)
    {
        // SRC_ATOP paints the color only over the image's non-transparent pixels, so the image
        // keeps its shape.
        imageView.setColorFilter(nColor, PorterDuff.Mode.SRC_ATOP)
    }
}
