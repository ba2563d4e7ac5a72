/*
 * Binds the views of InstoreAllActivity for ButterKnife. bind finds each required view by id in
 * the source, casts it to the field's declared type and assigns it to the target activity. For
 * each clickable view it installs a DebouncingOnClickListener that forwards the click to the
 * activity's onViewClicked. The clickable views are also kept in an InnerUnbinder, which is
 * returned so that a later unbind() can detach those listeners and null every bound field on the
 * activity.
 */
package com.solrinix.app.instoreall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Binder for InstoreAllActivity and its subclasses; the bound fields must be at least
 * package-visible on the activity because they are assigned directly.
 */
public class InstoreAllActivity$$ViewBinder<T extends InstoreAllActivity> implements ViewBinder<T> {
  /**
   * Runs once per activity instance; any missing id makes findRequiredView throw, so the layout
   * must contain every id listed here.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InstoreAllActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string only appears in the exception message when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The raw view is kept so unbind can clear its listener even after the activity field is set
    // to null.
    unbinder.ibBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap on back does not call finish twice; the same pattern repeats for
    // every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: it gets no listener and so has no entry in the unbinder.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_com, "field 'tv_com' and method 'onViewClicked'");
    target.tv_com = finder.castView(view, R.id.tv_com, "field 'tv_com'");
    unbinder.tvComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.ivClearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tv_client' and method 'onViewClicked'");
    target.tv_client = finder.castView(view, R.id.tv_client, "field 'tv_client'");
    unbinder.tvClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_client, "field 'iv_clear_client' and method 'onViewClicked'");
    target.iv_clear_client = finder.castView(view, R.id.iv_clear_client, "field 'iv_clear_client'");
    unbinder.ivClearClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_query, "field 'tv_filter_query' and method 'onViewClicked'");
    target.tv_filter_query = finder.castView(view, R.id.tv_filter_query, "field 'tv_filter_query'");
    unbinder.tvFilterQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_fenlei1, "field 'tv_filter_fenlei1' and method 'onViewClicked'");
    target.tv_filter_fenlei1 = finder.castView(view, R.id.tv_filter_fenlei1, "field 'tv_filter_fenlei1'");
    unbinder.tvFilterFenlei1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are display-only, so they are only looked up and cast.
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_name1 = finder.castView(finder.findRequiredView(source, R.id.tv_name1, "field 'tv_name1'"), R.id.tv_name1, "field 'tv_name1'");
    // The field's type is plain View, so no cast is needed.
    target.view_name1 = finder.findRequiredView(source, R.id.view_name1, "field 'view_name1'");
    target.tv_name2 = finder.castView(finder.findRequiredView(source, R.id.tv_name2, "field 'tv_name2'"), R.id.tv_name2, "field 'tv_name2'");
    target.view_name2 = finder.findRequiredView(source, R.id.view_name2, "field 'view_name2'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mLlCondition = finder.castView(finder.findRequiredView(source, R.id.ll_shaixuan, "field 'mLlCondition'"), R.id.ll_shaixuan, "field 'mLlCondition'");
    target.ll_title = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
    // The caller must keep this Unbinder and call unbind() when the views are no longer valid.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an unbinder that clears its own extra
   * bindings as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views found during bind; after unbind() it no longer refers
   * to the activity.
   */
  protected static class InnerUnbinder<T extends InstoreAllActivity> implements Unbinder {
    private T target;

    /**
     * Each field below is the view whose click listener must be removed on unbind; it is set only
     * for views that have an onViewClicked binding.
     */
    View ibBackView;

    View tvComView;

    View ivClearComView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvClientView;

    View ivClearClientView;

    View tvFilterQueryView;

    View tvFilterFenlei1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Copies the field to a local so the null check and the call both use the same reference.
      T target = this.target;
      // A second unbind() call finds target null and fails here instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and marks this unbinder as used.
      this.target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so a late click cannot reach
     * onViewClicked on an activity whose views are already null.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvComView.setOnClickListener(null);
      target.tv_com = null;
      ivClearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvClientView.setOnClickListener(null);
      target.tv_client = null;
      ivClearClientView.setOnClickListener(null);
      target.iv_clear_client = null;
      tvFilterQueryView.setOnClickListener(null);
      target.tv_filter_query = null;
      tvFilterFenlei1View.setOnClickListener(null);
      target.tv_filter_fenlei1 = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      // Display-only fields need only to be nulled, since no listener was attached to them.
      target.tv_sumNum = null;
      target.tv_name1 = null;
      target.view_name1 = null;
      target.tv_name2 = null;
      target.view_name2 = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.mLlCondition = null;
      target.ll_title = null;
    }
  }
}
