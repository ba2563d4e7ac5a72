/*
 * Binds the pay-detail screen's views into a PayDetailActivity and returns an object that later
 * releases them. bind() looks up each required view in the source by resource id, casts it to the
 * field's type and stores it on the target. For the back button and the check button it also
 * routes clicks to target.onViewClicked. The returned InnerUnbinder keeps those two views so
 * unbind() can detach their listeners and then null every field it set. unbind() may run only once
 * per bind.
 */
package com.solrinix.app.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class PayDetailActivity$$ViewBinder<T extends com.solrinix.app.pay.PayDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the two clickable views can be recorded on it
    // as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception that includes the description text if the id is
    // absent, so a layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // calls onViewClicked once; the activity's switch tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up, cast and assigned in one expression and are not
    // kept on the unbinder, because unbind only nulls their fields.
    target.tv_dates = finder.castView(finder.findRequiredView(source, R.id.tv_dates, "field 'tv_dates'"), R.id.tv_dates, "field 'tv_dates'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_comName = finder.castView(finder.findRequiredView(source, R.id.tv_comName, "field 'tv_comName'"), R.id.tv_comName, "field 'tv_comName'");
    target.tv_comDepartmentName = finder.castView(finder.findRequiredView(source, R.id.tv_comDepartmentName, "field 'tv_comDepartmentName'"), R.id.tv_comDepartmentName, "field 'tv_comDepartmentName'");
    target.tv_comPersonnelName = finder.castView(finder.findRequiredView(source, R.id.tv_comPersonnelName, "field 'tv_comPersonnelName'"), R.id.tv_comPersonnelName, "field 'tv_comPersonnelName'");
    target.tv_manufacturerName = finder.castView(finder.findRequiredView(source, R.id.tv_manufacturerName, "field 'tv_manufacturerName'"), R.id.tv_manufacturerName, "field 'tv_manufacturerName'");
    target.tv_tagName = finder.castView(finder.findRequiredView(source, R.id.tv_tagName, "field 'tv_tagName'"), R.id.tv_tagName, "field 'tv_tagName'");
    target.tv_money = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // Same pattern as the back button: the view is kept on the unbinder so its click listener can
    // be cleared on unbind.
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onViewClicked'");
    target.btn_check = finder.castView(view, R.id.btn_check, "field 'btn_check'");
    unbinder.btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_current_data = finder.castView(finder.findRequiredView(source, R.id.ll_current_data, "field 'll_current_data'"), R.id.ll_current_data, "field 'll_current_data'");
    target.tv_leaveArrearageMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'"), R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'");
    target.tv_leaveSellBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'"), R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'");
    target.tv_leaveOldBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'"), R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'");
    target.tv_leaveOtherBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'"), R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'");
    return unbinder;
  }

  /**
   * Protected factory that subclasses can override to return an unbinder that also clears their
   * own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the two listener-bearing views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.pay.PayDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View btnCheckView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be bypassed; subclasses extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds the target already nulled and throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so a later call trips the guard above.
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are detached first so the anonymous listeners, which capture the target, stop
      // holding it through the view.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tv_dates = null;
      target.tv_number = null;
      target.tv_comName = null;
      target.tv_comDepartmentName = null;
      target.tv_comPersonnelName = null;
      target.tv_manufacturerName = null;
      target.tv_tagName = null;
      target.tv_money = null;
      target.mRecyclerView = null;
      btnCheckView.setOnClickListener(null);
      target.btn_check = null;
      target.ll_current_data = null;
      target.tv_leaveArrearageMoney = null;
      target.tv_leaveSellBalanceMoney = null;
      target.tv_leaveOldBalanceMoney = null;
      target.tv_leaveOtherBalanceMoney = null;
    }
  }
}
