/*
 * Links CoreService to a UI listener through app broadcasts. The static send methods pack a
 * command code and optional text into an intent on an action built from the package name. An
 * instance registered on an activity receives that intent in onReceive and calls the matching
 * ServerListener method. The instance also starts and stops CoreService through the same activity.
 * registerReceiver must come before unregisterReceiver, since Android throws when an unregistered
 * receiver is removed.
 */
package com.movie.heaven.ui.and_service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.movie.heaven.app.MyApp;

import app.core.common.util.DeviceUtil;

public class ServerManager extends BroadcastReceiver {

    private static final String EXTRA_CMD = "CMD_KEY";
    private static final String EXTRA_MESSAGE = "MESSAGE_KEY";
    /**
     * Built from the package name when the class loads, so MyApp's context must already be
     * available the first time ServerManager is used.
     */
    private static final String ACTION_RECEIVER = DeviceUtil.getPackageName(MyApp.getContext()) + ".receiver";

    /**
     * Command codes start at 1, so the 0 that onReceive reads for a missing extra matches no case
     * and is ignored.
     */
    private static final int CMD_STARTED = 1;
    private static final int CMD_ERROR = 2;
    private static final int CMD_STOPPED = 3;

    private Activity activity;
    private Intent serviceIntent;
    private ServerListener listener;

    public ServerManager(Activity activity) {
        this.activity = activity;
        this.serviceIntent = new Intent(activity, CoreService.class);
    }

    public static void sendError(Context context, String message) {
        broadcast(context, CMD_ERROR, message);
    }

    public static void sendStarted(Context context, String ip) {
        broadcast(context, CMD_STARTED, ip);
    }

    public static void sendStopped(Context context) {
        sendCommand(context, CMD_STOPPED);
    }

    private static void sendCommand(Context context, int cmd) {
        broadcast(context, cmd, null);
    }

    private static void broadcast(Context context, int cmd, String message) {
        Intent intent = new Intent(ACTION_RECEIVER);
        intent.putExtra(EXTRA_CMD, cmd);
        // Puts the message extra even when it is null, as for a stop. onReceive reads it only for
        // error and started.
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_RECEIVER);
        activity.registerReceiver(this, filter);
    }

    public void setListener(ServerListener listener) {
        this.listener = listener;
    }

    /**
     * startService on a service that is already running triggers CoreService's onStartCommand
     * again, which sends the address again.
     */
    public void startServer() {
        activity.startService(serviceIntent);
    }

    public void stopServer() {
        activity.stopService(serviceIntent);
    }

    public void unregisterReceiver() {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_RECEIVER.equals(action)) {
            int cmd = intent.getIntExtra(EXTRA_CMD, 0);

            switch (cmd) {
                case CMD_ERROR:
                    String errorMessage = intent.getStringExtra(EXTRA_MESSAGE);
                    // Each case checks for a null listener, so a broadcast that arrives before
                    // setListener is dropped silently.
                    if (listener != null) {
                        listener.onError(errorMessage);
                    }
                    break;
                case CMD_STARTED:
                    String ip = intent.getStringExtra(EXTRA_MESSAGE);
                    if (listener != null)
                        listener.onServerStart(ip);
                    break;
                case CMD_STOPPED:
                    if (listener != null)
                        listener.onServerStop();
                    break;
            }
        }
    }

    /**
     * These callbacks run from onReceive, which Android calls on the main thread for a receiver
     * registered this way. Implementations may therefore update views directly.
     */
    public interface ServerListener {
        void onError(String message);
        void onServerStop();
        void onServerStart(String ip);
    }
}
