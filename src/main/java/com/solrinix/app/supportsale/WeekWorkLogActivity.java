/*
 * Reuses DayWorkLogActivity unchanged, except that getFormsSign returns 1.
 */
package com.solrinix.app.supportsale;

/** 写周报：与日报同一表单，模板类别 1。 */
public class WeekWorkLogActivity extends DayWorkLogActivity {

    @Override
    protected int getFormsSign() {
        return 1;
    }
}
