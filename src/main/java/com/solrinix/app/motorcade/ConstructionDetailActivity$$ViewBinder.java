/*
 * Binds the views of a ConstructionDetailActivity layout to that activity's fields and wires click
 * handling, then undoes both on request. bind looks up each required view id in the source, casts
 * it to the field's type and stores it on the target. For eight of those views it also saves the
 * view on an InnerUnbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder shares those saved views and the target. Its
 * unbind must come after bind and at most once: it removes the eight listeners and nulls every
 * field set here.
 */
package com.solrinix.app.motorcade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Keeps no state, so every call to bind works only from its arguments and one instance can bind
 * many targets; subclasses can change which unbinder is produced through createUnbinder.
 */
public class ConstructionDetailActivity$$ViewBinder<T extends com.solrinix.app.motorcade.ConstructionDetailActivity> implements ViewBinder<T> {

  /**
   * Runs the lookups in order and stops at the first failure: findRequiredView throws when an id
   * is absent from source, and castView throws when the view is not of the field's type. Fields
   * before the failing id are already set, while later ones keep their old values. source is
   * whatever object the given finder knows how to search.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is found; it
    // also holds target for the later unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; its value only matters between a lookup and the cast and listener
    // setup that follow it.
    View view;
    // The description string goes into the exception message when the view is missing, naming both
    // the field and the click method that needed it.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Saved on the unbinder because unbind clears the listener through this reference, not through
    // target.ibBack, which it sets to null.
    unbinder.ibBackView = view;
    // Each listener captures target, so the view holds a reference to the activity until unbind
    // removes the listener. Every clickable view here shares one handler, target.onViewClicked,
    // which has to tell them apart by the clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // doClick is reached only after DebouncingOnClickListener lets the click through, so a
        // quick second tap can be dropped rather than calling onViewClicked twice.
        target.onViewClicked(clickedView);
      }
    });
    // Plain fields from here on are only looked up and cast; they get no listener and are not
    // saved on the unbinder, and unbind just nulls them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_this_number, "field 'tvThisNumber'");
    target.tvThisNumber = finder.castView(view, R.id.tv_this_number, "field 'tvThisNumber'");
    view = finder.findRequiredView(source, R.id.tv_cartag, "field 'tvCartag'");
    target.tvCartag = finder.castView(view, R.id.tv_cartag, "field 'tvCartag'");
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = finder.castView(view, R.id.tv_client, "field 'tvClient'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_install, "field 'tv_install'");
    target.tv_install = finder.castView(view, R.id.tv_install, "field 'tv_install'");
    view = finder.findRequiredView(source, R.id.tv_driver, "field 'tvDriver'");
    target.tvDriver = finder.castView(view, R.id.tv_driver, "field 'tvDriver'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_last_distance, "field 'tvLastDistance'");
    target.tvLastDistance = finder.castView(view, R.id.tv_last_distance, "field 'tvLastDistance'");
    view = finder.findRequiredView(source, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    target.tvCurrentDistance = finder.castView(view, R.id.tv_current_distance, "field 'tvCurrentDistance'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.rv_service, "field 'rvService'");
    target.rvService = finder.castView(view, R.id.rv_service, "field 'rvService'");
    view = finder.findRequiredView(source, R.id.tv_baofei, "field 'tv_baofei'");
    target.tv_baofei = finder.castView(view, R.id.tv_baofei, "field 'tv_baofei'");
    view = finder.findRequiredView(source, R.id.grid_upload_pictures, "field 'uploadGridView'");
    target.uploadGridView = finder.castView(view, R.id.grid_upload_pictures, "field 'uploadGridView'");
    view = finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'");
    target.rvNew = finder.castView(view, R.id.rv_new, "field 'rvNew'");
    view = finder.findRequiredView(source, R.id.ll_baofei, "field 'll_baofei'");
    target.ll_baofei = finder.castView(view, R.id.ll_baofei, "field 'll_baofei'");
    // Second of the eight clickable views, and the same pattern follows: find, cast, save on the
    // unbinder, attach a forwarding listener. Making another field clickable needs all four steps,
    // plus a saved-view field and a listener removal in InnerUnbinder.
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
    unbinder.tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_driver_aff, "field 'img_driver_aff'");
    target.img_driver_aff = finder.castView(view, R.id.img_driver_aff, "field 'img_driver_aff'");
    view = finder.findRequiredView(source, R.id.ll_driver_aff, "field 'll_driver_aff'");
    target.ll_driver_aff = finder.castView(view, R.id.ll_driver_aff, "field 'll_driver_aff'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lunwei, "field 'tvLunwei'");
    target.tvLunwei = finder.castView(view, R.id.tv_lunwei, "field 'tvLunwei'");
    view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tvGoodname' and method 'onViewClicked'");
    target.tvGoodname = finder.castView(view, R.id.tv_goodname, "field 'tvGoodname'");
    unbinder.tvGoodnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_barCode, "field 'etBarCode'");
    target.etBarCode = finder.castView(view, R.id.et_barCode, "field 'etBarCode'");
    view = finder.findRequiredView(source, R.id.et_tyreNum, "field 'etTyreNum'");
    target.etTyreNum = finder.castView(view, R.id.et_tyreNum, "field 'etTyreNum'");
    // This field, and tvNextFacadeCheckDate and tvNextSetupDate below, are clickable as well, all
    // routed to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_workServiceDates, "field 'tvWorkServiceDates' and method 'onViewClicked'");
    target.tvWorkServiceDates = finder.castView(view, R.id.tv_workServiceDates, "field 'tvWorkServiceDates'");
    unbinder.tvWorkServiceDatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_currPatternDepth, "field 'etCurrPatternDepth'");
    target.etCurrPatternDepth = finder.castView(view, R.id.et_currPatternDepth, "field 'etCurrPatternDepth'");
    view = finder.findRequiredView(source, R.id.et_pressure, "field 'etPressure'");
    target.etPressure = finder.castView(view, R.id.et_pressure, "field 'etPressure'");
    view = finder.findRequiredView(source, R.id.tv_nextFacadeCheckDate, "field 'tvNextFacadeCheckDate' and method 'onViewClicked'");
    target.tvNextFacadeCheckDate = finder.castView(view, R.id.tv_nextFacadeCheckDate, "field 'tvNextFacadeCheckDate'");
    unbinder.tvNextFacadeCheckDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nextSetupDate, "field 'tvNextSetupDate' and method 'onViewClicked'");
    target.tvNextSetupDate = finder.castView(view, R.id.tv_nextSetupDate, "field 'tvNextSetupDate'");
    unbinder.tvNextSetupDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_upload_service_pictures, "field 'gridUploadServicePictures'");
    target.gridUploadServicePictures = finder.castView(view, R.id.grid_upload_service_pictures, "field 'gridUploadServicePictures'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    // Last clickable view; imgScanView is the eighth saved reference, matching the eighth listener
    // removal in unbind.
    view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
    target.img_scan = finder.castView(view, R.id.img_scan, "field 'img_scan'");
    unbinder.imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The four arrow images are bound in separate steps; each id must exist in the layout, or the
    // whole bind fails at that point.
    view = finder.findRequiredView(source, R.id.img_arrow1, "field 'img_arrow1'");
    target.img_arrow1 = finder.castView(view, R.id.img_arrow1, "field 'img_arrow1'");
    view = finder.findRequiredView(source, R.id.img_arrow2, "field 'img_arrow2'");
    target.img_arrow2 = finder.castView(view, R.id.img_arrow2, "field 'img_arrow2'");
    view = finder.findRequiredView(source, R.id.img_arrow3, "field 'img_arrow3'");
    target.img_arrow3 = finder.castView(view, R.id.img_arrow3, "field 'img_arrow3'");
    view = finder.findRequiredView(source, R.id.img_arrow4, "field 'img_arrow4'");
    target.img_arrow4 = finder.castView(view, R.id.img_arrow4, "field 'img_arrow4'");
    view = finder.findRequiredView(source, R.id.ll_sign_affire, "field 'll_sign_affire'");
    target.ll_sign_affire = finder.castView(view, R.id.ll_sign_affire, "field 'll_sign_affire'");
    view = finder.findRequiredView(source, R.id.ll_newtire, "field 'll_newtire'");
    target.ll_newtire = finder.castView(view, R.id.ll_newtire, "field 'll_newtire'");
    view = finder.findRequiredView(source, R.id.flowlayout_service, "field 'flowlayout_service'");
    target.flowlayout_service = finder.castView(view, R.id.flowlayout_service, "field 'flowlayout_service'");
    view = finder.findRequiredView(source, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    target.flowlayoutAsk = finder.castView(view, R.id.flowlayout_ask, "field 'flowlayoutAsk'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    // Handed to the caller, which must keep it to release the bindings later; bind itself keeps no
    // reference to it.
    return unbinder;
  }

  /**
   * Called once per bind, before any view is found. An override must return an unbinder whose
   * unbind still clears the eight saved listeners, since bind writes those views onto the returned
   * object.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the eight clickable views from one bind call; its package-private view
   * fields are written only by bind.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.ConstructionDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which sets it to null; that null marks
     * the bindings as released.
     */
    private T target;

