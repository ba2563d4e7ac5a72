/*
 * Binds sixteen views of AllocationOutstoreActivity's layout to the activity's fields and sends
 * taps on eleven of them to its onViewClicked. bind looks up each id in source through the Finder,
 * casts it to the field's type and assigns it on target. For each clickable view it also keeps the
 * view in an InnerUnbinder and attaches a listener. The returned InnerUnbinder later removes those
 * listeners and nulls every field, so bind must run before unbind, and unbind works only once.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.view.View;
import android.widget.Button;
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

public class AllocationOutstoreActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the id is absent from source. The quoted text names
    // the field and any click method, so that failure message can say what the missing view was
    // for.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view itself is kept because unbind nulls target.ibBack but still needs the view to
    // detach its listener.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener lets only one click through until the main thread's next pass
    // resets it, so a fast double tap reaches onViewClicked once. Every listener here passes the
    // tapped view, and onViewClicked dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tv_house' and method 'onViewClicked'");
    target.tv_house = finder.castView(view, R.id.tv_house, "field 'tv_house'");
    unbinder.tvHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_house, "field 'iv_clear_house' and method 'onViewClicked'");
    target.iv_clear_house = finder.castView(view, R.id.iv_clear_house, "field 'iv_clear_house'");
    unbinder.ivClearHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onViewClicked'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    unbinder.tv2View = view;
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
    // The layout id and the field name differ here; the quoted text uses the field name so a
    // failure names the right field.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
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
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The total-count view gets no listener and no unbinder field, because only views with click
    // listeners need a reference kept for unbind.
    view = finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'");
    target.tv_totalCount = finder.castView(view, R.id.tv_totalCount, "field 'tv_totalCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus one View per clickable id. These views stay reachable
   * after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity> implements Unbinder {
    /**
     * A null target marks bindings as already cleared; unbind() checks it before doing anything.
     */
    private T target;

    View ibBackView;

    View tvHouseView;

    View ivClearHouseView;

    View tv0View;

    View tv1View;

    View tv2View;

    View tvAllView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of touching views whose fields are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so a failure inside it leaves the target set.
      target = null;
    }

    /**
     * Undoes bind field by field. For each clickable view the listener is removed first, so the
     * listener's reference to the target is dropped, and then the activity field is nulled. Each
     * stored View is assumed non-null, which holds only after bind has completed.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvHouseView.setOnClickListener(null);
      target.tv_house = null;
      ivClearHouseView.setOnClickListener(null);
      target.iv_clear_house = null;
      tv0View.setOnClickListener(null);
      target.tv_0 = null;
      tv1View.setOnClickListener(null);
      target.tv_1 = null;
      tv2View.setOnClickListener(null);
      target.tv_2 = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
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
      target.tv_totalCount = null;
    }
  }
}
