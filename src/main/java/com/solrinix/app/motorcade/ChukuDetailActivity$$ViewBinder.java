/*
 * Connects ChukuDetailActivity's header, filter texts, search button, list and refresh layout to
 * its fields, and undoes that on unbind. bind resolves each required view from source in turn and
 * casts it into the target field. The back button and the company text also get a debouncing
 * listener that calls target.onViewClicked. The returned InnerUnbinder keeps those two views so
 * unbind can drop their listeners before nulling every field. After that, target is cleared and
 * any further unbind call throws.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class ChukuDetailActivity$$ViewBinder<T extends com.solrinix.app.motorcade.ChukuDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so if the view is missing, the error
    // says which binding needed it.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click is pending,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    // Here the company text is both a field and a click target, so it is stored on target and also
    // on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onViewClicked'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_cartag, "field 'tv_cartag'");
    target.tv_cartag = finder.castView(view, R.id.tv_cartag, "field 'tv_cartag'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tv_driver'");
    target.tv_driver = finder.castView(view, R.id.tv_driver, "field 'tv_driver'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tv_person'");
    target.tv_person = finder.castView(view, R.id.tv_person, "field 'tv_person'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tv_product'");
    target.tv_product = finder.castView(view, R.id.tv_product, "field 'tv_product'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The id and the field name differ; castView throws if the view with this id is not a
    // SmartRefreshLayout.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.ChukuDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvCompanyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the unbinder's own view references, which stay usable
      // whatever state target's fields are in.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_date1 = null;
      target.tv_date2 = null;
      tvCompanyView.setOnClickListener(null);
      target.tv_company = null;
      target.tv_number = null;
      target.tv_cartag = null;
      target.tv_driver = null;
      target.tv_person = null;
      target.tv_product = null;
      target.btn_search = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
    }
  }
}
