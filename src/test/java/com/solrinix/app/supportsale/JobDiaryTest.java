package com.solrinix.app.supportsale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Date;

/** The job diary (menu 400769): today's daily report is written and saved as a new log. */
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
        server.answer("saveForms", "{\"state\":1,\"modelId\":\"w5\",\"message\":\"保存成功\"}");
        JobDiaryActivity activity = Robolectric.buildActivity(JobDiaryActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etWorkDiary)).setText("Visited two shops");
        ((EditText) activity.findViewById(R.id.etWorkPlan)).setText("Call the fleet");
        TextView save = activity.findViewById(R.id.tvSave);
        save.performClick();
        assertTrue(DealerServerStandIn.await(() -> "修改".equals(save.getText().toString())));
        DealerServerStandIn.Request sent = server.last("saveForms");
        assertEquals("Visited two shops", sent.param("nowRecord"));
        assertEquals("Call the fleet", sent.param("nextPlan"));
        assertEquals("0", sent.param("formsSign"));
        assertEquals(DateUtil.getDate(new Date()), sent.param("dates"));
        assertNull(server.last("updateForms"));
    }
}
