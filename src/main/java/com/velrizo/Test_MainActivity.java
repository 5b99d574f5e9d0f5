/*
 * Demo screen that wires four buttons to the ad helper MyAdView: showing an interstitial, starting
 * a banner, closing it, and showing an icon list. onCreate first stores the activity in a static
 * field. It then starts the Umeng online config and update check, creates the MyAdView instance
 * and registers the click listeners. Each listener posts its work through runOnUiThread and
 * reaches MyAdView through the stored activity. onResume and onPause forward to MobclickAgent.
 */
package com.velrizo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import air.com.lhyy.knowfruit.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.velrizo.tools.LogTools;

public class Test_MainActivity extends Activity {

    /**
     * Set in onCreate and read inside the click Runnables. There `this` would be the anonymous
     * listener or Runnable, so the static field is what gives MyAdView.getInstance the activity.
     */
    static Test_MainActivity _activity = null;

    Context context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_back);

        _activity = this;

        context = this;

        // 友盟
        MobclickAgent.updateOnlineConfig(this);
        UmengUpdateAgent.update(this);

        // 普通插屏
        MyAdView.getInstance(this);
        // The four buttons are looked up by the resource ids given here, so the layout must
        // contain views with these ids or the cast and setOnClickListener will fail.
        Button btnShowInsText = (Button) findViewById(R.color.doding_full_button);
        btnShowInsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogTools.v(this, "");
                // onClick already runs on the main thread, and runOnUiThread runs the Runnable at
                // once when called from that thread, so the ad call happens within the click.
                Test_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("", "");
                        MyAdView.getInstance(_activity).ShowChaPing();
                    }
                });

            }
        });

        // banner 关闭
        Button btnCloseBannerText = (Button) findViewById(R.color.doding_close);
        btnCloseBannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogTools.v(this, "");
                Test_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("", "");
                        // getInstance is called and its result dropped, then the static
                        // closeBanner is invoked; the banner and icon-list handlers below follow
                        // the same two-step pattern.
                        MyAdView.getInstance(_activity);
                        MyAdView.closeBanner();
                    }
                });

            }
        });
        // banner 显示
        Button btnShowBannerOpenText = (Button) findViewById(R.color.doding_download);
        btnShowBannerOpenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogTools.v(this, "");
                Test_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("", "");
                        MyAdView.getInstance(_activity);
                        MyAdView.startBanner();
                    }
                });

            }
        });
        // 图标列表 显示
        Button btnShowIconListText = (Button) findViewById(R.color.doding_full_title);
        btnShowIconListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogTools.v(this, "");
                Test_MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("", "");
                        MyAdView.getInstance(_activity);
                        MyAdView.showIconList();
                    }
                });

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library sees when this
        // screen comes to the front and leaves it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
