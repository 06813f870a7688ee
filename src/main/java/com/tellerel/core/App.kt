package com.tellerel.core

import android.app.Application
import com.kingja.loadsir.core.LoadSir

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        LoadSir.errorLayout = R.layout.layout_error
    }
}
