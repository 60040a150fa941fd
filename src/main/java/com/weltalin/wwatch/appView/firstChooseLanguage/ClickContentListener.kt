/*
 * Handles taps on rows of the language list during the two-step choice. In the Learning state the
 * tapped row becomes the learning language and the screen moves to Known. In the Known state it
 * becomes the known language, the next-step button gets a title naming the learning language and
 * is shown, and the list scrolls to and highlights that row. Taps in any other state are ignored.
 */
package com.weltalin.wwatch.appView.firstChooseLanguage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.SystemMethods

internal class ClickContentListener(private val lang: FirstChooseLang) : ItemClickSupport.OnItemClickListener {

    override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
        when (lang.nowState) {
            FirstChooseLang.EnumFCLState.Learning -> {
                // The row position is stored as an index into listLearningLanguage and read back
                // in the Known branch to build the button title.
                lang.choseLangLearning = position
                lang.setState(FirstChooseLang.EnumFCLState.Known)
            }
            FirstChooseLang.EnumFCLState.Known -> {
                lang.choseLangKnown = position
                // "%@" in the string resource is replaced by the learning language's name as given
                // for the current app language.
                lang.nextStep!!.text = lang.getString(R.string.account_start_title)
                        .replace("%@", lang.listLearningLanguage!![lang.choseLangLearning]!!.getTargetLocalName(SystemMethods.nowLanguage))

                lang.showNextButton(true)

                // The nested posts delay the scroll and highlight until work already queued on
                // both views has run.
                lang.nextStepMain!!.post {
                    lang.listData!!.post {
                        try {
                            lang.smoothScrollerChooseLanguage!!.targetPosition =
                                    lang.choseLangKnown
                            lang.listData!!.layoutManager!!.startSmoothScroll(lang.smoothScrollerChooseLanguage)
                            lang.adapterChooseLanguage!!.setSelected(lang.choseLangKnown)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }

                }
            }
            else -> {
            }
        }
    }
}
