/*
 * Tests the fleet service history list in its two modes and the work-order screens it leads to,
 * all against DealerServerStandIn. The first three tests start from ServiceHistoryActivity with
 * setUp's two orders. They use open() to wait for the orders and lay the list out, then follow a
 * row click by taking the started Intent from the shadow and building the next activity from it.
 * Answers for each next screen are registered before that screen is built, so they are in place
 * for the requests it sends.
 */
package com.solrinix.app.motorcade;

import static com.solrinix.app.Picker.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.DealerServerStandIn;
import com.solrinix.app.utils.DateUtil;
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
 * Fleet service history (menu 400785) lists the work orders of the month; a submitted one opens its detail, an
 * unsubmitted one its form. Its approval (menu 400786) lists the submitted, unchecked orders and approves one.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {
    /**
     * Two orders, one for each branch. w1 is submitted (finishSign 1), unchecked, and confirmed
     * but not signed by the driver; w2 is unsubmitted. The same reply answers both the history and
     * the approval query, so the modes are told apart by the request parameters.
     */
    private static final String ORDERS = "{\"state\":\"1\",\"totalPage\":1,\"totalCount\":\"2\",\"data\":["
            + "{\"id\":\"w1\",\"finishSign\":\"1\",\"checkSign\":\"0\",\"affirmSign\":\"1\",\"driverAffirmSign\":\"0\","
            + "\"dates\":\"2026-04-01\",\"number\":\"FW-01\",\"driverName\":\"Zhang\",\"registrationMark\":\"粤A1234\",\"clientCarNum\":\"F-01\"},"
            + "{\"id\":\"w2\",\"finishSign\":\"0\",\"dates\":\"2026-04-02\",\"number\":\"FW-02\",\"driverName\":\"Zhao\","
            + "\"registrationMark\":\"粤A5678\",\"clientCarNum\":\"F-02\"}]}";
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication()).answer("pagedQueryModel", ORDERS);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * RecyclerView creates view holders only during layout. Without the measure and layout at 480
     * by 2000 px, findViewHolderForAdapterPosition would return null.
     */
    private RecyclerView open(ServiceHistoryActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthsOrdersOpenTheirDetailOrTheirForm() throws Exception {
        ServiceHistoryActivity activity = Robolectric.buildActivity(ServiceHistoryActivity.class,
                new Intent().putExtra("menuTitle", "车队服务记录")).setup().get();
        RecyclerView list = open(activity);
        DealerServerStandIn.Request req = server.last("pagedQueryModel");
        // date1 is the first day of the current month, formatted the same way: month 4 is padded
        // to 04, giving year-04-01.
        assertEquals(String.format("%d-%02d-01", DateUtil.getCurYear(), DateUtil.getCurMonth()), req.param("date1"));
        // History mode filters on neither state, so both flags are sent empty.
        assertEquals("", req.param("finishSign"));
        assertEquals("", req.param("checkSign"));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_all_count));
        // w1's label comes from its flags: finishSign 1, checkSign 0, affirmSign 1,
        // driverAffirmSign 0.
        assertEquals("未审核(已确认未签名)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_servicetype));
        assertEquals("未提交", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_servicetype));

        // A submitted order opens ConstructionDetailActivity with its id and affirmSign.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConstructionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("affirmSign"));
        // An unsubmitted order opens ConstructionAddActivity, its editable form.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConstructionAddActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("w2", form.getStringExtra("id"));
    }

    @Test
    public void anUnsubmittedOrdersFormListsItsNewTyresAndDropsOne() throws Exception {
        ServiceHistoryActivity activity = Robolectric.buildActivity(ServiceHistoryActivity.class,
                new Intent().putExtra("menuTitle", "车队服务记录")).setup().get();
        open(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        // The form requests service types, change reasons, the order itself and its car. The
        // order's two goods are the new tyres expected in rv_new.
        server.answer("listCarTeamServiceType", "{\"state\":\"1\",\"result\":[{\"id\":\"s1\",\"name\":\"换外胎\"}]}")
                .answer("listChakraChangeReason", "{\"state\":\"1\",\"result\":[{\"id\":\"r1\",\"name\":\"磨损\"}]}")
                .answer("method=searchOne", "{\"state\":\"1\",\"id\":\"w2\",\"number\":\"FW-02\",\"clientCarId\":\"car2\",\"qrImgSrc\":[],\"chakras\":[],"
                        + "\"goods\":[{\"goodsId\":\"g1\",\"goodsName\":\"轮胎205\",\"num\":\"2\",\"typeName\":\"外胎\"},"
                        + "{\"goodsId\":\"g2\",\"goodsName\":\"轮胎215\",\"num\":\"1\",\"typeName\":\"外胎\"}]}")
                .answer("findClientCarById", "{\"state\":\"1\",\"chakras\":[]}");
        ConstructionAddActivity add = Robolectric.buildActivity(ConstructionAddActivity.class, form).setup().get();
        RecyclerView tyres = add.findViewById(R.id.rv_new);
        assertTrue(DealerServerStandIn.await(() -> tyres.getAdapter().getItemCount() == 2));
        // The id sent is the one the list put in the Intent.
        assertEquals("w2", server.last("method=searchOne").param("id"));
        tyres.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tyres.layout(0, 0, 480, 800); // binds the rows: each registers its delete button
        View second = tyres.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("轮胎215", text(second, R.id.tv_name));

        // Deleting only asks at first. The row stays until OK is pressed, after which one of the
        // two rows remains.
        second.findViewById(R.id.tv_delete).performClick();
        assertEquals("是否删除该新胎？", add.mTextViewMsg.getText().toString());
        add.mButtonOK.performClick();
        assertEquals(1, tyres.getAdapter().getItemCount());
    }

    @Test
    public void approvalListsSubmittedUncheckedOrdersAndApprovesOne() throws Exception {
        // The from extra set to check switches the list to approval.
        ServiceHistoryActivity activity = Robolectric.buildActivity(ServiceHistoryActivity.class,
                new Intent().putExtra("from", "check").putExtra("menuTitle", "车队服务记录审批")).setup().get();
        RecyclerView list = open(activity);
        DealerServerStandIn.Request req = server.last("pagedQueryModel");
        // Approval asks for submitted (finishSign 1), unchecked (checkSign 0) orders with fromPage
        // 1 and no month, and it hides the add button.
        assertEquals("1", req.param("finishSign"));
        assertEquals("0", req.param("checkSign"));
        assertEquals("1", req.param("fromPage"));
        assertEquals("", req.param("date1"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add).getVisibility());

        // The click passes from=check on, so the detail opens as an approval.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("check", next.getStringExtra("from"));

        // The order holds one chakra entry on wheel k1 (左前), with tyre TY778 and service s1. The
        // car reply lists k1 and k2 with their mileage.
        server.answer("listCarTeamServiceType", "{\"state\":\"1\",\"result\":[{\"id\":\"s1\",\"name\":\"换外胎\"},{\"id\":\"s2\",\"name\":\"补胎\"}]}")
                .answer("listChakraChangeReason", "{\"state\":\"1\",\"result\":[{\"id\":\"r1\",\"name\":\"磨损\"},{\"id\":\"r2\",\"name\":\"人为报废\"}]}")
                .answer("method=searchOne", "{\"state\":\"1\",\"id\":\"w1\",\"comId\":\"5\",\"number\":\"FW-01\",\"registrationMark\":\"粤A1234\","
                        + "\"clientName\":\"Fleet Co\",\"clientCarId\":\"car1\",\"affirmSign\":\"1\",\"goods\":[],\"qrImgSrc\":[],"
                        + "\"chakras\":[[{\"id\":\"x1\",\"clientCarChakraId\":\"k1\",\"clientCarChakraName\":\"左前\",\"tyreNum\":\"TY778\","
                        + "\"carTeamServiceTypeIds\":\"s1\",\"carTeamServiceTypeNames\":\"换外胎\",\"chakraChangeReasonId\":\"r1\"}]]}")
                .answer("findClientCarById", "{\"state\":\"1\",\"chakras\":[[{\"clientCarChakraName\":\"\"}," // a two-wheel axle: its four places, the outer two empty
                        + "{\"clientCarChakraId\":\"k1\",\"clientCarChakraName\":\"左前\",\"chakraRealRunMileage\":\"1200\"},"
                        + "{\"clientCarChakraId\":\"k2\",\"clientCarChakraName\":\"右前\",\"chakraRealRunMileage\":\"900\"},{\"clientCarChakraName\":\"\"}]]}");
        final ConstructionDetailActivity detail = Robolectric.buildActivity(ConstructionDetailActivity.class, next).setup().get();
        // TY778 showing means the order has been applied. The car query then carries the order's
        // clientCarId, car1.
        assertTrue(DealerServerStandIn.await(() -> "TY778".equals(text(detail.getWindow().getDecorView(), R.id.et_tyreNum))));
        assertEquals("car1", server.last("findClientCarById").param("clientCarId"));
        assertEquals("FW-01", text(detail.getWindow().getDecorView(), R.id.tv_number));
        TextView operate = detail.findViewById(R.id.tv_operate);
        // In approval mode the operate button offers 审核通过.
        assertEquals("审核通过", operate.getText().toString());

        server.answer("method=check", "{\"state\":\"1\"}");
        // The click only asks for confirmation; the check request goes out after OK.
        detail.onViewClicked(operate); // the handler ButterKnife binds
        assertEquals("是否审核通过？", detail.mTextViewMsg.getText().toString());
        detail.mButtonOK.performClick();
        // A successful check finishes the detail with result code 2 and the toast 审核成功.
        assertTrue(DealerServerStandIn.await(detail::isFinishing));
        assertEquals("w1", server.last("method=check").param("id"));
        assertEquals(2, shadowOf(detail).getResultCode());
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }

    /** An unconfirmed service's image is deleted by its id after a long press and 确定. */
    @Test
    public void aServiceImageIsDeletedByItsId() throws Exception {
        // affirmSign 0, in both the reply and the Intent, marks the service as unconfirmed. The
        // reply holds one image, i7.
        server.answer("listCarTeamServiceType", "{\"state\":\"1\",\"result\":[{\"id\":\"s1\",\"name\":\"换外胎\"}]}")
                .answer("listChakraChangeReason", "{\"state\":\"1\",\"result\":[{\"id\":\"r1\",\"name\":\"磨损\"}]}")
                .answer("method=searchOne", "{\"state\":\"1\",\"id\":\"w1\",\"comId\":\"5\",\"number\":\"FW-01\",\"clientCarId\":\"car1\","
                        + "\"affirmSign\":\"0\",\"goods\":[],\"chakras\":[],\"qrImgSrc\":[{\"imgId\":\"i7\",\"imgUrl\":\"/img/i7.jpg\"}]}")
                .answer("findClientCarById", "{\"state\":\"1\",\"chakras\":[]}")
                .answer("deleteFileNew", "{\"state\":\"1\",\"message\":\"删除成功\"}");
        // Built directly, with the extras a list click would set.
        ConstructionDetailActivity detail = Robolectric.buildActivity(ConstructionDetailActivity.class,
                new Intent().putExtra("id", "w1").putExtra("affirmSign", "0")).setup().get();
        android.widget.GridView images = detail.findViewById(R.id.grid_upload_service_pictures);
        // The grid counts one cell more than the single image, so a count of 2 means the image has
        // loaded. The wait also requires that the car query has gone out.
        assertTrue(DealerServerStandIn.await(() -> images.getAdapter().getCount() == 2 && server.last("findClientCarById") != null));
        // Position 1 is i7's cell, as the imgId sent confirms.
        images.getOnItemLongClickListener().onItemLongClick(images, null, 1, 1);
        assertEquals("是否删除该图片？", detail.mTextViewMsg.getText().toString());
        detail.mButtonOK.performClick();
        assertTrue(DealerServerStandIn.await(() -> images.getAdapter().getCount() == 1));
        assertEquals("i7", server.last("deleteFileNew").param("imgId"));
    }

    /** The form's 选择新胎 (SelectNewTireActivity, for the car's client): the warehouse, type and brand picked filter the stock searched. */
    @Test
    public void newTyresAreSearchedInTheWarehouseTypeAndBrandPicked() throws Exception {
        // listComWarehouse returns no warehouses, while getComWarehouseWithoutPurview returns two.
        // Since picking index 1 sends h2, the picker shows the second list.
        server.answer("listComWarehouse", "{\"state\":\"1\",\"result\":[]}")
                .answer("getComWarehouseWithoutPurview", "{\"state\":\"1\",\"result\":[{\"id\":\"h1\",\"name\":\"Main\"},{\"id\":\"h2\",\"name\":\"East\"}]}")
                .answer("method=getType", "{\"state\":\"1\",\"result\":[{\"id\":\"y1\",\"name\":\"外胎\"},{\"id\":\"y2\",\"name\":\"内胎\"}]}")
                .answer("method=getTagFromStore", "{\"state\":\"1\",\"result\":[{\"id\":\"t1\",\"name\":\"Michelin\"},{\"id\":\"t2\",\"name\":\"Bridgestone\"}]}")
                .answer("listCurrentStore", "{\"state\":\"1\",\"totalPage\":1,\"data\":[]}");
        // clientId k2 is the client whose stock is searched.
        SelectNewTireActivity select = Robolectric.buildActivity(SelectNewTireActivity.class, new Intent().putExtra("clientId", "k2")).setup().get();
        assertTrue(DealerServerStandIn.await(() -> server.last("listComWarehouse") != null));
        select.onViewClicked(select.findViewById(R.id.tv_cangku)); // the handler ButterKnife binds
        // Warehouse index 1 is East (h2), type index 0 is 外胎 (y1), and brand index 1 is
        // Bridgestone (t2).
        pick(select, 1);
        select.onViewClicked(select.findViewById(R.id.tv_type));
        pick(select, 0);
        select.onViewClicked(select.findViewById(R.id.tv_tag));
        pick(select, 1);
        View root = select.getWindow().getDecorView();
        assertEquals("East", text(root, R.id.tv_cangku));
        assertEquals("外胎", text(root, R.id.tv_type));
        assertEquals("Bridgestone", text(root, R.id.tv_tag));

        // The search sends the client together with the ids behind the three names picked.
        select.onViewClicked(select.findViewById(R.id.btn_search));
        assertTrue(DealerServerStandIn.await(() -> server.last("listCurrentStore") != null));
        DealerServerStandIn.Request search = server.last("listCurrentStore");
        assertEquals("k2", search.param("clientId"));
        assertEquals("h2", search.param("comWarehouseId"));
        assertEquals("y1", search.param("typeId"));
        assertEquals("t2", search.param("tagId"));
    }
}
