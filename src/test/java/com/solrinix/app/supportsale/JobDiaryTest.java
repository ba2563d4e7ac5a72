/*
 * Covers the two save paths of the job diary screen against DealerServerStandIn. A new report is
 * sent to saveForms, after which the save button's label turns to 修改 (modify). A report opened
 * from the history list is loaded by its id, then saved through updateForms. That save keeps the
 * loaded id, type and date and changes only the edited text. Each step waits for the asynchronous
 * answer before reading views or recorded requests.
 */
package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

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

import java.util.Date;

/** The job diary (menu 400769): today's daily report is saved as a new log; a log picked from the history is updated. */
@RunWith(RobolectricTestRunner.class)
public class JobDiaryTest {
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
    public void newDailyReportIsSaved() throws Exception {
        // Only saveForms is answered, so any other request the first save made would get no
        // answer.
        server.answer("saveForms", "{\"state\":1,\"modelId\":\"w5\",\"message\":\"保存成功\"}");
        JobDiaryActivity activity = Robolectric.buildActivity(JobDiaryActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etWorkDiary)).setText("Visited two shops");
        ((EditText) activity.findViewById(R.id.etWorkPlan)).setText("Call the fleet");
        TextView save = activity.findViewById(R.id.tvSave);
        save.performClick();
        // The label turning to 修改 shows that the save answer has arrived, so the request is read
        // only after that.
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(save.getText().toString())));
        DealerServerStandIn.Request sent = server.last("saveForms");
        assertEquals("Visited two shops", sent.param("nowRecord"));
        assertEquals("Call the fleet", sent.param("nextPlan"));
        // A fresh screen sends formsSign 0 and today's date as formatted by DateUtil.getDate.
        assertEquals("0", sent.param("formsSign"));
        assertEquals(DateUtil.getDate(new Date()), sent.param("dates"));
        // The first save of a new report doesn't go through updateForms.
        assertNull(server.last("updateForms"));
    }

    /**
     * Reads the text of a TextView on the diary screen itself, not inside a list row.
     */
    private static String text(JobDiaryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aLogFromTheHistoryIsOpenedAndUpdated() throws Exception {
        // The history page holds W1 with formsSign 0 and W2 with formsSign 1, which carries a week
        // label in weekDemo.
        server.answer("method=appPageQuery", "{\"state\":1,\"totalPage\":1,\"result\":["
                + "{\"id\":\"W1\",\"name\":\"Wang\",\"formsSign\":\"0\",\"weekDemo\":\"2026-04-01\",\"nowRecord\":\"Visited two shops\"},"
                + "{\"id\":\"W2\",\"name\":\"Wang\",\"formsSign\":\"1\",\"weekDemo\":\"第14周\",\"nowRecord\":\"Fair week\",\"nextPlan\":\"Follow up\"}]}");
        JobDiaryActivity activity = Robolectric.buildActivity(JobDiaryActivity.class).setup().get();
        ListView history = ((PullToRefreshListView) activity.findViewById(R.id.lv_job_diary_history)).getRefreshableView();
        int first = history.getHeaderViewsCount();
        // Footers are subtracted, so exactly two data rows must follow the headers, loaded from
        // page 1.
        assertTrue(DealerServerStandIn.await(() -> history.getAdapter().getCount() - history.getFooterViewsCount() == first + 2));
        assertEquals("1", server.last("method=appPageQuery").param("pageNo"));
        // llHistory is tapped to show the history before a row view is built and clicked.
        activity.findViewById(R.id.llHistory).performClick();
        View weekly = history.getAdapter().getView(first + 1, null, history);
        // formsSign 1 is shown as 周报 (weekly report).
        assertEquals("周报", ((TextView) weekly.findViewById(R.id.item_tvType)).getText().toString());

        // The images answer is empty. The form answer gives dates P14 apart from the week label,
        // and editSign 1.
        server.answer("method=getWorkFormImgs", "{\"state\":\"1\",\"result\":[]}")
                .answer("method=getWorkForm", "{\"state\":1,\"modelId\":\"W2\",\"formsSign\":1,\"dates\":\"P14\",\"weekDemo\":\"第14周\","
                        + "\"nowRecord\":\"Fair week\",\"nextPlan\":\"Follow up\",\"editSign\":1}");
        weekly.performClick();
        // The label and the images request arrive separately, so both are awaited before the
        // loaded fields are read.
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(text(activity, R.id.tvSave)) && server.last("getWorkFormImgs") != null));
        // The filter matches by path ending because method=getWorkForm is also part of the
        // getWorkFormImgs path, and the form request must have sent modelId W2.
        assertEquals("W2", server.requests.stream().filter(r -> r.path.endsWith("method=getWorkForm")).findFirst().get().param("modelId"));
        assertEquals("周报", text(activity, R.id.tvType));
        assertEquals("第14周", text(activity, R.id.tvTime));
        assertEquals("Fair week", text(activity, R.id.etWorkDiary));

        server.answer("method=updateForms", "{\"state\":\"1\",\"message\":\"修改成功\"}");
        ((EditText) activity.findViewById(R.id.etWorkDiary)).setText("Fair week, 40 tyres sold");
        // With a loaded report, the save goes through updateForms and toasts the answer's 修改成功
        // (modified).
        activity.findViewById(R.id.tvSave).performClick();
        assertTrue(DealerServerStandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        DealerServerStandIn.Request sent = server.last("method=updateForms");
        // The update sends the loaded modelId and formsSign, dates P14 from the form answer rather
        // than the week label, the edited nowRecord and the unchanged nextPlan.
        assertEquals("W2", sent.param("modelId"));
        assertEquals("1", sent.param("formsSign"));
        assertEquals("P14", sent.param("dates"));
        assertEquals("Fair week, 40 tyres sold", sent.param("nowRecord"));
        assertEquals("Follow up", sent.param("nextPlan"));
    }
}
