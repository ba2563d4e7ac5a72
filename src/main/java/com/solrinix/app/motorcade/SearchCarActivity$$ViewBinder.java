/*
 * Wires the views of SearchCarActivity's layout into its fields and sends their clicks to its
 * onViewClicked method, in the form the ButterKnife runtime calls. bind looks up each view by id
 * in the source and casts it into the matching field of the target. For the six clickable views it
 * also attaches a debouncing listener and records the view in an InnerUnbinder. That unbinder is
 * returned to the caller, and later detaches those listeners and nulls the fields; it works once,
 * after bind has finished.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class SearchCarActivity$$ViewBinder<T extends com.solrinix.app.motorcade.SearchCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found; createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method that depend on it, so the error points at them.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Every click listener here forwards to the same onViewClicked, which tells the views apart by
    // their id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are cast straight into their fields and are not kept in the
    // unbinder, since no listener on them needs detaching later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_number = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'et_number'"), R.id.et_number, "field 'et_number'");
    target.et_tag = finder.castView(finder.findRequiredView(source, R.id.et_tag, "field 'et_tag'"), R.id.et_tag, "field 'et_tag'");
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype' and method 'onViewClicked'");
    target.tvCartype = finder.castView(view, R.id.tv_cartype, "field 'tvCartype'");
    unbinder.tvCartypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id sSmartRefreshLayout differs from the field name mSmartRefreshLayout; the
    // binding goes by the id.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
    target.iv_clear_company = finder.castView(view, R.id.iv_clear_company, "field 'iv_clear_company'");
    unbinder.ivClearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_cartype, "field 'iv_clear_cartype' and method 'onViewClicked'");
    target.iv_clear_cartype = finder.castView(view, R.id.iv_clear_cartype, "field 'iv_clear_cartype'");
    unbinder.ivClearCartypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'"), R.id.tv_count, "field 'tv_count'");
    // The search button has no field in the activity, so it is only recorded in the unbinder,
    // which lets its listener be removed later.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views found in bind, so unbind can detach exactly the
   * listeners that bind attached.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.SearchCarActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvCompanyView;

    View tvCartypeView;

    View ivClearCompanyView;

    View ivClearCartypeView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener and nulls each field in the same order bind set them; btnSearchView
     * only has its listener removed because the activity holds no field for it.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      target.et_number = null;
      target.et_tag = null;
      tvCartypeView.setOnClickListener(null);
      target.tvCartype = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      ivClearCompanyView.setOnClickListener(null);
      target.iv_clear_company = null;
      ivClearCartypeView.setOnClickListener(null);
      target.iv_clear_cartype = null;
      target.tv_count = null;
      btnSearchView.setOnClickListener(null);
    }
  }
}
