// Stand-in for Fabric (a crash-report and sign-in service host): a kit handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
