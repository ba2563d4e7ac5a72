/*
 * Binds OrderAcceptActivity's view fields to the views of its layout and sends clicks on fourteen
 * of them to the activity's single onViewClicked handler. bind looks up each view by id through
 * the Finder, casts it into the matching field and, for clickable views, keeps the view in an
 * InnerUnbinder and attaches a debouncing click listener. The returned InnerUnbinder later removes
 * those listeners and sets every bound field back to null. Call bind once per content view and
 * unbind at most once after it.
 */
package com.solrinix.app.orderaccept;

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
 * The T bound lets the same bindings serve OrderAcceptActivity or any subclass of it.
 */
public class OrderAcceptActivity$$ViewBinder<T extends OrderAcceptActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // only shows up in that error message.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept on the unbinder so unbind can remove this exact view's listener without
    // reading the activity field.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same handler, which tells the views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no slot in the
    // unbinder.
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
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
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
    // The three tab views are wired like the filter views, and onViewClicked switches the endSign
    // filter for them.
    view = finder.findRequiredView(source, R.id.tv_0, "field 'tv_0' and method 'onViewClicked'");
    target.tv_0 = finder.castView(view, R.id.tv_0, "field 'tv_0'");
    unbinder.tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    unbinder.tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and recycler view are only bound here; the activity sets their listeners
    // and adapter itself.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.tv_totalCount = finder.castView(finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'"), R.id.tv_totalCount, "field 'tv_totalCount'");
    target.tv_totalMoney = finder.castView(finder.findRequiredView(source, R.id.tv_totalMoney, "field 'tv_totalMoney'"), R.id.tv_totalMoney, "field 'tv_totalMoney'");
    // ll_shaixuan has no listener; the activity uses it as the anchor for its drop-down popup.
    target.ll_shaixuan = finder.castView(finder.findRequiredView(source, R.id.ll_shaixuan, "field 'll_shaixuan'"), R.id.ll_shaixuan, "field 'll_shaixuan'");
    // The caller keeps this unbinder and must call unbind on it to release the views.
    return unbinder;
  }

  /**
   * Subclass binders can override this factory to return their own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and each clickable view from bind until unbind clears them.
   */
  protected static class InnerUnbinder<T extends OrderAcceptActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, and that null is how a second call is detected.
     */
    private T target;

    /**
     * One field for each listener installed in bind, in the same order.
     */
    View ibBackView;

    View tvComView;

    View ivClearComView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvClientView;

    View ivClearClientView;

    View tvFromView;

    View ivClearFromView;

    View btnSearchView;

    View tv0View;

    View tv1View;

    View tvAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled so the views stop calling back into the
     * activity.
     */
    protected void unbind(T target) {
      this.ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      this.tvComView.setOnClickListener(null);
      target.tv_com = null;
      this.ivClearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      this.tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      this.tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      this.ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      this.tvClientView.setOnClickListener(null);
      target.tv_client = null;
      this.ivClearClientView.setOnClickListener(null);
      target.iv_clear_client = null;
      this.tvFromView.setOnClickListener(null);
      target.tv_from = null;
      this.ivClearFromView.setOnClickListener(null);
      target.iv_clear_from = null;
      this.btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      this.tv0View.setOnClickListener(null);
      target.tv_0 = null;
      this.tv1View.setOnClickListener(null);
      target.tv_1 = null;
      this.tvAllView.setOnClickListener(null);
      target.tv_all = null;
      // Views that got no listener only need their fields cleared.
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.tv_totalCount = null;
      target.tv_totalMoney = null;
      target.ll_shaixuan = null;
    }
  }
}
