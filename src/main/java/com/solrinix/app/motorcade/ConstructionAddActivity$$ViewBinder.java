/*
 * Binds the fields of ConstructionAddActivity to views in its inflated layout, and sends clicks on
 * six of those views to onViewClicked. bind looks up each required view by id and casts it to the
 * field's type. For each clickable view it also keeps the view in the returned InnerUnbinder, so
 * that unbind can later detach the listeners and null every field. An unbinder can be used only
 * once.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import ysn.com.view.flowlayout2.FlowLayout2;

/**
 * Binds everything in one pass. The target must already have its content view set, because every
 * view is looked up in source and none of them is optional.
 */
public class ConstructionAddActivity$$ViewBinder<T extends com.solrinix.app.motorcade.ConstructionAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout. castView does the same when the view is not of the field's type, so a layout change
    // shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked only once. The handler just forwards the tapped
    // view, and onViewClicked tells the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only assigned to the target and are not kept in the
    // unbinder, since undoing them needs nothing more than nulling the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.flowlayout_service, "field 'flowlayout_service'");
    target.flowlayout_service = finder.castView(view, R.id.flowlayout_service, "field 'flowlayout_service'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The vehicle picker, install-type, save, new-tire and commit views repeat the back button's
    // pattern: the field, a reference kept in the unbinder, and a debounced forward to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_selectcar, "field 'tvSelectcar' and method 'onViewClicked'");
    target.tvSelectcar = finder.castView(view, R.id.tv_selectcar, "field 'tvSelectcar'");
    unbinder.selectcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_this_number, "field 'tvThisNumber'");
    target.tvThisNumber = finder.castView(view, R.id.tv_this_number, "field 'tvThisNumber'");
    view = finder.findRequiredView(source, R.id.tv_cartag, "field 'tvCartag'");
    target.tvCartag = finder.castView(view, R.id.tv_cartag, "field 'tvCartag'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_install, "field 'tv_install' and method 'onViewClicked'");
    target.tv_install = finder.castView(view, R.id.tv_install, "field 'tv_install'");
    unbinder.installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_last_distance, "field 'tvLastDistance'");
    target.tvLastDistance = finder.castView(view, R.id.tv_last_distance, "field 'tvLastDistance'");
    view = finder.findRequiredView(source, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    target.tvCurrentDistance = finder.castView(view, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // Both recycler views and the image grid are bound as plain fields. Their item clicks are
    // wired by the activity's own adapters and listeners.
    view = finder.findRequiredView(source, R.id.rv_service, "field 'rvService'");
    target.rvService = finder.castView(view, R.id.rv_service, "field 'rvService'");
    view = finder.findRequiredView(source, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    target.flowlayoutAsk = finder.castView(view, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    view = finder.findRequiredView(source, R.id.et_ask, "field 'etAsk'");
    target.etAsk = finder.castView(view, R.id.et_ask, "field 'etAsk'");
    view = finder.findRequiredView(source, R.id.grid_upload_pictures, "field 'uploadGridView'");
    target.uploadGridView = finder.castView(view, R.id.grid_upload_pictures, "field 'uploadGridView'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_new, "field 'tvSelectNew' and method 'onViewClicked'");
    target.tvSelectNew = finder.castView(view, R.id.tv_select_new, "field 'tvSelectNew'");
    unbinder.selectNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'");
    target.rvNew = finder.castView(view, R.id.rv_new, "field 'rvNew'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
    // Calling unbind on the returned object reverses everything done above.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply an InnerUnbinder subtype with its own unbind(T)
   * override.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the six views that received click listeners, so those listeners can still
   * be detached while the target's fields are being nulled.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.ConstructionAddActivity> implements Unbinder {
    /**
     * Null once unbind has run, and it doubles as the already-cleared marker checked on any later
     * call.
     */
    private T target;

    View ibBackView;

    View selectcarView;

    View installView;

    View saveView;

    View selectNewView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call instead of touching fields that are already null. Otherwise it
     * delegates to the overridable unbind(T) and then drops the target reference.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears in the same order as bind. Each listener is set to null before its field is cleared,
     * which releases the anonymous listener that captured the target.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.flowlayout_service = null;
      target.tvDate = null;
      target.tvNumber = null;
      selectcarView.setOnClickListener(null);
      target.tvSelectcar = null;
      target.tvThisNumber = null;
      target.tvCartag = null;
      target.tvClient = null;
      target.tvCompany = null;
      installView.setOnClickListener(null);
      target.tv_install = null;
      target.tvDriver = null;
      target.tvPhone = null;
      target.tvLastDistance = null;
      target.tvCurrentDistance = null;
      target.tvRemark = null;
      target.rvService = null;
      target.flowlayoutAsk = null;
      target.etAsk = null;
      target.uploadGridView = null;
      saveView.setOnClickListener(null);
      target.tvSave = null;
      selectNewView.setOnClickListener(null);
      target.tvSelectNew = null;
      target.rvNew = null;
      commitView.setOnClickListener(null);
      target.tvCommit = null;
      target.ll_service = null;
    }
  }
}
