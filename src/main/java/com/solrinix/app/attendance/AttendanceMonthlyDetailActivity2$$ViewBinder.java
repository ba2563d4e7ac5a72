/*
 * Binds the attendance detail screen's layout views into the activity's fields and wires clicks
 * for the back button and the date label. bind looks up each view by id, casts it to the field's
 * type and assigns it. For the two clickable views it also keeps the raw View in the unbinder and
 * attaches a listener that forwards to onViewClicked. The returned InnerUnbinder holds the
 * activity until unbind is called. unbind then removes both listeners and nulls every bound field,
 * and any later call throws.
 */
package com.solrinix.app.attendance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.haibin.calendarview.CalendarView;
import com.solrinix.zhichengsoft.R;

public class AttendanceMonthlyDetailActivity2$$ViewBinder<T extends AttendanceMonthlyDetailActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so that each clickable view can be recorded in it
    // as soon as it is found. Because createUnbinder is protected and separate, it can be
    // overridden to return a subclass of InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source. The description string names both
    // the field and the click method, so that failure points at the right binding.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The raw view is kept here because unbind later nulls target.ibBack but still needs this view
    // to detach its listener.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single expression and need no slot
    // in the unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = finder.castView(view, R.id.tv_select_date, "field 'tvSelectDate'");
    unbinder.tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDaysAll = finder.castView(finder.findRequiredView(source, R.id.tv_days_all, "field 'tvDaysAll'"), R.id.tv_days_all, "field 'tvDaysAll'");
    // castView casts to the field's declared type, here the calendar library's CalendarView, so a
    // layout view of another type fails at bind time rather than on later use.
    target.cvCalendar = finder.castView(finder.findRequiredView(source, R.id.cvCalendar, "field 'cvCalendar'"), R.id.cvCalendar, "field 'cvCalendar'");
    target.tv_sumMoney = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tvNormal = finder.castView(finder.findRequiredView(source, R.id.tv_normal, "field 'tvNormal'"), R.id.tv_normal, "field 'tvNormal'");
    target.tvLate = finder.castView(finder.findRequiredView(source, R.id.tv_late, "field 'tvLate'"), R.id.tv_late, "field 'tvLate'");
    target.tvEarly = finder.castView(finder.findRequiredView(source, R.id.tv_early, "field 'tvEarly'"), R.id.tv_early, "field 'tvEarly'");
    target.tvMissing = finder.castView(finder.findRequiredView(source, R.id.tv_missing, "field 'tvMissing'"), R.id.tv_missing, "field 'tvMissing'");
    target.tvOvertime = finder.castView(finder.findRequiredView(source, R.id.tv_overtime, "field 'tvOvertime'"), R.id.tv_overtime, "field 'tvOvertime'");
    target.tvRest = finder.castView(finder.findRequiredView(source, R.id.tv_rest, "field 'tvRest'"), R.id.tv_rest, "field 'tvRest'");
    target.tvInTime = finder.castView(finder.findRequiredView(source, R.id.tv_inTime, "field 'tvInTime'"), R.id.tv_inTime, "field 'tvInTime'");
    target.tvInState = finder.castView(finder.findRequiredView(source, R.id.tv_inState, "field 'tvInState'"), R.id.tv_inState, "field 'tvInState'");
    target.tvTvInAddress = finder.castView(finder.findRequiredView(source, R.id.tv_tv_inAddress, "field 'tvTvInAddress'"), R.id.tv_tv_inAddress, "field 'tvTvInAddress'");
    target.tvOutTime = finder.castView(finder.findRequiredView(source, R.id.tv_outTime, "field 'tvOutTime'"), R.id.tv_outTime, "field 'tvOutTime'");
    target.tvOutState = finder.castView(finder.findRequiredView(source, R.id.tv_outState, "field 'tvOutState'"), R.id.tv_outState, "field 'tvOutState'");
    target.tvOutAddress = finder.castView(finder.findRequiredView(source, R.id.tv_outAddress, "field 'tvOutAddress'"), R.id.tv_outAddress, "field 'tvOutAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AttendanceMonthlyDetailActivity2> implements Unbinder {
    private T target;

    View ibBackView;

    View tvSelectDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing. target is nulled only after
      // unbind(target) returns, so a failure partway through leaves the guard able to pass again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached before the fields are cleared, so no pending click can reach the
     * activity through a view after its fields are null.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectDateView.setOnClickListener(null);
      target.tvSelectDate = null;
      target.tvDaysAll = null;
      target.cvCalendar = null;
      target.tv_sumMoney = null;
      target.tvNormal = null;
      target.tvLate = null;
      target.tvEarly = null;
      target.tvMissing = null;
      target.tvOvertime = null;
      target.tvRest = null;
      target.tvInTime = null;
      target.tvInState = null;
      target.tvTvInAddress = null;
      target.tvOutTime = null;
      target.tvOutState = null;
      target.tvOutAddress = null;
    }
  }
}
