/*
 * Sends collect and cancel requests and reports the results to a ResultListener on the main
 * thread.
 */
package com.tellerel.core.impls

import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.utils.request

object UserImpl {
    fun collect(id: String, type: Int, listener: ResultListener) = request("collect/$id?type=$type") {
        // Code 0 means error, and a failed request also gives code 0; any other code counts as
        // success.
        if (optInt("code") == 0) listener.error(optString("message")) else listener.success(get("data"))
    }

    fun collectCancel(id: String, type: Int, listener: ResultListener) = request("cancel/$id?type=$type") {
        if (optInt("code") == 0) listener.error(optString("message")) else listener.success()
    }
}
