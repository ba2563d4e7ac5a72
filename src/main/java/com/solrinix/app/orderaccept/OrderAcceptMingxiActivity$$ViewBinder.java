/*
 * Binds the seven view fields of the detail-summary activity to their layout views and clears them
 * again on unbind. bind looks each id up in the source view, fails if a view is absent or has the
 * wrong type, and returns an unbinder that holds the target until unbind is called once.
 */
package com.solrinix.app.orderaccept;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class OrderAcceptMingxiActivity$$ViewBinder<T extends OrderAcceptMingxiActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first through a protected factory, so a subclass can return its
        // own InnerUnbinder subtype for the same target.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string is used in the error raised when the id is missing or the view
        // cannot be cast to the field's type.
        target.ibBack = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'"), R.id.ib_back, "field 'ibBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
        target.tv_sumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
        target.tv_sumDivMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'"), R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'");
        target.tv_sumJsMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'"), R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the target only until the first unbind; a second call finds it null and throws.
     */
    protected static class InnerUnbinder<T extends OrderAcceptMingxiActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference marks the bindings as cleared and stops the unbinder from
            // keeping the activity alive.
            target = null;
        }

        /**
         * Nulls the same seven fields that bind assigned; bind set no listeners, so nothing else
         * needs undoing.
         */
        protected void unbind(T target) {
            target.ibBack = null;
            target.tvTitle = null;
            target.tv_sumNum = null;
            target.tv_sumMoney = null;
            target.tv_sumDivMoney = null;
            target.tv_sumJsMoney = null;
            target.mRecyclerView = null;
        }
    }
}
