/*
 * Shows one video dictionary entry: its title and its translation, taken from the ItemsVideo in
 * the pop-content controller's view model. A speaker tap speaks the title in English through the
 * tapped view's own speech call, unless AndroidMethods.showSoundUIIfMute returns true. Back
 * removes the top child of the same controller.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.customViews.ImageViewWithSpeakerAnim
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageShowDictionaryDataVideoBinding
import com.weltalin.wwatch.globalClass.PronunciationData
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.WWatchFragmentController

class ShowDictionaryDataVideo : VFragment() {

    private val mediaPlayer = MediaPlayer()

    companion object {

        const val TagShowDictionaryDataVideo = "TagShowDictionaryDataVideo"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private lateinit var mainPageShowDictionaryDataVideoBinding:  MainPageShowDictionaryDataVideoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mainPageShowDictionaryDataVideoBinding = MainPageShowDictionaryDataVideoBinding.inflate(layoutInflater)

        mainPageShowDictionaryDataVideoBinding.mpsddvBack.setOnClickListener {
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }

        val mainPage: MainPage? = WWatchFragmentController.getMainPage(mActivity)
        val pcModel = mainPage?.fragPopContentController?.showDictionaryDataViewModel
        // This is null if the main page, the controller or the view model is missing. Then the
        // view comes back with only the back button working.
        val item: PacketFlashCardSet.ItemsVideo? = pcModel?.itemsVideo

        if(item!=null) {

            mainPageShowDictionaryDataVideoBinding.mpsddvPlayerSpeaker.setOnClickListener {
                // Speech is skipped whenever this call returns true.
                if(!AndroidMethods.showSoundUIIfMute(mActivity as Context?)){
                    // The language is fixed to "en" whatever language the user knows. Only the
                    // language and needPronunciation fields go to speak.
                    val pronunciation = PronunciationData(
                        "en", "", item.title
                    )
                    (it as ImageViewWithSpeakerAnim).speak(
                        pronunciation.language,
                        pronunciation.needPronunciation
                    )
                }
            }

            mainPageShowDictionaryDataVideoBinding.mpsddvTransSource.setText(item.title)
            // The explanation field shows the entry's translation text.
            mainPageShowDictionaryDataVideoBinding.mpsddvExplantionText.setText(item.translation)

        }

        return mainPageShowDictionaryDataVideoBinding.root
    }

    override fun onDestroy() {
        mediaPlayer.release()
        super.onDestroy()
    }


}
