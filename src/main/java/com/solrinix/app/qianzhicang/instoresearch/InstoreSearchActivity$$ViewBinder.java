/*
 * Binds the fields of InstoreSearchActivity to views in its inflated layout and wires their click
 * handling. bind looks up each required id, casts the view into the matching target field, and
 * gives seven clickable views a debouncing listener that forwards to the activity's single
 * onViewClicked. Those seven views are also stored on the InnerUnbinder that bind returns, so
 * unbind can detach their listeners and then null all fourteen target fields. bind must run after
 * the layout is set and before any bound field is used; the returned unbinder can be used once.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class InstoreSearchActivity$$ViewBinder<T extends InstoreSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InstoreSearchActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // The description text names both the field and the click method, and it appears in the error
    // Butter Knife raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // A separate reference is kept because unbind needs the view to remove its listener,
    // independent of the target field it also clears.
    viewBinding.ibBackView = view;
    // A debouncing listener lets a rapid double tap reach onViewClicked only once instead of
    // firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which tells the sources apart by view id, so
        // adding a clickable view here also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'");
    target.et_goodsName = finder.castView(view, R.id.et_goodsName, "field 'et_goodsName'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    viewBinding.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    viewBinding.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    viewBinding.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    viewBinding.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    viewBinding.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    viewBinding.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumNum = finder.castView(view, R.id.tv_sumNum, "field 'tv_sumNum'");
    view = finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumMoney = finder.castView(view, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    // The caller keeps this object and calls unbind on it to release the views.
    return viewBinding;
  }

  /**
   * Kept as an overridable factory so a subclass of this binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the views that received listeners, and undoes everything bind set.
   */
  protected static class InnerUnbinder<T extends InstoreSearchActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; setting it to null afterwards also marks the bindings as
     * cleared.
     */
    private T target;

    View ibBackView;

    View tvFromView;

    View ivClearFromView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast instead of dereferencing the already released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners and fields are cleared before the target reference is dropped, since the cleanup
      // needs the target.
      unbind(target);
      target = null;
    }

    /**
     * Each stored view loses its listener just before the matching field is nulled, so no click
     * can reach the activity after unbinding.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.et_goodsName = null;
      tvFromView.setOnClickListener(null);
      target.tv_from = null;
      ivClearFromView.setOnClickListener(null);
      target.iv_clear_from = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
    }
  }
}