    View ibBackView;

    View tvOperateView;

    View tvCancelView;

    View tvGoodnameView;

    View tvWorkServiceDatesView;

    View tvNextFacadeCheckDateView;

    View tvNextSetupDateView;

    View imgScanView;

    /**
     * Protected so that only this binder or a subclass creates it; the view fields are filled in
     * afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the once-only check and the clearing of target cannot be bypassed; subclasses
     * extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call fails here with IllegalStateException instead of touching fields that were
      // already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that call throws, target stays set and
      // the check above will pass again.
      target = null;
    }

    /**
     * Walks the fields in the same order bind set them; for clickable ones, the listener is
     * removed through the saved view before the target field is nulled. It expects bind to have
     * completed, since every saved view is dereferenced without a null check.
     */
    protected void unbind(T target) {
      // Removing the listener drops the reference to target that the anonymous listener held
      // through this view.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tvDate = null;
      target.tvNumber = null;
      target.tvThisNumber = null;
      target.tvCartag = null;
      target.tvClient = null;
      target.tvCompany = null;
      target.tv_install = null;
      target.tvDriver = null;
      target.tvPhone = null;
      target.tvLastDistance = null;
      target.tvCurrentDistance = null;
      target.tvRemark = null;
      target.rvService = null;
      target.tv_baofei = null;
      target.uploadGridView = null;
      target.rvNew = null;
      target.ll_baofei = null;
      tvOperateView.setOnClickListener(null);
      target.tv_operate = null;
      target.img_driver_aff = null;
      target.ll_driver_aff = null;
      tvCancelView.setOnClickListener(null);
      target.tv_cancel = null;
      target.tvLunwei = null;
      tvGoodnameView.setOnClickListener(null);
      target.tvGoodname = null;
      target.tvType = null;
      target.etBarCode = null;
      target.etTyreNum = null;
      tvWorkServiceDatesView.setOnClickListener(null);
      target.tvWorkServiceDates = null;
      target.etCurrPatternDepth = null;
      target.etPressure = null;
      tvNextFacadeCheckDateView.setOnClickListener(null);
      target.tvNextFacadeCheckDate = null;
      tvNextSetupDateView.setOnClickListener(null);
      target.tvNextSetupDate = null;
      target.gridUploadServicePictures = null;
      target.llService = null;
      imgScanView.setOnClickListener(null);
      target.img_scan = null;
      target.img_arrow1 = null;
      target.img_arrow2 = null;
      target.img_arrow3 = null;
      target.img_arrow4 = null;
      target.ll_sign_affire = null;
      target.ll_newtire = null;
      target.flowlayout_service = null;
      target.flowlayoutAsk = null;
      // The last field bound is the last cleared; after this the activity holds no view from this
      // binding.
      target.ll_goods = null;
    }
  }
}
