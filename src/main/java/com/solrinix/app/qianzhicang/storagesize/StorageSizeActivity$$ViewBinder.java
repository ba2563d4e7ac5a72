/*
 * Binds the storage-capacity screen's layout views into its activity fields and connects four of
 * them to the activity's single click handler. bind looks up each view in the given source by id,
 * casts it to the field's type and assigns it. For the clickable views it also keeps the view in
 * an InnerUnbinder. The returned unbinder must be called once to drop those references and detach
 * the listeners; a second call throws.
 */
package com.solrinix.app.qianzhicang.storagesize;

import android.view.View;
import android.widget.Button;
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

public class StorageSizeActivity$$ViewBinder<T extends StorageSizeActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws with a message naming the field when the id is absent, so a
        // layout missing any of these views fails at bind time instead of leaving a null field.
        target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        View view;
        // Clickable views are held in a local so that one instance is both assigned to the field
        // and remembered by the unbinder for later listener removal.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        unbinder.ibBackView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding. All four
        // clickable views route into the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tv_select_condition_title = finder.castView(finder.findRequiredView(source, R.id.tv_select_condition_title, "field 'tv_select_condition_title'"), R.id.tv_select_condition_title, "field 'tv_select_condition_title'");
        view = finder.findRequiredView(source, R.id.tv_select_condition, "field 'tv_select_condition' and method 'onViewClicked'");
        target.tv_select_condition = finder.castView(view, R.id.tv_select_condition, "field 'tv_select_condition'");
        unbinder.tvSelectConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_condition, "field 'iv_clear_condition' and method 'onViewClicked'");
        target.iv_clear_condition = finder.castView(view, R.id.iv_clear_condition, "field 'iv_clear_condition'");
        unbinder.ivClearConditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh layout and the list get no listeners here; the activity configures them
        // itself after binding.
        target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
        unbinder.btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a binder for a subclass can supply its own unbinder type that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the four clickable views, so unbind can clear their listeners without
     * going through the target's fields.
     */
    protected static class InnerUnbinder<T extends StorageSizeActivity> implements Unbinder {
        private T target;

        View ibBackView;

        View tvSelectConditionView;

        View ivClearConditionView;

        View btnSearchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound flag: it is nulled after the first call, so a
            // second call reaches this throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.rl_title = null;
            // Listeners are cleared on the stored views so the views stop holding the anonymous
            // listeners, each of which captures the activity.
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.tv_select_condition_title = null;
            tvSelectConditionView.setOnClickListener(null);
            target.tv_select_condition = null;
            ivClearConditionView.setOnClickListener(null);
            target.iv_clear_condition = null;
            target.mSmartRefreshLayout = null;
            target.mRecyclerView = null;
            btnSearchView.setOnClickListener(null);
            target.btn_search = null;
        }
    }
}
