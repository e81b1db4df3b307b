/*
 * Stand-in for StartApp's Ad (an ad service, not rebuilt here): an ad that listeners are told of.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
