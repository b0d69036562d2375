/*
 * Checks EncryptionUtils against the test backend. Setup fetches a key set from the login URL,
 * sending no parameters, and stores the four public and private keys and ids in ShareUtils. post()
 * sends a request through OkGo, building encrypted parameters with getParams when an action is
 * given, and blocks until a callback fills the body. The tests decode replies with getResult and
 * check three things: the server saw the plain JSON, a long reply comes back whole, and text
 * outside the protocol gives an empty string.
 */
package com.lorneria.businesscircle.utils;

import static org.junit.Assert.assertEquals;

import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.net.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

    private BackendServer server;

    @Before
    public void keys() throws Exception {
        server = TestBackend.get();
        // With a null action no params are sent; the keys sit under the reply's data object.
        JSONObject keys = new JSONObject(post(Constants.LOGIN_URL, null, null)).getJSONObject("data");
        ShareUtils.setPublicKey(keys.getString("pu_key"));
        ShareUtils.setPublicId(keys.getString("pu_key_id"));
        ShareUtils.setPrivateKey(keys.getString("pi_key"));
        ShareUtils.setPrivateId(keys.getString("pi_key_id"));
    }

    private static String post(String url, String action, String json) {
        AtomicReference<String> body = new AtomicReference<>();
        OkGo.<String>post(url).params(action == null ? null : EncryptionUtils.getParams(action, json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        body.set(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // An error stores an empty body rather than null, so the wait below still
                        // ends.
                        body.set("");
                    }
                });
        // OkGo delivers the callback asynchronously; the reference stays null until either
        // callback runs.
        TestBackend.await(() -> body.get() != null);
        return body.get();
    }

    @Test
    public void actionRoundTripsThroughTheProtocol() {
        server.put("account", "get_info", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"realname\":\"张三\"}}");
        String sent = "{\"employee_id\":\"7\",\"controller\":\"account\"}";

        String result = EncryptionUtils.getResult(post(Constants.NEAR_SHOP_INFO, "get_info", sent));

        assertEquals("{\"status\":\"success\",\"msg\":\"\",\"data\":{\"realname\":\"张三\"}}", result);
        // last(...).json is what the server recovered from the request, so equality with the sent
        // text proves the round trip.
        assertEquals(sent, server.last("get_info").json);
    }

    @Test
    public void replyLongerThanOneBlockDecryptsWhole() {
        StringBuilder list = new StringBuilder();
        // Forty entries make the reply long enough to span more than one encryption block.
        for (int i = 0; i < 40; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"name\":\"门店").append(i).append("\"}");
        }
        String reply = "{\"status\":\"success\",\"msg\":\"\",\"data\":[" + list + "]}";
        server.put("store_list", reply);

        assertEquals(reply, EncryptionUtils.getResult(post(Constants.USER_INFO, "store_list", "{}")));
    }

    @Test
    public void replyOutsideTheProtocolGivesEmptyText() {
        assertEquals("", EncryptionUtils.getResult("<html>502 Bad Gateway</html>"));
        // A well-formed reply whose data field is not valid cipher text also yields empty text.
        assertEquals("", EncryptionUtils.getResult("{\"status\":\"success\",\"data\":\"bm90IGNpcGhlcg\"}"));
    }
}
