/*
 * Binds the views of one list row to the fields of the item view holder used by the order accept
 * detail adapter, and later clears those fields. bind looks up each view by resource id in the
 * source through Butterknife's Finder. Where the field has a specific widget type, it casts the
 * view to that type. It stores each view on the target and returns an unbinder that holds that
 * same target. Calling unbind on the returned object nulls each of the twenty fields bind set. A
 * second call throws, because the unbinder drops its reference after the first.
 */
package com.solrinix.app.orderaccept;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.app.view.CustomHorizontalScrollView;
import com.solrinix.zhichengsoft.R;

public class OrderAcceptDetailActivity$OrderAcceptDetailAdapter2$ItemViewHolder$$ViewBinder<T extends OrderAcceptDetailActivity.OrderAcceptDetailAdapter2.ItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. Because createUnbinder is overridable, a subclass
    // binder can return its own unbinder type that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source, so every view listed here must
    // exist in the row layout. castView then checks the found view against the field type, and
    // gets the id and description again so a failed cast can name the field.
    target.horItemScrollview = finder.castView(finder.findRequiredView(source,
        R.id.hor_item_scrollview, "field 'horItemScrollview'"), R.id.hor_item_scrollview, "field 'horItemScrollview'");
    target.ll_header = finder.castView(finder.findRequiredView(source, R.id.ll_header, "field 'll_header'"), R.id.ll_header, "field 'll_header'");
    target.tv_value1 = finder.castView(finder.findRequiredView(source, R.id.tv_value1, "field 'tv_value1'"), R.id.tv_value1, "field 'tv_value1'");
    // view_left and view_bottom are assigned the found View directly, without castView, so they
    // need no cast to a narrower type.
    target.view_left = finder.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.rl_check = finder.castView(finder.findRequiredView(source, R.id.rl_check, "field 'rl_check'"), R.id.rl_check, "field 'rl_check'");
    target.iv_check = finder.castView(finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'"), R.id.iv_check, "field 'iv_check'");
    target.tv_value2 = finder.castView(finder.findRequiredView(source, R.id.tv_value2, "field 'tv_value2'"), R.id.tv_value2, "field 'tv_value2'");
    target.tv_title_3 = finder.castView(finder.findRequiredView(source, R.id.tv_title_3, "field 'tv_title_3'"), R.id.tv_title_3, "field 'tv_title_3'");
    target.tv_value3 = finder.castView(finder.findRequiredView(source, R.id.tv_value3, "field 'tv_value3'"), R.id.tv_value3, "field 'tv_value3'");
    target.tv_value4 = finder.castView(finder.findRequiredView(source, R.id.tv_value4, "field 'tv_value4'"), R.id.tv_value4, "field 'tv_value4'");
    target.tv_value5 = finder.castView(finder.findRequiredView(source, R.id.tv_value5, "field 'tv_value5'"), R.id.tv_value5, "field 'tv_value5'");
    target.tv_value6 = finder.castView(finder.findRequiredView(source, R.id.tv_value6, "field 'tv_value6'"), R.id.tv_value6, "field 'tv_value6'");
    target.tv_value7 = finder.castView(finder.findRequiredView(source, R.id.tv_value7, "field 'tv_value7'"), R.id.tv_value7, "field 'tv_value7'");
    target.tv_value8 = finder.castView(finder.findRequiredView(source, R.id.tv_value8, "field 'tv_value8'"), R.id.tv_value8, "field 'tv_value8'");
    target.tv_value9 = finder.castView(finder.findRequiredView(source, R.id.tv_value9, "field 'tv_value9'"), R.id.tv_value9, "field 'tv_value9'");
    target.tv_value10 = finder.castView(finder.findRequiredView(source, R.id.tv_value10, "field 'tv_value10'"), R.id.tv_value10, "field 'tv_value10'");
    target.tv_value11 = finder.castView(finder.findRequiredView(source, R.id.tv_value11, "field 'tv_value11'"), R.id.tv_value11, "field 'tv_value11'");
    target.tv_value12 = finder.castView(finder.findRequiredView(source, R.id.tv_value12, "field 'tv_value12'"), R.id.tv_value12, "field 'tv_value12'");
    target.tv_value13 = finder.castView(finder.findRequiredView(source, R.id.tv_value13, "field 'tv_value13'"), R.id.tv_value13, "field 'tv_value13'");
    target.view_bottom = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass of this binder supply a subclass of InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound holder until unbind. A null target marks bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends OrderAcceptDetailActivity.OrderAcceptDetailAdapter2.ItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the release of target always wrap the field
     * clearing. Subclasses override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the reference releases the holder and makes any later call hit the exception
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.horItemScrollview = null;
      target.ll_header = null;
      target.tv_value1 = null;
      target.view_left = null;
      target.rl_check = null;
      target.iv_check = null;
      target.tv_value2 = null;
      target.tv_title_3 = null;
      target.tv_value3 = null;
      target.tv_value4 = null;
      target.tv_value5 = null;
      target.tv_value6 = null;
      target.tv_value7 = null;
      target.tv_value8 = null;
      target.tv_value9 = null;
      target.tv_value10 = null;
      target.tv_value11 = null;
      target.tv_value12 = null;
      target.tv_value13 = null;
      target.view_bottom = null;
    }
  }
}
