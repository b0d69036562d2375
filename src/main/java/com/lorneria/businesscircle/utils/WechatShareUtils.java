/*
 * Builds a web-page message with a title, a description and an optional thumbnail, then hands it
 * to the WeChat SDK as one send request. The API object is created and registered with
 * HttpUrls.Appid on every call.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** Shares a web page to WeChat: scene 0 = a chat, 1 = the timeline (朋友圈). */
public class WechatShareUtils {

    public static void shareWebPage(int scene, Context context, Bitmap bitmap, String url, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, HttpUrls.Appid, true);
        api.registerApp(HttpUrls.Appid);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // A non-null bitmap is scaled to 120 × 120 and JPEG-encoded at quality 80 into
            // thumbData; a null bitmap sends no thumbnail.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction tag distinct between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only scene 1 picks the timeline; 0 and any other value go to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
