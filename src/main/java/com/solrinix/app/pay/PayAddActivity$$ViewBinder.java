/*
 * Binds the views of a PayAddActivity and later releases them. bind finds each required view by
 * resource id through the Finder and casts it into the matching field of the target. For the
 * eleven clickable views it also records the view on an InnerUnbinder and attaches a debounced
 * listener that forwards the click to target.onViewClicked. The returned InnerUnbinder holds the
 * target and those views; its unbind removes each listener it set and nulls every bound field, and
 * it can run only once.
 */
package com.solrinix.app.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * T lets the same binder serve PayAddActivity or a subclass; it assigns the target's fields
 * directly, which works because they are package-visible in the same package.
 */
public class PayAddActivity$$ViewBinder<T extends com.solrinix.app.pay.PayAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound; createUnbinder is the point where a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every clickable view: it holds the found view long enough to cast it into the
    // field, store it on the unbinder and attach the listener.
    View view;
    // The description string is the error text used if the id is absent from the layout, so a
    // missing view fails here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Stored on the unbinder so unbind can clear this listener even after the target's field has
    // been nulled.
    unbinder.view2131297003 = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // a click, so a quick double tap reaches onViewClicked once; all eleven views share that
    // method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title has no click handler, so it is found and cast in one expression and nothing about
    // it is kept on the unbinder.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    unbinder.view2131299754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
    target.tv_comIds = finder.castView(view, R.id.tv_comIds, "field 'tv_comIds'");
    unbinder.view2131299649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comDepartmentId, "field 'tv_comDepartmentId' and method 'onViewClicked'");
    target.tv_comDepartmentId = finder.castView(view, R.id.tv_comDepartmentId, "field 'tv_comDepartmentId'");
    unbinder.view2131299643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnelId, "field 'tv_comPersonnelId' and method 'onViewClicked'");
    target.tv_comPersonnelId = finder.castView(view, R.id.tv_comPersonnelId, "field 'tv_comPersonnelId'");
    unbinder.view2131299653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manufacturerId, "field 'tv_manufacturerId' and method 'onViewClicked'");
    target.tv_manufacturerId = finder.castView(view, R.id.tv_manufacturerId, "field 'tv_manufacturerId'");
    unbinder.view2131300148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tagId, "field 'tv_tagId' and method 'onViewClicked'");
    target.tv_tagId = finder.castView(view, R.id.tv_tagId, "field 'tv_tagId'");
    unbinder.view2131300730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tagId, "field 'iv_clear_tagId' and method 'onViewClicked'");
    target.iv_clear_tagId = finder.castView(view, R.id.iv_clear_tagId, "field 'iv_clear_tagId'");
    unbinder.view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_one, "field 'btn_add_one' and method 'onViewClicked'");
    target.btn_add_one = finder.castView(view, R.id.btn_add_one, "field 'btn_add_one'");
    unbinder.view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the summary views bound from here on have no listeners; unbind only nulls their
    // fields.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    unbinder.view2131300548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    unbinder.view2131299672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_current_data and the four money text views are display-only; the activity fills them from
    // its money-summary response.
    target.ll_current_data = finder.castView(finder.findRequiredView(source, R.id.ll_current_data, "field 'll_current_data'"), R.id.ll_current_data, "field 'll_current_data'");
    target.tv_leaveArrearageMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'"), R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'");
    target.tv_leaveSellBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'"), R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'");
    target.tv_leaveOldBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'"), R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'");
    target.tv_leaveOtherBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'"), R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'");
    return unbinder;
  }

  /**
   * Returns a new unbinder for each bind call, so binding the same target twice yields two
   * unbinders, each holding its own view references.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it keeps no reference to the binder, only to the target and the clickable views it
   * needs for teardown.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.pay.PayAddActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null afterwards marks the bindings as already cleared.
     */
    private T target;

    /**
     * Each view field below holds one clickable view assigned during bind, in the same order as
     * the listeners were attached.
     */
    View view2131297003;

    View view2131299754;

    View view2131299649;

    View view2131299643;

    View view2131299653;

    View view2131300148;

    View view2131300730;

    View view2131297622;

    View view2131296442;

    View view2131300548;

    View view2131299672;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running against a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after unbind(T) returns, so a subclass override still receives
      // it.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and the non-clickable fields are nulled
     * as well, so no view keeps a listener that captures the target and the target keeps no view.
     */
    protected void unbind(T target) {
      view2131297003.setOnClickListener(null);
      target.ibBack = null;
      target.tv_title = null;
      view2131299754.setOnClickListener(null);
      target.tv_date = null;
      view2131299649.setOnClickListener(null);
      target.tv_comIds = null;
      view2131299643.setOnClickListener(null);
      target.tv_comDepartmentId = null;
      view2131299653.setOnClickListener(null);
      target.tv_comPersonnelId = null;
      view2131300148.setOnClickListener(null);
      target.tv_manufacturerId = null;
      view2131300730.setOnClickListener(null);
      target.tv_tagId = null;
      view2131297622.setOnClickListener(null);
      target.iv_clear_tagId = null;
      view2131296442.setOnClickListener(null);
      target.btn_add_one = null;
      target.mRecyclerView = null;
      view2131300548.setOnClickListener(null);
      target.tv_save = null;
      view2131299672.setOnClickListener(null);
      target.tv_commit = null;
      target.ll_current_data = null;
      target.tv_leaveArrearageMoney = null;
      target.tv_leaveSellBalanceMoney = null;
      target.tv_leaveOldBalanceMoney = null;
      target.tv_leaveOtherBalanceMoney = null;
    }
  }
}
