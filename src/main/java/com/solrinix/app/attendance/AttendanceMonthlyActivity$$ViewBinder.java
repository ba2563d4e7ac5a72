/*
 * Binds the views and click handlers of the monthly attendance screen into fields of an
 * AttendanceMonthlyActivity, and undoes that binding later. bind looks up each required view in
 * the source by id, casts it to the field's type and stores it on the target. Three views, the
 * back button, the company selector and the description, also get a debouncing click listener that
 * forwards to target.onViewClicked. bind returns an InnerUnbinder that holds the target and those
 * three clickable views, so that unbind can detach the listeners and null every field. Call bind
 * first and unbind once; a second unbind throws.
 */
package com.solrinix.app.attendance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Generic over T so that a subclass of the activity can be bound with the same lookups and the
 * same field assignments.
 */
public class AttendanceMonthlyActivity$$ViewBinder<T extends AttendanceMonthlyActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted text names the
   * field and method in the error, so a layout missing any of these ids fails here and not later
   * through a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it can receive each clickable view as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    // Reused for the three clickable views, because each one is needed for the cast, the listener
    // and the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept on the unbinder as well, so unbind can remove the listener through its own reference
    // while it nulls the target's field.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on so onViewClicked can switch on its id; the same method
        // serves all three clickable views.
        target.onViewClicked(p0);
      }
    });
    // A view without a listener is found, cast and stored in one expression, and the unbinder
    // keeps no reference to it because unbind only nulls the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tvSelectCompany' and method 'onViewClicked'");
    target.tvSelectCompany = finder.castView(view, R.id.tv_select_company, "field 'tvSelectCompany'");
    unbinder.tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Last/This pairs are bound one after another; the order only decides which missing id is
    // reported first.
    target.tvNumAll = finder.castView(finder.findRequiredView(source, R.id.tv_num_all, "field 'tvNumAll'"), R.id.tv_num_all, "field 'tvNumAll'");
    target.tvNormalLast = finder.castView(finder.findRequiredView(source, R.id.tv_normal_last, "field 'tvNormalLast'"), R.id.tv_normal_last, "field 'tvNormalLast'");
    target.tvNormalThis = finder.castView(finder.findRequiredView(source, R.id.tv_normal_this, "field 'tvNormalThis'"), R.id.tv_normal_this, "field 'tvNormalThis'");
    target.tvRestLast = finder.castView(finder.findRequiredView(source, R.id.tv_rest_last, "field 'tvRestLast'"), R.id.tv_rest_last, "field 'tvRestLast'");
    target.tvRestThis = finder.castView(finder.findRequiredView(source, R.id.tv_rest_this, "field 'tvRestThis'"), R.id.tv_rest_this, "field 'tvRestThis'");
    target.tvLateLast = finder.castView(finder.findRequiredView(source, R.id.tv_late_last, "field 'tvLateLast'"), R.id.tv_late_last, "field 'tvLateLast'");
    target.tvLateThis = finder.castView(finder.findRequiredView(source, R.id.tv_late_this, "field 'tvLateThis'"), R.id.tv_late_this, "field 'tvLateThis'");
    target.tvEarlyLast = finder.castView(finder.findRequiredView(source, R.id.tv_early_last, "field 'tvEarlyLast'"), R.id.tv_early_last, "field 'tvEarlyLast'");
    target.tvEarlyThis = finder.castView(finder.findRequiredView(source, R.id.tv_early_this, "field 'tvEarlyThis'"), R.id.tv_early_this, "field 'tvEarlyThis'");
    target.tvOvertimeLast = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_last, "field 'tvOvertimeLast'"), R.id.tv_overtime_last, "field 'tvOvertimeLast'");
    target.tvOvertimeThis = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_this, "field 'tvOvertimeThis'"), R.id.tv_overtime_this, "field 'tvOvertimeThis'");
    target.tvGoOutLast = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_last, "field 'tvGoOutLast'"), R.id.tv_goOut_last, "field 'tvGoOutLast'");
    target.tvGoOutThis = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_this, "field 'tvGoOutThis'"), R.id.tv_goOut_this, "field 'tvGoOutThis'");
    target.tvLastMoneyLast = finder.castView(finder.findRequiredView(source, R.id.tv_lastMoney_last, "field 'tvLastMoneyLast'"), R.id.tv_lastMoney_last, "field 'tvLastMoneyLast'");
    target.tvLastMoneyThis = finder.castView(finder.findRequiredView(source, R.id.tv_lastMoney_this, "field 'tvLastMoneyThis'"), R.id.tv_lastMoney_this, "field 'tvLastMoneyThis'");
    target.tvEarlyMoneyLast = finder.castView(finder.findRequiredView(source, R.id.tv_earlyMoney_last, "field 'tvEarlyMoneyLast'"), R.id.tv_earlyMoney_last, "field 'tvEarlyMoneyLast'");
    target.tvEarlyMoneyThis = finder.castView(finder.findRequiredView(source, R.id.tv_earlyMoney_this, "field 'tvEarlyMoneyThis'"), R.id.tv_earlyMoney_this, "field 'tvEarlyMoneyThis'");
    target.tvMissingLast = finder.castView(finder.findRequiredView(source, R.id.tv_missing_last, "field 'tvMissingLast'"), R.id.tv_missing_last, "field 'tvMissingLast'");
    target.tvMissingThis = finder.castView(finder.findRequiredView(source, R.id.tv_missing_this, "field 'tvMissingThis'"), R.id.tv_missing_this, "field 'tvMissingThis'");
    target.tvSumMoneyLast = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney_last, "field 'tvSumMoneyLast'"), R.id.tv_sumMoney_last, "field 'tvSumMoneyLast'");
    target.tvSumMoneyThis = finder.castView(finder.findRequiredView(source, R.id.tv_sumMoney_this, "field 'tvSumMoneyThis'"), R.id.tv_sumMoney_this, "field 'tvSumMoneyThis'");
    target.tvMissingMoneyLast = finder.castView(finder.findRequiredView(source, R.id.tv_missingMoney_last, "field 'tvMissingMoneyLast'"), R.id.tv_missingMoney_last, "field 'tvMissingMoneyLast'");
    target.tvMissingMoneyThis = finder.castView(finder.findRequiredView(source, R.id.tv_missingMoney_this, "field 'tvMissingMoneyThis'"), R.id.tv_missingMoney_this, "field 'tvMissingMoneyThis'");
    // The LinearLayout rows are bound the same way, and castView checks each found view against
    // the LinearLayout field type.
    target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
    target.llRest = finder.castView(finder.findRequiredView(source, R.id.ll_rest, "field 'llRest'"), R.id.ll_rest, "field 'llRest'");
    target.llMissing = finder.castView(finder.findRequiredView(source, R.id.ll_missing, "field 'llMissing'"), R.id.ll_missing, "field 'llMissing'");
    target.llLate = finder.castView(finder.findRequiredView(source, R.id.ll_late, "field 'llLate'"), R.id.ll_late, "field 'llLate'");
    target.llEarly = finder.castView(finder.findRequiredView(source, R.id.ll_early, "field 'llEarly'"), R.id.ll_early, "field 'llEarly'");
    target.llOvertime = finder.castView(finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime'"), R.id.ll_overtime, "field 'llOvertime'");
    target.llGoOut = finder.castView(finder.findRequiredView(source, R.id.ll_goOut, "field 'llGoOut'"), R.id.ll_goOut, "field 'llGoOut'");
    target.llLastMoney = finder.castView(finder.findRequiredView(source, R.id.ll_lastMoney, "field 'llLastMoney'"), R.id.ll_lastMoney, "field 'llLastMoney'");
    target.llEarlyMoney = finder.castView(finder.findRequiredView(source, R.id.ll_earlyMoney, "field 'llEarlyMoney'"), R.id.ll_earlyMoney, "field 'llEarlyMoney'");
    target.llMissingMoney = finder.castView(finder.findRequiredView(source, R.id.ll_missingMoney, "field 'llMissingMoney'"), R.id.ll_missingMoney, "field 'llMissingMoney'");
    target.llSumMoney = finder.castView(finder.findRequiredView(source, R.id.ll_sumMoney, "field 'llSumMoney'"), R.id.ll_sumMoney, "field 'llSumMoney'");
    // This is the third clickable view and follows the same pattern as ib_back and
    // tv_select_company.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    unbinder.tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two day-count views are plain bindings and are the last fields the unbinder nulls.
    target.tvLastDays = finder.castView(finder.findRequiredView(source, R.id.tv_lastDays, "field 'tvLastDays'"), R.id.tv_lastDays, "field 'tvLastDays'");
    target.tvThisDays = finder.castView(finder.findRequiredView(source, R.id.tv_thisDays, "field 'tvThisDays'"), R.id.tv_thisDays, "field 'tvThisDays'");
    // The returned unbinder is the only handle that can undo these bindings and listeners.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder subclass
   * with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind runs; a null target marks bindings that have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends AttendanceMonthlyActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is what makes a repeated unbind detectable.
     */
    private T target;

    /**
     * This and the next two fields are the only views with listeners, and they are kept here to be
     * detached later.
     */
    View ibBackView;

    View tvSelectCompanyView;

    View tvDescView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final so the guard and the clearing of target always wrap the overridable
     * step. For example, the first call nulls every field and then sets target to null, and a
     * second call finds null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled. Every field assigned in bind is nulled
     * here, so a binding added to bind needs a matching line in this method.
     */
    protected void unbind(T target) {
      // Clearing the listener drops the anonymous listener, which holds the target, from the view.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectCompanyView.setOnClickListener(null);
      target.tvSelectCompany = null;
      target.tvNumAll = null;
      target.tvNormalLast = null;
      target.tvNormalThis = null;
      target.tvRestLast = null;
      target.tvRestThis = null;
      target.tvLateLast = null;
      target.tvLateThis = null;
      target.tvEarlyLast = null;
      target.tvEarlyThis = null;
      target.tvOvertimeLast = null;
      target.tvOvertimeThis = null;
      target.tvGoOutLast = null;
      target.tvGoOutThis = null;
      target.tvLastMoneyLast = null;
      target.tvLastMoneyThis = null;
      target.tvEarlyMoneyLast = null;
      target.tvEarlyMoneyThis = null;
      target.tvMissingLast = null;
      target.tvMissingThis = null;
      target.tvSumMoneyLast = null;
      target.tvSumMoneyThis = null;
      target.tvMissingMoneyLast = null;
      target.tvMissingMoneyThis = null;
      target.llNormal = null;
      target.llRest = null;
      target.llMissing = null;
      target.llLate = null;
      target.llEarly = null;
      target.llOvertime = null;
      target.llGoOut = null;
      target.llLastMoney = null;
      target.llEarlyMoney = null;
      target.llMissingMoney = null;
      target.llSumMoney = null;
      tvDescView.setOnClickListener(null);
      target.tvDesc = null;
      target.tvLastDays = null;
      target.tvThisDays = null;
    }
  }
}
