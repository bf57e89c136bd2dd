/*
 * Android activity that takes all behavior from Capacitor's BridgeActivity, adding nothing.
 */
package com.syvoro.sahl;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
