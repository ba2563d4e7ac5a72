/*
 * Connects ClientTaskDetailActivity's fields to the views of its inflated layout by id and routes
 * clicks on four of those views into the activity's onViewClicked. bind looks up each view through
 * the Finder, casts it to the field's type and assigns it. For each clickable view it also stores
 * the view in the returned InnerUnbinder, so that unbind can later remove the listener and null
 * every bound field. The unbinder works once: a second unbind throws.
 */
package com.solrinix.app.clienttask;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The activity calls ButterKnife.bind(this) right after setContentView, so every id looked up here
 * must already exist in the layout.
 */
public class ClientTaskDetailActivity$$ViewBinder<T extends ClientTaskDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the given description when the id is absent,
    // so a layout without ib_back stops binding here.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Only the four views that get click listeners are remembered, because unbind needs them to
    // detach those listeners after the fields are cleared.
    unbinder.view2131297003 = view;
    // The debouncing listener drops clicks that follow a previous one too quickly, then forwards
    // the rest to the activity's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_company = finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'"), R.id.tv_company, "field 'tv_company'");
    target.tv_task_name = finder.castView(finder.findRequiredView(source, R.id.tv_task_name, "field 'tv_task_name'"), R.id.tv_task_name, "field 'tv_task_name'");
    target.tv_task_type = finder.castView(finder.findRequiredView(source, R.id.tv_task_type, "field 'tv_task_type'"), R.id.tv_task_type, "field 'tv_task_type'");
    target.tv_task_circle = finder.castView(finder.findRequiredView(source, R.id.tv_task_circle, "field 'tv_task_circle'"), R.id.tv_task_circle, "field 'tv_task_circle'");
    target.tv_task_remark = finder.castView(finder.findRequiredView(source, R.id.tv_task_remark, "field 'tv_task_remark'"), R.id.tv_task_remark, "field 'tv_task_remark'");
    view = finder.findRequiredView(source, R.id.tv_query, "field 'tv_query' and method 'onViewClicked'");
    target.tv_query = finder.castView(view, R.id.tv_query, "field 'tv_query'");
    unbinder.view2131300453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    unbinder.view2131300782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'tv_orderType' and method 'onViewClicked'");
    target.tv_orderType = finder.castView(view, R.id.tv_orderType, "field 'tv_orderType'");
    unbinder.view2131300315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.ll_shaixuan = finder.castView(finder.findRequiredView(source, R.id.ll_shaixuan, "field 'll_shaixuan'"), R.id.ll_shaixuan, "field 'll_shaixuan'");
    // Assigned without castView because the field is typed as a plain View; the activity uses it
    // only as the anchor for its popups.
    target.view_reserve_query = finder.findRequiredView(source, R.id.view_reserve_query, "field 'view_reserve_query'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder while reusing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClientTaskDetailActivity> implements Unbinder {
    private T target;

    View view2131297003;

    View view2131300453;

    View view2131300782;

    View view2131300315;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is nulled after the first unbind, so a repeat
      // call throws instead of touching freed views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored listener before nulling the matching field, so no pending click can
     * reach onViewClicked with cleared fields.
     */
    protected void unbind(final T target) {
      view2131297003.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_company = null;
      target.tv_task_name = null;
      target.tv_task_type = null;
      target.tv_task_circle = null;
      target.tv_task_remark = null;
      view2131300453.setOnClickListener(null);
      target.tv_query = null;
      view2131300782.setOnClickListener(null);
      target.tv_type = null;
      view2131300315.setOnClickListener(null);
      target.tv_orderType = null;
      target.mRecyclerView = null;
      target.ll_shaixuan = null;
      target.view_reserve_query = null;
    }
  }
}
