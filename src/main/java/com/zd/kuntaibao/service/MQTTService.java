/*
 * Bound Android service that keeps one MQTT connection for a live room and passes each incoming
 * message payload to a listener. onBind reads an optional live_id extra, creates an MQTTManager,
 * connects, subscribes to "live/<live_id>" at QoS 1 and registers the message callback, then hands
 * back a MsgBinder. Clients get the service from the binder, call setOnRefresh to receive
 * payloads, and may call send, isConnected, reConnected or des. Those four use the manager without
 * a null check, so they need onBind to have run first. A static field records whether an instance
 * exists between onCreate and onDestroy.
 */
package com.zd.kuntaibao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.mqtt.MQTTManager;
import com.zd.kuntaibao.util.mqtt.MessageHandlerCallBack;

public class MQTTService extends Service {

    /**
     * A new manager is created on every onBind, and the later methods all act on this reference.
     */
    MQTTManager instance;
    /**
     * Used as the topic suffix; stays 0 when the bind intent carries no extras, which gives the
     * topic "live/0".
     */
    int live_id = 0;
    /**
     * Only one listener is held. It receives the payload only, and the topic is dropped.
     */
    private OnRefresh onRefresh;

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    public interface OnRefresh {
        void onRefresh(String returnData);
    }

    /**
     * Set in onCreate, cleared in onDestroy. isServiceRunning only checks that this is non-null.
     */
    private static volatile MQTTService service;

    @Override
    public void onCreate() {
        super.onCreate();
        MQTTService.service = this;
    }

    @Override
    public void onDestroy() {
        // Null check is needed because onBind may never have run or may have thrown before
        // creating the manager.
        if (instance != null)
            instance.disconnect();
        MQTTService.service = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null){
                // Bundle.getInt returns 0 when the key is absent.
                live_id = bundle.getInt("live_id");
            }
            instance = new MQTTManager(this);

            // Subscription and callback are set up only when the freshly created manager reports
            // that it is not connected.
            if (!instance.isConnected()) {
                instance.connect();
                // For example, live_id 25 subscribes to "live/25" with QoS 1.
                instance.subscribeMsg("live/" + live_id, 1);

                //设置消息回调
                instance.setMessageHandlerCallBack(new MessageHandlerCallBack() {
                    @Override
                    public void messageSuccess(String topic, String returnMessage) {
                        if (onRefresh != null) {
                            onRefresh.onRefresh(returnMessage);
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
        // A binder is returned even if setup threw, so the client still gets the service object.
        return new MsgBinder();
    }

    public void send(String topic, String content, boolean isRetained, int qos) {
        instance.publish(topic, content, isRetained, qos);
    }

    public class MsgBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    public boolean isConnected() {
        return instance.isConnected();
    }

    /**
     * Tears down and rebuilds the connection on the same manager in a fixed order: disconnect,
     * release, connect, resubscribe to the same topic, then re-register a callback that also logs
     * topic and payload.
     */
    public void reConnected() {
        LogUtils.v("reConnected");
        instance.disconnect();
        instance.release();
        instance.connect();
        instance.subscribeMsg("live/" + live_id, 1);

        //设置消息回调
        instance.setMessageHandlerCallBack(new MessageHandlerCallBack() {
            @Override
            public void messageSuccess(String topic, String returnMessage) {
                LogUtils.v(topic+"          "+returnMessage);
                if (onRefresh != null) {
                    onRefresh.onRefresh(returnMessage);
                }
            }
        });
    }

    /**
     * Disconnects and releases but keeps the manager reference, so reConnected can still reuse it
     * afterwards.
     */
    public void des() {
        instance.disconnect();
        instance.release();
    }

    public static boolean isServiceRunning() {
        return service != null;
    }

}
