/*
 * Stands in for the Ximalaya Open SDK's PlayableModel (no registry serves the SDK): the type the
 * player's onSoundSwitch hands over; Track is the only kind the app plays.
 */
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {
}
