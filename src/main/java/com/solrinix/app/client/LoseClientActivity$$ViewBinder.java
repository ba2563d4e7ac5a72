/*
 * Binds the activity's view fields to views looked up by id in the given source, and sends clicks
 * on eight of those views to the activity's single onViewClicked handler. The returned unbinder
 * keeps the clicked views so it can later detach their listeners and null every bound field. bind
 * has to run before the activity reads any of these fields. The unbinder can be used once: a
 * second unbind call throws.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.Button;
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

public class LoseClientActivity$$ViewBinder<T extends com.solrinix.app.client.LoseClientActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is what findRequiredView reports when the id is missing from the
    // layout, so an absent view fails here with the field and method named.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The raw view is kept on the unbinder so its listener can still be cleared after the activity
    // field has been nulled.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title takes no click listener, so it is not stored on the unbinder and unbind only nulls
    // the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_comId, "field 'tv_comId' and method 'onViewClicked'");
    target.tv_comId = finder.castView(view, R.id.tv_comId, "field 'tv_comId'");
    unbinder.tvComIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comId, "field 'iv_clear_comId' and method 'onViewClicked'");
    target.iv_clear_comId = finder.castView(view, R.id.iv_clear_comId, "field 'iv_clear_comId'");
    unbinder.ivClearComIdView = view;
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
    view = finder.findRequiredView(source, R.id.tv_type_1, "field 'tv_type_1' and method 'onViewClicked'");
    target.tv_type_1 = finder.castView(view, R.id.tv_type_1, "field 'tv_type_1'");
    unbinder.tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_3, "field 'tv_type_3' and method 'onViewClicked'");
    target.tv_type_3 = finder.castView(view, R.id.tv_type_3, "field 'tv_type_3'");
    unbinder.tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_6, "field 'tv_type_6' and method 'onViewClicked'");
    target.tv_type_6 = finder.castView(view, R.id.tv_type_6, "field 'tv_type_6'");
    unbinder.tvType6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_0, "field 'tv_type_0' and method 'onViewClicked'");
    target.tv_type_0 = finder.castView(view, R.id.tv_type_0, "field 'tv_type_0'");
    unbinder.tvType0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_totalCount = finder.castView(finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'"), R.id.tv_totalCount, "field 'tv_totalCount'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    // view_line is declared as a plain View, so no castView step is needed.
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass of the binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the eight clickable views until unbind runs, and nulls the target
   * afterward to record that the bindings are gone.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.client.LoseClientActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvComIdView;

    View ivClearComIdView;

    View btnSearchView;

    View tvType1View;

    View tvType3View;

    View tvType6View;

    View tvType0View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of clearing the
      // bindings again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing also drops the unbinder's reference to the activity.
      this.target = null;
    }

    /**
     * Each listener closes over the activity. Clearing a listener before nulling its field stops a
     * view that outlives this screen from holding the activity or calling back into it.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvComIdView.setOnClickListener(null);
      target.tv_comId = null;
      ivClearComIdView.setOnClickListener(null);
      target.iv_clear_comId = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      tvType1View.setOnClickListener(null);
      target.tv_type_1 = null;
      tvType3View.setOnClickListener(null);
      target.tv_type_3 = null;
      tvType6View.setOnClickListener(null);
      target.tv_type_6 = null;
      tvType0View.setOnClickListener(null);
      target.tv_type_0 = null;
      target.tv_totalCount = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.view_line = null;
    }
  }
}
