/*
 * Base fragment that wraps fragment transactions for its own child manager and for a manager the
 * caller passes in, along with back-stack popping and showing or hiding itself. Adds go through
 * transactionCommit, which puts each added fragment on the back stack so backPressed can pop it
 * later. Replaces add no back-stack entry, and their commit runs from a task posted to the main
 * looper. Every commit uses the allowing-state-loss calls: the queued commit is tried first, and
 * the immediate one runs only when that throws IllegalStateException. mActivity is filled in
 * onAttach and stays null before then.
 */
package com.weltalin.wwatch.customViews

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController

open class VFragment : Fragment() {
    /**
     * Set in onAttach from the attaching activity; null before attach.
     */
    var mActivity: MainActivity? = null
        protected set

    /**
     * The fragment's own root view, for fragments that inflate their layout without a binding;
     * they set it in onCreateView and return it from there. Null until then.
     */
    var selfView: View? = null
        protected set

    private var isDataInitialized = false
    private var isViewCreated = false

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDataInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
    }

    /**
     * 清空儲存的狀態
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so anything already written into outState is dropped and a recreated
        // fragment receives an empty bundle.
        outState.clear()
    }

    /**
     * Pops the manager that holds this fragment, not its children, and only when that manager has
     * more than nMinCount entries; see the companion backPressed.
     */
    open fun backPressed(nMinCount: Int): Boolean {
        return backPressed(this, nMinCount)
    }

    fun hide() {
        try {
            // Hides this fragment within the manager that holds it; a NullPointerException from
            // the transaction is swallowed.
            getCustomParentFragmentManager().beginTransaction().apply {
                hide(this@VFragment)
                transactionCommitNow(this)
            }
        } catch (ignore: NullPointerException) {
        }
    }

    /**
     * add child fragment and put it on the back stack
     */
    private fun addChildFragment(nFragID: Int, targetFrag: Fragment, szTag: String) {
        // Adds rather than replaces, so earlier children in nFragID stay and the new one is
        // stacked over them with a back-stack entry.
        val transaction = childFragmentManager.beginTransaction()
        transactionCommit(transaction, nFragID, targetFrag, szTag)
    }

    fun addChildFragment(nFragID: Int, targetFrag: Fragment) {
        addChildFragment(nFragID, targetFrag, "")
    }

    @JvmOverloads
    fun addNoReplaceChildFragment(nFragID: Int, targetFrag: Fragment, szTag: String = "") {
        val transaction = childFragmentManager.beginTransaction()
        transactionCommit(transaction, nFragID, targetFrag, szTag)
    }

    @JvmOverloads
    fun addNoReplaceChildFragment(
        nFragID: Int,
        targetFrag: Fragment,
        nAnimStartID: Int,
        nAnimEndID: Int,
        szTag: String = ""
    ) {
        val transaction = childFragmentManager.beginTransaction()
        // The same pair is used for enter/exit and for pop enter/exit, so popping plays the same
        // animations.
        transaction.setCustomAnimations(nAnimStartID, nAnimEndID, nAnimStartID, nAnimEndID)
        transactionCommit(transaction, nFragID, targetFrag, szTag)
    }


    /**
     * 主要实现父里子的Fragment的替换
     */
    @JvmOverloads
    fun replaceChildFragment(
        nFragID: Int,
        targetFrag: Fragment?,
        szTag: String = "",
        nAnimStartID: Int = -1,
        nAnimEndID: Int = -1
    ) {
        // A null target is a no-op.
        if (targetFrag == null) return

        // An IllegalStateException here, which childFragmentManager throws when the fragment is
        // not attached, is swallowed and nothing is replaced.
        try {
            val transaction =
                childFragmentManager.beginTransaction()
            // -1 means no animation; only the start id is checked, so nAnimEndID is passed as
            // given whenever a start id is set.
            if (-1 != nAnimStartID) {
                transaction.setCustomAnimations(nAnimStartID, nAnimEndID, nAnimStartID, nAnimEndID)
            }
            // No addToBackStack here, so backPressed cannot undo a replace.
            transaction.replace(nFragID, targetFrag, szTag)
            // The commit runs on the main thread after this method returns, so the new fragment is
            // not yet attached when the caller continues.
            Handler(Looper.getMainLooper()).post { transactionCommitNow(transaction) }
        } catch (ignore: IllegalStateException) {
        }
    }

    /**
     * 返回此目前Fragment的管理
     */
    fun getCustomParentFragmentManager(): FragmentManager {
        return parentFragmentManager
    }

    /**
     * 返回这个Fragment中的子Fragment的管理；回传可能为 null 值
     */
    val customChildFragmentManager: FragmentManager?
        get() {
            // Gives null instead of throwing when childFragmentManager is unavailable because the
            // fragment is not attached.
            var ret: FragmentManager? = null
            try {
                ret = childFragmentManager
            } catch (ignore: IllegalStateException) {
            }
            return ret
        }

    /**
     * Always true here; overriding classes can return false.
     */
    open fun checkIfCanGoBack(): Boolean {
        return true
    }

    open fun show() {
        try {
            getCustomParentFragmentManager().beginTransaction().apply {
                show(this@VFragment)
                transactionCommitNow(this)
            }
        } catch (ignore: NullPointerException) {
        }
    }

    @JvmOverloads
    fun addNoReplaceFragment(nFragID: Int, targetFrag: Fragment, szTag: String = "") {
        // Adds into this fragment's childFragmentManager with a back-stack entry, the same as
        // addNoReplaceChildFragment.
        val transaction = childFragmentManager.beginTransaction()
        transactionCommit(transaction, nFragID, targetFrag, szTag)
    }

    companion object {
        /**
         * Tries the queued commit first, and tries the synchronous commit only if that throws
         * IllegalStateException; a NullPointerException from the second call is swallowed.
         */
        private fun transactionCommitNow(transaction: FragmentTransaction) {
            try {
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                try {
                    transaction.commitNowAllowingStateLoss()
                } catch (ignore: NullPointerException) {
                }
            }
        }


        private fun transactionCommit(
            transaction: FragmentTransaction,
            nFragID: Int,
            targetFrag: Fragment,
            szTag: String
        ) {
            // A null back-stack name means these entries can be popped only by count or all at
            // once, not by name.
            transaction.add(nFragID, targetFrag, szTag)
            transaction.addToBackStack(null)
            try {
                transaction.commitAllowingStateLoss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                try {
                    transaction.commitNowAllowingStateLoss()
                } catch (ignore: NullPointerException) {
                }
            }
        }

        @JvmOverloads
        fun replaceFragment(
            tarFragmentManger: FragmentManager,
            nFragID: Int,
            targetFrag: Fragment,
            szTag: String = ""
        ): Fragment {

            //先清空FragmentManger儲存的Fragment資訊
            try {
                // Pops synchronously one entry at a time until the stack is empty, so the replace
                // starts with no back-stack history; an IllegalStateException, for example once
                // state is saved, stops the loop and is only logged.
                while (tarFragmentManger.backStackEntryCount > 0) {
                    tarFragmentManger.popBackStackImmediate()
                }
            } catch (ignore: IllegalStateException) {
                LogController.printLog("back stack wrong")
            }

            val tr = tarFragmentManger.beginTransaction()
            tr.replace(nFragID, targetFrag, szTag)
            // The caller gets targetFrag back before this posted commit runs.
            Handler(Looper.getMainLooper()).post { transactionCommitNow(tr) }
            return targetFrag
        }

        @JvmOverloads
        fun removeChildFragment(
            tarFrag: Fragment,
            szTag: String,
            nAnimStartID: Int = -1,
            nAnimEndID: Int = -1
        ) {
            // Nothing happens when no child carries szTag.
            val rem = tarFrag.childFragmentManager.findFragmentByTag(szTag) ?: return
            try {
                // A null name with INCLUSIVE pops the whole child back stack; the tagged fragment
                // is then removed in a separate transaction.
                tarFrag.childFragmentManager.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            val transaction = tarFrag.childFragmentManager.beginTransaction()
            // Unlike replaceChildFragment, both ids must differ from -1 for animations to be set.
            if (-1 != nAnimStartID && -1 != nAnimEndID) transaction.setCustomAnimations(
                nAnimStartID,
                nAnimEndID,
                nAnimStartID,
                nAnimEndID
            )
            transaction.remove(rem)
            transactionCommitNow(transaction)
        }

        /**
         * Tints the image with the colour resource nColorID, keeping its shape.
         */
        fun changeImageViewColor(context: Context?, imageView: AppCompatImageView, nColorID: Int) {
            imageView.setColorFilter(AndroidMethods.getColor(context, nColorID), PorterDuff.Mode.SRC_ATOP)
        }

        @Suppress("DEPRECATION")
        fun backPressed(targetFrag: Fragment, nMinCount: Int): Boolean {
            // Returns false when the fragment has no manager, as before attach.
            val tarFraManger = targetFrag.fragmentManager ?: return false
            Log.wtf("VFragment", "" + tarFraManger.backStackEntryCount)
            // With nMinCount 1 and 3 entries it pops one and returns true; with 1 entry it returns
            // false. The pop is queued, so the count drops only after this returns.
            if (tarFraManger.backStackEntryCount > nMinCount) {
                tarFraManger.popBackStack()
                return true
            }
            return false
        }
    }
}
