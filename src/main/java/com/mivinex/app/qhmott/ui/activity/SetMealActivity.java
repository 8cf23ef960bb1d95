/*
 * Shows the product ordering screen: a toolbar whose back arrow closes the screen, with a
 * ProductOrderingFragment placed in the container below it. BaseActivity calls initViews after
 * setting the layout and binding, so the toolbar lookup finds its view.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.fragment.ProductOrderingFragment;

/**
 * 套餐: the packages screen.
 */
public class SetMealActivity extends BaseActivity {

    @Override
    protected Object getContentView() {
        return R.layout.activity_set_meal;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        setTitle("产品订购");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on a fresh start; after a recreate the fragment manager
        // restores the one already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_container, new ProductOrderingFragment()).commit();
        }
    }

    @Override
    protected void loadData() {
    }
}
