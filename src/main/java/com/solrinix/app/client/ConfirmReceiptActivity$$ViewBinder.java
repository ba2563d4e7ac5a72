/*
 * Looks up each required view of the receipt-confirmation screen from the source through the
 * Finder, casts it into the matching field of the target, and sends clicks on the back button,
 * confirm button, sign button and IOU text to the target's single onClick method. Those four
 * clickable views are also kept in an InnerUnbinder. bind returns that unbinder so that a later
 * unbind call can detach their listeners and null every bound field. bind must run before unbind,
 * and unbind may succeed only once.
 */
package com.solrinix.app.client;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ConfirmReceiptActivity$$ViewBinder<T extends com.solrinix.app.client.ConfirmReceiptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept on the unbinder so the listener can still be removed after target.ibBack has been set
    // to null.
    unbinder.ibBackView = view;
    // Each clickable view gets its own debouncing listener, but all four call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are assigned in one step and are not stored on the unbinder,
    // so unbind only nulls their fields.
    target.tvCompany = finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.rvProduct = finder.castView(finder.findRequiredView(source, R.id.rv_product, "field 'rvProduct'"), R.id.rv_product, "field 'rvProduct'");
    target.rvConfirm = finder.castView(finder.findRequiredView(source, R.id.rv_confirm, "field 'rvConfirm'"), R.id.rv_confirm, "field 'rvConfirm'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'onClick'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'");
    unbinder.btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_bottom is typed as a plain View, so it is assigned without a castView step.
    target.view_bottom = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    view = finder.findRequiredView(source, R.id.tv_iou, "field 'tv_iou' and method 'onClick'");
    target.tv_iou = finder.castView(view, R.id.tv_iou, "field 'tv_iou'");
    unbinder.tvIouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return an InnerUnbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.client.ConfirmReceiptActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View btnConfirmView;

    View btnSignView;

    View tvIouView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // running the cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, not the target fields, and each one is
     * removed before its field is nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvCompany = null;
      target.tvNumber = null;
      target.tvDate = null;
      target.tvCount = null;
      target.tvMoney = null;
      target.rvProduct = null;
      target.rvConfirm = null;
      btnConfirmView.setOnClickListener(null);
      target.btnConfirm = null;
      btnSignView.setOnClickListener(null);
      target.btn_sign = null;
      target.view_bottom = null;
      tvIouView.setOnClickListener(null);
      target.tv_iou = null;
    }
  }
}
