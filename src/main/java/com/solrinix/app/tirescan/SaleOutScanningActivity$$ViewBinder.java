/*
 * Binds the sale-out scanning screen's views to its fields and attaches the click handlers, using
 * ButterKnife's `ViewBinder` contract. `bind` looks up each required view by id and casts it into
 * the matching field on the activity. For the six clickable views it keeps the view in the
 * returned unbinder and installs a debouncing listener that forwards to `onViewClicked`. Calling
 * `unbind` later clears those listeners and nulls every bound field, and it may be called only
 * once per bind.
 */
package com.solrinix.app.tirescan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Generic over subclasses of the activity, so a subclass that adds no bindings of its own can
 * reuse this binder unchanged.
 */
public class SaleOutScanningActivity$$ViewBinder<T extends SaleOutScanningActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found; `unbind` needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` throws if the id is absent from the inflated layout, and the quoted
    // description names the field and method in that error. `castView` reports a type mismatch
    // against the declared field type in the same way.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being delivered. Every clickable view forwards to the same `onViewClicked`, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler go straight into their fields and are not kept on the
    // unbinder, because there is nothing to detach from them later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.goodsNameTv = finder.castView(finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'"), R.id.goodsNameTv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.telescopicTv, "field 'telescopicTv' and method 'onViewClicked'");
    target.telescopicTv = finder.castView(view, R.id.telescopicTv, "field 'telescopicTv'");
    unbinder.telescopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.warehouseTv = finder.castView(finder.findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'"), R.id.warehouseTv, "field 'warehouseTv'");
    target.cargoLocationTv = finder.castView(finder.findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'"), R.id.cargoLocationTv, "field 'cargoLocationTv'");
    target.batchTv = finder.castView(finder.findRequiredView(source, R.id.batchTv, "field 'batchTv'"), R.id.batchTv, "field 'batchTv'");
    target.numberTv = finder.castView(finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'"), R.id.numberTv, "field 'numberTv'");
    target.scannedNumberTv = finder.castView(finder.findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'"), R.id.scannedNumberTv, "field 'scannedNumberTv'");
    target.notScannedNumberTv = finder.castView(finder.findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'"), R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
    target.saveEt = finder.castView(finder.findRequiredView(source, R.id.saveEt, "field 'saveEt'"), R.id.saveEt, "field 'saveEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = finder.castView(view, R.id.saveTv, "field 'saveTv'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The `RecyclerView` is bound like any other view; its layout manager and adapter are set
    // later by the activity.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.bottomAllNumTv = finder.castView(finder.findRequiredView(source, R.id.bottomAllNumTv, "field 'bottomAllNumTv'"), R.id.bottomAllNumTv, "field 'bottomAllNumTv'");
    target.bottomActualNumTv = finder.castView(finder.findRequiredView(source, R.id.bottomActualNumTv, "field 'bottomActualNumTv'"), R.id.bottomActualNumTv, "field 'bottomActualNumTv'");
    target.bottomEndTv = finder.castView(finder.findRequiredView(source, R.id.bottomEndTv, "field 'bottomEndTv'"), R.id.bottomEndTv, "field 'bottomEndTv'");
    view = finder.findRequiredView(source, R.id.tireTv, "field 'tireTv' and method 'onViewClicked'");
    target.tireTv = finder.castView(view, R.id.tireTv, "field 'tireTv'");
    unbinder.tireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TssaveTv = finder.castView(finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'"), R.id.TssaveTv, "field 'TssaveTv'");
    // The field name differs from the resource id (`telescopicLl`), and the description string
    // uses the field name so a failure points at the Java field.
    target.mTelescopicLl = finder.castView(finder.findRequiredView(source, R.id.telescopicLl, "field 'mTelescopicLl'"), R.id.telescopicLl, "field 'mTelescopicLl'");
    // The caller keeps this unbinder to release the bindings when the activity is torn down.
    return unbinder;
  }

  /**
   * Subclass hook: an overriding binder can return its own `InnerUnbinder` subclass that also
   * clears its extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus the six views that received click listeners, so unbinding can
   * reach them even after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends SaleOutScanningActivity> implements Unbinder {
    private T target;

    /**
     * Each of these six fields is set during `bind` and read only in `unbind(T)` to remove that
     * view's click listener.
     */
    View ibBackView;

    View telescopicView;

    View cleanView;

    View imgScanView;

    View saveView;

    View tireView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; subclasses extend the protected `unbind(T)`
     * instead.
     */
    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second call fails fast instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and arms the guard above.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled. That way no
     * click can reach `onViewClicked` on an activity whose fields are already cleared.
     */
    protected void unbind(final T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.goodsNameTv = null;
      telescopicView.setOnClickListener(null);
      target.telescopicTv = null;
      target.warehouseTv = null;
      target.cargoLocationTv = null;
      target.batchTv = null;
      target.numberTv = null;
      target.scannedNumberTv = null;
      target.notScannedNumberTv = null;
      target.saveEt = null;
      cleanView.setOnClickListener(null);
      target.cleanIv = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      saveView.setOnClickListener(null);
      target.saveTv = null;
      target.mRecyclerView = null;
      target.bottomAllNumTv = null;
      target.bottomActualNumTv = null;
      target.bottomEndTv = null;
      tireView.setOnClickListener(null);
      target.tireTv = null;
      target.TssaveTv = null;
      target.mTelescopicLl = null;
    }
  }
}
