/*
 * Hosts HomeFragment in a bare AppCompatActivity and checks three things: the pager's second tab
 * title, that the first page fills its list from the stubbed topics reply, and that the request
 * asks for pages of ten.
 */
package com.lorneria.businesscircle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.fragment.bosscircle.BussinessCircleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void theHomeTabsShowTheSameFeed() {
        BackendServer server = TestBackend.get();
        TestBackend.signIn();
        // The one-topic reply is stubbed before the fragment is committed, since the first page
        // requests topics as soon as its view exists.
        server.put("topic", "topics", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"info\":{\"top\":\"1\",\"bottom\":\"1\"},\"list\":[{\"id\":\"11\","
                + "\"sub_user_id\":\"3002\",\"realname\":\"王五\",\"content\":\"今天新品上架\",\"fav_status\":\"0\",\"fav_count\":\"0\","
                + "\"reply_count\":\"0\",\"fav_id_name\":[],\"image_list\":[]}]}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the pager can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance("", "")).commitNow();
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals("附近", pager.getAdapter().getPageTitle(1));
        BussinessCircleFragment first = (BussinessCircleFragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        // Waiting for at least one row means the stubbed topic has been parsed into the list.
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        assertTrue(server.last("topics").json.contains("\"page_size\":10"));
    }
}
