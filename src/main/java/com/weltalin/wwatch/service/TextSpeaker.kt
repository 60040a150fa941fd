/*
 * Speaks text through Android's TextToSpeech in a language picked by a language code. The
 * constructor starts the engine with this object as its init listener. speak() stays silent until
 * onInit reports success and allow(true) has been called. The code is turned into a Locale through
 * the main page's language option controller. An unsupported language brings up a dialog that can
 * open the system TTS settings, and an optional listener receives utterance progress.
 */
package com.weltalin.wwatch.service

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.appcompat.app.AlertDialog
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R

class TextSpeaker(private val context: Context) : TextToSpeech.OnInitListener {
    private val tts: TextToSpeech?
    private var ready = false
    /**
     * False from the start, so nothing is spoken until allow(true).
     */
    private var isAllowed = false

    private var onListenerTTSState: ListenerTTSState? = null

    interface ListenerTTSState {
        fun onStart()

        fun onDone()

        fun onError()
    }

    init {
        tts = TextToSpeech(context, this)
    }

    fun speak(language: String, text: String) {
        if (!ready || !isAllowed) {
            return
        }

        // The context must be a MainActivity, or this cast throws ClassCastException.
        val mainPage = WWatchFragmentController.getMainPage(context as MainActivity)
        val targetLocale = mainPage?.chooseLangOptionController?.getLocaleByLanguageCode(language)

        when (tts!!.setLanguage(targetLocale)) {
            // Missing voice data is only logged; nothing is spoken and no dialog appears.
            TextToSpeech.LANG_MISSING_DATA -> {
                LogController.printLog("TextSpeaker language missing data")
            }
            TextToSpeech.LANG_NOT_SUPPORTED -> {
                LogController.printLog("TextSpeaker language not supported")
                openAskDialogToTTS()
            }
            else -> {
                LogController.printLog("TextSpeaker speaking locale = $targetLocale, text = $text")
                // QUEUE_FLUSH drops whatever is still queued or playing, so only the newest text
                // is heard.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TextSpeaker")
            }
        }
    }

    private fun openAskDialogToTTS() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.settings_language_voice_title))
        builder.setMessage(context.getString(R.string.settings_language_voice_body))

        builder.setPositiveButton(
            context
                .getString(R.string.global_continue)
        ) { dialog, which -> openSettingsTTS() }
        builder.setNegativeButton(
            context
                .getString(R.string.global_cancel)
        ) { dialog, which -> }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun openSettingsTTS() {
        val intent = Intent()
        intent.setAction("com.android.settings.TTS_SETTINGS")
        // NEW_TASK lets the system TTS settings screen start from this context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true

            // Registered only after a successful init; each callback forwards to whichever
            // listener is set at that moment, if any.
            tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(s: String) {
                    onListenerTTSState?.onStart()
                }

                override fun onDone(s: String) {
                    onListenerTTSState?.onDone()
                }

                @Deprecated("")
                override fun onError(s: String) {
                    onListenerTTSState?.onError()
                }
            })
        } else {
            ready = false
        }
    }

    /**
     * Releases the engine and its service binding; this speaker says nothing after it.
     */
    fun shutdown() {
        tts?.shutdown()
    }

    fun allow(allowed: Boolean) {
        isAllowed = allowed
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setListenerTTSState(theListenerTTS_State: ListenerTTSState) {
        onListenerTTSState = theListenerTTS_State
    }
}
