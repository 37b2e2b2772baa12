/*
 * Applies one ringtone file, passed in the "path" extra, as the default ringtone, notification
 * sound or alarm sound, or as one contact's ringtone. onClick picks the target from the tapped
 * button. Above Lollipop MR1, each branch first sends the user to the write-settings page if
 * needed, and goes on only when Settings.System.canWrite already holds. The contact branch also
 * needs WRITE_CONTACTS and then opens the contact picker with request code 1001. onActivityResult
 * writes the file URI into the chosen contact's CUSTOM_RINGTONE. Below that level no grant is
 * checked and each action runs directly.
 */
package com.galmerex.ringtonesmaker.mynameringtonemaker;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galmerex.helper.BannerAdHelper;

import java.io.File;

public class SoundDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adaptive_banner)
    FrameLayout mAdaptiveContainer;

    /**
     * Stays empty when the activity starts without extras; getString gives null when extras exist
     * but lack "path".
     */
    String ringtonePath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_details;
    }

    @Override
    protected void initFields(Bundle savedInstanceState) {
        context = this;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Set Ringtones");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            ringtonePath = bundle.getString("path");
        }
        new BannerAdHelper(this, mAdaptiveContainer);
    }


    /**
     * Each case follows the same order: ask for write-settings access if it is missing, then test
     * canWriteSettings at once.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.default_ringtone_btn: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // The settings page opened here returns later, so canWriteSettings on the next
                    // line sees the state from before this tap; a user who grants access must tap
                    // again.
                    checkWriteSettingsPermission();
                    if(canWriteSettings()){
                        setRingtone(RingtoneManager.TYPE_RINGTONE,ringtonePath);
                        AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Default Ringtone");
                    }else
                        AppUtils.showToast(context, "Please allow Permission for Default Ringtone!");
                }
                else {
                    setRingtone(RingtoneManager.TYPE_RINGTONE,ringtonePath);
                    AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Default Ringtone");
                }
            }
            break;

            case R.id.notif_btn: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    checkWriteSettingsPermission();
                    if(canWriteSettings()){
                        setRingtone(RingtoneManager.TYPE_NOTIFICATION,ringtonePath);
                        AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Notification Ringtone");
                    }else
                        AppUtils.showToast(context, "Please allow Permission for Notification Ringtone!");

                }
                else {
                    setRingtone(RingtoneManager.TYPE_NOTIFICATION,ringtonePath);
                    AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Notification Ringtone");
                }
            }
            break;
            case R.id.alaram_btn: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    checkWriteSettingsPermission();
                    if(canWriteSettings()){
                        setRingtone(RingtoneManager.TYPE_ALARM,ringtonePath);
                        AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Alaram Ringtone");
                    }else
                        AppUtils.showToast(context,"Please allow Permission for Alarm Ringtone!");

                }
                else {
                    setRingtone(RingtoneManager.TYPE_ALARM,ringtonePath);
                    AppUtils.showToast(context, AppUtils.defaultText+" is Selected as a Alaram Ringtone");
                }
            }
            break;
            case R.id.contact_ringtone_btn: {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    checkWriteSettingsPermission();
                    // Through &&, canWriteContacts is reached only when write-settings access
                    // already holds, so WRITE_CONTACTS is asked for after that.
                    if(canWriteSettings() && canWriteContacts()){
                        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        // Request code 1001 is matched in onActivityResult.
                        startActivityForResult(i, 1001);
                    }else
                        AppUtils.showToast(context, "Please allow Permission for Contact Ringtone!");

                }
                else {
                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i, 1001);
                }
            }
            break;

        }

    }

    private boolean canWriteSettings() {
        // The version test comes first, so Settings.System.canWrite, added in API 23, is not
        // called on older systems.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Settings.System.canWrite(this));
    }

    /**
     * A contact's ringtone is written to Contacts. The grant is asked for when missing and read
     * again on the next tap, as with write-settings.
     */
    private boolean canWriteContacts() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS}, 1002);
        return false;
    }

    private void checkWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestWriteSettings();

            }
        }
        else Log.e("BelowLolypop", "below Lolypop");
    }

    public void requestWriteSettings() {

        // if you Android version is > Lolypop then code may be executed

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens this package's write-settings page only while access is not yet granted.
            // Request code 200 is not matched in onActivityResult, which handles only 1001.
            if (!Settings.System.canWrite(getApplicationContext())) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 200);
            }
        }

    }

    private void setRingtone(int type, final String mPath){

        File mRingtoneFile = new File(mPath);
        // This file URI is what the system setting receives; type selects ringtone, notification
        // or alarm.
        Uri mUri = Uri.fromFile(mRingtoneFile);

        String mUrisStr = "android.resource://" + "com.galmerex.ringtonesmaker.mynameringtonemaker" + "/raw/" + mPath;
        Uri mUris = Uri.parse(mUrisStr);
        RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(),
                type,mUri);
        Log.i("TESTT", "Ringtone Set to Resource: " + mUris.toString());

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only a successful pick with code 1001 is handled, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (reqCode == 1001) {
                Uri contactData = data.getData();
                Cursor c = managedQuery(contactData, null, null, null, null);
                // An empty cursor leaves the contact unchanged.
                if (c.moveToFirst()) {
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // The file becomes this contact's own ringtone; the default stays.
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(new File(ringtonePath)).toString());
                    // The update targets the picked contact's URI, so only that contact is
                    // changed.
                    getContentResolver().update(contactData, values, null, null);
                    AppUtils.showToast(context, AppUtils.defaultText+" is Selected as Ringtone for " + name);
                }
            }
        }
    }
}
