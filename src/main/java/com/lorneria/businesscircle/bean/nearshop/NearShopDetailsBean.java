package com.lorneria.businesscircle.bean.nearshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A shop's detail (detail, controller stores); DataBean travels as the "shop" extra. */
@SuppressWarnings("unchecked")
public class NearShopDetailsBean {
    private String status;
    private String msg;
    private DataBean data;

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

    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String address;
        private String preview;
        private String tel;
        private String avg_point;
        private String ref_avg_price;
        private String lock_money;
        private String balance_money;
        private String open_time;
        private String distance;
        private String out_score_stores_num;
        private String in_score_stores_num;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getLock_money() {
            return lock_money;
        }

        public void setLock_money(String lock_money) {
            this.lock_money = lock_money;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOut_score_stores_num() {
            return out_score_stores_num;
        }

        public void setOut_score_stores_num(String out_score_stores_num) {
            this.out_score_stores_num = out_score_stores_num;
        }

        public String getIn_score_stores_num() {
            return in_score_stores_num;
        }

        public void setIn_score_stores_num(String in_score_stores_num) {
            this.in_score_stores_num = in_score_stores_num;
        }

        public String getOnline_score_to_cash() {
            return online_score_to_cash;
        }

        public void setOnline_score_to_cash(String online_score_to_cash) {
            this.online_score_to_cash = online_score_to_cash;
        }

        public String getScore_value_str() {
            return score_value_str;
        }

        public void setScore_value_str(String score_value_str) {
            this.score_value_str = score_value_str;
        }

        public String getLocation_score_effective_days() {
            return location_score_effective_days;
        }

        public void setLocation_score_effective_days(String location_score_effective_days) {
            this.location_score_effective_days = location_score_effective_days;
        }

        public String getScore_effective_days() {
            return score_effective_days;
        }

        public void setScore_effective_days(String score_effective_days) {
            this.score_effective_days = score_effective_days;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getDeal_cate_match_row() {
            return deal_cate_match_row;
        }

        public void setDeal_cate_match_row(String deal_cate_match_row) {
            this.deal_cate_match_row = deal_cate_match_row;
        }

        public List<String> getTopic_images() {
            return topic_images;
        }

        public void setTopic_images(List<String> topic_images) {
            this.topic_images = topic_images;
        }

        public List<DpListBean> getDp_list() {
            return dp_list;
        }

        public void setDp_list(List<DpListBean> dp_list) {
            this.dp_list = dp_list;
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            address = in.readString();
            preview = in.readString();
            tel = in.readString();
            avg_point = in.readString();
            ref_avg_price = in.readString();
            lock_money = in.readString();
            balance_money = in.readString();
            open_time = in.readString();
            distance = in.readString();
            out_score_stores_num = in.readString();
            in_score_stores_num = in.readString();
            online_score_to_cash = in.readString();
            score_value_str = in.readString();
            location_score_effective_days = in.readString();
            score_effective_days = in.readString();
            member_count = in.readString();
            contact_tel = in.readString();
            deal_cate_match_row = in.readString();
            topic_images = in.createStringArrayList();
            dp_list = (List<DpListBean>) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(preview);
            dest.writeString(tel);
            dest.writeString(avg_point);
            dest.writeString(ref_avg_price);
            dest.writeString(lock_money);
            dest.writeString(balance_money);
            dest.writeString(open_time);
            dest.writeString(distance);
            dest.writeString(out_score_stores_num);
            dest.writeString(in_score_stores_num);
            dest.writeString(online_score_to_cash);
            dest.writeString(score_value_str);
            dest.writeString(location_score_effective_days);
            dest.writeString(score_effective_days);
            dest.writeString(member_count);
            dest.writeString(contact_tel);
            dest.writeString(deal_cate_match_row);
            dest.writeStringList(topic_images);
            dest.writeSerializable(dp_list == null ? null : new ArrayList<>(dp_list));
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public static class DpListBean implements Serializable {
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

            public void setId(String id) {
                this.id = id;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time_format() {
                return create_time_format;
            }

            public void setCreate_time_format(String create_time_format) {
                this.create_time_format = create_time_format;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public List<String> getImages_cache() {
                return images_cache;
            }

            public void setImages_cache(List<String> images_cache) {
                this.images_cache = images_cache;
            }
        }
    }
}
