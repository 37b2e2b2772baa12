/*
 * Connects RecordAudioActivity's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source, checks its type and assigns the matching field;
 * findRequiredViewAsType throws when a view is missing or has another type, and its message names
 * the field. The dialog's EditText and buttons are not bound here, because the activity looks them
 * up itself. unbind nulls the same fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecordAudioActivity_ViewBinding implements Unbinder {
  private RecordAudioActivity target;

  public RecordAudioActivity_ViewBinding(RecordAudioActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.mic_btn, "field 'recordBtn'", ImageButton.class);
    target.deletBtn = Utils.findRequiredViewAsType(source, R.id.delet_btn, "field 'deletBtn'", ImageButton.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecordAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
    target.timer = null;
    target.recordBtn = null;
    target.deletBtn = null;
    target.saveBtn = null;
  }
}
