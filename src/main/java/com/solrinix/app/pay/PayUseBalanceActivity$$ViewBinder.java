/*
 * Wires the views of PayUseBalanceActivity to its fields: bind looks up each required view by id
 * through the Finder, casts it to the field's type and stores it on the target. Seven of the views
 * also get a debouncing click listener that forwards to target.onViewClicked: the back button, the
 * department and brand labels, their two clear icons, the search button and the save button. Those
 * seven views are kept on the returned InnerUnbinder, so unbind can later detach their listeners
 * and null every bound field; bind has to run first, and unbind works only once.
 */
package com.solrinix.app.pay;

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

public class PayUseBalanceActivity$$ViewBinder<T extends com.solrinix.app.pay.PayUseBalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a click listener can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string is what
    // the Finder reports in that case, naming both the field and the click method that need this
    // view.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Every clickable view shares one handler, and onViewClicked tells them apart by id; the
    // debouncing base class ignores rapid repeat clicks.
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
    // The two checkboxes, the list and the header layout get no listener, so they are only
    // assigned to the target and never recorded on the unbinder.
    target.cb_sellBalanceSign = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'"), R.id.cb_sellBalanceSign, "field 'cb_sellBalanceSign'");
    target.cb_oldBalanceSign = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'"), R.id.cb_oldBalanceSign, "field 'cb_oldBalanceSign'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_header1 = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_header1, "field 'rl_header1'"), R.id.rl_header1, "field 'rl_header1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven views that carry click listeners; target becomes null once
   * unbind has run, which is how a second unbind call is detected.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.pay.PayUseBalanceActivity> implements Unbinder {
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
      T target = this.target;
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) finishes, so if that step throws, the bindings
      // still count as active.
      this.target = null;
    }

    /**
     * Detaches each stored listener before nulling the matching field, so clicks can no longer
     * reach the activity; the four fields bound without a listener are only set to null.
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
