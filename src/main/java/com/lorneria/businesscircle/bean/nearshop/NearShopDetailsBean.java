/*
 * Models a store detail response and makes it Parcelable so it can be passed between Android
 * components. The outer class writes data with writeParcelable, which records DataBean's class
 * name and then calls DataBean.writeToParcel. Reading goes back through CREATOR, this class's
 * Parcel constructor and readParcelable, which finds DataBean.CREATOR through the given class
 * loader. DataBean writes twenty Strings, then the image list, then the review list as a
 * Serializable, and its constructor must read them in exactly that order.
 */
package com.lorneria.businesscircle.bean.nearshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情(detail)。distance 单位为米；data 作为 "shop" 放进 Intent，整个对象作为 AppraiseFragment 的参数(都是 Parcelable)。
 */
public class NearShopDetailsBean implements Parcelable {

    private DataBean data;

    /**
     * This is the only declared constructor, so the class has no no-argument constructor. It reads
     * exactly what writeToParcel wrote: a single nested Parcelable.
     */
    protected NearShopDetailsBean(Parcel in) {
        // Passing DataBean's class loader lets the Parcel find DataBean.CREATOR. A null data
        // written by writeParcelable comes back as null here.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        // Zero because neither class puts file descriptors in the parcel.
        return 0;
    }

    /**
     * Android looks up this public static final field by its exact name CREATOR when unparceling,
     * so renaming it breaks reading.
     */
    public static final Creator<NearShopDetailsBean> CREATOR = new Creator<NearShopDetailsBean>() {
        @Override
        public NearShopDetailsBean createFromParcel(Parcel in) {
            return new NearShopDetailsBean(in);
        }

        @Override
        public NearShopDetailsBean[] newArray(int size) {
            return new NearShopDetailsBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String id;
        private String avg_point;
        private String address;
        private String ref_avg_price;
        private String lock_money;
        private String open_time;
        private String name;
        private String distance;
        private String out_score_stores_num;
        private String in_score_stores_num;
        private String preview;
        private String tel;
        private String balance_money;
        private String online_score_to_cash;
        private String score_value_str;
        private String location_score_effective_days;
        private String score_effective_days;
        private String member_count;
        private String contact_tel;
        private String deal_cate_match_row;
        private List<String> topic_images;
        private List<DpListBean> dp_list;

        public String getId() {
            return id;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public String getAddress() {
            return address;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public String getLock_money() {
            return lock_money;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getOut_score_stores_num() {
            return out_score_stores_num;
        }

        public String getIn_score_stores_num() {
            return in_score_stores_num;
        }

        public String getPreview() {
            return preview;
        }

        public String getTel() {
            return tel;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public String getOnline_score_to_cash() {
            return online_score_to_cash;
        }

        public String getScore_value_str() {
            return score_value_str;
        }

        public String getLocation_score_effective_days() {
            return location_score_effective_days;
        }

        public String getScore_effective_days() {
            return score_effective_days;
        }

        public String getMember_count() {
            return member_count;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getDeal_cate_match_row() {
            return deal_cate_match_row;
        }

        public List<String> getTopic_images() {
            return topic_images;
        }

        public List<DpListBean> getDp_list() {
            return dp_list;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Parcel data carries no
         * field names, so adding or moving a field on one side only shifts every later read; a new
         * String written after name, for example, would be read as distance. This is also the only
         * constructor, so DataBean has no no-argument constructor.
         */
        @SuppressWarnings("unchecked")
        protected DataBean(Parcel in) {
            id = in.readString();
            avg_point = in.readString();
            address = in.readString();
            ref_avg_price = in.readString();
            lock_money = in.readString();
            open_time = in.readString();
            name = in.readString();
            distance = in.readString();
            out_score_stores_num = in.readString();
            in_score_stores_num = in.readString();
            preview = in.readString();
            tel = in.readString();
            balance_money = in.readString();
            online_score_to_cash = in.readString();
            score_value_str = in.readString();
            location_score_effective_days = in.readString();
            score_effective_days = in.readString();
            member_count = in.readString();
            contact_tel = in.readString();
            deal_cate_match_row = in.readString();
            // writeStringList with null writes a length of -1, and createStringArrayList turns
            // that back into null. A missing image list therefore comes back as null rather than
            // empty.
            topic_images = in.createStringArrayList();
            // readSerializable returns Object, hence the unchecked cast suppressed above. The
            // object it returns is the ArrayList written below.
            dp_list = (List<DpListBean>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(avg_point);
            dest.writeString(address);
            dest.writeString(ref_avg_price);
            dest.writeString(lock_money);
            dest.writeString(open_time);
            dest.writeString(name);
            dest.writeString(distance);
            dest.writeString(out_score_stores_num);
            dest.writeString(in_score_stores_num);
            dest.writeString(preview);
            dest.writeString(tel);
            dest.writeString(balance_money);
            dest.writeString(online_score_to_cash);
            dest.writeString(score_value_str);
            dest.writeString(location_score_effective_days);
            dest.writeString(score_effective_days);
            dest.writeString(member_count);
            dest.writeString(contact_tel);
            dest.writeString(deal_cate_match_row);
            dest.writeStringList(topic_images);
            // Copies into an ArrayList because the List interface is not Serializable, while
            // ArrayList is. The null check writes a missing list as null, so the read side gets
            // null back. Only the outer list is copied, so each DpListBean's images_cache list is
            // serialized as it stands and must itself be Serializable.
            dest.writeSerializable(dp_list == null ? null : new ArrayList<>(dp_list));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's readParcelable to rebuild DataBean, so the name must stay
         * CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /** 详情里带的前几条评价 */
        public static class DpListBean implements Serializable {
            /**
             * Serializable rather than Parcelable because DataBean writes the whole review list
             * with writeSerializable, which needs every element and its fields to be serializable.
             */
            private String id;
            private String point;
            private String content;
            private String create_time_format;
            private String user_name;
            private String user_avatar;
            private List<String> images_cache;

            public String getId() {
                return id;
            }

            public String getPoint() {
                return point;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time_format() {
                return create_time_format;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public List<String> getImages_cache() {
                return images_cache;
            }
        }
    }
}
