/*
 * Every callback has an empty default, so implementers override only what they need.
 */
package com.tellerel.core.listeners

interface ResultListener {
    fun error(error: String) {}

    fun success() {}

    fun success(bean: Any) {}
}
