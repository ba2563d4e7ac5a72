/*
 * Shows a half-screen popup with a list of groups on the left and, on the right, a paged list of
 * options loaded from a server for the chosen group. get copies the caller's selections per group
 * into map, builds the views, wires every listener and creates the popup. It must run before
 * addOnDismiss or show, which use that popup. Tapping a group switches url, ids and tiaojian, then
 * either opens a free-text field for two search names or reloads the options through getData.
 * Tapping an option toggles its value in map under the current group key and keeps selectSize in
 * step; confirming hands ids, map and wlID to OnClose.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.client.bean.PopListChildBean;
import com.solrinix.app.client.bean.PopListFatherBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PopupListSelect {

    private Context context;
    private ListView fatherRv;
    private PullToRefreshListView childRv;
    private ProgressBar progressBar;
    private TextView tv_button;
    private PopupWindow popup;
    /**
     * Groups shown in the left list; index 0 is the group that is open when the popup is built.
     */
    private List<PopListFatherBean> fatherBeanList = new ArrayList<>();
    /**
     * Index of the highlighted group; MyFatherAdapter compares each row against it.
     */
    private int selectFatherPos = 0;
    private String url;
    /**
     * page is the next page to request and allPager is the total page count from the last
     * response. Example: a first response with totalPage 3 leaves page at 2, and after the third
     * load page 4 exceeds 3, so pulling up only shows the no-more toast.
     */
    private int page = 1;
    private int allPager;
    private MyChildAdapter childAdapter;
    /**
     * Group id mapped to its selected values. These are option names for the freightCom and
     * driverName groups and option ids for the others.
     */
    private Map<String,List<String>> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Total number of selected entries across all groups, shown in the clear button's label.
     */
    private int selectSize = 0;
    private TextView cleanTv;
    /**
     * Key of the open group into map; the child adapter and the option click handler both read it.
     */
    private String ids;
    /**
     * Id of a chosen freightCom or driverName option, passed to OnClose along with the map.
     */
    String wlID = "";
    Button btn_commit;
    EditText etInput;
    /**
     * Name of the request parameter that carries the search text, taken from the open group's
     * searchName.
     */
    String tiaojian;
    /**
     * Names the free-text group that is open, or "" when a list group is open.
     */
    private String inputString = "";
    private EditText etChuKuNumber;
    private TextView tv_content;
    /**
     * Options of the open group, gathered across loaded pages.
     */
    private List<PopListChildBean.ResultBean> childBeanList = new ArrayList<>();
    private String tokenId;

    /**
     * Needs a non-empty pids, because group 0 is read directly, and a selectedMap entry for every
     * group id, because each one is iterated without a null check. Each group's selections are
     * copied into a new list, so toggling options here leaves the caller's lists unchanged until
     * OnClose hands map back. selectSize is not reset first; it grows by each group's count.
     */
    public PopupListSelect get(final Context context, Window window, String tokenId, List<PopListFatherBean> pids, Map<String,List<String>> selectedMap, String wlID,final OnClose onClose){
        this.context = context;
        this.wlID = wlID;
        fatherBeanList.clear();
        fatherBeanList.addAll(pids);
        this.tokenId = tokenId;
        map.clear();
        for (PopListFatherBean item : fatherBeanList){
            List<String> list = new ArrayList<>();
            for(String id : selectedMap.get(item.id)){
                list.add(id);
            }
            selectSize += selectedMap.get(item.id).size();
            map.put(item.id,list);
        }
        page = 1;
        allPager = 1;
        url = fatherBeanList.get(0).url;
        ids = fatherBeanList.get(0).id;
        tiaojian = fatherBeanList.get(0).searchName;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select,null);
        fatherRv = view.findViewById(R.id.fatherRv);
        childRv = view.findViewById(R.id.childRv);
        progressBar = view.findViewById(R.id.progressBar);
        tv_button = view.findViewById(R.id.tv_button);
        etChuKuNumber = view.findViewById(R.id.et_chukunumber);
        // Pre-fills the outbound number field from its stored value.
        etChuKuNumber.setText(SpUtils.getInstance(context).getString(SpUtils.ChuKunumber,""));
        tv_content = view.findViewById(R.id.tv_content);
        TextView closeTv = view.findViewById(R.id.closeTv);
        cleanTv = view.findViewById(R.id.cleanTv);
        TextView okTv = view.findViewById(R.id.okBt);
        etInput = view.findViewById(R.id.et_input);
        btn_commit = view.findViewById(R.id.btn_commit);
        MyFatherAdapter fatherAdapter = new MyFatherAdapter();
        fatherRv.setAdapter(fatherAdapter);
        childAdapter = new MyChildAdapter();
        childRv.setAdapter(childAdapter);
        // Only pulling up from the end triggers a refresh, which loads the next page.
        childRv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        childRv.getLoadingLayoutProxy(false,true).setPullLabel("上拉刷新");
        fatherRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the group that is already open does nothing.
                if (selectFatherPos != position) {
                    page = 1;
                    allPager = 1;
                    url = fatherBeanList.get(position).url;
                    childAdapter.notifyDataSetChanged();
                    etInput.setText("");
                    // The two free-text search names hide the option list and make no request. The
                    // input is pre-filled from its stored value and the button reads 确定, so
                    // pressing it confirms instead of querying.
                    if ("chukudanhao".equals(fatherBeanList.get(position).searchName)) {
                        inputString = "chukudanhao";
                        etInput.setText(SpUtils.getInstance(context).getString(SpUtils.ChuKunumber,""));
                        btn_commit.setText("确定");
                        progressBar.setVisibility(View.GONE);
                        childRv.setVisibility(View.GONE);
                    } else if("wuliudanhao".equals(fatherBeanList.get(position).searchName)){
                        inputString = "wuliudanhao";
                        etInput.setText(SpUtils.getInstance(context).getString(SpUtils.WuLiuwanhao,""));
                        btn_commit.setText("确定");
                        progressBar.setVisibility(View.GONE);
                        childRv.setVisibility(View.GONE);
                    }else {
                        inputString = "";
                        etInput.setHint("请输入条件");
                        btn_commit.setText("查询");
                        childRv.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        getData();
                    }
                    selectFatherPos = position;
                    ids = fatherBeanList.get(position).id;
                    tiaojian = fatherBeanList.get(position).searchName;
                    fatherAdapter.notifyDataSetChanged();
                }
            }
        });
        childRv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads another page only while pages remain. Otherwise the refresh indicator is
                // closed after one second so it does not stay open.
                if(page<=allPager) {
                    getData();
                }else{
                    Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                    childRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            childRv.onRefreshComplete();
                        }
                    },1000);
                }
            }
        });
        childRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one, so list position 1 is childBeanList index 0. An
                // option counts as selected if map holds either its id or its name, matching how
                // the two kinds of group store values.
                if (map.get(ids).contains(childBeanList.get(position - 1).getId()) || map.get(ids).contains(childBeanList.get(position - 1).getName())) {
                    // Removes the same kind of value that was added: the name for freightCom and
                    // driverName, the id for the others.
                    map.get(ids).remove(ids.equals("freightCom") || ids.equals("driverName") ? childBeanList.get(position - 1).getName() : childBeanList.get(position - 1).getId());
                    // When one entry is left, wlID is set to the id of the loaded option whose
                    // name matches it. If that option is not among the loaded options, wlID keeps
                    // its earlier value.
                    if (map.get(ids).size() == 1){
                        for (PopListChildBean.ResultBean resultBean : childBeanList) {
                            if (resultBean.getName().equals(map.get(ids).get(0))) {
                                PopupListSelect.this.wlID = resultBean.getId();
                            }
                        }

                    }
                    selectSize--;
                } else {
                    // "driverName" is single-select. Any earlier pick is removed before the new
                    // one is added, so the count stays at one.
                    if (ids.equals("driverName")) {
                        if (!map.get(ids).isEmpty()){
                            // The earlier picks are read from the stored names, so a reloaded
                            // list does not change which name is removed.
                            selectSize -= map.get(ids).size();
                            map.get(ids).clear();
                        }
                        map.get(ids).add(childBeanList.get(position- 1).getName());
                        if (map.get(ids).size() == 1) {
                            PopupListSelect.this.wlID = childBeanList.get(position - 1).getId();
                        }
                        selectSize++;
                    } else {
                        // freightCom stores names, and its first pick also sets wlID; the other
                        // groups store ids.
                        map.get(ids).add(ids.equals("freightCom") ? childBeanList.get(position - 1).getName() : childBeanList.get(position - 1).getId());
                        selectSize++;
                        if (ids.equals("freightCom") && map.get(ids).size() == 1) {
                            PopupListSelect.this.wlID = childBeanList.get(position - 1).getId();
                        }
                    }
                }
                // The label shows the count: three selections give 清空3条, and zero gives plain 清空.
                if (selectSize > 0){
                    if (!"".equals(SpUtils.getInstance(context).getString(SpUtils.ChuKunumber,""))) {
                        cleanTv.setText("清空" + (selectSize ) + "条");
                    }else {
                        cleanTv.setText("清空" + (selectSize) + "条");
                    }
                }else {
                    cleanTv.setText("清空");
                }
                childAdapter.notifyDataSetChanged();
            }
        });
        // Sets the starting label from the copied selections; with zero selections the label is
        // left as the layout defines it.
        if (selectSize > 0){
            if (!"".equals(SpUtils.getInstance(context).getString(SpUtils.ChuKunumber,""))) {
                cleanTv.setText("清空" + (selectSize) + "条");
            }else {
                cleanTv.setText("清空" + selectSize + "条");
            }
        }
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputString names the free-text group that is open, if any. The typed text is
                // saved under that group's key.
                if (inputString.equals("chukudanhao")){
                    SpUtils.getInstance(context).putString(SpUtils.ChuKunumber,etInput.getText().toString().trim());
                }else if (inputString.equals("wuliudanhao")){
                    SpUtils.getInstance(context).putString(SpUtils.WuLiuwanhao,etInput.getText().toString().trim());
                }
                if (onClose!=null){
                    onClose.onClose(PopupListSelect.this.ids, PopupListSelect.this.map,wlID);
                }
                popup.dismiss();
            }
        });
        cleanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties each group's list in place, so the keys stay for later toggling and
                // rendering. It also wipes the stored outbound number and both input fields.
                for (PopListFatherBean item : fatherBeanList){
                    if (map.get(item.id)!=null) {
                        map.get(item.id).clear();
                    }
                }
                selectSize = 0;
                SpUtils.getInstance(context).putString(SpUtils.ChuKunumber,"");
                etChuKuNumber.setText("");
                etInput.setText("");
                cleanTv.setText("清空");
                childAdapter.notifyDataSetChanged();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text decides its action: 确定 saves the typed text and closes
                // like OK, and anything else restarts the query at page 1 using the current input.
                if ("确定".equals(btn_commit.getText().toString().trim())) {
                    if (inputString.equals("chukudanhao")){
                        SpUtils.getInstance(context).putString(SpUtils.ChuKunumber,etInput.getText().toString().trim());
                    }else if (inputString.equals("wuliudanhao")){
                        SpUtils.getInstance(context).putString(SpUtils.WuLiuwanhao,etInput.getText().toString().trim());
                    }
                    if (onClose!=null){
                        onClose.onClose(PopupListSelect.this.ids, PopupListSelect.this.map,wlID);
                    }
                    popup.dismiss();
                } else {
                    page = 1;
                    allPager = 1;
                    getData();
                }
            }
        });
        // Full display width and half the display height, focusable so the text fields can take
        // input.
        popup = new PopupWindow(view, window.getWindowManager().getDefaultDisplay().getWidth(),
                window.getWindowManager().getDefaultDisplay().getHeight()/2,true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setFocusable(true);
        return this;
    }

    /**
     * Lists group titles and marks the open group with a grey background and bold text.
     */
    class MyFatherAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return fatherBeanList==null?0:fatherBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's holder when Android passes back a recycled view, so each row is
            // inflated only once.
            FatherHolder mHolder = null;
            if (convertView == null) {
                mHolder = new FatherHolder();
                convertView = View.inflate(context, R.layout.rvitem_popuplist_father, null);
                mHolder.titleTv = convertView.findViewById(R.id.titleTv);
                convertView.setTag(mHolder);
            } else {
                mHolder = (FatherHolder) convertView.getTag();
            }
            mHolder.titleTv.setText(fatherBeanList.get(position).title);
            if (position == selectFatherPos){
                mHolder.titleTv.setBackgroundColor(Color.parseColor("#e9eaea"));
                mHolder.titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            }else{
                mHolder.titleTv.setBackgroundColor(Color.parseColor("#ffffff"));
                mHolder.titleTv.setTypeface(Typeface.DEFAULT);
            }
            return convertView;
        }
    }
    private static class FatherHolder{
        TextView titleTv;
    }

    /**
     * Lists the loaded options and shows the checked icon when map holds the option's id or name
     * for the open group.
     */
    class MyChildAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return childBeanList==null?0:childBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListHolder mHolder = null;
            if (convertView == null) {
                mHolder = new ListHolder();
                convertView = View.inflate(context, R.layout.rvitem_poplistselect_child, null);
                mHolder.titleTv = convertView.findViewById(R.id.titleTv);
                mHolder.checkbox = convertView.findViewById(androidx.appcompat.R.id.checkbox);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ListHolder) convertView.getTag();
            }
            mHolder.titleTv.setText(childBeanList.get(position).getName());
            if (map.get(ids).contains(childBeanList.get(position).getId()) || map.get(ids).contains(childBeanList.get(position).getName())){
                mHolder.checkbox.setImageResource(R.drawable.ic_select);
            }else{
                mHolder.checkbox.setImageResource(R.drawable.ic_noselect);
            }
            return convertView;
        }
    }
    private static class ListHolder{
        TextView titleTv;
        ImageView checkbox;
    }

    /**
     * Posts tokenId, shopComId, the page number and the search text under the parameter named by
     * tiaojian; empty input is sent as "". The callback fills childBeanList and updates page and
     * allPager.
     */
    private void getData() {
        OkHttpUtils
                .post().url(url)
                .addParams("tokenId",tokenId)
                .addParams("shopComId",StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("pageNo",page + "")
                .addParams(tiaojian,!TextUtils.isEmpty(etInput.getText().toString())?etInput.getText().toString() + "":"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressBar.setVisibility(View.GONE);
                        // On page 1 the list is cleared first, so a new group or a new query
                        // replaces the options instead of appending to them.
                        if (page == 1){
                            childBeanList.clear();
                            childAdapter.notifyDataSetChanged();
                        }
                        try{
                            PopListChildBean bean = gson.fromJson(response, PopListChildBean.class);
                            // Only state "1" advances page and takes allPager from totalPage.
                            // Other states show the server message, and a parse failure shows 错误
                            // and leaves paging unchanged.
                            if (bean.getState().equals("1")){
                                page++;
                                allPager = bean.getTotalPage();
                                if (Mutils.listNotNull(bean.getResult())) {
                                    childBeanList.addAll(bean.getResult());
                                    // The list starts hidden for list groups and is shown once the
                                    // first results arrive.
                                    if (childRv.getVisibility()!=View.VISIBLE){
                                        childRv.setVisibility(View.VISIBLE);
                                    }
                                    childAdapter.notifyDataSetChanged();
                                }else{
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(context, ""+bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the pull-up indicator one second after every response; the error
                        // callback above does not close it.
                        childRv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                childRv.onRefreshComplete();
                            }
                        },1000);
                    }
                });
    }

    /**
     * Must follow get, which creates the popup that gets the listener.
     */
    public PopupListSelect addOnDismiss(final OnPopupListener onPopupListener){
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onPopupListener.dismiss();
            }
        });
        return this;
    }

    /**
     * Anchors the popup below targetView and reloads the open group from page 1, replacing any
     * options left from before.
     */
    public PopupListSelect show(View targetView){
        popup.showAsDropDown(targetView);
        page = 1;
        allPager = 1;
        getData();
        return this;
    }

    /**
     * Safe to call before get or after the popup has closed, thanks to the null and showing
     * checks.
     */
    public void dismiss(){
        if (popup != null && popup.isShowing()){
            popup.dismiss();
        }
    }

    public interface OnPopupListener{
        void dismiss();
    }

    /**
     * Receives the open group's key, the selection map with every group's entries, and wlID.
     */
    public interface OnClose{
        void onClose(String id,Map<String,List<String>> map,String wlID);
    }
}
