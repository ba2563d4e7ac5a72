/*
 * Binds the views of a PdfActivity to its fields and sends clicks on the back button, cancel text
 * and OK text to the activity's onClick. The views are looked up in source and cast through the
 * Finder. Each clickable view is also kept in an InnerUnbinder. The unbinder is returned to the
 * caller, and a single call to unbind detaches those listeners and nulls every bound field.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.solrinix.zhichengsoft.R;

public class PdfActivity$$ViewBinder<T extends PdfActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the layout, and the description text names the
    // field and method in that failure, so a missing view stops binding here rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // The view is kept on the unbinder so its listener can be cleared later without reading
    // target.ib_back, which unbind nulls in the same pass.
    unbinder.view2131297003 = view;
    // The debouncing listener ignores a second click that arrives right after one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // pdfView, tv_title and ll_bottom get no listener, so the unbinder keeps no reference to them.
    target.pdfView = (PDFView) finder.castView(finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.view2131299551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = (TextView) finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.view2131300284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ll_bottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own InnerUnbinder while bind stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PdfActivity> implements Unbinder {
    private T target;

    View view2131297003;

    View view2131299551;

    View view2131300284;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind turns a second call into this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listeners drops the anonymous listeners, each of which holds the target
      // activity.
      view2131297003.setOnClickListener(null);
      target.ib_back = null;
      target.pdfView = null;
      view2131299551.setOnClickListener(null);
      target.tv_cancel = null;
      view2131300284.setOnClickListener(null);
      target.tv_ok = null;
      target.tv_title = null;
      target.ll_bottom = null;
    }
  }
}
