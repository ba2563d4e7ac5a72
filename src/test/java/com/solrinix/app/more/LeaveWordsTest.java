/*
 * Tests the leave-words board against the DealerServerStandIn. setUp stores the login values the
 * screens read from SpUtils and sets a two-word pagedQuery4App reply. open() builds
 * MessageActivity and waits until the list holds those two words. The tests then leave a new word
 * through the add popup, re-sort through the sort popup, and open a word to reply. Each checks the
 * request parameters the screen sent and, where it matters, that the list is queried again
 * afterwards.
 */
package com.solrinix.app.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** Leave words (menu 400721, MessageActivity): the list, leaving a word, and a reply to one (MessageOperateActivity). */
@RunWith(RobolectricTestRunner.class)
public class LeaveWordsTest {
    private DealerServerStandIn server;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new DealerServerStandIn().point(context);
        // company_name is what the add popup shows, and company_id is what the save sends, as
        // checked in the first test.
        SpUtils sp = SpUtils.getInstance(context);
        sp.putString("token_id", "T1");
        sp.putString("company_id", "c1");
        sp.putString("company_name", "南宁轮胎");
        sp.putString("operator_name", "张三");
        // The two words differ in lookSignForLeave and backSignForLeave, so both flag states are
        // rendered; the first word, w1, is the one opened for a reply.
        server.answer("method=pagedQuery4App", "{\"state\":1,\"totalPage\":1,\"pageNo\":1,\"result\":["
                + "{\"id\":\"w1\",\"leaveOperator\":\"李四\",\"leaveDate\":\"2024-03-01\",\"leaveContent\":\"何时到货\",\"lookSignForLeave\":\"0\",\"backSignForLeave\":\"0\"},"
                + "{\"id\":\"w2\",\"leaveOperator\":\"王五\",\"leaveDate\":\"2024-03-02\",\"leaveContent\":\"请开发票\",\"lookSignForLeave\":\"1\",\"backSignForLeave\":\"1\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private MessageActivity open() throws Exception {
        // powerId 4 is the value the mine tab passes for the leave-words menu, as MyInfoTest
        // checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("powerId", 4).putExtra("menuTitle", "留言板");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // The adapter sits on the pull-to-refresh wrapper's inner ListView. Its count includes
        // header and footer views, which the wait subtracts. Example: 1 header + 2 words + 1
        // footer gives 4, and 4 − 1 − 1 = 2.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_message)).getRefreshableView();
        assertTrue(DealerServerStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2));
        return activity;
    }

    @Test
    public void theWordsAreListedAndANewOneIsLeftForTheCompany() throws Exception {
        MessageActivity activity = open();
        DealerServerStandIn.Request query = server.last("method=pagedQuery4App");
        assertEquals("1", query.param("pageNo"));
        assertEquals("2", query.param("sortByLeaveDate")); // newest first, as the sort window starts
        assertEquals("T1", query.param("tokenId"));

        activity.findViewById(R.id.tv_baseactivity_operate).performClick(); // 添加
        // The add form is a popup window, so its views are taken from the latest popup rather than
        // from the activity.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("南宁轮胎", ((TextView) form.findViewById(R.id.tv_choice_com)).getText().toString());
        Thread.sleep(250); // ZCUtils.isFastClick drops a click within 200 ms of the last one
        form.findViewById(R.id.tv_message_add_ok).performClick();
        // Empty content is refused with a toast before any request is made.
        assertEquals("请输入您想添加的留言", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("method=save4App"));

        // The save reply is set only now; the refused attempt above must not have reached the
        // server at all.
        server.answer("method=save4App", "{\"state\":1}");
        ((EditText) form.findViewById(R.id.et_message_add_content)).setText("下周补货");
        Thread.sleep(250);
        form.findViewById(R.id.tv_message_add_ok).performClick();
        assertTrue(DealerServerStandIn.await(() -> "添加留言成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request save = server.last("method=save4App");
        assertEquals("c1", save.param("comName")); // the company's id, under the name the server reads
        assertEquals("下周补货", save.param("leaveContent"));
        // Comparing positions in the request log shows a pagedQuery4App came after the save,
        // meaning the list was reloaded.
        assertTrue(DealerServerStandIn.await(() -> server.requests.indexOf(server.last("method=pagedQuery4App")) > server.requests.indexOf(save)));
    }

    @Test
    public void theWordsAreSortedByTheLeavingOperator() throws Exception {
        MessageActivity activity = open();
        Thread.sleep(250);
        activity.findViewById(R.id.tv_message_board_sort).performClick();
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing operator ascending and confirming must send sortByLeaveOperator 1 and
        // sortByLeaveDate 3, as checked below.
        sort.findViewById(R.id.rb_message_operator_ascend_sort).performClick();
        Thread.sleep(250);
        sort.findViewById(R.id.btn_leave_confirm).performClick();
        assertTrue(DealerServerStandIn.await(() -> "1".equals(server.last("method=pagedQuery4App").param("sortByLeaveOperator"))));
        assertEquals("3", server.last("method=pagedQuery4App").param("sortByLeaveDate"));
    }

    @Test
    public void aWordOpensForAReply() throws Exception {
        MessageActivity activity = open();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_message)).getRefreshableView();
        Thread.sleep(250);
        // ListView positions count header views first, so the first word sits at index
        // getHeaderViewsCount().
        int row = list.getHeaderViewsCount(); // the first word
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Started for a result, which is why the reply screen's result code can be checked at the
        // end.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("w1", open.getStringExtra("id"));

        // This reply fills the word's detail; the test then waits for the reply button to turn
        // visible before typing.
        server.answer("method=searchOneRecord4App", "{\"state\":1,\"comName\":\"南宁轮胎\",\"leaveOperator\":\"李四\","
                + "\"leaveDate\":\"2024-03-01\",\"leaveContent\":\"何时到货\",\"backSignForLeave\":\"0\",\"isCanBack\":true}");
        server.answer("method=update4App", "{\"state\":1}");
        MessageOperateActivity word = Robolectric.buildActivity(MessageOperateActivity.class, open).setup().get();
        TextView reply = word.findViewById(R.id.tv_baseactivity_operate);
        assertTrue(DealerServerStandIn.await(() -> reply.getVisibility() == View.VISIBLE));
        assertEquals("何时到货", ((TextView) word.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals("w1", server.last("method=searchOneRecord4App").param("id"));
        ((EditText) word.findViewById(R.id.et_message_reply)).setText("周三到货");
        Thread.sleep(250);
        reply.performClick();
        assertTrue(DealerServerStandIn.await(() -> "回复留言成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("周三到货", server.last("method=update4App").param("backContent"));
        assertEquals("w1", server.last("method=update4App").param("id"));
        // A successful reply sets result code 1 on the word's screen.
        assertEquals(1, shadowOf(word).getResultCode());
    }
}
