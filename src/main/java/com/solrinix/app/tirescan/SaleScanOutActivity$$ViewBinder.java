/*
 * Connects the view fields of SaleScanOutActivity to the views in its layout, and sends clicks on
 * seven of those views to the activity's onViewClicked. bind looks up each required view by id,
 * casts it into the matching field on the target, and, for each clickable view, records the view
 * on the returned unbinder and attaches a debouncing click listener. The caller keeps that
 * unbinder and calls unbind once, when the views are no longer needed. unbind removes the
 * listeners and nulls the fields, and a second call throws IllegalStateException.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * T accepts SaleScanOutActivity or any subclass, so the same binder fills fields declared on that
 * activity for a subclass instance.
 */
public class SaleScanOutActivity$$ViewBinder<T extends com.solrinix.app.tirescan.SaleScanOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is bound; unbind later removes the listener from that exact view.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error; the layout must therefore contain every id below.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The id and field name are used exactly as they appear in the layout and the activity.
    view = finder.findRequiredView(source, R.id.tv_deldte, "field 'tv_deldte' and method 'onViewClicked'");
    target.tv_deldte = finder.castView(view, R.id.tv_deldte, "field 'tv_deldte'");
    unbinder.tvDeldteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_number_client, "field 'et_number_client'");
    target.et_number_client = finder.castView(view, R.id.et_number_client, "field 'et_number_client'");
    view = finder.findRequiredView(source, R.id.iv_clear_number_client, "field 'iv_clear_number_client' and method 'onViewClicked'");
    target.iv_clear_number_client = finder.castView(view, R.id.iv_clear_number_client, "field 'iv_clear_number_client'");
    unbinder.ivClearNumberClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.submitLayout, "field 'mSubmitLayout'");
    target.mSubmitLayout = finder.castView(view, R.id.submitLayout, "field 'mSubmitLayout'");
    view = finder.findRequiredView(source, R.id.allNumTv, "field 'mAllNumTv'");
    target.mAllNumTv = finder.castView(view, R.id.allNumTv, "field 'mAllNumTv'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button is bound only for its click, because the activity has no field for it; the
    // view is kept solely so that its listener can be removed.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can return its own InnerUnbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and every view that received a listener, since btnSearchView has no target
   * field to reach it through.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.tirescan.SaleScanOutActivity> implements Unbinder {
    /**
     * Becomes null once bindings are cleared, and this null check is how a repeated unbind is
     * detected.
     */
    private T target;

    View ibBackView;

    View tvDeldteView;

    View ivClearNumberClientView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing makes a second unbind() call fail at the guard instead
      // of clearing again.
      target = null;
    }

    /**
     * Expects every stored view to have been set by bind; it is reached only through unbind(),
     * after the guard has passed.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvDeldteView.setOnClickListener(null);
      target.tv_deldte = null;
      target.et_number_client = null;
      ivClearNumberClientView.setOnClickListener(null);
      target.iv_clear_number_client = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.mSubmitLayout = null;
      target.mAllNumTv = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
    }
  }
}
