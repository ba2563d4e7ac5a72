/*
 * Binds the invoice source-selection screen's views into the fields of the given
 * InvoiceAddDetailActivity2 and routes the clicks of its source, clear, date, search, confirm and
 * back views to the activity's single onViewClicked handler. bind looks up each view by id, casts
 * it into the target field and attaches a debouncing click listener where one is needed. It
 * returns an InnerUnbinder that keeps every view that got a listener. Calling unbind later
 * detaches those listeners and nulls the target's fields, and it can run only once.
 */
package com.solrinix.app.supportsale;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class InvoiceAddDetailActivity2$$ViewBinder<T extends InvoiceAddDetailActivity2> implements ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids makes binding throw
     * instead of leaving a null field. The description string only feeds that error message.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each view given a listener can be
        // stored on it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tv_source' and method 'onViewClicked'");
        target.tv_source = finder.castView(view, R.id.tv_source, "field 'tv_source'");
        unbinder.tvSourceView = view;
        // Every listener here forwards to the same target.onViewClicked, which tells the views
        // apart by id. DebouncingOnClickListener drops extra clicks that arrive in quick
        // succession, so a double tap does not, for example, start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_source, "field 'iv_clear_source' and method 'onViewClicked'");
        target.iv_clear_source = finder.castView(view, R.id.iv_clear_source, "field 'iv_clear_source'");
        unbinder.ivClearSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // et_number and the list and total views below get no click handler, so only the target
        // field is set and the unbinder keeps no view for them.
        target.et_number = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'et_number'"), R.id.et_number, "field 'et_number'");
        view = finder.findRequiredView(source, R.id.tv_dates1, "field 'tv_dates1' and method 'onViewClicked'");
        target.tv_dates1 = finder.castView(view, R.id.tv_dates1, "field 'tv_dates1'");
        unbinder.tvDates1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dates2, "field 'tv_dates2' and method 'onViewClicked'");
        target.tv_dates2 = finder.castView(view, R.id.tv_dates2, "field 'tv_dates2'");
        unbinder.tvDates2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_date, "field 'iv_clear_date' and method 'onViewClicked'");
        target.iv_clear_date = finder.castView(view, R.id.iv_clear_date, "field 'iv_clear_date'");
        unbinder.ivClearDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
        unbinder.btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
        target.tv_sumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
        target.tv_sumSingleMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumSingleMoney, "field 'tv_sumSingleMoney'"), R.id.tv_sumSingleMoney, "field 'tv_sumSingleMoney'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
        unbinder.tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ib_back has no field on the activity and is bound only for its click. The view is still
        // kept on the unbinder so that its listener can be removed.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        unbinder.ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target plus every view that received a listener, because after unbinding the
     * target's fields are null and can no longer be used to reach those views.
     */
    protected static class InnerUnbinder<T extends InvoiceAddDetailActivity2> implements Unbinder {
        private T target;

        View tvSourceView;

        View ivClearSourceView;

        View tvDates1View;

        View tvDates2View;

        View ivClearDateView;

        View btnSearchView;

        View tvOkView;

        View ibBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A null target marks an unbinder that has already run, so a second call throws instead of
         * clearing twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener is removed before its field is nulled, so the views no longer refer back
         * to the activity through their listeners. ibBackView only has its listener cleared
         * because no field exists for it.
         */
        protected void unbind(T target) {
            tvSourceView.setOnClickListener(null);
            target.tv_source = null;

            ivClearSourceView.setOnClickListener(null);
            target.iv_clear_source = null;
            target.et_number = null;

            tvDates1View.setOnClickListener(null);
            target.tv_dates1 = null;

            tvDates2View.setOnClickListener(null);
            target.tv_dates2 = null;

            ivClearDateView.setOnClickListener(null);
            target.iv_clear_date = null;

            btnSearchView.setOnClickListener(null);
            target.btnSearch = null;
            target.mRecyclerView = null;
            target.mSmartRefreshLayout = null;
            target.tv_sumNum = null;
            target.tv_sumMoney = null;
            target.tv_sumSingleMoney = null;

            tvOkView.setOnClickListener(null);
            target.tv_ok = null;

            ibBackView.setOnClickListener(null);
        }
    }
}
