/*
 * Shows a static about screen whose only behavior is a toolbar with the about title and a back
 * arrow that acts like the system back button.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if(mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar's own title is cleared so that only the toolbar title set next is
            // shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
