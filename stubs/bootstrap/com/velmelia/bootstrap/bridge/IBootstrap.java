// Stand-in for the module-bootstrap library (not served by any registry here): the members the app uses.
package com.velmelia.bootstrap.bridge;

import android.app.Application;

/** A module's start-up hook, run once when the application starts. */
public interface IBootstrap {
    void onCreate(Application application);
}
