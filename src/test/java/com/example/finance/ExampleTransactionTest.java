/*
 * Drives the example menu end to end under Robolectric and checks each place where the sale leaves
 * a trace. These are the reported result, the printed receipt, the stored trace number, the row in
 * the sales table and the result's description.
 */
package com.example.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.app.FinanceApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the example payment app (ExampleApplication + ExampleMenuActivity), presses "消费" and
 * follows the SALE transaction of assets/config/trans/sale.xml through the framework's steps to
 * its result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleTransactionTest {

    @Test
    public void saleRunsToSuccess() {
        // setup() takes the activity through create, start and resume, so the application has run
        // its initialisation before isInited() is checked.
        ActivityController<ExampleMenuActivity> controller = Robolectric.buildActivity(ExampleMenuActivity.class).setup();
        ExampleMenuActivity menu = controller.get();
        FinanceApplication app = (FinanceApplication) menu.getApplication();
        assertTrue(app.isInited());

        // The first child of the content frame is the activity's own layout root, and its first
        // child is the control that is clicked.
        ViewGroup content = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(0).performClick();
        // The steps are posted to the main looper one after another.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success", menu.getLastResult());
        // The printed text is read back from the Printer singleton and shown as the failure
        // message if an expected line is missing.
        String printed = Printer.getInstance().getPrinted();
        assertTrue(printed, printed.contains("金额: RMB 12.34"));
        assertTrue(printed, printed.contains("流水号:000001"));
        assertEquals("000001", app.getApplicationParameter("traceNo"));
        Cursor cursor = app.getDatabaseManager().query("select trace, amount from sales");
        assertTrue(cursor.moveToFirst());
        assertEquals("000001", cursor.getString(0));
        // The amount is stored as 12 digits of minor units: RMB 12.34 is 1234, padded on the left
        // to 000000001234.
        assertEquals("000000001234", cursor.getString(1));
        cursor.close();
        assertEquals("交易成功", app.getCodeDescription(menu.getLastResult()));
    }
}
