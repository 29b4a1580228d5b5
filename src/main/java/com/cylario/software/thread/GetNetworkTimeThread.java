package com.cylario.software.thread;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * When run() ends, networkTime holds the response Date header in epoch ms, which is 0 if the header is
 * absent. On any exception it holds the local clock instead.
 */
public class GetNetworkTimeThread extends Thread {

    public long networkTime;

    @Override
    public void run() {
        super.run();
        try {
            URL url = new URL("http://m.baidu.com");
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();// 生成连接对象
            uc.connect(); // 发出连接
            Log.d("获取到的时间", "run: "+uc.getDate());
            networkTime = uc.getDate(); // 取得网站日期时间
            uc.disconnect();
        } catch (Exception e) {
            networkTime = System.currentTimeMillis();
            e.printStackTrace();
        }
    }
}
