// Stand-in for the in-house ad library's (com.braletor.ads) start-up hook, which the application
// reaches by reflection under this exact (misspelt) name.
package com.braletor.ads;

import android.app.Application;
import android.util.Log;

public class AdStarUp {
    static Application sApplication;

    public static void initApplicatcion(Application application) {
        sApplication = application;
        Log.i("AdStarUp", "initApplicatcion " + application.getPackageName());
    }
}
