/*
 * Binds the views and clicks of SelectNewTireActivity for ButterKnife. bind finds each required
 * view in source by id, casts it and stores it in the activity's field. Eleven of those views also
 * get a debouncing listener that forwards to the activity's onViewClicked. The InnerUnbinder it
 * returns keeps those eleven views so that unbind can detach their listeners and null every bound
 * field, and it can be used only once.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SelectNewTireActivity$$ViewBinder<T extends com.solrinix.app.motorcade.SelectNewTireActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it has
    // been found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description instead of returning null when the layout
    // has no view with this id, so a missing id stops binding here.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The plain View is kept in the unbinder so its listener can still be cleared after the
    // activity's typed field has been set to null.
    unbinder.ibBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title only gets a field and no listener, so the unbinder does not need to keep it.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_cangku, "field 'tv_cangku' and method 'onViewClicked'");
    target.tv_cangku = finder.castView(view, R.id.tv_cangku, "field 'tv_cangku'");
    unbinder.tvCangkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClicked'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    unbinder.tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onViewClicked'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    unbinder.tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige' and method 'onViewClicked'");
    target.tv_guige = finder.castView(view, R.id.tv_guige, "field 'tv_guige'");
    unbinder.tvGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_cangku, "field 'iv_clear_cangku' and method 'onViewClicked'");
    target.iv_clear_cangku = finder.castView(view, R.id.iv_clear_cangku, "field 'iv_clear_cangku'");
    unbinder.ivClearCangkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_type, "field 'iv_clear_type' and method 'onViewClicked'");
    target.iv_clear_type = finder.castView(view, R.id.iv_clear_type, "field 'iv_clear_type'");
    unbinder.ivClearTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tag, "field 'iv_clear_tag' and method 'onViewClicked'");
    target.iv_clear_tag = finder.castView(view, R.id.iv_clear_tag, "field 'iv_clear_tag'");
    unbinder.ivClearTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_guige, "field 'iv_clear_guige' and method 'onViewClicked'");
    target.iv_clear_guige = finder.castView(view, R.id.iv_clear_guige, "field 'iv_clear_guige'");
    unbinder.ivClearGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout are bound without click handling; they are only nulled on
    // unbind.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The id here is sSmartRefreshLayout while the field is mSmartRefreshLayout, and the
    // description strings name the field.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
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
    // The search text box is bound last and has no listener, like the title.
    target.et_goodsName = finder.castView(finder.findRequiredView(source, R.id.et_goodsName, "field 'et_goodsName'"), R.id.et_goodsName, "field 'et_goodsName'");
    // The caller keeps this unbinder and calls unbind when the activity's views go away.
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass binder supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind, plus every view that was given a click listener during bind.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.SelectNewTireActivity> implements Unbinder {
    private T target;

    /**
     * Each View field below is set once in bind and read only in unbind(T).
     */
    View ibBackView;

    View tvCangkuView;

    View tvTypeView;

    View tvTagView;

    View tvGuigeView;

    View ivClearCangkuView;

    View ivClearTypeView;

    View ivClearTagView;

    View ivClearGuigeView;

    View tvOkView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view first has its listener removed and then the activity's field nulled;
     * views bound without a listener only have their field nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCangkuView.setOnClickListener(null);
      target.tv_cangku = null;
      tvTypeView.setOnClickListener(null);
      target.tv_type = null;
      tvTagView.setOnClickListener(null);
      target.tv_tag = null;
      tvGuigeView.setOnClickListener(null);
      target.tv_guige = null;
      ivClearCangkuView.setOnClickListener(null);
      target.iv_clear_cangku = null;
      ivClearTypeView.setOnClickListener(null);
      target.iv_clear_type = null;
      ivClearTagView.setOnClickListener(null);
      target.iv_clear_tag = null;
      ivClearGuigeView.setOnClickListener(null);
      target.iv_clear_guige = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.et_goodsName = null;
    }
  }
}
