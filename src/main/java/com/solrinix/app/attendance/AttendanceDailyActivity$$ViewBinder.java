/*
 * Wires AttendanceDailyActivity's annotated view fields and click handler to the views of its
 * current layout, and later undoes that wiring. bind looks up each required view by id, casts it
 * into the matching field on the target, and hooks the seven clickable views to
 * target.onViewClicked. It returns an InnerUnbinder that keeps those clickable View references, so
 * unbind can detach their listeners after the target's fields are nulled. The activity must have
 * set its content view before bind runs, and unbind may be called only once.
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
 * Binds only targets that are AttendanceDailyActivity or a subclass, so every field it writes is
 * declared on that activity type.
 */
public class AttendanceDailyActivity$$ViewBinder<T extends AttendanceDailyActivity> implements ViewBinder<T> {
  /**
   * Works in layout order: one field per id, and for clickable ids it also records the view in the
   * unbinder and attaches a listener. Any missing id or wrong view type stops binding partway with
   * an exception, leaving the fields after it unassigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // For clickable ids the lookup result is kept in the local view, because it serves three uses:
    // cast into the field, stored on the unbinder for later listener removal, and given a
    // listener. The description string names both the field and the method, so a failed lookup
    // reports both.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // All clickable views route to the single target.onViewClicked, which tells them apart by view
    // id. The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one expression, because nothing else needs the
    // raw View.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tvSelectCompany' and method 'onViewClicked'");
    target.tvSelectCompany = finder.castView(view, R.id.tv_select_company, "field 'tvSelectCompany'");
    unbinder.selectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumAll = finder.castView(finder.findRequiredView(source, R.id.tv_num_all, "field 'tvNumAll'"), R.id.tv_num_all, "field 'tvNumAll'");
    target.tvNormalLast = finder.castView(finder.findRequiredView(source, R.id.tv_normal_last, "field 'tvNormalLast'"), R.id.tv_normal_last, "field 'tvNormalLast'");
    target.tvNormalThis = finder.castView(finder.findRequiredView(source, R.id.tv_normal_this, "field 'tvNormalThis'"), R.id.tv_normal_this, "field 'tvNormalThis'");
    target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
    target.tvWithinComLast = finder.castView(finder.findRequiredView(source, R.id.tv_withinCom_last, "field 'tvWithinComLast'"), R.id.tv_withinCom_last, "field 'tvWithinComLast'");
    target.tvWithinComThis = finder.castView(finder.findRequiredView(source, R.id.tv_withinCom_this, "field 'tvWithinComThis'"), R.id.tv_withinCom_this, "field 'tvWithinComThis'");
    target.llWithinCom = finder.castView(finder.findRequiredView(source, R.id.ll_withinCom, "field 'llWithinCom'"), R.id.ll_withinCom, "field 'llWithinCom'");
    target.tvGoOutLast = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_last, "field 'tvGoOutLast'"), R.id.tv_goOut_last, "field 'tvGoOutLast'");
    target.tvGoOutThis = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_this, "field 'tvGoOutThis'"), R.id.tv_goOut_this, "field 'tvGoOutThis'");
    target.llGoOut = finder.castView(finder.findRequiredView(source, R.id.ll_goOut, "field 'llGoOut'"), R.id.ll_goOut, "field 'llGoOut'");
    target.tvRestLast = finder.castView(finder.findRequiredView(source, R.id.tv_rest_last, "field 'tvRestLast'"), R.id.tv_rest_last, "field 'tvRestLast'");
    target.tvRestThis = finder.castView(finder.findRequiredView(source, R.id.tv_rest_this, "field 'tvRestThis'"), R.id.tv_rest_this, "field 'tvRestThis'");
    // Of the row containers, only rest, missing, late, early and overtime get listeners. The
    // normal, within-company, go-out, summary and no-summary rows are bound as fields only, so
    // tapping them does nothing.
    view = finder.findRequiredView(source, R.id.ll_rest, "field 'llRest' and method 'onViewClicked'");
    target.llRest = finder.castView(view, R.id.ll_rest, "field 'llRest'");
    unbinder.restView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMissingLast = finder.castView(finder.findRequiredView(source, R.id.tv_missing_last, "field 'tvMissingLast'"), R.id.tv_missing_last, "field 'tvMissingLast'");
    target.tvMissingThis = finder.castView(finder.findRequiredView(source, R.id.tv_missing_this, "field 'tvMissingThis'"), R.id.tv_missing_this, "field 'tvMissingThis'");
    view = finder.findRequiredView(source, R.id.ll_missing, "field 'llMissing' and method 'onViewClicked'");
    target.llMissing = finder.castView(view, R.id.ll_missing, "field 'llMissing'");
    unbinder.missingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLateLast = finder.castView(finder.findRequiredView(source, R.id.tv_late_last, "field 'tvLateLast'"), R.id.tv_late_last, "field 'tvLateLast'");
    target.tvLateThis = finder.castView(finder.findRequiredView(source, R.id.tv_late_this, "field 'tvLateThis'"), R.id.tv_late_this, "field 'tvLateThis'");
    view = finder.findRequiredView(source, R.id.ll_late, "field 'llLate' and method 'onViewClicked'");
    target.llLate = finder.castView(view, R.id.ll_late, "field 'llLate'");
    unbinder.lateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEarlyLast = finder.castView(finder.findRequiredView(source, R.id.tv_early_last, "field 'tvEarlyLast'"), R.id.tv_early_last, "field 'tvEarlyLast'");
    target.tvEarlyThis = finder.castView(finder.findRequiredView(source, R.id.tv_early_this, "field 'tvEarlyThis'"), R.id.tv_early_this, "field 'tvEarlyThis'");
    view = finder.findRequiredView(source, R.id.ll_early, "field 'llEarly' and method 'onViewClicked'");
    target.llEarly = finder.castView(view, R.id.ll_early, "field 'llEarly'");
    unbinder.earlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOvertimeLast = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_last, "field 'tvOvertimeLast'"), R.id.tv_overtime_last, "field 'tvOvertimeLast'");
    target.tvOvertimeThis = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_this, "field 'tvOvertimeThis'"), R.id.tv_overtime_this, "field 'tvOvertimeThis'");
    view = finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime' and method 'onViewClicked'");
    target.llOvertime = finder.castView(view, R.id.ll_overtime, "field 'llOvertime'");
    unbinder.overtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSummaryLast = finder.castView(finder.findRequiredView(source, R.id.tv_summary_last, "field 'tvSummaryLast'"), R.id.tv_summary_last, "field 'tvSummaryLast'");
    target.tvSummaryThis = finder.castView(finder.findRequiredView(source, R.id.tv_summary_this, "field 'tvSummaryThis'"), R.id.tv_summary_this, "field 'tvSummaryThis'");
    target.llSummary = finder.castView(finder.findRequiredView(source, R.id.ll_summary, "field 'llSummary'"), R.id.ll_summary, "field 'llSummary'");
    target.tvNoSummaryLast = finder.castView(finder.findRequiredView(source, R.id.tv_noSummary_last, "field 'tvNoSummaryLast'"), R.id.tv_noSummary_last, "field 'tvNoSummaryLast'");
    target.tvNoSummaryThis = finder.castView(finder.findRequiredView(source, R.id.tv_noSummary_this, "field 'tvNoSummaryThis'"), R.id.tv_noSummary_this, "field 'tvNoSummaryThis'");
    target.llNoSummary = finder.castView(finder.findRequiredView(source, R.id.ll_noSummary, "field 'llNoSummary'"), R.id.ll_noSummary, "field 'llNoSummary'");
    // The caller keeps this unbinder and must call unbind on it to release the view references.
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype that overrides
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views, which are needed to clear the listeners. The
   * target's own fields cannot serve for this, because unbind nulls them.
   */
  protected static class InnerUnbinder<T extends AttendanceDailyActivity> implements Unbinder {
    private T target;

