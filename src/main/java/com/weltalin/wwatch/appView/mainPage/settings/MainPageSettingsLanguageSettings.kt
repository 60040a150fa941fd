/*
 * Lets the user choose, for English, Simplified Chinese and Traditional Chinese, which
 * pronunciation system is shown. onCreate builds the option controller, the list adapter and a map
 * from language code to packet language data. onCreateView then binds three rows (title, current
 * pronunciation name, arrow) and the pronunciation list, so onCreate must run first. Tapping a row
 * passes its code to changeState, which fills the list with that language's phonetic systems.
 * Tapping an entry saves its position, updates the row text and closes the list through
 * changeToInit. nowPacketLanguageData is the shared state: null means no list is open.
 */
package com.weltalin.wwatch.appView.mainPage.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.packets.PacketLanguage.PacketLanguageData
import com.weltalin.wwatch.service.ChooseLangOptionController
import com.weltalin.wwatch.service.ControllerImage
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

class MainPageSettingsLanguageSettings : VFragment() {

    inner class PronunciationData(val titlePronunciation: String, @get:JvmName("getIsChecked") val isChecked: Boolean)

    private var chooseLangOptionController: ChooseLangOptionController? = null

    /**
     * Holds only the keys "en", "zh_CN" and "zh_TW", filled in onCreate; changeState looks up any
     * other code (or null) as null, which closes the list.
     */
    private var mapPacketLanguageData: HashMap<String, PacketLanguageData>? = null
    /**
     * Data for the language whose list is open, or null when none is; changeToInit and the item
     * click branch on this.
     */
    private var nowPacketLanguageData: PacketLanguageData?= null

    private var choosePronunciationEnglish: RelativeLayout? = null
    private var choosePronunciationZHCN: RelativeLayout? = null
    private var choosePronunciationZHTW: RelativeLayout? = null
    private var choosePronunciationEnglishArrowImg: WLImageView? = null
    private var choosePronunciationZHCNArrowImg: WLImageView? = null
    private var choosePronunciationZHTWArrowImg: WLImageView? = null
    private var titleEnglish: TextView? = null
    private var titleZHCN: TextView? = null
    private var titleZHTW: TextView? = null
    private var contentEnglish: TextView? = null
    private var contentZHCN: TextView? = null
    private var contentZHTW: TextView? = null
    private var listPronunciations: RecyclerView? = null

    private var adapterPronunciation: AdapterChoosePronunciation? = null

