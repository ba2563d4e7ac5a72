/*
 * Shows up to three company entries (logo and name) fetched from a home-page endpoint, plus a
 * draggable floating layout that opens RedPickCenterActivity when tapped. onActivityCreated checks
 * the network, shows the progress dialog and posts the request. The response callback stores the
 * list in homeFengduBeanDatas and fills the rows, and the logo click handlers later read that list
 * by index. The floating touchLayout is positioned only through its RelativeLayout margins:
 * showOrGoneRedPickBt places it near the right edge, and the touch listener drags it, snaps it to
 * a side on release, or treats a release close to the press point as a tap.
 */
package com.solrinix.app.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.client.ClientNewHomeActivity3;
import com.solrinix.app.client.RedPickCenterActivity;
import com.solrinix.app.client.bean.HomeFengduBean;
import com.solrinix.app.client.utils.CommonUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClientNewHomeFragment3 extends BaseFragment {
    /**
     * Set on ACTION_DOWN to the raw touch point minus the current margin, so during a move the new
     * margin is the raw point minus this offset and the grabbed spot stays under the finger.
     */
    int mX, mY;//按下时触点相对控件边距的偏移
    /**
     * View position at the moment of the press; ACTION_MOVE and ACTION_UP compare against it to
     * tell a drag from a tap.
     */
    int moveX = 0;//按下时控件所在的坐标
    int moveY = 0;
    TableSelectListener tableSelectListener = null;
    RelativeLayout root;
    LinearLayout touchLayout;
    private LinearLayout ll_com_1;
    private ImageView iv_logo1;
    private TextView tv_name1;
    private LinearLayout ll_com_2;
    private ImageView iv_logo2;
    private TextView tv_name2;
    private LinearLayout ll_com_3;
    private ImageView iv_logo3;
    private TextView tv_name3;
    /**
     * Null until a successful response arrives; logo clicks index entries 0 to 2 of this list.
     */
    private List<HomeFengduBean.DatasBean> homeFengduBeanDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_client_new_home3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are bound here, before onActivityCreated sends the request, so the
        // response callback finds every row field already set.
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a network, no request is sent and the rows keep their layout defaults; only a
        // message is shown.
        if (CommonUtils.isNetworkAvailable(mActivity)) {
            // Shown before the request; onResponse and onError dismiss it unless the activity is
            // gone or finishing.
            myProgressDialog.show();
            search4AppHomePage();
        } else {
            ZCUtils.showMsg(mActivity, "请检查网络设置");
        }
    }

    private void initView(View view) {
        ll_com_1 = (LinearLayout) view.findViewById(R.id.ll_com_1);
        iv_logo1 = (ImageView) view.findViewById(R.id.iv_logo1);
        tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        ll_com_2 = (LinearLayout) view.findViewById(R.id.ll_com_2);
        iv_logo2 = (ImageView) view.findViewById(R.id.iv_logo2);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        ll_com_3 = (LinearLayout) view.findViewById(R.id.ll_com_3);
        iv_logo3 = (ImageView) view.findViewById(R.id.iv_logo3);
        tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        touchLayout = view.findViewById(R.id.touchLayout);
        root = view.findViewById(R.id.root);
        ImageView closeRedPackIv = view.findViewById(R.id.closeRedPackIv);
        // Each logo opens ClientNewHomeActivity3 with the comId of the entry at its row index (row
        // 1 uses entry 0). This matches onResponse, which makes row n visible only when the list
        // has at least n entries.
        iv_logo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClientNewHomeActivity3.class);
                intent.putExtra("comId", homeFengduBeanDatas.get(0).getComId());
                startActivity(intent);
            }
        });
        iv_logo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClientNewHomeActivity3.class);
                intent.putExtra("comId", homeFengduBeanDatas.get(1).getComId());
                startActivity(intent);
            }
        });
        iv_logo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ClientNewHomeActivity3.class);
                intent.putExtra("comId", homeFengduBeanDatas.get(2).getComId());
                startActivity(intent);
            }
        });

        // Hides the floating layout until showOrGoneRedPickBt(true) makes it visible again.
        closeRedPackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                touchLayout.setVisibility(View.GONE);
            }
        });

        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so they keep tracking correctly
                // while the view itself moves under the finger.
                int screenX = ((int) event.getRawX());
                int screenY = ((int) event.getRawY());
                switch (event.getAction() & MotionEvent.ACTION_MASK) { //判断触摸动作
                    case MotionEvent.ACTION_DOWN:
                        moveX = (int) v.getX(); //确定按下时的位置
                        moveY = (int) v.getY();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams(); //控件自己里面的参数
                        // Example: a press at raw x 900 with leftMargin 850 gives mX 50; a later
                        // move to raw x 700 gives a left margin of 650.
                        mX = screenX - layoutParams.leftMargin; //触点坐标减去左边距，移动时用它算出控件的新边距
                        mY = screenY - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(moveX - event.getX()) > 5 && Math.abs(moveY - event.getY()) > 5) { //偏差过小时不移动
                            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) v.getLayoutParams(); //通过边距移动控件
                            int left = screenX - mX;
                            int top = screenY - mY;
                            // When the candidate margin would push the view past the left edge,
                            // past display width minus view width, to or above the top, or to or
                            // below root height minus view height, this event leaves the view
                            // where it is.
                            if (left < 0 || left > getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - v.getWidth() || top <= 0 || top >= root.getHeight() - v.getHeight()) { //设置阀值
                                break;
                            }
                            l.leftMargin = left;
                            l.topMargin = top;
                            v.setLayoutParams(l);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(moveX - v.getX()) < 5 && Math.abs(moveY - v.getY()) < 5) { //若抬起时与按下时的位置相同，则执行点击事件
                            startActivity(new Intent(getActivity().getApplicationContext(), RedPickCenterActivity.class));
                        } else { //若不相同，则需要确定边界，决定图片吸边的位置
                            int X;
                            // Snaps by comparing the view's left x with half the display width.
                            // Example: on a 1080 px display with a 150 px wide view, x 600 is
                            // greater than 540, so leftMargin becomes 930; x 300 gives a
                            // leftMargin of 1. Only leftMargin changes, so the vertical position
                            // is kept.
                            if (v.getX() > getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() / 2) {
                                X = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - v.getWidth();
                            } else {
                                X = 1;//吸附到左边界附近一个像素处
                            }
                            RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) v.getLayoutParams();
                            ll.leftMargin = X;
                            v.setLayoutParams(ll);
                        }
                        break;
                }
                // Returning true consumes the whole gesture, so this listener keeps receiving MOVE
                // and UP after the DOWN.
                root.invalidate();
                return true;
            }
        });
    }

    public void setTableSelectListener(TableSelectListener tableSelectListener) {
        this.tableSelectListener = tableSelectListener;
    }

    /**
     * 查询首页公司列表
     */
    protected void search4AppHomePage() {
        // POSTs tokenId and shopComId; StringUtils.null2Length0 sends an empty string when the
        // default shop id is null.
        OkHttpUtils.post().
                url(base_url + "/CjCSFGAppHomePageComAction.do?method=search4AppHomePage").
                addParams("tokenId", tokenId).addParams("shopComId",StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Skips all work, including dismissing the dialog, when the fragment is
                        // detached or its activity is finishing, so views of a closed screen are
                        // not touched.
                        if (getActivity() == null) {
                            return ;
                        }
                        if (getActivity().isFinishing()) {
                            return ;
                        }
                        myProgressDialog.dismiss();
                        try {
                            HomeFengduBean homeFengduBean = ParseUtils.parseJson(response, HomeFengduBean.class);
                            String state = homeFengduBean.getState();
                            // Only state "1" fills the rows; any other state shows the server's
                            // message.
                            if (state.equals("1")) {
                                homeFengduBeanDatas = homeFengduBean.getDatas();
                                // A list of size 1, 2 or more decides how many rows are visible;
                                // an empty list leaves visibility unchanged. Each logo URL is
                                // base_url, a slash, the entry's logo path, and tokenId appended
                                // as an extra query parameter.
                                if (homeFengduBeanDatas!=null){
                                    if (homeFengduBeanDatas.size() == 1) {
                                        ll_com_1.setVisibility(View.VISIBLE);
                                        ll_com_2.setVisibility(View.GONE);
                                        ll_com_3.setVisibility(View.GONE);
                                        tv_name1.setText(homeFengduBeanDatas.get(0).getName());
                                        GlideLoader.getInstance().loadImage(iv_logo1,base_url+"/"+homeFengduBeanDatas.get(0).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                    } else if (homeFengduBeanDatas.size() == 2) {
                                        ll_com_1.setVisibility(View.VISIBLE);
                                        ll_com_2.setVisibility(View.VISIBLE);
                                        ll_com_3.setVisibility(View.GONE);
                                        tv_name1.setText(homeFengduBeanDatas.get(0).getName());
                                        tv_name2.setText(homeFengduBeanDatas.get(1).getName());
                                        GlideLoader.getInstance().loadImage(iv_logo1,base_url+"/"+homeFengduBeanDatas.get(0).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                        GlideLoader.getInstance().loadImage(iv_logo2,base_url+"/"+homeFengduBeanDatas.get(1).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                    } else if (homeFengduBeanDatas.size()> 2) {
                                        ll_com_1.setVisibility(View.VISIBLE);
                                        ll_com_2.setVisibility(View.VISIBLE);
                                        ll_com_3.setVisibility(View.VISIBLE);
                                        tv_name1.setText(homeFengduBeanDatas.get(0).getName());
                                        tv_name2.setText(homeFengduBeanDatas.get(1).getName());
                                        tv_name3.setText(homeFengduBeanDatas.get(2).getName());
                                        GlideLoader.getInstance().loadImage(iv_logo1,base_url+"/"+homeFengduBeanDatas.get(0).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                        GlideLoader.getInstance().loadImage(iv_logo2,base_url+"/"+homeFengduBeanDatas.get(1).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                        GlideLoader.getInstance().loadImage(iv_logo3,base_url+"/"+homeFengduBeanDatas.get(2).getLogoUrl()+"&tokenId="+tokenId,R.drawable.loading_big);
                                    }
                                }
                            } else {
                                ZCUtils.showMsg(mActivity, homeFengduBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception here, including a parse failure or a null state, leads
                            // to the timeout dialog. The alertDialog null check keeps it from
                            // opening twice, and its OK button finishes every activity.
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
                    public void onError(Call call, Exception e, int i) {
                        if (getActivity() == null) {
                            return ;
                        }
                        if (getActivity().isFinishing()) {
                            return ;
                        }
                        myProgressDialog.dismiss();
                        // Shows the exception text itself to the user.
                        ZCUtils.showMsg(mActivity, "arg1:" + e.toString());
                    }
                });


    }


    @Override
    public String getFragmentName() {
        return "ClientNewHomeFragment3";
    }


    /**
     * Builds new LayoutParams instead of reusing the old ones, so any margins set by dragging are
     * replaced. The view is placed 55 dp from the right edge and 50 dp above the vertical middle
     * of the display. Any exception is swallowed, for example when called before initView has set
     * touchLayout.
     */
    public void showOrGoneRedPickBt(boolean isInDiningState) {
        try {
            if (isInDiningState) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth() - Mutils.dip2px(getActivity(), 55);
                layoutParams.topMargin = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2 - Mutils.dip2px(getActivity(), 50);
                touchLayout.setLayoutParams(layoutParams);
                touchLayout.setVisibility(View.VISIBLE);
            } else {
                touchLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Listener type accepted by setTableSelectListener.
     */
    public interface TableSelectListener {
        public void tableSelect(int position);
    }
}
