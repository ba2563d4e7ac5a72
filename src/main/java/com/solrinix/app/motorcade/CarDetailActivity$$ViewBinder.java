/*
 * Wires CarDetailActivity's views to its fields and click handler, and later releases them. bind
 * looks up each required view in source and casts it into the matching target field. The back
 * button and the company text also get a debouncing listener that forwards to
 * target.onViewClicked. bind returns an InnerUnbinder that keeps those two clickable views, so
 * unbind can detach their listeners and null the fields. bind needs the layout already inflated,
 * and unbind may run only once.
 */
package com.solrinix.app.motorcade;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class CarDetailActivity$$ViewBinder<T extends com.solrinix.app.motorcade.CarDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_cartag, "field 'tvCartag'");
    target.tvCartag = finder.castView(view, R.id.tv_cartag, "field 'tvCartag'");
    view = finder.findRequiredView(source, R.id.rv_service, "field 'rv_service'");
    target.rv_service = finder.castView(view, R.id.rv_service, "field 'rv_service'");
    view = finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'");
    target.rvNew = finder.castView(view, R.id.rv_new, "field 'rvNew'");
    // The company text is looked up only for its click and is stored in no target field, so the
    // unbinder's reference is the only handle to it.
    view = finder.findRequiredView(source, R.id.tv_company, "method 'onViewClicked'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.CarDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvCompanyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target last makes it the marker that the bindings are gone, which is what the
      // null check above relies on.
      this.target = null;
    }

    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvNumber = null;
      target.tvCartag = null;
      target.rv_service = null;
      target.rvNew = null;
      tvCompanyView.setOnClickListener(null);
    }
  }
}
