/*
 * Exercises the saved-ringtone list over three empty files that ShadowMediaPlayer treats as
 * one-second sounds. The create listener puts every MediaPlayer the screen makes into players, so
 * the last entry is the newest. The helpers read a row's play button and check the player's
 * source, its state and the row's stop icon. The long test walks through several steps: play,
 * moving on by itself after completion, stop, the ad-gated play, the end of the chain, the details
 * screen and release on destroy. The short test checks the toast shown when the folder is absent.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedListTest {

    /**
     * Filled in creation order, so its size counts players made and its last element is the
     * current one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private RecordRingtonesActivity list;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so rows are bound after any change; findViewHolderForAdapterPosition returns
     * null for a row that is not laid out, and this line would then throw.
     */
    private ImageView playButton(int row) {
        idle();
        RecyclerView rows = list.findViewById(R.id.saved_rv);
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.play_btn);
    }

    /**
     * Checks that the newest player holds the row's file and is really playing. It then idles so
     * any posted rebinding runs, and checks that the row's button shows ic_stop.
     */
    private void assertPlaying(int row) {
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(list.ringtoneFiles[row].getPath()), player.getDataSource());
        assertTrue(player.isReallyPlaying());
        idle();
        assertEquals(R.drawable.ic_stop, shadowOf(playButton(row).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playsStopsMovesOnShowsTheAdEveryFourthPlayAndOpensDetails() throws Exception {
        // Same path the text screen saves to, so the list opened with activty_saved 1 finds these
        // files.
        File folder = new File(Environment.getExternalStorageDirectory(), "My Name Ringtones/Text Ringtones");
        folder.mkdirs();
        for (String name : new String[]{"anna.mp3", "bob.mp3", "carl.mp3"}) {
            File file = new File(folder, name);
            file.createNewFile();
            // MediaInfo(1000, 0) gives each file a 1000 ms duration and no preparation delay, so a
            // play completes 1 s after it starts.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordRingtonesActivity.class).putExtra("activty_saved", 1);
        ActivityController<RecordRingtonesActivity> controller = Robolectric.buildActivity(RecordRingtonesActivity.class, intent).setup();
        list = controller.get();
        idle();
        // Row n is checked against ringtoneFiles[n], so the rows must follow that array's order.
        assertEquals(3, list.adapter.getItemCount());

        playButton(1).performClick();
        assertPlaying(1);
        // After 1.5 s the 1 s sound for row 1 has completed and the screen has started row 2 on a
        // second player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertPlaying(2);

        // Tapping the playing row stops it, and no third player is made.
        playButton(2).performClick();
        assertFalse(players.get(1).isReallyPlaying());
        assertEquals(2, players.size());

        // Fourth play tap: the interstitial comes first, the file plays when it closes.
        playButton(0).performClick();
        // Still two players: this tap only showed the ad, and row 0's player appears once the next
        // idle runs the posted close.
        assertEquals(2, players.size());
        idle();
        assertPlaying(0);

        // The last file ends the chain.
        playButton(2).performClick();
        assertPlaying(2);
        // Two seconds covers the 1 s sound. No row follows row 2, so the count stays at four and
        // the button goes back to the play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, players.size());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(playButton(2).getDrawable()).getCreatedFromResId());

        ((View) playButton(0).getParent()).findViewById(R.id.details_btn).performClick();
        idle();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SoundDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(list.ringtoneFiles[0].getPath(), details.getStringExtra("path"));

        // Leaving the screen while a sound plays stops and frees the player.
        playButton(1).performClick();
        assertPlaying(1);
        // Tearing the screen down while row 1 plays must leave its player in END, the state
        // release() produces.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
    }

    @Test
    public void withNoFolderTheListAsksToSaveARingtoneFirst() {
        // This test creates no folder, so the screen shows the toast and never builds its adapter.
        list = Robolectric.buildActivity(RecordRingtonesActivity.class).setup().get();
        assertEquals("Save Ringtone first", ShadowToast.getTextOfLatestToast());
        assertNull(list.adapter);
    }
}
