/*
 * Lets the user fill in up to ten auxiliary accounting fields and hands the chosen ids and names
 * back to the caller. onCreate reads a title extra that selects one of three modes, shows only the
 * rows whose sign extra equals "1", and seeds each shown row's id and name from the intent.
 * Tapping a row's content opens ClientInfoQueryActivity with a request code unique to that row,
 * and onActivityResult writes the picked id and name back into that row. OK then checks, in a
 * fixed order, that every visible row has an id, and returns all ids and names with result code 2.
 * The title field and the id fields are the state these steps share.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * The title extra decides both which rows can appear and which extras OK returns. Rows 1 to 4
 * serve all three modes, rows 5 to 7 two of them, and rows 8 to 10 only the 辅助核算 mode.
 */
public class CostTypeDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each field holds a view of activity_cost_type_detail
     * until the binder's unbind nulls it.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * For each row N, the container ll_itemN's visibility decides both whether the row shows and
     * whether OK requires it. The caption tv_titleN is never written in this class, and the
     * clickable tv_contentN shows the chosen name.
     */
    @BindView(R.id.ll_item1)
    LinearLayout ll_item1;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.ll_item2)
    LinearLayout ll_item2;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.ll_item3)
    LinearLayout ll_item3;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.ll_item4)
    LinearLayout ll_item4;
    @BindView(R.id.tv_title4)
    TextView tv_title4;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.ll_item5)
    LinearLayout ll_item5;
    @BindView(R.id.tv_title5)
    TextView tv_title5;
    @BindView(R.id.tv_content5)
    TextView tv_content5;
    @BindView(R.id.ll_item6)
    LinearLayout ll_item6;
    @BindView(R.id.tv_title6)
    TextView tv_title6;
    @BindView(R.id.tv_content6)
    TextView tv_content6;
    @BindView(R.id.ll_item7)
    LinearLayout ll_item7;
    @BindView(R.id.tv_title7)
    TextView tv_title7;
    @BindView(R.id.tv_content7)
    TextView tv_content7;
    @BindView(R.id.ll_item8)
    LinearLayout ll_item8;
    @BindView(R.id.tv_title8)
    TextView tv_title8;
    @BindView(R.id.tv_content8)
    TextView tv_content8;
    @BindView(R.id.ll_item9)
    LinearLayout ll_item9;
    @BindView(R.id.tv_title9)
    TextView tv_title9;
    @BindView(R.id.tv_content9)
    TextView tv_content9;
    @BindView(R.id.ll_item10)
    LinearLayout ll_item10;
    @BindView(R.id.tv_title10)
    TextView tv_title10;
    @BindView(R.id.tv_content10)
    TextView tv_content10;
    /**
     * Mode selector, read in onCreate and compared again in onViewClicked; OK does nothing unless
     * it equals one of the three literals.
     */
    private String title;
    /**
     * One picked id per row. Each is seeded from the intent in onCreate, replaced by a picker
     * result and returned on OK; null or empty counts as nothing chosen when OK validates.
     */
    private String comDepartmentId;
    private String comPersonnelId;
    private String clientId;
    private String factoryId;
    private String tongjiId;
    private String productId;
    private String typeId;
    private String tagId;
    private String stardId;
    private String patterId;
    /**
     * Sign extras, read only in onCreate. A row is made visible only when its sign is exactly "1";
     * null, "" or any other value leaves the row as the layout defines it.
     */
    private String assistantClientSign;
    private String assistantManufacturerSign;
    private String assistantStatSign;
    private String assistantItemSign;
    private String assistantGoodsTypeSign;
    private String assistantGoodsTagSign;
    private String assistantGoodsStandardSign;
    private String assistantGoodsPatternSign;
    private String assistantComDepartmentSign;
    private String assistantComPersonnelSign;
    /**
     * Credit-mode counterparts of the first four signs, used only when the title is 贷方辅助核算.
     */
    private String lenderAssistantClientSign;
    private String lenderAssistantManufacturerSign;
    private String lenderAssistantStatSign;
    private String lenderAssistantItemSign;
    /**
     * Company id passed to every picker, under one of two extra keys depending on the row.
     */
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_type_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must follow setContentView: every binding is required, so binding before the layout is
        // inflated would fail on the first id.
        ButterKnife.bind(this);
        // Optional heading. Each recognised mode below overwrites it with the title extra, so it
        // stays visible only when title matches none of the three.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        Intent intent = getIntent();
        // Required: title is compared with equals below without a null check, so starting this
        // screen without a title extra throws a NullPointerException.
        title = intent.getStringExtra("title");
        // Used only when a picker is opened.
        comId = intent.getStringExtra("comId");
        // Debit mode: rows 1 to 7, one per sign read below.
        if (title.equals("借方辅助核算")) {
            tvTitle.setText(title);
            assistantClientSign = intent.getStringExtra("assistantClientSign");//客户     ll_item1 tv_title1 tv_content1    clientId clientName
            assistantManufacturerSign = intent.getStringExtra("assistantManufacturerSign");//厂商     ll_item2 tv_title2 tv_content2  factoryId factoryName
            assistantStatSign = intent.getStringExtra("assistantStatSign");//统计 ll_item3 tv_title3 tv_content3  tongjiId  tongjiName
            assistantItemSign = intent.getStringExtra("assistantItemSign");//项目  ll_item4 tv_title4 tv_content4    productId  productName
            assistantGoodsTypeSign = intent.getStringExtra("assistantGoodsTypeSign");//类型     ll_item5 tv_title5 tv_content5   typeId   typeName
            assistantGoodsStandardSign = intent.getStringExtra("assistantGoodsStandardSign");//规格     ll_item6 tv_title6 tv_content6 stardId  stardName
            assistantGoodsPatternSign = intent.getStringExtra("assistantGoodsPatternSign");//花纹     ll_item7 tv_title7 tv_content7   patterId  patterName
            // The isEmpty test keeps a missing sign, null, from reaching equals. A shown row is
            // prefilled from same-named extras. For example, with assistantClientSign "1",
            // clientId "A7" and clientName "X", row 1 appears showing X and already passes the OK
            // check. With clientId absent, it appears empty and OK asks for a client.
            if (!TextUtils.isEmpty(assistantClientSign) && assistantClientSign.equals("1")) {
                ll_item1.setVisibility(View.VISIBLE);
                clientId = intent.getStringExtra("clientId");
                // A missing name extra passes null, which TextView shows as empty text, while the
                // id may still be present.
                tv_content1.setText(intent.getStringExtra("clientName"));
            }
            if (!TextUtils.isEmpty(assistantManufacturerSign) && assistantManufacturerSign.equals("1")) {
                ll_item2.setVisibility(View.VISIBLE);
                factoryId = intent.getStringExtra("factoryId");
                tv_content2.setText(intent.getStringExtra("factoryName"));
            }
            if (!TextUtils.isEmpty(assistantStatSign) && assistantStatSign.equals("1")) {
                ll_item3.setVisibility(View.VISIBLE);
                tongjiId = intent.getStringExtra("tongjiId");
                tv_content3.setText(intent.getStringExtra("tongjiName"));
            }
            if (!TextUtils.isEmpty(assistantItemSign) && assistantItemSign.equals("1")) {
                ll_item4.setVisibility(View.VISIBLE);
                productId = intent.getStringExtra("productId");
                tv_content4.setText(intent.getStringExtra("productName"));
            }

            if (!TextUtils.isEmpty(assistantGoodsTypeSign) && assistantGoodsTypeSign.equals("1")) {
                ll_item5.setVisibility(View.VISIBLE);
                typeId = intent.getStringExtra("typeId");
                tv_content5.setText(intent.getStringExtra("typeName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsStandardSign) && assistantGoodsStandardSign.equals("1")) {
                ll_item6.setVisibility(View.VISIBLE);
                stardId = intent.getStringExtra("stardId");
                tv_content6.setText(intent.getStringExtra("stardName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsPatternSign) && assistantGoodsPatternSign.equals("1")) {
                ll_item7.setVisibility(View.VISIBLE);
                patterId = intent.getStringExtra("patterId");
                tv_content7.setText(intent.getStringExtra("patterName"));
            }

        } else if (title.equals("贷方辅助核算")) {
            // Credit mode: only rows 1 to 4, driven by the lender sign extras. The id and name
            // extras use the same keys as in debit mode.
            tvTitle.setText(title);
            lenderAssistantClientSign = intent.getStringExtra("lenderAssistantClientSign");//客户     ll_item1 tv_title1 tv_content1    clientId clientName
            lenderAssistantManufacturerSign = intent.getStringExtra("lenderAssistantManufacturerSign");//厂商     ll_item2 tv_title2 tv_content2  factoryId factoryName
            lenderAssistantStatSign = intent.getStringExtra("lenderAssistantStatSign");//统计 ll_item3 tv_title3 tv_content3  tongjiId  tongjiName
            lenderAssistantItemSign = intent.getStringExtra("lenderAssistantItemSign");//项目  ll_item4 tv_title4 tv_content4    productId  productName
            if (!TextUtils.isEmpty(lenderAssistantClientSign) && lenderAssistantClientSign.equals("1")) {
                ll_item1.setVisibility(View.VISIBLE);
                clientId = intent.getStringExtra("clientId");
                tv_content1.setText(intent.getStringExtra("clientName"));
            }
            if (!TextUtils.isEmpty(lenderAssistantManufacturerSign) && lenderAssistantManufacturerSign.equals("1")) {
                ll_item2.setVisibility(View.VISIBLE);
                factoryId = intent.getStringExtra("factoryId");
                tv_content2.setText(intent.getStringExtra("factoryName"));
            }
            if (!TextUtils.isEmpty(lenderAssistantStatSign) && lenderAssistantStatSign.equals("1")) {
                ll_item3.setVisibility(View.VISIBLE);
                tongjiId = intent.getStringExtra("tongjiId");
                tv_content3.setText(intent.getStringExtra("tongjiName"));
            }
            if (!TextUtils.isEmpty(lenderAssistantItemSign) && lenderAssistantItemSign.equals("1")) {
                ll_item4.setVisibility(View.VISIBLE);
                productId = intent.getStringExtra("productId");
                tv_content4.setText(intent.getStringExtra("productName"));
            }

        } else if (title.equals("辅助核算")) {
            // General mode: all ten rows. Rows 8, 9 and 10 are driven by the comDepartment,
            // comPersonnel and tag extras.
            tvTitle.setText(title);
            assistantComDepartmentSign = intent.getStringExtra("assistantComDepartmentSign");//部门 ll_item8 tv_title8 tv_content8
            assistantComPersonnelSign = intent.getStringExtra("assistantComPersonnelSign");//职员 ll_item9 tv_title9 tv_content9
            assistantClientSign = intent.getStringExtra("assistantClientSign");//客户     ll_item1 tv_title1 tv_content1    clientId clientName
            assistantManufacturerSign = intent.getStringExtra("assistantManufacturerSign");//厂商     ll_item2 tv_title2 tv_content2  factoryId factoryName
            assistantStatSign = intent.getStringExtra("assistantStatSign");//统计 ll_item3 tv_title3 tv_content3  tongjiId  tongjiName
            assistantItemSign = intent.getStringExtra("assistantItemSign");//项目  ll_item4 tv_title4 tv_content4    productId  productName
            assistantGoodsTypeSign = intent.getStringExtra("assistantGoodsTypeSign");//类型     ll_item5 tv_title5 tv_content5   typeId   typeName
            assistantGoodsTagSign = intent.getStringExtra("assistantGoodsTagSign");//品牌     ll_item10 tv_title10 tv_content10   tagId   tagName
            assistantGoodsStandardSign = intent.getStringExtra("assistantGoodsStandardSign");//规格     ll_item6 tv_title6 tv_content6 stardId  stardName
            assistantGoodsPatternSign = intent.getStringExtra("assistantGoodsPatternSign");//花纹     ll_item7 tv_title7 tv_content7   patterId  patterName
            // Signs are checked in the order 8, 9, 1 to 5, 10, 6, 7, the same order OK validates
            // them.
            if (!TextUtils.isEmpty(assistantComDepartmentSign) && assistantComDepartmentSign.equals("1")) {
                ll_item8.setVisibility(View.VISIBLE);
                comDepartmentId = intent.getStringExtra("comDepartmentId");
                tv_content8.setText(intent.getStringExtra("comDepartmentName"));
            }
            if (!TextUtils.isEmpty(assistantComPersonnelSign) && assistantComPersonnelSign.equals("1")) {
                ll_item9.setVisibility(View.VISIBLE);
                comPersonnelId = intent.getStringExtra("comPersonnelId");
                tv_content9.setText(intent.getStringExtra("comPersonnelName"));
            }
            if (!TextUtils.isEmpty(assistantClientSign) && assistantClientSign.equals("1")) {
                ll_item1.setVisibility(View.VISIBLE);
                clientId = intent.getStringExtra("clientId");
                tv_content1.setText(intent.getStringExtra("clientName"));
            }
            if (!TextUtils.isEmpty(assistantManufacturerSign) && assistantManufacturerSign.equals("1")) {
                ll_item2.setVisibility(View.VISIBLE);
                factoryId = intent.getStringExtra("factoryId");
                tv_content2.setText(intent.getStringExtra("factoryName"));
            }
            if (!TextUtils.isEmpty(assistantStatSign) && assistantStatSign.equals("1")) {
                ll_item3.setVisibility(View.VISIBLE);
                tongjiId = intent.getStringExtra("tongjiId");
                tv_content3.setText(intent.getStringExtra("tongjiName"));
            }
            if (!TextUtils.isEmpty(assistantItemSign) && assistantItemSign.equals("1")) {
                ll_item4.setVisibility(View.VISIBLE);
                productId = intent.getStringExtra("productId");
                tv_content4.setText(intent.getStringExtra("productName"));
            }

            if (!TextUtils.isEmpty(assistantGoodsTypeSign) && assistantGoodsTypeSign.equals("1")) {
                ll_item5.setVisibility(View.VISIBLE);
                typeId = intent.getStringExtra("typeId");
                tv_content5.setText(intent.getStringExtra("typeName"));
            }
            // Row 10 is handled between rows 5 and 6, matching where OK checks it.
            if (!TextUtils.isEmpty(assistantGoodsTagSign) && assistantGoodsTagSign.equals("1")) {
                ll_item10.setVisibility(View.VISIBLE);
                tagId = intent.getStringExtra("tagId");
                tv_content10.setText(intent.getStringExtra("tagName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsStandardSign) && assistantGoodsStandardSign.equals("1")) {
                ll_item6.setVisibility(View.VISIBLE);
                stardId = intent.getStringExtra("stardId");
                tv_content6.setText(intent.getStringExtra("stardName"));
            }
            if (!TextUtils.isEmpty(assistantGoodsPatternSign) && assistantGoodsPatternSign.equals("1")) {
                ll_item7.setVisibility(View.VISIBLE);
                patterId = intent.getStringExtra("patterId");
                tv_content7.setText(intent.getStringExtra("patterName"));
            }

            // After the per-row checks, all ten ids are reloaded from the intent whatever the
            // signs say. Ids for rows that stay hidden are therefore still carried into the OK
            // result, while their names are never put on screen.
            comDepartmentId = intent.getStringExtra("comDepartmentId");//部门 ll_item8 tv_title8 tv_content8
            comPersonnelId = intent.getStringExtra("comPersonnelId");//职员 ll_item9 tv_title9 tv_content9
            clientId = intent.getStringExtra("clientId");//客户     ll_item1 tv_title1 tv_content1    clientId clientName
            factoryId = intent.getStringExtra("factoryId");//厂商     ll_item2 tv_title2 tv_content2  factoryId factoryName
            tongjiId = intent.getStringExtra("tongjiId");//统计 ll_item3 tv_title3 tv_content3  tongjiId  tongjiName
            productId = intent.getStringExtra("productId");//项目  ll_item4 tv_title4 tv_content4    productId  productName
            typeId = intent.getStringExtra("typeId");//类型     ll_item5 tv_title5 tv_content5   typeId   typeName
            tagId = intent.getStringExtra("tagId");//品牌     ll_item10 tv_title10 tv_content10   tagId   tagName
            stardId = intent.getStringExtra("stardId");//规格     ll_item6 tv_title6 tv_content6 stardId  stardName
            patterId = intent.getStringExtra("patterId");//花纹     ll_item7 tv_title7 tv_content7   patterId  patterName

        }
    }
    /**
     * Left empty; clicks on the bound views reach onViewClicked through the listeners the binder
     * attaches.
     */
    @Override
    public void onClick(View v) {
        //无响应事件
    }
    /**
     * Single handler for back, OK and the ten content views; the binder calls it with the tapped
     * view.
     */
    @OnClick({R.id.ib_back, R.id.tv_ok, R.id.tv_content1, R.id.tv_content2, R.id.tv_content3, R.id.tv_content4, R.id.tv_content5, R.id.tv_content6, R.id.tv_content7, R.id.tv_content8, R.id.tv_content9, R.id.tv_content10})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Closes without calling setResult, so the caller receives RESULT_CANCELED with no
            // data.
            case R.id.ib_back:
                finish();
                break;
            // Branches on the same title as onCreate. With an unrecognised title no branch runs
            // and the screen stays open.
            case R.id.tv_ok:
                if (title.equals("借方辅助核算")) {
                    // A row is required only while its container is VISIBLE. The first visible row
                    // without an id shows its toast and returns, so one problem is reported per
                    // tap. For example, if rows 1 and 3 are visible and only a client is chosen,
                    // the third check fires and the screen stays open.
                    if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    if (ll_item5.getVisibility() == View.VISIBLE && TextUtils.isEmpty(typeId)) {
                        ToastUtil.showShortToast("请选择类型");
                        return;
                    }
                    if (ll_item6.getVisibility() == View.VISIBLE && TextUtils.isEmpty(stardId)) {
                        ToastUtil.showShortToast("请选择规格");
                        return;
                    }
                    if (ll_item7.getVisibility() == View.VISIBLE && TextUtils.isEmpty(patterId)) {
                        ToastUtil.showShortToast("请选择花纹");
                        return;
                    }
                    // Ids come from the fields, and names are read back from the content views, so
                    // both reflect the latest pick. Rows never shown still contribute their id
                    // field, often null, and whatever text their view holds.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("clientId", clientId);
                    returnIntent.putExtra("factoryId", factoryId);
                    returnIntent.putExtra("tongjiId", tongjiId);
                    returnIntent.putExtra("productId", productId);
                    returnIntent.putExtra("typeId", typeId);
                    returnIntent.putExtra("stardId", stardId);
                    returnIntent.putExtra("patterId", patterId);
                    returnIntent.putExtra("clientName", tv_content1.getText().toString());
                    returnIntent.putExtra("factoryName", tv_content2.getText().toString());
                    returnIntent.putExtra("tongjiName", tv_content3.getText().toString());
                    returnIntent.putExtra("productName", tv_content4.getText().toString());
                    returnIntent.putExtra("typeName", tv_content5.getText().toString());
                    returnIntent.putExtra("stardName", tv_content6.getText().toString());
                    returnIntent.putExtra("patterName", tv_content7.getText().toString());

                    // All three modes reply with result code 2, so the caller must test for that
                    // value.
                    setResult(2, returnIntent);
                    finish();
                } else if (title.equals("贷方辅助核算")) {
                    if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    // The credit result carries only the id and name pairs of rows 1 to 4.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("clientId", clientId);
                    returnIntent.putExtra("factoryId", factoryId);
                    returnIntent.putExtra("tongjiId", tongjiId);
                    returnIntent.putExtra("productId", productId);
                    returnIntent.putExtra("clientName", tv_content1.getText().toString());
                    returnIntent.putExtra("factoryName", tv_content2.getText().toString());
                    returnIntent.putExtra("tongjiName", tv_content3.getText().toString());
                    returnIntent.putExtra("productName", tv_content4.getText().toString());
                    // Uses the same result code as debit mode, so the reply code alone does not
                    // reveal the mode.
                    setResult(2, returnIntent);
                    finish();
                } else if (title.equals("辅助核算")) {
                    // Validation order here is 8, 9, 1, 2, 3, 4, 5, 10, 6, 7.
                    if (ll_item8.getVisibility() == View.VISIBLE && TextUtils.isEmpty(comDepartmentId)) {
                        ToastUtil.showShortToast("请选择部门");
                        return;
                    }
                    if (ll_item9.getVisibility() == View.VISIBLE && TextUtils.isEmpty(comPersonnelId)) {
                        ToastUtil.showShortToast("请选择职员");
                        return;
                    }
                    if (ll_item1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(clientId)) {
                        ToastUtil.showShortToast("请选择客户");
                        return;
                    }
                    if (ll_item2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(factoryId)) {
                        ToastUtil.showShortToast("请选择厂商");
                        return;
                    }
                    if (ll_item3.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tongjiId)) {
                        ToastUtil.showShortToast("请选择统计");
                        return;
                    }
                    if (ll_item4.getVisibility() == View.VISIBLE && TextUtils.isEmpty(productId)) {
                        ToastUtil.showShortToast("请选择项目");
                        return;
                    }
                    if (ll_item5.getVisibility() == View.VISIBLE && TextUtils.isEmpty(typeId)) {
                        ToastUtil.showShortToast("请选择类型");
                        return;
                    }
                    if (ll_item10.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tagId)) {
                        ToastUtil.showShortToast("请选择品牌");
                        return;
                    }
                    if (ll_item6.getVisibility() == View.VISIBLE && TextUtils.isEmpty(stardId)) {
                        ToastUtil.showShortToast("请选择规格");
                        return;
                    }
                    if (ll_item7.getVisibility() == View.VISIBLE && TextUtils.isEmpty(patterId)) {
                        ToastUtil.showShortToast("请选择花纹");
                        return;
                    }
                    // The general result carries id and name pairs for all ten rows.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("comDepartmentId", comDepartmentId);
                    returnIntent.putExtra("comPersonnelId", comPersonnelId);
                    returnIntent.putExtra("tagId", tagId);
                    returnIntent.putExtra("clientId", clientId);
                    returnIntent.putExtra("factoryId", factoryId);
                    returnIntent.putExtra("tongjiId", tongjiId);
                    returnIntent.putExtra("productId", productId);
                    returnIntent.putExtra("typeId", typeId);
                    returnIntent.putExtra("stardId", stardId);
                    returnIntent.putExtra("patterId", patterId);
                    returnIntent.putExtra("comDepartmentName", tv_content8.getText().toString());
                    returnIntent.putExtra("comPersonnelName", tv_content9.getText().toString());
                    returnIntent.putExtra("tagName", tv_content10.getText().toString());
                    returnIntent.putExtra("clientName", tv_content1.getText().toString());
                    returnIntent.putExtra("factoryName", tv_content2.getText().toString());
                    returnIntent.putExtra("tongjiName", tv_content3.getText().toString());
                    returnIntent.putExtra("productName", tv_content4.getText().toString());
                    returnIntent.putExtra("typeName", tv_content5.getText().toString());
                    returnIntent.putExtra("stardName", tv_content6.getText().toString());
                    returnIntent.putExtra("patterName", tv_content7.getText().toString());
                    setResult(2, returnIntent);
                    finish();
                }
                break;
            // Each content tap opens the same query screen. The launches differ only in
            // QUERYTITLE, the company key, extra flags and the request code. onActivityResult uses
            // the code to pick the row: 4 to 7 for rows 1 to 4, 8 to 10 for rows 5 to 7, and 11 to
            // 13 for rows 8 to 10.
            case R.id.tv_content1:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                // QUERYACTIVITY true is sent to every picker.
                intent.putExtra("QUERYTITLE", "收款客户");
                intent.putExtra("QUERYACTIVITY", true);
                // Rows 1, 8 and 9 pass the company under comId; the other rows use
                // comId4eqOrIsNull.
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 4);
                break;
            case R.id.tv_content2:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "厂商");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_content3:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "统计");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 6);
                break;
            case R.id.tv_content4:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "项目");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 7);
                break;
            case R.id.tv_content5:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                // Only the type picker also gets addBttag "2", and its reply is accepted with
                // result code 10 rather than 2.
                intent.putExtra("addBttag", "2");
                intent.putExtra("QUERYTITLE", "类型");
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 8);
                break;
            case R.id.tv_content6:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "规格");
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 9);
                break;
            case R.id.tv_content7:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "花纹");
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_content8:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_content9:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "职员");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_content10:
                intent = new Intent(CostTypeDetailActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "品牌");
                intent.putExtra("comId4eqOrIsNull", comId);
                startActivityForResult(intent, 13);
                break;
        }
    }
    /**
     * Fills the row that matches requestCode from the picker's Id and Name extras. No other field
     * changes, so a pick neither validates nor touches other rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A cancelled picker, RESULT_CANCELED, matches no branch and leaves
        // the row unchanged, and data is read only inside a matching branch. For example,
        // requestCode 6 with resultCode 2 sets tongjiId and row 3's text.
        if (requestCode == 4 && resultCode == 2) {
            clientId = data.getStringExtra("Id");
            tv_content1.setText(data.getStringExtra("Name"));
        } else if (requestCode == 5 && resultCode == 2) {
            factoryId = data.getStringExtra("Id");
            tv_content2.setText(data.getStringExtra("Name"));
        } else if (requestCode == 6 && resultCode == 2) {
            tongjiId = data.getStringExtra("Id");
            tv_content3.setText(data.getStringExtra("Name"));
        } else if (requestCode == 7 && resultCode == 2) {
            productId = data.getStringExtra("Id");
            tv_content4.setText(data.getStringExtra("Name"));
        } else if (requestCode == 8 && resultCode == 10) {
            // The type row is the one case accepting result code 10 instead of 2.
            typeId = data.getStringExtra("Id");
            tv_content5.setText(data.getStringExtra("Name"));
        } else if (requestCode == 9 && resultCode == 2) {
            stardId = data.getStringExtra("Id");
            tv_content6.setText(data.getStringExtra("Name"));
        } else if (requestCode == 10 && resultCode == 2) {
            patterId = data.getStringExtra("Id");
            tv_content7.setText(data.getStringExtra("Name"));
        }
        else if (requestCode == 11 && resultCode == 2) {
            // Request codes 11 to 13 fill rows 8, 9 and 10, which only the 辅助核算 mode shows.
            comDepartmentId = data.getStringExtra("Id");
            tv_content8.setText(data.getStringExtra("Name"));
        }
        else if (requestCode == 12 && resultCode == 2) {
            comPersonnelId = data.getStringExtra("Id");
            tv_content9.setText(data.getStringExtra("Name"));
        }
        else if (requestCode == 13 && resultCode == 2) {
            tagId = data.getStringExtra("Id");
            tv_content10.setText(data.getStringExtra("Name"));
        }
    }
}
