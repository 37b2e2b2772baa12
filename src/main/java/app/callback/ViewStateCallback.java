package app.callback;

import android.view.View;

public interface ViewStateCallback {

    /**
     * One notification carries the view, an int flag and three caller-set booleans.
     */
    void onViewChanged(View view, int flag, boolean announce, boolean in, boolean out);
  }
