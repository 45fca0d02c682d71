/*
 * Shows a centered popup that runs a local web server while it is open and shows the server's
 * address. On create it wires the two buttons and makes a ServerManager. It then registers that
 * manager for broadcasts and prepares an HTML asset from the title and message. It starts the
 * server only if that step succeeds. CoreService's start, error and stop events return through
 * ServerManager as onServerStart, onError and onServerStop. Dismissing stops the service and
 * unregisters the receiver, which relies on onCreate having set serverManager.
 */
package com.movie.heaven.ui.and_service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;

import base.kit.app.web.html.HtmlAssetHelper;
import app.core.common.util.ChannelUtil;
import app.core.common.util.AppLogger;
import app.core.common.util.ToastUtil;

public class AndServiceDialog extends CenterPopupView implements ServerManager.ServerListener, View.OnClickListener {
    private Activity activity;
    private String title,message;
    private TextView urlView;
    private TextView leftButton,rightButton;
    private ServerManager serverManager;

    private final static String LOG_TAG = "AndServiceDialog";


    public AndServiceDialog(@NonNull Activity activity, String message, String title) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.title = title;
    }

    @Override
    public void onError(String message) {
        // Overwrites the address view with an error label, so the left button may later copy or
        // show this text instead of a URL.
        urlView.setText("错误："+message);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_left:
                // Branches on the message given to the constructor, not on what urlView now shows.
                // For example, a message that contains "http" copies whatever urlView holds, even
                // an error set by onError.
                if(message.contains("加载")){
                    ToastUtil.show("正在加载...请稍后");
                }else if(message.contains("错误")){
                    ToastUtil.show(message);
                }else if(message.contains("http")){
                    ChannelUtil.copyText(activity,urlView.getText().toString());
                    ToastUtil.show("已复制："+urlView.getText().toString());
                }else{
                    ToastUtil.show(urlView.getText().toString());
                }
                break;
            case R.id.tv_right:
                dismiss();
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_and_service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        urlView = findViewById(R.id.url);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The manager keeps the activity both to register the receiver and to start and stop
        // CoreService.
        serverManager = new ServerManager(activity);

        serverManager.setListener(this);
        // Registration happens before startServer, so the receiver is already listening when the
        // service sends its started broadcast.
        serverManager.registerReceiver();
        boolean isSuccess = HtmlAssetHelper.prepare(activity, "and_service_dplayer.html", title, message);


        // If the asset could not be prepared, no server starts and urlView keeps the text the
        // layout gave it.
        if (isSuccess) {
            serverManager.startServer();
        }

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        serverManager.stopServer();
        serverManager.unregisterReceiver();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onServerStop() {
        AppLogger.log(LOG_TAG, "onServerStop: 服务已停止");
    }

    @Override
    public void onServerStart(String ip) {
        urlView.setText("http://" + ip + ":" + CoreService.PORT);
    }

}
