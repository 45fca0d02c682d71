/*
 * Application class that stores itself as the global context, registers the activity tracker, and
 * starts loading the app config at launch.
 */
package com.movie.heaven.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.movie.heaven.net.config.AppConfigLoader;

import app.core.common.base.activity.stack.ActivityStack;
import app.core.common.data.UserInfo;
import app.core.common.util.StrUtil;

public class MyApp extends Application {
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code reached from the next lines can use getContext and
        // SpUtil; getContext returns null before onCreate.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        //启动时获取APP配置
        new AppConfigLoader().load();
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean isLogin() {
        // Logged in means a non-empty stored token.
        return !StrUtil.isEmpty(UserInfo.getToken());
    }

    public static boolean getIsDebug() {
        // Reads the debuggable flag of the installed build at run time.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