    /**
     * Each of these View fields is set once in bind and read only in unbind(T), one for each view
     * given a listener.
     */
    View ibBackView;

    View selectCompanyView;

    View restView;

    View missingView;

    View lateView;

    View earlyView;

    View overtimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails instead of dereferencing a
      // null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target here is what arms the double-unbind guard above.
      target = null;
    }

    /**
     * Clears listeners before the matching field for each clickable view, using the stored View
     * rather than the field. After this every bound field on the target is null, so activity code
     * that touches these views must not run after unbinding.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      selectCompanyView.setOnClickListener(null);
      target.tvSelectCompany = null;
      target.tvNumAll = null;
      target.tvNormalLast = null;
      target.tvNormalThis = null;
      target.llNormal = null;
      target.tvWithinComLast = null;
      target.tvWithinComThis = null;
      target.llWithinCom = null;
      target.tvGoOutLast = null;
      target.tvGoOutThis = null;
      target.llGoOut = null;
      target.tvRestLast = null;
      target.tvRestThis = null;
      restView.setOnClickListener(null);
      target.llRest = null;
      target.tvMissingLast = null;
      target.tvMissingThis = null;
      missingView.setOnClickListener(null);
      target.llMissing = null;
      target.tvLateLast = null;
      target.tvLateThis = null;
      lateView.setOnClickListener(null);
      target.llLate = null;
      target.tvEarlyLast = null;
      target.tvEarlyThis = null;
      earlyView.setOnClickListener(null);
      target.llEarly = null;
      target.tvOvertimeLast = null;
      target.tvOvertimeThis = null;
      overtimeView.setOnClickListener(null);
      target.llOvertime = null;
      target.tvSummaryLast = null;
      target.tvSummaryThis = null;
      target.llSummary = null;
      target.tvNoSummaryLast = null;
      target.tvNoSummaryThis = null;
      target.llNoSummary = null;
    }
  }
}
