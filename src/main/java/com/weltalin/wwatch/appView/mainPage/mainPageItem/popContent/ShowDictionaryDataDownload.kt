/*
 * Shows one downloaded dictionary flash-card entry and can play its audio. When the view is
 * created, the fragment takes the ItemsCards from the pop-content controller's view model and
 * fills in the source title and sample sentence. It then adds the translation, explanation and
 * sample from the description whose language code matches the stored known language. A speaker tap
 * streams the entry's audio URL through one MediaPlayer that the fragment owns and frees in
 * onDestroy. Back removes the top child of the same controller.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageShowDictionaryDataDownloadBinding
import com.weltalin.wwatch.packets.PacketFlashCardSet
import com.weltalin.wwatch.service.LocalUserInfo
import com.weltalin.wwatch.service.WWatchFragmentController

class ShowDictionaryDataDownload : VFragment() {

    /**
     * Made once per fragment instance and reused for every tap, so a new view does not get a new
     * player.
     */
    private val mediaPlayer = MediaPlayer()

    companion object {

        const val TagShowDictionaryDataDownload = "TagShowDictionaryDataDownload"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private lateinit var mainPageShowDictionaryDataDownloadBinding:  MainPageShowDictionaryDataDownloadBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mainPageShowDictionaryDataDownloadBinding = MainPageShowDictionaryDataDownloadBinding.inflate(layoutInflater)
        mainPageShowDictionaryDataDownloadBinding.mpsdddBack.setOnClickListener {
            // Looks up the main page when the button is tapped, not when the view is built, so it
            // uses whatever page is current then.
            WWatchFragmentController.getMainPage(mActivity)?.fragPopContentController?.removeTopChild()
        }
        val mainPage: MainPage? = WWatchFragmentController.getMainPage(mActivity)
        val pcModel = mainPage?.fragPopContentController?.showDictionaryDataViewModel
        // This is null if the main page, the controller or the view model is missing. Then nothing
        // below runs, and only the back button works.
        val items: PacketFlashCardSet.ItemsCards? = pcModel?.itemsCards

        if (items != null) {
            mainPageShowDictionaryDataDownloadBinding.mpsdddPlayerSpeaker.setOnClickListener{
                try {
                    mediaPlayer.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    )
                    // A null URL becomes empty and is skipped, so the tap does nothing.
                    val aws_url: String = items.audio_aws_url ?: ""
                    if (aws_url.isNotEmpty()) {
                        // Returns the player to idle so setDataSource is allowed again after an
                        // earlier clip was prepared or is playing.
                        mediaPlayer.reset()
                        // setDataSource throws on a bad URL or state and the catch only logs; a
                        // failed async prepare reports nothing, so a failed tap just stays silent.
                        mediaPlayer.setDataSource(aws_url) //网络文件的播放

                        //给多媒体播放器设置播放的数据源：本地文件(路径)、网络文件(http://......)
                        mediaPlayer.setOnPreparedListener { it.start() }
                        mediaPlayer.prepareAsync() // 在开始播放之前调用这个方法预加载，缓冲100%说明本地文件，拿过来就直接播放
                        // prepareAsync buffers off the main thread; playback starts once the
                        // player is prepared.
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }

            // Throws if the fragment has no activity. If no language is stored, only descriptions
            // with a null language code match.
            val languagePrepare: String? = LocalUserInfo.getSharedPreferences(
                mActivity!!,
                LocalUserInfo.EnumSaveName.LangKnownLanguage
            )
            // Every description in the known language is applied; the last match wins
            for (desc in items.descriptions) {
                if (desc.language_code == languagePrepare) {
                    mainPageShowDictionaryDataDownloadBinding.mpsdddTransTranslation.setText(desc.title)
                    mainPageShowDictionaryDataDownloadBinding.mpsdddExplantionText.setText(desc.explanation)
                    mainPageShowDictionaryDataDownloadBinding.mpsdddSampleSentenceExplantionText.setText(desc.sample)
                }
            }
            // Set whether or not any description matched, so the source side is always filled.
            mainPageShowDictionaryDataDownloadBinding.mpsdddTransSource.setText(items.title)
            mainPageShowDictionaryDataDownloadBinding.mpsdddSampleSentenceText.setText(items.sample)
        }

        return mainPageShowDictionaryDataDownloadBinding.root
    }

    override fun onDestroy() {
        // Frees the native player before the fragment ends; any later tap would use a released
        // player.
        mediaPlayer.release()
        super.onDestroy()
    }


}
