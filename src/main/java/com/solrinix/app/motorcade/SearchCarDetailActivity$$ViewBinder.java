/*
 * Wires the car detail screen's views into its fields and its back button to onViewClicked, and
 * returns an Unbinder that undoes this. bind looks up each required view by id in source, casts
 * it, and stores it on the target. The back button is kept on the unbinder rather than the
 * activity so that its listener can be removed later. unbind works once: it clears the four view
 * fields and the listener, then drops the target, so a second call throws.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class SearchCarDetailActivity$$ViewBinder<T extends SearchCarDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id, so a missing view is reported at bind time instead of as a later null.
        target.tv_this_number = finder.castView(finder.findRequiredView(source, R.id.tv_this_number, "field 'tv_this_number'"), R.id.tv_this_number, "field 'tv_this_number'");
        target.tv_cartag = finder.castView(finder.findRequiredView(source, R.id.tv_cartag, "field 'tv_cartag'"), R.id.tv_cartag, "field 'tv_cartag'");
        target.rvService = finder.castView(finder.findRequiredView(source, R.id.rv_service, "field 'rvService'"), R.id.rv_service, "field 'rvService'");
        target.rvNew = finder.castView(finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'"), R.id.rv_new, "field 'rvNew'");
        // The activity has no field for the back button, so the view is held here; unbind needs it
        // to detach the listener.
        unbinder.ibBack = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ((View) unbinder.ibBack).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * This hook is protected so a subclass can return its own InnerUnbinder subtype with extra
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchCarDetailActivity> implements Unbinder {
        private T target;

        View ibBack;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null after the first unbind, so this check turns a repeated call
            // into an error instead of a second clearing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tv_this_number = null;
            target.tv_cartag = null;
            target.rvService = null;
            target.rvNew = null;
            ibBack.setOnClickListener(null);
        }
    }
}
