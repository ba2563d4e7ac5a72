/*
 * An Android screen for writing a notice with a title, body, type and receivers, storing it on the
 * server and then publishing it. initData picks new or edit mode from the "result" intent extra,
 * and onClick routes every tap. Each network method stores a tag in the inherited `condition`
 * field before sending through `netUtil`. MyOnResponseListener switches on that tag to parse the
 * reply. The publish button is enabled only by a successful save or update. Text edits and new
 * type or receiver picks grey it out again, so the notice must be stored before it can be sent.
 */
package com.solrinix.app.more;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.OperatorTypeBean;
import com.solrinix.app.bean.OperatorTypeBeanNew;
import com.solrinix.app.bean.PoliceResult;
import com.solrinix.app.bean.PoliceTypeBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One activity serves both creating and editing. The title-bar label ("保存" or "修改") and the fields
 * `AlertTag` and `id` together record which stage the notice is in.
 */
public class ReleasePolice extends BaseActivity {
    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton baseBack;//返回按钮
    @ViewInject(R.id.tv_baseactivity_operate)
    private TextView baseRight;//右侧按钮：保存or修改；
    @ViewInject(R.id.et_release_police)
    private EditText et;//公告标题
    @ViewInject(R.id.et_content)
    private EditText etContent;//公告正文
    @ViewInject(R.id.tv_release_type)
    private TextView releaseType;//选择公告类型
    @ViewInject(R.id.tv_receive_people)
    private TextView receivePeople;//公告接收人
    @ViewInject(R.id.btn_release_police)
    private Button btnRelease;//发布公告按钮
    @ViewInject(R.id.tv_addFile)
    private TextView tvSelectFile;//添加附件
    /**
     * A single popup field is shared by the notice-type list and the operator picker. Whichever
     * was built last owns it, and both builders create a new one only when it is null.
     */
    private PopupWindow popupWindow;
    /**
     * Anchor view that both popups drop down from.
     */
    @ViewInject(R.id.view_releasepolice)
    private View view;//popupWindow的展示view
    /**
     * Index of the operator group shown in the picker's left list. Select-all, invert and clear
     * act only on this group's operators.
     */
    int indexOperatorType=0;//popupWindow选中项的位置
    /**
     * Also decides which extras the attachment screen receives: randomNum for a new notice, or id
     * and the entity when editing.
     */
    private int AlertTag=0;//标记，0为发布公告，1为修改公告
    /**
     * The tags 1 to 5 are written into `condition` just before a request is sent. The response
     * handler reads the latest value, so it follows the most recently started request.
     */
    private final int GETTYPE=1;//公告类型的标记
    private final int GETOPERATOR=2;//操作员数据的标记
    private final int SAVEPOLICE=3;//保存公告的标记
    private final int RELEASEPOLICE=4;//发布公告的标记
    private final int ALERTPOLICE=5;//修改公告的标记
    private List<PoliceTypeBean.ResultEntity> policeTypeList=new ArrayList<>();//存放公告类型的集合
    /**
     * Stays null until the first successful operator-group response. The picker and its buttons
     * index into it.
     */
    private List<OperatorTypeBeanNew.DataBean> operatorTypeList1;//存放操作员数据的集合
    /**
     * Ids of the chosen receivers. When editing it is seeded from the existing receivers, and
     * getIdString joins it for the request.
     */
    private ArrayList<String> idList=new ArrayList<>();//存放操作员id的集合
    /**
     * Ids that the invert button unticked. It is passed to the adapter's removeCheck so those rows
     * clear.
     */
    private ArrayList<String> removeidList=new ArrayList<>();//存放删除操作员id的集合
    private String policeTypeId;//存放公告类型id
    private PoliceResult.PoliceResultEntity policeResultEntity;//公告修改时的实体类
    /**
     * Null for a new notice until a save succeeds. Being non-null afterwards marks the notice as
     * stored on the server.
     */
    private String id;//公告id
    private OperatorAdatpterNew operatorAdapterNew;
    /**
     * Range 0 to 999. It is sent with the save request and handed to the attachment screen so
     * uploads can be tied to this draft.
     */
    int randomNum;//随机数，作为上传附件时的唯一标示
    MyOnResponseListener myOnResponseListener =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_release_police);
        // Injection must run before initData and setListener, because both use the annotated view
        // fields.
        ViewUtils.inject(this);
        initData();
        setListener();
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
// 标题栏设置监听
        baseBack.setOnClickListener(this);
        baseRight.setOnClickListener(this);
        releaseType.setOnClickListener(this);
        receivePeople.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        tvSelectFile.setOnClickListener(this);
    }

    private void initData() {
        // A non-null parcel means an existing notice is being edited.
        policeResultEntity = getIntent().getParcelableExtra("result");//判断是否是公告修改界面转来的；
        // Hides the inherited radio group, which this screen does not use.
        mRadioGroup.setVisibility(View.GONE);
        if (policeResultEntity!=null){//当公告不为空，表示从修改界面来的；
           toAlertPolice();
        }else{//反之，则表示是从添加界面来的
            // Math.random() lies in [0,1), so the product lies in [0,1000) and the cast truncates
            // it. For example, 0.4567 becomes 456.7 and then 456.
            randomNum=(int)(Math.random()*1000.0+0.0);//生成随机数
            mTextViewTitle.setText("添加公告");
            baseRight.setText("保存");
            baseRight.setVisibility(View.VISIBLE);//“保存”显示
            // A new notice cannot be published until the save response returns an id.
            btnRelease.setEnabled(false);//按钮置灰，不可点
            btnRelease.setBackgroundColor(Color.GRAY);
        }
        // The listener is registered once here, and every request on this screen reports back
        // through it.
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * 获取值
     */
    private void toAlertPolice() {
        mTextViewTitle.setText("修改公告");
        baseRight.setText("修改");
        AlertTag=1;
        baseRight.setVisibility(View.VISIBLE);//“修改”显示
        id = policeResultEntity.getId();//公告id
        et.setText(policeResultEntity.getTitle());
        // Puts the cursor after the prefilled title, e.g. position 5 for a five-character title.
        et.setSelection(et.getText().toString().length());//输入框中的光标置于末尾
        etContent.setText(policeResultEntity.getContent());
        // Watchers are attached only after setText, so prefilling the fields does not grey out the
        // publish button. Later edits do.
        etContent.addTextChangedListener(new MyTextWatcher());//监听EditText
        et.addTextChangedListener(new MyTextWatcher());
        releaseType.setText(policeResultEntity.getCallBoardTypeName());
        policeTypeId = policeResultEntity.getCallBoardTypeId();//公告类型id
        List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> receiver = policeResultEntity.getReceiver();
        // Precondition: the parcel must carry a non-null receiver list. Its ids are copied so the
        // picker opens with them ticked and an update resends them.
        for (int i=0;i<receiver.size();i++){//储存原有的操作员id
            idList.add(receiver.get(i).getId());
        }
    }

    /**
     * 获取公告类型
     */
    private void findType() {
        // The tag is set before sending so the reply is parsed as a list of notice types.
        condition=GETTYPE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // The blankj helper turns a null shop id into an empty string.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url+"/CallBoardAction.do?method=getCallBoardType";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        // Repeated rapid taps are dropped for every view routed to this handler, including the
        // popup buttons.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back://返回按钮
                finish();
                break;
            case R.id.tv_baseactivity_operate://右侧按钮：先保存再发布
                // The label text picks the action. "保存" creates the notice through SavePolice, and
                // "修改" updates the stored one through AlertPoliceToSave.
                if (baseRight.getText().toString().equals("保存")){
                    judgeNetWork();
                    if (isConnected){
                        SavePolice();
                    }
                }
                if (baseRight.getText().toString().equals("修改")){
                    judgeNetWork();
                    if (isConnected){
                        AlertPoliceToSave();
                    }
                }
                break;
            case R.id.tv_release_type://公告类型的选择
                // When editing, or once a new notice has been saved, picking a new type or receiver
                // counts as a change, so publishing is blocked until the notice is saved again.
                if (AlertTag==1 || id!=null){
                    // Both branches fetch the types. Only a stored or edited notice also greys out
                    // publishing.
                    btnRelease.setEnabled(false);//按钮置灰，不可点
                    btnRelease.setBackgroundColor(Color.GRAY);
                    judgeNetWork();
                    if (isConnected){
                        findType();
                    }
                }else {
                    judgeNetWork();
                    if (isConnected){
                        findType();
                    }
                }
                break;
            case R.id.tv_receive_people://公告接收人的选择
                if (AlertTag==1 || id!=null){
                    btnRelease.setEnabled(false);//按钮置灰，不可点
                    btnRelease.setBackgroundColor(Color.GRAY);
                    judgeNetWork();
                    if (isConnected){
                        // findOperatorType checks the network again before it sends.
                        findOperatorType();
                    }
                }else {
                    judgeNetWork();
                    if (isConnected){
                        findOperatorType();
                    }
                }
                break;
            case R.id.tv_addFile://添加附件
                // Opens the attachment list. The extras depend on whether the notice is new or
                // edited.
                Intent intent = new Intent(this,FileListActivity.class);
                intent.putExtra("AlertTag",AlertTag);
                if (AlertTag==0){
                    intent.putExtra("randomNum",randomNum);
                }else {
                    intent.putExtra("id",id);
                    intent.putExtra("result",policeResultEntity);
                }
                startActivity(intent);
                break;
            case R.id.btn_release_police://发布公告按钮的事件
                judgeNetWork();
                if (isConnected){
                    releasePolice();
                }
                break;
            case R.id.tv_confirm://popupWindow上“确认”按钮的事件
                // Ticked receivers are already in idList from each toggle, so confirming only
                // needs to close the picker.
                getIdString();
                popupWindow.dismiss();
                break;
            case R.id.btn_alert_no://登陆超时对话框 “取消”按键
                // These two cases serve the inherited login-timeout dialog.
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok://登陆超时对话框 “前往登陆”按键
                alertDialog.dismiss();
                activityManager.finishAllActivity();// 退出程序
                break;
            case R.id.btn_selectall://popupWindow上“选中所有”按钮的事件
                // Ticks every operator of the current group and adds its id. The list is
                // deduplicated on each pass. For example, idList [a] with group [a,b] ends as
                // [a,b].
                for (int i=0;i<operatorTypeList1.get(indexOperatorType).getOperatorArray().size();i++){
                    operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).setCheck(true);
                    idList.add(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId());
                    idList=removeRepeatList(idList);//去除集合中重复数据
                    operatorAdapterNew.setCheck(idList);
                    operatorAdapterNew.notifyDataSetChanged();
                }
                break;
            case R.id.btn_selectfalse://popupWindow上“反选”按钮的事件
                for (int i=0;i<operatorTypeList1.get(indexOperatorType).getOperatorArray().size();i++){
                    // Inverts the ticks within the current group. Ticked operators move from
                    // idList to removeidList, and unticked ones move back the other way. For
                    // example, group [a ticked, b] gives idList [b] and removeidList [a].
                    if (operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).isCheck()){//如果本体在原集合中是选中状态，则会在下面添加到“删除id”这个集合中
                        removeidList.add(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId());
                        if (idList.contains(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId())){//如果原集合已经包含了，则删除，不包含则不进行任何操作
                            idList.remove(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId());
                        }
                        idList=removeRepeatList(idList);
                        removeidList=removeRepeatList(removeidList);
                        operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).setCheck(false);
                        operatorAdapterNew.removeCheck(removeidList);
                        operatorAdapterNew.notifyDataSetChanged();
                    }else{
                        if (removeidList.contains(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId())){
                            removeidList.remove(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId());
                        }
                        idList.add(operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).getId());
                        idList=removeRepeatList(idList);
                        removeidList=removeRepeatList(removeidList);
                        operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).setCheck(true);
                        operatorAdapterNew.setCheck(idList);
                        operatorAdapterNew.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 去除list中重复数据的方法
     * @param list
     * @return list
     */
    private ArrayList<String> removeRepeatList(ArrayList<String> list) {
        // Removes duplicates in place and keeps the first occurrence. The inner loop runs from the
        // end, so a removal never shifts an index it has yet to visit. For example, [a,b,a,c,b]
        // becomes [a,b,c,b] when i=0 and [a,b,c] when i=1. The same list object is returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 修改公告并保存
     */
    private void AlertPoliceToSave() {
        condition=ALERTPOLICE;
        RequestParams params = new RequestParams();
        // Falls back to the edited notice's own id when no save has set one.
        if (TextUtils.isEmpty(id)){//id为空时重新获取
            id = policeResultEntity.getId();
        }
        params.addBodyParameter("id", id);
        // Validation runs in order: title, body, type, receivers. The first missing field shows a
        // prompt and no request is sent.
        if (et.getText().toString().equals("")){
            ZCUtils.showMsg(this,"请填写公告标题");
        }else{
            params.addBodyParameter("title", et.getText().toString());
            if (etContent.getText().toString().equals("")){
                ZCUtils.showMsg(this,"请填写公告正文");
            }else{
                params.addBodyParameter("content", etContent.getText().toString());
                Log.e("content",etContent.getText().toString());
                // Maps the displayed type name back to an id, and the last match wins. If the
                // types were never fetched, the list is empty and the id loaded from the entity is
                // kept.
                for (int i=0;i<policeTypeList.size();i++){
                    if (policeTypeList.get(i).getName().equals(releaseType.getText().toString())){
                        policeTypeId=policeTypeList.get(i).getId();
                    }
                }
                if (policeTypeId!=null){
                    params.addBodyParameter("callBoardTypeId",policeTypeId);
                    if (getIdString()!=null){
                        params.addBodyParameter("receivers",getIdString());
                        params.addBodyParameter("tokenId", tokenId);
                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        // The progress dialog appears only when a request is actually sent. Both
                        // listener callbacks dismiss it.
                        myProgressDialog.show();
                        // Unlike SavePolice, this sends the body text exactly as typed, without
                        // converting line breaks or spaces.
                        netUtil.getNetGetRequest(base_url + "/CallBoardAction.do?method=update4App", params);
                    }else{
                        ZCUtils.showMsg(this,"请选择公告接收人");
                    }
                }else{
                    ZCUtils.showMsg(this,"请选择公告类型");
                }
            }
        }
    }
    /**
     * 取出idList集合中的id
     * @return 储存id的字符串（以“，”区分）
     */
    private String getIdString() {
        // Every id is followed by a comma. For example, [a,b] gives "a,b," and an empty list gives
        // "".
        String id = "";
        for (int i = 0; i < idList.size(); i++) {
            id = id + idList.get(i) + ",";
        }
        return id;
    }
    /**
     * 发布公告
     */
    private void releasePolice() {
        condition=RELEASEPOLICE;//标记
        // With no stored id, the prompt tells the user to save first. The wording follows the
        // current label.
        if (id==null){
            if (baseRight.getText().toString().equals("保存")){
                ZCUtils.showMsg(this,"请对公告进行保存");
            }
            if (baseRight.getText().toString().equals("修改")){
                ZCUtils.showMsg(this,"请点击修改对公告进行保存");
            }
        }
        RequestParams params = new RequestParams();
        // Publishing needs only the stored notice id plus the session and shop parameters, because
        // title, body and receivers were sent at save time.
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("appKey","YOUR_APP_KEY");
        params.addBodyParameter("appMasterSecret","YOUR_APP_MASTER_SECRET");
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/CallBoardAction.do?method=sendMessage", params);
    }

    /**
     * 保存公告
     */
    private void SavePolice() {
        condition=SAVEPOLICE;
        RequestParams params = new RequestParams();
        if (et.getText().toString().equals("")){
            ZCUtils.showMsg(this,"请填写公告标题");
        }else{
            params.addBodyParameter("title", et.getText().toString());
            if (etContent.getText().toString().equals("")){
                ZCUtils.showMsg(this,"请填写公告正文");
            }else{
                // Converts plain text to HTML entities for the server. Newlines become "<br/>" and
                // spaces become "&nbsp;". For example, "a b\nc" is sent as "a&nbsp;b<br/>c".
                params.addBodyParameter("content", etContent.getText().toString().replace("\n","<br/>").replace(" ","&nbsp;"));
                // A type counts as chosen only when its id is non-null and non-empty. That id is
                // set by the type popup.
                if (policeTypeId!=null&&!policeTypeId.equals("")){
                    params.addBodyParameter("callBoardTypeId",policeTypeId);
                    if (getIdString()!=null&&!getIdString().equals("")){
                        params.addBodyParameter("receivers",getIdString());
                        params.addBodyParameter("randomNum",randomNum+"");
                        params.addBodyParameter("tokenId", tokenId);
                        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                        myProgressDialog.show();
                        netUtil.getNetGetRequest(base_url + "/CallBoardAction.do?method=save4App", params);
                    }else{
                        ZCUtils.showMsg(this,"请选择公告接收人");
                    }
                }else{
                    ZCUtils.showMsg(this,"请选择公告类型");
                }
            }
        }
    }
    /**
     * 获取操作员类型
     */
    private void findOperatorType() {
        // The network is checked here as well, so this method can also be called directly.
        judgeNetWork();
        if (isConnected){
            condition = GETOPERATOR;
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            myProgressDialog.show();
            netUtil.getNetGetRequest(base_url + "/CallBoardAction.do?method=getOperatorGroupByType", params);
        }
    }
    /**
     * 展示公告类型的PopupWindow
     *
     * @param list
     */
    private void showType(final List<String> list) {
        // The popup is built only when the field is null. The GETTYPE reply nulls the field first,
        // so each fetch builds a fresh list.
        if (popupWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_police_type, null);
            ListView lv = (ListView) contentView.findViewById(R.id.lv_police_type);//popupwindow上的listView
            // Names were added in the same order as policeTypeList, so a row position maps
            // straight back to its bean.
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_tire_textview, list);//listView的适配器
            lv.setAdapter(adapter);
            DisplayMetrics dm = new DisplayMetrics();
            // 取得窗口属性
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;//屏幕宽度
            // The popup takes half the screen width and only the height its rows need.
            popupWindow = new PopupWindow(releaseType,
                    mScreenWidth / 2, LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            popupWindow.setOutsideTouchable(true);//点击外部区域可取消对话框
            popupWindow.setFocusable(true);
            // Without a background drawable, older Android versions do not close a popup on an
            // outside touch.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景，点击外部区域才能关闭
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    // The row position indexes policeTypeList, giving both the name and the id of
                    // the chosen type.
                    PoliceTypeBean.ResultEntity resultEntity = policeTypeList.get(position);
                    String type = resultEntity.getName();//选中的公告类型
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The field is cleared so the next showType call builds a new popup instead of
                    // reusing this one.
                    popupWindow = null;
                    releaseType.setText(type);//将选择的公告类型放入releaseType的text中
                    policeTypeId = resultEntity.getId();
                }
            });
        }
        // Drops the popup down from the anchor view with no offset.
        popupWindow.showAsDropDown(view, 0, 0);
    }
    /**
     * 展示操作员信息的PopupWindow
     */
    public void showOperatorType() {
        // The caller nulls the field first, so the picker is rebuilt from the latest operator data
        // on each fetch.
        if (popupWindow == null) {
            View contentView = View.inflate(this, R.layout.pop_operator_type, null);
            Button btnSelectAll = (Button) contentView.findViewById(R.id.btn_selectall);
            Button btnSelectFalse = (Button) contentView.findViewById(R.id.btn_selectfalse);
            btnSelectAll.setOnClickListener(this);
            btnSelectFalse.setOnClickListener(this);
            TextView tvok = (TextView) contentView.findViewById(R.id.tv_confirm);
            TextView tvno = (TextView) contentView.findViewById(R.id.tv_clear);
            tvok.setOnClickListener(this);
            ListView lv = (ListView) contentView.findViewById(R.id.lv_operator_type);
            final ListView lv2 = (ListView) contentView.findViewById(R.id.lv_operator);
            final OperatorTypeAdapterNew operatorTypeAdapter =new OperatorTypeAdapterNew(this,operatorTypeList1);
            // The right list starts with the first group's operators. The caller guarantees the
            // group list is non-empty.
            operatorAdapterNew = new OperatorAdatpterNew(this,operatorTypeList1.get(0).getOperatorArray());
            // Clear empties both id lists. Tick flags are reset only on the current group's beans.
            tvno.setOnClickListener(new View.OnClickListener() {//popupWindow上清除按钮的点击事件
                @Override
                public void onClick(View v) {
                idList.clear();
                removeidList.clear();
                for (int i=0;i<operatorTypeList1.get(indexOperatorType).getOperatorArray().size();i++){
                    if (operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).isCheck()){
                        operatorTypeList1.get(indexOperatorType).getOperatorArray().get(i).setCheck(false);
                    }
                }
                operatorAdapterNew.notifyDataSetChanged();
                }
            });
            // Pre-ticks operators already in idList, such as receivers loaded from an edited
            // notice.
            operatorAdapterNew.setCheck(idList);
            lv.setAdapter(operatorTypeAdapter);
            lv2.setAdapter(operatorAdapterNew);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int position, long id) {
                    // A new group tap rebuilds the right adapter for that group, ticks rows from
                    // idList, and installs a row listener with the same toggle rules.
                    indexOperatorType=position;
                    Log.e("position","当前点击下标--->"+indexOperatorType);
                    operatorTypeAdapter.setSelectedPosition(position);
                    operatorTypeAdapter.notifyDataSetChanged();
                    final List<OperatorTypeBeanNew.DataBean.OperatorArrayBean> operatorArray = operatorTypeList1.get(position).getOperatorArray();
                    operatorAdapterNew = new OperatorAdatpterNew(ReleasePolice.this,operatorArray);
                    operatorAdapterNew.setCheck(idList);//勾选已选中的操作员
                    lv2.setAdapter(operatorAdapterNew);
                    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (ZCUtils.isFastClick()) {
                                return;
                            }
                            String operatorId = operatorAdapterNew.getItem(position).getId();
                            // Each row's ViewHolder tag exposes its checkbox. The checkbox's
                            // current state decides whether the id is removed from or added to
                            // idList, and the bean flag is kept in step.
                            OperatorAdatpterNew.ViewHolder holder = (OperatorAdatpterNew.ViewHolder) view.getTag();
                            if (holder.mCheckBox.isChecked()) {
                                idList.remove(operatorId);
                                holder.mCheckBox.setChecked(false);
                                operatorTypeList1.get(indexOperatorType).getOperatorArray().get(position).setCheck(false);
                            } else {
                                idList.add(operatorId);
                                holder.mCheckBox.setChecked(true);
                                operatorTypeList1.get(indexOperatorType).getOperatorArray().get(position).setCheck(true);
                            }
                        }
                    });
                }
            });

            // Row listener for the first group. It stays in use until a group is tapped, which
            // replaces it.
            lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (ZCUtils.isFastClick()) {
                        return;
                    }
                    String operatorId = operatorAdapterNew.getItem(position).getId();
                    OperatorAdatpterNew.ViewHolder holder = (OperatorAdatpterNew.ViewHolder) view.getTag();
                    if (holder.mCheckBox.isChecked()) {
                        idList.remove(operatorId);
                        holder.mCheckBox.setChecked(false);
                        operatorTypeList1.get(indexOperatorType).getOperatorArray().get(position).setCheck(false);
                    } else {
                        idList.add(operatorId);
                        operatorTypeList1.get(indexOperatorType).getOperatorArray().get(position).setCheck(true);
                        holder.mCheckBox.setChecked(true);
                    }
                }
            });
            // Unlike the type popup, this one is shown only inside the build block, right after it
            // is created.
            popupWindow =new PopupWindow(this);
            popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            popupWindow.setOutsideTouchable(true);//点击外部区域可取消对话框
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景，点击外部区域才能关闭
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }
    /**
     * 销毁popupWindow
     */
    protected void onDestroy() {
        //窗口存在时先关闭窗口
        if(popupWindow != null){
            // Dismissing an open popup before the activity is destroyed keeps its window from
            // leaking.
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }
    /**
     * 服务器响应
     *
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener{
        @Override
        public void onResponseSucceed(String json,String tag) {
            // Replies that arrive after the screen has started closing are ignored.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();//进度条
            try {
                // The branch is chosen by `condition`, the tag of the latest request.
                switch (condition) {
                    case GETTYPE:
                        PoliceTypeBean policeTypeB = ParseUtils.parseJson(json, PoliceTypeBean.class);
                        // State is compared as a number here. On any other state, the previously
                        // loaded types are kept.
                        if (policeTypeB.getState() == 1) {
                            policeTypeList = policeTypeB.getResult();
                        }
                        if (policeTypeList.size() <= 0) {
                            ZCUtils.showMsg(ReleasePolice.this, "暂无公告类型");
                        } else {
                            List<String> tyLi = new ArrayList<>();//存放公告类型名称(用于公告类型的popupWindow展示)
                            for (int i = 0; i < policeTypeList.size(); i++) {//循环取出公告类型
                                String name = policeTypeList.get(i).getName();
                                tyLi.add(name);
                            }
                            popupWindow = null;
                            showType(tyLi);//展示公告类型
                        }
                        break;
                    case GETOPERATOR:
                        OperatorTypeBeanNew operatorTypes = ParseUtils.parseJson(json, OperatorTypeBeanNew.class);
                        // State is compared as the string "1" for this response.
                        if ("1".equals(operatorTypes.getState())) {
                            operatorTypeList1 = operatorTypes.getData();
                        }
                        if (operatorTypeList1.size() > 0) {
                            popupWindow = null;
                            showOperatorType();
                        } else {
                            ZCUtils.showMsg(ReleasePolice.this, "暂无操作员数据");
                        }
                        break;
                    case SAVEPOLICE:
                        JSONObject jsonObject = new JSONObject(json);
                        String state = jsonObject.getString("state");
                        if (state.equals("1")) {
                            // Result code 1 tells the calling screen the notice list changed.
                            setResult(1);
                            btnRelease.setEnabled(true);//按钮可点
                            btnRelease.setBackgroundColor(Color.parseColor("#31b2ee"));
                            // With id set, later picks of type or receivers grey out publishing
                            // until the next update.
                            id = jsonObject.getString("id");//将id赋值；
                            ZCUtils.showMsg(ReleasePolice.this, jsonObject.getString("message"));
                            // Switching the label makes the next title-bar tap update the stored
                            // notice instead of creating another.
                            baseRight.setText("修改");
                            // The body and title watchers are added only now for a new notice.
                            etContent.addTextChangedListener(new MyTextWatcher());
                            et.addTextChangedListener(new MyTextWatcher());
                        } else if (state.equals("0")) {
                            ZCUtils.showMsg(ReleasePolice.this, jsonObject.getString("message"));
                        }
                        break;
                    case RELEASEPOLICE:
                        JSONObject jb = new JSONObject(json);
                        // A successful publish sets result 1 and closes the screen.
                        if (jb.getString("state").equals("1")) {
                            setResult(1);
                            ZCUtils.showMsg(ReleasePolice.this, "发布成功");
                            finish();
                        } else {
                            ZCUtils.showMsg(ReleasePolice.this, jb.getString("message"));
                        }
                        break;
                    case ALERTPOLICE:
                        JSONObject jb2 = new JSONObject(json);
                        if (jb2.getString("state").equals("1")) {
                            setResult(1);
                            // A successful update re-enables publishing with the stored id.
                            btnRelease.setEnabled(true);//按钮可点
                            btnRelease.setBackgroundColor(Color.parseColor("#31b2ee"));
                            ZCUtils.showMsg(ReleasePolice.this, jb2.getString("message"));
                        } else {
                            ZCUtils.showMsg(ReleasePolice.this, jb2.getString("message"));
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while parsing, including a malformed JSON body, is shown as a
                // login timeout. The dialog is created only while alertDialog is still null, and
                // its OK button closes every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();// 退出程序
                        }
                    });
                }

            }
        }

        @Override
        public void onResponseFailure(String error,String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Errors are sorted by substring. "timed out" or "TimeoutException" gives a retry
            // prompt, "refused" asks to check the server, and anything else is shown as the raw
            // error.
            if (error.contains("timed out")
                    || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ReleasePolice.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ReleasePolice.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReleasePolice.this, error);
            }
        }
    }
    /**
     * 监听EditText
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable arg0) {//编辑框内容改变后回调
            // Any change to the title or body greys out publishing until a later save or update
            // succeeds.
            btnRelease.setEnabled(false);//按钮置灰，不可点
            btnRelease.setBackgroundColor(Color.GRAY);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {}
    }
}
