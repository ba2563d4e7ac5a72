/*
 * Binds ReceiveMoneyAddActivity's views and click handlers. bind looks up each required view id in
 * the source, casts it into the matching activity field, and for each clickable view keeps the
 * view in an InnerUnbinder field and attaches a debouncing listener that forwards to the
 * activity's single onViewClicked. The returned unbinder later detaches those listeners and nulls
 * the activity fields. It must be used once, after bind has completed.
 */
package com.solrinix.app.receivemoney;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Works for ReceiveMoneyAddActivity and any subclass of it, because the type parameter is bounded
 * by that class.
 */
public class ReceiveMoneyAddActivity$$ViewBinder<T extends com.solrinix.app.receivemoney.ReceiveMoneyAddActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not in source, and castView throws if the view cannot be
   * assigned to the field's type. The quoted description strings are used only in those error
   * messages.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded as soon as it is
    // bound. createUnbinder is protected, so a subclass can return its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each clickable control follows the same four steps: find it, cast it into the activity
    // field, remember it in the unbinder, and attach a listener. Every listener calls the same
    // onViewClicked, which tells the controls apart by view id.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.viewIbBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only view gets no listener and no unbinder field, so unbinding only nulls the
    // activity field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    unbinder.viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    unbinder.viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    unbinder.viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
    target.tv_comIds = finder.castView(view, R.id.tv_comIds, "field 'tv_comIds'");
    unbinder.viewTvComIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
    target.tv_depIds = finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
    unbinder.viewTvDepIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds' and method 'onViewClicked'");
    target.tv_comPersonnelIds = finder.castView(view, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'");
    unbinder.viewTvComPersonnelIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clientIds, "field 'tv_clientIds' and method 'onViewClicked'");
    target.tv_clientIds = finder.castView(view, R.id.tv_clientIds, "field 'tv_clientIds'");
    unbinder.viewTvClientIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tagId, "field 'tv_tagId' and method 'onViewClicked'");
    target.tv_tagId = finder.castView(view, R.id.tv_tagId, "field 'tv_tagId'");
    unbinder.viewTvTagId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tagId, "field 'iv_clear_tagId' and method 'onViewClicked'");
    target.iv_clear_tagId = finder.castView(view, R.id.iv_clear_tagId, "field 'iv_clear_tagId'");
    unbinder.viewIvClearTagId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four balance labels, the lists and the containers below are display-only. They are
    // filled later by the activity's network replies.
    target.tv_leaveArrearageMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'"), R.id.tv_leaveArrearageMoney, "field 'tv_leaveArrearageMoney'");
    target.tv_leaveSellBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'"), R.id.tv_leaveSellBalanceMoney, "field 'tv_leaveSellBalanceMoney'");
    target.tv_leaveOldBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'"), R.id.tv_leaveOldBalanceMoney, "field 'tv_leaveOldBalanceMoney'");
    target.tv_leaveOtherBalanceMoney = finder.castView(finder.findRequiredView(source, R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'"), R.id.tv_leaveOtherBalanceMoney, "field 'tv_leaveOtherBalanceMoney'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_add_one, "field 'btn_add_one' and method 'onViewClicked'");
    target.btn_add_one = finder.castView(view, R.id.btn_add_one, "field 'btn_add_one'");
    unbinder.viewBtnAddOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_current_data = finder.castView(finder.findRequiredView(source, R.id.ll_current_data, "field 'll_current_data'"), R.id.ll_current_data, "field 'll_current_data'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
    target.iv_clear_depIds = finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
    unbinder.viewIvClearDepIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds' and method 'onViewClicked'");
    target.iv_clear_comPersonnelIds = finder.castView(view, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds'");
    unbinder.viewIvClearComPersonnelIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_clientIds, "field 'iv_clear_clientIds' and method 'onViewClicked'");
    target.iv_clear_clientIds = finder.castView(view, R.id.iv_clear_clientIds, "field 'iv_clear_clientIds'");
    unbinder.viewIvClearClientIds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_money = finder.castView(finder.findRequiredView(source, R.id.rv_money, "field 'rv_money'"), R.id.rv_money, "field 'rv_money'");
    target.ll_qiankuan = finder.castView(finder.findRequiredView(source, R.id.ll_qiankuan, "field 'll_qiankuan'"), R.id.ll_qiankuan, "field 'll_qiankuan'");
    // The date clear button gets a click handler but no activity field. Because of this, unbind
    // only removes its listener.
    view = finder.findRequiredView(source, R.id.iv_clear_date, "method 'onViewClicked'");
    unbinder.viewIvClearDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder to undo the bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that received a listener, so that unbind can detach the
   * listeners without another lookup.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.receivemoney.ReceiveMoneyAddActivity> implements Unbinder {
    private T target;

    /**
     * These fields are package-private and are written by bind, one per clickable control.
     */
    View viewIbBack;

    View viewTvSave;

    View viewTvCommit;

    View viewTvDate;

    View viewTvComIds;

    View viewTvDepIds;

    View viewTvComPersonnelIds;

    View viewTvClientIds;

    View viewTvTagId;

    View viewIvClearTagId;

    View viewBtnAddOne;

    View viewIvClearDepIds;

    View viewIvClearComPersonnelIds;

    View viewIvClearClientIds;

    View viewIvClearDate;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException, because target is nulled here after the first
     * call. The protected unbind(target) runs before that nulling, so an override still receives
     * the activity.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * For each clickable view the listener is removed, then the activity field is set to null.
     * This dereferences every stored view field, so it relies on bind having set all of them.
     */
    protected void unbind(T target) {
      viewIbBack.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      viewTvSave.setOnClickListener(null);
      target.tv_save = null;
      viewTvCommit.setOnClickListener(null);
      target.tv_commit = null;
      viewTvDate.setOnClickListener(null);
      target.tv_date = null;
      viewTvComIds.setOnClickListener(null);
      target.tv_comIds = null;
      viewTvDepIds.setOnClickListener(null);
      target.tv_depIds = null;
      viewTvComPersonnelIds.setOnClickListener(null);
      target.tv_comPersonnelIds = null;
      viewTvClientIds.setOnClickListener(null);
      target.tv_clientIds = null;
      viewTvTagId.setOnClickListener(null);
      target.tv_tagId = null;
      viewIvClearTagId.setOnClickListener(null);
      target.iv_clear_tagId = null;
      target.tv_leaveArrearageMoney = null;
      target.tv_leaveSellBalanceMoney = null;
      target.tv_leaveOldBalanceMoney = null;
      target.tv_leaveOtherBalanceMoney = null;
      target.mRecyclerView = null;
      viewBtnAddOne.setOnClickListener(null);
      target.btn_add_one = null;
      target.ll_current_data = null;
      target.tv_number = null;
      viewIvClearDepIds.setOnClickListener(null);
      target.iv_clear_depIds = null;
      viewIvClearComPersonnelIds.setOnClickListener(null);
      target.iv_clear_comPersonnelIds = null;
      viewIvClearClientIds.setOnClickListener(null);
      target.iv_clear_clientIds = null;
      target.rv_money = null;
      target.ll_qiankuan = null;
      // The date clear button has no activity field, so only its listener is cleared.
      viewIvClearDate.setOnClickListener(null);
    }
  }
}
