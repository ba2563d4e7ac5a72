/*
 * Binds the service cost activity's views for ButterKnife. It finds each required view in the
 * source by resource id, casts it to the field's type and stores it on the target activity. Nine
 * clickable views also get a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked, and those views are kept in an InnerUnbinder. That unbinder's unbind later
 * detaches the listeners and nulls every bound field, and it may run only once per bind.
 */
package com.solrinix.app.qianzhicang.servicecost;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * The bound type is generic so the same binder also serves subclasses of ServiceCostActivity,
 * whose bound fields it writes directly.
 */
public class ServiceCostActivity$$ViewBinder<T extends ServiceCostActivity> implements ViewBinder<T> {
  /**
   * Assigns sixteen fields on target and returns the unbinder that holds the clickable views. If
   * any id is absent from the layout or has the wrong type, findRequiredView or castView throws,
   * so the bind fails before it returns.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This one local is reused for every clickable view, because those views are needed both for
    // the cast and for attaching the listener.
    View view;
    target.rl_title = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept in the unbinder as well as on the target because unbind nulls the target
    // field but still has to remove this listener.
    unbinder.ibBackView = view;
    // The debouncing listener ignores rapid repeat clicks. It hands the view to onViewClicked,
    // which chooses its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = (TextView) finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = (ImageView) finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.ivClearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = (TextView) finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = (ImageView) finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field mSmartRefreshLayout is bound to the id sSmartRefreshLayout. The field name and the
    // id spelling differ, so a rename must keep both in step.
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = (TextView) finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = (TextView) finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = (ImageView) finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three summary text views only display totals and get no click listener, so the
    // unbinder does not keep them.
    target.tv_ruku = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_ruku, "field 'tv_ruku'"), R.id.tv_ruku, "field 'tv_ruku'");
    target.tv_chuku = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_chuku, "field 'tv_chuku'"), R.id.tv_chuku, "field 'tv_chuku'");
    target.tv_all = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
    // The caller must hold this unbinder to release the views later.
    return unbinder;
  }

  /**
   * This is the hook a subclass binder can override to supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps one view reference for each of the nine views that
   * received a click listener.
   */
  protected static class InnerUnbinder<T extends ServiceCostActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvSelectCompanyView;

    View ivClearComView;

    View tvFromView;

    View ivClearFromView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final so the once-only check below cannot be bypassed. Subclasses extend unbind(T)
     * instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching views a second
      // time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference marks the bindings as released and drops the unbinder's hold on the
      // activity.
      target = null;
    }

    /**
     * For each clickable view, the listener is removed before its field is nulled. Views without
     * listeners are simply nulled.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectCompanyView.setOnClickListener(null);
      target.tv_select_company = null;
      ivClearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      tvFromView.setOnClickListener(null);
      target.tv_from = null;
      ivClearFromView.setOnClickListener(null);
      target.iv_clear_from = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_ruku = null;
      target.tv_chuku = null;
      target.tv_all = null;
    }
  }
}
