/*
 * Hosts the store search screen. It inflates its layout with data binding and places a
 * StoreSearchFragment, built from the intent's initial data, into the root layout.
 */
package com.belroto.meb.search

import android.os.Bundle
import com.belroto.meb.ASKActivity
import com.belroto.meb.R
import unnamed.ActivityStoreSearchMainNewBinding
import androidx.databinding.DataBindingUtil
import unnamed.StoreSearchFragment

class StoreSearchMainNewActivity : ASKActivity() {

    val initialData: StoreSearchInitialData by lazy { intent.getParcelableExtra<StoreSearchInitialData>("intentInitialData") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityStoreSearchMainNewBinding>(
            this,
            R.layout.activity_store_search_main_new
        )

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, so adding it again would create a duplicate.
        if(savedInstanceState == null){
            supportFragmentManager.beginTransaction().apply {
                add(binding.rootLayout.id, StoreSearchFragment.newInstance(initialData), "tag")
            }.commit()
        }
    }
}
