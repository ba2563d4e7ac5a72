/*
 * Shows one "discover" article in a WebView, fetched by the id passed in the launching intent,
 * together with a badge counting items in the shopping cart. onCreate runs initView, which wires
 * the views and the JavaScript image bridge and chooses a cart URL from the stored version string,
 * and then getData if a connection exists. Both requests go through the inherited netUtil to a
 * single MyOnResponseNetFinish listener, which picks its branch from the inherited condition
 * field. Each request must set condition before it is sent. The detail response triggers the cart
 * request, so the two calls always run one after the other.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.DiscoverDetailBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 发现详情
 */

public class DiscoverDetailActivity extends BaseActivity {

	/**
	 * Registered with netUtil in initView; it handles every response from this screen and is
	 * cleared in onDestroy.
	 */
	private MyOnResponseNetFinish myOnResponseNetFinish;
	/**
	 * 获取购物车列表
	 */
	private final int GETSHOPCARNUM = 1;
	private ImageButton ivBack;
	private RelativeLayout rlShop;

	/**
	 * Comes from the "id" intent extra and is sent unchanged as the "id" parameter of the detail
	 * request.
	 */
	private String id;
	private TextView tvTitle, tvContentTitle, tvDate, tvGoodsAmount;
	private WebView wbContent;

	/**
	 * 获取详情
	 */
	private final int GETDATADETAIL = 2;

	/**
	 * 获得支持夹页购物车数量的标签
	 */
	private final int SHOP_CAR_NUMBER = 3;

	/**
	 * 获取购物车列表地址，用于显示购物车上的数量
	 */
	private String getShopCarList_url;

