/*
 * Fills a RecyclerView list of website addresses with each site's title and icon, and fetches the
 * icon from the site's own HTML when no cached entry exists. Binding first shows a placeholder
 * letter, then a background thread either reads cached icon data from the ChooseWebSiteFromFavicon
 * fragment or downloads the page with Jsoup and collects candidate link elements as
 * WebSiteIconData. Results are posted back to the UI thread, where setIcon hands the chosen URL to
 * a Fresco controller and setDefaultIcon falls back to the letter. WebSiteIconListener writes to
 * the fragment's cache only after Fresco reports the image was set, and only for icons found by
 * fetching. Each holder remembers the address it was last bound to, so background results that
 * arrive after the row was rebound are dropped.
 */
package com.weltalin.wwatch.appView.mainPage.webContainer

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.weltalin.wwatch.MainActivity
import com.weltalin.wwatch.R
import com.weltalin.wwatch.baseClass.baseRecyclerAdapter.GenericAdapter
import com.weltalin.wwatch.customViews.WLImageView
import com.weltalin.wwatch.service.AndroidMethods
import com.weltalin.wwatch.service.LogController
import com.weltalin.wwatch.service.SystemMethods
import com.weltalin.wwatch.service.WWatchFragmentController

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Items are plain address strings; the activity is kept because every UI change is posted through
 * its runOnUiThread and the cache is looked up through it.
 */
