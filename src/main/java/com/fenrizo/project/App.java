/*
 * Application subclass that, after the framework's own onCreate, hands itself to AppInitializer
 * once per process start.
 */
package com.fenrizo.project;

import android.app.Application;

import unnamed.AppInitializer;

/** Application 入口。 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化应用级组件
        AppInitializer.INSTANCE.init(this);
    }
}
