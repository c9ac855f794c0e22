package com.aldevio.gcsshop.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.aldevio.gcsshop.R;

/** A test screen holding one fragment, named by the "fragment" extra, for the fragments no screen of the app holds. */
public class FragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        if (savedInstanceState == null) {
            Fragment f = Fragment.instantiate(this, getIntent().getStringExtra("fragment"));
            getSupportFragmentManager().beginTransaction().add(R.id.content, f).commitNow();
        }
    }

    public Fragment fragment() {
        return getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
