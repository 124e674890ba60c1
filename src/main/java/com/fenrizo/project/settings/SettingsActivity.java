/*
 * Sets up the settings screen as an edge-to-edge layout with insets and a titled top bar, shows a
 * fixed version label, and hands taps on the privacy, user agreement and feedback rows to one
 * SettingsRowClickListener type.
 */
package com.fenrizo.project.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import unnamed.BaseActivity;
import unnamed.SettingsRowClickListener;

public class SettingsActivity extends BaseActivity {

    @Override
    public final boolean isEdgeToEdge() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        applyWindowInsets(findViewById(R.id.settingsRoot), true, false, true, true);
        applyWindowInsets(findViewById(R.id.settingsTopBar), false, true, false, false);
        setupTopBar(R.id.settingsTopBar, R.string.settings_title);

        ((TextView) findViewById(R.id.tv_version)).setText("1.3");

        // The second argument, 0 to 2, tells the shared listener class which row was tapped.
        findViewById(R.id.settingsPrivacyRow).setOnClickListener(new SettingsRowClickListener(this, 0));
        findViewById(R.id.settingsUserAgreementRow).setOnClickListener(new SettingsRowClickListener(this, 1));
        findViewById(R.id.settingsFeedbackRow).setOnClickListener(new SettingsRowClickListener(this, 2));
    }
}
