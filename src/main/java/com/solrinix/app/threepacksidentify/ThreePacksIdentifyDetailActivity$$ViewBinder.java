/*
 * Connects the detail screen's views to the activity's fields and sends clicks on the back button,
 * the search button and the two action labels to onViewClicked. bind looks up each view by id in
 * source and casts it into the matching target field. For the four clickable views it also keeps a
 * reference in the unbinder so their listeners can be detached later. The returned unbinder clears
 * every field and listener, and it can be used once only.
 */
package com.solrinix.app.threepacksidentify;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * T is bounded by the activity so the fields assigned below can be reached directly on target.
 */
public class ThreePacksIdentifyDetailActivity$$ViewBinder<T extends ThreePacksIdentifyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only cast into their fields, and castView throws if the
    // view's type does not match the field's type.
    target.tv_comName = finder.castView(finder.findRequiredView(source, R.id.tv_comName, "field 'tv_comName'"), R.id.tv_comName, "field 'tv_comName'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_comDepartmentName = finder.castView(finder.findRequiredView(source, R.id.tv_comDepartmentName, "field 'tv_comDepartmentName'"), R.id.tv_comDepartmentName, "field 'tv_comDepartmentName'");
    target.tv_comPersonnelName = finder.castView(finder.findRequiredView(source, R.id.tv_comPersonnelName, "field 'tv_comPersonnelName'"), R.id.tv_comPersonnelName, "field 'tv_comPersonnelName'");
    target.tv_clientName = finder.castView(finder.findRequiredView(source, R.id.tv_clientName, "field 'tv_clientName'"), R.id.tv_clientName, "field 'tv_clientName'");
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'"), R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    target.et_tyreNum = finder.castView(finder.findRequiredView(source, R.id.et_tyreNum, "field 'et_tyreNum'"), R.id.et_tyreNum, "field 'et_tyreNum'");
    // The search button is bound like the back button: field, stored reference and a debounced
    // listener.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.ll_btn = finder.castView(finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'"), R.id.ll_btn, "field 'll_btn'");
    // Both action labels get the same handler, so onViewClicked must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_btn_1, "field 'tv_btn_1' and method 'onViewClicked'");
    target.tv_btn_1 = finder.castView(view, R.id.tv_btn_1, "field 'tv_btn_1'");
    unbinder.tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_btn_2, "field 'tv_btn_2' and method 'onViewClicked'");
    target.tv_btn_2 = finder.castView(view, R.id.tv_btn_2, "field 'tv_btn_2'");
    unbinder.tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are declared earlier in the activity but bound last, which is harmless
    // because each lookup is independent.
    target.ll_comJudgeCessId = finder.castView(finder.findRequiredView(source, R.id.ll_comJudgeCessId, "field 'll_comJudgeCessId'"), R.id.ll_comJudgeCessId, "field 'll_comJudgeCessId'");
    target.tv_comJudgeCessId = finder.castView(finder.findRequiredView(source, R.id.tv_comJudgeCessId, "field 'tv_comJudgeCessId'"), R.id.tv_comJudgeCessId, "field 'tv_comJudgeCessId'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbinding needs: the target and the four views whose click listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends ThreePacksIdentifyDetailActivity> implements Unbinder {
    /**
     * This field is set to null after unbinding and doubles as the marker that bindings are
     * already cleared.
     */
    private T target;

    /**
     * Kept so unbind can detach the listener without going through the target's field, which
     * unbind sets to null.
     */
    View ibBackView;

    View btnSearchView;

    View tvBtn1View;

    View tvBtn2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of hitting null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is detached before its field is nulled, so no listener keeps a reference to
     * the activity.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tv_comName = null;
      target.tv_date = null;
      target.tv_number = null;
      target.tv_comDepartmentName = null;
      target.tv_comPersonnelName = null;
      target.tv_clientName = null;
      target.tv_sumNum = null;
      target.tv_status = null;
      target.et_tyreNum = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.mRecyclerView = null;
      target.ll_btn = null;
      tvBtn1View.setOnClickListener(null);
      target.tv_btn_1 = null;
      tvBtn2View.setOnClickListener(null);
      target.tv_btn_2 = null;
      target.ll_comJudgeCessId = null;
      target.tv_comJudgeCessId = null;
    }
  }
}
