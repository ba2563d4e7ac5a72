/*
 * Covers the client-change application list and its form. The list's first query carries fixed
 * paging and audit filters. Submitting an unsent application must reload page 1, as must a result
 * code 1 from the form, and the apply-type popup both filters and relabels the list. The form test
 * fills the fields and takes the place from the map screen's result extras. It then checks the
 * save request and the result code 1 the form ends with.
 */
package com.solrinix.app.upclientinfo.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Client audit (menu 400750): the client info applications, one submitted for audit, one opened. */
@RunWith(RobolectricTestRunner.class)
public class AuditingClientListTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anApplicationIsSubmittedAndAnotherOpened() throws Exception {
        // A1 has neither sign set and is the unsent one; A2 has both signs set and applyType "1".
        server.answer("phonePageQuery4ClientModify", "{\"state\":1,\"result\":["
                + "{\"id\":\"A1\",\"comName\":\"North Co\",\"num\":\"KH001\",\"name\":\"Tyre Shop\",\"applyDate\":\"2026-04-01\",\"checkSign\":0,\"finishSign\":0,\"applyType\":\"0\"},"
                + "{\"id\":\"A2\",\"comName\":\"North Co\",\"num\":\"KH002\",\"name\":\"Wheel Mart\",\"applyDate\":\"2026-04-02\",\"checkSign\":1,\"finishSign\":1,\"applyType\":\"1\"}]}");
        AuditingClientListActivity activity = Robolectric.buildActivity(AuditingClientListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvClientInfo)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        DealerServerStandIn.Request sent = server.last("phonePageQuery4ClientModify");
        assertEquals("1", sent.param("pageNo"));
        // The first load filters with checkSign 0 and finishSign 1.
        assertEquals("0", sent.param("checkSign"));
        assertEquals("1", sent.param("finishSign"));
        View unsent = list.getAdapter().getView(first, null, list);
        assertEquals("Tyre Shop", ((TextView) unsent.findViewById(R.id.item_name)).getText().toString());
        // A1's row shows the unsubmitted label and offers submit.
        assertEquals("未提交", ((TextView) unsent.findViewById(R.id.item_tvSubmitState)).getText().toString());

        // Success with an empty message; the success toast is awaited next.
        server.answer("finish4AppForClientModify", "{\"state\":\"1\",\"message\":\"\"}");
        server.requests.clear();
        unsent.findViewById(R.id.item_tvSubmit).performClick();
        assertTrue(DealerServerStandIn.await(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("A1", server.last("finish4AppForClientModify").param("id"));
        // Advances the main looper one second so the reload posted after the submit runs; it
        // starts at page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePageQuery4ClientModify") != null));
        assertEquals("1", server.last("phonePageQuery4ClientModify").param("pageNo"));

        // Tapping A2 opens the apply form for a result with its id and apply type.
        list.getAdapter().getView(first + 1, null, list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuditingApplyActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("A2", open.intent.getStringExtra("id"));
        assertEquals("1", open.intent.getStringExtra("applyType"));
        // The default true makes this pass only when reviseInfo is present and false.
        assertFalse(open.intent.getBooleanExtra("reviseInfo", true));
    }

    @Test
    public void aSavedApplicationReloadsTheFirstPage() throws Exception {
        server.answer("phonePageQuery4ClientModify", "{\"state\":1,\"result\":["
                + "{\"id\":\"A1\",\"comName\":\"North Co\",\"num\":\"KH001\",\"name\":\"Tyre Shop\",\"applyDate\":\"2026-04-01\",\"checkSign\":0,\"finishSign\":0,\"applyType\":\"0\"}]}");
        AuditingClientListActivity activity = Robolectric.buildActivity(AuditingClientListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lvClientInfo)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        // The one row shows once the count without footers is the header count plus 1.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 1));
        list.getAdapter().getView(first, null, list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();

        server.requests.clear();
        // Result code 1 is the code the form ends with after a save, as the last test checks; the
        // list answers it by loading page 1 again.
        shadowOf(activity).receiveResult(open.intent, 1, new Intent()); // the form saved
        // Also waits for the progress dialog, so the reload has been handled before its parameters
        // are read.
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePageQuery4ClientModify") != null && !activity.myProgressDialog.isShowing()));
        assertEquals("1", server.last("phonePageQuery4ClientModify").param("pageNo"));
    }

    /** The 申请类型 filter offers its three types and no other button; picking one reloads the list with it. */
    @Test
    public void theApplyTypeFilterShowsOnlyItsTypes() throws Exception {
        // No list reply is registered; the test only needs the first query to have gone out before
        // the filter is opened.
        AuditingClientListActivity activity = Robolectric.buildActivity(AuditingClientListActivity.class).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePageQuery4ClientModify") != null));
        activity.findViewById(R.id.tvApplyType).performClick();
        // The filter opens a popup window; its content view holds the buttons.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("新增申请", ((TextView) window.findViewById(R.id.window_btnButton01)).getText().toString());
        assertEquals(View.VISIBLE, window.findViewById(R.id.window_btnButton02).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.window_btnButton03).getVisibility());

        server.requests.clear();
        // The first button, labelled as the new-client application, sends applyType "1" and
        // becomes the filter's text.
        window.findViewById(R.id.window_btnButton01).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("phonePageQuery4ClientModify") != null));
        assertEquals("1", server.last("phonePageQuery4ClientModify").param("applyType"));
        assertEquals("新增申请", ((TextView) activity.findViewById(R.id.tvApplyType)).getText().toString());
    }

