/*
 * Binds the views of FahuoDetailActivity's layout to the activity's fields, wires their click
 * handling, and can clear both again. bind looks up each required view by id from the given
 * source, casts it to the field's type and assigns it to the target. The seven clickable views
 * also get a debouncing listener that forwards to target.onViewClicked, and they are recorded on
 * an InnerUnbinder. That unbinder is returned from bind and later detaches those listeners and
 * nulls every field, so unbind can only follow bind and may run only once.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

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

/**
 * The type parameter lets subclasses of the activity reuse these bindings, since every field is
 * reached through target.
 */
public class FahuoDetailActivity$$ViewBinder<T extends FahuoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This is a required lookup: if the layout lacks the id, the lookup fails with an exception
    // naming the field, so bind never finishes with this field left null.
    target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    // A reused holder for each view that needs both a field and a listener, so the same instance
    // goes to the field, to the unbinder and to setOnClickListener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Every listener forwards to the single onViewClicked method, which tells the views apart by
    // id; the debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.et_goodsName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'"), R.id.et_goodsName, "field 'et_goodsName'");
    view = (View) finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = (TextView) finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = (ImageView) finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are looked up and cast in one step, and nothing is kept on the
    // unbinder for them.
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = (TextView) finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = (TextView) finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = (ImageView) finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sumNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'"), R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.ll_condition = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_condition, "field 'll_condition'"), R.id.ll_condition, "field 'll_condition'");
    // Returned so the caller can release these bindings later.
    return unbinder;
  }

  /**
   * An overridable hook: a subclass can return its own InnerUnbinder to clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven listener-bearing views, which is the state needed to undo bind.
   */
  protected static class InnerUnbinder<T extends FahuoDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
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
      // A second call throws instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view kept at bind time before the matching field is
     * nulled; fields that had no listener are only nulled.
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
      target.ll_condition = null;
    }
  }
}
