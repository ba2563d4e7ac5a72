package com.solrinix.app.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Adding a claim: goods, batch and storage come from the previous claim, cause and result are picked, the claim is saved. */
@RunWith(RobolectricTestRunner.class)
public class AddClaimsActivityTest {
    private DealerServerStandIn server;
    private AddClaimsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication())
                .answer("getOldBatchNum4This", "{\"state\":\"1\",\"oldBatchNum\":\"0007\"}")
                .answer("getPathogeny", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":5,\"name\":\"bulge\"}]}")
                .answer("getJudgeResult", "{\"state\":1,\"totalPage\":1,\"result\":[{\"id\":8,\"name\":\"paid\",\"resultProperty\":\"赔\"}]}");
        // The extras ClaimsActivity passes on after "continue adding": goods id packed with depths, charge and storage.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClaimsActivity.class)
                .putExtra("ADD", true).putExtra("goodsName", "205/55R16").putExtra("batchName", "B-2024")
                .putExtra("oldBatchId", "31").putExtra("goodsId", "g9dtdsn-3,12,2,10,s4,A-01");
        activity = Robolectric.buildActivity(AddClaimsActivity.class, intent).setup().get();
        final TextView defaultNumber = activity.findViewById(R.id.tv_defultBatchNumber);
        assertTrue(DealerServerStandIn.await(() -> defaultNumber.getText().toString().contains("0007")));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void pick(int field, String method) throws Exception {
        Thread.sleep(250);
        activity.findViewById(field).performClick();
        assertTrue(DealerServerStandIn.await(() -> server.last(method) != null));
        Thread.sleep(250);
        activity.onItemClick(null, null, 1, 0);
    }

    private void save() throws Exception {
        Thread.sleep(250);
        activity.findViewById(R.id.tv_baseactivity_operate).performClick();
    }

    @Test
    public void claimIsSavedWithItsFieldsAndContinueCarriesTheGoodsOn() throws Exception {
        pick(R.id.tv_symPtom, "getPathogeny");
        ((EditText) activity.findViewById(R.id.et_tireCode)).setText("TY778");
        ((EditText) activity.findViewById(R.id.et_moreFlowers)).setText("4");
        pick(R.id.tv_identityResult, "getJudgeResult");
        // fee = (12 - 2 - 0 - 4) * 10
        assertEquals("60", ((EditText) activity.findViewById(R.id.et_moSunFei)).getText().toString().replaceAll("\\.0+$", ""));

        server.answer("PhoneComJudgeRealAction.do?method=save", "{\"state\":\"1\"}");
        save();
        assertTrue(DealerServerStandIn.await(() -> server.last("method=save") != null));
        DealerServerStandIn.Request req = server.last("method=save");
        assertEquals("g9", req.param("goodsId"));
        assertEquals("TY778", req.param("tyreNum"));
        assertEquals("5", req.param("pathogenyId"));
        assertEquals("8", req.param("judgeResultId"));
        assertEquals("31", req.param("oldBatchId"));
        assertEquals("s4", req.param("comStorageId"));
        assertEquals("10", req.param("everyMillimeterCharge"));

        assertTrue(DealerServerStandIn.await(() -> "保存成功,是否继续添加？".equals(activity.mTextViewMsg.getText().toString())));
        Thread.sleep(250);
        activity.mButtonOK.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1, shadow.getResultCode());
        assertEquals("g9dtdsn-3,12,2,10,s4,A-01", shadow.getResultIntent().getStringExtra("goodsId"));
    }

    @Test
    public void claimWithoutTyreNumberOrCauseIsNotSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_moreFlowers)).setText("4");
        save();
        ((EditText) activity.findViewById(R.id.et_tireCode)).setText("TY778");
        save();
        Thread.sleep(500);
        assertNull(server.last("method=save"));
    }
}
