/*
 * Empty marker class that declares no members.
 */
package com.telrinex.android.bus86.driver;

public final class App_ComponentTreeDeps {
}
