package com.brarilin.event;

/**
 * An information push arrived (pushType "1"); posted by BaiduPushHandler.
 */
public class InfoPushEvent {
}
