package com.fenrizo.project.ui.tools;

import unnamed.BaseActivity;

/** Decibel screen: only its toast target (TaskRunnable2 kind 8) exists so far. */
public class DecibelActivity extends BaseActivity {
}
