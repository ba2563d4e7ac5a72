/*
 * Backs a generic pick-list screen. The QUERYTITLE extra selects a server list or a fixed local
 * one, and the user can search it and pull to page through it. Tapping a row either returns that
 * row to the caller or opens the client's detail. onCreate resolves the query, wires the list and
 * the response listener, then asks for page 1. getData builds each request from the caller's
 * extras plus paging and search text, MyOnResponseListener appends rows and advances pageNo, and
 * onItemClick packs the chosen row into the result Intent under the code resultCode works out.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 通用选择页：QUERYTITLE 决定查询的内容（"公司(2)" 之类的后缀不计，表中有全名的除外），调用方传来的其余字符串参数原样带给服务器。
 * 选中一行以调用方等待的 resultCode（见 resultCode）返回 Id、Name、DepId、DepName 以及该行的全部字段；
 * 不带 QUERYACTIVITY 打开时是客户信息浏览，点击进入客户详情。
 */
public class ClientInfoQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** 条件名 -> {地址, 搜索参数名} */
    private static final Map<String, String[]> QUERIES = new HashMap<String, String[]>();

    static {
        // Keys are matched against the title in three forms (see onCreate), so several titles can
        // share one url, as the client entries here do.
        q("客户", ConnectUtil.CUSLIST_URL, "clientName");
        q("收款客户", ConnectUtil.CUSLIST_URL, "clientName");
        // TITLE narrows the client list: judged clients, clients with income, clients with sales.
        q("客户/ClientOfComJudge", ConnectUtil.CLIENTOFCOMJUDE_URL, "clientName");
        q("客户/ClientOfInCome", ConnectUtil.CLIENTOFINCOME_URL, "clientName");
        q("客户/销售明细", ConnectUtil.MARKET_COLLECT_CLIENT_QUERY_URL, "clientName");
        // Company, managing company and operating company share one company list and search by
        // comName.
        q("公司", ConnectUtil.CA_RECEIVABLE_GETCOM_URL, "comName");
        q("管理公司", ConnectUtil.CA_RECEIVABLE_GETCOM_URL, "comName");
        q("运营公司", ConnectUtil.CA_RECEIVABLE_GETCOM_URL, "comName");
        // The invoice screens' client and its invoicing units (the compound filter asks the latter as well).
        q("开票单位", ConnectUtil.INVOICE_CLIENT_FULL_NAME, "buildInvoiceComName");
        q("开发票", ConnectUtil.INVOICE_CLIENT_LIST, "clientName");
        // Entries given a literal path instead of a ConnectUtil constant are joined to base_url
        // the same way in getData.
        q("部门", "/MobilePhoneAction.do?method=getDep", "depName");
        q("收款部门", "/MobilePhoneAction.do?method=getDep", "depName");
        q("职员", ConnectUtil.CA_RECEIVABLE_GETCOM_PERSONNEL_URL, "comPersonnelName");
        q("收款职员", ConnectUtil.CA_RECEIVABLE_GETCOM_PERSONNEL_URL, "comPersonnelName");
        q("质检员", ConnectUtil.CA_RECEIVABLE_GETCOM_PERSONNEL_URL, "comPersonnelName");
        q("操作员", ConnectUtil.MESSAGE_LEAVE_OPERATOR_QUERY_URL, "operatorName");
        q("仓库", ConnectUtil.STORAGE_URL, "comWarehouseName");
        q("调出仓库", ConnectUtil.STORAGE_URL, "comWarehouseName");
        q("调入仓库", ConnectUtil.STORAGE_URL, "comWarehouseName");
        q("货位", ConnectUtil.huowei, "comStorageName");
        q("调拨货位", ConnectUtil.HUOWEIAllocation_URL, "comStorageName");
        q("批次", ConnectUtil.QZC_GETGOODSBATCHWITHSTORE, "goodsBatchName");
        q("类型", "/MobilePhoneAction.do?method=getType", "typeName");
        q("品牌", "/MobilePhoneAction.do?method=getTag", "tagName");
        q("品牌1", ConnectUtil.TAG_URL, "nameOrShortName");
        q("规格", ConnectUtil.STANDARD_URL, "nameOrShortName");
        q("花纹", ConnectUtil.PATTERN_URL, "nameOrShortName");
        q("客户分类", ConnectUtil.CA_RECEIVABLE_GETCLIENT_SORT_URL, "clientSortName");
        q("送货方式", ConnectUtil.DELIVERY_MODE_URL, "name");
        q("结算方式", ConnectUtil.SETTLEMENT_MODE_URL, "name");
        q("发票类型", ConnectUtil.INVOICE_MODE_URL, "name");
        q("物流公司", ConnectUtil.LOGISTICS_COMPANY, "freightComName");
        q("物流网点", ConnectUtil.FREIGHT_NETWORK, "name");
        q("司机信息", ConnectUtil.GETDRIVER, "name");
        q("付款方式", "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode", "name");
        q("回款方式", ConnectUtil.REFUND_PAY_TYPE, "name");
        q("还款方式", ConnectUtil.REFUND_PAY_TYPE, "name");
        q("厂商", ConnectUtil.GET_FORTORY_URL, "name");
        q("工厂", ConnectUtil.MANUFACTURER_URL, "name");
        q("费用项目", ConnectUtil.COST_PRODUCT, "name");
        q("项目", ConnectUtil.COST_PRODUCT, "name");
        q("统计", ConnectUtil.COST_TONGJI, "name");
        q("费用名称", ConnectUtil.GET_COST_NAME_URL, "name");
        // 三包鉴定单：病因、结果及 "(2)" 条件取鉴定单自己的列表（单据本身也从 getJudgeResultList、getComStorageList 取默认值）；
        // 搜索参数名沿用同类条件的
        q("病因", ConnectUtil.THREEPACKS_IDENTIFY_GETPATHOGENYLIST, "name");
        q("结果", ConnectUtil.THREEPACKS_IDENTIFY_GETJUDGERESULTLIST, "name");
        // Keys with a "(2)" suffix match only through the full-title lookup; the suffix is still
        // stripped for the screen title, so 客户(2) shows 选择客户.
        q("客户(2)", ConnectUtil.THREEPACKS_IDENTIFY_CLIENT, "clientName");
        q("商品(2)", ConnectUtil.THREEPACKS_IDENTIFY_GETGOODSLIST, "goodsName");
        q("货位(2)", ConnectUtil.THREEPACKS_IDENTIFY_GETCOMSTORAGELIST, "comStorageName");
        q("批次(2)", ConnectUtil.THREEPACKS_IDENTIFY_GETOLDBATCHLIST, "name");
        // 开票明细的来源：与复合条件窗口同一地址和搜索参数
        q("来源", ConnectUtil.INVOICE_SOURCE, "source");
        // 退货申请的申请类型即单据的来源类型（sourceType），与 RefundTypeWindow 同一地址
        q("申请类型", ConnectUtil.GET_REFUND_TYPE, "name");
        q("配送区域", ConnectUtil.AREA_URL, "name");
        q("车辆信息", "/MobilePhoneAction.do?method=getComCar", "name");
        q("车牌号", "/MobilePhoneAction.do?method=getComCar", "name");
        q("地址", ConnectUtil.GET_ADDRESS_URL, "name");
        q("报表周期", ConnectUtil.JOB_DIARY_WEEK, "name");
        q("会计科目", ConnectUtil.PAGEDQUERYACCOUNTANTSUBJECTS, "name");
        q("付款会计科目", ConnectUtil.PAGEDQUERYACCOUNTANTSUBJECTS, "name");
        q("供应商", ConnectUtil.GET_FORTORY_URL, "name");
        q("税率", ConnectUtil.GETCESSLIST_URL, "name");
        q("票据类型", ConnectUtil.INVOICE_INVOICE_TYPE_LIST, "name");
        q("欠款期间", ConnectUtil.GETARREARAGEQUOTACYCLE, "name");
        q("车型", ConnectUtil.selectCarType, "name");
        q("施工单车辆", "/MobilePhoneAction.do?method=getComCar", "name");
        q("施工单仓库", ConnectUtil.STORAGE_URL, "comWarehouseName");
        q("仓库货位", ConnectUtil.QZC_STORAGESIZE_CONDITION, "name");
        q("商品", ConnectUtil.GOODSLIST_URL, "goodsName");
        q("选择商品", ConnectUtil.GOODSLIST_URL, "goodsName");
        q("线路", ConnectUtil.GETCARRUNWAY, "name");
        q("出票单位", ConnectUtil.INVOICE_GETISSUINGUNITLIST, "name");
        q("税号", ConnectUtil.INVOICE_TAX_NUMBER, "taxNum");
        q("用途", ConnectUtil.ADDGOODS_UseURl, "name");
        q("分类", ConnectUtil.ADDGOODS_CLASSURl, "className");
        q("联系人", ConnectUtil.ORDER_ACCEPT_GETLINKPERSON, "clientPersonnelName");
        q("费用类型", ConnectUtil.GETCHARGETYPES, "name");
        q("拜访类型", ConnectUtil.VISIT_TYPE, "name");
    }

    /** 带 addBttag "2" 的调用方按条件等待的返回码 */
    private static final Map<String, Integer> TAG_CODES = new HashMap<String, Integer>();

    static {
        // Looked up with the raw QUERYTITLE and only when addBttag is "2"; 品牌1 with addBttag "2"
        // returns 11, while 品牌1 without it falls through to 2.
        TAG_CODES.put("类型", 10);
        TAG_CODES.put("分类", 10);
        TAG_CODES.put("品牌1", 11);
        TAG_CODES.put("用途", 12);
        TAG_CODES.put("工厂", 14);
    }

    /** 不向服务器查询的固定条件：条件名 -> {id, name, id, name …} */
    private static final Map<String, String[]> LOCAL = new HashMap<String, String[]>();

    static {
        // Each pair is id then name, so each array must have even length; these titles have no
        // QUERIES entry, so they never reach the server.
        LOCAL.put("模板类别", new String[]{"0", "日报", "1", "周报", "2", "月报"});
        LOCAL.put("确认标志", new String[]{"0", "未确认", "1", "已确认"});
        LOCAL.put("作废标志", new String[]{"0", "未作废", "1", "已作废"});
    }

    /**
     * Registers a title with its relative url and the name of the parameter that carries the
     * search text; a repeated title replaces the earlier entry.
     */
    private static void q(String title, String url, String nameParam) {
        QUERIES.put(title, new String[]{url, nameParam});
    }

    /**
     * Filled by ViewUtils.inject in onCreate, which must run after initContentView so these ids
     * exist in the layout.
     */
    @ViewInject(R.id.et_input)
    private EditText etInput;
    @ViewInject(R.id.btn_search)
    private Button btnSearch;
    @ViewInject(R.id.lv_clientinfo_query)
    private PullToRefreshListView lvQuery;

    /**
     * JSON rows in list order; names holds each row's label at the same index and is what the
     * adapter shows, so the two lists must grow and clear together.
     */
    private final List<JSONObject> rows = new ArrayList<JSONObject>();
    /** 付款方式的未结算属性：所选行的付款方式属性在其中时，调用方显示使用余额 */
    private JSONArray unBalanceValues = new JSONArray();
    private final List<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /**
     * True when opened with QUERYACTIVITY: a tap returns the row instead of opening client
     * details.
     */
    private boolean isQuery;
    /**
     * {url, search parameter name} from QUERIES, or null for local and unknown titles; getData
     * assumes it is set.
     */
    private String[] query;
    /**
     * Next page to request; a search resets it to 1 and each successful reply advances it by one.
     */
    private int pageNo = 1;
    /**
     * Page count from the last reply, 1 until a reply arrives.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_info_query);
        ViewUtils.inject(this);
        mRadioGroup.setVisibility(View.GONE);
        isQuery = getIntent().getBooleanExtra("QUERYACTIVITY", false);
        String queryTitle = getIntent().getStringExtra("QUERYTITLE");
        if (queryTitle == null) {
            queryTitle = "客户";
        }
        // Cuts everything from the first '(', '（' or '+' onward: "公司(2)" gives 公司 and "付款方式+"
        // gives 付款方式.
        String baseTitle = queryTitle.replaceAll("[(（+].*$", "");
        String title1 = getIntent().getStringExtra("TITLE1");
        mTextViewTitle.setText(title1 != null ? title1 : "选择" + baseTitle);
        // Lookup order is base title joined with the TITLE extra, then the full title, then the
        // base title; 客户 with TITLE ClientOfInCome gets its own url, 客户(2) its own entry, and
        // 公司(2) falls back to 公司. A missing TITLE makes a key ending in "/null", which matches
        // nothing.
        query = QUERIES.get(baseTitle + "/" + getIntent().getStringExtra("TITLE"));
        if (query == null) {
            query = QUERIES.get(queryTitle);
        }
        if (query == null) {
            query = QUERIES.get(baseTitle);
        }
        // The adapter is bound to names itself, so changing that list and calling
        // notifyDataSetChanged is how the rows change.
        adapter = new ArrayAdapter<String>(this, R.layout.item_filter_textview, R.id.tv_item_filter, names);
        lvQuery.setAdapter(adapter);
        // Only pull-up is enabled, and it loads the next page; a fresh first page comes from the
        // search button.
        lvQuery.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvQuery.setOnItemClickListener(this);
        lvQuery.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With totalPage 3, pulls fetch pages 2 and 3; pageNo then becomes 4, and the next
                // pull only shows the no-more message.
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(ClientInfoQueryActivity.this, "没有更多内容了");
                    lvQuery.onRefreshComplete();
                }
            }
        });
        btnSearch.setOnClickListener(this);
        // The listener must be in place before the first getData below, since that reply is
        // delivered to it.
        netUtil.setmOnResponseNetFinishListener(new MyOnResponseListener());
        // Local lists are matched on the full QUERYTITLE, not the stripped one.
        String[] local = LOCAL.get(queryTitle);
        if (local != null) {
            for (int i = 0; i < local.length; i += 2) {
                try {
                    rows.add(new JSONObject().put("id", local[i]).put("name", local[i + 1]));
                } catch (Exception ignored) {
                }
                names.add(local[i + 1]);
            }
            // A fixed list has no pages, so pulling is switched off; query is null for these
            // titles, so the search button does nothing either.
            lvQuery.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        // An unknown title shows a message and leaves the list empty, with pulling off.
        if (query == null) {
            ZCUtils.showMsg(this, "暂无可选的" + queryTitle);
            lvQuery.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }
        getData();
    }

    private void getData() {
        // judgeNetWork sets isConnected; offline, the pull spinner is stopped here because no
        // reply will come to stop it.
        judgeNetWork();
        if (!isConnected) {
            lvQuery.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        Bundle extras = getIntent().getExtras();
        // The caller's own filters (comId, depIds, clientId, comWarehouseId …) go to the server as they are.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String extras are sent, and keys starting with QUERY or TITLE stay local,
                // so QUERYTITLE, TITLE and TITLE1 are dropped while formsSign from
                // DayWorkLogActivity reaches the server.
                if (value instanceof String && !key.startsWith("QUERY") && !key.startsWith("TITLE")) {
                    params.addBodyParameter(key, (String) value);
                }
            }
        }
        // Session and paging fields follow the caller's extras; the trimmed search text, possibly
        // empty, goes under the parameter named by query[1].
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter(query[1], etInput.getText().toString().trim());
        // Either callback of MyOnResponseListener dismisses the dialog.
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + query[0], params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                // Searching is skipped when query is null; otherwise the list restarts from page
                // 1, and the old rows are cleared only when that page's reply arrives.
                if (query != null) {
                    pageNo = 1;
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list counts its header as row 0.
        JSONObject row = rows.get(position - 1);
        // A browse-mode tap opens the client's detail with the row's id as clientId.
        if (!isQuery) {
            Intent intent = new Intent(this, ClientInfoDetailNewActivity.class);
            intent.putExtra("clientId", row.optString("id"));
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        // Every field of the row is returned as a string extra under its own key, so callers can
        // read any column, not only the fixed ones below.
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            intent.putExtra(key, row.optString(key));
        }
        // Goods rows name their id and name goodsId and goodsName.
        intent.putExtra("Id", row.optString("id", row.optString("goodsId")));
        // Uses the same fallback as the list label.
        intent.putExtra("Name", name(row));
        // Department id and name fall back from departmentId/departmentName to the comDepartment
        // fields; if both are missing the extra is an empty string.
        intent.putExtra("DepId", row.optString("departmentId", row.optString("comDepartmentId")));
        intent.putExtra("DepName", row.optString("departmentName", row.optString("comDepartmentName")));
        // A client brings its default settlement way, which the order screen reads as TypeId and TypeName.
        intent.putExtra("TypeId", row.optString("sellSettlementWayId"));
        intent.putExtra("TypeName", row.optString("sellSettlementWayName"));
        String queryTitle = getIntent().getStringExtra("QUERYTITLE");
        // Only titles ending in "+" report showCZ, which is true when the row's
        // paymentModeProperty equals any entry of the latest unBalanceValues; property "2" against
        // ["1","2"] gives true.
        if (queryTitle != null && queryTitle.endsWith("+")) {
            boolean showCZ = false;
            for (int i = 0; i < unBalanceValues.length(); i++) {
                showCZ |= unBalanceValues.optString(i).equals(row.optString("paymentModeProperty"));
            }
            intent.putExtra("showCZ", showCZ);
        }
        // The code must match what the caller checks in onActivityResult, as DayWorkLogActivity
        // does with 2.
        setResult(resultCode(queryTitle), intent);
        finish();
    }

    /** 调用方等待的返回码：按条件与 addBttag，欠款期间和判定客户的施工单仓库为 14，费用名称、带 ISNEWGETCOM 的仓库为 3，其余为 2 */
    private int resultCode(String queryTitle) {
        // TAG_CODES wins when it applies; a null QUERYTITLE matches nothing here or below and
        // yields 2.
        Integer code = "2".equals(getIntent().getStringExtra("addBttag")) ? TAG_CODES.get(queryTitle) : null;
        if (code != null) {
            return code;
        }
        if ("欠款期间".equals(queryTitle) || ("施工单仓库".equals(queryTitle) && "ClientOfComJudge".equals(getIntent().getStringExtra("TITLE")))) {
            return 14;
        }
        // 仓库 opened with ISNEWGETCOM true returns 3; without that extra it returns 2.
        boolean three = "费用名称".equals(queryTitle) || ("仓库".equals(queryTitle) && getIntent().getBooleanExtra("ISNEWGETCOM", false));
        return three ? 3 : 2;
    }

    /** 行的名称：name，没有时取该条件的名称字段（商品为 goodsName） */
    private String name(JSONObject row) {
        // A row lacking name is labeled by the search-parameter field, so a 客户 row shows its
        // clientName; the goodsName fallback applies only when query is null.
        return row.optString("name", row.optString(query == null ? "goodsName" : query[1]));
    }

    /**
     * Handles every reply for this screen; both callbacks return early when the activity is
     * finishing.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            lvQuery.onRefreshComplete();
            try {
                JSONObject json = new JSONObject(result);
                if (!"1".equals(json.optString("state"))) {
                    ZCUtils.showMsg(ClientInfoQueryActivity.this, json.optString("message"));
                    return;
                }
                // Page 1 replaces the list and later pages append; clearing here rather than at
                // search time keeps the old rows visible until new ones arrive.
                if (pageNo == 1) {
                    rows.clear();
                    names.clear();
                }
                // pageNo advances only on a successful reply, so a failed page is requested again
                // on the next pull.
                totalPage = json.optInt("totalPage", 1);
                pageNo++;
                // Most lists answer under result; the cost items (CostProductBean) under data.
                JSONArray array = json.has("result") ? json.optJSONArray("result") : json.optJSONArray("data");
                // The refund types answer one comma-joined string, as RefundTypeWindow reads them.
                if (array == null && json.opt("result") instanceof String) {
                    array = new JSONArray();
                    // Splits on runs of commas, so "A,,B" gives two rows, A and B, each wrapped as
                    // {name}.
                    for (String name : json.optString("result").split("(,)+")) {
                        array.put(new JSONObject().put("name", name));
                    }
                }
                if (json.has("unBalanceValues")) {
                    unBalanceValues = json.optJSONArray("unBalanceValues");
                }
                for (int i = 0; array != null && i < array.length(); i++) {
                    rows.add(array.getJSONObject(i));
                    names.add(name(array.getJSONObject(i)));
                }
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
                    ZCUtils.showMsg(ClientInfoQueryActivity.this, "暂无数据");
                }
            } catch (Exception e) {
                // Malformed replies, including array elements that are not objects, end here with
                // a generic message.
                ZCUtils.showMsg(ClientInfoQueryActivity.this, "出现了一些问题，请稍候重试");
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            lvQuery.onRefreshComplete();
            ZCUtils.showMsg(ClientInfoQueryActivity.this, error);
        }
    }
}
