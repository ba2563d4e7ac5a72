/*
 * Builds a product filter panel with six categories: type, brand (stored as tag ids), spec,
 * figure, mouth size and speed level. Each category keeps its chosen ids in a string field and
 * shows its chosen names in a TextView. The five categories other than type each have a grid with
 * its own ChoiceNameAdapter. Changing one category clears the categories after it and calls
 * getChoiceList, which posts every current id to the server; the response refills the grids
 * through mOnResponseNetFinishListener. Type, and the full lists behind each grid's look-up
 * action, open child fragments over center_layout that report back through callbacks, and Enter
 * hands all ids and label texts to ChoiceCallBack before popping this fragment.
 */
package com.solrinix.app.client.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.client.adapter.ChoiceNameAdapter;
import com.solrinix.app.client.bean.ChoiceBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

public class ChoiceFragment extends BaseFragment {
    public static final String TAG = "ChoiceFragment";
    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Clicking this view pops the fragment without calling mChoiceCallBack, so nothing chosen here
     * is reported.
     */
    private View mView;
    private TextView mTvType;
    private TextView mTvBrand;
    private TextView mTvSpec;
    private TextView mTvFigure;
    private TextView mTvMouthSize;
    private TextView mTvSpeedLevel;
    private HeaderGridView mGvBrand;
    private HeaderGridView mGvSpec;
    private HeaderGridView mGvFigure;
    private HeaderGridView mGvMouthSize;
    private HeaderGridView mGvSpeedLevel;
    private LinearLayout mLlType;
    private LinearLayout mLlBrand;
    private LinearLayout mLlSpec;
    private LinearLayout mLlFigure;
    private LinearLayout mLlMouthSize;
    private LinearLayout mLlSpeedLevel;
    private ImageView mIvBrand;
    private ImageView mIvSpec;
    private ImageView mIvFigure;
    private ImageView mIvMouthSize;
    private ImageView mIvSpeedLevel;
    private TextView mTvReset;
    private TextView mTvEnter;
    /**
     * The speed level and mouth size containers are hidden or shown again when a type is picked or
     * the filters are reset; the four below are hidden only from arguments in initData.
     */
    private LinearLayout ll_SpeedLevel_all;
    private LinearLayout ll_MouthSize_all;
    private LinearLayout ll_Brand_all;//如果等于商品标签，那么品牌隐藏（点从主界面点商品标签进来，也要隐藏）
    private LinearLayout ll_Spec_all;//如果等于商品规格，那么规格隐藏（点从主界面点商品规格进来，也要隐藏）
    private LinearLayout ll_Figure_all;//如果等于商品花纹，那么花纹隐藏
    private LinearLayout ll_type_all;//如果等于商品类型，那么类型隐藏

    /**
     * Read from arguments and passed to every child fragment; getChoiceList sends it only when
     * Constant.SHOP_COMIDS is null or empty.
     */
    private String comId = "";
    private String mClassId = "";
    /**
     * Receives the final selection when Enter is clicked; if it is null, Enter only pops the
     * fragment.
     */
    private ChoiceCallBack mChoiceCallBack;

    public ChoiceCallBack getChoiceCallBack() {
        return mChoiceCallBack;
    }

    public void setChoiceCallBack(ChoiceCallBack choiceCallBack) {
        mChoiceCallBack = choiceCallBack;
    }

    /**
     * Parameters come in id/name pairs, in the order type, brand, spec, figure, mouth size, speed
     * level; the names are the text of the matching labels at the moment Enter is clicked.
     */
    public interface ChoiceCallBack {
        void choiceCallBack(String typeId, String typeName, String brandId, String brandName, String specId, String specName, String figureId, String figureName,
                            String mouthSizeId, String mouthSizeName, String speedLevelId, String speedLevelName);
    }

    /**
     * Current selection per category, in whatever form the adapters' getCheckIds or the child
     * callbacks return; every one of them is sent on each request, and the click handlers clear
     * them in cascade order.
     */
    private String mTypeIds = "";
    private String mTagIds = "";
    private String mStandardIds = "";
    private String mMouthSizeIds = "";
    private String mPatternIds = "";
    private String mSpeedLevelIds = "";
    /**
     * Taken from arguments and never changed here; it is forwarded to each request and to most
     * child fragments.
     */
    private String goodsName = "";
    /**
     * One adapter per grid; each keeps its own checked ids and names, which the handlers read back
     * into the id fields and labels.
     */
    private ChoiceNameAdapter mBrandAdapter;
    private ChoiceNameAdapter mSpecAdapter;
    private ChoiceNameAdapter mFigureAdapter;
    private ChoiceNameAdapter mMouthSizeAdapter;
    private ChoiceNameAdapter mSpeedLevelAdapter;

