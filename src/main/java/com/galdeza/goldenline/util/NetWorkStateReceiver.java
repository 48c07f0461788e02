/*
 * Turns connectivity broadcasts into integer codes passed to an optional listener: 16386 when
 * Wi-Fi is connected, 16385 for connected mobile data, and 16387 otherwise. Below API 21 it reads
 * the Wi-Fi and mobile network info directly and reports once. From API 21 it walks every network
 * that ConnectivityManager returns, and it can report several times for one broadcast.
 */
package com.galdeza.goldenline.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetWorkStateReceiver extends BroadcastReceiver{
    private final String TAG="NetWorkStateReceiver";
    /**
     * May be null, and then every callback is skipped.
     */
    private NetworkStateListener listener=null;

    public interface NetworkStateListener{
        /**
         * 网络状态改变返回
         * @param networkState 目前网络状态
         */
        void onNetworkStateChanged(int networkState);
    }

    public NetWorkStateReceiver(NetworkStateListener listener){
        this.listener=listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: 网络状态发生变化");
        // getAllNetworks and getNetworkInfo(Network) exist only from API 21, which is why the code
        // splits here.
        if (android.os.Build.VERSION.SDK_INT<21) {
            // API level 小于 21
            //创建ConnectivityManager对象
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //创建NetworkInfo对象获取网络信息
            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is tested first, so when both are connected only 16386 is sent.
            if (wifiNetworkInfo!=null&&wifiNetworkInfo.isConnected()){
                //wifi已连接
                if (listener!=null){
                    listener.onNetworkStateChanged(16386);
                }
            }
            else if (mobileNetworkInfo!=null&&mobileNetworkInfo.isConnected()){
                //移动网络已连接
                if (listener!=null){
                    listener.onNetworkStateChanged(16385);
                }
            }
            else{
                //无网络
                if (listener!=null){
                    listener.onNetworkStateChanged(16387);
                }
            }
        }
        else{
            //API level 不小于 21
            Log.d(TAG, "onReceive: API level 大于23");
            //首先判断是哪个网络连通
            ConnectivityManager manager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The listener gets one callback per network, in array order, so one broadcast can
            // produce several calls. An empty array produces a single 16387.
            Network [] networks=manager.getAllNetworks();
            // With an empty array the loop below does not run, so this is the only callback.
            if (networks.length==0&&listener!=null){
                listener.onNetworkStateChanged(16387);
            }
            StringBuilder sb=new StringBuilder();
            // Becomes true once any earlier network in the array was connected. It is updated only
            // at the end of each pass, so a network's own state never silences its own report.
            boolean connected=false;
            for (int i=0;i<networks.length;i++){
                NetworkInfo info=manager.getNetworkInfo(networks[i]);
                sb.append(info.getTypeName()+" connect is "+info.isConnected());
                // A network that is not connected reports 16387 only while no network before it
                // in the array was connected, so the last callback never hides a connection.
                if ((info.getType()==ConnectivityManager.TYPE_MOBILE&&info.isConnected())){
                    if (listener!=null){
                        listener.onNetworkStateChanged(16385);
                    }
                }
                else if ((info.getType()==ConnectivityManager.TYPE_WIFI&&info.isConnected())){
                    if (listener!=null){
                        listener.onNetworkStateChanged(16386);
                    }
                }
                else if (!connected){
                    if (listener!=null){
                        listener.onNetworkStateChanged(16387);
                    }
                }
                connected|=info.isConnected();
            }
        }
    }
}
