/*
 * Wires the tyre-detail screen's views into the activity's fields and undoes that wiring later.
 * bind looks up each required view in source, casts it to the field's type and stores it on
 * target. The four tappable views (back, clear, scan and query) are also kept in an InnerUnbinder
 * and given a listener that forwards to target.onViewClicked. The returned unbinder must call
 * unbind once, which removes those listeners and nulls every field bound here so the activity no
 * longer holds the view tree.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class QzcAllotSaleOutTyreDetaileActivity$$ViewBinder<T extends QzcAllotSaleOutTyreDetaileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as it
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.rl_title = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        View view;
        // view is reused for every view that also needs a click listener. The same reference is
        // cast into the field, saved in the unbinder and given the listener.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        unbinder.ibBackView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every
        // clickable view here routes to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.goodsNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'"), R.id.goodsNameTv, "field 'goodsNameTv'");
        target.warehouseTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'"), R.id.warehouseTv, "field 'warehouseTv'");
        target.cargoLocationTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'"), R.id.cargoLocationTv, "field 'cargoLocationTv'");
        target.batchTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.batchTv, "field 'batchTv'"), R.id.batchTv, "field 'batchTv'");
        target.numberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'"), R.id.numberTv, "field 'numberTv'");
        target.scannedNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'"), R.id.scannedNumberTv, "field 'scannedNumberTv'");
        target.notScannedNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'"), R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
        target.queryEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.queryEt, "field 'queryEt'"), R.id.queryEt, "field 'queryEt'");
        view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
        target.cleanIv = (ImageView) finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
        unbinder.cleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
        target.img_scan = (ImageView) finder.castView(view, R.id.img_scan, "field 'img_scan'");
        unbinder.imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'onViewClicked'");
        target.queryTv = (TextView) finder.castView(view, R.id.queryTv, "field 'queryTv'");
        unbinder.queryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_list_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_list_title, "field 'tv_list_title'"), R.id.tv_list_title, "field 'tv_list_title'");
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.TssaveTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'"), R.id.TssaveTv, "field 'TssaveTv'");
        return unbinder;
    }

    /**
     * A subclass binder can override this hook to return its own InnerUnbinder subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the four views whose click listeners it must remove. The
     * other views only need their fields nulled.
     */
    protected static class InnerUnbinder<T extends QzcAllotSaleOutTyreDetaileActivity> implements Unbinder {
        private T target;
        View ibBackView;
        View cleanIvView;
        View imgScanView;
        View queryTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because target is set to null after the first unbind.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Uses the saved View references to remove listeners, so it does not depend on the target
         * fields it is nulling at the same time. It clears the same fields that bind set, in the
         * same order.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            this.ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.goodsNameTv = null;
            target.warehouseTv = null;
            target.cargoLocationTv = null;
            target.batchTv = null;
            target.numberTv = null;
            target.scannedNumberTv = null;
            target.notScannedNumberTv = null;
            target.queryEt = null;
            this.cleanIvView.setOnClickListener(null);
            target.cleanIv = null;
            this.imgScanView.setOnClickListener(null);
            target.img_scan = null;
            this.queryTvView.setOnClickListener(null);
            target.queryTv = null;
            target.tv_list_title = null;
            target.mRecyclerView = null;
            target.TssaveTv = null;
        }
    }
}
