/*
 * Connects the views of the cost-add screen to fields of a CostAddActivity and routes clicks on
 * seven of them to its single onViewClicked method. bind looks up each view by id, casts it and
 * stores it in the activity, and for clickable views also keeps the view in an InnerUnbinder so
 * the listener can be removed later. The returned unbinder must be called once when the screen is
 * torn down; it drops the listeners and clears the fields.
 */
package com.solrinix.app.cost;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class CostAddActivity$$ViewBinder<T extends CostAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.<ImageButton>castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener drops clicks that arrive too close together; every clickable view
    // calls the same onViewClicked, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only, so it needs no listener and no entry in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = finder.<TextView>castView(view, R.id.tv_save, "field 'tv_save'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = finder.<TextView>castView(view, R.id.tv_commit, "field 'tv_commit'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClicked'");
    target.tv_date = finder.<TextView>castView(view, R.id.tv_date, "field 'tv_date'");
    unbinder.tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
    target.tv_comIds = finder.<TextView>castView(view, R.id.tv_comIds, "field 'tv_comIds'");
    unbinder.tvComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.<EditText>castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_file, "field 'tv_file' and method 'onViewClicked'");
    target.tv_file = finder.<TextView>castView(view, R.id.tv_file, "field 'tv_file'");
    unbinder.tvFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // This button is bound only to the click method, with no field on the activity, so the
    // unbinder keeps the sole reference to it.
    view = finder.findRequiredView(source, R.id.btn_add_one, "method 'onViewClicked'");
    unbinder.btnAddOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends CostAddActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvSaveView;

    View tvCommitView;

    View tvDateView;

    View tvComIdsView;

    View tvFileView;

    View btnAddOneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners before nulling fields; a subclass can override this to clear more, and it
     * relies on bind having set every stored view.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSaveView.setOnClickListener(null);
      target.tv_save = null;
      tvCommitView.setOnClickListener(null);
      target.tv_commit = null;
      tvDateView.setOnClickListener(null);
      target.tv_date = null;
      tvComIdsView.setOnClickListener(null);
      target.tv_comIds = null;
      target.et_remark = null;
      tvFileView.setOnClickListener(null);
      target.tv_file = null;
      target.mRecyclerView = null;
      btnAddOneView.setOnClickListener(null);
    }
  }
}
