/*
 * Connects the activity's view fields to the views in its layout and sends clicks on twelve of
 * those views to one handler, then returns an object that undoes the wiring. bind finds each view
 * by resource id through the Finder and casts it into the matching field of the target. For each
 * clickable view it also records the view in the InnerUnbinder and installs a debouncing listener
 * that calls target.onViewClicked. The returned InnerUnbinder keeps the target and the recorded
 * views. Its unbind may run only once after bind: a second call throws.
 */
package com.solrinix.app.motorcade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ServiceHistoryActivity$$ViewBinder<T extends ServiceHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // wired. Those stored references are the only ones unbind uses to remove listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a lookup failure for a
    // required id reports which binding broke.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type and reuses the same id and
    // name for its error message.
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Only views that get a listener are recorded here. Views without one, such as tvTitle, are
    // simply nulled on the target at unbind.
    unbinder.ibBackView = view;
    // The debouncing listener swallows rapid repeat taps. Every clickable view shares
    // target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only view: it gets a field but no listener, so the unbinder does not track it.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The resource id sSmartRefreshLayout is bound into the field mSmartRefreshLayout. A layout or
    // field rename must keep both sides of this line in step.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.et_number = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'et_number'"), R.id.et_number, "field 'et_number'");
    target.et_tag = finder.castView(finder.findRequiredView(source, R.id.et_tag, "field 'et_tag'"), R.id.et_tag, "field 'et_tag'");
    target.etDriver = finder.castView(finder.findRequiredView(source, R.id.et_driver, "field 'etDriver'"), R.id.et_driver, "field 'etDriver'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
    target.iv_clear_company = finder.castView(view, R.id.iv_clear_company, "field 'iv_clear_company'");
    unbinder.ivClearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_all_count = finder.castView(finder.findRequiredView(source, R.id.tv_all_count, "field 'tv_all_count'"), R.id.tv_all_count, "field 'tv_all_count'");
    target.ll_check = finder.castView(finder.findRequiredView(source, R.id.ll_check, "field 'll_check'"), R.id.ll_check, "field 'll_check'");
    view = finder.findRequiredView(source, R.id.tv_no_check, "field 'tv_no_check' and method 'onViewClicked'");
    target.tv_no_check = finder.castView(view, R.id.tv_no_check, "field 'tv_no_check'");
    unbinder.tvNoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    unbinder.tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onViewClicked'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    unbinder.tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus every view that received a click listener, so the listeners can be
   * removed later even if the target's fields change.
   */
  protected static class InnerUnbinder<T extends ServiceHistoryActivity> implements Unbinder {
    /**
     * Set to null once unbinding is done. That null value is the marker that makes a repeated
     * unbind fail.
     */
    private T target;

    View ibBackView;

    View tvAddView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvCompanyView;

    View btnSearchView;

    View ivClearCompanyView;

    View tvNoCheckView;

    View tvCheckView;

    View tvAllView;

    View tvStatusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of touching fields on a target whose bindings are
      // already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field-level unbind completes, so the target object is not kept alive by
      // this unbinder.
      target = null;
    }

    /**
     * Walks the bindings in the same order bind created them. For each clickable view it first
     * removes the listener through the stored view, which drops the anonymous listener's reference
     * to the activity, then nulls the target field. Subclasses overriding this should call it so
     * none of these references stay behind.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvAddView.setOnClickListener(null);
      target.tv_add = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      target.et_number = null;
      target.et_tag = null;
      target.etDriver = null;
      btnSearchView.setOnClickListener(null);
      target.btnSearch = null;
      ivClearCompanyView.setOnClickListener(null);
      target.iv_clear_company = null;
      target.tv_all_count = null;
      target.ll_check = null;
      tvNoCheckView.setOnClickListener(null);
      target.tv_no_check = null;
      tvCheckView.setOnClickListener(null);
      target.tv_check = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
      tvStatusView.setOnClickListener(null);
      target.tv_status = null;
    }
  }
}
