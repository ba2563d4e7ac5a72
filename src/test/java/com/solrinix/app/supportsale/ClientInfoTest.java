package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.Picker;
import com.solrinix.app.Rows;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Client info (menu 400701): the client list, a client's info form and its save, and the client picker. */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * True once at least one data row is present past the headers and footers.
     */
    private static boolean filled(ListView list) {
        return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
    }

    /** The list as home opens it for an operator who is not a client (state 2): searched by name, rows open. */
    @Test
    public void listSearchesByNameAndOpensAClientOrItsVisit() throws Exception {
        // C1 is developed and 1.2 away; C2 is not developed.
        server.answer("method=getClientModify", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"C1\",\"name\":\"Tyre Shop\",\"com\":\"North Co\",\"linkPersonnel\":\"Li\",\"tel\":\"555\","
                + "\"developeSignName\":\"已开发\",\"distance\":\"1.2\",\"address\":\"1 Road\"},"
                + "{\"id\":\"C2\",\"name\":\"Wheel Mart\",\"developeSignName\":\"未开发\",\"distance\":\"3\"}]}");
        // addBttag "1" gives the list its add button; xiugaiBttag is passed on to the form.
        Intent open = new Intent().putExtra("addBttag", "1").putExtra("xiugaiBttag", "1").putExtra("TITLE1", "客户信息");
        ClientInfoListActivity activity = Robolectric.buildActivity(ClientInfoListActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_client_info)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> filled(list)));
        assertEquals("1", server.last("getClientModify").param("pageNo"));
        assertEquals("新增", ((TextView) activity.findViewById(R.id.tv_baseactivity_operate)).getText().toString());

        // Cleared so the search's own request is the one found.
        server.requests.clear();
        ((EditText) activity.findViewById(R.id.et_input)).setText("Tyre");
        activity.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("getClientModify") != null));
        assertEquals("Tyre", server.last("getClientModify").param("clientName"));
        // Data rows begin after the headers.
        int first = list.getHeaderViewsCount();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == first + 2));
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("Tyre Shop", ((TextView) row.findViewById(R.id.item_tvClient)).getText().toString());
        // The distance is shown with Km appended.
        assertEquals("1.2Km", ((TextView) row.findViewById(R.id.item_tvDistance)).getText().toString());
        // The sale detail block shows for the developed client C1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_sale_detail).getVisibility());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClientInfoDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", detail.getStringExtra("clientId"));
        // The edit right from the list's intent reaches the form unchanged.
        assertEquals("1", detail.getStringExtra("xiugaiBttag"));
        // The visit link is on the second row, C2.
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.item_tvVisit).performClick();
        Intent visit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkerVisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("C2", visit.getStringExtra("clientId"));
        assertEquals("Wheel Mart", visit.getStringExtra("clientName"));
        // A visit opened from the list marks the operator as company personnel.
        assertTrue(visit.getBooleanExtra("isComPersonnel", false));
    }

    private ClientInfoDetailNewActivity form() throws Exception {
        // Opens C1 and checks that the form's own request asked for that client.
        ClientInfoDetailNewActivity activity = form(new Intent().putExtra("clientId", "C1"));
        assertEquals("C1", server.last("getClientInfoShowPage").param("clientId"));
        return activity;
    }

    private ClientInfoDetailNewActivity form(Intent open) throws Exception {
        // A required name field and an optional tel field, both editable inputs.
        server.answer("getClientInfoShowPage", "{\"state\":1,\"result\":["
                + "{\"name\":\"名称\",\"param\":\"name\",\"value\":\"Tyre Shop\",\"mustInput\":\"1\",\"input\":true,\"canEdit\":true},"
                + "{\"name\":\"电话\",\"param\":\"tel\",\"value\":\"555\",\"mustInput\":\"0\",\"input\":true,\"canEdit\":true}]}");
        ClientInfoDetailNewActivity activity = Robolectric.buildActivity(ClientInfoDetailNewActivity.class, open).setup().get();
        RecyclerView fields = activity.findViewById(R.id.rv_client_info);
        // Waits for two laid-out child views, not just two adapter items, since fields are then
        // reached with getChildAt.
        assertTrue(DealerServerStandIn.await(() -> fields.getChildCount() == 2));
        return activity;
    }

    private void editField(ClientInfoDetailNewActivity activity, int row, String text) {
        // row is a child index among the laid-out views; with both fields laid out, it equals the
        // field's position.
        RecyclerView fields = activity.findViewById(R.id.rv_client_info);
        ((EditText) fields.getChildAt(row).findViewById(R.id.et_input_content)).setText(text);
    }

    @Test
    public void aClientsInfoIsEditedAndSaved() throws Exception {
        server.answer("save4App", "{\"state\":\"1\",\"message\":\"保存成功\"}");
        ClientInfoDetailNewActivity activity = form();
        RecyclerView fields = activity.findViewById(R.id.rv_client_info);
        assertEquals("Tyre Shop", ((EditText) fields.getChildAt(0).findViewById(R.id.et_input_content)).getText().toString());
        editField(activity, 1, "556");
        // On the form, the operate button saves.
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        assertTrue(DealerServerStandIn.await(activity::isFinishing));
        // The save is looked up by its full action path.
        DealerServerStandIn.Request sent = server.last("MobilePhoneClientAction.do?method=save4App");
        assertEquals("C1", sent.param("clientId"));
        assertEquals("Tyre Shop", sent.param("name"));
        // Only tel was changed; name is sent with its loaded value.
        assertEquals("556", sent.param("tel"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 添加 in the visit's client choice (the 400720 right) and 新增 on the client list (addBttag "1"): after the save
     * 继续添加 OK hands back 1, and the caller opens a blank form again.
     */
    @Test
    public void aClientAddedAsksToAddAnother() throws Exception {
        // The 400720 right is stored as the only menu entry before the visit choice is built,
        // which gives that screen its add button.
        new MenuUtil(RuntimeEnvironment.getApplication()).setDataList("spmenu",
                Collections.singletonList(new SpMenu(400720, -1, "新增客户", "", "", "1", "0")));
        // One reply serves the saves of both callers in turn.
        server.answer("save4App", "{\"state\":\"1\",\"message\":\"保存成功\"}");
        addAnother(Robolectric.buildActivity(VisitSelectActivity.class).setup().get());
        addAnother(Robolectric.buildActivity(ClientInfoListActivity.class, new Intent().putExtra("addBttag", "1")).setup().get());
    }

    /**
     * Opens a blank form from the caller, saves it, answers OK to add another and expects the
     * caller to start the form again.
     */
    private void addAnother(Activity caller) throws Exception {
        caller.findViewById(R.id.tv_baseactivity_operate).performClick();
        Intent add = shadowOf(caller).getNextStartedActivityForResult().intent;
        ClientInfoDetailNewActivity activity = form(add);
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        // Both the save and the dialog must exist before the dialog is read.
        assertTrue(DealerServerStandIn.await(() -> server.last("save4App") != null && activity.alertDialog != null));
        // A new client is saved with an empty clientId.
        assertEquals("", server.last("save4App").param("clientId"));
        Dialog dialog = activity.alertDialog;
        assertEquals("保存成功,是否继续添加？", ((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString());
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        // OK finishes the form at once.
        assertTrue(activity.isFinishing());
        // The form's result is handed to the caller by hand, and the caller answers by starting
        // the form again.
        shadowOf(caller).receiveResult(add, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Intent again = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(ClientInfoDetailNewActivity.class.getName(), again.getComponent().getClassName());
        // The form is opened again in add mode.
        assertTrue(again.getBooleanExtra(VisitSelectActivity.ISADD, false));
    }

    /** A client opened from the list without the 400701 edit right (xiugaiBttag "0"): no 保存, no way into 经营品牌. */
    @Test
    public void withoutTheEditRightTheFormCannotBeSaved() throws Exception {
        // The second field is 经营品牌, marked editable by the server.
        server.answer("method=getClientModify", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"C1\",\"name\":\"Tyre Shop\",\"developeSignName\":\"已开发\"},{\"id\":\"C2\",\"name\":\"Wheel Mart\",\"developeSignName\":\"未开发\"}]}")
                .answer("getClientInfoShowPage", "{\"state\":1,\"result\":["
                + "{\"name\":\"名称\",\"param\":\"name\",\"value\":\"Tyre Shop\",\"input\":true,\"canEdit\":true},"
                + "{\"name\":\"经营品牌\",\"param\":\"manageTagIds\",\"value\":\"B1\",\"canEdit\":true}]}");
        // xiugaiBttag "0" withholds the edit right from clients opened from this list.
        ClientInfoListActivity clients = Robolectric.buildActivity(ClientInfoListActivity.class,
                new Intent().putExtra("xiugaiBttag", "0")).setup().get();
        ListView list = ((PullToRefreshListView) clients.findViewById(R.id.lv_client_info)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> filled(list)));
        // Opens the first client, C1.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        ClientInfoDetailNewActivity activity = Robolectric.buildActivity(ClientInfoDetailNewActivity.class,
                shadowOf(clients).getNextStartedActivity()).setup().get();
        RecyclerView fields = activity.findViewById(R.id.rv_client_info);
        // Adapter items are counted here, since no field is edited through child views.
        assertTrue(DealerServerStandIn.await(() -> fields.getAdapter().getItemCount() == 2));
        // Without the edit right, the save button is hidden even though the fields are marked
        // editable.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_baseactivity_operate).getVisibility());
        Rows.row(fields, 1).findViewById(R.id.tv_manageTags_detail).performClick();
        // Tapping the brand detail starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSaved() throws Exception {
        ClientInfoDetailNewActivity activity = form();
        // Empties the required name.
        editField(activity, 0, "");
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
        // The toast names the empty field by its server label.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // No save is sent.
        assertNull(server.last("save4App"));
    }

    /** The client picker as the order and finance screens open it: searched by name, the row picked is handed back. */
    @Test
    public void pickerSearchesClientsAndHandsBackThePickedOne() throws Exception {
        server.answer("method=getClient", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"C1\",\"name\":\"Tyre Shop\",\"sellSettlementWayId\":\"S1\",\"sellSettlementWayName\":\"月结\"},"
                + "{\"id\":\"C2\",\"name\":\"Wheel Mart\"}]}");
        // comId "9" is forwarded to the client query.
        Intent open = new Intent().putExtra("QUERYACTIVITY", true).putExtra("QUERYTITLE", "客户").putExtra("comId", "9");
        ClientInfoQueryActivity picker = Robolectric.buildActivity(ClientInfoQueryActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> filled(list)));
        // The title is built from the QUERYTITLE 客户.
        assertEquals("选择客户", ((TextView) picker.findViewById(R.id.tv_baseactivity_title)).getText().toString());
        server.requests.clear();
        ((EditText) picker.findViewById(R.id.et_input)).setText("Shop");
        picker.findViewById(R.id.btn_search).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=getClient") != null));
        DealerServerStandIn.Request sent = server.last("method=getClient");
        assertEquals("Shop", sent.param("clientName"));
        assertEquals("9", sent.param("comId"));
        // A search starts again from page 1.
        assertEquals("1", sent.param("pageNo"));
        // Runs pending main looper tasks so the searched rows are in the adapter before a row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Tyre Shop", ((TextView) row.findViewById(R.id.tv_item_filter)).getText().toString());

        // The position includes the headers, as the list's own click would.
        list.performItemClick(row, list.getHeaderViewsCount(), 0);
        // Result code 2 is the plain pick.
        assertEquals(2, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("C1", picked.getStringExtra("Id"));
        assertEquals("Tyre Shop", picked.getStringExtra("Name"));
        // TypeId carries the client's settlement way id.
        assertEquals("S1", picked.getStringExtra("TypeId"));
        assertTrue(picker.isFinishing());
    }

    /** Opens the picker as a caller does (extras given) and taps its row (from 0) once listed. */
    private ClientInfoQueryActivity tap(Intent open, int row) throws Exception {
        ClientInfoQueryActivity picker = Robolectric.buildActivity(ClientInfoQueryActivity.class, open.putExtra("QUERYACTIVITY", true)).setup().get();
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_clientinfo_query)).getRefreshableView();
        // Waits until the asked-for row exists, that is, until the count passes headers + row +
        // footers.
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + row + list.getFooterViewsCount()));
        // A null view is passed; the position includes the headers.
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        return picker;
    }

    /**
     * Each caller gets the code it waits for: 2, 10/11 with addBttag "2" (type/brand), 14 for 欠款期间; 付款方式+ tells whether the mode
     * uses the balance; the visit goods' 分类 is served from getClass and its pick fills the goods' category.
     */
    @Test
    public void pickerAnswersEachCallerWithItsCode() throws Exception {
        // Each title is served by its own query. p2's payment property 5 is in unBalanceValues [4,
        // 5], while p1's property 1 is not.
        server.answer("method=getType", "{\"state\":1,\"result\":[{\"id\":\"y1\",\"typeName\":\"轿车胎\"},{\"id\":\"y2\",\"typeName\":\"卡车胎\"}]}")
                .answer("method=getTagFromStore", "{\"state\":1,\"result\":[{\"id\":\"t1\",\"name\":\"Michelin\"},{\"id\":\"t2\",\"name\":\"Bridgestone\"}]}")
                .answer("method=getArrearageQuotaCycle", "{\"state\":1,\"result\":[{\"id\":\"q1\",\"name\":\"2026-03\"},{\"id\":\"q2\",\"name\":\"2026-04\"}]}")
                .answer("pagedQueryOnLinePaymentMode", "{\"state\":1,\"unBalanceValues\":[\"4\",\"5\"],\"result\":["
                        + "{\"id\":\"p1\",\"name\":\"转账\",\"paymentModeProperty\":\"1\"},{\"id\":\"p2\",\"name\":\"预付款\",\"paymentModeProperty\":\"5\"}]}")
                .answer("MobilePhoneAction.do?method=getClass", "{\"state\":1,\"result\":[{\"id\":\"c1\",\"name\":\"半钢\"},{\"id\":\"c2\",\"name\":\"全钢\"}]}");
        // Row 1 of the types is 卡车胎.
        ClientInfoQueryActivity type = tap(new Intent().putExtra("QUERYTITLE", "类型"), 1);
        assertEquals(2, shadowOf(type).getResultCode());
        assertEquals("卡车胎", shadowOf(type).getResultIntent().getStringExtra("Name"));
        // The same type pick with addBttag "2" answers 10 instead of 2.
        assertEquals(10, shadowOf(tap(new Intent().putExtra("QUERYTITLE", "类型").putExtra("addBttag", "2"), 1)).getResultCode());
        ClientInfoQueryActivity brand = tap(new Intent().putExtra("QUERYTITLE", "品牌1").putExtra("addBttag", "2"), 1);
        assertEquals(11, shadowOf(brand).getResultCode());
        assertEquals("t2", shadowOf(brand).getResultIntent().getStringExtra("Id"));
        // Row 0 of the debt periods; only the code is checked.
        assertEquals(14, shadowOf(tap(new Intent().putExtra("QUERYTITLE", "欠款期间"), 0)).getResultCode());
        ClientInfoQueryActivity mode = tap(new Intent().putExtra("QUERYTITLE", "付款方式+"), 1);
        assertEquals(2, shadowOf(mode).getResultCode());
        // p2's property is listed in unBalanceValues, so showCZ is true.
        assertTrue(shadowOf(mode).getResultIntent().getBooleanExtra("showCZ", false));
        // p1's property is not listed; because the lookup defaults to true, false here means it
        // was sent as false.
        assertFalse(shadowOf(tap(new Intent().putExtra("QUERYTITLE", "付款方式+"), 0)).getResultIntent().getBooleanExtra("showCZ", true));
        // The visit goods screen with isFinishSign "1"; tapping 分类 opens the picker, which is
        // served from getClass.
        AddVisitGoodsActivity goods = Robolectric.buildActivity(AddVisitGoodsActivity.class, new Intent().putExtra("isFinishSign", "1")).setup().get();
        goods.findViewById(R.id.tv_choice_category).performClick();
        // Index 1 is c2, 全钢.
        assertEquals("c2", Picker.pick(goods, 1).getStringExtra("Id"));
        // The class query is sent with an empty className.
        assertEquals("", server.last("getClass").param("className"));
        ListView rows = goods.findViewById(R.id.listview_add_item);
        // The pick fills the category of the first goods row.
        assertEquals("全钢", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_choice_category)).getText().toString());
    }
}
