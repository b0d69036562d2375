/*
 * Carries a status, a message and a nested data bean between Android components by implementing
 * Parcelable. writeToParcel writes the two strings and then the data bean, and the Parcel
 * constructor reads them back in that same sequence. The nested bean travels whole through Java
 * serialization, which is why it implements Serializable. Its fields are strings for an
 * object-storage access key, bucket, region, endpoint, path and expiry. CREATOR is the static
 * factory Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AliOssKeybean implements Parcelable{

    private String status;
    private String msg;
    private DataBean data;

    /**
     * Reads status, msg, then data. This order must match writeToParcel, or the two strings swap.
     */
    protected AliOssKeybean(Parcel in) {
        status = in.readString();
        msg = in.readString();
        // The cast holds because writeToParcel writes only the DataBean field into this slot.
        data = (DataBean) in.readSerializable();
    }

    /**
     * Writes status and msg, then data as a serializable value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(msg);
        dest.writeSerializable(data);
    }

    /**
     * Android looks up this public static field by name when unparceling, so removing or renaming
     * it breaks rebuilding from a Parcel.
     */
    public static final Creator<AliOssKeybean> CREATOR = new Creator<AliOssKeybean>() {
        @Override
        public AliOssKeybean createFromParcel(Parcel in) {
            return new AliOssKeybean(in);
        }

        @Override
        public AliOssKeybean[] newArray(int size) {
            return new AliOssKeybean[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay Serializable because writeToParcel and the Parcel constructor pass it through
     * writeSerializable and readSerializable. Every field is a String, which is serializable as
     * well.
     */
    public static class DataBean implements Serializable {

        private String AccessKeyId;
        private String AccessKeySecret;
        private String Expiration;
        private String SecurityToken;
        private String Bucket;
        private String Domain;
        private String RegionId;
        private String Endpoint;
        private String Path;

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            // The parameter differs from the field only in case, so a plain assignment reaches the
            // field without this.
            AccessKeySecret = accessKeySecret;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String path) {
            Path = path;
        }

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getExpiration() {
            return Expiration;
        }

        public void setExpiration(String expiration) {
            Expiration = expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getBucket() {
            return Bucket;
        }

        public void setBucket(String bucket) {
            Bucket = bucket;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String domain) {
            Domain = domain;
        }

        public String getRegionId() {
            return RegionId;
        }

        public void setRegionId(String regionId) {
            RegionId = regionId;
        }

        public String getEndpoint() {
            return Endpoint;
        }

        public void setEndpoint(String endpoint) {
            Endpoint = endpoint;
        }
    }
}
