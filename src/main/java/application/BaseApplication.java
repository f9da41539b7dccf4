package application;

import android.app.Application;

/**
 * The app's Application: once Android has created it (after the manifest's providers), the app
 * starts its own modules.
 */
public abstract class BaseApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        initModules();
    }

    public abstract void initModules();
}
