/* Stand-in for Aliyun push's CPushMessage (the push SDK is not served): a delivered message (not a notification). */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private String messageId;
    private String appId;
    private String title;
    private String content;

    public CPushMessage(String messageId, String appId, String title, String content) {
        this.messageId = messageId;
        this.appId = appId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
