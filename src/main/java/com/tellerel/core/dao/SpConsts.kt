package com.tellerel.core.dao

object SpConsts {
    /** The game whose detail was loaded last. */
    var gid = ""
}