    private String searchType = "";//搜索类型
    private String searchTypeItemId = "";//搜索类型对应条目Id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_choice, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData sets adapters on grids that initView has found, setListener
        // attaches listeners to those views and adapters, and the first request runs last so that
        // it carries the ids restored from arguments.
        initView(view);
        initData();
        setListener();

        // Flag "0" is the same flag sent after a type change or a reset, so the first load fills
        // every grid for the restored selection.
        getChoiceList("0");
    }

    private void initView(View view) {
        mView = view.findViewById(R.id.vView);
        mTvType = view.findViewById(R.id.tvType);
        mTvBrand = view.findViewById(R.id.tvBrand);
        mTvSpec = view.findViewById(R.id.tvSpec);
        mTvFigure = view.findViewById(R.id.tvFigure);
        mTvMouthSize = view.findViewById(R.id.tvMouthSize);
        mTvSpeedLevel = view.findViewById(R.id.tvSpeedLevel);

        mGvBrand = view.findViewById(R.id.gvBrand);
        mGvSpec = view.findViewById(R.id.gvSpec);
        mGvFigure = view.findViewById(R.id.gvFigure);
        mGvMouthSize = view.findViewById(R.id.gvMouthSize);
        mGvSpeedLevel = view.findViewById(R.id.gvSpeedLevel);

        mLlType = view.findViewById(R.id.llType);
        mLlBrand = view.findViewById(R.id.llBrand);
        mLlSpec = view.findViewById(R.id.llSpec);
        mLlFigure = view.findViewById(R.id.llFigure);
        mLlMouthSize = view.findViewById(R.id.llMouthSize);
        mLlSpeedLevel = view.findViewById(R.id.llSpeedLevel);
        ll_SpeedLevel_all = view.findViewById(R.id.ll_SpeedLevel_all);
        ll_MouthSize_all = view.findViewById(R.id.ll_MouthSize_all);
        ll_Brand_all = view.findViewById(R.id.ll_Brand_all);
        ll_Spec_all = view.findViewById(R.id.ll_Spec_all);
        ll_Figure_all = view.findViewById(R.id.ll_Figure_all);
        ll_type_all = view.findViewById(R.id.ll_type_all);
        mIvBrand = view.findViewById(R.id.ivBrand);
        mIvSpec = view.findViewById(R.id.ivSpec);
        mIvFigure = view.findViewById(R.id.ivFigure);
        mIvMouthSize = view.findViewById(R.id.ivMouthSize);
        mIvSpeedLevel = view.findViewById(R.id.ivSpeedLevel);

        mTvReset = view.findViewById(R.id.tvReset);
        mTvEnter = view.findViewById(R.id.tvEnter);
    }

    private void initData() {
        // Each grid gets its own adapter so that its check state and its data list stay separate.
        mBrandAdapter = new ChoiceNameAdapter(getActivity());
        mSpecAdapter = new ChoiceNameAdapter(getActivity());
        mFigureAdapter = new ChoiceNameAdapter(getActivity());
        mMouthSizeAdapter = new ChoiceNameAdapter(getActivity());
        mSpeedLevelAdapter = new ChoiceNameAdapter(getActivity());

        // The brand grid starts in mode 3 and the others in mode 2; the header click handlers in
        // mOnClickListener switch each grid between these two modes.
        mBrandAdapter.setShowType(3);
        mSpecAdapter.setShowType(2);
        mFigureAdapter.setShowType(2);
        mMouthSizeAdapter.setShowType(2);
        mSpeedLevelAdapter.setShowType(2);

        mGvBrand.setAdapter(mBrandAdapter);
        mGvSpec.setAdapter(mSpecAdapter);
        mGvFigure.setAdapter(mFigureAdapter);
        mGvMouthSize.setAdapter(mMouthSizeAdapter);
        mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);

        // With no arguments, every id field and label keeps its empty default and the panel starts
        // unfiltered.
        if (getArguments() != null) {
            comId = getArguments().getString("comId");
            mClassId = getArguments().getString("classId");
            mTypeIds = getArguments().getString("typeIds");
            mTagIds = getArguments().getString("tagIds");
            mStandardIds = getArguments().getString("standardIds");
            mPatternIds = getArguments().getString("patternIds");
            mMouthSizeIds = getArguments().getString("mouthSizeIds");
            mSpeedLevelIds = getArguments().getString("speedLevelIds");
            searchType = getArguments().getString("searchType");
            searchTypeItemId = getArguments().getString("searchTypeItemId");
            goodsName = getArguments().getString("goodsName");

            //进入搜索界面的分类，如果等于标签Id的话，品牌隐藏，类型，规格，花纹，以此类推！！
            if (!TextUtils.isEmpty(searchTypeItemId)) {
                // Runs only when searchTypeItemId is non-empty, and hides the section that
                // searchType names. For example, "jcStandard" hides the spec container and its
                // grid. "jcType" hides only the type container, because type has no grid.
                if (searchType.equals("jcTag")) {//标签
                    ll_Brand_all.setVisibility(View.GONE);
                    mGvBrand.setVisibility(View.GONE);
                } else if (searchType.equals("jcType")) { //类型
                    ll_type_all.setVisibility(View.GONE);
                } else if (searchType.equals("jcStandard")) {//规格
                    ll_Spec_all.setVisibility(View.GONE);
                    mGvSpec.setVisibility(View.GONE);
                } else if (searchType.equals("jcPattern")) {//花纹
                    ll_Figure_all.setVisibility(View.GONE);
                    mGvFigure.setVisibility(View.GONE);
                } else if (searchType.equals("jcMouthSize")) {//口寸
                    ll_MouthSize_all.setVisibility(View.GONE);
                    mGvMouthSize.setVisibility(View.GONE);
                }
            }

            //点击主页面进来的品牌筛选,要隐藏
            if (!TextUtils.isEmpty(getArguments().getString("mBrandList_out")))
            {
                // A non-empty "mBrandList_out" hides the brand section no matter what searchType
                // holds, so both rules can apply at once.
                ll_Brand_all.setVisibility(View.GONE);
                mGvBrand.setVisibility(View.GONE);
            }
            //点击主页面进来的规格筛选,要隐藏
            if (!TextUtils.isEmpty(getArguments().getString("mSpecList_out")))//如果不等于 规格列表null隐藏
            {
                ll_Spec_all.setVisibility(View.GONE);
                mGvSpec.setVisibility(View.GONE);
            }


            // The name strings pair with the id strings read above and restore both adapter check
            // state and labels, so a reopened panel shows the earlier selection.
            String typeNames = getArguments().getString("typeNames");
            String tagNames = getArguments().getString("tagNames");
            String standardNames = getArguments().getString("standardNames");
            String patternNames = getArguments().getString("patternNames");
            String mouthSizeNames = getArguments().getString("mouthSizeNames");
            String speedLevelNames = getArguments().getString("speedLevelNames");
            // Check ids and names are set before any data list arrives, so the adapters can mark
            // matching items when the first response fills them.
            mBrandAdapter.setCheckIds(mTagIds);
            mBrandAdapter.setCheckNames(tagNames);
            mSpecAdapter.setCheckIds(mStandardIds);
            mSpecAdapter.setCheckNames(standardNames);
            mFigureAdapter.setCheckIds(mPatternIds);
            mFigureAdapter.setCheckNames(patternNames);
            mMouthSizeAdapter.setCheckIds(mMouthSizeIds);
            mMouthSizeAdapter.setCheckNames(mouthSizeNames);
            mSpeedLevelAdapter.setCheckIds(mSpeedLevelIds);
            mSpeedLevelAdapter.setCheckNames(speedLevelNames);
            mTvType.setText(typeNames);
            mTvBrand.setText(tagNames);
            mTvSpec.setText(standardNames);
            mTvFigure.setText(patternNames);
            mTvMouthSize.setText(mouthSizeNames);
            mTvSpeedLevel.setText(speedLevelNames);
        }
    }

    private void setListener() {
        // One shared listener handles every header, button and the alert buttons by switching on
        // the view id.
        mView.setOnClickListener(mOnClickListener);
        mLlType.setOnClickListener(mOnClickListener);
        mLlBrand.setOnClickListener(mOnClickListener);
        mLlSpec.setOnClickListener(mOnClickListener);
        mLlFigure.setOnClickListener(mOnClickListener);
        mLlMouthSize.setOnClickListener(mOnClickListener);
        mLlSpeedLevel.setOnClickListener(mOnClickListener);
        mTvReset.setOnClickListener(mOnClickListener);
        mTvEnter.setOnClickListener(mOnClickListener);
        mBrandAdapter.setOnItemClickListener(mBrandClickListener);
        // Spec handler: a grid tap changes the spec selection and clears figure and mouth size,
        // which come after it in the cascade.
        mSpecAdapter.setOnItemClickListener(new ChoiceNameAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The two conditions together block only a tap on an unchecked item once five are
                // checked. For example, with count 5 and the tapped item unchecked, the message
                // shows and nothing changes; with count 5 and the item checked, the tap goes
                // through and unchecks it.
                if (mSpecAdapter.getSelectCount() >= 5
                        && (mSpecAdapter.getSelectCount() < 5 || !mSpecAdapter.getCheckState(position))) {
                    ZCUtils.showMsg(getActivity(),"最多选择5个");
                    return;
                }
                // setCheckItem toggles the tapped item, and the label and mStandardIds are then
                // read back from the adapter so that they match its state.
                mSpecAdapter.setCheckItem(position);
                mTvSpec.setText(mSpecAdapter.getCheckNames());
                mTvFigure.setText("");
                mTvMouthSize.setText("");
                mStandardIds = mSpecAdapter.getCheckIds();
                // Figure and mouth size choices could depend on the old spec, so their ids, labels
                // and checks are cleared before the request.
                mMouthSizeIds = "";
                mPatternIds = "";
                mFigureAdapter.clearCheck();
                mMouthSizeAdapter.clearCheck();
                // Flag "2" is sent only after a spec change, from a tap or from the look-up
                // callback.
                getChoiceList("2");
            }

            @Override
            public void onLookUpClick(View view, int position) {
                ChoiceOtherFragment choiceOtherFragment = new ChoiceOtherFragment();
                Bundle args = new Bundle();
                args.putString("type", "规格");
                args.putString("comId", comId);
                args.putString("ids", mStandardIds);
                args.putString("classId", mClassId);
                args.putString("typeIds", mTypeIds);
                args.putString("tagIds", mTagIds);
                args.putString("goodsName", goodsName);
                choiceOtherFragment.setArguments(args);
                // add plus addToBackStack keeps this fragment under the child, so Back or a
                // popBackStack in the child returns here with its state intact.
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.add(R.id.center_layout, choiceOtherFragment);
                trans.addToBackStack(null);
                trans.commit();

                // The callback is attached after commit, but commit only schedules the
                // transaction, so the callback is set before the child fragment runs.
                choiceOtherFragment.setChoiceOtherCallBack(new ChoiceOtherFragment.ChoiceOtherCallBack() {
                    @Override
                    public void choiceOtherIdsCallBack(String flag, String ids, String names) {
                        // Same cascade as a grid tap, except the ids and names come from the child
                        // and are pushed into the adapter with setCheckIds and setCheckNames.
                        mTvSpec.setText(names);
                        mTvFigure.setText("");
                        mTvMouthSize.setText("");
                        mStandardIds = ids;
                        mMouthSizeIds = "";
                        mPatternIds = "";
                        mSpecAdapter.setCheckIds(mStandardIds);
                        mSpecAdapter.setCheckNames(names);
                        mFigureAdapter.clearCheck();
                        mMouthSizeAdapter.clearCheck();
                        getChoiceList("2");
                    }
                });
            }
        });
        mFigureAdapter.setOnItemClickListener(new ChoiceNameAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Same five-item limit as the spec grid: once five are checked, only unchecking is
                // allowed.
                if (mFigureAdapter.getSelectCount() >= 5
                        && (mFigureAdapter.getSelectCount() < 5 || !mFigureAdapter.getCheckState(position))) {
                    ZCUtils.showMsg(getActivity(),"最多选择5个");
                    return;
                }
                // A figure change clears only mouth size; spec, brand and type stay as they are.
                mFigureAdapter.setCheckItem(position);
                mTvFigure.setText(mFigureAdapter.getCheckNames());
                mTvMouthSize.setText("");
                mPatternIds = mFigureAdapter.getCheckIds();
                mMouthSizeIds = "";
                mMouthSizeAdapter.clearCheck();
                // Flag "4" marks a figure change.
                getChoiceList("4");
            }

            @Override
            public void onLookUpClick(View view, int position) {
                ChoiceOtherFragment choiceOtherFragment = new ChoiceOtherFragment();
                Bundle args = new Bundle();
                // Figure look-up also passes standardIds, so the child receives every selection
                // made before figure.
                args.putString("type", "花纹");
                args.putString("comId", comId);
                args.putString("ids", mPatternIds);
                args.putString("classId", mClassId);
                args.putString("typeIds", mTypeIds);
                args.putString("tagIds", mTagIds);
                args.putString("standardIds", mStandardIds);
                args.putString("goodsName", goodsName);
                choiceOtherFragment.setArguments(args);
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.add(R.id.center_layout, choiceOtherFragment);
                trans.addToBackStack(null);
                trans.commit();

                choiceOtherFragment.setChoiceOtherCallBack(new ChoiceOtherFragment.ChoiceOtherCallBack() {
                    @Override
                    public void choiceOtherIdsCallBack(String flag, String ids, String names) {
                        mTvFigure.setText(names);
                        mTvMouthSize.setText("");
                        mPatternIds = ids;
                        mMouthSizeIds = "";
                        mFigureAdapter.setCheckIds(mPatternIds);
                        mFigureAdapter.setCheckNames(names);
                        mMouthSizeAdapter.clearCheck();
                        getChoiceList("4");
                    }
                });
            }
        });
        mMouthSizeAdapter.setOnItemClickListener(new ChoiceNameAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mMouthSizeAdapter.getSelectCount() >= 5
                        && (mMouthSizeAdapter.getSelectCount() < 5 || !mMouthSizeAdapter.getCheckState(position))) {
                    ZCUtils.showMsg(getActivity(),"最多选择5个");
                    return;
                }
                // Mouth size is the last category in the cascade, so a change here clears nothing.
                mMouthSizeAdapter.setCheckItem(position);
                mTvMouthSize.setText(mMouthSizeAdapter.getCheckNames());
                mMouthSizeIds = mMouthSizeAdapter.getCheckIds();
                // Flag "3" marks a mouth size change.
                getChoiceList("3");
            }

            @Override
            public void onLookUpClick(View view, int position) {
                ChoiceOtherFragment choiceOtherFragment = new ChoiceOtherFragment();
                Bundle args = new Bundle();
                // Mouth size look-up passes all the earlier selections: type, tag, standard and
                // pattern ids.
                args.putString("type", "口寸");
                args.putString("comId", comId);
                args.putString("ids", mMouthSizeIds);
                args.putString("classId", mClassId);
                args.putString("typeIds", mTypeIds);
                args.putString("tagIds", mTagIds);
                args.putString("standardIds", mStandardIds);
                args.putString("patternIds", mPatternIds);
                args.putString("goodsName", goodsName);
                choiceOtherFragment.setArguments(args);
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.add(R.id.center_layout, choiceOtherFragment);
                trans.addToBackStack(null);
                trans.commit();

                choiceOtherFragment.setChoiceOtherCallBack(new ChoiceOtherFragment.ChoiceOtherCallBack() {
                    @Override
                    public void choiceOtherIdsCallBack(String flag, String ids, String names) {
                        mTvMouthSize.setText(names);
                        mMouthSizeIds = ids;
                        mMouthSizeAdapter.setCheckIds(mMouthSizeIds);
                        mMouthSizeAdapter.setCheckNames(names);
                        getChoiceList("3");
                    }
                });
            }

        });
        // Speed level sits outside the cascade: a change clears nothing and sends no request, so
        // its ids reach the server only with the next request or with Enter.
        mSpeedLevelAdapter.setOnItemClickListener(new ChoiceNameAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mSpeedLevelAdapter.getSelectCount() >= 5
                        && (mSpeedLevelAdapter.getSelectCount() < 5 || !mSpeedLevelAdapter.getCheckState(position))) {
                    ZCUtils.showMsg(getActivity(),"最多选择5个");
                    return;
                }
                mSpeedLevelAdapter.setCheckItem(position);
                mTvSpeedLevel.setText(mSpeedLevelAdapter.getCheckNames());
                mSpeedLevelIds = mSpeedLevelAdapter.getCheckIds();
            }

            @Override
            public void onLookUpClick(View view, int position) {
                ChoiceOtherFragment choiceOtherFragment = new ChoiceOtherFragment();
                Bundle args = new Bundle();
                // Unlike the other look-ups, only comId, the current ids and goodsName are passed,
                // with no class or other category ids.
                args.putString("type", "速度级别");
                args.putString("comId", comId);
                args.putString("ids", mSpeedLevelIds);
                args.putString("goodsName", goodsName);
                choiceOtherFragment.setArguments(args);
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.add(R.id.center_layout, choiceOtherFragment);
                trans.addToBackStack(null);
                trans.commit();

                choiceOtherFragment.setChoiceOtherCallBack(new ChoiceOtherFragment.ChoiceOtherCallBack() {
                    @Override
                    public void choiceOtherIdsCallBack(String flag, String ids, String names) {
                        mTvSpeedLevel.setText(names);
                        mSpeedLevelIds = ids;
                        mSpeedLevelAdapter.setCheckIds(mSpeedLevelIds);
                        mSpeedLevelAdapter.setCheckNames(names);
                    }
                });
            }
        });
        // Every getChoiceList call goes through the shared netUtil, so all responses arrive at
        // this single listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Brand handler, held in a field: a brand change clears spec, figure and mouth size but leaves
     * type and speed level.
     */
    private ChoiceNameAdapter.OnItemClickListener mBrandClickListener = new ChoiceNameAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Five-item limit: with five checked, tapping an unchecked brand shows the message and
            // returns.
            if (mBrandAdapter.getSelectCount() >= 5
                    && (mBrandAdapter.getSelectCount() < 5 || !mBrandAdapter.getCheckState(position))) {
                ZCUtils.showMsg(getActivity(),"最多选择5个");
                return;
            }
            mBrandAdapter.setCheckItem(position);
            mTvBrand.setText(mBrandAdapter.getCheckNames());
            mTvSpec.setText("");
            mTvFigure.setText("");
            mTvMouthSize.setText("");
            // mTagIds holds the brand selection, so brand ids are sent to the server as tagIds.
            mTagIds = mBrandAdapter.getCheckIds();
            mStandardIds = "";
            mMouthSizeIds = "";
            mPatternIds = "";
            mSpecAdapter.clearCheck();
            mFigureAdapter.clearCheck();
            mMouthSizeAdapter.clearCheck();
            // Flag "1" marks a brand change.
            getChoiceList("1");
        }

        @Override
        public void onLookUpClick(View view, int position) {
            // Brand look-up uses its own fragment and passes the type ids under the key "typeId"
            // rather than "typeIds".
            ChoiceBrandFragment choiceBrandFragment = new ChoiceBrandFragment();
            Bundle args = new Bundle();
            args.putString("typeId", mTypeIds);
            args.putString("comId", comId);
            args.putString("ids", mTagIds);
            args.putString("classId", mClassId);
            choiceBrandFragment.setArguments(args);
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.add(R.id.center_layout, choiceBrandFragment);
            trans.addToBackStack(null);
            trans.commit();

            choiceBrandFragment.setChoiceBrandCallBack(new ChoiceBrandFragment.ChoiceBrandCallBack() {
                @Override
                public void choiceBrandCallBack(String ids, String names) {
                    // The callback mirrors a grid tap, but its ids and names replace the adapter's
                    // check state as a whole.
                    mTvBrand.setText(names);
                    mTvSpec.setText("");
                    mTvFigure.setText("");
                    mTvMouthSize.setText("");
                    mTagIds = ids;
                    mStandardIds = "";
                    mMouthSizeIds = "";
                    mPatternIds = "";
                    mBrandAdapter.setCheckIds(mTagIds);
                    mBrandAdapter.setCheckNames(names);
                    mSpecAdapter.clearCheck();
                    mFigureAdapter.clearCheck();
                    mMouthSizeAdapter.clearCheck();
                    getChoiceList("1");
                }
            });
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.llType) {//类型选择
                // Type has no grid; it is chosen only through this child fragment, which gets the
                // current type ids under "id".
                ChoiceTypeFragment choiceTypeFragment = new ChoiceTypeFragment();
                Bundle args = new Bundle();
                args.putString("id", mTypeIds);
                args.putString("comId", comId);
                args.putString("classId", mClassId);
                args.putString("goodsName", goodsName);
                choiceTypeFragment.setArguments(args);
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.add(R.id.center_layout, choiceTypeFragment);
                trans.addToBackStack(null);
                trans.commit();
                choiceTypeFragment.setChoiceTypeCallBack(new ChoiceTypeFragment.ChoiceTypeCallBack() {
                    @Override
                    public void choiceTypeIdCallBack(String ids, String names, String typeName) {

                        // 这几种类型不显示速度级别和口寸
                        if ("服务".equals(typeName) || "油类".equals(typeName) || "礼品".equals(typeName) || "配件".equals(typeName)) {

                            ll_SpeedLevel_all.setVisibility(View.GONE);
                            ll_MouthSize_all.setVisibility(View.GONE);
                        } else {
                            ll_SpeedLevel_all.setVisibility(View.VISIBLE);
                            ll_MouthSize_all.setVisibility(View.VISIBLE);

                            // The mouth size section stays hidden when the panel was opened from a
                            // mouth size search, as initData first set up.
                            if ("jcMouthSize".equals(searchType)) {//口寸
                                ll_MouthSize_all.setVisibility(View.GONE);
                                mGvMouthSize.setVisibility(View.GONE);
                            }

                        }

                        // A new type clears every other category, speed level included, and then
                        // reloads with flag "0".
                        mTvType.setText(names);
                        mTvBrand.setText("");
                        mTvSpec.setText("");
                        mTvFigure.setText("");
                        mTvMouthSize.setText("");
                        mTvSpeedLevel.setText("");
                        mTypeIds = ids;
                        mTagIds = "";
                        mStandardIds = "";
                        mMouthSizeIds = "";
                        mSpeedLevelIds = "";
                        mPatternIds = "";
                        mBrandAdapter.clearCheck();
                        mSpecAdapter.clearCheck();
                        mFigureAdapter.clearCheck();
                        mMouthSizeAdapter.clearCheck();
                        mSpeedLevelAdapter.clearCheck();
                        getChoiceList("0");
                    }
                });
            } else if (id == R.id.llBrand) {//品牌选择
                // Switches the brand grid between modes 2 and 3 and swaps the arrow drawable: mode
                // 3 gets group_up, mode 2 gets group_down.
                if (mBrandAdapter.getShowType() == 2) {
                    mBrandAdapter.setShowType(3);
                    mIvBrand.setBackgroundResource(R.drawable.group_up);
                } else {
                    mBrandAdapter.setShowType(2);
                    mIvBrand.setBackgroundResource(R.drawable.group_down);
                }
            } else if (id == R.id.llSpec) {//规格选择
                if (mSpecAdapter.getShowType() == 2) {
                    mSpecAdapter.setShowType(3);
                    mIvSpec.setBackgroundResource(R.drawable.group_up);
                } else {
                    mSpecAdapter.setShowType(2);
                    mIvSpec.setBackgroundResource(R.drawable.group_down);
                }
            } else if (id == R.id.llFigure) {//花纹选择
                if (mFigureAdapter.getShowType() == 2) {
                    mFigureAdapter.setShowType(3);
                    mIvFigure.setBackgroundResource(R.drawable.group_up);
                } else {
                    mFigureAdapter.setShowType(2);
                    mIvFigure.setBackgroundResource(R.drawable.group_down);
                }
            } else if (id == R.id.llMouthSize) {//口寸选择
                if (mMouthSizeAdapter.getShowType() == 2) {
                    mMouthSizeAdapter.setShowType(3);
                    mIvMouthSize.setBackgroundResource(R.drawable.group_up);
                } else {
                    mMouthSizeAdapter.setShowType(2);
                    mIvMouthSize.setBackgroundResource(R.drawable.group_down);
                }
            } else if (id == R.id.llSpeedLevel) {//速度级别选择
                if (mSpeedLevelAdapter.getShowType() == 2) {
                    mSpeedLevelAdapter.setShowType(3);
                    mIvSpeedLevel.setBackgroundResource(R.drawable.group_up);
                } else {
                    mSpeedLevelAdapter.setShowType(2);
                    mIvSpeedLevel.setBackgroundResource(R.drawable.group_down);
                }
            } else if (id == R.id.tvReset) {//重置
                // Reset shows speed level and mouth size again, hidden earlier by a type choice,
                // but the containers hidden in initData stay hidden.
                ll_SpeedLevel_all.setVisibility(View.VISIBLE);
                ll_MouthSize_all.setVisibility(View.VISIBLE);

                // Repeats the mouth size hiding, so a mouth size search keeps that section hidden
                // after a reset.
                if ("jcMouthSize".equals(searchType)) {//口寸
                    ll_MouthSize_all.setVisibility(View.GONE);
                    mGvMouthSize.setVisibility(View.GONE);
                }

                mTvType.setText("");
                mTvBrand.setText("");
                mTvSpec.setText("");
                mTvFigure.setText("");
                mTvMouthSize.setText("");
                mTvSpeedLevel.setText("");
                // Every id, label and check is cleared, and the request then matches the first
                // load with no arguments.
                mTypeIds = "";
                mTagIds = "";
                mStandardIds = "";
                mMouthSizeIds = "";
                mSpeedLevelIds = "";
                mPatternIds = "";
                mBrandAdapter.clearCheck();
                mSpecAdapter.clearCheck();
                mFigureAdapter.clearCheck();
                mMouthSizeAdapter.clearCheck();
                mSpeedLevelAdapter.clearCheck();
                getChoiceList("0");
            } else if (id == R.id.tvEnter) {//确定
                if (mChoiceCallBack != null) {
                    // Names are read from the labels rather than the adapters, so whatever text
                    // the labels show is what the callback receives.
                    mChoiceCallBack.choiceCallBack(mTypeIds, mTvType.getText().toString(), mTagIds, mTvBrand.getText().toString(), mStandardIds,
                            mTvSpec.getText().toString(), mPatternIds, mTvFigure.getText().toString(), mMouthSizeIds, mTvMouthSize.getText().toString(),
                            mSpeedLevelIds, mTvSpeedLevel.getText().toString());
                }
                // The fragment pops after Enter whether or not a callback was set.
                getFragmentManager().popBackStack();
            } else if (id == R.id.vView) {
                getFragmentManager().popBackStack();
            } else if (id == R.id.btn_alert_ok) {//确定
                // The alert's OK button uses this listener only in the parse failure case in
                // onResponseSucceed, and it finishes every activity after dismissing the dialog.
                alertDialog.dismiss();

                activityManager.finishAllActivity();
            } else if (id == R.id.btn_alert_no) {//取消
                alertDialog.dismiss();
            }
        }
    };
    /**
     * Handles the response to every getChoiceList call; it fills the adapters, or shows a message
     * or an alert.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String msgError) {
            // The response may arrive after the fragment has left its activity or while that
            // activity is finishing; either case returns before any dialog or view is touched.
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                // Any exception while parsing or reading the result is caught below, including a
                // null result object.
                ChoiceBean bean = ParseUtils.parseJson(result, ChoiceBean.class);
                if (bean.getState() == 1) {
                    // Each list replaces its adapter's data only when present, so a category
                    // missing from the response keeps its previous items.
                    if (bean.getResult().getTag() != null) {
                        mBrandAdapter.setDataList(bean.getResult().getTag());
                    }
                    if (bean.getResult().getStandard() != null) {
                        mSpecAdapter.setDataList(bean.getResult().getStandard());
                    }
                    if (bean.getResult().getPattern() != null) {
                        mFigureAdapter.setDataList(bean.getResult().getPattern());
                    }
                    if (bean.getResult().getMouthSize() != null) {
                        mMouthSizeAdapter.setDataList(bean.getResult().getMouthSize());
                    }
                    if (bean.getResult().getSpeedLevel() != null) {
                        mSpeedLevelAdapter.setDataList(bean.getResult().getSpeedLevel());
                    }
                } else {
                    // Any state other than 1 shows the server's message and leaves every grid as
                    // it was.
                    ZCUtils.showMsg(mActivity, bean.getMessage());
                }
            } catch (Exception e) {
                // The alert is built only when alertDialog is null, so repeated failures do not
                // stack dialogs; its cancel button is hidden, leaving OK as the only choice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonNO.setVisibility(View.GONE);
                    mButtonOK.setOnClickListener(mOnClickListener);
                }
            }
        }

        @Override
        public void onResponseFailure(String msgFailure, String msgError) {
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Failure text containing "timed out" or "TimeoutException" gets a timeout message,
            // text containing "refused" gets a server check message, and anything else is shown as
            // it is.
            if (msgFailure.contains("timed out")
                    || msgFailure.contains("TimeoutException")) {
                ZCUtils.showMsg(getActivity(), "连接超时，请稍候重试！");
            } else if (msgFailure.contains("refused")) {
                ZCUtils.showMsg(getActivity(), "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(getActivity(), msgFailure);
            }
        }
    };

    /**
     * Builds the filter request from the current field values, so callers must update the id
     * fields before calling it.
     */
    private void getChoiceList(String searchFlag) {
        RequestParams params = new RequestParams();
        String url = base_url + "/MobilePhoneAction.do?method=searchAllCondition";
        params.addBodyParameter("tokenId", tokenId);
        // When shop ids exist, comId is the default shop id, with null turned into an empty string
        // by null2Length0; otherwise the fragment's own comId is used.
        if (Constant.SHOP_COMIDS != null &&
                Constant.SHOP_COMIDS.size() > 0) {
            params.addBodyParameter("comId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        } else {
            params.addBodyParameter("comId", comId);
        }

        // 分店编号
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));


        // searchFlag tells the server which step triggered the request: "0" for the first load, a
        // type change or a reset, "1" for brand, "2" for spec, "4" for figure and "3" for mouth
        // size.
        params.addBodyParameter("searchFlag", searchFlag);
        params.addBodyParameter("typeIds", mTypeIds); //类型id
        params.addBodyParameter("tagIds", mTagIds); //品牌id
        params.addBodyParameter("standardIds", mStandardIds); //规格id
        params.addBodyParameter("mouthSizeIds", mMouthSizeIds); //口寸id
        // The speed level ids go out under the name goodsLevelIds, not speedLevelIds.
        params.addBodyParameter("goodsLevelIds", mSpeedLevelIds);//速度级别id
        params.addBodyParameter("patternIds", mPatternIds);
        params.addBodyParameter("goodsClassId", mClassId);
        params.addBodyParameter("goodsName", goodsName);
        // These two fixed values are sent on every request, whatever the selection.
        params.addBodyParameter("defaultPageSize", "10");
        params.addBodyParameter("notForbid4Tag", "1");
        netUtil.getNetGetRequest(url, params);
    }


}
