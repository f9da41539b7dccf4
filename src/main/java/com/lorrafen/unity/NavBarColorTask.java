/*
 * Sets the activity window's navigation bar back to the color UnityUtils.initialize recorded.
 */
package com.lorrafen.unity;

public final class NavBarColorTask implements Runnable
{

    @Override
    public final void run()
    {
        UnityUtils.activity.getWindow().setNavigationBarColor(UnityUtils.defaultNavBarColor);
    }

}
