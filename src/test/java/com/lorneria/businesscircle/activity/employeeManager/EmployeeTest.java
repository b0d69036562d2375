/*
 * Robolectric tests walk the employee and post management flows: the hub's counts, listing,
 * adding, editing and deleting employees, phone checks before sending a code, and adding and
 * picking posts. Replies are stubbed by module and action on the shared backend before the screen
 * that asks for them is built. Each next screen is built from the Intent the previous one started.
 * Static helpers lay out lists, find views by text, fill fields, press the header's action view,
 * and check toasts after draining the main looper.
 */
package com.lorneria.businesscircle.activity.employeeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.view.HeadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

    /**
     * Shared success prefix. Each constant below appends its data object and closes the outer
     * brace itself.
     */
    static final String OK = "{\"status\":\"success\",\"msg\":\"操作成功\",\"data\":";
    /**
     * One employee with id 31, an empty tel, speaker_id SPK9 and isdisable 1. The edit test
     * expects the empty tel and the speaker to come back unchanged in the update request.
     */
    static final String EMPLOYEES = OK + "{\"list\":[{\"id\":\"31\",\"sno\":\"S31\",\"sname\":\"xiaoli\",\"realname\":\"小李\",\"profession_name\":\"收银员\","
            + "\"user_profession\":\"7\",\"tel\":\"\",\"isdisable\":\"1\",\"contact_show\":\"0\",\"speaker_id\":\"SPK9\",\"boxcode\":\"\",\"pay_code\":[]}]}}";
    /**
     * One enabled post with id 7. The picker test expects this id as the returned choice.
     */
    static final String POSTS = OK + "{\"list\":[{\"id\":\"7\",\"profession_name\":\"收银员\",\"profession_desc\":\"收银\",\"is_enable\":\"1\"}]}}";

    private BackendServer server;

    @Before
    public void backend() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    /**
     * Measures and lays out the whole window at a fixed 1080 by 1920 before asking the layout
     * manager. findViewByPosition only returns laid-out views, so the result is null if the
     * position is off screen.
     */
    static View row(RecyclerView recycler, int position) {
        View root = ((Activity) recycler.getContext()).getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Same search as in the detail-screen test: the first exact match in depth-first order,
     * checking a parent before its children, or null.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the header's action view. On list screens this opens the add screen; on add screens
     * it submits.
     */
    static void caozuo(Activity activity) {
        ((HeadLayout) activity.findViewById(R.id.headLayout)).getCaozuoView().performClick();
    }

    /**
     * Idles the main looper first, so that a toast posted by the last click is recorded before the
     * check.
     */
    static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.showedToast(text);
    }

    /**
     * Builds the activity with the given Intent and runs it through create, start and resume.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void hubShowsCountsAndAnEmployeeIsAdded() {
        // Counts 2 and 3 are stubbed, and the hub must show them with their unit suffixes.
        server.put("employee_profession", "get_count", OK + "{\"profession_count\":\"2\",\"employee_count\":\"3\"}}");
        EmployeeManagerActivity hub = open(EmployeeManagerActivity.class, new Intent());
        TestBackend.await(() -> ((TextView) hub.findViewById(R.id.tv_employee)).getText().length() > 0);
        assertEquals("2个职位", ((TextView) hub.findViewById(R.id.tv_post)).getText().toString());
        assertEquals("3个员工", ((TextView) hub.findViewById(R.id.tv_employee)).getText().toString());
        hub.findViewById(R.id.rl_employee).performClick();
        Intent listIntent = shadowOf(hub).getNextStartedActivity();

        server.put("employee_profession", "get_employees", EMPLOYEES);
        EmployeeListActivity list = open(EmployeeListActivity.class, listIntent);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        // The row must show the employee id behind an "ID:" prefix.
        assertEquals("ID:31", ((TextView) row(recycler, 0).findViewById(R.id.tv_employee_id)).getText().toString());
        caozuo(list);
        AddEmployeeActivity add = open(AddEmployeeActivity.class, shadowOf(list).getNextStartedActivity());

        set(add, R.id.et_employee_id, "S32");
        set(add, R.id.et_employee_phone, "13900000000");
        set(add, R.id.et_login_pass, "pw");
        // Submitting without a real name must show a toast and record no update_employee request,
        // so validation runs before any request is sent.
        caozuo(add);
        assertTrue(toasted("请输入员工真实姓名"));
        assertNull(server.last("update_employee"));

        set(add, R.id.et_employee_real_name, "小王");
        caozuo(add);
        TestBackend.await(add::isFinishing);
        // A successful add finishes with result code 100.
        assertEquals(100, shadowOf(add).getResultCode());
        String sent = server.last("update_employee").json;
        // isdisable 1 is expected in the new employee's request, although the test never sets it.
        assertTrue(sent, sent.contains("\"realname\":\"小王\"") && sent.contains("\"tel\":\"13900000000\"") && sent.contains("\"isdisable\":\"1\""));
    }

    @Test
    public void editingShowsTheStoredSpeakerKeepsAnEmptyPhoneEmptyAndDeletes() {
        server.put("employee_profession", "get_employees", EMPLOYEES);
        EmployeeListActivity list = open(EmployeeListActivity.class, new Intent());
        RecyclerView recycler = list.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        row(recycler, 0).performClick();
        AddEmployeeActivity edit = open(AddEmployeeActivity.class, shadowOf(list).getNextStartedActivity());

        // The edit screen fills the speaker field from speaker_id and leaves the phone empty,
        // because tel is empty.
        assertEquals("SPK9", ((EditText) edit.findViewById(R.id.et_employee_cloud)).getText().toString());
        assertEquals("", ((EditText) edit.findViewById(R.id.et_employee_phone)).getText().toString());
        // Saving unchanged must send tel as an empty string, along with speaker SPK9 and id 31.
        caozuo(edit);
        TestBackend.await(() -> server.last("update_employee") != null);
        String sent = server.last("update_employee").json;
        assertTrue(sent, sent.contains("\"tel\":\"\"") && sent.contains("\"speaker\":\"SPK9\"") && sent.contains("\"id\":\"31\""));

        // A second list and edit screen are opened for the delete path.
        EmployeeListActivity again = open(EmployeeListActivity.class, new Intent());
        RecyclerView rows = again.findViewById(R.id.recycler);
        TestBackend.await(() -> rows.getAdapter().getItemCount() >= 1);
        row(rows, 0).performClick();
        AddEmployeeActivity other = open(AddEmployeeActivity.class, shadowOf(again).getNextStartedActivity());
        // Delete first shows a dialog with the confirmation question. Only its confirm button
        // sends delete_employee and finishes the screen.
        other.findViewById(R.id.bt_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertTrue(withText(content, "确定要删除此员工？") != null);
        withText(content, "确定").performClick();
        TestBackend.await(() -> server.last("delete_employee") != null && other.isFinishing());
        assertTrue(server.last("delete_employee").json.contains("\"id\":\"31\""));
    }

    @Test
    public void aBadPhoneNumberGetsNoCode() {
        AddEmployeeActivity add = open(AddEmployeeActivity.class, new Intent());
        set(add, R.id.et_employee_phone, "12345");
        add.findViewById(R.id.tv_sendCode).performClick();
        assertTrue(toasted("手机号格式有误"));
        assertNull(server.last("send_sms_code"));
    }

    @Test
    public void postsAreAddedWithCheckedNamesAndPickedForAnEmployee() {
        server.put("employee_profession", "get_professions", POSTS);
        // FROM_MANAGER mode shows the posts for management, and the header action opens the add
        // screen.
        PostListActivity posts = open(PostListActivity.class, new Intent().putExtra("from", PostListActivity.FROM_MANAGER));
        RecyclerView recycler = posts.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() >= 1);
        assertEquals("收银员", ((TextView) row(recycler, 0).findViewById(R.id.tv_post_name)).getText().toString());
        caozuo(posts);
        AddPostActivity add = open(AddPostActivity.class, shadowOf(posts).getNextStartedActivity());

        set(add, R.id.et_post_name, "厨");
        set(add, R.id.et_post_desc, "做菜的");
        // A one-character name is refused with a toast; two characters are accepted.
        caozuo(add);
        assertTrue(toasted("职位名称不能少于两个字符"));
        set(add, R.id.et_post_name, "厨师");
        caozuo(add);
        TestBackend.await(add::isFinishing);
        String sent = server.last("update_profession").json;
        // A new post must be sent with is_enable 1.
        assertTrue(sent, sent.contains("\"profession_name\":\"厨师\"") && sent.contains("\"is_enable\":\"1\""));

        // In FROM_EMPLOYEE mode a row tap returns the post instead of opening it: result code 100
        // with the post's id 7 as the extra.
        PostListActivity pick = open(PostListActivity.class, new Intent().putExtra("from", PostListActivity.FROM_EMPLOYEE));
        RecyclerView choices = pick.findViewById(R.id.recycler);
        TestBackend.await(() -> choices.getAdapter().getItemCount() >= 1);
        row(choices, 0).performClick();
        assertEquals(100, shadowOf(pick).getResultCode());
        assertEquals("7", shadowOf(pick).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void backingOutOfAddPostLeavesTheListRefreshing() {
        server.put("employee_profession", "get_professions", POSTS);
        PostListActivity posts = open(PostListActivity.class, new Intent());
        RecyclerView recycler = posts.findViewById(R.id.recycler);
        TestBackend.await(() -> recycler.getAdapter().getItemCount() == 1);
        caozuo(posts);
        AddPostActivity add = open(AddPostActivity.class, shadowOf(posts).getNextStartedActivity());
        // Simulates the add screen closing cancelled with a null data Intent, which the list must
        // accept.
        add.finish();
        shadowOf(posts).receiveResult(new Intent(posts, AddPostActivity.class), Activity.RESULT_CANCELED, null);

        // Splices a second post in before the closing brackets, so a refresh should show two rows.
        server.put("employee_profession", "get_professions", POSTS.replace("]}}", ",{\"id\":\"8\",\"profession_name\":\"厨师\",\"profession_desc\":\"做菜\",\"is_enable\":\"0\"}]}}"));
        ((SmartRefreshLayout) posts.findViewById(R.id.refreshLayout)).autoRefresh();
        TestBackend.await(() -> recycler.getAdapter().getItemCount() == 2);
        // After the reply is handled and the looper drained, the refresh layout must no longer be
        // refreshing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((SmartRefreshLayout) posts.findViewById(R.id.refreshLayout)).isRefreshing());
    }
}
