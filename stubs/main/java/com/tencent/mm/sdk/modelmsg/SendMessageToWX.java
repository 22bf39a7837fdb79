/*
 * Stand-in for the WeChat SDK's share request (com.tencent.mm.sdk).
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public static final int WXSceneFavorite = 2;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }

        /**
         * Writes only the title, description and page URL; the real SDK's request also carries a
         * thumbnail and other kinds of media.
         */
        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("_wx_message_scene", scene);
            bundle.putString("_wx_message_title", message.title);
            bundle.putString("_wx_message_description", message.description);
            bundle.putString("_wx_message_webpage_url", message.webpage.webpageUrl);
        }
    }
}
