package com.lorneria.businesscircle.activity.bosscircle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Replies for the circle's actions and a helper to reach a feed row's views. */
final class CircleTestData {

    /** A post: own (sub_user_id 3001, the seed account) or someone else's. */
    static String post(String id, String subUserId, String content) {
        return "{\"id\":\"" + id + "\",\"accid\":\"acc" + subUserId + "\",\"sub_user_id\":\"" + subUserId + "\","
                + "\"name\":\"王五\",\"realname\":\"王五\",\"icon\":\"\",\"content\":\"" + content + "\","
                + "\"address\":\"西湖区文三路\",\"create_time_format\":\"1分钟前\",\"location_name\":\"一号门店\",\"location_id\":\"2001\","
                + "\"user_profession_name\":\"店长\",\"share_url\":\"http://share.example/t/" + id + "\",\"share_count\":\"0\","
                + "\"follow_status\":\"0\",\"fav_status\":\"0\",\"fav_count\":\"0\",\"reply_count\":\"0\",\"likes\":\"\","
                + "\"fav_id_name\":[],\"image_list\":[],\"groups_info\":[{\"id\":\"7\",\"name\":\"开店心得\"}]}";
    }

    static String feed(String... posts) {
        return "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"info\":{\"top\":\"9\",\"bottom\":\"1\"},\"list\":["
                + String.join(",", posts) + "]}}";
    }

    /** Lays the list out so its rows exist, then returns row {@code position}'s view {@code id}. */
    static View row(RecyclerView recycler, int position, int id) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    private CircleTestData() {
    }
}
