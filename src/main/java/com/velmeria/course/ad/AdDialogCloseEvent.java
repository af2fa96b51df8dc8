package com.velmeria.course.ad;

/**
 * Posted on the event bus when an interstitial ad request is skipped.
 */
public class AdDialogCloseEvent {
}
