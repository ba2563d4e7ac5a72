/*
 * Binds the views of the transfer-out detail screen onto fields of its activity through
 * ButterKnife. bind looks up each required view by its resource id in the given source, casts it
 * to the field's type and stores it on the target. It then returns an unbinder that holds the
 * target. Calling unbind on that object sets the same twelve fields back to null and drops its
 * target, so it can clear the bindings only once per bind.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.view.View;

import com.solrinix.zhichengsoft.R;

public class AllcationOutstoreDetailActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllcationOutstoreDetailActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. findRequiredView throws, with the quoted field
   * description in its message, when the source has no view with that id, so a layout missing any
   * one id stops binding part-way through.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_com_name, "field 'tv_com_name'");
    target.tv_com_name = finder.castView(view, R.id.tv_com_name, "field 'tv_com_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_num_total, "field 'tv_num_total'");
    target.tv_num_total = finder.castView(view, R.id.tv_num_total, "field 'tv_num_total'");
    view = finder.findRequiredView(source, R.id.tv_num_this_total, "field 'tv_num_this_total'");
    target.tv_num_this_total = finder.castView(view, R.id.tv_num_this_total, "field 'tv_num_this_total'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tv_house'");
    target.tv_house = finder.castView(view, R.id.tv_house, "field 'tv_house'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    return unbinder;
  }

  /**
   * This is an overridable hook: a subclass binder can return its own InnerUnbinder that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllcationOutstoreDetailActivity> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call reaches this check and
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This mirrors bind field for field. A field added to bind must also be set to null here, or
     * the activity keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_com_name = null;
      target.tv_date = null;
      target.tv_number = null;
      target.tv_num_total = null;
      target.tv_num_this_total = null;
      target.tv_house = null;
      target.tv_remark = null;
      target.mRecyclerView = null;
      target.tv_operate = null;
    }
  }
}
