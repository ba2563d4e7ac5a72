/*
 * Connects the activity's layout views to its fields and sends clicks from four of them to its
 * onViewClicked method. bind looks up each required view by id in the source, casts it to the
 * field's type and assigns it on the target. For the back button, the clear icon, the scan icon
 * and the delete text, it also installs a debouncing click listener and records the view in the
 * returned unbinder. That unbinder later removes those listeners and nulls every bound field, and
 * it can be used only once.
 */
package com.solrinix.app.qianzhicang.tirescan;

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

public class QzcSaleOutTyreDeleteActivity$$ViewBinder<T extends QzcSaleOutTyreDeleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as it is
    // bound; unbind relies on these references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice. All four listeners forward the clicked View, and the activity tells
    // them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tireEt, "field 'tireEt'");
    target.tireEt = finder.castView(view, R.id.tireEt, "field 'tireEt'");
    view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
    target.cleanIv = finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
    unbinder.cleanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = finder.castView(view, R.id.deleteTv, "field 'deleteTv'");
    unbinder.deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dataTv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.dataTv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.tsTv, "field 'tsTv'");
    target.tsTv = finder.castView(view, R.id.tsTv, "field 'tsTv'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QzcSaleOutTyreDeleteActivity> implements Unbinder {
    private T target;

    /**
     * Kept so that unbind can detach the click listener from the same view instance that bind set
     * it on.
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
      // A second call throws, because target is nulled after the first; this null check is the
      // only guard against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its field is nulled, so the views stop holding
     * listeners that call back into the activity.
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
