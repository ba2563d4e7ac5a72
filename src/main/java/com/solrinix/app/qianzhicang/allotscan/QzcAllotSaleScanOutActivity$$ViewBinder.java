/*
 * Connects the views of QzcAllotSaleScanOutActivity's layout to its fields using ButterKnife, and
 * routes the activity's clickable views to its onViewClicked method. bind looks up each view by
 * id, stores it on the activity, and records every view that gets a click listener on an
 * InnerUnbinder. It returns that unbinder, whose unbind later removes those listeners and nulls
 * the same fields. bind has to run before unbind, and a given unbinder can be unbound only once.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class QzcAllotSaleScanOutActivity$$ViewBinder<T extends QzcAllotSaleScanOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found and given a listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in source, and the quoted description appears in
    // that error. A layout missing any of these ids therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is also kept on the unbinder, so unbind can clear its listener without reading
    // target.ibBack, which unbind sets to null.
    unbinder.ibBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before its posted
    // re-enable runs, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views share this one handler, and the activity tells them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_deldte, "field 'tv_deldte' and method 'onViewClicked'");
    target.tv_deldte = finder.castView(view, R.id.tv_deldte, "field 'tv_deldte'");
    unbinder.deldteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field gets no click listener here; the activity adds its own text watcher to it.
    view = finder.findRequiredView(source, R.id.et_number_client, "field 'et_number_client'");
    target.et_number_client = finder.castView(view, R.id.et_number_client, "field 'et_number_client'");
    view = finder.findRequiredView(source, R.id.iv_clear_number_client, "field 'iv_clear_number_client' and method 'onViewClicked'");
    target.iv_clear_number_client = finder.castView(view, R.id.iv_clear_number_client, "field 'iv_clear_number_client'");
    unbinder.clearNumberClientView = view;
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
    unbinder.date1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.clearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.selectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.clearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There are nine views with listeners (back, delete, clear client, two dates, clear date,
    // select company, clear company, search), and each has a matching View field on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_num_title, "field 'tv_num_title'");
    target.tv_num_title = finder.castView(view, R.id.tv_num_title, "field 'tv_num_title'");
    return unbinder;
  }

  /**
   * This method is protected and overridable, so a subclass binder can return its own
   * InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity until unbinding, plus the nine views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends QzcAllotSaleScanOutActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View deldteView;

    View clearNumberClientView;

    View date1View;

    View date2View;

    View clearDate1View;

    View selectCompanyView;

    View clearComView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null once the first unbind finishes, so a second call fails here instead
      // of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Uses the View references saved during bind to clear listeners, then nulls each field bound
     * in bind. Overriding subclasses should call this so every binding is still released.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      deldteView.setOnClickListener(null);
      target.tv_deldte = null;
      target.et_number_client = null;
      clearNumberClientView.setOnClickListener(null);
      target.iv_clear_number_client = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.mSubmitLayout = null;
      target.mAllNumTv = null;
      date1View.setOnClickListener(null);
      target.tv_date1 = null;
      date2View.setOnClickListener(null);
      target.tv_date2 = null;
      clearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      selectCompanyView.setOnClickListener(null);
      target.tv_select_company = null;
      clearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_num_title = null;
    }
  }
}
