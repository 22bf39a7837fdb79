/*
 * Stand-in for the WeChat SDK's shared message (com.tencent.mm.sdk).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public WXWebpageObject webpage;

    public WXMediaMessage(WXWebpageObject webpage) {
        this.webpage = webpage;
    }
}
