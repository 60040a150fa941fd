package com.weltalin.wwatch.service

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

object ControllerImage
{
    fun setImage(context: Context?, imageView: AppCompatImageView, drawableResource: Int)
    {
        // A null context, such as a fragment already detached, skips loading and leaves the view
        // as it is.
        if (context == null)
        {
            return
        }
        Glide.with(context)
            .load(drawableResource)
            .into(imageView)
    }
}
