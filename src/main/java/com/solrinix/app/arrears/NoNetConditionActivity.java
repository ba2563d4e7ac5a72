/*
 * Shows a single-choice list of filter options and returns the chosen one to the calling screen.
 * The integer extra "type" picks the title and options: fixed pairs or triples for types 1 to 4,
 * the companies in Constant.SHOP_COMIDS for type 5, and the apply-type pair for any other value,
 * including a missing extra. Tapping a row sends back that option's id and name with result code
 * 100 and closes the screen, while the back button closes it without them. The options live in
 * beanList, which the inner adapter reads for every row.
 */
package com.solrinix.app.arrears;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class NoNetConditionActivity extends BaseActivity {

    @ViewInject(R.id.listView)
    private ListView listView;

    private List<NoNetBean> beanList = new ArrayList<>();
    private int type; //1 来源 2-4 单据类型 5 选择公司 其他 申请类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_no_net_condition);
        if(!isMall()){
            Watermark.getInstance().show(this, Constant.WATERMARK);
        }
        // Injection fills listView from the content view set above, so it must run after
        // initContentView and before listView is used below.
        ViewUtils.inject(this);
        // mRadioGroup, mTextViewTitle, mImageButton and rlTitle are title-bar views inherited from
        // BaseActivity; the radio group is hidden because this screen only lists options.
        mRadioGroup.setVisibility(View.GONE);
        SpUtils spUtils = SpUtils.getInstance(this);
        // Users whose stored correlation_type equals either of the two customer values get a white
        // title bar, black title text and a different back icon; any other or missing value keeps
        // the default styling.
        String user_type = spUtils.getString("correlation_type", "");
        if("客户".equals(user_type) || "多客户".equals(user_type)){
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }

        Intent intent = getIntent();
        // A missing extra yields 0, which matches none of types 1 to 5 and falls through to the
        // final else branch.
        type = intent.getIntExtra("type", 0);
        if(type == 1) {
            mTextViewTitle.setText("来源");
            NoNetBean netBean = new NoNetBean();
            netBean.setId("1");
            netBean.setName("入库");
            NoNetBean netBean1 = new NoNetBean();
            netBean1.setId("2");
            netBean1.setName("调拨");
            beanList.add(netBean);
            beanList.add(netBean1);
        }else if(type == 2) {
            mTextViewTitle.setText("单据类型");
            NoNetBean netBean = new NoNetBean();
            // Options of this type carry an empty id, so the caller can tell them apart only by
            // the returned name; type 4 below works the same way.
            netBean.setId("");
            netBean.setName("入库");
            NoNetBean netBean1 = new NoNetBean();
            netBean1.setId("");
            netBean1.setName("调拨");
            NoNetBean netBean2 = new NoNetBean();
            netBean2.setId("");
            netBean2.setName("盘盈");
            NoNetBean netBean3 = new NoNetBean();
            netBean3.setId("");
            netBean3.setName("盘亏");
            beanList.add(netBean);
            beanList.add(netBean1);
            beanList.add(netBean2);
            beanList.add(netBean3);
        }else if(type == 3){
            mTextViewTitle.setText("单据类型");
            NoNetBean netBean = new NoNetBean();
            netBean.setId("0");
            netBean.setName("仓库发货");
            NoNetBean netBean1 = new NoNetBean();
            netBean1.setId("1");
            netBean1.setName("调拨");
            beanList.add(netBean);
            beanList.add(netBean1);
        }else if(type == 4){
            mTextViewTitle.setText("单据类型");
            NoNetBean netBean = new NoNetBean();
            netBean.setId("");
            netBean.setName("出库");
            NoNetBean netBean1 = new NoNetBean();
            netBean1.setId("");
            netBean1.setName("出库发货");
            NoNetBean netBean2 = new NoNetBean();
            netBean2.setId("");
            netBean2.setName("调拨");
            beanList.add(netBean);
            beanList.add(netBean1);
            beanList.add(netBean2);
        }else if(type == 5){
            mTextViewTitle.setText("选择公司");
            // Lists the companies in their stored order, returning each company id as the option
            // id; an empty SHOP_COMIDS gives an empty list.
            for(int i = 0;i<Constant.SHOP_COMIDS.size();i++){
                NoNetBean netBean = new NoNetBean();
                netBean.setId(Constant.SHOP_COMIDS.get(i).getComId());
                netBean.setName(Constant.SHOP_COMIDS.get(i).getComName());
                beanList.add(netBean);
            }
        }else {
            mTextViewTitle.setText("申请类型");
            NoNetBean netBean = new NoNetBean();
            netBean.setId("1");//0-区域经理申请，1-业务员申请
            netBean.setName("业务员申请");
            NoNetBean netBean1 = new NoNetBean();
            netBean1.setId("0");//0-区域经理申请，1-业务员申请
            netBean1.setName("区域经理申请");
            beanList.add(netBean);
            beanList.add(netBean1);
        }

        MAdapter adapter = new MAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes beanList directly because MAdapter shows beanList in the
                // same order.
                intent.putExtra("id",beanList.get(position).getId());
                intent.putExtra("name",beanList.get(position).getName());
                // Result code 100 is used instead of RESULT_OK, so the caller must check for 100
                // before reading the id and name extras.
                NoNetConditionActivity.this.setResult(100, intent);
                NoNetConditionActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that ZCUtils.isFastClick reports as coming too quickly, so a double tap
        // cannot act twice.
        if(ZCUtils.isFastClick()) return;
	switch (v.getId()) {
	case R.id.ib_baseactivity_back:
		// Finishing here sets no result, so the caller receives no id or name.
		this.finish();
		break;
	}		
    }

    private static class ViewHolder{
        private TextView tv_item_filter;
    }
    class MAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Treats a null list as empty, although beanList is created when the activity is
            // constructed.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when the list has no recycled view to offer; recycled rows carry
            // their holder in the tag, so the text view lookup happens once per row view.
            if(convertView == null){
                holder =  new ViewHolder();
                convertView = View.inflate(NoNetConditionActivity.this, R.layout.item_no_net, null);
                holder.tv_item_filter = (TextView) convertView.findViewById(R.id.tv_item_filter);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the option's name is shown; its id is returned when the row is tapped.
            holder.tv_item_filter.setText(beanList.get(position).getName());
            return convertView;
        }
    }
}
