/*
 * Tracks whether the user owns each of three add-ons (two one-time products and one monthly
 * subscription) through the Play Billing client, and keeps the add-on buttons on the main page in
 * step with that ownership. On creation it builds the client and connects. When setup succeeds,
 * each state moves from NotGet to a baseline taken from saved promotion-code preferences, and two
 * purchase queries can then raise a state to Bought. Button refreshes and purchases each query
 * product details first, then either label the button or launch the purchase flow. Completed
 * purchases come back through the client's listener, which marks the item Bought, relabels its
 * button and logs an analytics event.
 */
package com.weltalin.wwatch.service

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Owns one BillingClient, created in init and reused by every query and purchase; destroy() ends
 * its connection. All button updates go through a nullable chain from the main page, so they do
 * nothing while no main page is available.
 */
class ControllerInAppPurchase(val activity: MainActivity) {
    // Google product IDs
    companion object {
        /**
         * The subscription ID is always queried as SUBS and the other two as INAPP; each method
         * that builds a query picks the type by matching these constants.
         */
        const val WoodpeckerUnlimitedFlashcardsSubscribe = "woodpecker_unlimited_flashcards_sub"
        const val WoodpeckerWebTranslation = "woodpecker_watch_web_translation_permission"
        const val WoodpeckerExportHistoryWord = "woodpecker_watch_export_history_permission"
    }

    /**
     * NotGet means billing setup has not yet reported OK, so ownership is unknown. NotBuy means
     * the item is available for purchase, and Bought means it is owned.
     */
    private enum class EnumBuyState {
        NotGet, NotBuy, Bought
    }

    /**
     * All three states stay NotGet until onBillingSetupFinished runs with an OK result; if setup
     * never succeeds they never leave NotGet.
     */
    private var nowBuyStateExportHistory = EnumBuyState.NotGet
    private var nowBuyStateWebTranslation = EnumBuyState.NotGet
    private var nowBuyStateUnlimitedFlashcards = EnumBuyState.NotGet

    private var billingClient: BillingClient

    init {
        // The listener receives the results of purchase flows started by buyItem. A non-OK result,
        // such as a cancelled flow, is dropped here, and a null list is handled inside
        // handlePurchase.
        billingClient = BillingClient.newBuilder(activity)
            .setListener { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    handlePurchase(list)
                }
            }
            .enablePendingPurchases()
            .build()

