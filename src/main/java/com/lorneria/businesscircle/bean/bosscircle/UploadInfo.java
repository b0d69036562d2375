/*
 * Carries the values one object-storage upload needs: key id and secret, a temporary token with
 * its expiry, the bucket, domain, region and endpoint, plus a content string. Every field is a
 * String with a plain getter and setter. Nothing here parses the expiration, checks that fields
 * are filled or builds a client, so callers read the raw values.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.io.Serializable;

/** The OSS credentials and place handed out by access_key, for the upload service. */
public class UploadInfo implements Serializable {
    private String content;
    private String accesskeyid;
    private String accesskeySecret;
    /**
     * Kept as the text received. No method here parses it, so any comparison with the current time
     * is up to the caller.
     */
    private String expiration;
    private String secuityToken;
    private String bucket;
    private String domain;
    /**
     * Getter and setter names follow each field's spelling exactly, so code calling them must use
     * the same spellings as the fields.
     */
    private String reghion;
    private String endpoint;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAccesskeyid() {
        return accesskeyid;
    }

    public void setAccesskeyid(String accesskeyid) {
        this.accesskeyid = accesskeyid;
    }

    public String getAccesskeySecret() {
        return accesskeySecret;
    }

    public void setAccesskeySecret(String accesskeySecret) {
        this.accesskeySecret = accesskeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getSecuityToken() {
        return secuityToken;
    }

    public void setSecuityToken(String secuityToken) {
        this.secuityToken = secuityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getReghion() {
        return reghion;
    }

    public void setReghion(String reghion) {
        this.reghion = reghion;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
