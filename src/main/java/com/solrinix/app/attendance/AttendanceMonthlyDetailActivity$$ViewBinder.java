/*
 * Connects the monthly detail screen's view fields to their layout views by id and gives back an
 * object that undoes the connection. bind looks up each required view and casts it into the
 * target's field. For the back button, date label and condition label it also keeps the view in
 * the unbinder and attaches a debouncing listener that forwards to onViewClicked. The returned
 * unbinder nulls those fields and detaches the listeners, and it may be used only once.
 */
package com.solrinix.app.attendance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class AttendanceMonthlyDetailActivity$$ViewBinder<T extends AttendanceMonthlyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the error ButterKnife raises if the id is absent from the
    // inflated layout, so a layout missing this view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept in the unbinder, not just the field, so unbind can remove its listener
    // without reading the target's field.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores further clicks arriving right after one is handled. All
    // three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = finder.castView(view, R.id.tv_select_date, "field 'tvSelectDate'");
    unbinder.tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_days_all, "field 'tvDaysAll'");
    target.tvDaysAll = finder.castView(view, R.id.tv_days_all, "field 'tvDaysAll'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition' and method 'onViewClicked'");
    target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    unbinder.tvConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this factory to return its own unbinder that releases extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AttendanceMonthlyDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvSelectDateView;

    View tvConditionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag, so a second unbind call throws instead of
      // touching nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared before the fields are nulled, so a detached view holds no click
     * callback into the activity.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectDateView.setOnClickListener(null);
      target.tvSelectDate = null;
      target.tvDaysAll = null;
      target.mRecyclerView = null;
      tvConditionView.setOnClickListener(null);
      target.tv_condition = null;
    }
  }
}
