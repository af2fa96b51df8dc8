package com.velmeria.course.ad;

/**
 * Posted on the event bus when a full-screen video ad has closed or was not shown.
 */
public class AdCloseEvent {
}
