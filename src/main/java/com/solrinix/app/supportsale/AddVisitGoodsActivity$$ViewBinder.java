/*
 * Wires twelve views of the goods screen to the activity's single onClick handler through the
 * Butter Knife runtime, and returns an unbinder that can later detach them. bind looks up each
 * view by id in the given source, stores the reference in the unbinder, and installs a debouncing
 * listener that forwards the click to target.onClick. unbind later clears the same twelve
 * listeners in the same order. createUnbinder is the hook that supplies the holder object, so a
 * subclass binder can return its own InnerUnbinder.
 */
package com.solrinix.app.supportsale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class AddVisitGoodsActivity$$ViewBinder<T extends AddVisitGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view can be stored in it as soon as it is
    // found and bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, so
    // every id below must exist in the inflated layout. The third argument only names the binding
    // in that failure message.
    view = finder.findRequiredView(source, R.id.ib_baseactivity_back, "method 'onClick'");
    unbinder.ibBaseactivityBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so rapid taps on these views reach onClick fewer times than they occur.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_title, "method 'onClick'");
    unbinder.tvBaseactivityTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_button, "method 'onClick'");
    unbinder.tvBaseactivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_operate, "method 'onClick'");
    unbinder.tvBaseactivityOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_category, "method 'onClick'");
    unbinder.tvChoiceCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_brand, "method 'onClick'");
    unbinder.tvChoiceBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_use, "method 'onClick'");
    unbinder.tvChoiceUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subtractAmount, "method 'onClick'");
    unbinder.tvSubtractAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quantity field is bound for clicks as well. onClick has no branch for this id, so a tap
    // here falls through its switch.
    view = finder.findRequiredView(source, R.id.et_goodsNum, "method 'onClick'");
    unbinder.etGoodsNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addAmount, "method 'onClick'");
    unbinder.tvAddAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "method 'onClick'");
    unbinder.etPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_goods, "method 'onClick'");
    unbinder.btnAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this object to remove these listeners later.
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return a subclass of InnerUnbinder whose unbind(T)
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound views so their listeners can be removed without searching the view tree again.
   * The fields are package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends AddVisitGoodsActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private T target;

    View ibBaseactivityBack;

    View tvBaseactivityTitle;

    View tvBaseactivityButton;

    View tvBaseactivityOperate;

    View tvChoiceCategory;

    View tvChoiceBrand;

    View tvChoiceUse;

    View tvSubtractAmount;

    View etGoodsNum;

    View tvAddAmount;

    View etPrice;

    View btnAddGoods;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here rather than touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the listeners are removed, so the unbinder no longer references the
      // activity.
      this.target = null;
    }

    /**
     * Setting each listener to null also drops the anonymous listeners that captured target. All
     * twelve fields are filled by bind before it returns, so none is null here.
     */
    protected void unbind(T target) {
      ibBaseactivityBack.setOnClickListener(null);
      tvBaseactivityTitle.setOnClickListener(null);
      tvBaseactivityButton.setOnClickListener(null);
      tvBaseactivityOperate.setOnClickListener(null);
      tvChoiceCategory.setOnClickListener(null);
      tvChoiceBrand.setOnClickListener(null);
      tvChoiceUse.setOnClickListener(null);
      tvSubtractAmount.setOnClickListener(null);
      etGoodsNum.setOnClickListener(null);
      tvAddAmount.setOnClickListener(null);
      etPrice.setOnClickListener(null);
      btnAddGoods.setOnClickListener(null);
    }
  }
}
