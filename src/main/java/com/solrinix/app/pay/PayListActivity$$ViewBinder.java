/*
 * Connects PayListActivity's fields to the views in its layout, sends their clicks to
 * onViewClicked, and returns an unbinder that undoes both. bind looks up each required view by id
 * through the ButterKnife Finder and casts it into the matching field of the target. For each
 * clickable view, bind also keeps the view in an InnerUnbinder and attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. bind has to run before the
 * activity reads its view fields. InnerUnbinder.unbind removes those listeners, nulls the fields
 * and then drops the target, so it can run only once.
 */
package com.solrinix.app.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Binder for PayListActivity and its subclasses; T lets a subclass activity reuse these bindings.
 */
public class PayListActivity$$ViewBinder<T extends PayListActivity> implements ViewBinder<T> {
  /**
   * Each step finds a view that must exist in source and stores it in the target. A view that has
   * a click handler is also saved in the unbinder, because that is the only place unbind can later
   * reach it to remove the listener.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing from source, findRequiredView fails, and this description, naming both
    // the field and the handler, is the text of the error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Saved so unbind can detach the listener set on the next line, even after target.ibBack has
    // been nulled.
    unbinder.ibBackView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks; every handler in this method
    // forwards to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle has no click handler, so it is only assigned to the field and not kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
    target.tv_comIds = finder.castView(view, R.id.tv_comIds, "field 'tv_comIds'");
    unbinder.tvComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clear icon gets the same pattern as its label: field, saved view, forwarding listener.
    view = finder.findRequiredView(source, R.id.iv_clear_comIds, "field 'iv_clear_comIds' and method 'onViewClicked'");
    target.iv_clear_comIds = finder.castView(view, R.id.iv_clear_comIds, "field 'iv_clear_comIds'");
    unbinder.ivClearComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manufacturerIds, "field 'tv_manufacturerIds' and method 'onViewClicked'");
    target.tv_manufacturerIds = finder.castView(view, R.id.tv_manufacturerIds, "field 'tv_manufacturerIds'");
    unbinder.tvManufacturerIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_manufacturerIds, "field 'iv_clear_manufacturerIds' and method 'onViewClicked'");
    target.iv_clear_manufacturerIds = finder.castView(view, R.id.iv_clear_manufacturerIds, "field 'iv_clear_manufacturerIds'");
    unbinder.ivClearManufacturerIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
    target.tv_depIds = finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
    unbinder.tvDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
    target.iv_clear_depIds = finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
    unbinder.ivClearDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds' and method 'onViewClicked'");
    target.tv_comPersonnelIds = finder.castView(view, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'");
    unbinder.tvComPersonnelIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds' and method 'onViewClicked'");
    target.iv_clear_comPersonnelIds = finder.castView(view, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds'");
    unbinder.ivClearComPersonnelIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finishSign0, "field 'tv_finishSign0' and method 'onViewClicked'");
    target.tv_finishSign0 = finder.castView(view, R.id.tv_finishSign0, "field 'tv_finishSign0'");
    unbinder.tvFinishSign0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkSign0, "field 'tv_checkSign0' and method 'onViewClicked'");
    target.tv_checkSign0 = finder.castView(view, R.id.tv_checkSign0, "field 'tv_checkSign0'");
    unbinder.tvCheckSign0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkSign1, "field 'tv_checkSign1' and method 'onViewClicked'");
    target.tv_checkSign1 = finder.castView(view, R.id.tv_checkSign1, "field 'tv_checkSign1'");
    unbinder.tvCheckSign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status_all, "field 'tv_status_all' and method 'onViewClicked'");
    target.tv_status_all = finder.castView(view, R.id.tv_status_all, "field 'tv_status_all'");
    unbinder.tvStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the refresh layout and the total label are field-only bindings with no listener,
    // so unbind only nulls them.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id and the field name differ here, so the field is found through
    // sSmartRefreshLayout.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumMoney = finder.castView(view, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    // btn_search has a handler but no field in the activity, so the view is kept only in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that got a click listener in bind, so unbind can reverse those
   * steps.
   */
  protected static class InnerUnbinder<T extends PayListActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * The fields from here to btnSearchView are each set in bind, right before a listener is
     * attached to that view.
     */
    View ibBackView;

    View tvAddView;

    View tvComIdsView;

    View ivClearComIdsView;

    View tvManufacturerIdsView;

    View ivClearManufacturerIdsView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvDepIdsView;

    View ivClearDepIdsView;

    View tvComPersonnelIdsView;

    View ivClearComPersonnelIdsView;

    View tvFinishSign0View;

    View tvCheckSign0View;

    View tvCheckSign1View;

    View tvStatusAllView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard, the cleanup and the clearing of target always run in this order. A
     * second call finds target null and throws instead of touching nulled fields again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses override this to add cleanup. Listeners are removed through the saved views, and
     * the target's fields are nulled so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      // Detaches the listener before nulling the field, matching the order in bind.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvAddView.setOnClickListener(null);
      target.tv_add = null;
      tvComIdsView.setOnClickListener(null);
      target.tv_comIds = null;
      ivClearComIdsView.setOnClickListener(null);
      target.iv_clear_comIds = null;
      tvManufacturerIdsView.setOnClickListener(null);
      target.tv_manufacturerIds = null;
      ivClearManufacturerIdsView.setOnClickListener(null);
      target.iv_clear_manufacturerIds = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvDepIdsView.setOnClickListener(null);
      target.tv_depIds = null;
      ivClearDepIdsView.setOnClickListener(null);
      target.iv_clear_depIds = null;
      tvComPersonnelIdsView.setOnClickListener(null);
      target.tv_comPersonnelIds = null;
      ivClearComPersonnelIdsView.setOnClickListener(null);
      target.iv_clear_comPersonnelIds = null;
      tvFinishSign0View.setOnClickListener(null);
      target.tv_finishSign0 = null;
      tvCheckSign0View.setOnClickListener(null);
      target.tv_checkSign0 = null;
      tvCheckSign1View.setOnClickListener(null);
      target.tv_checkSign1 = null;
      tvStatusAllView.setOnClickListener(null);
      target.tv_status_all = null;
      // These three had no listener, so only their fields are cleared.
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.tv_sumMoney = null;
      // btn_search has no target field, so removing its listener is its only cleanup.
      btnSearchView.setOnClickListener(null);
    }
  }
}
