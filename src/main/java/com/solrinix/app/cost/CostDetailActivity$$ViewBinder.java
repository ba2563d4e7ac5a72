/*
 * Wires CostDetailActivity's views and click handlers when bind runs, and clears them again at
 * unbind. bind looks up each required view by id and casts it into the matching target field. For
 * the back button, the file link and the check button it also attaches a debouncing listener that
 * forwards to target.onViewClicked, and it records those three views in an InnerUnbinder so the
 * listeners can be removed later. Each bound unbinder can be unbound once, because it drops its
 * target reference after the first call.
 */
package com.solrinix.app.cost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class CostDetailActivity$$ViewBinder<T extends com.solrinix.app.cost.CostDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what findRequiredView puts in its exception, naming the field and
    // method, when the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept here so unbind can detach its listener after the target field has been
    // nulled.
    unbinder.ibBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_dates = finder.castView(finder.findRequiredView(source, R.id.tv_dates, "field 'tv_dates'"), R.id.tv_dates, "field 'tv_dates'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_comName = finder.castView(finder.findRequiredView(source, R.id.tv_comName, "field 'tv_comName'"), R.id.tv_comName, "field 'tv_comName'");
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
    target.tv_file = finder.castView(view, R.id.tv_file, "field 'tv_file'");
    unbinder.tvFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_remark = finder.castView(finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onViewClicked'");
    target.btn_check = finder.castView(view, R.id.btn_check, "field 'btn_check'");
    unbinder.btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a hook for subclasses to supply their own unbinder; bind always goes through it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.solrinix.app.cost.CostDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvFileView;

    View btnCheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same instance fails here, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tv_dates = null;
      target.tv_number = null;
      target.tv_comName = null;
      tvFileView.setOnClickListener(null);
      target.tv_file = null;
      target.tv_remark = null;
      target.mRecyclerView = null;
      btnCheckView.setOnClickListener(null);
      target.btn_check = null;
    }
  }
}
