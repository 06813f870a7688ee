/*
 * A process-wide mutable game id that each GameDetailFragemnt creation overwrites.
 */
package com.tellerel.core.dao

object SpConsts {
    var gid = ""
}
