/*
 * Reuses the daily log form, changing only the template category to 2.
 */
package com.solrinix.app.supportsale;

/** 写月报：与日报同一表单，模板类别 2。 */
public class MonthWorkLogActivity extends DayWorkLogActivity {

    @Override
    protected int getFormsSign() {
        return 2;
    }
}
