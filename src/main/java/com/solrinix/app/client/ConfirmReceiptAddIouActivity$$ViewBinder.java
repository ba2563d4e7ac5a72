/*
 * Binds the activity's fields to views in its layout and wires its click handling. bind looks up
 * each required view by id in source through the Finder, casts it to the field's type and stores
 * it on the target. The back button, the expiring-date text and the save button also get a
 * debouncing listener that forwards to target.onClick. Those three views are kept on the
 * InnerUnbinder that bind returns, so unbind can later clear their listeners and null every bound
 * field. bind must run before the activity reads any bound field, and unbind may run only once.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ConfirmReceiptAddIouActivity$$ViewBinder<T extends ConfirmReceiptAddIouActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error carrying this description when the layout lacks the
        // id, so a renamed or removed view stops the screen at bind time instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // The raw view is kept on the unbinder so unbind can remove this listener later.
        unbinder.ibBackView = view;
        // The debouncing listener drops a repeated click that arrives right after the first, then
        // forwards to the activity's single onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ll_number = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_number, "field 'll_number'"), R.id.ll_number, "field 'll_number'");
        target.tv_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
        // view_number is used as a plain View, so it needs no cast.
        target.view_number = (View) finder.findRequiredView(source, R.id.view_number, "field 'view_number'");
        target.tv_clientName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_clientName, "field 'tv_clientName'"), R.id.tv_clientName, "field 'tv_clientName'");
        target.tv_identityCard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_identityCard, "field 'tv_identityCard'"), R.id.tv_identityCard, "field 'tv_identityCard'");
        target.et_debtMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_debtMoney, "field 'et_debtMoney'"), R.id.et_debtMoney, "field 'et_debtMoney'");
        view = finder.findRequiredView(source, R.id.tv_debtExpiringDate, "field 'tv_debtExpiringDate' and method 'onClick'");
        target.tv_debtExpiringDate = (TextView) finder.castView(view, R.id.tv_debtExpiringDate, "field 'tv_debtExpiringDate'");
        unbinder.debtExpiringDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
        target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
        unbinder.btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_arrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'");
        target.ll_webview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_webview, "field 'll_webview'"), R.id.ll_webview, "field 'll_webview'");
        target.ll_iou = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_iou, "field 'll_iou'"), R.id.ll_iou, "field 'll_iou'");
        // The caller holds this unbinder; it keeps a reference to the target until unbind is
        // called.
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ConfirmReceiptAddIouActivity> implements Unbinder {
        private T target;

        View ibBackView;

        View debtExpiringDateView;

        View btnSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that was already used, so a second unbind throws
            // instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each of the three listeners is removed through the saved view, so none of the clickable
         * views can call back into the activity after unbinding.
         */
        protected void unbind(T target) {
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tv_title = null;
            target.ll_number = null;
            target.tv_number = null;
            target.view_number = null;
            target.tv_clientName = null;
            target.tv_identityCard = null;
            target.et_debtMoney = null;
            debtExpiringDateView.setOnClickListener(null);
            target.tv_debtExpiringDate = null;
            btnSaveView.setOnClickListener(null);
            target.btn_save = null;
            target.iv_arrow = null;
            target.ll_webview = null;
            target.ll_iou = null;
        }
    }
}
