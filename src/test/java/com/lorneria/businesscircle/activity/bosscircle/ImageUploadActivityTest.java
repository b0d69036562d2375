/*
 * Robolectric tests for writing a post with photos. PNG files written to the cache directory serve
 * as the picked photos, and pick() runs the add tile, the picture dialog's album entry and the
 * picker's result to put them in the grid. The publish test queues the object-storage credentials,
 * waits for the activity to start the upload service, runs that service itself, then checks the
 * stored file and the publish_topic request. Other tests check the nine-photo limit, removing a
 * photo through a recycled cell, and a saved draft that a new activity restores. One photo gives
 * two grid cells and nine photos give nine.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.service.UploadDynamicPhotoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadActivityTest {

    private BackendServer server;

    /**
     * No feed is queued here; each test queues only the replies it needs.
     */
    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
    }

    /**
     * Writes a 40 by 30 PNG under the given name and returns its path. Calling it again with the
     * same name rewrites the same bytes, so the publish test can compare the stored file's length
     * with a fresh copy.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.grideview);
    }

    /** The add tile, the picture dialog's album entry, then the picker's answer. */
    private static void pick(Activity activity, String... paths) {
        GridView grid = grid(activity);
        // The add tile is the adapter's last position, so its view is built straight from the
        // adapter instead of from laid-out children.
        View tile = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        tile.findViewById(R.id.publish_add_photo_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_tv).performClick();
        // The album entry starts the picker for a result, and that recorded Intent is the one the
        // result is delivered to.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The selected paths go under "extra_result_selection_path" and come back as RESULT_OK.
        Intent result = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(java.util.Arrays.asList(paths)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** The stand-in's endpoint is a custom host to the OSS SDK (see ShadowNumericAddresses). */
    @Test
    @Config(shadows = ShadowNumericAddresses.class)
    public void publishingUploadsThePhotoToOssThenPostsIt() throws Exception {
        String endpoint = server.baseUrl().replaceAll("/$", "").replace("127.0.0.1", "localhost");
        // The published image URL is built from the Domain field of this reply and the sqf folder.
        server.put("oss", "access_key", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"AccessKeyId\":\"STS.key\",\"AccessKeySecret\":\"secret\","
                + "\"Expiration\":\"2099-01-01T00:00:00Z\",\"SecurityToken\":\"token\",\"Bucket\":\"sqf-bucket\","
                + "\"Domain\":\"img.example\",\"RegionId\":\"oss-cn-hangzhou\",\"Endpoint\":\"" + endpoint + "\"}}");
        ImageUploadActivity activity = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("新店开业");
        pick(activity, photo("shop.png"));
        // One photo plus the add tile.
        assertEquals(2, grid(activity).getAdapter().getCount());

        activity.findViewById(R.id.tv_upload).performClick();
        // A one-element array lets the lambda keep the found Intent, since a lambda can only
        // capture effectively final locals.
        Intent[] service = new Intent[1];
        TestBackend.await(() -> (service[0] = TestBackend.startedService(UploadDynamicPhotoService.class)) != null);
        // The test creates the service itself and starts it with the recorded Intent and start id
        // 1.
        Robolectric.buildService(UploadDynamicPhotoService.class, service[0]).create().startCommand(0, 1);
        // The activity finishes once the upload and the publish are done.
        TestBackend.await(activity::isFinishing);

        // The upload is stored under the server's oss/sqf folder; its name ends with "_shop.png"
        // and its length matches the source file.
        File[] stored = new File(server.dataDir(), "oss/sqf").listFiles();
        assertEquals(1, stored.length);
        assertTrue(stored[0].getName().endsWith("_shop.png"));
        assertEquals(new File(photo("shop.png")).length(), stored[0].length());
        String published = server.last("publish_topic").json;
        assertTrue(published.contains("\"content\":\"新店开业\""));
        assertTrue(published.contains("\"path\":\"http://img.example/sqf/" + stored[0].getName() + "\""));
        assertTrue(ShadowToast.showedToast("发布成功"));
    }

    @Test
    public void nineIsTheMostPhotosAPostTakes() throws Exception {
        ImageUploadActivity activity = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) {
            nine[i] = photo("p" + i + ".png");
        }
        pick(activity, nine);
        GridView grid = grid(activity);
        // nine photos and no add tile
        assertEquals(9, grid.getAdapter().getCount());
        View last = grid.getAdapter().getView(8, null, grid);
        // Position 8 holds a photo cell, so it has no add-photo view.
        assertEquals(null, last.findViewById(R.id.publish_add_photo_iv));
    }

    /** The grid may hand a photo cell any view it recycles, the add tile too. */
    @Test
    public void twoPickedPhotosThenOneRemoved() throws Exception {
        ImageUploadActivity activity = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        pick(activity, photo("a.png"), photo("b.png"));
        // Idling the main looper lets the grid lay out its child cells before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = grid(activity);
        grid.getChildAt(0).findViewById(R.id.delete_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After photo a is removed, child 1 is the add tile. Binding position 0, now photo b, onto
        // that view must still show its delete button.
        View cell = grid.getAdapter().getView(0, grid.getChildAt(1), grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.delete_img).getVisibility());
    }

    @Test
    public void aSavedDraftComesBackWithItsPhoto() throws Exception {
        ImageUploadActivity activity = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("草稿内容");
        pick(activity, photo("draft.png"));
        activity.findViewById(R.id.tv_save).performClick();

        // A new activity built from scratch shows the saved text, plus the photo and the add tile.
        ImageUploadActivity again = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();
        assertEquals("草稿内容", ((TextView) again.findViewById(R.id.et_content)).getText().toString());
        assertEquals(2, grid(again).getAdapter().getCount());
    }
}
