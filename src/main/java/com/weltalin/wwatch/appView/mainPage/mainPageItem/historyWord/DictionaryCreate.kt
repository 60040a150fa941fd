/*
 * Fragment with two buttons for creating a word. One calls doAfterClick(0, true) on the main
 * page's pageDictionary, and the other asks the main page's fragPopContentController to open the
 * flash-card add screen from woodpecker. Each click looks up the main page through
 * WWatchFragmentController, and nothing happens if the page or its target is null.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.historyWord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageDictionaryCreateBinding
import com.weltalin.wwatch.service.WWatchFragmentController

/**
 * 创建单词
 *
 */
class DictionaryCreate : VFragment() {

    private lateinit var mainPageDictionaryCreateBinding:MainPageDictionaryCreateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainPageDictionaryCreateBinding = MainPageDictionaryCreateBinding.inflate(layoutInflater)

        // The main page is fetched at click time rather than cached, so each tap uses whatever
        // main page exists at that moment.
        mainPageDictionaryCreateBinding.mpdcCreateWordFromDictionary.setOnClickListener(View.OnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.pageDictionary?.doAfterClick(0,true)
        })

        mainPageDictionaryCreateBinding.mpdcCreateWordFromWoodpecker.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            mainPage?.fragPopContentController?.openFlashCardAddFromWoodpecker()
        }

        return mainPageDictionaryCreateBinding.root
    }
}
