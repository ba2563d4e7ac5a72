/*
 * Connects UseBalanceActivity to its layout: bind looks up each required view by id, casts it into
 * the matching activity field and, for seven of them, attaches a click listener that calls
 * onViewClicked. The views that carry listeners are kept in an InnerUnbinder, so unbind can later
 * detach those listeners and null every field that bind set. bind must run after the layout is set
 * and before any field is read, and unbind may run only once.
 */
package com.solrinix.app.receivemoney;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class UseBalanceActivity$$ViewBinder<T extends com.solrinix.app.receivemoney.UseBalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder gets the target now and is filled with listener views as each one is bound
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming this description when the layout has no view
    // with this id. A renamed or removed id therefore breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Debouncing drops rapid repeat clicks. Every listener here passes the clicked view on, and
    // onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
    target.tv_depIds = (TextView) finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
    unbinder.tvDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
    target.iv_clear_depIds = (ImageView) finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
    unbinder.ivClearDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tagId, "field 'tv_tagId' and method 'onViewClicked'");
    target.tv_tagId = (TextView) finder.castView(view, R.id.tv_tagId, "field 'tv_tagId'");
    unbinder.tvTagIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tagId, "field 'iv_clear_tagId' and method 'onViewClicked'");
    target.iv_clear_tagId = (ImageView) finder.castView(view, R.id.iv_clear_tagId, "field 'iv_clear_tagId'");
    unbinder.ivClearTagIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get no listener here, so only the field is set and nothing is stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'");
    target.cb_sellBalanceSign = (CheckBox) finder.castView(view, R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'");
    view = finder.findRequiredView(source, R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'");
    target.cb_oldBalanceSign = (CheckBox) finder.castView(view, R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_header1, "field 'rl_header1'");
    target.rl_header1 = (RelativeLayout) finder.castView(view, R.id.rl_header1, "field 'rl_header1'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that got a click listener. The fields are package-private so
   * that bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.receivemoney.UseBalanceActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvDepIdsView;

    View ivClearDepIdsView;

    View tvTagIdView;

    View ivClearTagIdView;

    View btnSearchView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so callers must unbind at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target drops the reference to the activity once its views are released.
      target = null;
    }

    /**
     * Removes each listener first and then nulls the field, in the same order the views were
     * bound. Fields without a listener are only nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;

      tvDepIdsView.setOnClickListener(null);
      target.tv_depIds = null;

      ivClearDepIdsView.setOnClickListener(null);
      target.iv_clear_depIds = null;

      tvTagIdView.setOnClickListener(null);
      target.tv_tagId = null;

      ivClearTagIdView.setOnClickListener(null);
      target.iv_clear_tagId = null;
      target.cb_sellBalanceSign = null;
      target.cb_oldBalanceSign = null;

      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.mRecyclerView = null;

      btnSaveView.setOnClickListener(null);
      target.btnSave = null;
      target.rl_header1 = null;
    }
  }
}
