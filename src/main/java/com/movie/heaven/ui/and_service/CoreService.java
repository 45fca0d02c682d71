/*
 * An Android service that owns a single AndServer web server, bound to the local address from
 * ProState on port 6677 with a 10-second timeout. The server is built once in onCreate. Each start
 * command either starts it or, if it is already running, broadcasts its address again through
 * ServerManager. The server's listener turns start, exception and stop events into ServerManager
 * broadcasts. Destroying the service shuts the server down.
 */
package com.movie.heaven.ui.and_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.core.common.util.ProState;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

public class CoreService extends Service {

    public static final int PORT = 6677;
    private Server server;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can start this service but cannot bind to it.
        return null;
    }

    // Reports the address again if already running, otherwise starts the server
    private void announceOrStart() {
        // A repeated start command sends the address again, so a receiver registered after the
        // first start still learns it.
        if (server.isRunning()) {
            ServerManager.sendStarted(this, server.getInetAddress().getHostAddress());
        } else {
            server.startup();
        }
    }

    private void stopServer() {
        server.shutdown();
    }

    @Override
    public void onCreate() {
        server = AndServer.webServer(this)
                .inetAddress(ProState.getLocalAddress())
                .port(PORT)
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        // Runs after startup, so the address read here is the one the server
                        // actually bound.
                        String ip = server.getInetAddress().getHostAddress();
                        ServerManager.sendStarted(CoreService.this, ip);
                    }

                    @Override
                    public void onException(Exception e) {
                        ServerManager.sendError(CoreService.this, e.getMessage());
                    }

                    @Override
                    public void onStopped() {
                        ServerManager.sendStopped(CoreService.this);
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        announceOrStart();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the server.
        return START_STICKY;
    }
}
