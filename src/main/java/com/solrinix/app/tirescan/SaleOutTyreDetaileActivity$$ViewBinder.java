/*
 * Connects SaleOutTyreDetaileActivity's layout views to its fields and click handler. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. The four clickable views (back, clear, scan, query) also get a debouncing listener that
 * forwards to target.onViewClicked, and are recorded in the returned InnerUnbinder. Calling unbind
 * on that object later detaches those listeners and nulls every bound field, so it must follow
 * bind and may run only once.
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

public class SaleOutTyreDetaileActivity$$ViewBinder<T extends SaleOutTyreDetaileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // All four listeners call the same onViewClicked, which tells the buttons apart by view id;
    // the debouncing wrapper suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views from here on get no listener and therefore no slot in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goodsNameTv, "field 'goodsNameTv'");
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
    view = finder.findRequiredView(source, R.id.queryEt, "field 'queryEt'");
    target.queryEt = finder.castView(view, R.id.queryEt, "field 'queryEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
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
    view = finder.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'onViewClicked'");
    target.queryTv = finder.castView(view, R.id.queryTv, "field 'queryTv'");
    unbinder.queryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tv_list_title'");
    target.tv_list_title = finder.castView(view, R.id.tv_list_title, "field 'tv_list_title'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'");
    target.TssaveTv = finder.castView(view, R.id.TssaveTv, "field 'TssaveTv'");
    return unbinder;
  }

  /**
   * Subclasses may override this hook to supply a different unbinder; the default simply wraps the
   * target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views so unbind can detach their listeners after bind
   * has returned.
   */
  protected static class InnerUnbinder<T extends SaleOutTyreDetaileActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View cleanIvView;

    View imgScanView;

    View queryTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second call throws
      // instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must stay in step with bind: each view given a listener there is detached here before
     * its field is cleared, and every field bind assigned is nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.goodsNameTv = null;
      target.warehouseTv = null;
      target.cargoLocationTv = null;
      target.batchTv = null;
      target.numberTv = null;
      target.scannedNumberTv = null;
      target.notScannedNumberTv = null;
      target.queryEt = null;
      cleanIvView.setOnClickListener(null);
      target.cleanIv = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      queryTvView.setOnClickListener(null);
      target.queryTv = null;
      target.tv_list_title = null;
      target.mRecyclerView = null;
      target.TssaveTv = null;
    }
  }
}
