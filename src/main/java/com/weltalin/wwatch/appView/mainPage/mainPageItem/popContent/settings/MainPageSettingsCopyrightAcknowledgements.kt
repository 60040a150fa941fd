/*
 * Builds two stacked lists of credit lines, one for dictionaries and one for libraries. onCreate
 * reads the credit strings from resources into two in-memory lists. onCreateView then inflates the
 * layout and passes each list to a builder that appends one padded text view per entry to its own
 * container, with a thin separator between neighbouring entries. The lists must be filled before
 * the builders run, and the fragment lifecycle runs onCreate before onCreateView. Every view
 * helper dereferences mActivity with !!, so it throws if mActivity is null when the view is built.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltalin.wwatch.R
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsCopyrightAcknowledgementsBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.SystemMethods

/**
 * Lists the copyright credits of the dictionaries and libraries in use.
 */
class MainPageSettingsCopyrightAcknowledgements : VFragment() {
    /**
     * Assigned in onCreateView, and both builders read their containers from it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainPageSettingsCopyrightAcknowledgementsBinding: MainPageSettingsCopyrightAcknowledgementsBinding

    /**
     * Credit strings in display order; both lists are filled only in onCreate and only read
     * afterwards.
     */
    private val listDictionary = ArrayList<String>()
    private val listLibrary = ArrayList<String>()

    /**
     * Creates one credit line as a fresh TextView in the app items colour. Its padding is
     * converted from dp to pixels: 30 on each side, 20 above and 50 below.
     */
    private fun getTextView(): TextView {
        val textView = TextView(mActivity!!)
        val paddingLeft = SystemMethods.convertDpToPixel(mActivity!!, 30F)
        val paddingTop = SystemMethods.convertDpToPixel(mActivity!!, 20F)
        val paddingRight = SystemMethods.convertDpToPixel(mActivity!!, 30F)
        val paddingBottom = SystemMethods.convertDpToPixel(mActivity!!, 50F)
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        textView.setTextColor(AndroidMethods.getColor(mActivity!!, R.color.colorAppItems))
        return textView
    }

    /**
     * Creates a full-width separator HEIGHT_SEPARATOR dp tall, converted to pixels for the screen
     * density, and filled with the same colour as the credit text.
     */
    private fun getSeparatorView(): View{
        val view = View(mActivity!!)
        view.setBackgroundResource(R.color.colorAppItems)
        val heightSeparator = SystemMethods.convertDpToPixel(mActivity!!, HEIGHT_SEPARATOR.toFloat())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightSeparator)
        return view
    }

    /**
     * The order of these adds is the on-screen order: Wiktionary in eight languages, Wikipedia in
     * the same eight, three more dictionary credits, then six library credits in their own list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
        listLibrary.add(getString(R.string.copyright_libraries_okhttp))
        listLibrary.add(getString(R.string.copyright_libraries_realtime_blur_view))
        listLibrary.add(getString(R.string.copyright_libraries_barcodescanner))
        listLibrary.add(getString(R.string.copyright_libraries_jsoup))
        listLibrary.add(getString(R.string.copyright_libraries_supertoolkit))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        mainPageSettingsCopyrightAcknowledgementsBinding = MainPageSettingsCopyrightAcknowledgementsBinding.inflate(layoutInflater)

        // The dictionary list is built before the library list, though each one writes only to its
        // own container.
        setDictionariesView()

        setLibrariesView()

        return mainPageSettingsCopyrightAcknowledgementsBinding.root
    }

    /**
     * A separator is added only when the container already holds a child, so separators fall
     * between entries and never before the first one. Starting from an empty container, the
     * nineteen dictionary credits give nineteen text views and eighteen separators.
     */
    private fun setDictionariesView() {
        for (dictionaryCredit in listDictionary) {
            if (mainPageSettingsCopyrightAcknowledgementsBinding.mpscaDictionaries.childCount > 0) {
                mainPageSettingsCopyrightAcknowledgementsBinding.mpscaDictionaries.addView(getSeparatorView())
            }

            val dictionaryView = getTextView()
            dictionaryView.text = dictionaryCredit
            mainPageSettingsCopyrightAcknowledgementsBinding.mpscaDictionaries.addView(dictionaryView)
        }
    }

    /**
     * Follows the same separator rule on mpscaLibraries: from an empty container, the six library
     * credits give six text views and five separators.
     */
    private fun setLibrariesView() {
        for (librariesCredit in listLibrary) {
            if (mainPageSettingsCopyrightAcknowledgementsBinding.mpscaLibraries.childCount > 0) {
                mainPageSettingsCopyrightAcknowledgementsBinding.mpscaLibraries.addView(getSeparatorView())
            }

            val dictionaryView = getTextView()
            dictionaryView.text = librariesCredit
            mainPageSettingsCopyrightAcknowledgementsBinding.mpscaLibraries.addView(dictionaryView)
        }
    }

    companion object {
        const val TagMainPageSettingsCopyrightAcknowledgements = "TagMainPageSettingsCopyrightAcknowledgements"

        /**
         * Separator thickness in dp; getSeparatorView converts it to pixels.
         */
        private const val HEIGHT_SEPARATOR = 1
    }
}