class AdapterChooseWebSite(val activity: MainActivity): GenericAdapter<String>(activity){
    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_web_site, parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemViewHolder
        val webSite = getItem(position)
        // A null item leaves the holder untouched, so it keeps whatever a previous binding showed.
        if(webSite != null){
            // Recorded before the thread starts so the thread's UI callbacks can tell whether this
            // holder still shows the same address.
            holder.boundWebSite = webSite
            // The raw address serves as the temporary title, so the placeholder shows its first
            // character until a page title or cached title replaces it.
            setDefaultIcon(activity, holder, webSite)
            makeIcon(holder, webSite)
        }
    }

    // 저장된 아이콘 정보가 없으면 웹 페이지에서 apple-touch-icon, icon 등을
    // 뜻하는 link 태그로 아이콘을 찾는 작업을 한다.
    private fun makeIcon(holder: ItemViewHolder, webSite: String){
        // A new thread is started for every bind, so scrolling back to a row fetches or reads the
        // cache again.
        Thread(Runnable{
            val link = AndroidMethods.getLinkWithHttp(webSite)
            val icwfv = WWatchFragmentController.getChooseWebSiteFromFavicon(activity)
            // A missing fragment makes the cache lookup null, which is treated the same as a cache
            // miss and triggers a page download.
            val webSiteIconData = icwfv?.getIconData(link)
            if(webSiteIconData == null){
                try{
                    // Network failures thrown here end up in the outer catches below, which only
                    // print the stack trace, so the row keeps its placeholder letter.
                    val doc = Jsoup.connect(link).get()
                    // 웹 사이트 제목 식별
                    val title = doc.title()
                    // 아이콘 링크 추출
                    val list = arrayListOf<WebSiteIconData>()
                    try{
                        // Addresses matching this one pattern skip the apple-touch-icon search and
                        // use only rel='icon' links.
                        if("(https://)?(www\\.)?brightacademy\\.example.*".toRegex().matches(link)){
                            for(icon in doc.select("link[rel='icon']")){
                                list.add(WebSiteIconData(link, icon))
                            }
                        }
                        else{
                            // 1. apple touch icon 값을 찾는다.
                            for(icon in doc.select("link[rel='apple-touch-icon']")){
                                list.add(WebSiteIconData(link, icon))
                            }

                            // 2. apple touch icon 값을 찾지 못했다면 apple touch icon precomposed 값을 찾는다.
                            if(list.isEmpty()){
                                for(icon in doc.select("link[rel='apple-touch-icon-precomposed']")){
                                    list.add(WebSiteIconData(link, icon))
                                }
                            }

                            // 3. apple touch icon precomposed 값마저 찾지 못했다면 icon 값을 찾는다.
                            if(list.isEmpty()){
                                for(icon in doc.select("link[rel='icon']")){
                                    list.add(WebSiteIconData(link, icon))
                                }
                            }
                        }

                        LogController.printLog("AdapterChooseWebSite makeIcon ${title}")
                    }catch(e: IOException){
                        e.printStackTrace()
                    }

                    // The title and the candidate list are both captured by this block, so the UI
                    // decision is made on the main thread after parsing is done.
                    activity.runOnUiThread {
                        LogController.printLog("AdapterChooseWebSite makeIcon runOnUiThread")
                        if(holder.boundWebSite != webSite) return@runOnUiThread
                        // A page with an empty title changes nothing, so the placeholder from
                        // binding stays and no icon is cached.
                        if(title.isNotEmpty()){
                            if(list.isEmpty()){
                                setDefaultIcon(activity, holder, title)
                            }
                            else{
                                // The last matching link in document order is used, and isSave is
                                // true so a successful load is written to the cache.
                                setIcon(activity, holder, link, title, list.last().href, true)
                            }
                        }
                    }
                }
                catch(e: SocketTimeoutException){
                    e.printStackTrace()
                }catch(e: ConnectException){
                    e.printStackTrace()
                }catch(e: UnknownHostException){
                    e.printStackTrace()
                }catch(e: IOException){
                    e.printStackTrace()
                }
            }
            else{
                activity.runOnUiThread {
                    if(holder.boundWebSite == webSite){
                        // Cached data is shown with isSave false, so loading it again never
                        // rewrites the cache entry.
                        setIcon(activity, holder, link, webSiteIconData.title, webSiteIconData.url, false)
                    }
                }
            }
        }).start()
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var image: WLImageView
        var defaultImage: AppCompatTextView
        var title: TextView
        var savedImageTitle: String
        /**
         * Starts empty so no background result can match a holder that has never been bound.
         */
        var boundWebSite: String = ""

        init{
            LogController.printLog("AdapterChooseWebSite init view")
            image = itemView.findViewById(R.id.icws_image)
            // The icon size comes from ChooseWebSiteFromFavicon in dp, is converted to pixels and
            // applied to both dimensions, so the image view is square.
            val size = SystemMethods.convertDpToPixel(context, ChooseWebSiteFromFavicon.getSize(context))
            image.layoutParams.width = size
            image.layoutParams.height = size

            defaultImage = itemView.findViewById(R.id.icws_default_image)

            title = itemView.findViewById(R.id.icws_title)
            savedImageTitle = ""
        }
    }

    /**
     * Holds everything needed to cache the icon, with key being the http-prefixed address, because
     * Fresco reports success or failure only through these callbacks.
     */
    class WebSiteIconListener(val activity: MainActivity,
                              val holder: ItemViewHolder,
                              val key: String,
                              val title: String,
                              val url: String,
                              val isSave: Boolean): ControllerListener<ImageInfo>{
        override fun onSubmit(id: String?, callerContext: Any?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onSubmit id = $id, title = $title")
        }

        // 아이콘 제출 성공
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onFinalImageSet id = $id, title = $title")
            val icwfv = WWatchFragmentController.getChooseWebSiteFromFavicon(activity)
            // Caching happens only once Fresco has actually set the final image, so URLs that fail
            // to load are not saved.
            if(isSave && icwfv != null){
                icwfv.setIconData(key, title, url)
            }
        }

        // 중간 단계 이미지 설정
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onIntermediateImageSet id = $id, title = $title")
        }

        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onIntermediateImageFailed id = $id, title = $title")
        }

        // 에러 발견시 기본 아이콘을 띄운다.
        override fun onFailure(id: String?, throwable: Throwable?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onFailure id = $id, title = $title")
            // On failure the row falls back to the title's first letter, using the holder captured
            // when the request was made.
            setDefaultIcon(activity, holder, title)
        }

        override fun onRelease(id: String?) {
            LogController.printLog("AdapterChooseWebSite WebSiteIconListener onRelease id = $id, title = $title")
        }
    }

    /**
     * Width and height stay 0 unless the sizes attribute is exactly one WxH pair.
     */
    class WebSiteIconData{
        var webSite = ""
        var href = ""
        var width = 0
        var height = 0

        constructor()
        constructor(webSite: String, element: Element): this(){
            this.webSite = webSite
            var pathURL = element.attr("href")

            // 웹 사이트의 href 속성값 중 루트 상대 경로 대응
            if(pathURL.startsWith("/")){
                val pUrlPattern = Pattern.compile("(https?://[^/]+)(/.+)")
                val matcher = pUrlPattern.matcher(webSite)
                pathURL = if(matcher.matches()){
                    "${matcher.group(1)}$pathURL"
                } else{
                    "${webSite}$pathURL"
                }
            }
            // Relative hrefs that do not start with "/" are stored unchanged.
            href = pathURL

            val sizes = element.attr("sizes")
            if(sizes.isNotEmpty()){
                // matches() needs the whole attribute to fit, so "180x180" gives 180 by 180, while
                // "16x16 32x32" or "any" leave both at 0.
                val p = Pattern.compile("([\\d]+)x([\\d]+)")
                val matcher = p.matcher(sizes)
                if(matcher.matches()){
                    width = matcher.group(1)!!.toInt()
                    height = matcher.group(2)!!.toInt()
                }
            }
        }
    }

    companion object{
        /**
         * Static so that WebSiteIconListener, a nested class with no adapter reference, can call
         * it too; the null-safe calls make a null holder a no-op.
         */
        fun setDefaultIcon(activity: MainActivity, holder: ItemViewHolder?, title: String){
            LogController.printLog("AdapterChooseWebSite companion object icon set setDefaultIcon title = $title")
            activity.runOnUiThread {
                holder?.title?.text = title
                holder?.image?.visibility = View.INVISIBLE
                holder?.defaultImage?.visibility = View.VISIBLE
                // Shows only the first UTF-16 character of the title, and an empty title leaves
                // the letter blank.
                holder?.defaultImage?.text = if(title.isEmpty()) "" else title.substring(0, 1)
            }
        }

        fun setIcon(activity: MainActivity, holder: ItemViewHolder?, key: String, title: String, url: String, isSave: Boolean){
            LogController.printLog("AdapterChooseWebSite companion object icon set setIcon title = $title")
            activity.runOnUiThread {
                holder?.title?.text = title
                // Stores the icon URL on the holder; the title on the row is set separately above.
                holder?.savedImageTitle = url
                holder?.defaultImage?.visibility = View.INVISIBLE
                holder?.image?.visibility = View.VISIBLE
                if(holder != null){
                    // Each call builds a new controller bound to a new listener, so a rebound row
                    // replaces the earlier request on the same image view.
                    val controller =
                        Fresco
                            .newDraweeControllerBuilder()
                            .setUri(url)
                            .setControllerListener(
                                    WebSiteIconListener(activity, holder, key, title, url, isSave)
                            )
                            .build()
                    holder.image.controller = controller
                }
            }
        }
    }
}
