/*
 * Binds CostTypeCarActivity's view fields to the views found in a layout source, routes clicks on
 * seven of them to the activity's onViewClicked, and later undoes all of it. bind looks up each id
 * through the Finder, casts the view into the matching target field, and for each clickable id
 * also stores the View in an InnerUnbinder and attaches a listener. The returned InnerUnbinder
 * holds the same target that bind filled in. Its unbind removes those listeners and nulls the
 * fields, and it may be called only once.
 */
package com.solrinix.app.cost;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class CostTypeCarActivity$$ViewBinder<T extends CostTypeCarActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable id because that view is needed three times: cast into the field,
    // kept in the unbinder, and given a listener.
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field and method in that error. A layout without any of these ids therefore fails
    // at bind time.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener ignores further clicks until the previous one has been re-enabled on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are cast straight into the field and not kept, since unbind has
    // no listener to remove from them.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_car = finder.castView(finder.findRequiredView(source, R.id.ll_car, "field 'll_car'"), R.id.ll_car, "field 'll_car'");
    view = finder.findRequiredView(source, R.id.tv_comCarId_inx, "field 'tv_comCarId_inx' and method 'onViewClicked'");
    target.tv_comCarId_inx = finder.castView(view, R.id.tv_comCarId_inx, "field 'tv_comCarId_inx'");
    unbinder.comCarIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_motormanId_inx, "field 'tv_motormanId_inx' and method 'onViewClicked'");
    target.tv_motormanId_inx = finder.castView(view, R.id.tv_motormanId_inx, "field 'tv_motormanId_inx'");
    unbinder.motormanIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carRunWayId_inx, "field 'tv_carRunWayId_inx' and method 'onViewClicked'");
    target.tv_carRunWayId_inx = finder.castView(view, R.id.tv_carRunWayId_inx, "field 'tv_carRunWayId_inx'");
    unbinder.carRunWayIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_beginKilometer_inx = finder.castView(finder.findRequiredView(source, R.id.et_beginKilometer_inx, "field 'et_beginKilometer_inx'"), R.id.et_beginKilometer_inx, "field 'et_beginKilometer_inx'");
    target.et_endKilometer_inx = finder.castView(finder.findRequiredView(source, R.id.et_endKilometer_inx, "field 'et_endKilometer_inx'"), R.id.et_endKilometer_inx, "field 'et_endKilometer_inx'");
    target.tv_kilometre_inx = finder.castView(finder.findRequiredView(source, R.id.tv_kilometre_inx, "field 'tv_kilometre_inx'"), R.id.tv_kilometre_inx, "field 'tv_kilometre_inx'");
    view = finder.findRequiredView(source, R.id.tv_startDate_inx, "field 'tv_startDate_inx' and method 'onViewClicked'");
    target.tv_startDate_inx = finder.castView(view, R.id.tv_startDate_inx, "field 'tv_startDate_inx'");
    unbinder.startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_person = finder.castView(finder.findRequiredView(source, R.id.ll_person, "field 'll_person'"), R.id.ll_person, "field 'll_person'");
    view = finder.findRequiredView(source, R.id.tv_stopDate_inx, "field 'tv_stopDate_inx' and method 'onViewClicked'");
    target.tv_stopDate_inx = finder.castView(view, R.id.tv_stopDate_inx, "field 'tv_stopDate_inx'");
    unbinder.stopDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_evectionDays_inx = finder.castView(finder.findRequiredView(source, R.id.tv_evectionDays_inx, "field 'tv_evectionDays_inx'"), R.id.tv_evectionDays_inx, "field 'tv_evectionDays_inx'");
    // The caller keeps this to clear the bindings. Until then the target's fields and the
    // listeners stay in place.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps only the seven views that received listeners, because unbind must reach them to detach
   * those listeners; the other views need only their target field nulled.
   */
  protected static class InnerUnbinder<T extends CostTypeCarActivity> implements Unbinder {
    /**
     * Set to null once unbinding is done, and that null marks the bindings as cleared.
     */
    private T target;

    View ibBackView;

    View okView;

    View comCarIdView;

    View motormanIdView;

    View carRunWayIdView;

    View startDateView;

    View stopDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that clears all fourteen target fields and the seven listeners, one view
     * after another in the order bind used.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      okView.setOnClickListener(null);
      target.tv_ok = null;
      target.ll_car = null;
      comCarIdView.setOnClickListener(null);
      target.tv_comCarId_inx = null;
      motormanIdView.setOnClickListener(null);
      target.tv_motormanId_inx = null;
      carRunWayIdView.setOnClickListener(null);
      target.tv_carRunWayId_inx = null;
      target.et_beginKilometer_inx = null;
      target.et_endKilometer_inx = null;
      target.tv_kilometre_inx = null;
      startDateView.setOnClickListener(null);
      target.tv_startDate_inx = null;
      target.ll_person = null;
      stopDateView.setOnClickListener(null);
      target.tv_stopDate_inx = null;
      target.tv_evectionDays_inx = null;
    }
  }
}