        //APP launch service is connected
        billingClient.startConnection(object : BillingClientStateListener {
            // Order matters. The preference baseline is written first, and the two asynchronous
            // queries that follow can only change a state to Bought, never back to NotBuy. Until
            // their callbacks run, an item bought through the store still reads NotBuy.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val sp = LocalUserInfo.getSharedPreferences(activity, LocalUserInfo.EnumSaveName.IsExportableWithCode)

                    // The same flag variable is reused for the second check; both checks read the
                    // single preferences object fetched just above.
                    var b = ControllerPromotionCode.checkIsExport(sp)
                    nowBuyStateExportHistory = if (b) { EnumBuyState.Bought } else EnumBuyState.NotBuy
                    b = ControllerPromotionCode.checkIsWebBrowser(sp)
                    nowBuyStateWebTranslation = if (b) { EnumBuyState.Bought } else EnumBuyState.NotBuy
                    // Unlimited flashcards has no promotion-code path, so its baseline is always
                    // NotBuy and only the SUBS query below can raise it.
                    nowBuyStateUnlimitedFlashcards = EnumBuyState.NotBuy

                    // query inapp-type purchases
                    var queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    // The callback's billing result is not read; only the returned list is
                    // scanned. Because of the else-if, a single purchase listing both one-time
                    // products marks only export history from that purchase.
                    billingClient.queryPurchasesAsync(queryPurchasesParams) { _, list ->
                        for (p in list) {
                            // Only fully purchased entries count, so pending purchases leave the
                            // state unchanged.
                            if (p.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            if (p.products.contains(WoodpeckerExportHistoryWord)) {
                                nowBuyStateExportHistory = EnumBuyState.Bought
                            } else if (p.products.contains(WoodpeckerWebTranslation)) {
                                nowBuyStateWebTranslation = EnumBuyState.Bought
                            }
                        }
                    }
                    // query subs-type purchases
                    queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                    // Same scan for subscriptions; any purchased entry containing the subscription
                    // ID sets that state to Bought.
                    billingClient.queryPurchasesAsync(queryPurchasesParams) { _, list ->
                        for (p in list) {
                            if (p.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                            if (p.products.contains(WoodpeckerUnlimitedFlashcardsSubscribe)) {
                                nowBuyStateUnlimitedFlashcards = EnumBuyState.Bought
                            }
                        }
                    }
                }
            }

            // Passes the same listener object again, so a later successful setup repeats the whole
            // baseline-and-query sequence above.
            override fun onBillingServiceDisconnected() {
                //try recall
                billingClient.startConnection(this)
            }
        })
    }

    /**
     * Builds a one-product details query whose type comes from the product ID, with unknown IDs
     * treated as INAPP. The callback then labels the button from the item's current state: NotBuy
     * shows the store price and enables the button, Bought shows the bought text and disables it,
     * and NotGet shows the please-wait text and disables it.
     */
    private fun updateBuyButton(productID: String) {
        val buyList = when(productID) {
            WoodpeckerExportHistoryWord -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
            WoodpeckerWebTranslation -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
            WoodpeckerUnlimitedFlashcardsSubscribe -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.SUBS).build())
            }
            else -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(buyList)

        // If the query fails, or the product is not found so the list comes back empty, no UI call
        // is made and the button keeps whatever label it had before.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { responseCode, productDetailsList ->
            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                return@queryProductDetailsAsync
            }
            productDetailsList.forEach {
                when (it.productId) {
                    WoodpeckerExportHistoryWord -> {
                        LogController.printLog("ControllerInAppPurchase updateBuyButton nowBuyStateExportHistory = " + nowBuyStateExportHistory)
                        when (nowBuyStateExportHistory) {
                            EnumBuyState.NotBuy -> {
                                // If no one-time offer is returned, the label is an empty string
                                // but the button is still enabled.
                                val exportHistoryWordButtonName = it.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                updateButtonExportHistoryUI(exportHistoryWordButtonName, true)
                            }
                            EnumBuyState.Bought -> {
                                val str = activity.resources.getString(R.string.addons_bought)
                                updateButtonExportHistoryUI(str, false)
                            }
                            else -> {
                                val str = activity.resources.getString(R.string.global_please_wait)
                                updateButtonExportHistoryUI(str, false)
                            }
                        }
                    }
                    WoodpeckerWebTranslation -> {
                        LogController.printLog("ControllerInAppPurchase updateBuyButton nowBuyStateWebTranslation = " + nowBuyStateWebTranslation)
                        when (nowBuyStateWebTranslation) {
                            EnumBuyState.NotBuy -> {
                                val btnName = it.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                updateButtonWebTranslationUI(btnName, true)
                            }
                            EnumBuyState.Bought -> {
                                val str = activity.resources.getString(R.string.addons_bought)
                                updateButtonWebTranslationUI(str, false)
                            }
                            else -> {
                                val str = activity.resources.getString(R.string.global_please_wait)
                                updateButtonWebTranslationUI(str, false)
                            }
                        }
                    }
                    WoodpeckerUnlimitedFlashcardsSubscribe -> {
                        LogController.printLog("ControllerInAppPurchase updateBuyButton nowBuyStateUnlimitedFlashcards = " + nowBuyStateUnlimitedFlashcards)
                        when (nowBuyStateUnlimitedFlashcards) {
                            EnumBuyState.NotBuy -> {
                                // Reads the first subscription offer and its first pricing phase.
                                // Any null link along the chain gives an empty price, producing a
                                // label like "<subscribe> -  / <month>".
                                val nameUnlimitedFlashcardsFormattedPrice = it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
                                // Assembled from three string resources around the price, for
                                // example "<subscribe> - $2.99 / <month>" when the formatted price
                                // is "$2.99".
                                val btnName = "${activity.resources.getString(R.string.addons_button_subscribe)} - $nameUnlimitedFlashcardsFormattedPrice / ${activity.resources.getString(R.string.addons_button_subscribe_month)}"
                                updateButtonUnlimitedFlashcardsUI(btnName, true)
                            }
                            EnumBuyState.Bought -> {
                                val str = activity.resources.getString(R.string.addons_bought)
                                updateButtonUnlimitedFlashcardsUI(str, false)
                            }
                            else -> {
                                val str = activity.resources.getString(R.string.global_please_wait)
                                updateButtonUnlimitedFlashcardsUI(str, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same product-details query as updateBuyButton, then starts the store purchase flow
     * with the returned details. Any non-OK result or missing data makes it return without a flow
     * and without notifying the caller; the outcome of a started flow arrives later in the
     * listener set up in init.
     */
    private fun buyItem(productID: String) {
        val buyList = when(productID) {
            WoodpeckerExportHistoryWord -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
            WoodpeckerWebTranslation -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
            WoodpeckerUnlimitedFlashcardsSubscribe -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.SUBS).build())
            }
            else -> {
                listOf(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productID)
                    .setProductType(BillingClient.ProductType.INAPP).build())
            }
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(buyList)

        // The coroutine only starts the asynchronous query. The details and the billing flow are
        // handled in the callback, not in the coroutine body.
        CoroutineScope(Dispatchers.IO).launch {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build())
            { responseCode, productDetailsList ->
                if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                    return@queryProductDetailsAsync
                }
                productDetailsList.forEach {
                    // Stays null for any ID outside the three known products, because this when
                    // has no else branch. So only those three can launch a flow, even though the
                    // query above accepts any ID.
                    var productDetailsParamsList : List<BillingFlowParams.ProductDetailsParams>? = null
                    when (productID) {
                        WoodpeckerExportHistoryWord, WoodpeckerWebTranslation -> {
                            productDetailsParamsList = listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(it)
                                .build())
                        }
                        WoodpeckerUnlimitedFlashcardsSubscribe -> {
                            // A subscription flow needs an offer token, and the first offer's
                            // token is used. With no offers the list stays null and nothing is
                            // launched.
                            val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken
                            if (offerToken != null) {
                                productDetailsParamsList = listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(it)
                                    .setOfferToken(offerToken)
                                    .build())
                            }
                        }
                    }

                    // Skips to the next product details entry when no params were built for this
                    // one.
                    productDetailsParamsList?: return@forEach

                    if (productDetailsParamsList.isNotEmpty()) {
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build()
                        billingClient.launchBillingFlow(activity, billingFlowParams)
                    }
                }
            }
        }
    }

    /**
     * Each purchased entry is matched to the first product ID it contains, in the order export,
     * web translation, then flashcards. That product is set to Bought, its button is relabelled,
     * and one analytics event is logged. Entries that are not PURCHASED are ignored.
     */
    private fun handlePurchase(li: List<Purchase>?) {
        if (li == null) return
        li.forEach {
            if (it.purchaseState != Purchase.PurchaseState.PURCHASED) return@forEach
            when {
                it.products.contains(WoodpeckerExportHistoryWord) -> {
                    updateExportHistoryUIBuy()
                    FirebaseAnalyticsController.inAppPurchaseExport(activity)
                }
                it.products.contains(WoodpeckerWebTranslation) -> {
                    updateWebTranslationUIBuy()
                    FirebaseAnalyticsController.inAppPurchaseWebBrowser(activity)
                }
                it.products.contains(WoodpeckerUnlimitedFlashcardsSubscribe) -> {
                    updateUnlimitedFlashcardsUIBuy()
                    FirebaseAnalyticsController.inAppPurchaseUnlimitedFlashcards(activity)
                }
            }
        }
    }

    /**
     * Ends the connection only when the client is ready; call it when the owning activity is torn
     * down.
     */
    fun destroy() {
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    // Export history word
    private fun updateButtonExportHistoryUI(exportHistoryWordButtonName: String, canBuy: Boolean) {
        (WWatchFragmentController.getMainPage(activity)?.fragPopContentController)?.actionUpdateAddOnsExportHistory(exportHistoryWordButtonName, canBuy)
    }

    /**
     * Also called from handlePurchase. It sets Bought unconditionally and disables the button,
     * without checking the store.
     */
    fun updateExportHistoryUIBuy() {
        nowBuyStateExportHistory = EnumBuyState.Bought
        val str = activity.resources.getString(R.string.addons_bought)
        updateButtonExportHistoryUI(str, false)
    }

    /**
     * True while billing setup has not yet reported OK, so callers can tell that ownership is
     * still unknown rather than not bought.
     */
    fun checkNowBuyStateNotGetExportHistory(): Boolean {
        return nowBuyStateExportHistory == EnumBuyState.NotGet
    }

    /**
     * Becomes true after a successful setup whose promotion-code check passed, after a matching
     * purchased entry is found, or after a purchase through the flow.
     */
    fun checkNowBuyStateBoughtExportHistory(): Boolean {
        return nowBuyStateExportHistory == EnumBuyState.Bought
    }

    /**
     * Starts the asynchronous purchase flow; the result reaches handlePurchase through the client
     * listener, not through this call.
     */
    fun buyExportHistoryWord() {
        buyItem(WoodpeckerExportHistoryWord)
    }

    /**
     * Safe to call before setup finishes; the button then shows the please-wait text until called
     * again after the state changes.
     */
    fun updateBuyButtonExportHistory() {
        updateBuyButton(WoodpeckerExportHistoryWord)
    }

    // Web translation
    private fun updateButtonWebTranslationUI(exportHistoryWordButtonName: String, canBuy: Boolean) {
        (WWatchFragmentController.getMainPage(activity)?.fragPopContentController)?.actionUpdateAddOnsWebBrowser(exportHistoryWordButtonName, canBuy)
    }

    /**
     * Marks web translation as owned locally and disables its button; used by handlePurchase after
     * a completed purchase.
     */
    fun updateWebTranslationUIBuy() {
        nowBuyStateWebTranslation = EnumBuyState.Bought
        val str = activity.resources.getString(R.string.addons_bought)
        updateButtonWebTranslationUI(str, false)
    }

    /**
     * True until billing setup succeeds; afterwards the state is NotBuy or Bought.
     */
    fun checkNowBuyStateNotGetWebTranslation(): Boolean {
        return nowBuyStateWebTranslation == EnumBuyState.NotGet
    }

    fun checkNowBuyStateBoughtWebTranslation(): Boolean {
        return nowBuyStateWebTranslation == EnumBuyState.Bought
    }

    /**
     * Launches the INAPP purchase flow for web translation through buyItem.
     */
    fun buyWebTranslation() {
        buyItem(WoodpeckerWebTranslation)
    }

    /**
     * Relabels the web translation button from its current state and the queried one-time price.
     */
    fun updateBuyButtonWebTranslation() {
        updateBuyButton(WoodpeckerWebTranslation)
    }

    // Unlimited flashcards
    private fun updateButtonUnlimitedFlashcardsUI(unlimitedFlashcardsButtonName: String, canBuy: Boolean) {
        (WWatchFragmentController.getMainPage(activity)?.fragPopContentController)?.actionUpdateAddOnsUnlimitedFlashcards(unlimitedFlashcardsButtonName, canBuy)
    }

    /**
     * Marks the subscription as owned locally and disables its button. No later query in the code
     * sets it back to NotBuy.
     */
    fun updateUnlimitedFlashcardsUIBuy() {
        nowBuyStateUnlimitedFlashcards = EnumBuyState.Bought
        val str = activity.resources.getString(R.string.addons_bought)
        updateButtonUnlimitedFlashcardsUI(str, false)
    }

    /**
     * True until billing setup succeeds; the subscription then starts at NotBuy, since no
     * promotion code covers it.
     */
    fun checkNowBuyStateNotGetUnlimitedFlashcards(): Boolean {
        return nowBuyStateUnlimitedFlashcards == EnumBuyState.NotGet
    }

    fun checkNowBuyStateBoughtUnlimitedFlashcards(): Boolean {
        return nowBuyStateUnlimitedFlashcards == EnumBuyState.Bought
    }

    /**
     * Launches a SUBS flow using the first offer's token; nothing happens if the product has no
     * offers.
     */
    fun buyUnlimitedFlashcards() {
        buyItem(WoodpeckerUnlimitedFlashcardsSubscribe)
    }

    /**
     * Relabels the subscription button, combining the first pricing phase price with the subscribe
     * and month texts.
     */
    fun updateBuyButtonUnlimitedFlashcards() {
        updateBuyButton(WoodpeckerUnlimitedFlashcardsSubscribe)
    }
}
