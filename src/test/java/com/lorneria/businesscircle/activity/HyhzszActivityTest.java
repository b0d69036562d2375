/*
 * Tests HyhzszActivity's commit checks after the chosen category changes. cats builds a
 * load_sub_cate reply with two fixed categories and the given sub-categories, and pick opens the
 * category sheet and taps one row. The test ticks a sub-category under the first category, then
 * switches to the second, which has none. It checks that commit is refused with toasts and that no
 * save_bc2p_score_cfg request is sent.
 */
package com.lorneria.businesscircle.activity;

import static com.lorneria.businesscircle.activity.client.ClientManagerActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HyhzszActivityTest {

    /**
     * subs is spliced raw into the JSON array, so passing "" gives an empty sub_list.
     */
    private static String cats(String subs) {
        return "{\"status\":\"success\",\"msg\":\"ok\",\"data\":{\"cate_list\":[{\"id\":\"1\",\"name\":\"餐饮\"},"
                + "{\"id\":\"2\",\"name\":\"娱乐\"}],\"sub_list\":[" + subs + "]}}";
    }

    private void pick(HyhzszActivity activity, int row) {
        // Views.click re-enables ButterKnife's debounce flag. Without it, the second pick could be
        // swallowed after the earlier click.
        Views.click(activity.findViewById(R.id.ll_select_type));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_main);
        // The shared layout helper lays the rows out; before layout,
        // findViewHolderForAdapterPosition has no holder to return.
        layout(rows);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void aCategoryWithoutSubCategoriesDoesNotSaveThePreviousTicks() {
        BackendServer server = TestBackend.get();
        TestBackend.signIn();
        server.put("load_sub_cate", cats("{\"id\":\"11\",\"name\":\"火锅\",\"checked\":0}"));
        HyhzszActivity activity = Robolectric.buildActivity(HyhzszActivity.class).setup().get();
        // Waits until the latest dialog, shown while the screen loads, is dismissed before
        // picking.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());

        pick(activity, 0);
        RecyclerView grid = activity.findViewById(R.id.rv_main);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_main).performClick();

        // The empty reply is queued before the second pick so that category's request gets no
        // sub-categories.
        server.put("load_sub_cate", cats(""));
        pick(activity, 1);
        TestBackend.await(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals("娱乐", ((TextView) activity.findViewById(R.id.tv_shop_type)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_fyje)).setText("2");
        ((EditText) activity.findViewById(R.id.et_xhjfs)).setText(".");
        // With "." as the points value, the first commit fails the greater-than-zero check. With
        // 10 it passes that check but is refused for the industry, since the tick made under the
        // first category is not kept.
        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("消耗积分应大于0"));
        ((EditText) activity.findViewById(R.id.et_xhjfs)).setText("10");
        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("请选择行业"));

        assertNull(server.last("save_bc2p_score_cfg"));
    }
}
