/*
 * Builds an acknowledgements screen with two stacked lists of string resources, one for dictionary
 * sources and one for libraries. onCreate reads the strings into two lists once per fragment
 * instance. onCreateView inflates the layout, finds the two LinearLayout containers and fills each
 * one. Each entry becomes a padded TextView, with a thin separator between neighbours. getTextView
 * and getSeparatorView take their context from selfView, so they only work after setSelfView has
 * run.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods

import java.util.ArrayList

class MainPageSettingsCopyrightAcknowledgements : VFragment() {

    companion object {
        const val TagMainPageSettingsCopyrightAcknowledgements = "TagMainPageSettingsCopyrightAcknowledgements"
        /**
         * Separator thickness in dp, converted to pixels in getSeparatorView.
         */
        private const val HEIGHT_SEPARATOR = 1
    }

    private var dictionaries: LinearLayout?     = null
    private var libraries  : LinearLayout?      = null

    /**
     * Filled in onCreate, which runs once per instance. The lists therefore outlive the view, and
     * each onCreateView rebuilds the rows from them into fresh containers.
     */
    private val listDictionary                  = ArrayList<String>()
    private val listLibrary                     = ArrayList<String>()

    /**
     * Padding is 30dp left and right, 20dp top and 50dp bottom, converted to pixels for the
     * current screen density.
     */
    private fun getTextView(): TextView {
        return TextView(selfView!!.context).apply {
            setPadding(
                SystemMethods.convertDpToPixel(selfView!!.context, 30f),
                SystemMethods.convertDpToPixel(selfView!!.context, 20f),
                SystemMethods.convertDpToPixel(selfView!!.context, 30f),
                SystemMethods.convertDpToPixel(selfView!!.context, 50f)
            )
            setTextColor(AndroidMethods.getColor(context, R.color.colorAppItems))
        }
    }

    private fun getSeparatorView(): View {
        return View(selfView!!.context).apply {
            setBackgroundResource(R.color.colorAppItems)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemMethods.convertDpToPixel(selfView!!.context, HEIGHT_SEPARATOR))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Insertion order here is the order in which rows appear on screen.
        listDictionary.add(getString(R.string.copyright_wiktionary_en))
        listDictionary.add(getString(R.string.copyright_wiktionary_zh))
        listDictionary.add(getString(R.string.copyright_wiktionary_fr))
        listDictionary.add(getString(R.string.copyright_wiktionary_de))
        listDictionary.add(getString(R.string.copyright_wiktionary_ja))
        listDictionary.add(getString(R.string.copyright_wiktionary_pt))
        listDictionary.add(getString(R.string.copyright_wiktionary_es))
        listDictionary.add(getString(R.string.copyright_wiktionary_vi))
        listDictionary.add(getString(R.string.copyright_wikipedia_en))
        listDictionary.add(getString(R.string.copyright_wikipedia_zh))
        listDictionary.add(getString(R.string.copyright_wikipedia_fr))
        listDictionary.add(getString(R.string.copyright_wikipedia_de))
        listDictionary.add(getString(R.string.copyright_wikipedia_ja))
        listDictionary.add(getString(R.string.copyright_wikipedia_pt))
        listDictionary.add(getString(R.string.copyright_wikipedia_es))
        listDictionary.add(getString(R.string.copyright_wikipedia_vi))
        listDictionary.add(getString(R.string.copyright_ipa_pronunciations))
        listDictionary.add(getString(R.string.copyright_cc_cedict))
        listDictionary.add(getString(R.string.copyright_vnedict))

        listLibrary.add(getString(R.string.copyright_libraries_youtube_player))
        listLibrary.add(getString(R.string.copyright_libraries_eventbus))
        listLibrary.add(getString(R.string.copyright_libraries_fresco))
        listLibrary.add(getString(R.string.copyright_libraries_okhttp))
        listLibrary.add(getString(R.string.copyright_libraries_realtime_blur_view))
        listLibrary.add(getString(R.string.copyright_libraries_barcodescanner))
        listLibrary.add(getString(R.string.copyright_libraries_mixpanel))
        listLibrary.add(getString(R.string.copyright_libraries_jsoup))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setSelfView(inflater.inflate(R.layout.main_page_settings_copyright_acknowledgements, container, false))
        dictionaries = selfView!!.findViewById(R.id.mpsca_dictionaries)
        // Must come after dictionaries is assigned, because setDictionariesView dereferences it
        // with !!; the same holds for libraries below.
        setDictionariesView()   // 设置词典
        libraries    = selfView!!.findViewById(R.id.mpsca_libraries)
        setLibrariesView()      // 设置库
        return selfView
    }

    private fun setDictionariesView() {
        // map is used only for its side effects; the result list is discarded. A separator goes
        // before every entry except the first, judged by childCount, so the 19 dictionary strings
        // produce 37 children: 19 texts and 18 separators. This assumes the inflated container
        // starts empty.
        listDictionary.map { dictionary ->
            when (dictionaries!!.childCount > 0) {
                true -> dictionaries!!.addView(getSeparatorView())
                false -> {}
            }
            dictionaries!!.addView(getTextView().apply { this.text = dictionary })
        }
    }

    private fun setLibrariesView() {
        // Same pattern as setDictionariesView: the 8 library strings produce 15 children, 8 texts
        // and 7 separators.
        listLibrary.map { library ->
            when (libraries!!.childCount > 0) {
                true -> libraries!!.addView(getSeparatorView())
                false -> {}
            }
            libraries!!.addView(getTextView().apply { this.text = library })
        }
    }

}
