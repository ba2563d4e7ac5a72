package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.bean.SignHistoryBackBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Sign-in (400710): the salesman adds a photo where he stands and signs in with it, not without one; the history lists the sign-ins found by name and opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * A new folder for each test holds the generated photo file and is removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DealerServerStandIn server;
    /** Where the salesman stands, as the location stand-in reports it. */
    private static final String[] PLACE = {"lat", "30.5", "lng", "114.25", "province", "湖北省", "city", "武汉市",
            "district", "洪山区", "street", "珞喻路", "streetNumber", "1号"};

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        // Stored in the app's preferences before any screen is built, so the screens can read it
        // from their start.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
        // PLACE alternates keys and values, so stepping by 2 sets baidu.location.lat to 30.5,
        // baidu.location.lng to 114.25, and so on through streetNumber.
        for (int i = 0; i < PLACE.length; i += 2) System.setProperty("baidu.location." + PLACE[i], PLACE[i + 1]);
    }

    @After
    public void tearDown() {
        // System properties outlive the test, so each one that setUp set is cleared again.
        for (int i = 0; i < PLACE.length; i += 2) System.clearProperty("baidu.location." + PLACE[i]);
        server.close();
    }

    @Test
    public void aPhotoTakenIsUploadedAndSentWithTheSignIn() throws Exception {
        File photo = folder.newFile("photo.jpg");
        // A blank 64 by 48 image written as a real JPEG, so the upload has actual bytes to encode.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The upload answer's imgId is the value that the sign-in must send back as imgIds.
        server.answer("saveFileNew", "{\"state\":1,\"imgId\":\"img7\"}")
                .answer("saveByAndroid", "{\"state\":1,\"message\":\"签到成功\"}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_upload_pictures);

        // Position 0 is the add-photo cell; a null view is enough for the grid's click listener.
        grid.performItemClick(null, 0, 0); // the add-photo cell opens the camera
        Intent camera = shadowOf(activity).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The camera's intent is answered with RESULT_OK and a one-item media list holding the
        // photo's path, in the form PictureSelector.putIntentResult builds.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // After the upload there are two cells: the add-photo cell and the photo.
        assertTrue(DealerServerStandIn.await(() -> grid.getAdapter().getCount() == 2));
        // An imgData longer than 100 characters shows that the file was read and encoded rather
        // than sent empty.
        assertTrue(server.last("saveFileNew").param("imgData").length() > 100);
        // The upload's address joins city, district, street and street number without the
        // province, while the sign-in's formatted_address below begins with the province.
        assertEquals("武汉市洪山区珞喻路1号", server.last("saveFileNew").param("address"));

        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.btn_signin).performClick();
        // A successful sign-in finishes the screen, and that is the point at which the sent
        // request is read.
        assertTrue(DealerServerStandIn.await(activity::isFinishing));
        DealerServerStandIn.Request sent = server.last("saveByAndroid");
        assertEquals("img7", sent.param("imgIds"));
        assertEquals("30.5", sent.param("gpsLatitude"));
        assertEquals("湖北省武汉市洪山区珞喻路1号", sent.param("formatted_address"));
        // After success the screen also starts the history screen.
        assertEquals(SignInHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A sign-in whose request fails leaves the photo and the add-photo cell, so the next try is sent with the photo. */
    @Test
    public void aFailedSignInKeepsThePhotoForTheNextTry() throws Exception {
        SignInActivity activity = withAPhoto();
        GridView grid = activity.findViewById(R.id.grid_upload_pictures);

        server.close(); // the sign-in's request finds no server
        Thread.sleep(250);
        activity.findViewById(R.id.btn_signin).performClick();
        // The failed request ends with the progress dialog hidden, which is when the grid can be
        // checked.
        assertTrue(DealerServerStandIn.await(() -> !activity.myProgressDialog.isShowing()));
        assertEquals(2, grid.getAdapter().getCount());
        // The add-photo cell, whose item is null, is still at position 0, and the photo remains as
        // the second cell.
        assertNull(grid.getAdapter().getItem(0));
    }

    /** A photo's delete confirmed in the shared dialog whose answer cannot be read still brings up the login-timeout prompt. */
    @Test
    public void anUnreadableAnswerAfterAConfirmedDeleteIsShown() throws Exception {
        // An HTML page in place of JSON stands for an answer that cannot be parsed.
        server.answer("deleteFileNew", "<html>busy</html>");
        SignInActivity activity = withAPhoto();
        GridView grid = activity.findViewById(R.id.grid_upload_pictures);

        // Position 1 is the uploaded photo, and a long press on it asks for confirmation in the
        // shared dialog.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 0);
        assertEquals("是否删除该图片？", activity.mTextViewMsg.getText().toString());
        // Confirming sends deleteFileNew, and the unreadable answer then reuses the same dialog's
        // text view for the timeout prompt.
        activity.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("deleteFileNew") != null));
        assertEquals("登录超时请重新登录", activity.mTextViewMsg.getText().toString());
        assertTrue(activity.alertDialog.isShowing());
    }

    /** The sign-in screen with one photo taken through its add-photo cell and uploaded. */
    private SignInActivity withAPhoto() throws Exception {
        // Same photo setup as the first test, but the sign-in answer is left to each caller.
        File photo = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        server.answer("saveFileNew", "{\"state\":1,\"imgId\":\"img7\"}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_upload_pictures);
        Thread.sleep(850); // PictureSelector drops a camera call within 800 ms of the last one
        grid.performItemClick(null, 0, 0);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The next started activity is the camera intent opened by the click above.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(DealerServerStandIn.await(() -> grid.getAdapter().getCount() == 2));
        return activity;
    }

    @Test
    public void signInWithoutAPhotoIsNotSent() throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Idling the main looper runs whatever setup left queued before the field is edited.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_signin_message)).setText("At the shop");
        // Just past the 200 ms window in which a click is dropped.
        Thread.sleep(210);
        activity.findViewById(R.id.btn_signin).performClick();
        // With no photo added, the sign-in is refused on the device with a toast, even though a
        // message was typed.
        assertEquals("至少上传一张照片", ShadowToast.getTextOfLatestToast());
        // The 300 ms wait gives a request time to appear before the test asserts that none was
        // sent.
        Thread.sleep(300);
        assertNull(server.last("saveByAndroid"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void historyListsTheSignInsOfTheNameSearchedAndOpensOne() throws Exception {
        // Two sign-ins by one person; the second entry is the one checked and opened below.
        server.answer("getLocationHistorysByAndroid", "{\"state\":1,\"pageNo\":1,\"totalPage\":1,\"datas\":["
                + "{\"id\":\"S1\",\"date\":\"2026-04-01 08:31\",\"comPersonnel\":\"Wang\",\"address\":\"1 Road\",\"gpsLatitude\":30.5,\"gpsLongitude\":114.25},"
                + "{\"id\":\"S2\",\"date\":\"2026-04-01 09:02\",\"comPersonnel\":\"Wang\",\"address\":\"2 Road\",\"gpsLatitude\":30.6,\"gpsLongitude\":114.3}]}");
        SignInHistory activity = Robolectric.buildActivity(SignInHistory.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_sign_history)).getRefreshableView();
        // The first page loads on its own at creation.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));

        // Cleared so that server.last returns the search's request and not the first load's.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Wang");
        Thread.sleep(210);
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("getLocationHistorysByAndroid") != null));
        DealerServerStandIn.Request sent = server.last("getLocationHistorysByAndroid");
        assertEquals("Wang", sent.param("comPersonnelName"));
        assertEquals("1", sent.param("pageNo"));
        // The search also sends sortByDate 2 and starts from page 1.
        assertEquals("2", sent.param("sortByDate"));
        int first = list.getHeaderViewsCount();
        // Adapter count minus footers equals the headers plus the two sign-ins.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        View row = list.getAdapter().getView(first + 1, null, list);
        assertEquals("2026-04-01 09:02", ((TextView) row.findViewById(R.id.tv_history_time)).getText().toString());
        assertEquals("2 Road", ((TextView) row.findViewById(R.id.tv_history_address)).getText().toString());

        // Another debounce wait before the row click.
        Thread.sleep(210);
        list.performItemClick(row, first + 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole entry as a serializable extra, and its id shows that
        // the second sign-in was opened.
        assertEquals("S2", ((SignHistoryBackBean.HisDatasEntity) detail.getSerializableExtra("hisDatasEntity")).getId());
    }
}
