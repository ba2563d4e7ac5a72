/*
 * Binds the views of a SaleOutTyreDeleteActivity by resource id and stores them in the activity's
 * fields. Four of them, the back button, the clear icon, the scan image and the delete text, also
 * get click listeners that call onViewClicked. Those four views are kept on an InnerUnbinder. Its
 * unbind() can then remove the listeners and set every bound field back to null, and it may be
 * called only once.
 */
package com.solrinix.app.tirescan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class SaleOutTyreDeleteActivity$$ViewBinder<T extends com.solrinix.app.tirescan.SaleOutTyreDeleteActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each view given a click listener can be stored on
        // it as soon as that view is bound. Subclasses may override createUnbinder to supply their
        // own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string is what the finder reports for this id. The one view object found
        // here is used for the field cast, the unbinder slot and the listener.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        unbinder.ibBackView = view;
        // All four listeners call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // Views with no click handler are only cast into their fields; the unbinder keeps no
        // reference to them.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tireEt = finder.castView(finder.findRequiredView(source, R.id.tireEt, "field 'tireEt'"), R.id.tireEt, "field 'tireEt'");
        view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
        target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
        unbinder.cleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
        target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
        unbinder.imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
        target.deleteTv = finder.castView(view, R.id.deleteTv, "field 'deleteTv'");
        unbinder.deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.dataTv = finder.castView(finder.findRequiredView(source, R.id.dataTv, "field 'dataTv'"), R.id.dataTv, "field 'dataTv'");
        target.tsTv = finder.castView(finder.findRequiredView(source, R.id.tsTv, "field 'tsTv'"), R.id.tsTv, "field 'tsTv'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.solrinix.app.tirescan.SaleOutTyreDeleteActivity> implements Unbinder {
        private T target;

        /**
         * Kept only so unbind can clear this view's click listener; the five views without
         * listeners need no such slot.
         */
        View ibBackView;

        View cleanIvView;

        View imgScanView;

        View deleteTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override 
        public final void unbind() {
            // The target field acts as the bound flag. It is null after the first unbind, so a
            // second call throws instead of clearing the fields again.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Each listener is removed before its field is cleared so the view no longer calls back
         * into the activity; all nine fields set by bind end up null.
         */
        protected void unbind(T target) {
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.tireEt = null;
            cleanIvView.setOnClickListener(null);
            target.cleanIv = null;
            imgScanView.setOnClickListener(null);
            target.img_scan = null;
            deleteTvView.setOnClickListener(null);
            target.deleteTv = null;
            target.dataTv = null;
            target.tsTv = null;
            target.mRecyclerView = null;
        }
    }
}
