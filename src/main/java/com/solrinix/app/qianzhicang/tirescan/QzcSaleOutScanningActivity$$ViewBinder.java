/*
 * Binds the scan screen's views into the activity's fields by resource id and returns an unbinder
 * that later undoes it. bind looks each view up with findRequiredView, casts it to the field's
 * type and assigns it. Six views also get a debounced click listener that forwards to the
 * activity's onViewClicked, and those six views are recorded on the unbinder. unbind then detaches
 * those listeners and nulls every field. It may run only once.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.view.View;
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

import com.solrinix.zhichengsoft.R;

public class QzcSaleOutScanningActivity$$ViewBinder<T extends QzcSaleOutScanningActivity> implements ViewBinder<T> {
  /**
   * Must run after the activity's layout is inflated, because every lookup here is required and
   * fails when the id is not found in source.
   */
  @Override public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // bound.
    QzcSaleOutScanningActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string only feeds the error message raised when the view is absent or cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept on the unbinder so its listener can still be removed after the target's
    // field has been nulled.
    viewBinding.ibBackView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goodsNameTv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.telescopicTv, "field 'telescopicTv' and method 'onViewClicked'");
    target.telescopicTv = finder.castView(view, R.id.telescopicTv, "field 'telescopicTv'");
    viewBinding.telescopicTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'");
    target.warehouseTv = finder.castView(view, R.id.warehouseTv, "field 'warehouseTv'");
    view = finder.findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'");
    target.cargoLocationTv = finder.castView(view, R.id.cargoLocationTv, "field 'cargoLocationTv'");
    view = finder.findRequiredView(source, R.id.batchTv, "field 'batchTv'");
    target.batchTv = finder.castView(view, R.id.batchTv, "field 'batchTv'");
    view = finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.numberTv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'");
    target.scannedNumberTv = finder.castView(view, R.id.scannedNumberTv, "field 'scannedNumberTv'");
    view = finder.findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
    target.notScannedNumberTv = finder.castView(view, R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
    view = finder.findRequiredView(source, R.id.saveEt, "field 'saveEt'");
    target.saveEt = finder.castView(view, R.id.saveEt, "field 'saveEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    viewBinding.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    viewBinding.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = finder.castView(view, R.id.saveTv, "field 'saveTv'");
    viewBinding.saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottomAllNumTv, "field 'bottomAllNumTv'");
    target.bottomAllNumTv = finder.castView(view, R.id.bottomAllNumTv, "field 'bottomAllNumTv'");
    view = finder.findRequiredView(source, R.id.bottomActualNumTv, "field 'bottomActualNumTv'");
    target.bottomActualNumTv = finder.castView(view, R.id.bottomActualNumTv, "field 'bottomActualNumTv'");
    view = finder.findRequiredView(source, R.id.bottomEndTv, "field 'bottomEndTv'");
    target.bottomEndTv = finder.castView(view, R.id.bottomEndTv, "field 'bottomEndTv'");
    view = finder.findRequiredView(source, R.id.tireTv, "field 'tireTv' and method 'onViewClicked'");
    target.tireTv = finder.castView(view, R.id.tireTv, "field 'tireTv'");
    viewBinding.tireTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'");
    target.TssaveTv = finder.castView(view, R.id.TssaveTv, "field 'TssaveTv'");
    // The layout id telescopicLl is bound to the field named mTelescopicLl, the panel that the
    // telescopicTv click shows or hides.
    view = finder.findRequiredView(source, R.id.telescopicLl, "field 'mTelescopicLl'");
    target.mTelescopicLl = finder.castView(view, R.id.telescopicLl, "field 'mTelescopicLl'");
    return viewBinding;
  }

  /**
   * Overridable hook, so a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity plus the six clickable views. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends QzcSaleOutScanningActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View telescopicTvView;

    View cleanIvView;

    View imgScanView;

    View saveTvView;

    View tireTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared first, and only then is the target dropped, so the overridable
      // unbind(T) still receives a live target.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind assigned. For each clickable view, it removes the listener before
     * nulling the matching field.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      // The anonymous listener holds a reference to the target, so clearing it lets the activity
      // be released even if the view outlives it.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.goodsNameTv = null;
      telescopicTvView.setOnClickListener(null);
      target.telescopicTv = null;
      target.warehouseTv = null;
      target.cargoLocationTv = null;
      target.batchTv = null;
      target.numberTv = null;
      target.scannedNumberTv = null;
      target.notScannedNumberTv = null;
      target.saveEt = null;
      cleanIvView.setOnClickListener(null);
      target.cleanIv = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      saveTvView.setOnClickListener(null);
      target.saveTv = null;
      target.mRecyclerView = null;
      target.bottomAllNumTv = null;
      target.bottomActualNumTv = null;
      target.bottomEndTv = null;
      tireTvView.setOnClickListener(null);
      target.tireTv = null;
      target.TssaveTv = null;
      target.mTelescopicLl = null;
    }
  }
}
