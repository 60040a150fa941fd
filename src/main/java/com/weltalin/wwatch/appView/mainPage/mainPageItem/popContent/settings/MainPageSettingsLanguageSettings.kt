/*
 * Lets the user choose a pronunciation (phonetic system) for each of three fixed languages: en,
 * zh_CN and zh_TW. onCreate caches each language's packet data in a map; onCreateView fills each
 * language row's title and current-pronunciation label and wires the row clicks; onViewCreated
 * starts with the shared list hidden. Tapping a language row calls changeState, which records that
 * language in nowPacketLanguageData and fills the list with its pronunciations. Tapping a list
 * entry saves that index as the language's pronChoice, refreshes the row label and collapses the
 * list through changeToInit.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.ItemClickSupport
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.MainPageSettingsLanguageSettingsBinding
import com.weltalin.wwatch.packets.PacketLanguage
import com.weltalin.wwatch.service.FirebaseAnalyticsController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController
import com.weltalin.wwatch.service.WrapContentLinearLayoutManager

import java.util.ArrayList
import java.util.HashMap

class MainPageSettingsLanguageSettings : VFragment()
{
	/**
	 * One list row: the pronunciation's display name and whether it is the saved choice; JvmName
	 * makes the getter getIsChecked for Java callers.
	 */
	inner class PronunciationData(val titlePronunciation: String, @get:JvmName("getIsChecked") val isChecked: Boolean)

	private lateinit var mainPageSettingsLanguageSettingsBinding: MainPageSettingsLanguageSettingsBinding
	private var adapterPronunciation: AdapterChoosePronunciation? = null

	/**
	 * Holds only the keys "en", "zh_CN" and "zh_TW", so a lookup with any other key, including ""
	 * or null, yields null, which changeState treats as "list closed".
	 */
	private var mapPacketLanguageData: HashMap<String, PacketLanguage.PacketLanguageData>? = null
	/**
	 * Null while the list is hidden; otherwise the language whose pronunciations are listed, which
	 * onItemClick reads to know which option to save.
	 */
	private var nowPacketLanguageData: PacketLanguage.PacketLanguageData? = null

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		adapterPronunciation = AdapterChoosePronunciation(mActivity!!)

		// init
		mapPacketLanguageData = hashMapOf()

		// Needs mActivity and its packet controller to exist already; any missing link throws
		// through !!.
		val packetLanguage = mActivity!!.packetController!!.packetLanguage!!

		// Each code must resolve to packet data or !! throws, so the map never holds null values.
		mapPacketLanguageData!!["en"] = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode("en")!!
		mapPacketLanguageData!!["zh_CN"] = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode("zh_CN")!!
		mapPacketLanguageData!!["zh_TW"] = packetLanguage.getTargetPacketLanguageDataByMainLanguageCode("zh_TW")!!
	}

	private val clickPronunciationEnglish: View.OnClickListener = View.OnClickListener()
	{
		changeState("en")
	}

	private val clickPronunciationZHCN: View.OnClickListener = View.OnClickListener()
	{
		changeState("zh_CN")
	}

	private val clickPronunciationZHTW: View.OnClickListener = View.OnClickListener()
	{
		changeState("zh_TW")
	}

	private val onItemClick = object : ItemClickSupport.OnItemClickListener
	{
		override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View)
		{
			// Ignores clicks that arrive while no language is open.
			if (nowPacketLanguageData == null)
			{
				return
			}

			val mainPage = WWatchFragmentController.getMainPage(mActivity)!!

			val languageCode = nowPacketLanguageData!!.languageCode
			val languageOption = mainPage.chooseLangOptionController?.getLanguageOptionByMainCode(languageCode)!!

			// The list position is stored directly, because changeState builds row i from phonetic
			// system index i.
			languageOption.languageOptionSaveData.pronChoice = position

			languageOption.saveData(mActivity!!)

			// The label is refreshed first, then changeToInit calls changeState(null), which hides
			// the list and clears nowPacketLanguageData.
			changePronunciationLanguage(languageCode)
			changeToInit()

			// firebase tracking
			FirebaseAnalyticsController.pronunciationSetup(mActivity, languageCode, languageOption.getPronName(mActivity))
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		// Inflated without a parent; the returned root is attached by the fragment framework.
		mainPageSettingsLanguageSettingsBinding = MainPageSettingsLanguageSettingsBinding.inflate(layoutInflater)

		// English
		val languageOptionEnglish = WWatchFragmentController.getMainPage(mActivity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("en")
		// Shows the language's name localized into the current system language.
		mainPageSettingsLanguageSettingsBinding.mpslsChooseEnglishTitle.text = mapPacketLanguageData!!["en"]!!.getTargetLocalName(SystemMethods.getNowLanguage())
		// Fills this row's pronunciation label with the currently saved choice.
		changePronunciationLanguage(languageOptionEnglish!!.mainLanguageCode)
		mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationEnglish.setOnClickListener(clickPronunciationEnglish)

		// zh_CN
		val languageOptionZHCN = WWatchFragmentController.getMainPage(mActivity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("zh_CN")
		mainPageSettingsLanguageSettingsBinding.mpslsChooseZhCnTitle.text = mapPacketLanguageData!!["zh_CN"]!!.getTargetLocalName(SystemMethods.getNowLanguage())
		changePronunciationLanguage(languageOptionZHCN!!.mainLanguageCode)
		mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationZhCn.setOnClickListener(clickPronunciationZHCN)

		// zh_TW
		val languageOptionZHTW = WWatchFragmentController.getMainPage(mActivity)!!.chooseLangOptionController?.getLanguageOptionByMainCode("zh_TW")
		mainPageSettingsLanguageSettingsBinding.mpslsChooseZhTwTitle.text = mapPacketLanguageData!!["zh_TW"]!!.getTargetLocalName(SystemMethods.getNowLanguage())
		changePronunciationLanguage(languageOptionZHTW!!.mainLanguageCode)
		mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationZhTw.setOnClickListener(clickPronunciationZHTW)

		// List
		mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.addItemDecoration(DividerItemDecoration(mActivity!!, DividerItemDecoration.VERTICAL))
		// No item animator, so each setItems refresh redraws without change animations.
		mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.layoutManager = WrapContentLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL, false)
		mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.itemAnimator = null
		ItemClickSupport.addTo(mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations).setOnItemClickListener(onItemClick)
		mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.adapter = adapterPronunciation

		return mainPageSettingsLanguageSettingsBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		// start with the list hidden
		changeState("")
	}

	/**
	 * Writes the option's current pronunciation name into the label matching szLangCode; unknown
	 * codes change nothing. Requires the binding to be inflated.
	 */
	private fun changePronunciationLanguage(szLangCode: String)
	{
		val languageOption = WWatchFragmentController.getMainPage(mActivity)!!.chooseLangOptionController?.getLanguageOptionByMainCode(szLangCode)!!
		val text = languageOption.getPronName(mActivity!!)
		when (szLangCode)
		{
			"en"    ->
			{
				mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationEnglishText.text = text
			}

			"zh_CN" ->
			{
				mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationZhCnText.text = text
			}

			"zh_TW" ->
			{
				mainPageSettingsLanguageSettingsBinding.mpslsChoosePronunciationZhTwText.text = text
			}

			else ->
			{
			}
		}
	}

	/**
	 * Example: changeState("zh_CN") with three phonetic systems and a saved real position of 1
	 * shows rows [name0, unchecked], [name1, checked], [name2, unchecked]. The "" from
	 * onViewCreated and the null from changeToInit both miss the map and hide the list.
	 */
	private fun changeState(language: String?)
	{
		nowPacketLanguageData = mapPacketLanguageData!![language]

		if (nowPacketLanguageData == null)
		{
			mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.visibility = View.GONE
		}
		else
		{
			// A map hit implies language was one of the three non-null keys, so language!! cannot
			// throw here.
			val languageOption = WWatchFragmentController.getMainPage(mActivity)!!.chooseLangOptionController?.getLanguageOptionByMainCode(language!!)

			// open list
			mainPageSettingsLanguageSettingsBinding.mpslsListPronunciations.visibility = View.VISIBLE

			// update list
			val items = ArrayList<PronunciationData>()
			for (i in 0 until nowPacketLanguageData!!.phoneticSystems.size)
			{
				val realPos = languageOption!!.getRealTarPos()
				val name = languageOption.getPronName(mActivity!!, i)

				items.add(PronunciationData(name, realPos == i))
			}
			adapterPronunciation!!.setItems(items)
		}
	}

	/**
	 * Closes the open pronunciation list and returns true, or returns false when it was already
	 * closed.
	 */
	fun changeToInit(): Boolean
	{
		if (nowPacketLanguageData == null)
		{
			return false
		}
		else
		{
			changeState(null)

			return true
		}
	}

	companion object
	{
		// Tag string for identifying this fragment.
		const val TagMainPageSettingsLanguageSettings = "TagMainPageSettingsLanguageSettings"
	}
}
