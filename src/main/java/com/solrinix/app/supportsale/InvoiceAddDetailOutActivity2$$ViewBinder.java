/*
 * ButterKnife binder for InvoiceAddDetailOutActivity2. bind looks up each bound view by id through
 * findRequiredView, casts it and assigns it to the activity's field, and wires the ib_back view to
 * onViewClicked. It returns an InnerUnbinder that keeps the target and the back view, so that
 * unbind can later null every bound field and remove the click listener.
 */
package com.solrinix.app.supportsale;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class InvoiceAddDetailOutActivity2$$ViewBinder<T extends InvoiceAddDetailOutActivity2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tv_source = finder.castView(finder.findRequiredView(source, R.id.tv_source, "field 'tv_source'"), R.id.tv_source, "field 'tv_source'");
    target.tv_dates = finder.castView(finder.findRequiredView(source, R.id.tv_dates, "field 'tv_dates'"), R.id.tv_dates, "field 'tv_dates'");
    target.tv_number = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'");
    target.tv_num = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'"), R.id.tv_num, "field 'tv_num'");
    target.tv_money = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The back button has no field in the activity, so the view is kept in the unbinder to let
    // unbind clear its listener.
    View view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    unbinder.ibBackView1 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InvoiceAddDetailOutActivity2> implements Unbinder {
    private T target;

    View ibBackView1;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_source = null;
      target.tv_dates = null;
      target.tv_number = null;
      target.tv_num = null;
      target.tv_money = null;
      target.mRecyclerView = null;
      // Detaches the click listener so the back view no longer holds a reference to the activity.
      ibBackView1.setOnClickListener(null);
    }
  }
}
