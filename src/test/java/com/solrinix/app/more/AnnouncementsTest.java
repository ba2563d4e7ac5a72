/*
 * Drives the announcement screens against the DealerServerStandIn. Each test sets the JSON replies
 * for the methods a screen calls, builds the screen and waits on the view the reply fills. It then
 * checks the parameters of the last matching request and what the views show. The first test
 * follows an unread row into CheckReceivePoliceActivity by building the recorded intent. The
 * second builds PoliceActivity before ReceivePoliceContentActivity, and the third walks
 * ReleasePolice from a refused save through the type and receiver pickers to the save and publish.
 * setUp stores the token every request carries.
 */
package com.solrinix.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Announcements: those received (menu 400717, ReceivePoliceActivity) and the announcements screen (menu 400718,
 * ReceivePoliceContentActivity: view and publish). The tab screens' pages are opened as the tab screen starts them
 * (Robolectric's TabHost starts no page activities).
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        SpUtils.getInstance(context).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theUnreadPageListsAnnouncementsAndARowOpensOne() throws Exception {
        // Two rows, so the wait below can tell a filled list from an empty one; the second row,
        // p2, is the one opened later.
        server.answer("method=pagedQueryReceive4App", "{\"state\":1,\"result\":[{\"id\":\"p1\",\"title\":\"春季调价\","
                + "\"callBoardTypeName\":\"通知\",\"sender\":\"王经理\",\"date\":\"2024-03-01\"},{\"id\":\"p2\",\"title\":\"盘点安排\","
                + "\"callBoardTypeName\":\"公告\",\"sender\":\"李会计\",\"date\":\"2024-03-02\"}]}");
        server.answer("method=searchOneRecord4ReceiveApp", "{\"state\":1,\"id\":\"p2\",\"title\":\"盘点安排\",\"callBoardTypeName\":\"公告\","
                + "\"sender\":\"李会计\",\"content\":\"<p>周五盘点</p>\",\"callBoardFileInfo\":[]}");
        // Built with an explicit intent, the way the tab screen would start it.
        UnReadActivity unread = Robolectric.buildActivity(UnReadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnReadActivity.class)).setup().get();
        ListView list = unread.findViewById(R.id.listView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() == 2));
        // isReadSign 0 marks this as the unread page's query.
        assertEquals("0", server.last("method=pagedQueryReceive4App").param("isReadSign"));
        assertEquals("T1", server.last("method=pagedQueryReceive4App").param("tokenId"));
        assertEquals("盘点安排", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_police_title)).getText().toString());

        // Position and id 1 select the second row; its id reaches the detail screen through the
        // started intent, which is why searchOneRecord4ReceiveApp is expected to carry p2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(unread).getNextStartedActivity();
        assertEquals(CheckReceivePoliceActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric records the start but launches nothing, so the detail screen is built here
        // from the recorded intent.
        CheckReceivePoliceActivity announcement = Robolectric.buildActivity(CheckReceivePoliceActivity.class, open).setup().get();
        TextView title = announcement.findViewById(R.id.tv_check_police_title);
        assertTrue(DealerServerStandIn.await(() -> "盘点安排".equals(title.getText().toString())));
        assertEquals("p2", server.last("method=searchOneRecord4ReceiveApp").param("id"));
        assertEquals("李会计", ((TextView) announcement.findViewById(R.id.tv_check_police_sender)).getText().toString());
        assertEquals("2024-03-02", ((TextView) announcement.findViewById(R.id.tv_check_police_date)).getText().toString());
    }

    /** Opening the announcements screen has its first page (PoliceActivity, started by the tab first) query them. */
    @Test
    public void theAnnouncementsScreenListsThePublishedOnes() throws Exception {
        server.answer("method=pagedQuery4App", "{\"state\":1,\"result\":[{\"id\":\"p1\",\"title\":\"春季调价\","
                + "\"callBoardTypeName\":\"通知\",\"date\":\"2024-03-01\"},{\"id\":\"p2\",\"title\":\"盘点安排\","
                + "\"callBoardTypeName\":\"公告\",\"date\":\"2024-03-02\"}]}");
        // PoliceActivity is built before the tab screen, in the order the tab starts it; the list
        // is read from this page, not from the tab screen.
        PoliceActivity page = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivePoliceContentActivity.class).putExtra("menuTitle", "公告");
        // The tab screen is built only for its setup and is not kept.
        Robolectric.buildActivity(ReceivePoliceContentActivity.class, intent).setup();
        ListView list = page.findViewById(R.id.listView);
        // The adapter can still be null until the reply is handled, hence the null check before
        // counting.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // finishSign 1 is what sets this page's query apart from the unread page's isReadSign
        // query.
        assertEquals("1", server.last("method=pagedQuery4App").param("finishSign"));
        assertEquals("盘点安排", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item_police_title)).getText().toString());
    }

    /** A new announcement: pick its type and receivers, save it, then publish it. */
    @Test
    public void aNewAnnouncementIsSavedThenPublished() throws Exception {
        // All four replies are set before the form opens: the types and operators for the two
        // pickers, the save reply whose id n9 the publish must send back, and the publish reply.
        server.answer("method=getCallBoardType", "{\"state\":1,\"result\":[{\"id\":\"t1\",\"name\":\"通知\"},{\"id\":\"t2\",\"name\":\"公告\"}]}")
                .answer("method=getOperatorGroupByType", "{\"state\":\"1\",\"data\":[{\"operatorType\":\"业务员\",\"operatorArray\":"
                        + "[{\"id\":\"o1\",\"name\":\"张三\"},{\"id\":\"o2\",\"name\":\"李四\"}]}]}")
                .answer("method=save4App", "{\"state\":\"1\",\"id\":\"n9\",\"message\":\"保存成功\"}")
                .answer("method=sendMessage", "{\"state\":\"1\"}");
        ReleasePolice form = Robolectric.buildActivity(ReleasePolice.class).setup().get();
        ((EditText) form.findViewById(R.id.et_release_police)).setText("盘点安排");
        ((EditText) form.findViewById(R.id.et_content)).setText("周五盘点");
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one, also an earlier test's
        // Saving with no type chosen is refused with a toast, and no save4App request may have
        // gone out.
        form.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertEquals("请选择公告类型", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("method=save4App"));

        Thread.sleep(250);
        form.findViewById(R.id.tv_release_type).performClick();
        // The type list lives in a popup, so it is found through popupList rather than the form.
        ListView types = popupList(R.id.lv_police_type);
        Thread.sleep(250);
        // Row 1 picks the second type, t2, which the save must send as callBoardTypeId.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("公告", ((TextView) form.findViewById(R.id.tv_release_type)).getText().toString());
        Thread.sleep(250);
        form.findViewById(R.id.tv_receive_people).performClick();
        ListView operators = popupList(R.id.lv_operator);
        Thread.sleep(250);
        // Row 1 picks the second operator, o2; the save sends receivers as a comma-terminated
        // list, so one pick gives "o2,".
        operators.performItemClick(operators.getAdapter().getView(1, null, operators), 1, 1);
        Thread.sleep(250);
        form.findViewById(R.id.tv_baseactivity_operate).performClick();
        // The operate button's text changing to 修改 shows the save reply was handled; only after
        // that is the save4App request sure to be recorded.
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(((TextView) form.findViewById(R.id.tv_baseactivity_operate)).getText().toString())));
        DealerServerStandIn.Request save = server.last("method=save4App");
        assertEquals("盘点安排", save.param("title"));
        assertEquals("周五盘点", save.param("content"));
        assertEquals("t2", save.param("callBoardTypeId"));
        assertEquals("o2,", save.param("receivers"));

        Thread.sleep(250);
        // Publishing sends the saved id and then closes the form, so waiting on isFinishing covers
        // the whole round trip.
        form.findViewById(R.id.btn_release_police).performClick();
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        assertEquals("n9", server.last("method=sendMessage").param("id"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the newest popup is showing and holds the wanted list, then returns that list.
     * The await result is ignored, so if the popup never appears, the lookup on the next line
     * fails instead.
     */
    private ListView popupList(int id) throws Exception {
        DealerServerStandIn.await(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Requiring the id to exist keeps an earlier popup that is still the latest one from
            // being taken.
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
