/*
 * Binds the views of the order-accept detail screen to the target activity's fields and click
 * handling, using ButterKnife. bind looks up each required view by resource id in the source and
 * casts it to the field's declared type. It then stores the view on the target. Sixteen of the
 * views also get a debouncing click listener that forwards to the target's single onViewClicked
 * handler. Every clickable view is recorded on the InnerUnbinder that bind returns; its unbind
 * removes those listeners and nulls every bound field, and it may run only once per bind.
 */
package com.solrinix.app.orderaccept;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Typed on any subtype of the activity, so a subclass that inherits the bound fields reuses these
 * bindings unchanged.
 */
public class OrderAcceptDetailActivity$$ViewBinder<T extends OrderAcceptDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it right after its
    // listener is set. A subclass can supply a different instance through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch reference reused by every step below; each lookup overwrites it with the next view.
    View view;
    // findRequiredView throws if ib_back is absent from the layout, and the description string
    // names the field and handler in that error. A layout missing any id here therefore fails at
    // bind time rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same field description.
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Saved separately because unbind later nulls target.ibBack but still needs this view to
    // remove its listener.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread
    // runs, so a fast double tap reaches the handler once. The flag it checks is shared by all
    // such listeners, so a click on one view briefly suppresses clicks on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to this same onViewClicked with the clicked view as
        // argument, so the handler must tell the sources apart itself, for example by view id.
        target.onViewClicked(clicked);
      }
    });
    // Display-only view: bound and type-checked, but given no listener and not recorded on the
    // unbinder; unbind only nulls its field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_com_name, "field 'tv_com_name'");
    target.tv_com_name = finder.castView(view, R.id.tv_com_name, "field 'tv_com_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tv_client'");
    target.tv_client = finder.castView(view, R.id.tv_client, "field 'tv_client'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    view = finder.findRequiredView(source, R.id.tv_payStyle, "field 'tv_payStyle'");
    target.tv_payStyle = finder.castView(view, R.id.tv_payStyle, "field 'tv_payStyle'");
    view = finder.findRequiredView(source, R.id.ll_getTime, "field 'll_getTime'");
    target.ll_getTime = finder.castView(view, R.id.ll_getTime, "field 'll_getTime'");
    view = finder.findRequiredView(source, R.id.tv_getTime, "field 'tv_getTime'");
    target.tv_getTime = finder.castView(view, R.id.tv_getTime, "field 'tv_getTime'");
    // Same pattern as ib_back: the description mentions both field and method because this id is
    // also a click source for onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_outDate, "field 'tv_outDate' and method 'onViewClicked'");
    target.tv_outDate = finder.castView(view, R.id.tv_outDate, "field 'tv_outDate'");
    unbinder.tvOutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onViewClicked'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    unbinder.tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dep, "field 'tv_dep' and method 'onViewClicked'");
    target.tv_dep = finder.castView(view, R.id.tv_dep, "field 'tv_dep'");
    unbinder.tvDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onViewClicked'");
    target.tv_person = finder.castView(view, R.id.tv_person, "field 'tv_person'");
    unbinder.tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both price radio buttons are click sources. Each gets its own listener and its own unbinder
    // slot, so each is cleared separately in unbind.
    view = finder.findRequiredView(source, R.id.rb_price_1, "field 'rb_price_1' and method 'onViewClicked'");
    target.rb_price_1 = finder.castView(view, R.id.rb_price_1, "field 'rb_price_1'");
    unbinder.rbPrice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_price_2, "field 'rb_price_2' and method 'onViewClicked'");
    target.rb_price_2 = finder.castView(view, R.id.rb_price_2, "field 'rb_price_2'");
    unbinder.rbPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cb_generate gets no listener here, so taps on it never reach onViewClicked through this
    // binder.
    view = finder.findRequiredView(source, R.id.cb_generate, "field 'cb_generate'");
    target.cb_generate = finder.castView(view, R.id.cb_generate, "field 'cb_generate'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onViewClicked'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    unbinder.tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the remark input are bound as plain fields; castView enforces whatever types
    // the target declares for them.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_return_date, "field 'tv_return_date' and method 'onViewClicked'");
    target.tv_return_date = finder.castView(view, R.id.tv_return_date, "field 'tv_return_date'");
    unbinder.tvReturnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tv_invoice_type' and method 'onViewClicked'");
    target.tv_invoice_type = finder.castView(view, R.id.tv_invoice_type, "field 'tv_invoice_type'");
    unbinder.tvInvoiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_js_style, "field 'tv_js_style' and method 'onViewClicked'");
    target.tv_js_style = finder.castView(view, R.id.tv_js_style, "field 'tv_js_style'");
    unbinder.tvJsStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_outstore_style, "field 'tv_outstore_style' and method 'onViewClicked'");
    target.tv_outstore_style = finder.castView(view, R.id.tv_outstore_style, "field 'tv_outstore_style'");
    unbinder.tvOutstoreStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wl_com, "field 'tv_wl_com' and method 'onViewClicked'");
    target.tv_wl_com = finder.castView(view, R.id.tv_wl_com, "field 'tv_wl_com'");
    unbinder.tvWlComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumNum = finder.castView(view, R.id.tv_sumNum, "field 'tv_sumNum'");
    view = finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumMoney = finder.castView(view, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    view = finder.findRequiredView(source, R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'");
    target.tv_sumDivMoney = finder.castView(view, R.id.tv_sumDivMoney, "field 'tv_sumDivMoney'");
    view = finder.findRequiredView(source, R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'");
    target.tv_sumJsMoney = finder.castView(view, R.id.tv_sumJsMoney, "field 'tv_sumJsMoney'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    unbinder.tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout containers from here on are bound as fields only, with no click handling.
    view = finder.findRequiredView(source, R.id.ll_date_area, "field 'll_date_area'");
    target.ll_date_area = finder.castView(view, R.id.ll_date_area, "field 'll_date_area'");
    view = finder.findRequiredView(source, R.id.ll_dep_person, "field 'll_dep_person'");
    target.ll_dep_person = finder.castView(view, R.id.ll_dep_person, "field 'll_dep_person'");
    view = finder.findRequiredView(source, R.id.ll_return_date, "field 'll_return_date'");
    target.ll_return_date = finder.castView(view, R.id.ll_return_date, "field 'll_return_date'");
    // view_return_date is stored as the raw View with no castView, so no type check or cast
    // happens for this field.
    view = finder.findRequiredView(source, R.id.view_return_date, "field 'view_return_date'");
    target.view_return_date = view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.rb_address_1, "field 'rb_address_1'");
    target.rb_address_1 = finder.castView(view, R.id.rb_address_1, "field 'rb_address_1'");
    view = finder.findRequiredView(source, R.id.rb_address_2, "field 'rb_address_2'");
    target.rb_address_2 = finder.castView(view, R.id.rb_address_2, "field 'rb_address_2'");
    view = finder.findRequiredView(source, R.id.et_tradePlace, "field 'et_tradePlace'");
    target.et_tradePlace = finder.castView(view, R.id.et_tradePlace, "field 'et_tradePlace'");
    // The client contact name is a click source, while the phone, mobile and address inputs bound
    // after it are plain fields.
    view = finder.findRequiredView(source, R.id.tv_clientPersonnelName, "field 'tv_clientPersonnelName' and method 'onViewClicked'");
    target.tv_clientPersonnelName = finder.castView(view, R.id.tv_clientPersonnelName, "field 'tv_clientPersonnelName'");
    unbinder.tvClientPersonnelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_clientTel, "field 'et_clientTel'");
    target.et_clientTel = finder.castView(view, R.id.et_clientTel, "field 'et_clientTel'");
    view = finder.findRequiredView(source, R.id.et_clientMobile, "field 'et_clientMobile'");
    target.et_clientMobile = finder.castView(view, R.id.et_clientMobile, "field 'et_clientMobile'");
    view = finder.findRequiredView(source, R.id.et_clientAddress, "field 'et_clientAddress'");
    target.et_clientAddress = finder.castView(view, R.id.et_clientAddress, "field 'et_clientAddress'");
    // The six arrow images are bound only as fields; none gets a click listener from this binder.
    view = finder.findRequiredView(source, R.id.iv_arrow_1, "field 'iv_arrow_1'");
    target.iv_arrow_1 = finder.castView(view, R.id.iv_arrow_1, "field 'iv_arrow_1'");
    view = finder.findRequiredView(source, R.id.iv_arrow_2, "field 'iv_arrow_2'");
    target.iv_arrow_2 = finder.castView(view, R.id.iv_arrow_2, "field 'iv_arrow_2'");
    view = finder.findRequiredView(source, R.id.iv_arrow_3, "field 'iv_arrow_3'");
    target.iv_arrow_3 = finder.castView(view, R.id.iv_arrow_3, "field 'iv_arrow_3'");
    view = finder.findRequiredView(source, R.id.iv_arrow_4, "field 'iv_arrow_4'");
    target.iv_arrow_4 = finder.castView(view, R.id.iv_arrow_4, "field 'iv_arrow_4'");
    view = finder.findRequiredView(source, R.id.iv_arrow_5, "field 'iv_arrow_5'");
    target.iv_arrow_5 = finder.castView(view, R.id.iv_arrow_5, "field 'iv_arrow_5'");
    view = finder.findRequiredView(source, R.id.iv_arrow_6, "field 'iv_arrow_6'");
    target.iv_arrow_6 = finder.castView(view, R.id.iv_arrow_6, "field 'iv_arrow_6'");
    // Last binding. A view added after it must also be cleared in InnerUnbinder.unbind, or its
    // field and listener survive unbinding.
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
    target.tv_file = finder.castView(view, R.id.tv_file, "field 'tv_file'");
    unbinder.tvFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The returned unbinder holds the target reference until unbind is called, so the caller must
    // keep it in order to release the bindings.
    return unbinder;
  }

  /**
   * Hook for subclasses to return a subclass of InnerUnbinder, for example one that overrides
   * unbind(T) to clear extra fields alongside the ones cleared here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that got a click listener, so listeners can still be removed
   * while the target's own fields are being nulled.
   */
  protected static class InnerUnbinder<T extends OrderAcceptDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Package-private so bind in the outer class can fill these slots. bind sets all sixteen
     * before returning the unbinder, so unbind dereferences them without null checks.
     */
    View ibBackView;

    View tvOutDateView;

    View tvAreaView;

    View tvDepView;

    View tvPersonView;

    View rbPrice1View;

    View rbPrice2View;

    View tvDetailView;

    View tvReturnDateView;

    View tvInvoiceTypeView;

    View tvJsStyleView;

    View tvOutstoreStyleView;

    View tvWlComView;

    View tvOperateView;

    View tvClientPersonnelNameView;

    View tvFileView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; subclasses customise clearing through
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // Read into a local so the null check and the clearing use the same reference.
      T target = this.target;
      // A second call on the same unbinder throws IllegalStateException rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns; if clearing throws, target stays set and a
      // later call would retry rather than report the bindings as already cleared.
      this.target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled. The anonymous
     * listeners capture the target, so removing them drops the views' references back to it.
     * Fields are cleared in the same order they were bound in bind.
     */
    protected void unbind(T target) {
      // Uses the saved view, not target.ibBack, so the listener is removed from the view that bind
      // wired even if the field was reassigned since.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_com_name = null;
      target.tv_date = null;
      target.tv_number = null;
      target.tv_client = null;
      target.tv_from = null;
      target.tv_payStyle = null;
      target.ll_getTime = null;
      target.tv_getTime = null;
      tvOutDateView.setOnClickListener(null);
      target.tv_outDate = null;
      tvAreaView.setOnClickListener(null);
      target.tv_area = null;
      tvDepView.setOnClickListener(null);
      target.tv_dep = null;
      tvPersonView.setOnClickListener(null);
      target.tv_person = null;
      rbPrice1View.setOnClickListener(null);
      target.rb_price_1 = null;
      rbPrice2View.setOnClickListener(null);
      target.rb_price_2 = null;
      // No listener to remove for cb_generate, since bind never set one; only its field is nulled.
      target.cb_generate = null;
      tvDetailView.setOnClickListener(null);
      target.tv_detail = null;
      target.mRecyclerView = null;
      target.et_remark = null;
      tvReturnDateView.setOnClickListener(null);
      target.tv_return_date = null;
      tvInvoiceTypeView.setOnClickListener(null);
      target.tv_invoice_type = null;
      tvJsStyleView.setOnClickListener(null);
      target.tv_js_style = null;
      tvOutstoreStyleView.setOnClickListener(null);
      target.tv_outstore_style = null;
      tvWlComView.setOnClickListener(null);
      target.tv_wl_com = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
      target.tv_sumDivMoney = null;
      target.tv_sumJsMoney = null;
      tvOperateView.setOnClickListener(null);
      target.tv_operate = null;
      target.ll_date_area = null;
      target.ll_dep_person = null;
      target.ll_return_date = null;
      // Nulled like the others even though it was stored without a cast.
      target.view_return_date = null;
      target.ll_address = null;
      target.rb_address_1 = null;
      target.rb_address_2 = null;
      target.et_tradePlace = null;
      tvClientPersonnelNameView.setOnClickListener(null);
      target.tv_clientPersonnelName = null;
      target.et_clientTel = null;
      target.et_clientMobile = null;
      target.et_clientAddress = null;
      target.iv_arrow_1 = null;
      target.iv_arrow_2 = null;
      target.iv_arrow_3 = null;
      target.iv_arrow_4 = null;
      target.iv_arrow_5 = null;
      target.iv_arrow_6 = null;
      // Last of the sixteen setOnClickListener(null) calls, one per slot filled in bind.
      tvFileView.setOnClickListener(null);
      target.tv_file = null;
    }
  }
}
