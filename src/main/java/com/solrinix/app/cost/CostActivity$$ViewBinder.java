/*
 * Binds the views of a CostActivity to its fields through ButterKnife, sends their taps to its
 * onViewClicked, and later undoes those bindings. bind looks up each view by resource id in the
 * source and casts it into the matching field of the target. For each tappable view it attaches a
 * DebouncingOnClickListener and records the view in an InnerUnbinder. The returned InnerUnbinder
 * holds the target until unbind runs once. unbind detaches every listener bind attached and nulls
 * the target's fields, so bind must have completed before unbind is called.
 */
package com.solrinix.app.cost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The bound type may be CostActivity or any subclass. Fields are assigned directly on the target,
 * so they must stay visible to this package; making one private would stop this class from
 * compiling.
 */
public class CostActivity$$ViewBinder<T extends CostActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each tappable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single local is reused for every lookup, and each block reads it only right after
    // assigning it.
    View view;
    // findRequiredView throws when the id is not in the inflated layout, and its message carries
    // the quoted description. A removed or renamed id therefore fails at bind time instead of
    // leaving a null field. castView then checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept on the unbinder so that unbind can remove its listener even after the
    // target's field has been nulled.
    unbinder.ibBackView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous tap's
    // handling has been released on the main thread. Its enabled flag is shared by all such
    // listeners, so a tap on one button also blocks an immediate tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, and onViewClicked tells the views apart by their
        // id.
        target.onViewClicked(p0);
      }
    });
    // The title is bound only as a field. It gets no listener, so the unbinder keeps no reference
    // to it.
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
    view = finder.findRequiredView(source, R.id.iv_clear_comIds, "field 'iv_clear_comIds' and method 'onViewClicked'");
    target.iv_clear_comIds = finder.castView(view, R.id.iv_clear_comIds, "field 'iv_clear_comIds'");
    unbinder.ivClearComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comChargeItemId, "field 'tv_comChargeItemId' and method 'onViewClicked'");
    target.tv_comChargeItemId = finder.castView(view, R.id.tv_comChargeItemId, "field 'tv_comChargeItemId'");
    unbinder.tvComChargeItemIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comChargeItemId, "field 'iv_clear_comChargeItemId' and method 'onViewClicked'");
    target.iv_clear_comChargeItemId = finder.castView(view, R.id.iv_clear_comChargeItemId, "field 'iv_clear_comChargeItemId'");
    unbinder.ivClearComChargeItemIdView = view;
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
    // The list, the refresh layout and the sum label are bound as fields only, with no tap
    // handling.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumMoney = finder.castView(view, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    // The search button has a listener but no field on the target, so only the unbinder holds this
    // view.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller has to keep this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can then
   * clear extra bindings in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with each view that was given a listener, so that unbind can undo
   * both halves of bind.
   */
  protected static class InnerUnbinder<T extends CostActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind completes. Null marks the bindings as already
     * cleared.
     */
    private T target;

    View ibBackView;

    View tvAddView;

    View tvComIdsView;

    View ivClearComIdsView;

    View tvComChargeItemIdView;

    View ivClearComChargeItemIdView;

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

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails at once instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Bindings are cleared while the target is still held; only afterwards is the reference
      // dropped.
      unbind(target);
      this.target = null;
    }

    /**
     * Each tappable view first loses its listener and then its target field is nulled. Views
     * without listeners only have their field nulled. The view references kept on this unbinder
     * are left as they are.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvAddView.setOnClickListener(null);
      target.tv_add = null;
      tvComIdsView.setOnClickListener(null);
      target.tv_comIds = null;
      ivClearComIdsView.setOnClickListener(null);
      target.iv_clear_comIds = null;
      tvComChargeItemIdView.setOnClickListener(null);
      target.tv_comChargeItemId = null;
      ivClearComChargeItemIdView.setOnClickListener(null);
      target.iv_clear_comChargeItemId = null;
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
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.tv_sumMoney = null;
      btnSearchView.setOnClickListener(null);
    }
  }
}
