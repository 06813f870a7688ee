/*
 * Plain holders for a named fragment, a tab description and a coded server reply.
 */
package com.tellerel.core.beans

import androidx.fragment.app.Fragment

class GameFragmentNav(val name: String, val fragment: Fragment)

class GameNav(val name: String, val type: Int, val status: String)

class Codes<T>(val code: Int, val message: String, val data: T)
