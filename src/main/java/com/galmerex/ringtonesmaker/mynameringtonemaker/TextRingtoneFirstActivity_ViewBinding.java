/*
 * Connects TextRingtoneFirstActivity's toolbar, banner container, Next text, input field and
 * phrase list to their views by ID, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if a view is absent or of another type, so the layout must contain
 * all five IDs.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextRingtoneFirstActivity_ViewBinding implements Unbinder {
  private TextRingtoneFirstActivity target;

  @UiThread
  public TextRingtoneFirstActivity_ViewBinding(TextRingtoneFirstActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdaptiveContainer = Utils.findRequiredViewAsType(source, R.id.adaptive_banner, "field 'mAdaptiveContainer'", FrameLayout.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.textRv = Utils.findRequiredViewAsType(source, R.id.text_rv, "field 'textRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRingtoneFirstActivity target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdaptiveContainer = null;
    target.nextTv = null;
    target.inputEt = null;
    target.textRv = null;
  }
}
