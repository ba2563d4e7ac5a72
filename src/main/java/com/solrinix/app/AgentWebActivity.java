/*
 * Loads the page named by the "url" intent extra into an AgentWeb view and puts the "title" extra
 * in the header. The header is restyled when the inherited isMall() is true. The settings built by
 * getSettings replace AgentWeb's downloader, so any file the page downloads is forced into a
 * ".pdf" file under the directory from Mutils.getZCPath. The inherited progress dialog shows while
 * the download runs, and a toast reports the path or the failure. Both the header back button and
 * hardware keys first let the web view step back through its history, and the activity closes only
 * when the view cannot step back.
 */
package com.solrinix.app;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebListenerManager;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.io.File;

public class AgentWebActivity extends BaseActivity {
    private LinearLayout ll_webview;
    private AgentWeb mAgentWeb;
    private String filePath;
    private String fileName;
    private TextView mTitle;
    private ImageButton ib_baseactivity_back;
    private RelativeLayout rl_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);

        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        mTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTitle.setText(getIntent().getStringExtra("title"));
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        // In mall mode the header switches to black text, the ib_back icon and a white background.
        // Otherwise the layout's own styling stays.
        if(isMall()){
            mTitle.setTextColor(getResources().getColor(R.color.black));
            ib_baseactivity_back.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
        //创建AgentWeb
        String url = getIntent().getStringExtra("url");
        // The page fills ll_webview. Passing getSettings() here is what installs the custom
        // downloader below, and go(url) starts loading right away.
        mAgentWeb = AgentWeb.with(this)
                //传入AgentWeb的父控件。
                .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .setAgentWebWebSettings(getSettings())// 设置 AgentWebSettings。
                .createAgentWeb()
                .ready()
                .go(url);
        ib_baseactivity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() returns false when the page has no history left, and only then does the
                // activity finish.
                if (!mAgentWeb.back()) {
                    finish();
                }
            }
        });
    }

    /**
     * Left empty because the back button has its own listener set in onCreate.
     */
    @Override
    public void onClick(View v) {

    }

    //创建AgentWeb设置
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            // This field shadows the activity's mAgentWeb. setDownloader reads it for the
            // permission interceptor, so bindAgentWebSupport must have run before any download
            // starts.
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            //自定义下载方法
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The incoming downloadListener is ignored; a DefaultDownloadImpl subclass that
                // builds and queues its own request takes its place.
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(AgentWebActivity.this, webView, mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // The path and name are written to activity fields on every
                                // request, so a later download overwrites the values from an
                                // earlier one.
                                filePath = Mutils.getZCPath(mContext,"duizhangdan");
                                //截取名字
                                fileName = url.substring(url.lastIndexOf("/") + 1);
                                return DownloadImpl.getInstance(AgentWebActivity.this)
                                        .url(url)
                                        .setForceDownload(true)//强制下载
                                        .setUniquePath(false)//不使用唯一路径
                                        .target(new File(filePath, fileName + ".pdf"));
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
                                // The download runs asynchronously, and these callbacks drive the
                                // progress dialog and the result toast.
                                resourceRequest.enqueue(new DownloadListenerAdapter() {

                                    /**
                                     * 下载开始时显示进度框。
                                     * @param url                下载链接
                                     * @param userAgent          UA
                                     * @param contentDisposition ContentDisposition
                                     * @param mimetype           资源的媒体类型
                                     * @param contentLength      文件长度
                                     * @param extra              下载配置
                                     */
                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                                        myProgressDialog.show();
                                    }

                                    /**
                                     * @param url          下载链接
                                     * @param loaded       已经下载的长度
                                     * @param length       文件的总大小
                                     * @param usedTime     耗时 ， 单位毫秒
                                     */
                                    @DownloadingListener.MainThread
                                    @Override
                                    public void onProgress(String url, long loaded, long length, long usedTime) {
                                        // Only forwards to the adapter; no progress numbers are
                                        // shown, only the dialog opened in onStart.
                                        super.onProgress(url, loaded, length, usedTime);
                                    }

                                    /**
                                     * 下载结束时关闭进度框并提示文件路径。
                                     * @param throwable   返回异常
                                     * @param path        文件路径
                                     */
                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        // Runs on success and failure alike; on failure path may
                                        // be null, and the toast then reports the failure.
                                        myProgressDialog.dismiss();
                                        if (throwable != null || path == null) {
                                            ToastUtils.showLong("下载失败");
                                        } else {
                                            ToastUtils.showLong("已下载到" + path);
                                        }
                                        // Hands the outcome to the adapter's default handling so
                                        // its return value is kept.
                                        return super.onResult(throwable, path, url, extra);
                                    }
                                });

                            }
                        });
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyEvent returns true when AgentWeb consumed the key, for example by navigating
        // back in the page. Otherwise the default activity handling applies.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
