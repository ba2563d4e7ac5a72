/*
 * The framework group keeps only its direct RadioButton children exclusive. After XML inflation
 * this subclass walks every nested layout and gives each RadioButton found there an id if it lacks
 * one. It also gives each such button a listener that routes its checking through check(), so the
 * group unchecks the old button and fires its own listener.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may also sit inside nested layouts (rows of buttons); checking one
 * unchecks the others all the same. Its listener is handed this type.
 */
public class RadioGroup extends android.widget.RadioGroup {

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Direct RadioButton children are skipped because the base class already handles them.
        // Buttons added after inflation are not hooked.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewGroup) {
                hookNested((ViewGroup) getChildAt(i));
            }
        }
    }

    private void hookNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // check() works by id, so a button without one gets a generated id.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecks are ignored, including the one check() makes on the old button,
                        // and so is a button the group already records as checked.
                        if (isChecked && getCheckedRadioButtonId() != buttonView.getId()) {
                            check(buttonView.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                hookNested((ViewGroup) child);
            }
        }
    }

    /**
     * This overloads rather than overrides the base setter, taking this class's interface so the
     * caller receives this subclass; null clears the listener.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new android.widget.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
                listener.onCheckedChanged(RadioGroup.this, checkedId);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
