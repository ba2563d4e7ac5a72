/*
 * Shows and edits an order's invoice options: paper or electronic, personal or company title, a
 * company name, a receiver phone and email, and a read-only list of content items. When the
 * "invoiceBean" extra is present, the form is prefilled from it, radio changes write the type and
 * title flags straight into that bean, and the confirm button checks the fields and returns the
 * bean through setResult before finishing. When only the "bean" order-detail extra is present, the
 * same form shows that order's invoice with the controls disabled and the confirm button hidden.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientOrderDetailBean;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoicActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

	@ViewInject(R.id.ib_back)
	ImageButton ibBack;
	@ViewInject(R.id.rg_voucher_type)
	RadioGroup rgtype;
	@ViewInject(R.id.rb_papery_voucher)
	RadioButton rbPapery;
	@ViewInject(R.id.rb_electron_voucher)
	RadioButton rbElectron;
	@ViewInject(R.id.ll_taker_msg)
	LinearLayout llTakermsg;
	@ViewInject(R.id.et_phone)
	EditText etPhone;
	@ViewInject(R.id.et_email)
	EditText etEmail;
	@ViewInject(R.id.tv_ok)
	TextView tvOk;
	@ViewInject(R.id.tv_operate)
	TextView mOperator;
	@ViewInject(R.id.rg_voucher_title)
	RadioGroup rgTitle;
	@ViewInject(R.id.rb_title_personage)
	RadioButton rbPersonage;
	@ViewInject(R.id.rb_title_unit)
	RadioButton rbUnit;
	@ViewInject(R.id.et_com_name)
	EditText etName;
	@ViewInject(R.id.mlv_invoic_content)
	MyListview lvContent;
	
	
	/**
	 * The invoice being edited; onCheckedChanged and the confirm branch of onClick change it in
	 * place, and it is the object handed back to the caller.
	 */
	private InvoiceBean bean;
	/**
	 * Result code 4, passed to setResult when the confirm button succeeds.
	 */
	static int TO_INVOIC_SHOPORDER = 4;
	private MyDialog alertDialog;
	private ClientOrderDetailBean orderBean;
	@ViewInject(R.id.ll_voucher_content)
	LinearLayout llContent;
	/**
	 * Content item strings for the list; it starts empty, so the content section stays hidden
	 * unless initData fills it.
	 */
	private List<String> clas = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_commercial_voucher);
		// Injection must come before initView and initData because both use the injected fields.
		// initData also runs before setListerent, so its setChecked calls do not reach
		// onCheckedChanged and do not overwrite the bean's flags.
		ViewUtils.inject(this);
		initView();
		initData();
		setListerent();
	}

	private void initData() {
		bean = getIntent().getParcelableExtra("invoiceBean");
		orderBean = (ClientOrderDetailBean) getIntent().getParcelableExtra("bean");
		//默认是:纸质,个人
		rbPapery.setChecked(true);
		rbPersonage.setChecked(true);
		if(bean!=null){
			// A typeTag of 1 means electronic and also shows the phone and email block; any other
			// value falls back to paper.
			if(bean.getTypeTag()==1){
				rbElectron.setChecked(true);
				llTakermsg.setVisibility(View.VISIBLE);
				}else{
					rbPapery.setChecked(true);
					llTakermsg.setVisibility(View.GONE);
					}
			if(bean.getTitleSign()==1){
				rbUnit.setChecked(true);
				etName.setVisibility(View.VISIBLE);
				}else{
					rbPersonage.setChecked(true);
					etName.setVisibility(View.GONE);
					}
			if(!TextUtils.isEmpty(bean.getTitle())){
				etName.setText(bean.getTitle());
				etName.setSelection(etName.getText().toString().length());
				}
			if(!TextUtils.isEmpty(bean.getPhone())){
				etPhone.setText(bean.getPhone());
				}
			if(!TextUtils.isEmpty(bean.getEmail())){
				etEmail.setText(bean.getEmail());
				}
			bean.setTitleStr(bean.getTitleStr());
			if(bean.getInvoiceContent()!=null&&!TextUtils.isEmpty(bean.getInvoiceContent())){
				// The content string is split on commas, so "A,B" gives two rows; a trailing comma
				// adds no empty row, but a leading one does.
				clas = Arrays.asList(bean.getInvoiceContent().split(","));
				}
			}else{
				// Read-only mode: the confirm button is hidden and the inputs are disabled, so
				// this screen only displays the order's invoice.
				if(orderBean!=null){
					tvOk.setVisibility(View.GONE);
					//不可编辑
					rbPapery.setEnabled(false);
					rbElectron.setEnabled(false);
					rbPersonage.setEnabled(false);
					rbUnit.setEnabled(false);
					etPhone.setClickable(false);
					etEmail.setClickable(false);
					etName.setClickable(false);
					//content
					if(orderBean.getInvoiceContent()!=null&&!TextUtils.isEmpty(orderBean.getInvoiceContent())){
						clas = Arrays.asList(orderBean.getInvoiceContent().split(","));
						}
					// The order carries its flags as the strings "0" and "1"; any other value
					// keeps the paper and personal defaults set above.
					if(orderBean.getInvoiceSign().equals("0")){
						//纸质
						llTakermsg.setVisibility(View.GONE);
						rbPapery.setChecked(true);
						}else if(orderBean.getInvoiceSign().equals("1")){
							//电子
							llTakermsg.setVisibility(View.VISIBLE);
							rbElectron.setChecked(true);
							etPhone.setText(orderBean.getMobileTel());
							etEmail.setText(orderBean.geteMail());
							}
					if(orderBean.getTitleSign().equals("0")){
						//个人
						etName.setVisibility(View.GONE);
						rbPersonage.setChecked(true);
						}else if(orderBean.getTitleSign().equals("1")){
							etName.setVisibility(View.VISIBLE);
							rbUnit.setChecked(true);
							etName.setFocusable(false);
							etPhone.setFocusable(false);
							etEmail.setFocusable(false);
							}
					if(!TextUtils.isEmpty(orderBean.getTitle())){
						etName.setText(orderBean.getTitle());
						etName.setSelection(etName.getText().toString().length());
					}
					etPhone.setEnabled(false);
					etEmail.setEnabled(false);
					}
				}
		// The list is set up only when there is at least one item; otherwise the whole content
		// section is hidden.
		if(clas.size()>0){
			llContent.setVisibility(View.VISIBLE);
			InvoicAdapter adapter = new InvoicAdapter(clas);
			lvContent.setAdapter(adapter);
			}else{
				llContent.setVisibility(View.GONE);
				}
		
		
	}

	private void initView(){
		mRadioGroup.setVisibility(View.GONE);
		rlTitle.setVisibility(View.GONE);
		// Disabling the list makes its rows display-only.
		lvContent.setEnabled(false);
		}
	private void setListerent() {
		ibBack.setOnClickListener(this);
		mOperator.setOnClickListener(this);
		rgtype.setOnCheckedChangeListener(this);
		rgTitle.setOnCheckedChangeListener(this);
		tvOk.setOnClickListener(this);
		etPhone.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v){
		// A click that follows the previous one too quickly is dropped.
		if (ZCUtils.isFastClick()) {
			return;
			}
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_ok:
			// The title choice is read from etName's visibility, which initData and
			// onCheckedChanged keep in step with the title radio group.
			if(etName.getVisibility()==View.GONE){
				//个人
				bean.setTitle("");
				}else{
					if(TextUtils.isEmpty(etName.getText().toString())){
						ZCUtils.showMsg(this, "填写单位名称");
						return ;
						}
					//单位:name
					bean.setTitle(etName.getText().toString());
			}
			if(rbElectron.isChecked()){
				//电子发票 判空
				if(TextUtils.isEmpty(etPhone.getText().toString())){
					ZCUtils.showMsg(this, "填写收票人手机号");
					return ;
					}else if(etPhone.getText().toString().length()<11){
						ZCUtils.showMsg(this, "最小长度不能小于11位");
						return ;
						}
				bean.setPhone(etPhone.getText().toString());
				}
			// Email is optional. It is checked only when electronic is chosen and the field is not
			// empty, and an empty field leaves the bean's email unchanged.
			if(rbElectron.isChecked()&&!TextUtils.isEmpty(etEmail.getText().toString())){
				//电子发票选中并且邮箱不为空
				if(!isEmail(etEmail.getText().toString())){
					ZCUtils.showMsg(this, "邮箱格式不正确");
					// An invalid address is cleared, so the user must type it again before
					// confirming.
					etEmail.getText().clear();
					return ;
					}
				bean.setEmail(etEmail.getText().toString());
				}
			Intent intent = new Intent();
			intent.putExtra("bean", bean);
			setResult(TO_INVOIC_SHOPORDER, intent);
			finish();
			break;
		case R.id.tv_operate:
				//notice
			showInvoiceDialog();
			break;
		// The dialog's button reaches this switch because showInvoiceDialog registers the activity
		// as its click listener.
		case R.id.btn_alert_invoice:
			alertDialog.dismiss();
			break;
		case R.id.et_phone:
			//清除
			etPhone.getText().clear();
			break;
		default:break;
		}
	}
	
	
	private void showInvoiceDialog(){
		View view = View.inflate(this, R.layout.view_invoice, null);
		TextView tvTitleView = (TextView) view.findViewById(R.id.textView1);
		tvTitleView.setBackgroundColor(getResources().getColor(R.color.home_orange));
		Button btnAlertOk = (Button) view.findViewById(R.id.btn_alert_invoice);
		// Each call builds a new dialog and keeps it in alertDialog, so the btn_alert_invoice case
		// can dismiss the one now showing.
		alertDialog = new MyDialog(this, 0, 0, view, R.style.dialog);
		alertDialog.show();
		btnAlertOk.setOnClickListener(this);
		}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.rg_voucher_type:
			if(checkedId==R.id.rb_papery_voucher){
				//纸质
				bean.setType("纸质");
				bean.setTypeTag(0);
				llTakermsg.setVisibility(View.GONE);
				}else if(checkedId==R.id.rb_electron_voucher){
					//电子
					bean.setType("电子");
					bean.setTypeTag(1);
					// Switching to electronic refills the phone field from the bean's stored
					// temporary phone.
					etPhone.setText(bean.getTmpPhone());
					llTakermsg.setVisibility(View.VISIBLE);
					}
			break;
		case R.id.rg_voucher_title:
			if(checkedId==R.id.rb_title_personage){
				//个人
				etName.setVisibility(View.GONE);
				bean.setTitleStr("个人");
				bean.setTitleSign(0);
				}else if(checkedId==R.id.rb_title_unit){
					//单位
					etName.setVisibility(View.VISIBLE);
					// Choosing company makes the name field editable and focused so the user can
					// type the required name straight away.
					etName.setFocusable(true);
					etName.requestFocus();
					bean.setTitleStr("单位");
					bean.setTitleSign(1);
					}
			break;
		}	
	}
	
	
	public boolean isEmail(String strEmail) {
	    String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
	    Pattern p = Pattern.compile(strPattern);
	    Matcher m = p.matcher(strEmail);
	    return m.matches();
	}
	
	/**
	 * Read-only adapter over the content strings: each row holds one item.
	 */
	class InvoicAdapter extends BaseAdapter{
		private List<String> clas;
		
		public InvoicAdapter(List<String> clas) {
			this.clas = clas;
			}
		@Override
		public int getCount() {
			return clas.size();
		}

		@Override
		public Object getItem(int position) {
			return clas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is built from item_invoic_details on each call, and it shows the string at
			// that position.
			View view = View.inflate(InvoicActivity.this, R.layout.item_invoic_details, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_detail);
			tv.setText(clas.get(position));
			return view;
		}
		
	}
	
}
