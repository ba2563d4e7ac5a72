/*
 * Connects the activity's layout views to its fields and sends four clickable views to a single
 * click handler. bind looks up each view in source by id, casts it to the field's type and stores
 * it on the target. For the back button, the clear icon, the scan icon and the delete text, it
 * also keeps the view in the unbinder and attaches a debounced listener that calls
 * target.onViewClicked. The returned unbinder is meant to be called once; it detaches those
 * listeners through the kept views and nulls every bound field.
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

public class QzcAllotSaleOutTyreDeleteActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutTyreDeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id; the description string names
    // the field, and the method where there is one, for that error.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept in the unbinder so unbind can detach the listener from this view through its own
    // reference, not through a target field.
    unbinder.ibBackView = view;
    // All four clickable views share target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tireEt, "field 'tireEt'");
    target.tireEt = (EditText) finder.castView(view, R.id.tireEt, "field 'tireEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = (ImageView) finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = (ImageView) finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = (TextView) finder.castView(view, R.id.deleteTv, "field 'deleteTv'");
    unbinder.deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dataTv, "field 'dataTv'");
    target.dataTv = (TextView) finder.castView(view, R.id.dataTv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.tsTv, "field 'tsTv'");
    target.tsTv = (TextView) finder.castView(view, R.id.tsTv, "field 'tsTv'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Factory hook, so a subclass of this binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that got click listeners, so the same objects bind
   * touched can be cleared.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.allotscan.QzcAllotSaleOutTyreDeleteActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View cleanIvView;

    View imgScanView;

    View deleteTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; fields without a click handler are just
     * set to null.
     */
    protected void unbind(T target) {
      target.rl_title = null;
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
