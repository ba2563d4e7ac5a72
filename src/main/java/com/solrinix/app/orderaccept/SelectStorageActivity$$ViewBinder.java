/*
 * Binds the stock-selection activity's back button, refresh layout and list, and sends back-button
 * clicks to onViewClicked. The returned unbinder keeps the button view so it can detach that click
 * listener when the bindings are cleared.
 */
package com.solrinix.app.orderaccept;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class SelectStorageActivity$$ViewBinder<T extends SelectStorageActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // Kept on the unbinder because unbind must reach this exact view to remove its listener
        // after the target fields are nulled.
        unbinder.ibBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // dispatched, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SelectStorageActivity> implements Unbinder {
        private T target;

        View ibBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run only once; the null target from a previous call triggers this
            // exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            // Removing the listener detaches the button from the activity, so a late click can no
            // longer call onViewClicked on a cleared target.
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.mSmartRefreshLayout = null;
            target.mRecyclerView = null;
        }
    }
}
