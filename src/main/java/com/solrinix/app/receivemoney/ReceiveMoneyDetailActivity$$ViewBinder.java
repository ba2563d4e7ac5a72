/*
 * Binds the detail screen's views onto a ReceiveMoneyDetailActivity and clears them again later.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. It also routes the back button's clicks to onViewClicked. The returned unbinder
 * keeps that button so unbind can detach its listener and then null every bound field.
 */
package com.solrinix.app.receivemoney;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ReceiveMoneyDetailActivity$$ViewBinder<T extends ReceiveMoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can record the back button as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is missing from the layout,
    // and the description string names the field and method so the failure says what needed the
    // view.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.view = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_comIds = finder.castView(finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds'"), R.id.tv_comIds, "field 'tv_comIds'");
    target.tv_depIds = finder.castView(finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds'"), R.id.tv_depIds, "field 'tv_depIds'");
    target.tv_comPersonnelIds = finder.castView(finder.findRequiredView(source, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'"), R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'");
    target.tv_clientIds = finder.castView(finder.findRequiredView(source, R.id.tv_clientIds, "field 'tv_clientIds'"), R.id.tv_clientIds, "field 'tv_clientIds'");
    target.tv_tagId = finder.castView(finder.findRequiredView(source, R.id.tv_tagId, "field 'tv_tagId'"), R.id.tv_tagId, "field 'tv_tagId'");
    target.tv_money = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReceiveMoneyDetailActivity> implements Unbinder {
    private T target;

    /**
     * Holds the back button, the only view here given a listener, so that unbind can remove that
     * listener.
     */
    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently repeating; setting target to null
      // afterwards is what arms this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removes the listener first so the button no longer refers back to the activity, then nulls
      // each field that bind set.
      view.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_date = null;
      target.tv_comIds = null;
      target.tv_depIds = null;
      target.tv_comPersonnelIds = null;
      target.tv_clientIds = null;
      target.tv_tagId = null;
      target.tv_money = null;
      target.mRecyclerView = null;
    }
  }
}
