/*
 * Drives the ringtone-making screens under Robolectric and checks their titles, their labels and
 * the screens and extras each click leads to. Each test builds an activity, clicks its views and
 * reads the next started intent from the activity's shadow. That call hands out each queued intent
 * once, so successive reads see successive starts. Ad callbacks and dialogs run as posted
 * main-looper work, so idle() must run before reading a result that waits on them. Where a test
 * checks that nothing has started yet, it reads before idling.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RingtoneScreensTest {

    /**
     * Runs every task queued on the paused main looper. This includes the interstitial's posted
     * load and its open/close callbacks, so starts that wait on the ad only happen after this
     * runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view's current text as a String; the cast throws if the id names a view that is
     * not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the shared entry screen with the activityNumber extra choosing its mode: 1 gives the
     * create/record cards and 2 the saved cards. setup() takes it through create, start,
     * postCreate, resume and visible.
     */
    private static CreateRingtoneActivity createScreen(int activityNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRingtoneActivity.class)
                .putExtra("activityNumber", activityNumber);
        return Robolectric.buildActivity(CreateRingtoneActivity.class, intent).setup().get();
    }

    @Test
    public void createScreenOpensTheTextAndRecordScreens() {
        CreateRingtoneActivity create = createScreen(1);
        assertEquals("Create Ringtone", ((Toolbar) create.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Create Ringtone", text(create, R.id.create_tv));
        assertEquals("Record Audio", text(create, R.id.record_tv));
        create.findViewById(R.id.create_ringtone_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the following read sees only
        // the start caused by the next click.
        assertEquals(TextRingtoneFirstActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        create.findViewById(R.id.record_audio_btn).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedCardsOpenTheSavedListsWithOrWithoutAnAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateRingtoneActivity.class)
                .putExtra("activityNumber", 2);
        // The activity is only created, started and resumed, and the looper is not idled, so the
        // ad load posted during creation is still pending when the first card is clicked.
        CreateRingtoneActivity saved = Robolectric.buildActivity(CreateRingtoneActivity.class, intent).create().start().resume().get();
        assertEquals("Saved Ringtone", text(saved, R.id.create_tv));
        assertEquals("Saved Audio", text(saved, R.id.record_tv));

        // The first ad is still loading: the list opens at once.
        saved.findViewById(R.id.create_ringtone_btn).performClick();
        Intent list = shadowOf(saved).getNextStartedActivity();
        assertEquals(RecordRingtonesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("activty_saved", 0));

        // Once loaded, the ad is shown first and the list opens when it closes.
        idle();
        saved.findViewById(R.id.record_audio_btn).performClick();
        // Null shows this click only asked for the loaded ad, and the list start waits for the
        // posted onAdClosed.
        assertNull(shadowOf(saved).getNextStartedActivity());
        idle();
        // Idling runs the posted open and close callbacks, and only then does the list start, with
        // 2 for the second card.
        assertEquals(2, shadowOf(saved).getNextStartedActivity().getIntExtra("activty_saved", 0));
    }

    @Test
    public void textFirstScreenHandsOnThePickedOrDefaultPhrase() {
        TextRingtoneFirstActivity first = Robolectric.buildActivity(TextRingtoneFirstActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows, so getChildAt(1) returns a row view.
        idle();
        RecyclerView phrases = first.findViewById(R.id.text_rv);
        String[] texts = first.getResources().getStringArray(R.array.text_val);
        // One row per entry of text_val; clicking row 1 copies texts[1] into the input.
        assertEquals(texts.length, phrases.getAdapter().getItemCount());
        phrases.getChildAt(1).performClick();
        EditText input = first.findViewById(R.id.input_et);
        assertEquals(texts[1], input.getText().toString());

        first.findViewById(R.id.next_tv).performClick();
        idle();
        Intent second = shadowOf(first).getNextStartedActivity();
        assertEquals(TextRingtoneSecondActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(texts[1], second.getStringExtra("my_Ringtone"));

        // With the input emptied, the next screen gets the fixed default phrase instead of an
        // empty string.
        input.setText("");
        first.findViewById(R.id.next_tv).performClick();
        idle();
        assertEquals("Please Pick up my Call", shadowOf(first).getNextStartedActivity().getStringExtra("my_Ringtone"));
    }

    @Test
    public void textSecondScreenSpeaksAndSavesTheTextThroughGlobalsEngine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextRingtoneSecondActivity.class)
                .putExtra("my_Ringtone", "Hello Bob");
        TextRingtoneSecondActivity second = Robolectric.buildActivity(TextRingtoneSecondActivity.class, intent).setup().get();
        idle();
        assertEquals("Hello Bob", text(second, R.id.ringtone_tv));
        second.findViewById(R.id.play_ringtone_btn).performClick();
        // Global.tts is the application's shared TextToSpeech; its shadow records the last spoken
        // text, so the play button must speak the shown label.
        assertEquals("Hello Bob", shadowOf(Global.tts).getLastSpokenText());

        second.findViewById(R.id.save_ringtone_btn).performClick();
        // The dialog is still hidden right after the click and shows only once posted work runs.
        assertFalse(second.saveDialog.isShowing());
        idle();
        assertTrue(second.saveDialog.isShowing());
        ((EditText) second.saveDialog.findViewById(R.id.file_et)).setText("bob");
        second.saveDialog.findViewById(R.id.btn).performClick();
        // The typed name "bob" becomes bob.mp3 in the Text Ringtones folder under external
        // storage, the same folder SavedListTest fills for its list.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "My Name Ringtones/Text Ringtones/bob.mp3"),
                shadowOf(Global.tts).getLastSynthesizeToFile());
        assertEquals("Hello Bob", shadowOf(Global.tts).getLastSynthesizeToFileText());
        assertEquals("ringtone is saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(second.saveDialog.isShowing());

        // A second save opens the dialog again, and cancel must close it.
        second.findViewById(R.id.save_ringtone_btn).performClick();
        idle();
        second.saveDialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(second.saveDialog.isShowing());
    }

    @Test
    public void recordScreenOpensTheRecorderAfterTheAdAndTheSavedRecordings() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        idle();
        // The idle after setup has loaded the ad, so this click shows it first, and the recorder
        // starts only after the next idle runs the close callback.
        record.findViewById(R.id.record_btn).performClick();
        idle();
        assertEquals(RecordAudioActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        // The saved-recordings button starts the list at once, with 0 in the extra.
        record.findViewById(R.id.saved_audio_btn).performClick();
        Intent list = shadowOf(record).getNextStartedActivity();
        assertEquals(RecordRingtonesActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(0, list.getIntExtra("activty_saved", 0));
    }
}
