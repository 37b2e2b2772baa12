package app.callback;

import android.view.View;

public interface ViewStateCallback {

    /**
     * A tap in a list: the view and the row's position. The saved list also tells whether it was a
     * play tap, a details tap, or a tap on the row that is playing.
     */
    void onViewChanged(View view, int position, boolean isPlay, boolean isDetail, boolean isKeepPlaying);
  }
