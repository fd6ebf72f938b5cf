/*
 * Hosts the settings screen. It inflates the simple frame layout through data binding, gives it a
 * SimpleFrameActivityViewModel built from two false flags and TAG, and places a NewSettingFragment
 * in the frame container under TAG.
 */
package com.belroto.meb.setting

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel

import unnamed.ActivitySimpleFrameBinding

class NewSettingActivity : ASKActivity() {
    companion object {
        /**
         * JvmField exposes TAG as a plain static field to Java callers. It also serves as the
         * fragment tag below.
         */
        @JvmField
        var TAG = "setting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivitySimpleFrameBinding>(this, R.layout.activity_simple_frame)
        binding.viewModel = SimpleFrameActivityViewModel(false, false, TAG)
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing fragment, and replacing it again would throw away that restored
        // instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(binding.frameContainer.id, NewSettingFragment.newInstance(), TAG)
                commit()
            }
        }
    }
}
