/*
 * Wires the views of QzcSaleOutTyreDetaileActivity for ButterKnife. bind looks up each required
 * view by id in the source, casts it into the matching activity field, and gives the back, clear,
 * scan and query controls debounced click listeners that all forward to target.onViewClicked. The
 * four clickable views are recorded on an InnerUnbinder, which bind returns. Calling its unbind
 * once removes those listeners and nulls every field bound here; a second call throws.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The type parameter lets subclasses of the activity be bound with this same binder.
 */
public class QzcSaleOutTyreDetaileActivity$$ViewBinder<T extends QzcSaleOutTyreDetaileActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so each clickable view can be recorded on it as it is
		// bound. createUnbinder is the hook for supplying a different InnerUnbinder.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// source, so every view listed here must exist in the layout; the description string only
		// feeds that error.
		view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
		target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
		view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
		target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
		// Kept so unbind can remove this listener; the field on the target is cleared separately.
		unbinder.ibBackView = view;
		// DebouncingOnClickListener ignores a repeat click delivered in quick succession, so a
		// rapid double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All four clickable views share one handler, and the activity tells them apart by
				// view id.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'");
		target.goodsNameTv = (TextView) finder.castView(view, R.id.goodsNameTv, "field 'goodsNameTv'");
		view = finder.findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'");
		target.warehouseTv = (TextView) finder.castView(view, R.id.warehouseTv, "field 'warehouseTv'");
		view = finder.findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'");
		target.cargoLocationTv = (TextView) finder.castView(view, R.id.cargoLocationTv, "field 'cargoLocationTv'");
		view = finder.findRequiredView(source, R.id.batchTv, "field 'batchTv'");
		target.batchTv = (TextView) finder.castView(view, R.id.batchTv, "field 'batchTv'");
		view = finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
		target.numberTv = (TextView) finder.castView(view, R.id.numberTv, "field 'numberTv'");
		view = finder.findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'");
		target.scannedNumberTv = (TextView) finder.castView(view, R.id.scannedNumberTv, "field 'scannedNumberTv'");
		view = finder.findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
		target.notScannedNumberTv = (TextView) finder.castView(view, R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
		view = finder.findRequiredView(source, R.id.queryEt, "field 'queryEt'");
		target.queryEt = (EditText) finder.castView(view, R.id.queryEt, "field 'queryEt'");
		view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
		target.cleanIv = (ImageView) finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
		unbinder.cleanIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
		target.img_scan = (ImageView) finder.castView(view, R.id.img_scan, "field 'img_scan'");
		unbinder.imgScanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'onViewClicked'");
		target.queryTv = (TextView) finder.castView(view, R.id.queryTv, "field 'queryTv'");
		unbinder.queryTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tv_list_title'");
		target.tv_list_title = (TextView) finder.castView(view, R.id.tv_list_title, "field 'tv_list_title'");
		view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'");
		target.TssaveTv = (TextView) finder.castView(view, R.id.TssaveTv, "field 'TssaveTv'");
		// The caller owns this unbinder and must call unbind on it at most once.
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the target and the four views that received listeners, so unbinding can undo both the
	 * field assignments and the click listeners.
	 */
	protected static class InnerUnbinder<T extends QzcSaleOutTyreDetaileActivity> implements Unbinder {
		private T target;

		View ibBackView;

		View cleanIvView;

		View imgScanView;

		View queryTvView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks an unbinder that was already used, so a second unbind throws
			// instead of touching views again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Cleared after the fields are reset so this unbinder no longer keeps the activity
			// reachable.
			target = null;
		}

		/**
		 * Listeners are removed through the stored views rather than the target's fields, and each
		 * listener is removed before its matching field is nulled.
		 */
		protected void unbind(T target) {
			target.rl_title = null;
			ibBackView.setOnClickListener(null);
			target.ibBack = null;
			target.tvTitle = null;
			target.goodsNameTv = null;
			target.warehouseTv = null;
			target.cargoLocationTv = null;
			target.batchTv = null;
			target.numberTv = null;
			target.scannedNumberTv = null;
			target.notScannedNumberTv = null;
			target.queryEt = null;
			cleanIvView.setOnClickListener(null);
			target.cleanIv = null;
			imgScanView.setOnClickListener(null);
			target.img_scan = null;
			queryTvView.setOnClickListener(null);
			target.queryTv = null;
			target.tv_list_title = null;
			target.mRecyclerView = null;
			target.TssaveTv = null;
		}
	}
}
