/*
 * Shows a list of web sites, each row holding a title and either an icon or a one-letter
 * placeholder. onBindData first shows the placeholder with the site text, then makeIcon looks for
 * a cached icon through fragChooseWebSiteFromFavicon. On a miss, a background thread fetches the
 * page with Jsoup and collects its icon link elements as WebSiteIconData. setIcon then loads the
 * chosen URL with Glide and writes the result back to that cache. Rows are recycled, so
 * boundWebSite and savedImageTitle record what each holder currently expects, and late results for
 * an older binding are dropped.
 */
package com.weltalin.wwatch.appView.mainPage.mainPageItem.webBrowser

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.appView.mainPage.MainPage
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.databinding.ItemChooseWebSiteBinding
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.CommonMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class AdapterChooseWebSite(activity: MainActivity) : GenericAdapter<String>(activity) {

	inner class ItemViewHolder(val itemChooseWebSiteBinding: ItemChooseWebSiteBinding)
		: RecyclerView.ViewHolder(itemChooseWebSiteBinding.root){
		/**
		 * Icon URL this holder expects to display, or empty while the placeholder is shown;
		 * onResourceReady compares against it before placing a drawable.
		 */
		var savedImageTitle:String = ""
		/**
		 * Holds the site address last bound to this holder.
		 */
		var boundWebSite:String = ""
		init {
			LogController.printLog("AdapterChooseWebSite init view")
		}
	}

	companion object {
		/**
		 * Runs on the UI thread because makeIcon calls it from a worker thread; for title "Wiki"
		 * the placeholder reads "W".
		 */
		private fun setDefaultIcon(
			activity: MainActivity,
			holder: ItemViewHolder?,
			title: String
		) {
			LogController.printLog("AdapterChooseWebSite companion object icon set setDefaultIcon title = "+title)
			activity.runOnUiThread(Runnable {
				holder?.itemChooseWebSiteBinding?.icwsTitle?.text = title
				holder?.savedImageTitle = ""
				holder?.itemChooseWebSiteBinding?.icwsImage?.visibility = View.INVISIBLE
				holder?.itemChooseWebSiteBinding?.icwsDefaultImage?.visibility = View.VISIBLE
				// Placeholder shows the first letter of the title
				holder?.itemChooseWebSiteBinding?.icwsDefaultImage?.text = if(title.isEmpty()) "" else title.substring(0, 1)
			})
		}
		/**
		 * Callers pass isSave as true only for freshly fetched icons, so after a successful load
		 * key, title and url go into the favicon cache; an empty title keeps the row's current
		 * text.
		 */
		private fun setIcon(
			activity: MainActivity,
			holder: ItemViewHolder?,
			key:String,
			title: String,
			url: String,
			isSave:Boolean
		) {
			LogController.printLog("AdapterChooseWebSite companion object icon set setIcon title = "+title)
			activity.runOnUiThread {
				if (title.isNotEmpty()) {
					holder?.itemChooseWebSiteBinding?.icwsTitle?.text = title
				}

				// Set before the load starts so the check in onResourceReady can tell whether the
				// row was rebound to another icon or reset to the placeholder.
				holder?.savedImageTitle = url
				holder?.itemChooseWebSiteBinding?.icwsDefaultImage?.visibility = View.INVISIBLE
				holder?.itemChooseWebSiteBinding?.icwsImage?.visibility = View.VISIBLE

				if(holder != null) {
					Glide.with(activity)
						.load(url)
						.listener(object : RequestListener<Drawable?> {
							override fun onLoadFailed(
								e: GlideException?, model: Any?,
								target: Target<Drawable?>, isFirstResource: Boolean,
							): Boolean {
								// Returning true marks the failure as handled by this listener.
								return true
							}

							override fun onResourceReady(
								resource: Drawable, model: Any,
								target: Target<Drawable?>?, dataSource: DataSource,
								isFirstResource: Boolean,
							): Boolean {
								val mHandler = Handler(Looper.getMainLooper())
								// The fetched drawable is put into the view through a second Glide
								// load posted on the main looper, unless the row shows another
								// icon or none by then.
								mHandler.post {
									if (holder.savedImageTitle == url) Glide.with(activity).load(resource)
										.into(holder.itemChooseWebSiteBinding.icwsImage)
								}
								if(isSave) {
									val mainPage: MainPage? = WWatchFragmentController.getMainPage(activity)
									mainPage?.pageWebBrowser?.fragWebContainer?.fragChooseWebSiteFromFavicon?.setIconData(key, title, url)
								}

								// submit() has no view target, so the drawable reaches the row
								// only through the posted load above.
								return true
							}
						}).submit()
				}
			}
		}

	}

	override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemChooseWebSiteBinding = ItemChooseWebSiteBinding.inflate(LayoutInflater.from(activity))
		return ItemViewHolder(itemChooseWebSiteBinding)
	}

	override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
		val itemViewHolder = holder as ItemViewHolder
		val itemData = getItem(position)
		if(itemData==null){
			return
		}

		// The placeholder shows the raw site text until makeIcon replaces it with a fetched or
		// cached icon.
		setDefaultIcon(activity, itemViewHolder, itemData)
		makeIcon(itemViewHolder, itemData)
	}

	/**
	 * One icon link element: its href turned into a URL and its declared size, which stays 0x0
	 * when absent or unparsable.
	 */
	class WebSiteIconData() {
		var webSite = ""
		var href = ""
		var width = 0
		var height = 0

		constructor(webSite:String, element: Element) : this()  {
			this.webSite = webSite

			// Absolute http(s) links containing .png, .ico or .jpg are kept as they are.
			val matcherIsPng = Pattern.compile("^https?://.*?\\.((png)|(ico)|(jpg)).*\$").matcher("")
			val matcherForRootWebSite = Pattern.compile("^(https?://[^/]+)(/.*)?$").matcher(webSite)

			var href = element.attr("href")
			LogController.printLog("AdapterChooseWebSite WebSiteIconData constructor webSite = "+webSite+", href = "+href)

			// Protocol-relative links get http, relative links are resolved against the site root
			href = if (href.startsWith("//")) {
				"http:$href"
			} else if (matcherIsPng.reset(href).matches()){
				href
			} else {
				val rootWebSite = if(matcherForRootWebSite.matches()) matcherForRootWebSite.group(1)!! else ""
				rootWebSite + if(href.startsWith("/")) href else "/$href"
			}
			this.href = href
			LogController.printLog("AdapterChooseWebSite WebSiteIconData constructor this.href = "+this.href)

			val sizes = element.attr("sizes")
			if(sizes.isNotEmpty()){
				// The pattern must match the whole attribute: "32x32" gives 32 and 32, while
				// "16x16 32x32" leaves both at 0.
				val matcher = Pattern.compile("([\\d]+)x([\\d]+)").matcher(sizes)
				if(matcher.matches()){
					this.width = matcher.group(1)!!.toInt()
					this.height = matcher.group(2)!!.toInt()
				}
			}
		}
	}

	private fun makeIcon(
		holder: ItemViewHolder,
		webSite: String,
	) {
		// Set synchronously so the worker thread's result can be checked against the row's latest
		// binding.
		holder.boundWebSite = webSite
		val expectWebSite:String = AndroidMethods.getLinkWithHttp(webSite)
		val expectWebSiteWithOutHttp:String = CommonMethods.getUrlWithoutHttp(expectWebSite)

		val mainPage:MainPage? = WWatchFragmentController.getMainPage(activity)
		// The cache is looked up by the value from getUrlWithoutHttp, the same key that setIcon
		// later saves under.
		val iconData = mainPage?.pageWebBrowser?.fragWebContainer?.fragChooseWebSiteFromFavicon
			?.getIconData(expectWebSiteWithOutHttp)

		// Cache miss: the blocking Jsoup fetch runs on a new thread rather than the UI thread.
		if(iconData==null) {
			Thread {
				var doc: Document? = null
				try {
					doc = Jsoup.connect(expectWebSite)
						.userAgent("Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
						.get()
				} catch (e: SocketTimeoutException) {
					e.printStackTrace()
				} catch (e: ConnectException) {
					e.printStackTrace()
				} catch (e: UnknownHostException) {
					e.printStackTrace()
				} catch (e: IOException) {
					e.printStackTrace()
				}
				// After a failed fetch doc stays null, title is empty and each getFaviconFromDoc
				// call returns an empty list.
				val title = if (doc != null) doc.title() else ""

				// Selector order matters because icons.last() is chosen: a page with both
				// rel='icon' and rel='apple-touch-icon' uses the apple-touch-icon link.
				var icons = ArrayList<AdapterChooseWebSite.WebSiteIconData>()
				try {
					icons.addAll(getFaviconFromDoc(doc, expectWebSite, "link[rel='icon']"))
					icons.addAll(getFaviconFromDoc(doc, expectWebSite, "link[rel='shortcut icon']"))
					icons.addAll(getFaviconFromDoc(doc, expectWebSite, "link[rel='image_src']"))
					icons.addAll(getFaviconFromDoc(doc, expectWebSite, "link[rel='apple-touch-icon']"))
					icons.addAll(getFaviconFromDoc(doc, expectWebSite, "link[rel='apple-touch-icon-precomposed']"))

					LogController.printLog("AdapterChooseWebSite makeIcon " + title)
				} catch (e: IOException) {
					e.printStackTrace()
				}

				LogController.printLog("AdapterChooseWebSite makeIcon runOnUiThread")
				activity.runOnUiThread {
				// Drops the result if the holder was rebound to a different site while the page
				// was loading.
				if (holder.boundWebSite != webSite) return@runOnUiThread
				if (icons.isEmpty()) {
					LogController.printLog("AdapterChooseWebSite makeIcon Thread Default title = "+title+", expectWebSite = "+expectWebSite
							+ ", webSite = "+webSite+ ", expectWebSiteWithOutHttp = "+expectWebSiteWithOutHttp+", doc = "+doc)
					// This shows the page title in place of the site text bound earlier, or keeps
					// the site text if the fetch failed.
					setDefaultIcon(activity, holder, if (doc == null) webSite else title)
				} else {
					val webSiteIconData = icons.last()
					val urlShortCutFromWebSite:String = webSiteIconData.href
					LogController.printLog("AdapterChooseWebSite makeIcon Thread expectWebSiteWithOutHttp = "+expectWebSiteWithOutHttp
							+", expectWebSite = "+expectWebSite+", urlShortCutFromWebSite = "+urlShortCutFromWebSite)
					setIcon(activity, holder, expectWebSiteWithOutHttp, title, urlShortCutFromWebSite, true)
				}
				}
			}.start()
		} else {
			LogController.printLog("AdapterChooseWebSite makeIcon Thread iconData.title = "+iconData.title+", iconData.url = "+iconData.url)
			// A cache hit passes isSave as false, so the entry is not written again and the key
			// argument goes unused.
			setIcon(activity, holder, expectWebSite, iconData.title, iconData.url, false)
		}
	}

	private fun getFaviconFromDoc(
		doc: Document?,
		webSite:String,
		cssSelector:String
	): ArrayList<WebSiteIconData> {
		// Returns one entry per matching element in document order, or an empty list when doc is
		// null.
		val icons = ArrayList<WebSiteIconData>()
		if (doc != null){
			for(icon in doc.select(cssSelector)){
				LogController.printLog("AdapterChooseWebSite getFaviconFromDoc webSite = "+webSite+", icon = "+icon)
				icons.add(WebSiteIconData(webSite, icon))
			}
		}

		return icons
	}
}
