package com.tellerel.core.impls

import com.tellerel.core.listeners.ResultListener

object UserImpl {
    fun collect(id: String, type: Int, listener: ResultListener) {}

    fun collectCancel(id: String, type: Int, listener: ResultListener) {}
}
