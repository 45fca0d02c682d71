package com.movie.heaven.server;

import com.yanzhenjie.andserver.annotation.AppInfo;

/**
 * AndServer 的 Gradle 插件会生成这个类和资源 com.movie.heaven.andserver，告诉注解处理器应用包名
 */
@AppInfo("com.movie.heaven")
public final class AndServerAppInfo {
}
