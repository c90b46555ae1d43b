/*
 * Keeps one blocking paho MqttClient for the broker in Constants. connect() creates it lazily and
 * release() drops it. Incoming payloads are decoded as UTF-8 and passed to whatever handler is set
 * when they arrive. The session is clean, so subscriptions are lost with the connection: callers
 * must connect first and then subscribe. subscribeMsg, publish and disconnect do nothing while
 * disconnected. Every MqttException is only logged.
 */
package com.zd.kuntaibao.util.mqtt;

import android.content.Context;

import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One connection to the live rooms' MQTT broker (Constants.MQTT_BROKER, from the app's settings),
 * on the paho client. Messages of the subscribed topics go to the MessageHandlerCallBack.
 */
public class MQTTManager {

    private MqttClient client;
    private MessageHandlerCallBack callBack;

    public MQTTManager(Context context) {
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Connects with a fresh client id; after release() it makes a new client.
     */
    public void connect() {
        try {
            if (client == null) {
                // The random suffix gives each new client its own id, because a broker drops an
                // existing connection when another client connects with the same id.
                client = new MqttClient(Constants.MQTT_BROKER, "kuntaibao-" + UUID.randomUUID().toString().substring(0, 12), new MemoryPersistence());
                client.setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable cause) {
                        // This only logs; nothing here reconnects, so connect() must be called
                        // again.
                        LogUtils.e("MQTT connection lost: " + cause);
                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) {
                        // This runs on paho's callback thread; with no handler set, the message is
                        // dropped.
                        if (callBack != null) {
                            callBack.messageSuccess(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
            }
            if (!client.isConnected()) {
                MqttConnectOptions options = new MqttConnectOptions();
                // With a clean session the broker keeps no subscriptions or queued messages across
                // reconnects; the timeout and keep-alive are in seconds.
                options.setCleanSession(true);
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(60);
                // This blocks the calling thread until the client is connected or the attempt
                // fails.
                client.connect(options);
            }
        } catch (MqttException e) {
            LogUtils.e("MQTT connect to " + Constants.MQTT_BROKER + " failed: " + e);
        }
    }

    public void subscribeMsg(String topic, int qos) {
        try {
            if (isConnected()) {
                client.subscribe(topic, qos);
            }
        } catch (MqttException e) {
            LogUtils.e("MQTT subscribe " + topic + " failed: " + e);
        }
    }

    public void setMessageHandlerCallBack(MessageHandlerCallBack callBack) {
        this.callBack = callBack;
    }

    public void publish(String topic, String content, boolean isRetained, int qos) {
        try {
            if (isConnected()) {
                client.publish(topic, content.getBytes(StandardCharsets.UTF_8), qos, isRetained);
            }
        } catch (MqttException e) {
            LogUtils.e("MQTT publish " + topic + " failed: " + e);
        }
    }

    public void disconnect() {
        try {
            if (isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            LogUtils.e("MQTT disconnect failed: " + e);
        }
    }

    /**
     * Frees the client; connect() makes a new one.
     */
    public void release() {
        try {
            if (client != null) {
                if (client.isConnected()) {
                    // close() fails on a connected client, so the client is forced off the broker
                    // first.
                    client.disconnectForcibly();
                }
                client.close();
            }
        } catch (MqttException e) {
            LogUtils.e("MQTT close failed: " + e);
        }
        // The field is cleared even when closing failed, so the next connect() builds a fresh
        // client.
        client = null;
    }
}
