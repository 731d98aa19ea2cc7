// Stand-in for the module-bootstrap library (not served by any registry here): the members the app uses.
package com.velmelia.bootstrap.bridge;

import android.app.Application;

/** Base of the modules' bootstrap classes; they override onCreate. */
public abstract class BootStrapProxy implements IBootstrap {
    @Override
    public void onCreate(Application application) {
    }
}
