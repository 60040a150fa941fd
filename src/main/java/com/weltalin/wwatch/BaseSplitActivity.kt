/*
 * Base for activities that must reach code from dynamically delivered modules: SplitCompat is
 * installed whenever the base context is attached, and onCreate finishes the activity at once, so
 * neither it nor any subclass stays open.
 */
package com.weltalin.wwatch

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat

abstract class BaseSplitActivity : AppCompatActivity() {
  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    SplitCompat.installActivity(this)
    Log.d("devtag","BaseSplitActivity attachBaseContext")
  }

  override fun onCreate( savedInstanceState: Bundle?) {
    super.onCreate( savedInstanceState)
    Log.d("devtag","BaseSplitActivity onCreate")
    // do not allow BaseSplitActivity or its child activities to be created
    finish()
  }
}
