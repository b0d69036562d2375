/*
 * Tests the contact screens with state seeded through the IM SDK's NimLocalStore. Setup
 * initialises the UI kit as account 3001 and saves user 4001, whose name the tests expect on
 * screen. Each test seeds friend requests or friendships in the store, or acts through a screen.
 * It then checks FriendService and the texts shown.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.search.GlobalSearchActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactFunctionsTest {

    private FriendService friends;

    @Before
    public void signedInToIm() {
        // Called for its side effects: the server is running and the base-URL system properties
        // are set before any activity reads them.
        TestBackend.get();
        NimUIKit.init(RuntimeEnvironment.getApplication());
        NimUIKit.setAccount("3001");
        NimLocalStore.get().saveUser("4001", "李老板", null, GenderEnum.MALE, null);
        friends = NIMClient.getService(FriendService.class);
    }

    /**
     * ListView creates child rows only during layout. measure(0, 0) (UNSPECIFIED) followed by a
     * 1000x1500 layout makes getChildAt(0) return the first row.
     */
    private static ListView layout(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1500);
        return list;
    }

    @Test
    public void addFriendByAccount() {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_account)).setText("4001");
        add.findViewById(R.id.tv_add).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("添加好友成功"));
        assertTrue(friends.isMyFriend("4001"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void verificationRequestIsPassed() {
        // While the store's account is switched to 4001, addFriend(me, false) records the request
        // from 4001 that the message screen lists. The account is restored before the screen
        // opens.
        String me = NimLocalStore.get().getAccount();
        NimLocalStore.get().setAccount("4001");
        NimLocalStore.get().addFriend(me, false);
        NimLocalStore.get().setAccount(me);
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        ListView list = layout(messages, R.id.lv_message);
        assertEquals("李老板 请求添加好友", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        // Idling the main looper lets the agree action's callbacks run before friendship and the
        // emptied list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(friends.isMyFriend("4001"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchFindsAFriendByName() {
        // With true, 4001 is made a friend directly, unlike the false used for the request in the
        // previous test.
        NimLocalStore.get().addFriend("4001", true);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("李");
        // The result list is laid out only after the query text is set, so its rows reflect that
        // search.
        ListView list = layout(search, R.id.lv_result);
        assertEquals("李老板", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void groupListsAreTitledByType() {
        // A bare Activity only serves as the context for TeamListActivity.start. The intent it
        // records then builds the real screen, so the extras that start puts in are covered too.
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        TeamListActivity.start(contacts, TeamListActivity.TYPE_ADVANCED);
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        assertEquals("高级群", ((TextView) teams.findViewById(R.id.tv_name)).getText().toString());
    }
}
