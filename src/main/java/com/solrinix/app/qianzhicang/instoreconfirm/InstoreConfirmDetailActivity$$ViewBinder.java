/*
 * Connects the detail screen's layout to its fields and its click handling. bind looks up each
 * required view by id and casts it into the matching field of the activity. The back button and
 * the operate button also get debounced listeners, and both forward to onViewClicked. The unbinder
 * that bind returns keeps those two views so unbinding can remove their listeners, then it clears
 * every bound field; it works for one unbind only.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class InstoreConfirmDetailActivity$$ViewBinder<T extends InstoreConfirmDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    View view;
    // The back button is looked up once and used for both the field and the click listener, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept on the unbinder because unbind must later clear this view's listener before
    // target.ibBack is nulled.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener routes taps through doClick and drops rapid repeats, so one tap on
    // back or operate reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_com_name = finder.castView(finder.findRequiredView(source, R.id.tv_com_name, "field 'tv_com_name'"), R.id.tv_com_name, "field 'tv_com_name'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_num_total = finder.castView(finder.findRequiredView(source, R.id.tv_num_total, "field 'tv_num_total'"), R.id.tv_num_total, "field 'tv_num_total'");
    target.tv_num_send_total = finder.castView(finder.findRequiredView(source, R.id.tv_num_send_total, "field 'tv_num_send_total'"), R.id.tv_num_send_total, "field 'tv_num_send_total'");
    target.tv_num_this_total = finder.castView(finder.findRequiredView(source, R.id.tv_num_this_total, "field 'tv_num_this_total'"), R.id.tv_num_this_total, "field 'tv_num_this_total'");
    target.tv_house = finder.castView(finder.findRequiredView(source, R.id.tv_house, "field 'tv_house'"), R.id.tv_house, "field 'tv_house'");
    target.tv_from = finder.castView(finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'"), R.id.tv_from, "field 'tv_from'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    unbinder.tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate hook lets a subclass binder supply its own unbinder type; bind uses whatever it
   * returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InstoreConfirmDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvOperateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views before the fields are nulled, so no click path
     * into the activity remains; every field set in bind is set back to null here.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_com_name = null;
      target.tv_date = null;
      target.tv_number = null;
      target.tv_num_total = null;
      target.tv_num_send_total = null;
      target.tv_num_this_total = null;
      target.tv_house = null;
      target.tv_from = null;
      target.mRecyclerView = null;
      tvOperateView.setOnClickListener(null);
      target.tv_operate = null;
    }
  }
}
