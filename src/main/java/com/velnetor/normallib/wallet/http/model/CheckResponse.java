package com.velnetor.normallib.wallet.http.model;

/** The common part of every wallet reply: status "success" or not, and the server's message. */
public class CheckResponse {
    public String status;
    public String respmsg;

    public boolean isSuccess() {
        return "success".equals(status);
    }
}
