/*
 * Robolectric tests for GoodsEvaluateActivity. Each test answers searchForAddEvaluate with an
 * order's goods and answers the evaluation save. It opens the activity with orderId o9 and waits
 * until the list has laid out one row per goods. It then types text, submits, and waits for the
 * activity to finish. The checks read the save request's formInfo fields, each shaped as
 * goodsId,comId,text,stars followed by a trailing comma. A row whose stars were never touched is
 * sent with 5.
 */
package com.solrinix.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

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

/** Reviewing an order: each goods of the order gets its stars and its text. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluateTest {
    /**
     * Made anew in each setUp and closed in tearDown.
     */
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new DealerServerStandIn().point(RuntimeEnvironment.getApplication());
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).putString("token_id", "T1");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * getChildAt indexes laid-out child views, not adapter positions. The row number works here
     * only because every goods row fits on screen.
     */
    private EditText text(ListView goods, int row) {
        return goods.getChildAt(row).findViewById(R.id.item_etEvaluete);
    }

    @Test
    public void eachGoodsIsSentWithItsOwnTextAndStars() throws Exception {
        server.answer("searchForAddEvaluate", "{\"state\":1,\"result\":["
                + "{\"goodsId\":\"g1\",\"comId\":\"c1\",\"goodsName\":\"Tyre 205/55R16\"},"
                + "{\"goodsId\":\"g2\",\"comId\":\"c1\",\"goodsName\":\"Tyre 195/65R15\"}]}")
                .answer("MallClientEvaluateAction.do?method=save", "{\"state\":1,\"message\":\"评价成功\"}");
        // the extras of the order details' 评价 button
        Intent open = new Intent().putExtra("orderId", "o9").putExtra("source", "订单").putExtra("sourceId", "o9");
        GoodsEvaluateActivity activity = Robolectric.buildActivity(GoodsEvaluateActivity.class, open).setup().get();
        ListView goods = activity.findViewById(R.id.lvGoodsEvaluate);
        // Two children mean both goods rows are laid out, so text(goods, 1) can find its field.
        assertTrue(DealerServerStandIn.await(() -> goods.getChildCount() == 2));
        assertEquals("o9", server.last("searchForAddEvaluate").param("orderId"));

        text(goods, 0).setText("good grip");
        text(goods, 1).setText("quiet ride");
        RatingBar stars = goods.getChildAt(0).findViewById(R.id.item_rbStar);
        // setRating by itself does not call the listener the activity reads stars from. The call
        // on the next line makes that happen.
        stars.setRating(3);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 3, true); // as the user's touch reports it
        // Runs the work posted to the main looper so the rating is stored before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        // The activity finishing marks that the save answer came back. Only after that is the
        // request read.
        assertTrue(DealerServerStandIn.await(activity::isFinishing));
        DealerServerStandIn.Request sent = server.last("method=save");
        // Row 0 carries the 3 stars given above. Row 1 had no rating, so it is sent with 5 on the
        // next line.
        assertEquals("g1,c1,good grip,3,", sent.param("formInfo0"));
        assertEquals("g2,c1,quiet ride,5,", sent.param("formInfo1"));
        // formInfos lists the names of the per-goods parameters, in row order.
        assertEquals("formInfo0,formInfo1", sent.param("formInfos"));
    }

    /** A comma in a comment would split the text into two of the server's comma-separated fields, moving the stars and images. */
    @Test
    public void aCommentWithACommaKeepsTheStarsInTheirField() throws Exception {
        // otherSetJArray adds one other-evaluation group for company c1, with one detail d1. It
        // fills lvEvaluate with one row.
        server.answer("searchForAddEvaluate", "{\"state\":1,\"result\":[{\"goodsId\":\"g1\",\"comId\":\"c1\",\"goodsName\":\"Tyre 205/55R16\"}],"
                + "\"otherSetJArray\":[{\"comId\":\"c1\",\"name\":\"服务\",\"describeSign\":\"1\",\"details\":[{\"detailId\":\"d1\",\"detailName\":\"态度\"}]}]}")
                .answer("MallClientEvaluateAction.do?method=save", "{\"state\":1,\"message\":\"评价成功\"}");
        Intent open = new Intent().putExtra("orderId", "o9").putExtra("source", "订单").putExtra("sourceId", "o9");
        GoodsEvaluateActivity activity = Robolectric.buildActivity(GoodsEvaluateActivity.class, open).setup().get();
        ListView goods = activity.findViewById(R.id.lvGoodsEvaluate);
        ListView other = activity.findViewById(R.id.lvEvaluate);
        assertTrue(DealerServerStandIn.await(() -> goods.getChildCount() == 1 && other.getChildCount() == 1));

        text(goods, 0).setText("good grip, quiet");
        text(other, 0).setText("fast, kind");
        activity.findViewById(R.id.btn_submit).performClick();
        assertTrue(DealerServerStandIn.await(activity::isFinishing));
        DealerServerStandIn.Request sent = server.last("method=save");
        // The ASCII comma in the typed text is sent as the full-width "，". A split on "," still
        // yields goodsId, comId, text and stars, giving "g1,c1,good grip， quiet,5,".
        assertEquals("g1,c1,good grip， quiet,5,", sent.param("formInfo0"));
        // The other-evaluation field is detailId,comId,text,stars with no trailing comma, and it
        // gets the same comma swap.
        assertEquals("d1,c1,fast， kind,5", sent.param("formOtherInfo0"));
    }
}
