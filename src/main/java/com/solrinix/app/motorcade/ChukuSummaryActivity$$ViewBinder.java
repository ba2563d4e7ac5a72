/*
 * Binds the views of a ChukuSummaryActivity to its fields: bind finds each required view through
 * the Finder, casts it to the field's type, and gives the back button and the company text click
 * listeners that forward to onViewClicked. The returned InnerUnbinder keeps those two clickable
 * views so that unbind can detach their listeners and null every bound field, once only.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class ChukuSummaryActivity$$ViewBinder<T extends ChukuSummaryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view stays in a local because the field, the unbinder and the listener all need it.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvCartag = finder.castView(finder.findRequiredView(source, R.id.tv_cartag, "field 'tvCartag'"), R.id.tv_cartag, "field 'tvCartag'");
    target.tvCartype = finder.castView(finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype'"), R.id.tv_cartype, "field 'tvCartype'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id sSmartRefreshLayout fills the field mSmartRefreshLayout.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChukuSummaryActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove the listener that bind set.
     */
    View ibBackView;

    View tvCompanyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second call fails instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only these two stored views carry listeners, and those listeners are cleared before the
      // fields are nulled.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      target.tvNumber = null;
      target.tvCartag = null;
      target.tvCartype = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
    }
  }
}
