/*
 * Wires the visit detail screen's views to the activity's fields, and later undoes that wiring.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * target. Only the back button also gets a click listener, and its view is kept in the unbinder so
 * that listener can be cleared. The returned unbinder holds the target until unbind is called
 * once.
 */
package com.solrinix.app.visit;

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

public class VisitComPersonnelDetailActivity$$ViewBinder<T extends VisitComPersonnelDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so a renamed
    // or missing id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvCompany = finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
    target.tv_date1 = finder.castView(finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1'"), R.id.tv_date1, "field 'tv_date1'");
    target.tv_comPersonnel = finder.castView(finder.findRequiredView(source, R.id.tv_comPersonnel, "field 'tv_comPersonnel'"), R.id.tv_comPersonnel, "field 'tv_comPersonnel'");
    target.tv_sumSellNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumSellNum, "field 'tv_sumSellNum'"), R.id.tv_sumSellNum, "field 'tv_sumSellNum'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the target reference between bind and unbind, plus the one view whose listener must be
   * removed.
   */
  protected static class InnerUnbinder<T extends VisitComPersonnelDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener through the saved ibBackView rather than target.ibBack, then nulls every
     * field that bind assigned so the activity stops holding views.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvCompany = null;
      target.tv_date1 = null;
      target.tv_comPersonnel = null;
      target.tv_sumSellNum = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
