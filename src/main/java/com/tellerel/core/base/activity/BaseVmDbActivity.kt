/*
 * Inflates the layout, then creates the view model and the binding from the subclass's type
 * arguments, and calls initView last, once both are set.
 */
package com.tellerel.core.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

abstract class BaseVmDbActivity<VM : ViewModel, DB : Any>(private val layoutId: Int) : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(layoutId, null)
        setContentView(root)
        // The cast needs a subclass that extends this class directly with concrete type arguments.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(types[0] as Class<VM>)
        // DB must have a public constructor taking one View, and that constructor gets the
        // inflated root.
        mDatabind = (types[1] as Class<DB>).getConstructor(View::class.java).newInstance(root)
        initView(savedInstanceState)
    }
}
