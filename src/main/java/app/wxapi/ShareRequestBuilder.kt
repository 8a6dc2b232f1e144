/*
 * Fills a share request with a web page message made of the url, title and description, adding a
 * thumbnail only when an image path is given. The message is built fresh on each call and attached
 * to the request held by the builder.
 */
package app.wxapi

import android.graphics.Bitmap
import android.graphics.Point
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.taldatra.lianyu.App
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class ShareRequestBuilder(val url: String, val title: String, val description: String, val imagePath: String, val request: SendMessageToWX.Req) : (SendMessageToWX.Req) -> Unit {
   override fun invoke(req: SendMessageToWX.Req) {
      val webpageObject = WXWebpageObject()
      webpageObject.webpageUrl = url
      val message = WXMediaMessage(webpageObject)
      message.title = title
      message.description = description
      // An empty path leaves the message without a thumbnail.
      if (imagePath.isNotEmpty()) {
         // Both sides are 100 pixels, so centerCrop yields a square 100 by 100 thumbnail; since
         // get() blocks, Glide requires this call to run off the main thread.
         val point = Point(100, 100)
         // Loads the thumbnail synchronously, blocking until the bitmap is ready.
         val bitmap: Bitmap = Glide.with(App.appContext!!).asBitmap().load(imagePath).centerCrop()
            .format(DecodeFormat.PREFER_ARGB_8888).override(point.x, point.y).submit().get()
         // App.appContext!! above throws when the context is null, before any thumbnail is set.
         message.setThumbImage(bitmap)
      }

      // The message goes to the request captured at construction.
      request.message = message
   }
}
