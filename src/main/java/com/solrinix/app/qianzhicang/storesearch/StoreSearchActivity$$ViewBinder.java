/*
 * Connects StoreSearchActivity's annotated fields to the views of its layout and sends clicks on
 * nine of them to the activity's single onViewClicked handler. bind finds each required view by id
 * through the Finder, casts it to the field's type and stores it on the target. For clickable
 * views it also records the raw view on an InnerUnbinder and attaches a debouncing listener. The
 * returned InnerUnbinder is the only way to undo this: its unbind nulls every field that bind set
 * and detaches every listener that bind attached. bind must therefore run before the activity
 * touches any of these fields.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.view.View;
import android.widget.Button;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Works on StoreSearchActivity or a subclass; because it writes the fields directly, those fields
 * must stay visible to this package and cannot be private.
 */
public class StoreSearchActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.storesearch.StoreSearchActivity>
        implements ViewBinder<T> {
    @SuppressWarnings("ConstantConditions")
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found; createUnbinder is the single place that decides which unbinder type bind
        // returns.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Holds each view that needs both a field and a click listener, so the same found instance
        // is cast, stored and wired.
        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout, and castView throws when the view has another type. A layout change that drops
        // or retypes any of these ids therefore fails at bind time, not later.
        target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"),
                R.id.rl_title, "field 'rl_title'");
        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // The raw view is kept on the unbinder so that unbind can detach its listener without
        // going through the target's field, which unbind sets to null.
        unbinder.ibBackView = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same handler, which tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_select_company,
                "field 'tv_select_company' and method 'onViewClicked'");
        target.tv_select_company = (TextView) finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
        unbinder.tvSelectCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_clear_com,
                "field 'iv_clear_com' and method 'onViewClicked'");
        target.iv_clear_com = (ImageView) finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
        unbinder.ivClearComView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_goodsName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'"),
                R.id.et_goodsName, "field 'et_goodsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_select_house,
                "field 'tv_select_house' and method 'onViewClicked'");
        target.tv_select_house = (TextView) finder.castView(view, R.id.tv_select_house, "field 'tv_select_house'");
        unbinder.tvSelectHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_clear_house,
                "field 'iv_clear_house' and method 'onViewClicked'");
        target.iv_clear_house = (ImageView) finder.castView(view, R.id.iv_clear_house, "field 'iv_clear_house'");
        unbinder.ivClearHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_select_storage,
                "field 'tv_select_storage' and method 'onViewClicked'");
        target.tv_select_storage = (TextView) finder.castView(view, R.id.tv_select_storage, "field 'tv_select_storage'");
        unbinder.tvSelectStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_clear_storage,
                "field 'iv_clear_storage' and method 'onViewClicked'");
        target.iv_clear_storage = (ImageView) finder.castView(view, R.id.iv_clear_storage, "field 'iv_clear_storage'");
        unbinder.ivClearStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_query, "field 'tv_query' and method 'onViewClicked'");
        target.tv_query = (TextView) finder.castView(view, R.id.tv_query, "field 'tv_query'");
        unbinder.tvQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no cast; the activity uses it only as the anchor for the
        // condition popup.
        target.view_revocation = (View) finder.findRequiredView(source, R.id.view_revocation, "field 'view_revocation'");
        // The field name and the id differ here (mSmartRefreshLayout against sSmartRefreshLayout);
        // only the id has to match the layout.
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sSmartRefreshLayout,
                "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView,
                "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
        unbinder.btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_sumNum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sumNum1, "field 'tv_sumNum1'"),
                R.id.tv_sumNum1, "field 'tv_sumNum1'");
        target.tv_sumNum2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sumNum2, "field 'tv_sumNum2'"),
                R.id.tv_sumNum2, "field 'tv_sumNum2'");
        target.tv_sumOnRoadNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sumOnRoadNum,
                "field 'tv_sumOnRoadNum'"), R.id.tv_sumOnRoadNum, "field 'tv_sumOnRoadNum'");
        // The caller must keep this Unbinder to release the bindings later; nothing else here
        // holds it.
        return unbinder;
    }

    /**
     * Pairs one target with the clickable views found for it, so that one unbind call can undo one
     * bind call.
     */
    protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.storesearch.StoreSearchActivity>
            implements Unbinder {
        /**
         * Becomes null after the first unbind, and that null is how a second call is detected.
         */
        private T target;

        /**
         * Filled in by bind. unbind dereferences all nine without null checks, so it depends on
         * bind having completed.
         */
        View ibBackView, tvSelectCompanyView, ivClearComView, tvSelectHouseView, ivClearHouseView, tvSelectStorageView,
                ivClearStorageView, tvQueryView, btnSearchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws instead of doing nothing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after the per-field work returns, so if that work throws, the target
            // stays set.
            this.target = null;
        }

        /**
         * Detaches each listener next to nulling its field, so the anonymous listeners, which
         * capture the target, stop reaching the activity through the views.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            tvSelectCompanyView.setOnClickListener(null);
            target.tv_select_company = null;
            ivClearComView.setOnClickListener(null);
            target.iv_clear_com = null;
            target.et_goodsName = null;
            tvSelectHouseView.setOnClickListener(null);
            target.tv_select_house = null;
            ivClearHouseView.setOnClickListener(null);
            target.iv_clear_house = null;
            tvSelectStorageView.setOnClickListener(null);
            target.tv_select_storage = null;
            ivClearStorageView.setOnClickListener(null);
            target.iv_clear_storage = null;
            tvQueryView.setOnClickListener(null);
            target.tv_query = null;
            target.view_revocation = null;
            target.mSmartRefreshLayout = null;
            target.mRecyclerView = null;
            btnSearchView.setOnClickListener(null);
            target.btn_search = null;
            target.tv_sumNum1 = null;
            target.tv_sumNum2 = null;
            target.tv_sumOnRoadNum = null;
        }
    }

    /**
     * Factory that bind uses to obtain its unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }
}
