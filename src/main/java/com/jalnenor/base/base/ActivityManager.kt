/*
 * A process-wide singleton that keeps activities in a stack in the order they were added, treating
 * the top entry as the current one. Removing one activity or clearing them all also finishes the
 * affected activities.
 */
package com.jalnenor.base.base

import android.app.Activity
import java.util.Stack

/**
 * Activity 栈管理类
 */
class ActivityManager private constructor() {

    private val activityStack: Stack<Activity> = Stack<Activity>()

    companion object {
        @get:JvmName("instanceProperty")
        val instance: ActivityManager by lazy { Holder.instance }

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }

    /**
     * Nothing prevents duplicate entries, and Stack.remove drops only the first match.
     */
    public fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activity.finish()
        activityStack.remove(activity)
    }

    public fun currentActivity(): Activity? {
        if (activityStack.isEmpty()) return null
        return activityStack.lastElement()
    }

    /**
     * The holder object defers construction until first access, and the lazy delegate adds a
     * second layer of deferral on top of it.
     */
    private object Holder {
        val instance = ActivityManager()
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }
}
