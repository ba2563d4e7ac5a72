package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solrinix.app.DealerServerStandIn;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** Sign-in (400710): the salesman adds a photo where he stands and signs in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DealerServerStandIn server;
    /** Where the salesman stands, as the location stand-in reports it. */
    private static final String[] PLACE = {"lat", "30.5", "lng", "114.25", "province", "湖北省", "city", "武汉市",
            "district", "洪山区", "street", "珞喻路", "streetNumber", "1号"};

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
        for (int i = 0; i < PLACE.length; i += 2) System.setProperty("baidu.location." + PLACE[i], PLACE[i + 1]);
    }

    @After
    public void tearDown() {
        for (int i = 0; i < PLACE.length; i += 2) System.clearProperty("baidu.location." + PLACE[i]);
        server.close();
    }

    @Test
    public void aPhotoTakenIsUploadedAndSentWithTheSignIn() throws Exception {
        File photo = folder.newFile("photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        server.answer("saveFileNew", "{\"state\":1,\"imgId\":\"img7\"}")
                .answer("saveByAndroid", "{\"state\":1,\"message\":\"签到成功\"}");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_upload_pictures);

        grid.performItemClick(null, 0, 0); // the add-photo cell opens the camera
        Intent camera = shadowOf(activity).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(DealerServerStandIn.await(() -> grid.getAdapter().getCount() == 2));
        assertTrue(server.last("saveFileNew").param("imgData").length() > 100);
        assertEquals("武汉市洪山区珞喻路1号", server.last("saveFileNew").param("address"));

        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        activity.findViewById(R.id.btn_signin).performClick();
        assertTrue(DealerServerStandIn.await(activity::isFinishing));
        DealerServerStandIn.Request sent = server.last("saveByAndroid");
        assertEquals("img7", sent.param("imgIds"));
        assertEquals("30.5", sent.param("gpsLatitude"));
        assertEquals("湖北省武汉市洪山区珞喻路1号", sent.param("formatted_address"));
        assertEquals(SignInHistory.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
