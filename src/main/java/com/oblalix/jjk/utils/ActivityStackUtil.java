/*
 * Keeps a static stack of live activities so callers can finish them all, finish only the newest,
 * look one up by class, or finish every activity except one class. Callers push activities and
 * remove them, either by finishing them or through removeActivity.
 */
package com.oblalix.jjk.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStackUtil {
	private static Stack<Activity> activityStack = new Stack<Activity>();

	/**
	 * 结束并移除堆栈中所有activity
	 */
	public static void finishAll() {
		while (!activityStack.isEmpty()) {
			finishTop();
		}
	}

	/**
	 * 删除栈顶的activity
	 */
	public static void finishTop() {
		// pop throws EmptyStackException on an empty stack, so finishTop needs at least one entry;
		// finishAll checks isEmpty before each call.
		Activity top = activityStack.pop();
		if (top != null && !top.isFinishing()) {
			top.finish();
		}
	}

	/**
	 * 从堆栈中删除该activity
	 */
	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 压入堆栈
	 */
	public static void pushActivity(Activity activity) {
		if (activityStack.size() > 0) {
			// Only the current top is compared, so a second instance of the same class pushed
			// right on top is ignored. The same class deeper in the stack can still repeat.
			if (activityStack.peek().getClass() != activity.getClass()) {
				activityStack.push(activity);
			}
		} else {
			activityStack.push(activity);
		}

	}

	/**
	 * 根据类名查询该Activity
	 */
	public static Activity getActivity(Class<? extends Activity> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}

		return null;
	}

	/**
	 * 删除除了指定 Activity外的所有堆栈Activity
	 */
	public static void finishAllExcept(Class<? extends Activity> cls) {
		Stack<Activity> activityaStack = new Stack<Activity>();
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				activityaStack.push(activity);
			} else {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}

		// The replacement stack keeps the matching activities in their original bottom-to-top
		// order.
		activityStack = activityaStack;
	}
}
