/*
 * Connects TextRingtoneSecondActivity's toolbar, ad layout, banner AdView, phrase text and the
 * Play and Save buttons to their views by ID, and unbind nulls the same six fields. A missing view
 * or a view of another type makes findRequiredViewAsType throw, so the layout must provide each
 * ID.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class TextRingtoneSecondActivity_ViewBinding implements Unbinder {
  private TextRingtoneSecondActivity target;

  @UiThread
  public TextRingtoneSecondActivity_ViewBinding(TextRingtoneSecondActivity target, View source) {
    this.target = target;

    // The save dialog's input and buttons are not bound here; the activity looks them up in the
    // dialog itself.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.mAdview = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdview'", AdView.class);
    target.ringtoneTv = Utils.findRequiredViewAsType(source, R.id.ringtone_tv, "field 'ringtoneTv'", TextView.class);
    target.playRingtoneBtn = Utils.findRequiredViewAsType(source, R.id.play_ringtone_btn, "field 'playRingtoneBtn'", Button.class);
    target.saveRingtoneBtn = Utils.findRequiredViewAsType(source, R.id.save_ringtone_btn, "field 'saveRingtoneBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRingtoneSecondActivity target = this.target;
    // Fails on a repeated call because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.adsLayout = null;
    target.mAdview = null;
    target.ringtoneTv = null;
    target.playRingtoneBtn = null;
    target.saveRingtoneBtn = null;
  }
}
