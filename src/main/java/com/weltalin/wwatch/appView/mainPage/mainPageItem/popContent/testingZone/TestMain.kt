/*
 * Fragment that shows a pager of ten random opaque color cards through AdapterTest. The adapter is
 * built in onCreate, so it exists before onCreateView attaches it to tmContent. onViewCreated then
 * gives it its items. The back button asks the main page's pop-content controller to remove its
 * top child.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.popContent.testingZone

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltalin.wwatch.customViews.VFragment
import com.weltalin.wwatch.databinding.TestMainBinding
import com.weltalin.wwatch.service.WWatchFragmentController
import kotlin.random.Random

class TestMain : VFragment() {
    var adapterTest: AdapterTest? = null
    private lateinit var testMainBinding: TestMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if mActivity is still null when the fragment is created.
        adapterTest = AdapterTest(mActivity!!)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater with no container, not the passed inflater.
        testMainBinding = TestMainBinding.inflate(layoutInflater)

        testMainBinding.tmBack.setOnClickListener {
            val mainPage = WWatchFragmentController.getMainPage(mActivity)
            // If the main page or its controller is null, the tap does nothing.
            mainPage?.fragPopContentController?.removeTopChild()
        }

        // Keeps one neighbouring page on each side built ahead of time.
        testMainBinding.tmContent.offscreenPageLimit = 1
        testMainBinding.tmContent.adapter = adapterTest

        return testMainBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Alpha 255 makes each color opaque; nextInt(256) gives 0 to 255 per channel, so one entry
        // might be argb(255, 12, 200, 255).
        var list = ArrayList<Int>()
        for (i in 0 until 10) {
            list.add(
                Color.argb(
                    255,
                    Random.nextInt(256),
                    Random.nextInt(256),
                    Random.nextInt(
                        256
                    )
                )
            )
        }

        // A new random list is built each time the view is created, so the colors change when the
        // view is recreated.
        adapterTest?.setItems(list)
    }

    //--------------------------- static
    companion object {
        const val TagTestMain = "TagTestMain"
    }
}