	/**
	 * 获取详情地址
	 */
	private String getDetailUrl;
	/**
	 * 4.0及以上版本用新的购物车数量地址
	 */
	private boolean versionFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_discover_detail);
		initView();
		// Without a connection nothing is requested, and the cart badge stays unset as well,
		// because getCarNum is only called from the detail response.
		if (isConnected) {
			getData();
		}
	}

	private void initView() {
		ivBack = (ImageButton) findViewById(R.id.ib_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContentTitle = (TextView) findViewById(R.id.tv_contentTitle);
		tvDate = (TextView) findViewById(R.id.tv_date);
		wbContent = (WebView) findViewById(R.id.wb_content);
		rlShop = (RelativeLayout) findViewById(R.id.rl_shopCar);
		tvGoodsAmount = (TextView) findViewById(R.id.tv_goodsAmount);
		rlShop.setOnClickListener(this);
		id = getIntent().getStringExtra("id");
		String title = getIntent().getStringExtra("title");
		tvTitle.setText(title);
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
		ivBack.setOnClickListener(this);
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

		// Compares the strings lexicographically, not as version numbers: an empty stored value
		// makes compareTo positive and selects the old URL, while "MT3-4.1.0-4.1" differs first at
		// '0' versus '1', gives a negative result and selects the new URL.
		if ("MT3-4.0.0-4.0".compareTo(SpUtils.getInstance(this).getString(
				"version", "")) > 0) {
			versionFlag = false;
		} else {// 4.0及以上用这个地址，4.0以下用之前的
			versionFlag = true;
		}

		if (versionFlag) {
			getShopCarList_url = base_url
					+ "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
		} else {
			getShopCarList_url = base_url
					+ "/MobilePhoneShoppingCartAction.do?method=pageQuery";
		}

		wbContent.setWebChromeClient(new WebChromeClient());
		wbContent.getSettings().setJavaScriptEnabled(true);
		// The name "jsCallJavaObj" must match window.jsCallJavaObj in the script injected by
		// setWebImageClick.
		wbContent.addJavascriptInterface(new JsCallJavaObj() {

			// Called from page JavaScript with the clicked image's src, and opens PhotoActivity
			// with that path and TAG 4.
			@Override
			@JavascriptInterface
			public void showBigImg(String img) {
				Intent intent = new Intent(DiscoverDetailActivity.this,
						PhotoActivity.class);
				intent.putExtra("IMAGEPATH", img);
				intent.putExtra("TAG", 4);
				startActivity(intent);
			}
		}, "jsCallJavaObj");

		wbContent.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Images exist only after the page has loaded, so the click handlers are attached
				// here, again after every finished load.
				setWebImageClick(view);
			}

		});
	}

	/**
	 * Sets an onclick on every img element, and each handler passes the image's src to showBigImg
	 * through the bridge.
	 */
	private void setWebImageClick(WebView view) {
		wbContent
				.loadUrl("javascript:(function(){"
						+ "var imgs=document.getElementsByTagName(\"img\");"
						+ "for(var i=0;i<imgs.length;i++){"
						+ "imgs[i].onclick=function(){"
						+ "window.jsCallJavaObj.showBigImg(this.src);"
						+ "}" + "}" + "})()");
	}

	/**
	 * 获取详情
	 */
	private void getData() {
		// Must be set before the request because the shared listener uses it to choose how to
		// parse the response.
		condition = GETDATADETAIL;
		myProgressDialog.show();
		getDetailUrl = base_url + "/MallFindAction.do?method=getFindById";
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("id", id);
		netUtil.getNetGetRequest(getDetailUrl, params);
	}

	/**
	 * 获得购物车数量
	 */
	public void getCarNum() {
		RequestParams request = new RequestParams();
		request.addBodyParameter("tokenId", tokenId);
		request.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// The new endpoint also needs typeSign "3" and answers with a single total. The old
		// endpoint returns the full cart list, so the response is handled by a different branch.
		if (versionFlag) {
			request.addBodyParameter("typeSign", "3");
			condition = SHOP_CAR_NUMBER;
		} else {
			condition = GETSHOPCARNUM;
		}
		netUtil.getNetGetRequest(getShopCarList_url, request);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_alert_ok:
			alertDialog.dismiss();
			activityManager.finishAllActivity();
			break;
		case R.id.btn_alert_no:
			alertDialog.dismiss();
			break;
		case R.id.rl_shopCar:
			Intent intent = new Intent(this, ClientHomeActivity.class);
			intent.putExtra("INDEX", 3);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myOnResponseNetFinish = null;
	}

	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String title) {
			// Drops responses that arrive while the activity is finishing, so views and dialogs
			// are not touched.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
				case GETDATADETAIL:// 获得详情
					// Sent before the detail is parsed, so the cart count is requested even when
					// state is not 1 or parsing fails. It also overwrites condition for the next
					// response.
					getCarNum();
					DiscoverDetailBean bean = ParseUtils.parseJson(result,
							DiscoverDetailBean.class);
					if (bean.getState() == 1) {
						tvContentTitle.setText(bean.getResult().getTitle());
						tvDate.setText(bean.getResult().getDate());
						String content = bean.getResult().getContent();
						// Using base_url as the base lets relative links and images in the server
						// HTML resolve against the server.
						wbContent.loadDataWithBaseURL(base_url, content,
								"text/html", "utf-8", null);
					} else {
						ZCUtils.showMsg(DiscoverDetailActivity.this,
								bean.getMessage());
					}
					break;
				case GETSHOPCARNUM:
					ShopCarBean shopCarBean = ParseUtils.parseJson(result,
							ShopCarBean.class);
					if (shopCarBean.getState() == 1) {
						List<ShopCarBean.ShopCar> result2 = shopCarBean
								.getResult();
						int number = 0;
						// Adds up num over every cart entry, so entries with 2 and 3 give 5. An
						// empty list gives 0 and hides the badge.
						for (int i = 0; i < result2.size(); i++) {
							number += result2.get(i).getNum();
						}
						if (number != 0) {
							tvGoodsAmount.setVisibility(View.VISIBLE);
							tvGoodsAmount.setText("" + number);
						} else {
							tvGoodsAmount.setVisibility(View.GONE);
							tvGoodsAmount.setText("" + number);
						}
					}
					break;
				case SHOP_CAR_NUMBER:
					ShopCarNumberBean shopCarNumberBean = ParseUtils
							.parseJson(result, ShopCarNumberBean.class);
					if (shopCarNumberBean.getState() == 1) {
						// sumNum is compared as a string, so only the exact text "0" hides the
						// badge.
						if (!"0".equals(shopCarNumberBean.getSumNum())) {
							tvGoodsAmount.setVisibility(View.VISIBLE);
							tvGoodsAmount.setText(""
									+ shopCarNumberBean.getSumNum());
						} else {
							tvGoodsAmount.setVisibility(View.GONE);
							tvGoodsAmount.setText(""
									+ shopCarNumberBean.getSumNum());
						}
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception in parsing or in updating the views leads here and shows a
				// re-login prompt, but only while no alert dialog has been created. Its OK button
				// finishes every activity.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String result, String title) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Known substrings in the failure text are mapped to friendlier messages, and any
			// other text is shown as it is.
			if (result.contains("timed out")
					|| result.contains("TimeoutException")) {
				ZCUtils.showMsg(DiscoverDetailActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(DiscoverDetailActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(DiscoverDetailActivity.this, result);
			}
		}
	}

	private interface JsCallJavaObj {
		void showBigImg(String img);
	}
}
