/*
 * Finds each view of a VisitComPersonnelActivity layout by resource id, casts it and stores it in
 * the activity's matching field. It also routes clicks on ten of those views to the activity's one
 * onViewClicked handler. bind needs the layout to be in place already, because findRequiredView
 * throws when an id is missing. It returns an InnerUnbinder that keeps the ten clickable views, so
 * that unbind can detach their listeners and null all thirteen fields that bind set. A second
 * unbind call throws rather than clearing twice.
 */
package com.solrinix.app.visit;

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

public class VisitComPersonnelActivity$$ViewBinder<T extends VisitComPersonnelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every view that needs both a field and a listener; its value is
    // copied into the unbinder before the next lookup replaces it.
    View view;
    // The description string only appears in the exception message when the id is missing or the
    // view has the wrong type for the field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same handler, which tells the sources apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so only the field is set and the unbinder does not keep its
    // view.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.tv_comDepartment, "field 'tv_comDepartment' and method 'onViewClicked'");
    target.tv_comDepartment = finder.castView(view, R.id.tv_comDepartment, "field 'tv_comDepartment'");
    unbinder.tvComDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tv_comDepartment, "field 'iv_clear_tv_comDepartment' and method 'onViewClicked'");
    target.iv_clear_tv_comDepartment = finder.castView(view, R.id.iv_clear_tv_comDepartment, "field 'iv_clear_tv_comDepartment'");
    unbinder.ivClearTvComDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnel, "field 'tv_comPersonnel' and method 'onViewClicked'");
    target.tv_comPersonnel = finder.castView(view, R.id.tv_comPersonnel, "field 'tv_comPersonnel'");
    unbinder.tvComPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tv_comPersonnel, "field 'iv_clear_tv_comPersonnel' and method 'onViewClicked'");
    target.iv_clear_tv_comPersonnel = finder.castView(view, R.id.iv_clear_tv_comPersonnel, "field 'iv_clear_tv_comPersonnel'");
    unbinder.ivClearTvComPersonnelView = view;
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
    // The refresh layout and the list get no listener here; the activity sets up their behaviour
    // itself after binding.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, together with each view that had a listener attached.
   */
  protected static class InnerUnbinder<T extends VisitComPersonnelActivity> implements Unbinder {
    private T target;

    /**
     * These view references are kept apart from the target's fields, so listeners can still be
     * detached from the same objects whatever the activity has since done with its fields.
     */
    View ibBackView;

    View tvCompanyView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvComDepartmentView;

    View ivClearTvComDepartmentView;

    View tvComPersonnelView;

    View ivClearTvComPersonnelView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, which makes a second unbind fail
      // fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target marks the bindings as cleared and drops this object's reference to the
      // activity.
      this.target = null;
    }

    /**
     * For each clickable view the listener is cleared first and then the matching field is nulled;
     * the views without listeners only have their fields nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvComDepartmentView.setOnClickListener(null);
      target.tv_comDepartment = null;
      ivClearTvComDepartmentView.setOnClickListener(null);
      target.iv_clear_tv_comDepartment = null;
      tvComPersonnelView.setOnClickListener(null);
      target.tv_comPersonnel = null;
      ivClearTvComPersonnelView.setOnClickListener(null);
      target.iv_clear_tv_comPersonnel = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
