/*
 * Binds one review row per ordered item: product image, name, star rating with a text label, a
 * comment box and a grid of attached images. User edits are not stored here but relayed to an
 * OnItemChangeListener with the row position. The rows change only through setEvaluate, setStart
 * and the add and remove image methods, which index into mDateList, so setDateList has to run
 * first; all of these except setEvaluate call notifyDataSetChanged. The base URL and token are
 * read from SpUtils once, at construction.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrinix.app.client.bean.GoodsEvaluateBean.Evaluate;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Rows being reviewed; replaced wholesale by setDateList and indexed by position in every
	 * writer method.
	 */
	private List<Evaluate> mDateList;
	private String baseUrl;
	private OnItemChangeListener mOnItemChangeListener;
	private String tokenId;

	public GoodsEvaluateAdapter(Context context) {
		super();
		this.mContext = context;
		mDateList = new ArrayList<Evaluate>();
		baseUrl = SpUtils.getInstance(mContext).getString("base_url",
				null);
		tokenId = SpUtils.getInstance(mContext).getString("token_id",
				"");
	}

	/**
	 * Resets every row's comment to an empty string and gives rows without an image list a list
	 * holding one null entry; a null or empty argument skips this preparation but is still stored.
	 */
	public void setDateList(List<Evaluate> dateList) {
		if (dateList != null && dateList.size() != 0) {
			for (int i = 0; i < dateList.size(); i++) {
				Evaluate evaluate = dateList.get(i);
				evaluate.setEvaluateMsg("");
				if (evaluate.getImgList() == null) {
					List<ImagePojo> imgList = new ArrayList<ImagePojo>();
					imgList.add(null);
					evaluate.setImgList(imgList);
				}
			}
		}
		this.mDateList = dateList;
		notifyDataSetChanged();
	}

	/**
	 * Raises a progress of 0 to 1, so a stored 0 keeps meaning unrated, which getView shows as
	 * five stars; e.g. setStart(2, 0) stores 1 on row 2.
	 */
	public void setStart(final int position, final int progress) {
		int newP = progress;
		if (newP == 0) {
			newP = 1;
		}
		mDateList.get(position).setEvaluateValue(newP);
		notifyDataSetChanged();
	}

	/**
	 * Puts a null entry at index 0 of the row's image list, or replaces a null or empty list with
	 * a one-entry list holding null; removeItemImageFirst takes that front entry out again.
	 */
	public void addItemImageFirst(final int position) {
		if (mDateList.get(position).getImgList() == null
				|| mDateList.get(position).getImgList().size() == 0) {
			List<ImagePojo> imgList = new ArrayList<ImagePojo>();
			imgList.add(null);
			mDateList.get(position).setImgList(imgList);
		} else {
			mDateList.get(position).getImgList().add(0, null);
		}
		notifyDataSetChanged();
	}

	/**
	 * Wraps the id, image path and tag in an ImagePojo and appends it at the end of the row's
	 * image list, after any null front entry.
	 */
	public void addItemImage(final int position, String imgId, String img,
			int tag) {
		List<ImagePojo> imgList = mDateList.get(position).getImgList();
		if (imgList == null) {
			imgList = new ArrayList<ImagePojo>();
		}
		ImagePojo pojo = new ImagePojo();
		pojo.setImg(img);
		pojo.setTag(tag);
		pojo.setImgId(imgId);
		imgList.add(pojo);

		notifyDataSetChanged();
	}

	public void removeItemImageFirst(final int position) {
		mDateList.get(position).getImgList().remove(0);
		notifyDataSetChanged();
	}

	/**
	 * Removes the first non-null image whose id equals path; path is matched against getImgId, not
	 * against the image path.
	 */
	public void removeItemImage(final int position, String path) {
		List<ImagePojo> imgList = mDateList.get(position).getImgList();
		if (imgList == null) {
			return;
		}
		// Breaking out of the labelled block skips the return, so notifyDataSetChanged runs only
		// when an image was removed; the break right after remove also ends the loop before the
		// iterator is used again on the changed list.
		transform: {
			for (ImagePojo img : imgList) {
				if (img != null && path.equals(img.getImgId())) {
					imgList.remove(img);
					break transform;
				}
			}
			return;
		}
		notifyDataSetChanged();
	}

	/**
	 * Stores the text without notifyDataSetChanged, so the row is not rebound while its comment is
	 * being typed; the text is read back into the box on the next bind.
	 */
	public void setEvaluate(final int position, String evaluate) {
		mDateList.get(position).setEvaluateMsg(evaluate);
	}

	@Override
	public int getCount() {
		return mDateList.size();
	}

	@Override
	public Evaluate getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_evaluate_goods, null);
			holder.ivIcon = (ImageView) convertView
					.findViewById(R.id.item_ivIcon);
			holder.tvName = (AdaptableTextView) convertView
					.findViewById(R.id.item_tvName);
			holder.rbStar = (RatingBar) convertView
					.findViewById(R.id.item_rbStar);
			holder.tvState = (TextView) convertView
					.findViewById(R.id.item_tvState);
			holder.etEvaluete = (EditText) convertView
					.findViewById(R.id.item_etEvaluete);
			holder.gvPicture = (HeaderGridView) convertView
					.findViewById(R.id.item_gvPicture);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Evaluate item = getItem(position);
		// The image address is the base URL, a slash, the goods image source, then the token as a
		// tokenId parameter.
		String img = baseUrl + "/" + item.getGoodsImgSrc() + "&tokenId="
				+ tokenId;

		GlideLoader.getInstance().loadImage(holder.ivIcon, img,
				R.drawable.loading_small);

		holder.tvName.setText(item.getGoodsName());

		// A value of 0 is written back to the row as 5, so an unrated item counts as five stars
		// from its first display on; values 1 to 5 each set the same star count and a matching
		// label.
		if (item.getEvaluateValue() == 0) {
			item.setEvaluateValue(5);
			holder.rbStar.setRating(5);
			holder.tvState.setText("非常好");
		} else if (item.getEvaluateValue() == 1) {
			holder.rbStar.setRating(1);
			holder.tvState.setText("非常差");
		} else if (item.getEvaluateValue() == 2) {
			holder.rbStar.setRating(2);
			holder.tvState.setText("差");
		} else if (item.getEvaluateValue() == 3) {
			holder.rbStar.setRating(3);
			holder.tvState.setText("一般");
		} else if (item.getEvaluateValue() == 4) {
			holder.rbStar.setRating(4);
			holder.tvState.setText("好");
		} else if (item.getEvaluateValue() == 5) {
			holder.rbStar.setRating(5);
			holder.tvState.setText("非常好");
		}

		// The watcher of the view's earlier bind is removed first, so setting the text reports to no row.
		holder.etEvaluete.removeTextChangedListener(holder.evaluateWatcher);
		// Filling the box from the row keeps a recycled view from showing another row's comment.
		holder.etEvaluete.setText(mDateList.get(position).getEvaluateMsg());

		// A new image adapter is made on each bind, so grid clicks report the position of this
		// bind.
		ImagePojoAdapter imageAdapter = new ImagePojoAdapter(mContext);
		holder.gvPicture.setAdapter(imageAdapter);
		imageAdapter.setDataList(item.getImgList());

		// setRating above runs while the previous bind's rating listener is still attached; the
		// fromUser check keeps those bind-time changes from reporting to that earlier row.
		holder.rbStar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						if (mOnItemChangeListener != null && fromUser) {
							mOnItemChangeListener.startChanged(position,
									rating);
						}
					}
				});
		// The view keeps one watcher, for the position of its latest bind.
		holder.etEvaluete.addTextChangedListener(holder.evaluateWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reports the whole text after every edit, with the position captured at this
				// bind.
				if (mOnItemChangeListener != null) {
					mOnItemChangeListener.textChanged(position, s.toString());
				}
			}
		});
		imageAdapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int innerPosition) {
				if (mOnItemChangeListener != null) {
					mOnItemChangeListener.imageClick(position,
							innerPosition);
				}
			}

			@Override
			public void onItemLongClick(View view, int innerPosition) {
				if (mOnItemChangeListener != null) {
					mOnItemChangeListener.imageLongClick(position,
							innerPosition);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView ivIcon;
		AdaptableTextView tvName;
		RatingBar rbStar;
		TextView tvState;
		EditText etEvaluete;
		HeaderGridView gvPicture;
		/**
		 * Kept so the next bind can detach this watcher before it fills the box.
		 */
		TextWatcher evaluateWatcher;
	}

	public OnItemChangeListener getOnItemChangeListener() {
		return mOnItemChangeListener;
	}

	public void setOnItemChangeListener(
			OnItemChangeListener mOnItemChangeListener) {
		this.mOnItemChangeListener = mOnItemChangeListener;
	}

	/**
	 * Callbacks carry the row position; startChanged passes the raw float rating, while setStart
	 * takes an int.
	 */
	public interface OnItemChangeListener {
		void textChanged(int position, String evaluate);

		void startChanged(int position, float progress);

		void imageClick(int position, int innerPosition);

		void imageLongClick(int position, int innerPosition);
	}
}
