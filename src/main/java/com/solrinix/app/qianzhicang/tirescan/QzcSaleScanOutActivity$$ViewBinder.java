/*
 * Binds QzcSaleScanOutActivity's view fields to the views of its layout and sends clicks on nine
 * of them to the activity's single onViewClicked handler. bind looks up each view by id, casts it
 * to the field's type and assigns it. For each clickable view it also records the view in an
 * InnerUnbinder and attaches a debounced listener. The returned InnerUnbinder reverses this later:
 * unbind detaches those listeners and nulls every field that bind set, and it can run only once.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class QzcSaleScanOutActivity$$ViewBinder<T extends QzcSaleScanOutActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click view can be recorded in it while it is
        // bound; unbind later needs those references to remove the listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws an exception naming the field when the id is not in the layout,
        // so a layout missing any of these ids stops binding at that point. castView fails the
        // same way when the view is not of the field's type.
        target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title,
                "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        // A clickable view is looked up once into a local, so the same instance is assigned to the
        // field, stored in the unbinder and given the listener. The description string names both
        // the field and the method, so a failed lookup reports both.
        View ibBackView = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(ibBackView, R.id.ib_back, "field 'ibBack'");
        unbinder.ibBackView = ibBackView;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable step it posts. A quick double tap therefore calls
        // onViewClicked only once.
        ibBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener attached in this method forwards to the same onViewClicked, which
                // tells the views apart by their id.
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        View tvDeldteView = (View) finder.findRequiredView(source, R.id.tv_deldte, "field 'tv_deldte' and method 'onViewClicked'");
        target.tv_deldte = (TextView) finder.castView(tvDeldteView, R.id.tv_deldte, "field 'tv_deldte'");
        unbinder.tvDeldteView = tvDeldteView;
        tvDeldteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_number_client = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_number_client,
                "field 'et_number_client'"), R.id.et_number_client, "field 'et_number_client'");
        View ivClearNumberClientView = (View) finder.findRequiredView(source, R.id.iv_clear_number_client,
                "field 'iv_clear_number_client' and method 'onViewClicked'");
        target.iv_clear_number_client = (ImageView) finder.castView(ivClearNumberClientView, R.id.iv_clear_number_client,
                "field 'iv_clear_number_client'");
        unbinder.ivClearNumberClientView = ivClearNumberClientView;
        ivClearNumberClientView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView,
                "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        // The layout id sSmartRefreshLayout is bound to the field mSmartRefreshLayout, and the
        // description names the field.
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout,
                "field 'mSmartRefreshLayout'");
        target.mSubmitLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.submitLayout,
                "field 'mSubmitLayout'"), R.id.submitLayout, "field 'mSubmitLayout'");
        target.mAllNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.allNumTv,
                "field 'mAllNumTv'"), R.id.allNumTv, "field 'mAllNumTv'");
        View tvDate1View = (View) finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
        target.tv_date1 = (TextView) finder.castView(tvDate1View, R.id.tv_date1, "field 'tv_date1'");
        unbinder.tvDate1View = tvDate1View;
        tvDate1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvDate2View = (View) finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
        target.tv_date2 = (TextView) finder.castView(tvDate2View, R.id.tv_date2, "field 'tv_date2'");
        unbinder.tvDate2View = tvDate2View;
        tvDate2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivClearDate1View = (View) finder.findRequiredView(source, R.id.iv_clear_date1,
                "field 'iv_clear_date1' and method 'onViewClicked'");
        target.iv_clear_date1 = (ImageView) finder.castView(ivClearDate1View, R.id.iv_clear_date1, "field 'iv_clear_date1'");
        unbinder.ivClearDate1View = ivClearDate1View;
        ivClearDate1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvSelectCompanyView = (View) finder.findRequiredView(source, R.id.tv_select_company,
                "field 'tv_select_company' and method 'onViewClicked'");
        target.tv_select_company = (TextView) finder.castView(tvSelectCompanyView, R.id.tv_select_company,
                "field 'tv_select_company'");
        unbinder.tvSelectCompanyView = tvSelectCompanyView;
        tvSelectCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivClearComView = (View) finder.findRequiredView(source, R.id.iv_clear_com,
                "field 'iv_clear_com' and method 'onViewClicked'");
        target.iv_clear_com = (ImageView) finder.castView(ivClearComView, R.id.iv_clear_com, "field 'iv_clear_com'");
        unbinder.ivClearComView = ivClearComView;
        ivClearComView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View btnSearchView = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = (Button) finder.castView(btnSearchView, R.id.btn_search, "field 'btn_search'");
        unbinder.btnSearchView = btnSearchView;
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_num_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_title,
                "field 'tv_num_title'"), R.id.tv_num_title, "field 'tv_num_title'");
        // The click listeners stay attached until the caller calls unbind on this object.
        return unbinder;
    }

    /**
     * A subclass binder can override this to return its own InnerUnbinder subtype that clears
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target and the nine click views so that unbind can detach the listeners bind
     * attached.
     */
    protected static class InnerUnbinder<T extends QzcSaleScanOutActivity> implements Unbinder {
        /**
         * This is set to null after the first unbind, and that null is what marks the bindings as
         * cleared.
         */
        private T target;

        /**
         * Only bind sets these fields, and unbind dereferences each one, so the unbinder must come
         * from a completed bind.
         */
        View ibBackView;
        View tvDeldteView;
        View ivClearNumberClientView;
        View tvDate1View;
        View tvDate2View;
        View ivClearDate1View;
        View tvSelectCompanyView;
        View ivClearComView;
        View btnSearchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The field is read into a local so that the null check and the clearing act on the
            // same reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing runs before target is nulled, so a second call finds null and throws
            // instead of clearing twice.
            unbind(target);
            this.target = null;
        }

        /**
         * Removes each click listener before nulling its field, and nulls the fields of non-click
         * views directly. Afterward every view field that bind set on the activity is null.
         */
        protected void unbind(T target) {
            target.rl_title = null;

            // Removing the listener drops the anonymous listener that captured target, so the view
            // no longer refers to the activity through it.
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;

            tvDeldteView.setOnClickListener(null);
            target.tv_deldte = null;
            target.et_number_client = null;

            ivClearNumberClientView.setOnClickListener(null);
            target.iv_clear_number_client = null;
            target.mRecyclerView = null;
            target.mSmartRefreshLayout = null;
            target.mSubmitLayout = null;
            target.mAllNumTv = null;

            tvDate1View.setOnClickListener(null);
            target.tv_date1 = null;

            tvDate2View.setOnClickListener(null);
            target.tv_date2 = null;

            ivClearDate1View.setOnClickListener(null);
            target.iv_clear_date1 = null;

            tvSelectCompanyView.setOnClickListener(null);
            target.tv_select_company = null;

            ivClearComView.setOnClickListener(null);
            target.iv_clear_com = null;

            btnSearchView.setOnClickListener(null);
            target.btn_search = null;
            target.tv_num_title = null;
        }
    }
}