    /**
     * Looks up the option for the code and writes its pronunciation name into the matching row's
     * content text; other codes write nothing, but the !! on the lookup still throws if the
     * controller has no option for the code.
     */
    private fun changePronunciationLanguage(szLangCode: String) {
        var languageOption = chooseLangOptionController!!.getLanguageOptionByMainCode(szLangCode)!!
        var pronCodeName = languageOption.getPronName(mActivity!!)
        when(szLangCode) {
            "en" -> {
                contentEnglish!!.text = pronCodeName
            }
            "zh_CN" -> {
                contentZHCN!!.text = pronCodeName
            }
            "zh_TW" -> {
                contentZHTW!!.text = pronCodeName
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // mActivity must already be set here; every !! on the controller, adapter and map in
        // onCreateView relies on this block having run.
        mActivity!!.let {
            chooseLangOptionController = ChooseLangOptionController(it)
            adapterPronunciation = AdapterChoosePronunciation(it)

            mapPacketLanguageData = HashMap()
            mapPacketLanguageData!!["en"] = it.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode("en")
            mapPacketLanguageData!!["zh_CN"] = it.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode("zh_CN")
            mapPacketLanguageData!!["zh_TW"] = it.packetController!!.packetLanguage!!.getTargetPacketLanguageDataByMainLanguageCode("zh_TW")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val myView = inflater.inflate(R.layout.main_page_settings_language_settings, container, false)
        // Kept so the item click handler can reach a Context when saving the choice.
        selfView = myView

        val languageOptionEn = chooseLangOptionController!!.getLanguageOptionByMainCode("en")
        titleEnglish = myView.findViewById(R.id.mpsls_choose_english_title)
        // The title is the language's name, localised to SystemMethods.nowLanguage.
        titleEnglish!!.text = mapPacketLanguageData!!["en"]!!.getTargetLocalName(SystemMethods.nowLanguage)
        contentEnglish = myView.findViewById(R.id.mpsls_choose_pronunciation_english_text)
        // Fills the row with the currently stored pronunciation name; contentEnglish must be bound
        // first because changePronunciationLanguage writes into it.
        changePronunciationLanguage(languageOptionEn!!.mainLanguageCode)
        choosePronunciationEnglish = myView.findViewById(R.id.mpsls_choose_pronunciation_english)
        choosePronunciationEnglish!!.setOnClickListener(clickPronunciationEnglish)
        choosePronunciationEnglishArrowImg = myView.findViewById(R.id.mpsls_choose_pronunciation_english_arrow)
        ControllerImage.setImage(choosePronunciationEnglishArrowImg!!, R.drawable.smartphone_ui_icons_back)

        val languageOptionZHCN = chooseLangOptionController!!.getLanguageOptionByMainCode("zh_CN")
        titleZHCN = myView.findViewById(R.id.mpsls_choose_zh_cn_title)
        titleZHCN!!.text = mapPacketLanguageData!!["zh_CN"]!!.getTargetLocalName(SystemMethods.nowLanguage)
        contentZHCN = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_cn_text)
        changePronunciationLanguage(languageOptionZHCN!!.mainLanguageCode)
        choosePronunciationZHCN = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_cn)
        choosePronunciationZHCN!!.setOnClickListener(clickPronunciationZHCN)
        choosePronunciationZHCNArrowImg = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_cn_arrow)
        ControllerImage.setImage(choosePronunciationZHCNArrowImg!!, R.drawable.smartphone_ui_icons_back)

        val languageOptionZHTW = chooseLangOptionController!!.getLanguageOptionByMainCode("zh_TW")
        titleZHTW = myView.findViewById(R.id.mpsls_choose_zh_tw_title)
        titleZHTW!!.text = mapPacketLanguageData!!["zh_TW"]!!.getTargetLocalName(SystemMethods.nowLanguage)
        contentZHTW = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_tw_text)
        changePronunciationLanguage(languageOptionZHTW!!.mainLanguageCode)
        choosePronunciationZHTW = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_tw)
        choosePronunciationZHTW!!.setOnClickListener(clickPronunciationZHTW)
        choosePronunciationZHTWArrowImg = myView.findViewById(R.id.mpsls_choose_pronunciation_zh_tw_arrow)
        ControllerImage.setImage(choosePronunciationZHTWArrowImg!!, R.drawable.smartphone_ui_icons_back)

        listPronunciations = myView.findViewById(R.id.mpsls_list_pronunciations)
        listPronunciations!!.addItemDecoration(DividerItemDecoration(myView.context, DividerItemDecoration.VERTICAL))
        listPronunciations!!.layoutManager = WrapContentLinearLayoutManager(mActivity!!, RecyclerView.VERTICAL, false)
        // Item taps go to onItemClick, which saves the tapped position as the pronunciation
        // choice.
        ItemClickSupport
            .addTo(listPronunciations!!)
            .setOnItemClickListener(onItemClick)
        listPronunciations!!.adapter = adapterPronunciation

        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map holds only the three language codes, so this lookup misses and the fragment
        // starts with the list hidden.
        changeState("")
    }

    /**
     * Opens the list for a language code, or hides it when the code has no entry in the map.
     */
    private fun changeState(szMainLangCode: String?) {
        nowPacketLanguageData = mapPacketLanguageData!![szMainLangCode]

        if (nowPacketLanguageData == null) {
            listPronunciations!!.visibility = View.GONE
        }
        else {
            // This branch is reached only when the lookup found data, which happens only for one
            // of the three codes put into the map.
            val languageOption = chooseLangOptionController!!.getLanguageOptionByMainCode(szMainLangCode!!)

            listPronunciations!!.visibility = View.VISIBLE

            val listPronData = mutableListOf<PronunciationData>()
            // Builds one row per phonetic system and checks the row whose index equals realTarPos;
            // for example, with 3 systems and realTarPos 1, the rows are 0, 1 and 2, and only row
            // 1 is checked.
            for (i in 0 until nowPacketLanguageData!!.phoneticSystems.count()) {
                listPronData.add(PronunciationData(languageOption!!.getPronName(mActivity!!, i), languageOption.realTarPos == i))
            }
            adapterPronunciation!!.setItems(listPronData)
        }
    }

    /**
     * Returns false when no list is open; otherwise it hides the list through changeState(null)
     * and returns true.
     */
    fun changeToInit(): Boolean {
        if (nowPacketLanguageData == null) {
            return false
        } else {
            changeState(null)
            return true
        }
    }

    private val clickPronunciationEnglish = object: View.OnClickListener {
        override fun onClick(v: View?) {
            changeState("en")
        }
    }

    private val clickPronunciationZHCN = object: View.OnClickListener {
        override fun onClick(v: View?) {
            changeState("zh_CN")
        }
    }

    private val clickPronunciationZHTW = object: View.OnClickListener {
        override fun onClick(v: View?) {
            changeState("zh_TW")
        }
    }

    private val onItemClick = object: ItemClickSupport.OnItemClickListener {
        override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
            when {
                // Does nothing if a tap arrives while no language list is open.
                nowPacketLanguageData == null -> {

                }
                else -> {
                    // The open language's code is the key for finding its option.
                    val nowMainLangCode = nowPacketLanguageData!!.languageCode
                    val languageOption = chooseLangOptionController!!.getLanguageOptionByMainCode(nowMainLangCode)!!
                    // The tapped position becomes the stored choice and is saved before the row
                    // text is refreshed and the list is closed.
                    languageOption.languageOptionSaveData!!.pronChoice = position
                    languageOption.saveData(selfView!!.context!!)

                    changePronunciationLanguage(nowMainLangCode)
                    changeToInit()
                }
            }
        }
    }

    companion object {
        /**
         * Tag string under which this fragment can be identified.
         */
        const val TagMainPageSettingsLanguageSettings = "TagMainPageSettingsLanguageSettings"
    }
}
