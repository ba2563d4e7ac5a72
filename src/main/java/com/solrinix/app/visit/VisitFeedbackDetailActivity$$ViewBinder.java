/*
 * Wires VisitFeedbackDetailActivity's back button and list view from a source view tree into the
 * target's fields, and returns an unbinder that undoes the wiring. bind looks up each required
 * view, casts it into its field, and sends back-button clicks through a debouncing listener to
 * onViewClicked. The unbinder keeps the back-button view so it can later drop that listener and
 * null both fields.
 */
package com.solrinix.app.visit;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class VisitFeedbackDetailActivity$$ViewBinder<T extends VisitFeedbackDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // Kept so that unbind can remove the click listener from the view after the target's field
        // is cleared.
        unbinder.viewIbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends VisitFeedbackDetailActivity> implements Unbinder {
        View viewIbBack;

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // passing silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            viewIbBack.setOnClickListener(null);
            target.ibBack = null;
            target.mRecyclerView = null;
        }
    }
}