    /**
     * Sets the text of an EditText on the form by its id.
     */
    private static void type(AuditingApplyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** A new client (添加客户信息申请): the required name first, then the place from the map picker, and the save. */
    @Test
    public void aNewClientApplicationNeedsItsNameAndIsSaved() throws Exception {
        AuditingClientListActivity activity = Robolectric.buildActivity(AuditingClientListActivity.class).setup().get();
        // The add button starts the form for a result; the form is built with that same intent, so
        // it gets the extras the list passed.
        activity.findViewById(R.id.tvAddClientInfo).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        AuditingApplyActivity form = Robolectric.buildActivity(AuditingApplyActivity.class, open.intent).setup().get();
        assertEquals("添加客户信息申请", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The title marks this as the new-client form, and llClientName is not shown.
        assertEquals(View.GONE, form.findViewById(R.id.llClientName).getVisibility());

        server.requests.clear();
        // Submitting with no name stops at a toast and sends no save.
        form.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入新客户名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("save4AppForClientModify"));

        type(form, R.id.etClientNumber, "KH009");
        type(form, R.id.etClientName, "Road King Tyres");
        type(form, R.id.etLinkman, "Zhao");
        type(form, R.id.etPhone, "13800000009");
        type(form, R.id.etAddress, "9 Ring Road");
        // The place is not typed: tvCountry opens the map screen for a result.
        form.findViewById(R.id.tvCountry).performClick();
        ShadowActivity.IntentForResult map = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(com.solrinix.app.view.MyMapViewActivity.class.getName(), map.intent.getComponent().getClassName());
        // as the map screen hands back the place picked
        shadowOf(form).receiveResult(map.intent, 1, new Intent().putExtra("province", "湖北省").putExtra("provinceId", "42")
                .putExtra("city", "武汉市").putExtra("cityId", "4201").putExtra("country", "洪山区").putExtra("countyId", "420111")
                .putExtra("longitude", 114.25).putExtra("latitude", 30.5).putExtra("locDesc", "湖北省武汉市洪山区"));
        // The result's province and county names fill their fields, and the ids are kept for the
        // save.
        assertEquals("湖北省", ((TextView) form.findViewById(R.id.tvProvince)).getText().toString());
        assertEquals("洪山区", ((TextView) form.findViewById(R.id.tvCounty)).getText().toString());

        // State "1" with an empty message is still a success; the toast then shows the save text
        // checked below.
        server.answer("save4AppForClientModify", "{\"state\":\"1\",\"message\":\"\"}");
        form.findViewById(R.id.tv_submit).performClick();
        // Finishing marks the accepted save.
        assertTrue(DealerServerStandIn.await(form::isFinishing));
        DealerServerStandIn.Request sent = server.last("save4AppForClientModify");
        // A new-client form saves with applyType "1", the same value the filter used for this
        // type.
        assertEquals("1", sent.param("applyType"));
        assertEquals("KH009", sent.param("num"));
        assertEquals("Road King Tyres", sent.param("name"));
        assertEquals("Zhao", sent.param("linkPersonnel"));
        // The phone field goes out as mobileTel1 and the contact as linkPersonnel.
        assertEquals("13800000009", sent.param("mobileTel1"));
        // The ids come from the map result extras, not from the names shown.
        assertEquals("42", sent.param("provinceId"));
        assertEquals("4201", sent.param("cityId"));
        assertEquals("420111", sent.param("countyId"));
        // The latitude extra 30.5 is sent as gpsLatitude.
        assertEquals("30.5", sent.param("gpsLatitude"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Result code 1 is the code the list reloads on.
        assertEquals(1, shadowOf(form).getResultCode());
    }
}
