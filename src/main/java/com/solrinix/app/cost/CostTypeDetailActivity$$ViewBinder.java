/*
 * Wires CostTypeDetailActivity's view fields to the views of a layout and routes taps on twelve of
 * them to the activity's onViewClicked. bind looks up each view by id and casts it into the
 * matching target field. For the clickable views it also keeps the raw view on an InnerUnbinder
 * and attaches a debouncing click listener. The returned InnerUnbinder holds the target plus those
 * twelve views, so unbind can later detach the listeners and null every field bind filled. bind
 * must therefore run before unbind, and each unbinder can be unbound only once.
 */
package com.solrinix.app.cost;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Keeps no state of its own, so one instance can bind any number of targets of this activity type
 * or a subclass, each getting its own unbinder.
 */
public class CostTypeDetailActivity$$ViewBinder<T extends com.solrinix.app.cost.CostTypeDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each clickable view can be recorded as soon as it is found; if
    // a later lookup throws, this partly filled unbinder is never handed out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable view, because the same view is needed three times: for the cast,
    // for the unbinder and for the listener.
    View view;
    // findRequiredView fails, with an error quoting this description, when the id is absent from
    // source, so every id bound here must exist in the layout. The description names both a field
    // and a method because this view serves both.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks that the found view fits the field's declared type, ImageButton here, and
    // reports the description on a mismatch.
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Kept on the unbinder, separately from the target's field, so unbind can still reach the view
    // to remove its listener.
    unbinder.ibBackView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // on back or OK reaches onViewClicked once. The tapped view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, the row containers and the row captions are bound without listeners, so the
    // unbinder needs no entry for them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // OK follows the same lookup, record and listen pattern as back. Every content view from 1 to
    // 10 below does too, each recorded in its own tvContentNView field.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows 1 to 10 repeat one triple: a LinearLayout container, its caption TextView and its
    // content TextView, of which only the content is clickable.
    target.ll_item1 = finder.castView(finder.findRequiredView(source, R.id.ll_item1, "field 'll_item1'"), R.id.ll_item1, "field 'll_item1'");
    target.tv_title1 = finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tv_title1'"), R.id.tv_title1, "field 'tv_title1'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1' and method 'onViewClicked'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
    unbinder.tvContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item2 = finder.castView(finder.findRequiredView(source, R.id.ll_item2, "field 'll_item2'"), R.id.ll_item2, "field 'll_item2'");
    target.tv_title2 = finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'"), R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2' and method 'onViewClicked'");
    target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    unbinder.tvContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item3 = finder.castView(finder.findRequiredView(source, R.id.ll_item3, "field 'll_item3'"), R.id.ll_item3, "field 'll_item3'");
    target.tv_title3 = finder.castView(finder.findRequiredView(source, R.id.tv_title3, "field 'tv_title3'"), R.id.tv_title3, "field 'tv_title3'");
    view = finder.findRequiredView(source, R.id.tv_content3, "field 'tv_content3' and method 'onViewClicked'");
    target.tv_content3 = finder.castView(view, R.id.tv_content3, "field 'tv_content3'");
    unbinder.tvContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item4 = finder.castView(finder.findRequiredView(source, R.id.ll_item4, "field 'll_item4'"), R.id.ll_item4, "field 'll_item4'");
    target.tv_title4 = finder.castView(finder.findRequiredView(source, R.id.tv_title4, "field 'tv_title4'"), R.id.tv_title4, "field 'tv_title4'");
    view = finder.findRequiredView(source, R.id.tv_content4, "field 'tv_content4' and method 'onViewClicked'");
    target.tv_content4 = finder.castView(view, R.id.tv_content4, "field 'tv_content4'");
    unbinder.tvContent4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item5 = finder.castView(finder.findRequiredView(source, R.id.ll_item5, "field 'll_item5'"), R.id.ll_item5, "field 'll_item5'");
    target.tv_title5 = finder.castView(finder.findRequiredView(source, R.id.tv_title5, "field 'tv_title5'"), R.id.tv_title5, "field 'tv_title5'");
    view = finder.findRequiredView(source, R.id.tv_content5, "field 'tv_content5' and method 'onViewClicked'");
    target.tv_content5 = finder.castView(view, R.id.tv_content5, "field 'tv_content5'");
    unbinder.tvContent5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item6 = finder.castView(finder.findRequiredView(source, R.id.ll_item6, "field 'll_item6'"), R.id.ll_item6, "field 'll_item6'");
    target.tv_title6 = finder.castView(finder.findRequiredView(source, R.id.tv_title6, "field 'tv_title6'"), R.id.tv_title6, "field 'tv_title6'");
    view = finder.findRequiredView(source, R.id.tv_content6, "field 'tv_content6' and method 'onViewClicked'");
    target.tv_content6 = finder.castView(view, R.id.tv_content6, "field 'tv_content6'");
    unbinder.tvContent6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item7 = finder.castView(finder.findRequiredView(source, R.id.ll_item7, "field 'll_item7'"), R.id.ll_item7, "field 'll_item7'");
    target.tv_title7 = finder.castView(finder.findRequiredView(source, R.id.tv_title7, "field 'tv_title7'"), R.id.tv_title7, "field 'tv_title7'");
    view = finder.findRequiredView(source, R.id.tv_content7, "field 'tv_content7' and method 'onViewClicked'");
    target.tv_content7 = finder.castView(view, R.id.tv_content7, "field 'tv_content7'");
    unbinder.tvContent7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item8 = finder.castView(finder.findRequiredView(source, R.id.ll_item8, "field 'll_item8'"), R.id.ll_item8, "field 'll_item8'");
    target.tv_title8 = finder.castView(finder.findRequiredView(source, R.id.tv_title8, "field 'tv_title8'"), R.id.tv_title8, "field 'tv_title8'");
    view = finder.findRequiredView(source, R.id.tv_content8, "field 'tv_content8' and method 'onViewClicked'");
    target.tv_content8 = finder.castView(view, R.id.tv_content8, "field 'tv_content8'");
    unbinder.tvContent8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item9 = finder.castView(finder.findRequiredView(source, R.id.ll_item9, "field 'll_item9'"), R.id.ll_item9, "field 'll_item9'");
    target.tv_title9 = finder.castView(finder.findRequiredView(source, R.id.tv_title9, "field 'tv_title9'"), R.id.tv_title9, "field 'tv_title9'");
    view = finder.findRequiredView(source, R.id.tv_content9, "field 'tv_content9' and method 'onViewClicked'");
    target.tv_content9 = finder.castView(view, R.id.tv_content9, "field 'tv_content9'");
    unbinder.tvContent9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_item10 = finder.castView(finder.findRequiredView(source, R.id.ll_item10, "field 'll_item10'"), R.id.ll_item10, "field 'll_item10'");
    target.tv_title10 = finder.castView(finder.findRequiredView(source, R.id.tv_title10, "field 'tv_title10'"), R.id.tv_title10, "field 'tv_title10'");
    view = finder.findRequiredView(source, R.id.tv_content10, "field 'tv_content10' and method 'onViewClicked'");
    target.tv_content10 = finder.castView(view, R.id.tv_content10, "field 'tv_content10'");
    unbinder.tvContent10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller owns the returned unbinder and must call unbind on it once when the views go
    // away.
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply an InnerUnbinder subtype; bind records views on whatever this
   * returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind attached so it can be undone later; bind in this same file fills the view
   * fields directly.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.cost.CostTypeDetailActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    /**
     * Back button view whose listener unbind removes; the tvOk and tvContent fields below hold the
     * other eleven clickable views for the same purpose.
     */
    View ibBackView;

    View tvOkView;

    View tvContent1View;

    View tvContent2View;

    View tvContent3View;

    View tvContent4View;

    View tvContent5View;

    View tvContent6View;

    View tvContent7View;

    View tvContent8View;

    View tvContent9View;

    View tvContent10View;

    /**
     * Takes only the target; bind fills the view fields afterwards.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Read into a local so the null check and the per-field clearing use the same reference.
      T target = this.target;
      // A second call finds target null and throws IllegalStateException instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if clearing throws, the unbinder still
      // reports its bindings as present.
      this.target = null;
    }

    /**
     * Overridable step that does the clearing. It follows bind's order, removing each listener and
     * then nulling the matching field, so neither the activity's fields nor the views' listeners
     * keep the other reachable.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      target.ll_item1 = null;
      target.tv_title1 = null;
      tvContent1View.setOnClickListener(null);
      target.tv_content1 = null;
      target.ll_item2 = null;
      target.tv_title2 = null;
      tvContent2View.setOnClickListener(null);
      target.tv_content2 = null;
      target.ll_item3 = null;
      target.tv_title3 = null;
      tvContent3View.setOnClickListener(null);
      target.tv_content3 = null;
      target.ll_item4 = null;
      target.tv_title4 = null;
      tvContent4View.setOnClickListener(null);
      target.tv_content4 = null;
      target.ll_item5 = null;
      target.tv_title5 = null;
      tvContent5View.setOnClickListener(null);
      target.tv_content5 = null;
      target.ll_item6 = null;
      target.tv_title6 = null;
      tvContent6View.setOnClickListener(null);
      target.tv_content6 = null;
      target.ll_item7 = null;
      target.tv_title7 = null;
      tvContent7View.setOnClickListener(null);
      target.tv_content7 = null;
      target.ll_item8 = null;
      target.tv_title8 = null;
      tvContent8View.setOnClickListener(null);
      target.tv_content8 = null;
      target.ll_item9 = null;
      target.tv_title9 = null;
      tvContent9View.setOnClickListener(null);
      target.tv_content9 = null;
      target.ll_item10 = null;
      target.tv_title10 = null;
      tvContent10View.setOnClickListener(null);
      target.tv_content10 = null;
    }
  }
}
